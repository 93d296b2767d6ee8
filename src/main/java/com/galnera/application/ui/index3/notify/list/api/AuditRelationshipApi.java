/*
 * Carries a status and an id, both strings, to api/relation/audit through setters that return this
 * for chaining; both stay null until set.
 */
package com.galnera.application.ui.index3.notify.list.api;

import com.hjq.http.config.IRequestApi;

public final class AuditRelationshipApi implements IRequestApi {


    private String  status;
    private String  id;

    public AuditRelationshipApi setStatus(String status) {
        this.status = status;
        return this;
    }
    public AuditRelationshipApi setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "api/relation/audit";
    }
}
