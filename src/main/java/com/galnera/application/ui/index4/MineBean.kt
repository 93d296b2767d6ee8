/*
 * Builds menu rows through chained load2 overloads. Every overload ends in the three-argument
 * version, which sets the title, the content and the drawable id.
 */
package com.galnera.application.ui.index4

import androidx.annotation.DrawableRes
import java.io.Serializable

/** A menu or profile row: title, optional text and a local icon (or an icon address). */
class MineBean : Serializable {
    var title: String? = null
    var content: String? = null
    var imageResource = 0
    var imageUrl: String? = null

    fun load2(title: String, @DrawableRes icon: Int) = load2(title, "", icon)

    fun load2(title: String, content: String, @DrawableRes icon: Int = 0) = apply {
        this.title = title
        this.content = content
        imageResource = icon
    }

    /**
     * The inner load2(title, content) takes the default icon 0. So load2("A", "B", url) leaves
     * imageResource at 0 and then sets imageUrl to url.
     */
    fun load2(title: String, content: String, iconUrl: String) = load2(title, content).apply { imageUrl = iconUrl }
}
