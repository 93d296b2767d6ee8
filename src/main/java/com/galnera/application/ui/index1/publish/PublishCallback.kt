/*
 * Handles the reply to the publish request. A non-null reply shows a success toast and closes the
 * screen. A failure re-enables the submit button so the post can be sent again.
 */
package com.galnera.application.ui.index1.publish

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ToastUtils
import com.freddy.silhouette.widget.button.SleTextButton
import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.net.model.HttpBaseData
import com.hyphenate.chatdemo.R
import com.kongzue.dialogx.dialogs.WaitDialog
import okhttp3.Call

class PublishCallback(private val activity: PublishActivity):HttpCallback<HttpBaseData<String>>(activity) {

    override fun onSucceed(result: HttpBaseData<String>?) {
        if(result == null)return
        ToastUtils.showShort("发布成功")

        // The activity finishes and the wait dialog is dismissed 300 ms later, on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            activity.finish()
            WaitDialog.dismiss()
        },300)
    }

    override fun onFail(e: Exception?) {
        super.onFail(e)
        activity.findViewById<SleTextButton>(R.id.btn_submit).isEnabled = true
    }

    override fun onEnd(call: Call?) {
        super.onEnd(call)
    }
}
