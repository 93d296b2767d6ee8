/*
 * Pairs this page's MyAlbumBean rows with an int total, which reads 0 when absent.
 */
package com.galnera.application.ui.index4.myalbum.api;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/** One page of album photos. */
@Data
public class MyAlbumListBean implements Serializable {
    private List<MyAlbumBean> list;
    private int total;
}
