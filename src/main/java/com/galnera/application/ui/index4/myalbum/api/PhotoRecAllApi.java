/*
 * Sends no parameters; the path alone asks for every burned photo back.
 */
package com.galnera.application.ui.index4.myalbum.api;

import com.hjq.http.config.IRequestApi;

/** Restores all my burned photos. */
public final class PhotoRecAllApi implements IRequestApi {
    @Override
    public String getApi() {
        return "app-api/member/user-photo/recover-all";
    }
}
