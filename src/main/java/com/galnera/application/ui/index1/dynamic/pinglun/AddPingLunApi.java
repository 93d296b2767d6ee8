/*
 * Builds a request for the api/topicdongtai/answer path from chainable setters, each storing one
 * field and returning this. The defaults (level 1, to_user_id "0", floor "0", to_answer_id 0)
 * match the reply-to-dynamic case that the field comments describe. For that case a caller sets
 * only id and content, and for a reply to a comment it overrides the other four fields.
 */
package com.galnera.application.ui.index1.dynamic.pinglun;

import com.hjq.http.config.IRequestApi;

/**
 * 添加评论
 */
public final class AddPingLunApi implements IRequestApi {

    /**
     * Stays at the int default 0 if setId is never called.
     */
    private int id;
    private String content;
    private int level=1;//1为回复动态，2为回复别人的评论

    private String to_user_id="0";//回复评论的话，填写评论所在楼的文字user_id,回复动态不用填写
    private String floor="0"; //回复别人的评论要填写楼层，比如2楼，24楼
    private int to_answer_id=0; // 假如要在23楼追加回复，那answer_id就传23楼的文字answer_id


    public AddPingLunApi setId(int id) {
        this.id = id;
        return this;
    }
    public AddPingLunApi setContent(String content) {
        this.content = content;
        return this;
    }
    public AddPingLunApi setLevel(int level) {
        this.level = level;
        return this;
    }
    public AddPingLunApi setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
        return this;
    }
    public AddPingLunApi setFloor(String floor) {
        this.floor = floor;
        return this;
    }
    public AddPingLunApi setTo_answer_id(int to_answer_id) {
        this.to_answer_id = to_answer_id;
        return this;
    }
    @Override
    public String getApi() {
        return "api/topicdongtai/answer";
    }
}
