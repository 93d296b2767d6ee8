/*
 * Deletes one comment by id: a wait dialog is shown, the delete is posted, and on success code 1
 * with the response goes to the listener, which MyPingLunActivity uses to reload its list. onEnd
 * closes the wait dialog after both success and failure.
 */
package com.galnera.application.ui.index4.mypinglun

import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import com.kongzue.dialogx.dialogs.WaitDialog
import okhttp3.Call

class MyPingLunViewModel:BaseViewModel() {

    fun del(id:String) {
        WaitDialog.show("")
        EasyHttp.post(this)
            .api(MyPingLunDelApi().setParameters(id))
            .request(object : HttpCallback<HttpBaseData<String>>(this) {
                override fun onSucceed(data: HttpBaseData<String>?) {
                    // A failed delete reports nothing, so the list is not reloaded.
                    mOnRequestSucceedListener?.result(1, data)
                }
                override fun onEnd(call: Call?) {
                    super.onEnd(call)
                    WaitDialog.dismiss()
                }
            })
    }

}
