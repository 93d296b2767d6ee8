/*
 * Pairs one animation address with its md5, using accessors generated by Lombok.
 */
package com.galnera.application.ui.index4.gift;

import lombok.Data;

/** A gift animation to play: its file address and md5 ("" = not checked). */
@Data
public class GiftFileBean {
    private String special;
    private String md5;
}
