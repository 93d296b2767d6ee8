/*
 * Handles the response to a photo upload made for RealPersonStep1ViewModel. Success passes the
 * returned full URL to the model's listener as type 1, and failure shows a toast. The wait dialog
 * is dismissed once the request ends, either way.
 */
package com.galnera.application.ui.index4.authenticationcenter.realperson1

import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.api.UploadApi
import com.galnera.mylibrary.net.model.HttpBaseData
import com.kongzue.dialogx.dialogs.WaitDialog
import okhttp3.Call

class RealPersonStep1ViewModelFileUploadCallback(
    private val model: RealPersonStep1ViewModel
) : HttpCallback<HttpBaseData<UploadApi.Bean>>(model) {

    override fun onSucceed(result: HttpBaseData<UploadApi.Bean>?) {
        // A null response skips the listener.
        result ?: return
        model.mOnRequestSucceedListener.result(1, result.data?.fullurl)
    }

    override fun onFail(e: Exception?) {
        super.onFail(e)
        ToastUtils.showShort("不支持的图片或视频类型，请重新选择上传")
    }

    override fun onEnd(call: Call?) {
        super.onEnd(call)
        WaitDialog.dismiss()
    }

}
