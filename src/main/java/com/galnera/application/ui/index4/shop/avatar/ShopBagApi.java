/*
 * Requests one page of a list filtered by type and describes each returned item as Bean. type
 * starts at 2 and listrow at 10, while page stays 0 until setParameters sets it.
 */
package com.galnera.application.ui.index4.shop.avatar;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

public final class ShopBagApi implements IRequestApi {

    private int type = 2;

    @Override
    public String getApi() {
        return "api/Userdecorate/my_decorate_list";
    }

    private int page;

    //页码

    private int listrow = 10;


    public ShopBagApi setType(int type) {
        this.type = type;
        return this;
    }

    public ShopBagApi setParameters(int page) {
        this.page = page;
        return this;
    }


    /**
     * Lombok generates a getter and setter for every field. checked is a Boolean, so it can be
     * null where no value was set, unlike the int fields, which default to 0.
     */
    @Getter
    @Setter
    public static final class Bean implements Serializable {

        private int id;

        private int is_using;

        private String end_time;

        private String name;

        private String base_image;

        private String play_image;

        private String android_image;

        private Boolean checked;//是否选中


        private int decorate_id;

        private String number;
    }

}
