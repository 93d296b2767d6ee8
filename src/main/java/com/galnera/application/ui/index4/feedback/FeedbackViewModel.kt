/*
 * Uploads a batch of picked media files one at a time and hands the resulting URLs to the screen.
 * fileUploads stores the batch and clears fileList, then fileUpload sends one file and, from its
 * success callback, starts the next index. Only after the last success does the listener get code
 * 10 with all collected URLs. A failure shows a toast and ends the chain.
 */
package com.galnera.application.ui.index4.feedback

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

/*
* 文件上传
* */
class FeedbackViewModel : BaseViewModel() {

    /**
     * Collects the returned URLs in upload order; it is replaced with a new list at the start of
     * each batch.
     */
    var fileList: MutableList<String> = mutableListOf()

    /**
     * Batch that the success callback reads to find the next file; fileUploads sets it before the
     * first upload.
     */
    private var allFiles: List<LocalMedia>? = null

    fun fileUpload(localMedia: LocalMedia?, num: Int) {
        // Prefers the compressed copy, then the real path.
        val file = FileUtils.getFileByPath(if (localMedia?.compressPath == null) {
            if (localMedia?.realPath == null) {
                ""
            } else {
                localMedia.realPath
            }
        } else {
            localMedia.compressPath
        })
        val path = "report/${localMedia?.fileName}"

        WaitDialog.show("正在上传")
        EasyHttp.post(this).api(UploadApi().setFile(file).setPath(path)).request(object : HttpCallback<HttpBaseData<UploadApi.Bean>>(this) {
            override fun onSucceed(result: HttpBaseData<UploadApi.Bean>?) {
                // A null body ends the chain without reporting a result.
                val entity = result ?: return
                fileList.add(entity.data?.fullurl ?: "")
                // With three files, index 0 and index 1 are below 2, so the next file is sent;
                // index 2 is not, so the result is reported.
                if (num < (allFiles?.size ?: 0) - 1) {
                    fileUpload(allFiles?.get(num + 1), num + 1)
                } else {
                    // 图片列表上传成功后才调用反馈
                    mOnRequestSucceedListener.result(10, fileList)
                }
            }

            override fun onFail(e: java.lang.Exception?) {
                super.onFail(e)
                ToastUtils.showShort("不支持的图片或视频类型，请重新选择上传")
            }

            override fun onEnd(call: Call?) {
                super.onEnd(call)
                // Runs after every single request, so the dialog shown for each file closes
                // whether that upload succeeded or failed.
                WaitDialog.dismiss()
            }
        })
    }

    /**
     * An empty list uploads nothing and never reports a result.
     */
    fun fileUploads(files: MutableList<LocalMedia>) {
        allFiles = files
        fileList = mutableListOf()
        if (files.size > 0) {
            fileUpload(files[0], 0)
        }
    }
}
