/*
 * Paged request for api/relation/decorate_list plus a nested Bean that pairs a relation string
 * with a list of ShopListApi.Bean entries. setParameters sets only the page, and listrow stays at
 * 10.
 */
package com.galnera.application.ui.index4.shop.relationship;

import com.hjq.http.config.IRequestApi;
import com.galnera.application.ui.index4.shop.avatar.ShopListApi;

import java.io.Serializable;
import java.util.List;

public final class RelationshipListApi implements IRequestApi {

    private int listrow = 10;
    private int page;

    public RelationshipListApi setParameters(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "api/relation/decorate_list";
    }


    /**
     * Holder for one relation group; getList hands back the stored reference itself, so changes
     * made to the returned list show up in the Bean.
     */
    public static final class Bean implements Serializable {



        private String relation;
        private List<ShopListApi.Bean> list;

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public List<ShopListApi.Bean> getList() {
            return list;
        }

        public void setList(List<ShopListApi.Bean> list) {
            this.list = list;
        }
    }
}
