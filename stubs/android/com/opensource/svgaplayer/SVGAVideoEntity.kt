// Stand-in of the SVGAPlayer library (not served, a renderer): the fetched animation file, never decoded into frames.
package com.opensource.svgaplayer

class SVGAVideoEntity(val bytes: ByteArray)
