/*
 * Fetches and exposes the user's real-name record, submits a name and ID number for verification,
 * and uploads a batch of picked media one file at a time. Results reach the screen in two ways.
 * The record arrives through the LiveData returned by getRealNameInfo_2. Submit and upload
 * outcomes arrive through mOnRequestSucceedListener: type 1 after a submit, and type 10 with the
 * URL list after a batch. Uploads must start through fileUploads, which stores allFiles so that
 * each success callback can find and start the next file.
 */
package com.galnera.application.ui.index4.authenticationcenter.realname

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.api.UploadApi
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.Call
import java.io.File

class RealNameViewModel : BaseViewModel() {

    /**
     * Holds the URLs returned by the server, appended in upload order. A response without a URL
     * adds an empty string, so positions still match the files.
     */
    var fileList: MutableList<String> = arrayListOf()
    var allFiles: MutableList<LocalMedia>? = null

    /**
     * Created on first read, and creating it also starts requestRealNameInfo. The record is
     * therefore fetched once, when an observer first asks for it.
     */
    private val realNameInfo: MutableLiveData<RealNameInfoApi.Bean> by lazy {
        val data: MutableLiveData<RealNameInfoApi.Bean> = MutableLiveData<RealNameInfoApi.Bean>()
        requestRealNameInfo()
        data
    }

    fun getRealNameInfo_2(): LiveData<RealNameInfoApi.Bean> {
        return realNameInfo
    }

    fun requestRealNameInfo() {
        EasyHttp
            .post(this)
            .api(RealNameInfoApi())
            .request(
                object :
                    HttpCallback<HttpBaseData<RealNameInfoApi.Bean>>(this@RealNameViewModel) {

                    override fun onSucceed(result: HttpBaseData<RealNameInfoApi.Bean>?) {
                        result ?: return
                        realNameInfo.value = result.data
                    }

                }
            )
    }

    override fun onStart(call: Call?) {
        // The flag is cleared before calling the base handler, so the base start logic runs with
        // it already off for every request this model makes.
        dialogAllowedShow = false
        super.onStart(call)
    }

    fun request(nickname: String, idcard: String) {
        EasyHttp
            .post(this)
            .api(
                RealNameApi()
                    .setRealName(nickname)
                    .setIdnumber(idcard)
            )
            .request(object : HttpCallback<HttpBaseData<String>>(this@RealNameViewModel) {

                override fun onSucceed(result: HttpBaseData<String>?) {
                    // The server's message is preferred, with a fixed text used when the result is
                    // null. The listener always receives type 1 with an empty string.
                    ToastUtils.showShort(result?.message ?: "已提交")
                    mOnRequestSucceedListener?.result(1, "")
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    WaitDialog.dismiss()
                }

            })
    }

    /**
     * Uploads the file at index num, preferring the compressed path over the real path, and on
     * success calls itself with num + 1. For three files the calls run 0, 1, 2; at 2 the check 2 <
     * 3 - 1 fails, so the listener gets type 10 with all three URLs. A failure ends the chain
     * without calling the listener.
     */
    fun fileUpload(single: LocalMedia?, num: Int) {
        val path = single?.compressPath ?: single?.realPath ?: ""
        val file: File = FileUtils.getFileByPath(path)
        val url = "report/" + single?.fileName
        WaitDialog.show("正在上传")
        EasyHttp.post(this)
            .api(UploadApi().setFile(file).setPath(url))
            .request(object :
                HttpCallback<HttpBaseData<UploadApi.Bean>>(this) {
                override fun onSucceed(result: HttpBaseData<UploadApi.Bean>?) {
                    result ?: return
                    fileList.add(result.data?.fullurl ?: "")
                    val allSize = allFiles?.size ?: 0
                    if (num < allSize - 1) {
                        fileUpload(allFiles?.get(num + 1), num + 1)
                    } else {
                        mOnRequestSucceedListener.result(10, fileList)
                    }
                }

                override fun onFail(e: Exception?) {
                    super.onFail(e)
                    ToastUtils.showShort("不支持的图片或视频类型，请重新选择上传")
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    WaitDialog.dismiss()
                }

            })
    }

    /**
     * An empty list starts nothing and never calls the listener.
     */
    fun fileUploads(files: MutableList<LocalMedia>) {
        allFiles = files
        val size = files.size
        if (size > 0) {
            fileUpload(files[0], 0)
        }
    }
}
