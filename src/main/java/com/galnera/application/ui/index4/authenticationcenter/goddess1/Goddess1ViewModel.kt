/*
 * Uploads a set of chosen images one at a time, and separately a single video, through UploadApi,
 * and keeps the full URLs the server returns. fileUploads resets fileList, stores the selection in
 * allFiles and starts fileUpload at index 0. Each success appends its URL and then uploads the
 * next index, so uploads run in sequence and fileList keeps the selection order. After the last
 * image, the listener gets code 10 with fileList. Any failure shows a toast and reports -1, which
 * ends the chain. fileUploadVideo stores its URL in videoUrl and reports code 20.
 */
package com.galnera.application.ui.index4.authenticationcenter.goddess1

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

class Goddess1ViewModel : BaseViewModel() {
    var fileList: MutableList<String> = mutableListOf()    //多图
    var videoUrl: String = ""               //单视频
    var allFiles: List<LocalMedia>? = null  //选择多图的结果

    //图片、视频上传
    fun fileUpload(mData: LocalMedia?, num: Int) {
        // Prefers the compressed copy, then the real path, and falls back to an empty path when
        // both are null.
        val file = FileUtils.getFileByPath(mData?.compressPath ?: mData?.realPath ?: "")

        val uploadPath = "goddess/" + mData?.fileName

        EasyHttp.post(this)
            .api(UploadApi().setFile(file).setPath(uploadPath))
            .request(object : HttpCallback<HttpBaseData<UploadApi.Bean?>>(this) {
                override fun onSucceed(result: HttpBaseData<UploadApi.Bean?>?) {
                    // A null response returns without adding a URL, moving on or notifying the
                    // listener.
                    if (result == null) let { return }
                    var s =  result?.data?.fullurl ?: ""
                    fileList.add(s)
                    // With 3 files, indexes 0 and 1 start the next upload, and index 2 (not below
                    // 2) reports 10. With allFiles null the bound is -1, so it reports at once.
                    if (num < (allFiles?.size ?: 0) - 1) {
                        fileUpload(allFiles?.get(num + 1), num + 1);
                    }else{
                        mOnRequestSucceedListener.result(10, fileList)
                    }
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                    ToastUtils.showShort("不支持的图片或视频类型，请重新选择上传")
                    mOnRequestSucceedListener.result(-1, "")
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                }
            })
    }

    //图片多图
    fun fileUploads(files: List<LocalMedia>) {
        this.allFiles = files
        // A fresh list keeps URLs from an earlier batch out of this one.
        fileList = mutableListOf()
        // An empty selection starts no upload and fires no listener callback.
        if (files.size > 0) {
            var mData = files?.get(0);
            fileUpload(mData, 0);
        }
    }
        //单视频（最多一个视频）
    fun fileUploadVideo(file: File, uploadPath: String?) {
        WaitDialog.show("正在上传");
        EasyHttp.post(this)
            .api(UploadApi().setFile(file).setPath(uploadPath))
            .request(object : HttpCallback<HttpBaseData<UploadApi.Bean?>>(this) {
                override fun onSucceed(result: HttpBaseData<UploadApi.Bean?>?) {
                    if (result == null) let { return }
                    videoUrl = result?.data?.fullurl ?: ""
                    // Passes the whole response data object, or an empty string when it is null,
                    // rather than only the URL.
                    mOnRequestSucceedListener.result(20, result?.data ?: "")
                }

                override fun onFail(e: Exception) {
                    super.onFail(e)
                    ToastUtils.showShort("不支持的图片或视频类型，请重新选择上传")
                    mOnRequestSucceedListener.result(-1, "")
                }

                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                }
            })
    }
}
