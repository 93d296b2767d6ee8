/*
 * Paged request sending page, listrow and type. Bean is Serializable, so an item can be put into
 * an Intent extra or a Bundle.
 */
package com.galnera.application.ui.index4.shop.avatar;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/** Avatar frames on sale, ten a page. */
public final class ShopListApi implements IRequestApi {
    private int page;
    private int listrow = 10;
    /**
     * Fixed, with no setter to change it.
     */
    private int type = 2;

    public ShopListApi setParameters(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "api/Userdecorate/decorate_list";
    }

    /** A shop item (frame, relationship card or league item); price in gold, days null or "" = permanent. */
    public static class Bean implements Serializable {
        public int id;
        public String name;
        public String base_image;
        public String play_image;
        public String price;
        public String days;
        /**
         * A public field with an accessor pair as well, so it can be set either way.
         */
        public boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
