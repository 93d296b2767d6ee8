/*
 * Counts down audio playback once per second and writes the remaining whole seconds into the two
 * time labels. When it finishes, it restores the idle status text, the play icon and the full
 * duration.
 */
package com.galnera.application.ui.index1.publish

import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.hyphenate.chatdemo.R

class PublishVoiceCountDownTimer(private val activity: PublishActivity,private val duration:Int,millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {


    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 4500 ms remaining shows 4.
        activity.findViewById<TextView>(R.id.tv_time)?.text = "${(millisUntilFinished/1000).toInt()}"
        activity.findViewById<TextView>(R.id.tv_audio_time)?.text = "${(millisUntilFinished/1000).toInt()}″"
    }

    override fun onFinish() {
        try{
            activity.findViewById<TextView>(R.id.tv_status).text = "点击播放"
            // duration is divided by 1000 like the tick values, so 15800 shows 15.
            activity.findViewById<TextView>(R.id.tv_time)?.text = "${(duration/1000)}"
            activity.findViewById<TextView>(R.id.tv_audio_time)?.text = "${(duration/1000)}″"
            activity.findViewById<ImageView>(R.id.iv_play_status).setImageDrawable(ContextCompat.getDrawable(activity.mContext, com.galnera.tken.R.mipmap.ic_publish_play))
        }catch (_:Exception){}
    }
}
