/*
 * Application subclass that sets up the HTTP client on every start and, only once a stored consent
 * flag is true, starts the map, login, crash, video, analytics and router SDKs and tracks
 * foreground/background changes. It also serves as a small key-value facade: session token, user
 * id, user JSON, lock flags, teenager mode and sign time are read and written through MMKV
 * (SPUtils for sign time), so other code reaches session state through the shared instance.
 * onCreate stores this object before running any setup. logout wipes the session keys, re-saves a
 * few kept values, closes every activity and opens the login screen.
 */
package com.galnera.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;
import com.galnera.application.ui.index4.login.LoginActivity;
import com.galnera.application.ui.index4.login.QuickLoginUiConfig;
import com.galnera.application.ui.main.UserBean;
import com.galnera.application.utils.baidu.LocationService;
import com.galnera.mylibrary.net.model.RequestHandler;
import com.galnera.mylibrary.net.server.ReleaseServer;
import com.galnera.router.TUIUtils;
import com.galnera.tken.R;
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus;
import com.netease.nis.quicklogin.QuickLogin;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class MyApplication extends MyApplicationKotlin {

    /**
     * Set by onCreate; after that it points to the application object the system created.
     */
    public static MyApplication instance;
    public QuickLogin quickLogin ;
    public LocationService locationService;
    public Vibrator mVibrator;

    /**
     * Synchronized so two threads calling at once see a single object; once onCreate has run, the
     * null branch is never taken.
     */
    public static synchronized MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls so anything they trigger that calls getInstance sees this
        // object.
        instance = this;

        // Runs without checking consent, so the network layer is configured even before the user
        // has agreed.
        initEasyHttp();

        initApp();
    }

    public void initApp( ) {
        // Defaults to false, so on a fresh install none of the SDKs below start; initApp is public
        // so it can be called again once the flag is stored, and logout writes it back as true.
        if (MMKV.defaultMMKV().decodeBool("agree_use_the_app", false)){
            initZhiWen();
            initDialogX();
            initBaiduMap();
            initQuickLogin();
            initWeChatClient();
            initSVGACache();
            initBugly();
            initVideoPlayer();
            ToastUtils.getDefaultMaker()
                    .setGravity(Gravity.CENTER, 0, 0);
            // A failure applying the toast background is swallowed so the rest of initApp still
            // runs.
            try {
                ToastUtils.getDefaultMaker().setBgResource(R.drawable.bg_poptip_toast);
            } catch (Exception e) { }
            TUIUtils.initTUIRouter(getApplicationContext());

            // Posts true or false to the "user_online_status" channel; postValue hands the value
            // to observers on the main thread.
            AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
                @Override
                public void onForeground(Activity activity) {
                    //app运行在前台
                    Log.e("orange", "APP 前台");
                    LiveDataBus.get().with("user_online_status").postValue(true);
                }

                @Override
                public void onBackground(Activity activity) {
                    //app切换到后台
                    Log.e("orange", "APP 切换到后台");
                    LiveDataBus.get().with("user_online_status").postValue(false);
                }
            });

            // Authorization is granted before init so the statistics SDK starts already allowed to
            // collect.
            StatService.setAuthorizedState(getApplicationContext(), true);
            StatService.init(getApplicationContext(), "YOUR_BAIDU_STAT_APP_KEY", "normal app");
        }
    }

    private void initVideoPlayer(){
        VideoViewConfig videoViewConfig = VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .build();
        VideoViewManager.setConfig(videoViewConfig);
    }

    private void initBugly() {
        // The last argument turns the crash reporter's debug mode off.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }


    private void initZhiWen() {
    }

    private void initQuickLogin() {
        quickLogin = QuickLogin.getInstance(getApplicationContext(),"YOUR_QUICKLOGIN_BUSINESS_ID");
        quickLogin.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(getApplicationContext()));
        quickLogin.setDebugMode(false);
    }

    /**
     * The token common parameter is read once here; a value saved later through setToken is not
     * picked up by this configuration, and before login it is an empty string.
     */
    private void initEasyHttp() {

        ReleaseServer server;
        server = new ReleaseServer();
        EasyConfig.with(new OkHttpClient.Builder()
                        .build())
                // 是否打印日志
                .setLogEnabled(false)
                // 设置服务器配置
                .setServer(server)
                // 设置请求处理策略
                .setHandler(new RequestHandler(this))
                // 设置请求拦截器，添加时间戳请求头
                .setInterceptor(new IRequestInterceptor(){
                    @Override
                    public void interceptArguments(HttpRequest<?> httpRequest, HttpParams httpParams, HttpHeaders httpHeaders) {
                        // The interceptor runs for each request, so every call carries its own
                        // current time in milliseconds.
                        httpHeaders.put("timestamp", String.valueOf(System.currentTimeMillis()));
                    }
                })
                // 设置请求重试次数
                .setRetryCount(1)
                //设置请求重试时间
                .setRetryTime(2000)
                //设置公共参数
                .addParam("token",getToken())
                // 启用配置
                .into();
    }

    private void initBaiduMap() {
        // Privacy consent is set before initialize, because the map SDK checks it during
        // initialization.
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        SDKInitializer.initialize(getApplicationContext());
        //使用BD09LL坐标
        SDKInitializer.setCoordType(CoordType.BD09LL);
        // locationService and mVibrator stay null unless the consent branch of initApp has run.
        locationService = new LocationService(getApplicationContext());
        mVibrator =(Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /********************************************

     用户信息

     **********************************************/

    private BDLocation myLocation;

    /**
     * Held only in memory: null until setMyLocation is called and lost when the process ends.
     */
    public BDLocation getMyLocation() {
        return myLocation;
    }

    public void setMyLocation(BDLocation myLocation) {
        this.myLocation = myLocation;
    }

    /**
     * Never returns null: a missing or empty "userinfo" string, or JSON that parses to null,
     * yields an empty UserBean.
     */
    public UserBean getUser_2 (){
        String json = MMKV.defaultMMKV().decodeString("userinfo");
        if (TextUtils.isEmpty(json)){
            return new UserBean();
        }

        UserBean user = JSON.parseObject(json, UserBean.class);

        return user == null ? new UserBean() : user;
    }

    /**
     * "is_vip" is stored as true only when the wallet's is_vip is 1; with a null user or wallet it
     * keeps its old value, and any exception there is logged so the user JSON is still saved.
     */
    public void setUser(UserBean user) {
        try {
            if (user!=null && user.getWallet()!=null)
                MMKV.defaultMMKV().encode("is_vip",user.getWallet().getIs_vip() == 1);
        }catch(Exception e){e.printStackTrace();}
        String info = JSON.toJSONString(user);
        MMKV.defaultMMKV().encode("userinfo",info);
    }

    public String getToken (){
        // With no stored token the default gives "", which hasToken treats as logged out.
        return "" + MMKV.defaultMMKV().decodeString("token","");
    }

    public void setToken(String token) {
        MMKV.defaultMMKV().encode("token",token);
    }

    public boolean hasToken() {
        return !StringUtils.isEmpty(getToken());
    }

    public String getUserId_2 (){
        return MMKV.defaultMMKV().decodeString("user_id","");
    }

    public void setUserId(String userId) {
        MMKV.defaultMMKV().encode("user_id",userId);
    }

    public boolean getPatternLockStatus() {
        return MMKV.defaultMMKV().decodeBool("pattern_lock_status",false);
    }

    public boolean setPatternLockStatus(boolean status) {
        return  MMKV.defaultMMKV().encode("pattern_lock_status",status);
    }

    public boolean getZhiWenLockStatus() {
        return MMKV.defaultMMKV().decodeBool("zhi_wen_lock_status",false);
    }

    public boolean setZhiWenLockStatus(boolean zhiWenLockStatus) {
        return  MMKV.defaultMMKV().encode("zhi_wen_lock_status",zhiWenLockStatus);
    }

    public boolean getTeenagersModeStatus() {
        return MMKV.defaultMMKV().decodeBool("teenagers_mode_status",false);
    }

    public void setTeenagersPwd(String pwd) {
        MMKV.defaultMMKV().encode("teenagers_pwd",pwd);
    }

    /**
     * Compares without failing on null; when no password was ever set, an empty input matches the
     * "" default.
     */
    public boolean checkTeenagersPwd(String pwdInput) {
        String teenagers_pwd = MMKV.defaultMMKV().decodeString("teenagers_pwd","");
        return StringUtils.equals(pwdInput,teenagers_pwd);
    }

    public void setTeenagersModeStatus(boolean teenagersModeStatus) {
        MMKV.defaultMMKV().encode("teenagers_mode_status",teenagersModeStatus);
    }

    /**
     * The key is prefixed with the user id, so each account keeps its own flag, e.g. id "42" gives
     * "42daily_dialog_is_show"; it defaults to true.
     */
    public boolean getIsDailyDialogShow() {
        return MMKV.defaultMMKV().decodeBool(getUserId_2() + "daily_dialog_is_show",true);
    }

    public boolean setIsDailyDialogShow(boolean isDailyDialogShow) {
        return  MMKV.defaultMMKV().encode(getUserId_2()+ "daily_dialog_is_show",isDailyDialogShow);
    }

    /**
     * The mobile number is read before anything is cleared and written back at the end, so it
     * survives logout while the token, user id and user JSON are reset.
     */
    public void logout() {
        String mobile = MMKV.defaultMMKV().decodeString("mobile","");
        setToken("");
        setUserId("");
        setUser(new UserBean());
        MMKV.defaultMMKV().encode("is_first_open", 1);
        // Consent is set to true so the next start still runs the full initApp path.
        MMKV.defaultMMKV().encode("agree_use_the_app", true);
        MMKV.defaultMMKV().encode("mobile", mobile);
        ActivityUtils.finishAllActivities(true);
        Intent intent = new Intent(this, LoginActivity.class);
        // The application context is not an Activity, so a new task is needed to start the login
        // screen from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tells the login screen it was opened by a logout.
        intent.putExtra("LOGOUT", true);
        startActivity(intent);
    }

    public String getSignTime() {
        // Stored in SPUtils rather than MMKV, under a per-user key, e.g. user id 7 gives
        // "user7SignTime"; with no stored value a fixed timestamp string in the same format is
        // returned.
        return SPUtils.getInstance().getString("user"+getUser_2().getId() +"SignTime","2023-01-01 08:00:00");
    }

    public void setSignTime() {
        // Written in the same "yyyy-MM-dd HH:mm:ss" pattern as the getSignTime default, so readers
        // can parse both the same way.
        SPUtils.getInstance().put("user"+getUser_2().getId() +"SignTime", TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")));
    }

    public String getPreRegisterCode() {
        return MMKV.defaultMMKV().decodeString("pre_register_code","");
    }

    public void setPreRegisterCode(String code) {
        MMKV.defaultMMKV().encode("pre_register_code",code);
    }


}
