// Stand-in of the Easemob IM SDK (not served: native code and a server): image content.
package com.hyphenate.chat;

public class EMImageMessageBody extends EMFileMessageBody {
    EMImageMessageBody(String localUrl, String remoteUrl) {
        super(localUrl, remoteUrl);
    }
}
