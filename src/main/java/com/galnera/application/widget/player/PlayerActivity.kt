/*
 * Plays one video in its own looping screen under a title bar. start() packs the url and title
 * extras that onCreate reads. The player view then follows the activity lifecycle: it pauses in
 * onPause, resumes in onResume and is released in onDestroy.
 */
package com.galnera.application.widget.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hyphenate.chatdemo.databinding.ActivityPlayerBinding

/** Full-screen player for one video URL; a tap pauses or resumes, the clip loops. */
class PlayerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTopbarTitle.text = intent.getStringExtra("title")
        // The back icon goes through onBackPressed, so the player gets the first say, just as it
        // does with the system back key.
        binding.ivLeft.setOnClickListener { onBackPressed() }
        binding.player.apply {
            setUrl(intent.getStringExtra("url"))
            setLooping(true)
            setOnClickListener { if (isPlaying) pause() else resume() }
            start()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.player.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.player.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.player.release()
    }

    override fun onBackPressed() {
        // super runs only when the player's onBackPressed returns false, meaning the player did
        // not consume the press itself.
        if (!binding.player.onBackPressed()) super.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, url: String, title: String) {
            context.startActivity(Intent(context, PlayerActivity::class.java).putExtra("url", url).putExtra("title", title))
        }
    }
}
