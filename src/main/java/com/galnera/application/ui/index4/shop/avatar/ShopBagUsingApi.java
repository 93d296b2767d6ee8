/*
 * Queries by uid and type and describes the result as Bean. type starts at 2 and can be changed
 * with setType.
 */
package com.galnera.application.ui.index4.shop.avatar;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

public final class ShopBagUsingApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/Userdecorate/get_user_onetype_decorate";
    }

    private String uid;

    private int type = 2;


    public ShopBagUsingApi setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public ShopBagUsingApi setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Bean repeats most fields of ShopBagApi.Bean, but stores end_time as an int instead of a
     * String and has no decorate_id or number. Lombok builds its accessors.
     */
    @Getter
    @Setter
    public static final class Bean implements Serializable {

        private int id;

        private int is_using;

        private int end_time;

        private String name;

        private String base_image;

        private String play_image;

        private String android_image;

        private Boolean checked;//是否选中


    }

}
