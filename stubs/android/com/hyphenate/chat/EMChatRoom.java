// Stand-in of the Easemob IM SDK (not served: native code and a server): a chat room (the app only names the type).
package com.hyphenate.chat;

/**
 * Empty in this stub, unlike the SDK's chat room class, which carries room details.
 */
public class EMChatRoom {
}
