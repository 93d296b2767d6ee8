/*
 * Binds a WeChat openid to the account. setWechatOpenid fills wechat_openid, the only parameter,
 * and returns this so the call can be chained.
 */
package com.galnera.application.ui.index4.setting.accountsecurity;

import com.hjq.http.config.IRequestApi;

public final class WxBindApi implements IRequestApi {


    //wechat_openid 微信openid

    @Override
    public String getApi() {
        return "api/user/bindopenid";
    }

    private String wechat_openid;

    public WxBindApi setWechatOpenid(final String wechat_openid) {
        this.wechat_openid = wechat_openid;
        return this;
    }
}
