/*
 * Sends the id set through setParameters to api/topicdongtai/delete.
 */
package com.galnera.application.ui.index4.mydynamic;

import com.hjq.http.config.IRequestApi;

public final class MyDynamicDelApi implements IRequestApi {

    private String id;

    /**
     * The id is stored unchecked. A null or empty id is passed through as is.
     */
    public MyDynamicDelApi setParameters(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "api/topicdongtai/delete";
    }
}
