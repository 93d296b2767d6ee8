/*
 * Runs one recording at a time: recorder is non-null only while recording, so the voice button
 * starts a take when it is null and stops it otherwise. A self-reposting ticker on the time label
 * counts the seconds meanwhile. Confirming stops any take and uploads the kept WAV file, then
 * closes the screen. When the intent's type is 2, it first saves the returned full url as the
 * greeting voice.
 */
package com.galnera.application.ui.index4.personalcenter.edit.voice

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.galnera.application.ui.index4.personalcenter.api.UploadApi
import com.galnera.application.ui.index4.zhaohu.SetGreetApi
import com.galnera.application.utils.AudioUtils
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.tken.R
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.hjq.permissions.XXPermissions
import omrecorder.OmRecorder
import omrecorder.PullTransport
import omrecorder.Recorder
import java.io.File

/** Records a voice clip (tap to start, tap again to stop) and uploads it; type 2 saves it as my greeting voice. */
class VoiceActivity : BaseActivity() {
    private var recorder: Recorder? = null
    /**
     * The last take; it survives stop so confirm can upload it, and only re-record clears it.
     */
    private var file: File? = null
    private var seconds = 0
    private val tvTime by lazy { findViewById<TextView>(R.id.tv_time) }
    private val tick = object : Runnable {
        override fun run() {
            // seconds is bumped before it is shown, so the first tick, one second after start,
            // shows 1s.
            tvTime.text = "${++seconds}s"
            tvTime.postDelayed(this, 1000)
        }
    }

    override fun getLayoutRes() = R.layout.activity_voice

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "录制语音"
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<ConstraintLayout>(R.id.btn_voice).setOnClickListener { if (recorder == null) start() else stop("录音完成") }
        findViewById<SleTextButton>(R.id.btn_re_rec).setOnClickListener {
            stop("点击开始录音")
            // Without this, a later confirm would upload the discarded take.
            file = null
            tvTime.text = "0s"
        }
        findViewById<ImageView>(R.id.iv_ok).setOnClickListener {
            stop("录音完成")
            // With no file, the lambda returns after the toast and nothing is uploaded.
            upload(file ?: return@setOnClickListener ToastUtils.showShort("请先录音"))
        }
    }

    override fun processLogic() {}

    private fun start() {
        if (!XXPermissions.isGranted(this, "android.permission.RECORD_AUDIO")) {
            // Only asks for the permission; recording starts on the next tap once it is granted.
            XXPermissions.with(this).permission("android.permission.RECORD_AUDIO").request { _, _ -> }
            return
        }
        // A fresh file per take, named by the current time in milliseconds, so earlier takes in
        // the cache are not overwritten.
        file = File(cacheDir, "voice_${System.currentTimeMillis()}.wav")
        recorder = OmRecorder.wav(PullTransport.Default(AudioUtils.getMic()) { }, file).also { it.startRecording() }
        seconds = 0
        tvTime.postDelayed(tick, 1000)
        findViewById<TextView>(R.id.tv_tip).text = "录音中，点击结束"
    }

    private fun stop(tip: String) {
        // With no recorder running, this only removes the ticker and sets the tip, so re-record,
        // confirm and onDestroy may call it in any state.
        recorder?.stopRecording()
        recorder = null
        tvTime.removeCallbacks(tick)
        findViewById<TextView>(R.id.tv_tip).text = tip
    }

    private fun upload(f: File) {
        EasyHttp.post(this).api(UploadApi().setFile(f).setPath("voice/" + f.name))
            .request(object : HttpCallback<HttpBaseData<UploadApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<UploadApi.Bean>?) {
                    // An answer without fullurl ends here and leaves the screen open.
                    val url = result?.data?.fullurl ?: return
                    if (intent.getIntExtra("type", 0) != 2) return finish()
                    EasyHttp.post(this@VoiceActivity).api(SetGreetApi().setGreetVoice(url))
                        .request(object : HttpCallback<HttpBaseData<String>>(this@VoiceActivity) {
                            override fun onSucceed(result: HttpBaseData<String>?) = finish()
                        })
                }
            })
    }

    override fun onDestroy() {
        // Stops the recorder and the ticker so neither outlives the screen.
        stop("")
        super.onDestroy()
    }
}
