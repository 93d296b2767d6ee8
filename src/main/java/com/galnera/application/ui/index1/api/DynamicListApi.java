/*
 * Request for the topic-based dynamic list at api/topicdongtai/topic_list, carrying paging,
 * gender, topic id, sort order and attribute; every setter returns this for chaining.
 */
package com.galnera.application.ui.index1.api;

import com.hjq.http.config.IRequestApi;

public final class DynamicListApi implements IRequestApi {

    private int page;
    /**
     * listrow defaults to 10 and page to 0 until set, while String filters that are never set
     * remain null.
     */
    private int listrow = 10;

    private String gender;

    private String topic_id;

    //排序条件
    private String orderby;
    //用户属性筛选
    private String attribute;

    public DynamicListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public DynamicListApi setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public DynamicListApi setListrow(int listrow) {
        this.listrow = listrow;
        return this;
    }

    public DynamicListApi setTopic_id(String topic_id) {
        this.topic_id = topic_id;
        return this;
    }

    public DynamicListApi setOrderby(String orderby) {
        this.orderby = orderby;
        return this;
    }

    public DynamicListApi setAttribute(String attribute) {
        this.attribute = attribute;
        return this;
    }

    @Override
    public String getApi() {
        return "api/topicdongtai/topic_list";
    }
}
