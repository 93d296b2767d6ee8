/*
 * A Serializable post model shared by the feed lists and, through DynamicDetailApi.Bean, by the
 * detail screen. Lombok @Data supplies the accessors and a field-by-field equals and hashCode.
 */
package com.galnera.application.ui.index1.api;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/** A dynamic (post) in the feeds: author, text with @-mentions, images / voice / video, topics and counts. */
@Data
public class DynamicListBean implements Serializable {
    private int id;
    private int user_id;
    private String nickname;
    private String avatar;
    private int gender;
    private String age;
    private String attribute;
    private int is_vip;
    private int idcard_status;
    private String cityname;
    private String content;
    /**
     * Each mention's location and length index into content, so content and aite must change
     * together or the mentions mark the wrong text. AiteBean is Serializable too, because this
     * list is serialised with the post.
     */
    private List<AiteBean> aite;
    /** 1 text/images, 2 voice, 3 video. */
    private int type;
    /** Comma-joined image URLs. */
    private String images;
    private String audio_file;
    private int audio_second;
    private String video_url;
    private String video_cover;
    private int video_duration;
    private String createtime_text;
    private int goodnum;
    private int isgood;
    private int answernumber;
    private int is_follow;
    /** 1 everyone, 2 only me. */
    private int is_public;
    private int toptime;
    /** Comma-joined topic ids, parallel to topic_text. */
    private String topic_ids;
    /**
     * For example, topic_ids "3,7" with topic_text ["a", "b"] pairs 3 with a and 7 with b once the
     * ids are split.
     */
    private List<String> topic_text;

    /** An @-mention: the user and where the "@nickname" sits in the content. */
    @Data
    public static class AiteBean implements Serializable {
        private int id;
        private String nickname;
        private int location;
        private int length;
    }
}
