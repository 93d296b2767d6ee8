/*
 * Requests one post. Its Bean is the list bean plus two viewer flags, which
 * DialogDynamicShareViewModel reads to set up the share sheet.
 */
package com.galnera.application.ui.index1.dynamic;

import com.galnera.application.ui.index1.api.DynamicListBean;
import com.hjq.http.config.IRequestApi;

import lombok.Data;
import lombok.EqualsAndHashCode;

/** One dynamic by id, with the viewer's collect and block flags (null data: it is gone). */
public final class DynamicDetailApi implements IRequestApi {
    private int id;

    public DynamicDetailApi setParameters(int id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "api/topicdongtai/detail";
    }

    /**
     * callSuper makes equals and hashCode include the inherited post fields, not only the two
     * flags.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class Bean extends DynamicListBean {
        private int is_collect;
        private int is_black;
    }
}
