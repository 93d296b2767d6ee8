// Stand-in of the Easemob IM SDK (not served: native code and a server): a message's content, stored as JSON.
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class EMMessageBody {
    abstract void write(JSONObject out) throws JSONException;

    /**
     * Specific to this stub: it rebuilds a body from the JSON that write stored, and gives null
     * for CMD or any type not listed, so such a body does not come back.
     */
    static EMMessageBody read(EMMessage.Type type, JSONObject in) {
        switch (type) {
            case TXT:
                return new EMTextMessageBody(in.optString("text"));
            case IMAGE:
                return new EMImageMessageBody(in.optString("local"), in.optString("remote"));
            case VOICE:
                return new EMVoiceMessageBody(in.optString("local"), in.optString("remote"));
            case CUSTOM:
                EMCustomMessageBody body = new EMCustomMessageBody(in.optString("event"));
                Map<String, String> params = new HashMap<>();
                JSONObject p = in.optJSONObject("params");
                if (p != null) {
                    for (Iterator<String> it = p.keys(); it.hasNext(); ) {
                        String key = it.next();
                        params.put(key, p.optString(key));
                    }
                }
                body.setParams(params);
                return body;
            default:
                return null;
        }
    }
}
