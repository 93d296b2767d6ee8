// Stand-in of WeChatHelper's share targets (library not served).
package com.kongqw.wechathelper.enums;

public enum Scene { Session, Timeline }
