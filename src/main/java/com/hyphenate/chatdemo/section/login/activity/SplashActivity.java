/*
 * Runs the launch screen: it reads a first-open flag and splash settings from MMKV, can show a
 * stored image or a looping local video, and uses an invisible alpha animation as its timer. When
 * that animation ends, by running out, by the skip button or when the countdown finishes, a first
 * launch shows the agreement dialog and any later launch calls initialization directly.
 * initialization enables message roaming, starts the X5 core and Baidu statistics, then opens the
 * teenager screen or waits for the view model's login result. A successful login goes through an
 * optional fingerprint check and an optional pattern lock before MainActivity, and a failed one
 * opens LoginActivity.
 */
package com.hyphenate.chatdemo.section.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.codersun.fingerprintcompat.AonFingerChangeCallback;
import com.codersun.fingerprintcompat.FingerManager;
import com.codersun.fingerprintcompat.SimpleFingerCheckCallback;
import com.freddy.silhouette.widget.button.SleTextButton;
import com.galnera.application.MyApplication;
import com.galnera.application.ui.index4.login.LoginActivity;
import com.galnera.application.ui.index4.setting.accountsecurity.patternlock.PatternSettingActivity;
import com.galnera.application.ui.index4.setting.teenagers.TeenagersActivity;
import com.galnera.application.ui.main.MainActivity;
import com.galnera.application.ui.splash.BottomDialogAgreement;
import com.galnera.application.utils.DeviceEnvUtils;
import com.galnera.application.utils.VisibleAnimationUtil;
import com.galnera.mylibrary.net.server.ApiService;
import com.galnera.mylibrary.utils.ImageLoader;
import com.galnera.mylibrary.webview.WebViewActivity;
import com.galnera.mylibrary.widget.dialog.DialogCommonBean;
import com.hyphenate.chatdemo.DemoHelper;
import com.hyphenate.chatdemo.R;
import com.hyphenate.chatdemo.common.interfaceOrImplement.OnResourceParseCallback;
import com.hyphenate.chatdemo.section.base.BaseInitActivity;
import com.hyphenate.chatdemo.section.login.viewmodels.SplashViewModel;
import com.hyphenate.util.EMLog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class SplashActivity extends BaseInitActivity {
    /**
     * Skip button: the countdown rewrites its label each second, and a click ends the timing
     * animation early.
     */
    private SleTextButton btn_skip;

    /**
     * Started in initData; it updates the skip label and, when it finishes, pauses the video and
     * cancels the timing animation.
     */
    private CountDownTimer countDownTimer;

    /**
     * Splash video player; onPause, onResume and onDestroy pause, resume and release it.
     */
    private VideoView videoView;

    /**
     * Shows the stored image in image mode and is faded in as a fallback when video playback
     * reports an error; it is hidden once the video starts playing.
     */
    private ImageView ivSplash;

    private ImageView ivProduct;

    /**
     * Full-screen click area; it opens the stored splash link only when that link is non-empty.
     */
    private View vClick;

    /**
     * Stays 0 until the user agrees to the agreements, then 1 is stored under "is_first_open"; 0
     * picks the 200 ms timer and the agreement dialog.
     */
    private int isFirstOpen = 0;
    /**
     * Supplies the emulator-blocking switch request and the login result LiveData used by
     * loginSDK.
     */
    private SplashViewModel model;

    @Override
    protected void initSystemFit() {
        setFitSystemForTheme(false, R.color.transparent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The views bound here are used by initData and the lifecycle callbacks below, so the
        // binding has to happen before them.
        super.initView(savedInstanceState);

        btn_skip = (SleTextButton) findViewById(R.id.btn_skip);
        ivSplash = (ImageView) findViewById(R.id.iv_splash);
        videoView = (VideoView) findViewById(R.id.player);
        ivProduct = (ImageView) findViewById(R.id.iv_product);
        vClick = findViewById(R.id.vClick);

    }

    @Override
    protected void initData() {
        super.initData();

        //判断当前是否为第一次登录,0默认 1 已经点击过同意隐私协议
        isFirstOpen = MMKV.defaultMMKV().decodeInt("is_first_open", 0);//0默认 1 已经点击过同意隐私协议

        // Scoped to this activity, so the same SplashViewModel instance is returned after a
        // configuration change.
        model = new ViewModelProvider(this).get(SplashViewModel.class);

        // 检测模拟器环境
        model.request(emulatorBlockSwitch -> {
            // Both conditions must hold: a switch value other than 1 never blocks, even on an
            // emulator. Posting to the UI thread keeps the dialog on the main thread whichever
            // thread the callback runs on.
            if(emulatorBlockSwitch == 1 && DeviceEnvUtils.isEmulator()) {
                // 显示提示并退出应用
                runOnUiThread(() -> {
                    showEmulatorBlockedDialog();
                });
            }
        });

        // Splash settings read with defaults; only a stored value of 1 here shows any image or
        // video, and with the defaults nothing is shown.
        int splashIsShow = MMKV.defaultMMKV().decodeInt("splash_is_show", 0);
        //splashShowType 2 图片，其他 视频
        int splashShowType = MMKV.defaultMMKV().decodeInt("splash_show_type", 0);
        int splashShowMinSecond = MMKV.defaultMMKV().decodeInt("splash_show_min_second", 0);
        String splashShowImage = MMKV.defaultMMKV().decodeString("splash_show_images", "");
        String splashShowVideoPath = MMKV.defaultMMKV().decodeString("splash_show_video_path", "");
        String str_splash_url = MMKV.defaultMMKV().decodeString("str_splash_url", "");

        // Tries an external ACTION_VIEW first; if startActivity throws, for example because no app
        // handles the URI, the link opens in the in-app WebViewActivity instead.
        vClick.setOnClickListener(view -> {
            if(str_splash_url != null && !str_splash_url.isEmpty()) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW , Uri.parse(str_splash_url));
                    startActivity(intent);
                } catch (Exception e) {
                    WebViewActivity.loadUrl(mContext, str_splash_url, "");
                }
            }
        });


        // A stored 0 (also the default) becomes 5, so both the timer and the countdown last 5000
        // ms; a stored 3 gives 3000 ms.
        if(splashShowMinSecond == 0) splashShowMinSecond = 5;
        //渐变动画，时长为开屏展示秒数
        AlphaAnimation animation = new AlphaAnimation(0.0f, 0.0f);
        // The alpha goes from 0 to 0, so the target view stays transparent; the animation only
        // serves as a timer whose end event drives the next step.
        animation.setDuration(splashShowMinSecond * 1000L);

        // On first open only the timer is shortened, to 200 ms; the countdown below still runs for
        // the full seconds and keeps updating the skip label while the dialog is up.
        if (isFirstOpen == 0) animation.setDuration(200);//首次打开时缩短时长，尽快显示协议弹窗

        // Animation.cancel() reports the end to this listener only if the animation started and
        // has not ended, so a skip click or countdown finish after the natural end does not run
        // onAnimationEnd a second time.
        animation.setAnimationListener(new Animation.AnimationListener() {
            /**
             * 动画结束时进入初始化，首次打开则先显示协议弹窗
             */
            @Override
            public void onAnimationEnd(Animation anim) {
                // A stored flag of 1 skips the dialog; initialization then runs straight from the
                // animation end.
                if (isFirstOpen != 0) {
                    initialization();
                } else {
                    DialogCommonBean dialogBean = new DialogCommonBean();
                    dialogBean.setBtnTextL("不同意");
                    dialogBean.setBtnTextR("同意");
                    dialogBean.setTextAlignType("left");
                    // Dialog result codes: 0 closes every activity, 1 records consent and
                    // continues, and 3, 4 and 5 open web pages. Any other code does nothing and
                    // leaves the dialog showing.
                    BottomDialogAgreement dialog = new BottomDialogAgreement(mContext, "请确认隐私协议和服务协议", "", dialogBean, new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer i) {
                            if (i == 0) { //取消
                                ActivityUtils.finishAllActivities(true);
                            } else if (i == 1) { //同意
                                //保存点击过同意隐私协议
                                MMKV.defaultMMKV().encode("is_first_open", 1);
                                // Both consent flags are stored before MyApplication.initApp, and
                                // initApp runs before initialization, so the app-level setup comes
                                // ahead of the chat, X5 and statistics steps.
                                MMKV.defaultMMKV().encode("agree_use_the_app", true);
                                //初始化
                                MyApplication.getInstance().initApp();

                                //加载数据
                                initialization();
                            } else if (i == 3) {//打开用户协议
                                // The page URL is the ApiService web page base plus a key query,
                                // e.g. base + "?key=useragreement"; the dialog stays open behind
                                // the page.
                                WebViewActivity.loadUrl(mContext, new ApiService().getWeb_page() + "?key=useragreement", "用户协议");
                            } else if (i == 4) {//打开隐私政策
                                WebViewActivity.loadUrl(mContext, new ApiService().getWeb_page() + "?key=privacypolicy", "隐私政策");
                            } else if (i == 5) {//权限申请与使用情况说明
                                WebViewActivity.loadUrl(mContext, new ApiService().getWeb_page() + "?key=permission", "权限申请与使用情况说明");
                            }
                            // Function1 must return a Kotlin Unit, and from Java null is returned
                            // for it.
                            return null;
                        }
                    });
                    // Not cancellable, so back presses cannot dismiss it and the user must agree
                    // or disagree to leave it.
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }

            /**
             * 动画重复播放时调用
             */
            @Override
            public void onAnimationRepeat(Animation anim) {
                // Only logs: no repeat count is set on the animation.
                LogUtils.eTag("orange", "onAnimationRepeat: " + anim.getDuration());
            }

            /**
             * 动画开始时调用
             */
            @Override
            public void onAnimationStart(Animation anim) {
            }
        });

        if(splashIsShow == 1) {
            if(splashShowType == 2) {
                //展示图片
                ImageLoader.loadImage(this, ivSplash, splashShowImage);
                new VisibleAnimationUtil().alphaAnimation(ivSplash, 1000);
                videoView.setVisibility(View.GONE);
            }else{
                //展示视频
                playVideoView("file://" + splashShowVideoPath);
            }
        }

        //添加计时器，显示跳过秒数
        countDownTimer =new CountDownTimer(splashShowMinSecond * 1000L, 1000) {
            // Integer division truncates, so about 3500 ms left shows 跳过3; at 1000 ms or less only
            // 跳过 is shown.
            public void onTick(long millisUntilFinished) {
                if(millisUntilFinished > 1000) {
                    btn_skip.setText(String.format("跳过%d", millisUntilFinished / 1000));
                }else{
                    btn_skip.setText("跳过");
                }
            }
            public void onFinish() {
                // On later launches this ends the timer if it is still running; on first open the
                // timer already ended after 200 ms, so only the video pause has an effect.
                videoView.pause();
                animation.cancel();
            }
        }.start();
        //跳过 关闭动画
        btn_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the timing early, which triggers onAnimationEnd. On first open the timer
                // ended long before, so the click has no effect.
                animation.cancel();
            }
        });


        //获取到id为view的控件。
        View textView = findViewById(R.id.view);
        //开始动画
        textView.startAnimation(animation);
    }


    /**
     * Entered from the animation end or from the consent callback. Roaming, X5 and statistics are
     * started before handleData; the navigation that handleData triggers finishes this screen.
     */
    private void initialization() {
        //环信初始化
        initHxSettings();

        //x5内核初始化
        initX5();

        //处理数据
        handleData();

        //百度统计
        StatService.start(this);
    }

    /**
     * Sets message roaming on the chat helper's model before any login result is handled.
     */
    private void initHxSettings() {
        //开启消息漫游
        DemoHelper.getInstance().getModel().setMsgRoaming(true);
    }

    private void handleData() {
        // Teenager mode ends the splash right away and skips login, so no fingerprint or pattern
        // check runs on that path.
        if (MyApplication.getInstance().getTeenagersModeStatus()) {
            //青少年模式
            ActivityUtils.startActivity(TeenagersActivity.class);
            finish();
        } else {
            //登入sdk
            loginSDK();
        }
    }

    /**
     * Login results arrive through the view model's LiveData, observed with this activity as
     * lifecycle owner. Each new value runs the routing below again.
     */
    private void loginSDK() {
        model.getLoginData().observe(this, response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>(true) {

                @Override
                public void onSuccess(Boolean data) {
                    // Fingerprint lock takes priority over the pattern lock. A supported device
                    // starts the fingerprint prompt; the other statuses show dialogs that may fall
                    // back to the pattern lock or log out.
                    if (MyApplication.getInstance().getZhiWenLockStatus()) {
                        switch (FingerManager.checkSupport(SplashActivity.this)) {
                            case SUPPORT: // 设备支持指纹
                                // The result callbacks below decide navigation. A success, and a
                                // pattern-lock fallback, each finish this screen; an error without
                                // the pattern lock and a cancel without the pattern lock exit the
                                // app.
                                FingerManager manager = FingerManager.build() // 创建指纹配置
                                        .setApplication(SplashActivity.this.getApplication())
                                        .setTitle("指纹验证") // 指纹图标左侧的标题
                                        .setDes("请按下指纹") // 指纹图标下的描述文字
                                        .setNegativeText("取消") // 取消按钮文字
                                        .setFingerCheckCallback(new SimpleFingerCheckCallback() {
                                            @Override
                                            public void onSucceed() {
                                                //指纹识别正确
                                                ActivityUtils.startActivity(MainActivity.class);
                                                finish();
                                            }

                                            @Override
                                            public void onError(String errorMsg) {
                                                // With the pattern lock on, the error dialog offers
                                                // both exit and the pattern screen; without it, exit
                                                // is the only choice.
                                                if (MyApplication.getInstance().getPatternLockStatus()) {
                                                    MessageDialog.show("指纹解锁失败", errorMsg)
                                                            .setCancelable(false)
                                                            .setOkButton("退出", (baseDialog, v) -> {
                                                                AppUtils.exitApp();
                                                                return false;
                                                            })
                                                            .setCancelButton("手势密码登录", (baseDialog, v) -> {
                                                                //进入手势页面
                                                                Intent intent = new Intent(SplashActivity.this, PatternSettingActivity.class);
                                                                intent.putExtra("type", 1);
                                                                ActivityUtils.startActivity(intent);
                                                                finish();
                                                                return false;
                                                            });
                                                } else {
                                                    MessageDialog.show("指纹解锁失败", errorMsg)
                                                            .setCancelable(false)
                                                            .setOkButton("退出", new OnDialogButtonClickListener<MessageDialog>() {
                                                                @Override
                                                                public boolean onClick(MessageDialog baseDialog, View v) {
                                                                    AppUtils.exitApp();
                                                                    return false;
                                                                }
                                                            });
                                                }
                                            }

                                            @Override
                                            public void onCancel() {
                                                // A cancel never retries the fingerprint: it moves
                                                // to the pattern screen when that lock is on and
                                                // otherwise exits the app.
                                                if (MyApplication.getInstance().getPatternLockStatus()) {
                                                    ToastUtils.showShort("您取消了指纹识别，将使用手势密码登录");
                                                    //进入手势页面
                                                    Intent intent = new Intent(SplashActivity.this, PatternSettingActivity.class);
                                                    intent.putExtra("type", 1);
                                                    ActivityUtils.startActivity(intent);
                                                    finish();
                                                } else {
                                                    ToastUtils.showShort("您取消了识别");
                                                    AppUtils.exitApp();
                                                }
                                            }
                                        }) // 指纹识别结果回调
                                        .setFingerChangeCallback(new AonFingerChangeCallback() {
                                            @Override
                                            protected void onFingerDataChange() {
                                                // The fingerprint lock flag is cleared before the
                                                // dialog appears, so it is off even if the app is
                                                // closed without pressing the button. The button
                                                // stores the new fingerprint data, then logs out.
                                                MyApplication.getInstance().setZhiWenLockStatus(false);
                                                MessageDialog.show("指纹解锁失败", "指纹数据发生了变化，请重新登录")
                                                        .setCancelable(false)
                                                        .setOkButton("重新登录", new OnDialogButtonClickListener<MessageDialog>() {
                                                            @Override
                                                            public boolean onClick(MessageDialog baseDialog, View v) {
                                                                FingerManager.updateFingerData(SplashActivity.this); // 更新指纹数据
                                                                MyApplication.getInstance().logout();
                                                                return false;
                                                            }
                                                        });
                                            }
                                        })
                                        .create();

                                // Shows the prompt; from here on only the callbacks above move the
                                // flow forward.
                                manager.startListener(SplashActivity.this); // 开启指纹识别监听
                                break;
                            // The fingerprint lock is turned off for a device without fingerprint
                            // hardware, and the only way forward is logging out.
                            case DEVICE_UNSUPPORTED:
                                // 设备不支持指纹解锁
                                MyApplication.getInstance().setZhiWenLockStatus(false);
                                MessageDialog.show("指纹解锁失败", "您的设备不支持指纹")
                                        .setCancelable(false)
                                        .setOkButton("重新登录", new OnDialogButtonClickListener<MessageDialog>() {
                                            @Override
                                            public boolean onClick(MessageDialog baseDialog, View v) {
                                                MyApplication.getInstance().logout();
                                                return false;
                                            }
                                        });
                                break;
                            // Same structure as the error case: with the pattern lock on, the user
                            // may choose the pattern screen instead of logging out. Either logout
                            // button clears the fingerprint flag first.
                            case SUPPORT_WITHOUT_DATA:
                                // 设备支持指纹，但系统未录入指纹数据
                                if (MyApplication.getInstance().getPatternLockStatus()) {
                                    MessageDialog.show("指纹解锁失败", "系统未录入指纹")
                                            .setCancelable(false)
                                            .setOkButton("重新登录", (baseDialog, v) -> {
                                                MyApplication.getInstance().setZhiWenLockStatus(false);
                                                MyApplication.getInstance().logout();
                                                return false;
                                            })
                                            .setCancelButton("手势密码登录", (baseDialog, v) -> {
                                                //进入手势页面
                                                Intent intent = new Intent(SplashActivity.this, PatternSettingActivity.class);
                                                intent.putExtra("type", 1);
                                                ActivityUtils.startActivity(intent);
                                                finish();
                                                return false;
                                            });
                                } else {
                                    MessageDialog.show("指纹解锁失败", "系统未录入指纹，请重新登录")
                                            .setCancelable(false)
                                            .setOkButton("重新登录", new OnDialogButtonClickListener<MessageDialog>() {
                                                @Override
                                                public boolean onClick(MessageDialog baseDialog, View v) {
                                                    MyApplication.getInstance().setZhiWenLockStatus(false);
                                                    MyApplication.getInstance().logout();
                                                    return false;
                                                }
                                            });
                                }
                                break;
                            // Any other support status shows nothing and navigates nowhere, so the
                            // splash stays on screen.
                            default:
                        }
                    } else if (MyApplication.getInstance().getPatternLockStatus()) {
                        //进入手势页面
                        Intent intent = new Intent(SplashActivity.this, PatternSettingActivity.class);
                        intent.putExtra("type", 1);
                        ActivityUtils.startActivity(intent);
                        finish();
                    } else {
                        // With neither lock enabled, a successful login goes straight to the main
                        // screen.
                        ActivityUtils.startActivity(MainActivity.class);
                        finish();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    // Any login failure opens the login screen after logging the response message.
                    super.onError(code, msg);
                    EMLog.i("TAG", "error message = " + response.getMessage());
                    ActivityUtils.startActivity(LoginActivity.class);
                    finish();
                }
            });
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.demo_splash_activity;
    }

    @Override
    public void finish() {
        // Every finish call in this class goes through here: the keyboard is hidden and the exit
        // uses a fade-out with no enter animation.
        super.finish();
        KeyboardUtils.hideSoftInput(this);
        overridePendingTransition(0, R.anim.abc_fade_out);
    }

    private void initX5() {
        // Both callbacks are empty, so nothing here waits for or reacts to the X5 core being
        // ready.
        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
            }
        });
    }

    private void showEmulatorBlockedDialog() {
        // Not cancellable and offers only an exit button, so an emulator cannot get past the
        // splash.
        MessageDialog.show("访问受限", "检测到当前设备为虚拟机环境，请使用真机运行应用")
            .setCancelable(false)
            .setOkButton("退出", (baseDialog, v) -> {
                com.blankj.utilcode.util.AppUtils.exitApp();
                return false;
            });
    }

    private void playVideoView(String videoUrl) {
        // The player is given the URL, started, and then given the state listener; the listener's
        // cases below are the only things that switch between image and video.
        videoView.setScreenScaleType(5);
        videoView.setUrl(videoUrl);
        videoView.start();
        videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    case -1:
                        //播放错误
                        new VisibleAnimationUtil().alphaAnimation(ivSplash, 1000);
                        videoView.setVisibility(View.GONE);
                        break;
                    case 3:
                        //开始播放中
                        if (videoView.getVisibility() != View.VISIBLE) {
                            ivSplash.setVisibility(View.GONE);
                            new VisibleAnimationUtil().alphaAnimation(videoView, 1500);
                        }
                        break;
                    case 5:
                        //播放完成，重新播放
                        videoView.start();
                        break;
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the video stops while the screen is hidden.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy.
        videoView.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back does not just close this screen: after the default handling finishes it, the whole
        // app exits.
        AppUtils.exitApp();
    }

}
