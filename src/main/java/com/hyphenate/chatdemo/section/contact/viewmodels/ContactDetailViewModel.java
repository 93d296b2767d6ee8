/*
 * Fetches a user's profile with an EasyHttp post of PersonalCenterApi. It publishes the result on
 * one LiveData as a Resource holding an EaseUser named by the requested id. Each call adds another
 * value, and observers see the latest.
 */
package com.hyphenate.chatdemo.section.contact.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galnera.application.ui.index4.personalcenter.PersonalCenterApi;
import com.galnera.application.ui.main.UserBean;
import com.galnera.mylibrary.base.BaseViewModel;
import com.galnera.mylibrary.net.model.HttpBaseData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hyphenate.chatdemo.common.net.Resource;
import com.hyphenate.easeui.domain.EaseUser;

/** A contact's chat profile (nickname, avatar), read from the user's profile on the server. */
public class ContactDetailViewModel extends BaseViewModel {
    private final MutableLiveData<Resource<EaseUser>> userInfo = new MutableLiveData<>();

    public LiveData<Resource<EaseUser>> userInfoObservable() {
        return userInfo;
    }

    public void getUserInfoById(String username, boolean fetchFromServer) {
        // The username is the only request parameter; this view model is also passed to EasyHttp
        // and to the callback.
        EasyHttp.post(this).api(new PersonalCenterApi().setParameters(username))
                .request(new HttpCallback<HttpBaseData<UserBean>>(this) {
                    @Override
                    public void onSucceed(HttpBaseData<UserBean> result) {
                        UserBean bean = result.getData();
                        EaseUser user = new EaseUser(username);
                        // When the response has no data, the result is still a success, with a
                        // bare EaseUser that has neither nickname nor avatar.
                        if (bean != null) {
                            user.setNickname(bean.getNickname());
                            user.setAvatar(bean.getAvatar());
                        }
                        userInfo.setValue(Resource.success(user));
                    }

                    @Override
                    public void onFail(Exception e) {
                        // All failures share code -1; if the exception has no message,
                        // BaseActivity.parseResource shows no toast but still calls onError.
                        userInfo.setValue(Resource.error(-1, e.getMessage()));
                    }
                });
    }
}
