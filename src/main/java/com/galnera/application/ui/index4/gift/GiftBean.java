/*
 * Lombok's @Data generates the accessors. checked starts false on every gift, and price and is_vip
 * read 0 when absent.
 */
package com.galnera.application.ui.index4.gift;

import java.io.Serializable;

import lombok.Data;

/** A gift: price in gold, `special` = address of its animation file (checked by md5). */
@Data
public class GiftBean implements Serializable {
    private String id;
    private String name;
    private String image;
    private int price;
    private int is_vip;
    private String special;
    private String md5;
    private Boolean checked = false;
}
