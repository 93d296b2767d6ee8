/*
 * Sends profile edits and avatar changes and reports success through mOnRequestSucceedListener.
 * Generic edits report code 1. Avatar changes run in two steps: fileUpload uploads the file, then
 * passes the returned fullurl to uploadAvatarFile. uploadAvatarFile saves that URL through
 * EditInfoApi and reports code 100 along with the URL. Each avatar step shows a wait dialog that
 * is dismissed when its call ends.
 */
package com.galnera.application.ui.index4.login.perfectdata

import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.api.UploadApi
import com.galnera.application.ui.index4.personalcenter.edit.api.EditInfoApi
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.kongzue.dialogx.dialogs.WaitDialog
import okhttp3.Call
import java.io.File

class PerfectDataViewModel : BaseViewModel() {


    /**
     * Only success is reported to the listener, with code 1 and an empty string; failures reach
     * only the base callback.
     */
    fun request(api: EditInfoApi) {

        EasyHttp.post(this)
            .api(api)
            .request(object : HttpCallback<HttpBaseData<String>>(this) {

                override fun onSucceed(result: HttpBaseData<String>?) {
                    //成功
                    mOnRequestSucceedListener.result(1, "")

                }
            })
    }

    /**
     * @param path 上传路径
     * */
    fun fileUpload(file: File, path: String?) {
        WaitDialog.show("正在上传")
        EasyHttp.post(this)
            .api(UploadApi().setFile(file).setPath(path))
            .request(object : HttpCallback<HttpBaseData<UploadApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<UploadApi.Bean>?) {
                    result?.run {

                        // An empty string is saved if data or fullurl is null.
                        uploadAvatarFile(this.data?.fullurl?:"")

                    }
                }

                override fun onFail(e: java.lang.Exception?) {
                    super.onFail(e)
                    // Every upload failure shows the same unsupported-type toast after the base
                    // handling.
                    ToastUtils.showShort("不支持的图片或视频类型，请重新选择上传")
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    // Dismissing in onEnd closes the dialog whether the upload succeeded or
                    // failed.
                    WaitDialog.dismiss()
                }
            })
    }

    /**
     * 头像修改
     * */
    fun uploadAvatarFile(avatarFile: String?) {
        WaitDialog.show("正在修改")
        EasyHttp.post(this)
            .api(
                EditInfoApi()
                    .setAvatar(avatarFile)
            )
            .request(object :
                HttpCallback<HttpBaseData<String>>(this@PerfectDataViewModel) {


                override fun onSucceed(result: HttpBaseData<String>?) {
                    // Code 100 carries the saved avatar URL, so the listener can tell it apart
                    // from code 1.
                    mOnRequestSucceedListener.result(100, avatarFile)
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    WaitDialog.dismiss()
                }
            })


    }


    override fun onStart(call: Call?) {
        super.onStart(call)

    }


}
