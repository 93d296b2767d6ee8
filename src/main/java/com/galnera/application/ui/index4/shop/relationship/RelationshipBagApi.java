/*
 * Paged request for api/relation/my_decorate_list; setParameters only sets the page, and listrow
 * stays 10 because it has no setter.
 */
package com.galnera.application.ui.index4.shop.relationship;

import com.hjq.http.config.IRequestApi;

public final class RelationshipBagApi implements IRequestApi {
    private int listrow = 10;
    private int page;

    public RelationshipBagApi setParameters(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String getApi() {
        return "api/relation/my_decorate_list";
    }
}
