/*
 * Plain data holder; Lombok's @Data generates the getters, setters, equals, hashCode and toString
 * from the fields below.
 */
package com.hyphenate.chatdemo.section.chat.delegates;

import lombok.Data;

/** A peer's profile card, shown as a local row in an empty chat (message body is this bean as JSON). */
@Data
public class CardUserInfoBean {
    private String user_id;
    private String nickname;
    private String avatar;
    private int gender;
    private int is_vip;
    private int is_follow;
    private String bio;
    private String desc;
}
