/*
 * Uses camelCase fields such as userId and burnedNum. All its numbers are primitive ints, so
 * absent ones read as 0.
 */
package com.galnera.application.ui.index4.myalbum.api;

import java.io.Serializable;

import lombok.Data;

/** An album photo: type 0 normal / 1 VIP only; status 0 normal / 1 burn after reading / 2 burned. */
@Data
public class MyAlbumBean implements Serializable {
    private int id;
    private int userId;
    private String photo;
    private int type;
    private int status;
    private int burnedNum;
}
