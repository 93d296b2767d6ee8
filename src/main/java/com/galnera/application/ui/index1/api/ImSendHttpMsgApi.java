/*
 * Request to api/imcheck/addone carrying one content string, set through a chaining setter that
 * returns this.
 */
package com.galnera.application.ui.index1.api;

import com.hjq.http.config.IRequestApi;

public final class ImSendHttpMsgApi implements IRequestApi {

    /**
     * 内容
     */
    private String content;

    public ImSendHttpMsgApi setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public String getApi() {
        return "api/imcheck/addone";
    }
}
