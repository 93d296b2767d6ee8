/*
 * Builds the dialog's content in code in the custom_dialog theme: a vertical, centred column
 * holding a spinner and a text line, on the common dialog background. The caller shows it before
 * an upload and dismisses it afterwards.
 */
package com.galnera.mylibrary.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.galnera.mylibrary.R

/** Spinner with an "uploading" line, shown while files upload. */
class MyProgressDialog(context: Context) : Dialog(context, R.style.custom_dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 20 dp converted to pixels, e.g. 60 px at density 3; the text line gets half of it, 30
        // px, as space above.
        val pad = (context.resources.displayMetrics.density * 20).toInt()
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            setBackgroundResource(R.drawable.bg_dialog_common)
            addView(ProgressBar(context))
            addView(TextView(context).apply { text = "上传中..."; setPadding(0, pad / 2, 0, 0) })
        })
    }
}
