// Stand-in of WeChatHelper's user bean (library not served; never delivered here).
package com.kongqw.wechathelper.net.response;

public class WeChatUserInfo {
    private String openid;

    public String getOpenid() { return openid; }
}
