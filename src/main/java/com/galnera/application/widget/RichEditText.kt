/*
 * Tracks mentions with a TextWatcher that corrects their ranges before every change.
 * getXlpsFriends returns a sorted copy in text order, and jsonObject gives each mention as id,
 * name, start and end.
 */
package com.galnera.application.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import org.json.JSONObject

/**
 * An edit text holding @-mentions. addFriend inserts "@name " at the cursor; each mention keeps its
 * [startPos, endPos) range over "@name", moved by edits before it and dropped when edited itself.
 */
class RichEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {
    class XlpsFriend {
        var mUserId: Long = 0
        var mUserName: String = ""
        var startPos = 0
        var endPos = 0
        val jsonObject: JSONObject
            get() = JSONObject().put("id", mUserId).put("name", mUserName).put("start", startPos).put("end", endPos)
    }

    private val friends = mutableListOf<XlpsFriend>()

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                val end = start + count
                // A mention is dropped when the replaced span overlaps it, or when text is
                // inserted strictly inside it. Typing before its first character or right after
                // its last one keeps it.
                friends.removeAll { start < it.endPos && (end > it.startPos || (count == 0 && start > it.startPos)) }
                // Mentions at or after the changed span shift by after − count; typing one
                // character at 2 moves [4,9) to [5,10).
                friends.filter { it.startPos >= end }.forEach { it.startPos += after - count; it.endPos += after - count }
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun getXlpsFriends(): List<XlpsFriend> = friends.sortedBy { it.startPos }

    fun addFriend(friend: XlpsFriend) {
        val mention = "@${friend.mUserName}"
        val at = selectionStart.coerceAtLeast(0)
        // Inserting the text first lets the watcher shift the older mentions. The new mention is
        // added afterwards, so its own insertion does not move it.
        text?.insert(at, "$mention ")
        friend.startPos = at
        friend.endPos = at + mention.length
        friends.add(friend)
        setSelection(at + mention.length + 1)
    }
}
