/*
 * Both results survive configuration changes as part of a ViewModel. Screens observe them through
 * the getters, which return the same instances each time, typed as read-only LiveData.
 */
package com.hyphenate.chatdemo.section.chat.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chatdemo.common.net.Resource;

/** A chat screen's conversation results: the conversation deleted, the chat room loaded. */
public class ChatViewModel extends ViewModel {
    private final MutableLiveData<Resource<Boolean>> deleteObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<EMChatRoom>> chatRoomObservable = new MutableLiveData<>();

    public LiveData<Resource<Boolean>> getDeleteObservable() {
        return deleteObservable;
    }

    public LiveData<Resource<EMChatRoom>> getChatRoomObservable() {
        return chatRoomObservable;
    }
}
