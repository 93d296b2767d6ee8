// Stand-in of WeChatHelper's access-token bean (library not served; never delivered here).
package com.kongqw.wechathelper.net.response;

public class AccessTokenInfo { }
