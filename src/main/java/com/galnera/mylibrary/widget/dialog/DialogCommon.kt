/*
 * Inflates dialog_common and fills it in onCreate, applying each bean option only when it is set,
 * so a null bean keeps the layout's own texts and colours. Each button passes its result code to
 * the listener before dismissing. show sizes and centres the window.
 */
package com.galnera.mylibrary.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.galnera.mylibrary.R

/**
 * Two-button prompt: title, optional content, left (result 0) and right/confirm (result 1) buttons,
 * configured by [DialogCommonBean]. The listener runs, then the dialog closes.
 */
open class DialogCommon(
    context: Context,
    private val title: String?,
    private val content: String?,
    private val bean: DialogCommonBean?,
    private val listener: ((Int) -> Unit)?
) : Dialog(context, R.style.custom_dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common)
        findViewById<TextView>(R.id.tv_title).text = title
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = content
        // Null or empty content hides the body completely instead of leaving an empty gap.
        tvContent.visibility = if (content.isNullOrEmpty()) View.GONE else View.VISIBLE
        val left = findViewById<TextView>(R.id.btn_left)
        val right = findViewById<TextView>(R.id.btn_right)
        bean?.btnTextL?.takeIf { it.isNotEmpty() }?.let { left.text = it }
        bean?.btnTextR?.takeIf { it.isNotEmpty() }?.let { right.text = it }
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so any
        // colour text set on the bean must be valid.
        bean?.textLColor?.takeIf { it.isNotEmpty() }?.let { left.setTextColor(Color.parseColor(it)) }
        bean?.textRColor?.takeIf { it.isNotEmpty() }?.let { right.setTextColor(Color.parseColor(it)) }
        // Only these two values change the gravity; null or any other value keeps the layout's own
        // gravity.
        when (bean?.textAlignType) {
            "left" -> tvContent.gravity = Gravity.START
            "right" -> tvContent.gravity = Gravity.END
        }
        // Comparing with false also skips a null bean; hiding the left button hides the divider
        // too, so the right button stands alone.
        if (bean?.btnLeftIsVisibility == false) {
            left.visibility = View.GONE
            findViewById<View>(R.id.v_cutting_line).visibility = View.GONE
        }
        left.setOnClickListener { listener?.invoke(0); dismiss() }
        right.setOnClickListener { listener?.invoke(1); dismiss() }
    }

    override fun show() {
        super.show()
        // Runs after super.show, once the window is showing; the width is 80% of the screen, e.g.
        // 864 px on a 1080 px display.
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }
}
