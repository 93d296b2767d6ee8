/*
 * Checks DialogCommon2's buttons through one helper. clickOn builds the dialog on a fresh activity
 * with left and right button texts, shows it and confirms the right button's label. It then clicks
 * the chosen button and returns the listener's results with the dialog. Each test expects exactly
 * one reported value and a dialog that is no longer showing.
 */
package com.galnera.mylibrary.widget.dialog

import android.app.Application
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galnera.mylibrary.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** DialogCommon2 reports 1 for the right (confirm) button and 0 for the left one, then closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogCommon2Test {
    private fun clickOn(buttonId: Int): Pair<List<Int>, DialogCommon2> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val results = mutableListOf<Int>()
        val dialog = DialogCommon2(activity, "确定要退出登录吗？", "", DialogCommonBean().apply {
            btnTextL = "取消"
            btnTextR = "确定"
        }, listener = { results.add(it) })
        // Made non-cancelable so only a button's own handling can close it, which the isShowing
        // checks then prove.
        dialog.isCancelable = false
        dialog.show()
        assertEquals("确定", dialog.findViewById<TextView>(R.id.btn_right).text.toString())
        dialog.findViewById<TextView>(buttonId).performClick()
        return results to dialog
    }

    @Test
    fun confirmGivesOne() {
        val (results, dialog) = clickOn(R.id.btn_right)
        assertEquals(listOf(1), results)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun leftButtonGivesZero() {
        val (results, dialog) = clickOn(R.id.btn_left)
        assertEquals(listOf(0), results)
        assertFalse(dialog.isShowing)
    }
}
