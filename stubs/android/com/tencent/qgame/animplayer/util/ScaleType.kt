// Stand-in of the VAP library (not served, a renderer): how the video is fitted into the view.
package com.tencent.qgame.animplayer.util

enum class ScaleType { FIT_XY, FIT_CENTER, CENTER_CROP }
