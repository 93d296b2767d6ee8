// Stand-in of the Easemob IM SDK (not served: native code and a server): user profile attribute names.
package com.hyphenate.chat;

public class EMUserInfo {
    public enum EMUserInfoType { NICKNAME, AVATAR_URL, EMAIL, PHONE, GENDER, SIGN, BIRTH, EXT }
}
