// Stand-in of the Easemob IM SDK (not served: native code and a server): a command (not stored), e.g. typing state.
package com.hyphenate.chat;

import org.json.JSONObject;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    void write(JSONObject out) {
    }
}
