// Stand-in of the OtpInput library (not served): a 4-digit code field drawn as boxes, and the textString helper.
package com.godwinaddy.otpinput

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText

fun EditText.textString(): String = text.toString()

class OtpInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {
    private val digits = 4
    private val box = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 3f; color = Color.GRAY }

    init {
        filters = arrayOf(InputFilter.LengthFilter(digits))
        inputType = InputType.TYPE_CLASS_NUMBER
        isCursorVisible = false
        background = null
        minWidth = (48 * digits * resources.displayMetrics.density).toInt()
        minHeight = (48 * resources.displayMetrics.density).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width / digits.toFloat()
        val text = textString()
        val p = paint.apply { color = currentTextColor; textAlign = Paint.Align.CENTER }
        for (i in 0 until digits) {
            box.color = if (i == text.length && isFocused) currentTextColor else Color.GRAY
            canvas.drawRoundRect(i * w + 6, 6f, (i + 1) * w - 6, height - 6f, 12f, 12f, box)
            if (i < text.length) canvas.drawText(text, i, i + 1, i * w + w / 2, height / 2 - (p.ascent() + p.descent()) / 2, p)
        }
    }
}
