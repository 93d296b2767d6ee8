/*
 * WechatPictureSelectorStyle builds a new PictureSelectorStyle on every call. It sets the title
 * bar, bottom bar and main selection styles from one dark colour plus the picker library's own
 * colour and drawable resources.
 */
package com.galnera.mylibrary.widget.pictureselector

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.luck.picture.lib.R
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle

/** The picker's look: dark bars, numbered selection and a green "send" button, chat-app style. */
class MyPictureSelectorStyle {
    @Suppress("FunctionName")
    fun WechatPictureSelectorStyle(context: Context): PictureSelectorStyle {
        // One dark colour shared by the title bar, bottom bar, status bar and navigation bar.
        val dark = Color.parseColor("#393A3E")
        val white = ContextCompat.getColor(context, R.color.ps_color_white)
        return PictureSelectorStyle().apply {
            titleBarStyle = TitleBarStyle().apply {
                titleBackgroundColor = dark
                titleTextColor = white
                isHideCancelButton = true
                isAlbumTitleRelativeLeft = true
            }
            bottomBarStyle = BottomNavBarStyle().apply {
                bottomNarBarBackgroundColor = dark
                bottomPreviewNormalTextColor = white
                bottomPreviewSelectTextColor = white
                isCompleteCountTips = false
            }
            selectMainStyle = SelectMainStyle().apply {
                statusBarColor = dark
                navigationBarColor = dark
                // Numbered selection marks show the order of the picks, both in the list and in
                // preview.
                isSelectNumberStyle = true
                isPreviewSelectNumberStyle = true
                isCompleteSelectRelativeTop = true
                mainListBackgroundColor = ContextCompat.getColor(context, R.color.ps_color_black)
                selectNormalText = "发送"
                // The label stays the same whether or not anything is picked; only the text colour
                // and background change, from the grey normal pair to the white selected pair.
                selectText = "发送"
                selectTextColor = white
                selectNormalTextColor = ContextCompat.getColor(context, R.color.ps_color_9b)
                selectBackgroundResources = R.drawable.ps_select_complete_bg
                selectNormalBackgroundResources = R.drawable.ps_select_complete_normal_bg
            }
        }
    }
}
