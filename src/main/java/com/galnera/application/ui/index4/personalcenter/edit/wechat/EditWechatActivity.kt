/*
 * Shows a value passed in through the "data" extra in an edit field so the user can change it, and
 * keeps a clear icon visible only while the field has text. The top-bar right button and the Enter
 * key both send the current text to editUserInfo, which rejects null or empty input with a toast.
 */
package com.galnera.application.ui.index4.personalcenter.edit.wechat

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.tken.R
import com.kongzue.dialogx.dialogs.PopNotification
import kotlinx.android.synthetic.main.activity_edit_wechat.*

class EditWechatActivity  : BaseActivity() {
    override fun getLayoutRes(): Int {
        return R.layout.activity_edit_wechat
    }
    override fun initAll() {
        tv_topbar_title.text = "修改微信号"
        tv_right.text = "完成"
        tv_right.visibility = View.VISIBLE
        // getStringExtra returns null when the extra is absent, and setText(null) then leaves the
        // field empty.
        val stringExtra = intent.getStringExtra("data")
        et_content.setText(stringExtra)
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }
        tv_right.setOnClickListener {
            editUserInfo(et_content.text.toString())
        }
        // Only an Enter key-down event starts a submit; when the keyboard action sends no
        // KeyEvent, event is null and nothing happens. Every path returns false, so the default
        // editor handling still runs.
        et_content.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (event != null) {
                    if (event.keyCode == KeyEvent.KEYCODE_ENTER
                        && event.action == KeyEvent.ACTION_DOWN
                    ) {
                        val chatContent: String = et_content.getText().toString()
                        // Empty text is stopped here with a notification, so the toast in
                        // editUserInfo only shows when the empty value comes from the top-bar
                        // button.
                        if (chatContent.isEmpty()) {
                            PopNotification.show("请输入微信号")
                            return false
                        }
                        editUserInfo(et_content.getText().toString())
                    }
                }
                return false
            }
        })
        iv_search_clear.setOnClickListener {
            et_content.setText("")
        }
    }

    override fun processLogic() {

        onTextChangedListener()
        KeyboardUtils.showSoftInput(et_content)
    }

    // Sets the icon for the text already in the field, because the watcher below only reacts to
    // later edits; for example, a prefilled value shows the icon at once.
    private fun onTextChangedListener(){//icon显示
        if(et_content.text==null||et_content.text!!.isEmpty()){
            iv_search_clear.visibility= View.GONE
        }else{
            iv_search_clear.visibility= View.VISIBLE
        }

        et_content.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the field through iv_search_clear also lands here, which hides the icon
                // again.
                if(s==null||s.isEmpty()){
                    iv_search_clear.visibility= View.GONE
                }else{
                    iv_search_clear.visibility= View.VISIBLE
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun editUserInfo(content: String?) {
        if (content==null||content.isEmpty()){
            ToastUtils.showShort("请输入微信号")
            return
        }
    }

}
