// Stand-in of the Easemob IM SDK (not served: native code and a server): the native message's direction names.
package com.hyphenate.chat.adapter.message;

public class EMAMessage {
    public enum EMADirection { SEND, RECEIVE }
}
