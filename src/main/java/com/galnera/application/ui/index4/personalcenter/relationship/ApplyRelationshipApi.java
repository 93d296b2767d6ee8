/*
 * Describes the request that adds a relationship. getApi supplies the endpoint path, and the two
 * chained setters fill relation_id and to_uid before the request is sent.
 */
package com.galnera.application.ui.index4.personalcenter.relationship;

import com.hjq.http.config.IRequestApi;

public final class ApplyRelationshipApi implements IRequestApi {


    //relation_id 关系ID

    //to_uid 被操作用户ID

    @Override
    public String getApi() {
        return "api/relation/addone";
    }

    private String relation_id;

    private String to_uid;

    public ApplyRelationshipApi setRelation_id(final String relation_id) {
        this.relation_id = relation_id;
        return this;
    }

    public ApplyRelationshipApi setTo_uid(final String to_uid) {
        this.to_uid = to_uid;
        return this;
    }
}
