// Stand-in of the SVGAPlayer library (not served, a renderer): fetches the file and reports success or failure on the main thread.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.net.URL

class SVGAParser(context: Context) {
    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val bytes = runCatching { url.openStream().use { it.readBytes() } }.getOrNull()
            main.post { if (bytes != null && bytes.isNotEmpty()) callback?.onComplete(SVGAVideoEntity(bytes)) else callback?.onError() }
        }.start()
    }
}
