/*
 * Starts the photo upload. The wait dialog opens first, then UploadApi carries the file and path,
 * and RealPersonStep1ViewModelFileUploadCallback receives the answer.
 */
package com.galnera.application.ui.index4.authenticationcenter.realperson1

import com.galnera.application.ui.index4.personalcenter.api.UploadApi
import com.galnera.mylibrary.base.BaseViewModel
import com.hjq.http.EasyHttp
import com.kongzue.dialogx.dialogs.WaitDialog
import java.io.File

/** Uploads the real-person photo; its URL comes back to the screen as result type 1. */
class RealPersonStep1ViewModel : BaseViewModel() {
    /**
     * The dialog stays open after this method returns, because nothing in this method dismisses
     * it.
     */
    fun fileUpload(file: File, path: String) {
        WaitDialog.show("正在上传")
        EasyHttp.post(this).api(UploadApi().setFile(file).setPath(path)).request(RealPersonStep1ViewModelFileUploadCallback(this))
    }
}
