// Stand-in of the VAP library (not served, a renderer): the configuration of the file being played.
package com.tencent.qgame.animplayer

import java.io.File

class AnimConfig(val file: File)
