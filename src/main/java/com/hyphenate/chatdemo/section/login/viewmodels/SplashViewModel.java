/*
 * Fetches the splash-screen configuration over HTTP, saves each of its fields in the default MMKV
 * store, and reports an emulator-block flag to the caller's listener. The view model acts as its
 * own LifecycleOwner: its registry is moved to resumed in the constructor and to destroyed in
 * onCleared, so EasyHttp requests bound to it share the view model's lifespan. It also passes
 * login data through from the chat client repository.
 */
package com.hyphenate.chatdemo.section.login.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.galnera.application.ui.splash.SplashApi;
import com.galnera.mylibrary.net.model.HttpBaseData;
import com.hyphenate.chatdemo.common.net.Resource;
import com.hyphenate.chatdemo.common.repositories.EMClientRepository;
import com.tencent.mmkv.MMKV;

public class SplashViewModel extends AndroidViewModel implements LifecycleOwner, OnHttpListener<Object> {
    /**
     * Owned by this instance and handed to EasyHttp through getLifecycle, so requests see this
     * view model's state rather than an activity's.
     */
    private final LifecycleRegistry mLifecycle = new LifecycleRegistry(this);

    public Boolean dialogAllowedShow = false;

    private EMClientRepository mRepository;

    public interface OnSplashConfigLoadedListener {
        /**
         * 配置加载完成
         * @param isEmulatorBlocked 模拟检测开关，1开 0关
         */
        void onLoaded(int isEmulatorBlocked);
    }

    public SplashViewModel(@NonNull Application application) {
        super(application);
        mRepository = new EMClientRepository();

        // The registry is moved to created and then resumed at once, so requests posted with this
        // owner are active from construction onward.
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Marks the owner destroyed once the view model is cleared, so anything bound to this
        // lifecycle ends with it.
        mLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    //请求闪屏页接口
    public void request(OnSplashConfigLoadedListener listener) {
        EasyHttp.post(this)
                .api(new SplashApi())
                .request(new HttpCallback<HttpBaseData<SplashApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpBaseData<SplashApi.Bean> response ) {
                        // Defaults to 0 and becomes 1 only when the bean's switch is exactly 1; a
                        // null response, a null bean or a switch of 2 all yield 0.
                        int isEmulatorBlocked = 0;
                        if (response != null) {
                            SplashApi.Bean bean = response.getData();
                            if (bean != null) {
                                MMKV.defaultMMKV().encode("splash_is_show", bean.getIs_show());
                                MMKV.defaultMMKV().encode("splash_show_type", bean.getType());
                                MMKV.defaultMMKV().encode("splash_show_min_second", bean.getMinsecond());
                                MMKV.defaultMMKV().encode("splash_show_images", bean.getImages());
                                MMKV.defaultMMKV().encode("splash_show_video", bean.getVideo_file());
                                MMKV.defaultMMKV().encode("str_splash_url", bean.getUrl());
                                if (bean.getEmulator_block_switch() == 1) {
                                    isEmulatorBlocked = 1;
                                }
                            }
                        }
                        // Written on every successful response, even one without a bean, so an
                        // earlier stored 1 is overwritten when the server no longer reports it.
                        MMKV.defaultMMKV().encode("emulator_block_switch", isEmulatorBlocked);

                        if (listener != null) listener.onLoaded(isEmulatorBlocked);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // On failure 0 is stored and reported, so the listener receives a value on
                        // both the success and failure paths.
                        MMKV.defaultMMKV().encode("emulator_block_switch", 0);
                        if (listener != null) listener.onLoaded(0);
                    }
                });
    }

    public LiveData<Resource<Boolean>> getLoginData() {
        return mRepository.loadAllInfoFromHX();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycle;
    }

    /**
     * Empty because this object is passed as the listener to HttpCallback; the super.onFail call
     * above forwards here and does nothing.
     */
    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
    }
}
