/*
 * Shows the user's greeting text and greeting voice clip. It lets the user edit or delete the text
 * in a bottom dialog, and record, replace or delete the voice through VoiceActivity opened with
 * type 2. Every onResume fetches user info; the observer then writes the text and hands the voice
 * URL to loadPlayer. After request types 1 or 2 succeed, user info is fetched again. One
 * MediaPlayer and one CountDownTimer are shared across loadPlayer, onPause and onDestroy.
 * loadPlayer prepares the clip and builds the countdown; onPause rewinds and cancels them;
 * onDestroy releases the player.
 */
package com.galnera.application.ui.index4.zhaohu

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.freddy.silhouette.widget.button.SleTextButton
import com.freddy.silhouette.widget.layout.SleLinearLayout
import com.galnera.application.ui.index4.personalcenter.edit.voice.VoiceActivity
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.tken.R
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import org.jetbrains.anko.startActivity

class ZhaoHuActivity : BaseActivity() {
    private val viewModel by viewModels<ZhaoHuViewModel>()
    /**
     * The same player is reused for every load through reset and is released only in onDestroy.
     */
    private var player = MediaPlayer()
    /**
     * Built once preparation finishes; until then it stays null and the calls through it do
     * nothing.
     */
    private var timer: CountDownTimer? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_my_zhao_hu
    }

    override fun initAll() {
        findViewById<TextView>(R.id.tv_topbar_title).text = "我的招呼"
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener { onBackPressed() }
        findViewById<SleTextButton>(R.id.tv_audio_upload).setOnClickListener {
            startActivity<VoiceActivity>("type" to 2)
        }
        findViewById<SleTextButton>(R.id.tv_audio_re_upload).setOnClickListener {
            startActivity<VoiceActivity>("type" to 2)
        }
        findViewById<SleTextButton>(R.id.tv_audio_del).setOnClickListener {
            // An empty string clears the voice. The success listener then reloads user info, which
            // hides the play row.
            viewModel.setGreetVoice("")
        }
        findViewById<SleTextButton>(R.id.tv_text_add).setOnClickListener {
            editText(findViewById<TextView>(R.id.tv_text_zhao_hu).text.toString())
        }
        findViewById<SleTextButton>(R.id.tv_text_re_edit).setOnClickListener {
            editText(findViewById<TextView>(R.id.tv_text_zhao_hu).text.toString())
        }
        findViewById<SleTextButton>(R.id.tv_text_del).setOnClickListener {
            viewModel.setGreetText("")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun processLogic() {
        viewModel.getUserBean.observe(this@ZhaoHuActivity) {
            findViewById<TextView>(R.id.tv_text_zhao_hu).text = it.greet_text
            loadPlayer(it.greet_voice)
        }
        // Types 1 and 2 both refresh user info; any other type is ignored.
        viewModel.setRequestSucceedListener { type, result ->
            when (type) {
                1 -> {
                    viewModel.getMyUserInfo()
                }
                2 -> {
                    viewModel.getMyUserInfo()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume picks up a voice recorded in VoiceActivity after returning from
        // it.
        viewModel.getMyUserInfo()
    }

    private fun editText(editText: String) {
        BottomDialog.show(object : OnBindView<BottomDialog>(R.layout.layout_custom_reply) {
            override fun onBind(dialog: BottomDialog, v: View) {
                val textView = v.findViewById<TextView>(R.id.btn_reply_commit)
                val editText2 = v.findViewById<EditText>(R.id.edit_reply_commit)
                // Existing text is prefilled; an empty string leaves the field blank.
                if (!editText.isNullOrEmpty()) editText2.setText(editText)
                textView.setOnClickListener {
                    // Submitting an empty field sends the same empty string that the delete button
                    // sends.
                    viewModel.setGreetText(editText2.text.toString())
                    dialog.dismiss()
                }
                // The keyboard request is posted 300 ms after binding instead of being made at
                // once.
                editText2.postDelayed({ showIME(editText2) }, 300)
            }

        }).setAllowInterceptTouch(false)
    }

    private fun loadPlayer(url: String?) {
        if (!url.isNullOrEmpty()) {
            var isPlay = false
            var duration = 0
            // reset puts the player back into the idle state, so a new data source can be set each
            // time user info arrives.
            player.reset()
            player.setDataSource(url)
            player.prepareAsync()
            player.setOnPreparedListener {
                // isPlay stays false until preparation completes, so taps made before then do
                // nothing.
                isPlay = true
                duration = it.duration
                // For example, a duration of 5400 ms shows 5', because integer division drops the
                // remainder.
                findViewById<TextView>(R.id.tv_play_seconds).text =
                    "${duration / 1000}'"
                // The countdown covers the whole clip and ticks once a second. It is created here
                // but only starts when the row is tapped.
                timer = object : CountDownTimer(it.duration.toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        findViewById<TextView>(R.id.tv_play_seconds)?.text = "${millisUntilFinished / 1000}S"
                    }

                    override fun onFinish() {
                        findViewById<TextView>(R.id.tv_play_seconds)?.text = "${duration / 1000}S"
                    }
                }
            }
            player.setOnCompletionListener {}
            player.setOnTimedTextListener { _, text ->
                Log.e("orange", "player -  $text")
            }
            player.setOnErrorListener { _, _, _ -> false }
            findViewById<SleLinearLayout>(R.id.ll_play)?.setOnClickListener {
                if (player.isPlaying) {
                    // After stop, the player must be prepared again before it can start. The
                    // prepared listener fires again, sets isPlay back to true and builds a new
                    // timer.
                    player.stop()
                    player.prepareAsync()
                    isPlay = false
                    timer?.cancel()
                    // The label goes back to the full length in seconds.
                    findViewById<TextView>(R.id.tv_play_seconds)?.text = "${duration / 1000}S"
                } else {
                    if (isPlay) {
                        player.start()
                        timer?.start()
                    }
                }
            }
            findViewById<SleLinearLayout>(R.id.ll_play)?.visibility = View.VISIBLE
        } else {
            findViewById<SleLinearLayout>(R.id.ll_play).visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        if (player.isPlaying) {
            player.pause()
            // After pausing and rewinding, isPlaying becomes false while isPlay stays true. The
            // next tap restarts the clip from zero, and the countdown restarts from full length.
            player.seekTo(0)
        }
        timer?.cancel()
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy; it cannot be used after this.
        player.release()
        timer?.cancel()
        super.onDestroy()
    }

    fun showIME(et: EditText?) { //显示输入法
        if (et == null) return
        et.requestFocus()
        et.isFocusableInTouchMode = true
        // The field takes focus first, so showSoftInput has a focused view to open the keyboard
        // for.
        val imm = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        imm.showSoftInput(et, 0)
    }
}
