// Stand-in of the Easemob IM SDK (not served: native code and a server): voice content.
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMFileMessageBody {
    EMVoiceMessageBody(String localUrl, String remoteUrl) {
        super(localUrl, remoteUrl);
    }
}
