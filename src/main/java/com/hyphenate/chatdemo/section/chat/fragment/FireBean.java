/*
 * Both flags start false, so a new bean marks neither burn nor read.
 */
package com.hyphenate.chatdemo.section.chat.fragment;

import lombok.Data;

/** The burn-after-reading flag of an image message (attribute fire_flag, as JSON). */
@Data
public class FireBean {
    private Boolean fireMessage = false;
    private Boolean read = false;
}
