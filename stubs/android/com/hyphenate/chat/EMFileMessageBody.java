// Stand-in of the Easemob IM SDK (not served: native code and a server): an attachment; sending "uploads" it by
// publishing the local file's URI as its remote URL.
package com.hyphenate.chat;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    private final String localUrl;
    private String remoteUrl;

    EMFileMessageBody(String localUrl, String remoteUrl) {
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getFileName() {
        return localUrl == null ? null : new File(localUrl).getName();
    }

    /** Returns false when the local file is missing. */
    boolean upload() {
        if (!TextUtils.isEmpty(remoteUrl)) {
            return true;
        }
        if (localUrl == null || !new File(localUrl).isFile()) {
            return false;
        }
        remoteUrl = Uri.fromFile(new File(localUrl)).toString();
        return true;
    }

    @Override
    void write(JSONObject out) throws JSONException {
        out.put("local", localUrl).put("remote", remoteUrl);
    }
}
