/*
 * A plain data holder whose accessors, equals, hashCode and toString come from Lombok's @Data, so
 * renaming a field renames its getter and setter too. It and every nested bean are Serializable,
 * so the whole object graph can be written into Intents and Bundles. A nested type without
 * Serializable would make serialization fail at run time.
 */
package com.galnera.application.ui.main;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A user as the server sends it: the signed-in user (stored as JSON in MMKV "userinfo") or
 * another user's profile. Flags are 0/1 ints; times are unix seconds.
 */
@Data
public class UserBean implements Serializable {
    /**
     * Field names match the JSON keys, snake_case included, so renaming a field stops that value
     * from being parsed.
     */
    private String id;
    private String token;
    private String username;
    private String nickname;
    private String avatar;
    private String mobile;
    private String fullmobile;
    private String code;
    private String introcode;
    private String truename;
    private int gender;
    private int age;
    private String birthday;
    private String attribute;
    private String height;
    private String weight;
    private String shoesize;
    private String cityname;
    private String distance;
    private String bio;
    private List<TagBean> tag;
    private String photo_images;
    /** SVGA address of the avatar frame in use. */
    private String userheader;
    private int is_register;
    private int setpassword;
    private int hide_is_finishinfo;
    private int idcard_status;
    private int is_openid;
    /**
     * This is_vip and WalletBean.is_vip are separate fields. Nothing in this class keeps them
     * equal.
     */
    private int is_vip;
    private int is_follow;
    private int is_fans;
    private int is_friend;
    private int is_black;
    private int im_auth_limit;
    /** 2 = muted until jinyantime, 3 = banned. */
    private int jinyantype;
    private String jinyantime;
    private int fans_num;
    private int follow_num;
    private int look_num;
    private int visit_num;
    /**
     * Nested objects stay null when the JSON leaves them out, so wallet, power and active_info
     * need null checks.
     */
    private WalletBean wallet;
    private PowerBean power;
    private ActiveInfoBean active_info;
    private String greet_text;
    private String greet_voice;

    @Data
    public static class TagBean implements Serializable {
        private int id;
        private String name;
        private String color;
    }

    @Data
    public static class WalletBean implements Serializable {
        private int gold;
        private String money;
        private int is_vip;
        private String vip_endtime;
    }

    /** Privacy switches. */
    @Data
    public static class PowerBean implements Serializable {
        private int yinsi;
        private int yinshen;
        private int wuhen;
    }

    @Data
    public static class ActiveInfoBean implements Serializable {
        private int is_active;
        private String active_text;
    }
}
