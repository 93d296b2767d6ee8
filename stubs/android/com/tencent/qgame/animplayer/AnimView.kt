// Stand-in of the VAP library (not served, a renderer): "plays" a readable file by reporting start and completion; draws no frames.
package com.tencent.qgame.animplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

class AnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val main = Handler(Looper.getMainLooper())
    private var listener: IAnimListener? = null
    private var running = false
    private var scaleType = ScaleType.FIT_XY

    fun setScaleType(type: ScaleType) { scaleType = type }
    fun setAnimListener(l: IAnimListener?) { listener = l }
    fun isRunning() = running

    fun startPlay(file: File) {
        running = true
        // One posted task fires start, complete and destroy back to back and never calls
        // onVideoRender, where VAP calls them across decoding.
        main.post {
            if (!running) return@post
            if (!file.canRead()) {
                running = false
                listener?.onFailed(-1, "cannot read ${file.path}")
                return@post
            }
            val config = AnimConfig(file)
            val play = listener?.onVideoConfigReady(config) ?: true
            if (play) listener?.onVideoStart()
            running = false
            if (play) listener?.onVideoComplete()
            listener?.onVideoDestroy()
        }
    }

    fun stopPlay() { running = false }
}
