// Stand-in of EaseIMKit (not served: runs on the native IM SDK): a chat user.
package com.hyphenate.easeui.domain;

import java.io.Serializable;

public class EaseUser implements Serializable {
    private String username;
    private String nickname;
    private String avatar;
    private int contact;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContact(int contact) {
        this.contact = contact;
    }
}
