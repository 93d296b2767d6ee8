// Stand-in of the Easemob IM SDK (not served: native code and a server): text content.
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    void write(JSONObject out) throws JSONException {
        out.put("text", message);
    }
}
