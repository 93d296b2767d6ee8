/*
 * Screen for editing the user's nickname. It prefills the field from the "data" intent extra and
 * shows a clear icon only while the field has text. The new name is submitted through
 * EditInfoApi.setNickname, either from the save button or from a hardware Enter key-down. Empty
 * input is rejected locally before any request is made: the button path shows a toast and the
 * Enter path shows a PopNotification. On success the field's text goes back under "content" with
 * RESULT_OK and the screen closes, with no message shown to the user.
 */
package com.galnera.application.ui.index4.personalcenter.edit.username

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.edit.api.EditInfoApi
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.tken.R
import com.kongzue.dialogx.dialogs.PopNotification
import kotlinx.android.synthetic.main.activity_edit_username.*

class EditUserNameActivity : BaseActivity() {

    override fun initAll() {
        tv_topbar_title.text="修改昵称"
        tv_right.text="保存"
        tv_right.visibility=View.VISIBLE

        // A missing "data" extra gives null here.
        val data = intent.getStringExtra("data")
        et_content.setText(data)
    }

    override fun setListener() {
        iv_left.setOnClickListener {
            onBackPressed()
        }

        tv_right.setOnClickListener {
            editUserInfo(et_content.text.toString())
        }

        et_content.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only reacts to events that carry an Enter key-down. Soft-keyboard actions that
                // arrive with a null event skip this block, because event?.keyCode is then null.
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER&&event.action==KeyEvent.ACTION_DOWN){
                    if (et_content.text.toString().length==0){
                        PopNotification.show("请输入昵称")
                        // Returning false on both paths leaves the default editor handling in
                        // place.
                        return false
                    }

                    // The text was just checked as non-empty, so editUserInfo's own empty check
                    // will pass here.
                    editUserInfo(et_content.text.toString())
                }
                return false
            }

        })

        iv_search_clear.setOnClickListener {
            // Clearing the field fires the watcher, which hides this icon again.
            et_content.setText("")
        }
    }

    override fun processLogic() {
        onTextChangedListener()
        KeyboardUtils.showSoftInput(et_content)
    }

    private fun onTextChangedListener() {
        // The watcher only sees later edits, so the icon's first state is set here from the
        // current text.
        val editable = et_content.text
        //没有输入内容 -- 不显示删除图标
        if (editable == null || editable.isEmpty()) {
            iv_search_clear.visibility = View.GONE
        } else {
            iv_search_clear.visibility = View.VISIBLE
        }

        et_content.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null || s.isEmpty()) {
                    iv_search_clear.visibility = View.GONE
                } else {
                    iv_search_clear.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_edit_username
    }

    private fun editUserInfo(nickname: String?) {
        // toString() never returns null, so this only rejects empty text. A name made only of
        // spaces is still sent.
        if (nickname == null || nickname.isEmpty()) {
            ToastUtils.showShort("请输入昵称")
            return
        }

        EasyHttp.post(this)
            .api(EditInfoApi().setNickname(nickname))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>?) {
                    val intent = Intent()
                    // Reads the field again when the response arrives. If the user typed during
                    // the request, this may differ from the nickname that was posted.
                    intent.putExtra("content",et_content.text.toString())
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }

            })
    }
}
