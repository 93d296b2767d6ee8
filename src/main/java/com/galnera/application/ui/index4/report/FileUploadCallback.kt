/*
 * Handles the result of one upload in the chain that ReportViewModel.fileUploads starts. It
 * records the returned URL, then either uploads the file at index num+1 or reports the whole list.
 */
package com.galnera.application.ui.index4.report

import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.api.UploadApi
import com.galnera.mylibrary.net.model.HttpBaseData
import com.kongzue.dialogx.dialogs.WaitDialog
import okhttp3.Call

class FileUploadCallback(private val model:ReportViewModel,private val num:Int) : HttpCallback<HttpBaseData<UploadApi.Bean>>(model){
    override fun onEnd(call: Call?) {
        super.onEnd(call)
        WaitDialog.dismiss()
    }

    override fun onSucceed(result: HttpBaseData<UploadApi.Bean>?) {
        // A null result ends the chain here, so notifyUploadsFinished is never called.
        result?:return
        // A missing URL is stored as an empty string, so URLs keep the order of allFiles.
        model.fileList.add(result.data?.fullurl ?:"")
        val size = model.allFiles?.size ?: 0
        // Upload the next file in turn; after the last one report all URLs
        if (num < size -1){
            model.fileUpload(model.allFiles?.get(num+1),num+1)
        }else{
            model.notifyUploadsFinished()
        }

    }

}
