/*
 * Holds the user profile in LiveData and changes the avatar in two stages. fileUpload first sends
 * the file through QiniuDirectUploader, then passes the first returned URL to uploadAvatarFile,
 * which posts it with EditInfoApi. Progress and outcome go to mOnRequestSucceedListener as codes:
 * 102 while saving, 100 with the URL on success, and 101 with a message on any failure.
 * uploadAvatarFile runs only after a non-blank URL comes back.
 */
package com.galnera.application.ui.index4.personalcenter.edit

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.galnera.application.ui.index4.personalcenter.edit.api.EditInfoApi
import com.galnera.application.ui.main.UserBean
import com.galnera.application.ui.main.UserInfoApi
import com.galnera.application.utils.qiniu.QiniuDirectUploader
import com.galnera.mylibrary.base.BaseViewModel
import com.galnera.mylibrary.net.model.HttpBaseData
import java.io.File
import okhttp3.Call

class EditInfoViewModel : BaseViewModel() {

    val userBean by lazy { MutableLiveData<UserBean>() }
    /**
     * This is a read-only view of userBean for observers, so only this class can post profile
     * values.
     */
    val mUserBean get() = userBean as LiveData<UserBean>

    // 个人详情
    fun requestMyUserInfo() {
        EasyHttp.post(this).api(UserInfoApi()).request(object :
            HttpCallback<HttpBaseData<UserBean>>(this) {
            override fun onSucceed(result: HttpBaseData<UserBean>) {
                userBean.value = result.data
            }
        })
    }

    fun fileUpload(context: Context, file: File, path: String?) {
        // A null or blank path makes a key like "avatar/<millis>_me.jpg" for a file named me.jpg.
        // Any other path is used as the key unchanged.
        val key = if (path.isNullOrBlank()) {
            "avatar/" + System.currentTimeMillis() + "_" + file.name
        } else {
            path
        }

        // The upload list always holds one item, and its content type is fixed to image/jpeg
        // whatever the file is.
        QiniuDirectUploader.instance.upload(
            this,
            listOf(
                QiniuDirectUploader.UploadItem(
                    file.absolutePath,
                    key,
                    file.name,
                    "image/jpeg"
                )
            ),
            object : QiniuDirectUploader.UploadCallback {
                override fun onProgress(complete: Long, target: Long) {}

                override fun onSuccess(uploadedUrls: List<String>) {
                    // Only the first URL is used. An empty list or a blank first entry is reported
                    // as failure 101 and the save step is skipped.
                    val avatarFile = uploadedUrls.firstOrNull().orEmpty()
                    if (avatarFile.isBlank()) {
                        mOnRequestSucceedListener.result(101, "头像上传失败，请重试")
                        return
                    }
                    // Code 102 is sent before the save request, so one more callback, 100 or 101,
                    // always follows it.
                    mOnRequestSucceedListener.result(102, "头像保存中，请稍候...")
                    uploadAvatarFile(avatarFile)
                }

                override fun onError(apiException: Throwable) {
                    // A null exception message becomes an empty string, so the listener still
                    // receives code 101.
                    mOnRequestSucceedListener.result(101, apiException?.message ?: "")
                }

                override fun onFail(index: Int, message: String) {
                    mOnRequestSucceedListener.result(101, message)
                }
            }
        )
    }

    fun uploadAvatarFile(avatarFile: String) {
        EasyHttp.post(this).api(EditInfoApi().setAvatar(avatarFile)).request(object :
            HttpCallback<HttpBaseData<String?>>(this) {
            override fun onSucceed(bean: HttpBaseData<String?>) {
                // Reports the uploaded URL passed in, not the response body, on success.
                mOnRequestSucceedListener.result(100, avatarFile)
            }
            override fun onFail(e: Exception?) {
                super.onFail(e)
                mOnRequestSucceedListener.result(101, e?.message ?: "")
            }
        })
    }

    override fun onStart(call: Call) {
        super.onStart(call)
    }

}
