/*
 * Assembles a post for the api/topicdongtai/addone path from fourteen String fields, each filled
 * by a setter that stores the value and returns this, so a post is built in one chain. Every field
 * is a String, coordinates and durations included, so callers format numbers before setting them.
 */
package com.galnera.application.ui.index1.publish;

import com.hjq.http.config.IRequestApi;

/**
 * 发布 文章 视频
 */
public final class PublishApi implements IRequestApi {// 发布
    private String content;
    private String images;
    private String audio_file;
    private String topic_ids;
    private String type;
    private String aite;
    private String cityname;
    private String is_public;
    /**
     * This is the only field with a default: "0" stays in place when no audio length is set, while
     * every other field is null until its setter runs.
     */
    private String audio_second="0";
    private String latitude;
    private String longitude;
    private String video_url;
    private String video_cover;
    private String video_duration;

    public PublishApi setContent(String content) {
        this.content = content;
        return this;
    }
    public PublishApi setImages(String images) {
        this.images = images;
        return this;
    }
    public PublishApi setAudio_file(String audio_file) {
        this.audio_file = audio_file;
        return this;
    }
    public PublishApi setTopic_ids(String topic_ids) {
        this.topic_ids = topic_ids;
        return this;
    }
    public PublishApi setType(String type) {
        this.type = type;
        return this;
    }
    public PublishApi setAite(String aite) {
        this.aite = aite;
        return this;
    }
    public PublishApi setCityname(String cityname) {
        this.cityname = cityname;
        return this;
    }
    public PublishApi setIs_public(String is_public) {
        this.is_public = is_public;
        return this;
    }
    public PublishApi setAudio_second(String audio_second) {
        this.audio_second = audio_second;
        return this;
    }
    public PublishApi setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }
    public PublishApi setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }
    public PublishApi setVideo_url(String video_url) {
        this.video_url = video_url;
        return this;
    }
    public PublishApi setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
        return this;
    }
    public PublishApi setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
        return this;
    }
    /**
     * One path serves every kind of post; which setters the caller uses decides which fields hold
     * values.
     */
    @Override
    public String getApi() {
        return "api/topicdongtai/addone";
    }
}
