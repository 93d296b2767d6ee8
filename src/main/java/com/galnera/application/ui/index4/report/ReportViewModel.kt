/*
 * Loads report types and uploads picked media one file at a time. fileUploads resets fileList and
 * starts index 0, and each FileUploadCallback adds a URL and starts the next index. After the last
 * file, fileList goes to the listener.
 */
package com.galnera.application.ui.index4.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.hjq.http.EasyHttp
import com.galnera.application.ui.index4.personalcenter.api.UploadApi
import com.galnera.mylibrary.base.BaseViewModel
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class ReportViewModel : BaseViewModel() {
    /**
     * The first read of _items creates the LiveData and starts requestList.
     */
    internal val _items: MutableLiveData<MutableList<ReportTypeApi.Bean>> by lazy {
        MutableLiveData<MutableList<ReportTypeApi.Bean>>().also {
            requestList()
        }
    }
    var allFiles:MutableList<LocalMedia>? = null
    var fileList = mutableListOf<String>()
    val items_2 	: LiveData<MutableList<ReportTypeApi.Bean>> get() = _items
    fun requestList(){
        EasyHttp.post(this).api(ReportTypeApi()).request(ReportListCallback(this))
    }

    fun fileUpload(file:LocalMedia?,num:Int){
        // Uses the compressed path first, then the real path, and an empty path when neither
        // exists.
        val path = file?.compressPath ?: file?.realPath ?: ""
        val fileRaw: File? = FileUtils.getFileByPath(path)
        val datePath = "report/${file?.fileName}"
        WaitDialog.show("正在上传")
        EasyHttp.post(this).api(UploadApi().setFile(fileRaw).setPath(datePath)).request(FileUploadCallback(this,num))
    }
    fun fileUploads(files:MutableList<LocalMedia>){
        allFiles = files
        // A new list keeps URLs from an earlier batch out.
        fileList = mutableListOf()
        // An empty selection starts no upload and sends no result.
        if (files.size>0){
            fileUpload(files[0],0)
        }
    }

    // Hands the uploaded file URLs to the listener, which is only reachable from this subclass
    internal fun notifyUploadsFinished(){
        mOnRequestSucceedListener.result(10,fileList)
    }
}
