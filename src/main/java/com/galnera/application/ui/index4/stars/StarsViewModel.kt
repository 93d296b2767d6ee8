/*
 * Uploads a list of images one at a time and reports the collected URLs back to the screen.
 * fileUploads stores the list, resets fileList and starts at index 0. Each successful upload
 * appends its URL and starts the next index, and after the last one the listener receives code 10
 * with fileList. A failed request or a null response stops the chain without that callback.
 */
package com.galnera.application.ui.index4.stars

import com.blankj.utilcode.util.FileUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.api.UploadApi
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.Call
import java.io.File

class StarsViewModel : BaseViewModel() {
    var fileList: MutableList<String> = ArrayList()
    // 依次上传，全部完成后回调 10
    fun fileUpload(localMedia: LocalMedia?,num:Int){
        // Prefers the compressed file, then realPath, then an empty path when both are null.
        val path:String =localMedia?.compressPath ?: localMedia?.realPath ?: ""
        val file: File = FileUtils.getFileByPath(path)
        var localPath: String = "comment/" + localMedia?.fileName
        WaitDialog.show("正在上传")

        EasyHttp.post(this)
            .api(UploadApi()
                .setFile(file)
                .setPath(localPath)
            )
            .request(object : HttpCallback<HttpBaseData<UploadApi.Bean>?>(this) {

                override fun onSucceed(result: HttpBaseData<UploadApi.Bean>?) {
                    if (result == null) return
                    fileList.add((result?.data?.fullurl) ?: "")
                    // Example with three files: indices 0 and 1 pass num < 2 and start the next
                    // upload; index 2 does not, so the callback fires.
                    if (num < (allFiles?.size ?: 0) - 1){
                        fileUpload(allFiles?.get(num+1),num+1)
                    }else{
                        mOnRequestSucceedListener.result(10,fileList)
                    }
                }

                override fun onEnd(call: Call) {
                    super.onEnd(call)
                    WaitDialog.dismiss()
                }

            })
    }
    internal var allFiles:List<LocalMedia>?=null
    fun fileUploads(files: List<LocalMedia>){
        allFiles=files
        fileList = ArrayList()
        if (files.size > 0) {
            fileUpload(files[0],0)
        }
    }


}
