/*
 * Screen for editing the user's bio. It prefills the text field from the "data" intent extra and
 * keeps a clear icon and a length counter in step with that text. On save it posts the text
 * through EditInfoApi.setBio; empty text is stopped locally with a toast and no request is sent. A
 * successful response hands the text back under "content" with RESULT_OK and closes the screen.
 */
package com.galnera.application.ui.index4.personalcenter.edit.sign

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.edit.api.EditInfoApi
import com.galnera.mylibrary.base.BaseActivity
import com.galnera.mylibrary.net.model.HttpBaseData
import com.galnera.tken.R
import kotlinx.android.synthetic.main.activity_edit_sign.*

class EditSignActivity : BaseActivity() {

    override fun initAll() {
        tv_topbar_title.text="关于我"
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
            // Sends the text as it is now. Validation happens inside editUserInfo, not here.
            editUserInfo(et_content.text.toString())
        }

        iv_search_clear.setOnClickListener {
            // Clearing the field fires the TextWatcher, which hides this icon and resets the
            // counter to "0/100".
            et_content.setText("")
        }
    }

    override fun processLogic() {
        onTextChangedListener()
        KeyboardUtils.showSoftInput(et_content)
    }

    private fun onTextChangedListener() {
        // Sets the icon from whatever text the field holds right now, because the watcher only
        // reacts to changes made later.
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

                // Shows the current length over a fixed 100. For example, 37 characters display as
                // "37/100". Nothing here limits the input to that number.
                tv_input_number.text="${s?.length}"+"/100"
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_edit_sign
    }

    private fun editUserInfo(sign: String?) {
        // toString() never returns null, so in practice only empty text is rejected. Text made
        // only of spaces still goes to the server.
        if (sign == null || sign.isEmpty()) {
            ToastUtils.showShort("请输入自我介绍")
            return
        }

        EasyHttp.post(this)
            .api(EditInfoApi().setBio(sign))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(result: HttpBaseData<String>?) {
                    // Shows the server's message, or an empty toast if there is none.
                    ToastUtils.showShort(result?.message ?: "")
                    val intent = Intent()
                    // Reads the field again when the response arrives, rather than reusing the
                    // value that was sent.
                    intent.putExtra("content",et_content.text.toString())
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }

            })
    }
}
