/*
 * Targets api/message/message_read with no fields of its own, only the path.
 */
package com.galnera.application.ui.index3.message;

import com.hjq.http.config.IRequestApi;

/**
 *
 * 未读消息，清除
 */
public final class MessageClearUnreadApi implements IRequestApi {


    @Override
    public String getApi() {
        return "api/message/message_read";
    }
}
