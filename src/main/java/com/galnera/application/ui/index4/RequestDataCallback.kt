/*
 * Handles the user-info response. It stores the user in the view model, passes it to MyApplication
 * and refreshes the IM profile, then opens at most one follow-up screen. A registered user with no
 * mobile number goes to RegisterActivity with type 2, and the method returns there.
 */
package com.galnera.application.ui.index4

import android.content.Intent
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.dylanc.longan.topActivity
import com.hjq.http.listener.HttpCallback
import com.galnera.application.MyApplication
import com.galnera.application.ui.index4.login.perfectdata.PerfectDataActivity
import com.galnera.application.ui.index4.login.register.RegisterActivity
import com.galnera.application.ui.index4.login.registerpassword.RegisterPasswordActivity
import com.galnera.application.ui.main.UserBean
import com.galnera.application.utils.tim.MyIMUtils
import com.galnera.mylibrary.net.model.HttpBaseData
import com.tencent.mmkv.MMKV

class RequestDataCallback(private val viewModel: Index4ViewModel) :
    HttpCallback<HttpBaseData<UserBean>>(viewModel) {

    override fun onSucceed(result: HttpBaseData<UserBean>?) {
        if (result == null) {
            return
        }
        viewModel.userBean.value = result.data
        MyApplication.getInstance().setUser(viewModel.userBean.value)
        MyIMUtils.updateIMUserInfo()
        // Both conditions must hold. Any is_register other than 1, or a non-empty mobile, falls
        // through to the password and profile checks.
        if (viewModel.userBean.value?.mobile.isNullOrEmpty() && viewModel.userBean.value?.is_register == 1) {
            topActivity.startActivity(
                Intent(
                    topActivity,
                    RegisterActivity::class.java
                ).putExtras(bundleOf("type" to 2))
            )
            return
        }
        // Password setup is checked before profile completion. A null user matches neither check
        // and still gets a cache entry. For id 42, a null nickname and avatar a.png, the value is
        // the fixed prefix plus 42, then a comma, then a.png.
        if (viewModel.userBean.value?.setpassword == 0) {
            ActivityUtils.startActivity(RegisterPasswordActivity::class.java)
        } else if (viewModel.userBean.value?.hide_is_finishinfo == 0) {
            ActivityUtils.startActivity(PerfectDataActivity::class.java)
        }
        // Stores "nickname,avatar" under the user's id for chat display
        MMKV.mmkvWithID("EMChat")
            .encode(
                "em_chat_pre${viewModel.userBean.value?.id}",
                "${viewModel.userBean.value?.nickname ?: "TKEN用户${viewModel.userBean.value?.id}"},${viewModel.userBean.value?.avatar ?: ""}"
            )
    }

}
