/*
 * Describes the request that cancels a relationship, which is identified by relation_id together
 * with id. Each setter returns this, so both values can be chained before sending.
 */
package com.galnera.application.ui.index4.personalcenter.relationship;

import com.hjq.http.config.IRequestApi;

public final class CancelRelationshipApi implements IRequestApi {


    //relation_id 关系ID

    //id 当前用户关系表自增ID

    @Override
    public String getApi() {
        return "api/relation/cancel";
    }

    private String relation_id;

    private String id;

    public CancelRelationshipApi setRelation_id(final String relation_id) {
        this.relation_id = relation_id;
        return this;
    }

    public CancelRelationshipApi setId(final String id) {
        this.id = id;
        return this;
    }
}
