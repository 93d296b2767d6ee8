/*
 * Holds one request row for the notice lists. Lombok's @Data generates getters and setters named
 * after the fields as written, such as getMsg_id and getIs_vip.
 */
package com.galnera.application.ui.index3.notify.list;

import lombok.Data;

/** A friend request (id = the applicant, msg_id = the request) or a relationship request (id = the request, uid = the applicant). */
@Data
public class ApplyListBean {
    private Integer id;
    private Integer uid;
    private Integer msg_id;
    private String avatar;
    private String nickname;
    private String age;
    private String attribute;
    private String username;
    private String relation_name;
    private Integer is_vip;
    private Integer gender;
}
