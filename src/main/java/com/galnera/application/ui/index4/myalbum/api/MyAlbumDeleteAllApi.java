/*
 * Carries no parameters, so the whole request is just the path that getApi returns.
 */
package com.galnera.application.ui.index4.myalbum.api;

import com.hjq.http.config.IRequestApi;

/** Deletes all my burned photos. */
public final class MyAlbumDeleteAllApi implements IRequestApi {
    @Override
    public String getApi() {
        return "app-api/member/user-photo/delete-fired";
    }
}
