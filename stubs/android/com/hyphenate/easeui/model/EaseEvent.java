// Stand-in of EaseIMKit (not served: runs on the native IM SDK): an event carried on the LiveData buses.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

public class EaseEvent {
    public enum TYPE { GROUP, GROUP_LEAVE, CONTACT, MESSAGE, NOTIFY, CHAT_ROOM, CHAT_ROOM_LEAVE, ACCOUNT }

    public String event;
    public TYPE type;
    public String message;
    public EMMessage emMessage;

    public EaseEvent(String event, TYPE type) {
        this.event = event;
        this.type = type;
    }

    public static EaseEvent create(String event, TYPE type) {
        return new EaseEvent(event, type);
    }

    public boolean isMessageChange() {
        return type == TYPE.MESSAGE;
    }

    public boolean isGroupLeave() {
        return type == TYPE.GROUP_LEAVE;
    }

    public boolean isChatRoomLeave() {
        return type == TYPE.CHAT_ROOM_LEAVE;
    }
}
