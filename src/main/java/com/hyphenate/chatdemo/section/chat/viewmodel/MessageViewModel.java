/*
 * Routes each event to the bus channel named by its event field, so an observer must subscribe
 * with that same key. getMessageChange just returns the shared bus.
 */
package com.hyphenate.chatdemo.section.chat.viewmodel;

import androidx.lifecycle.ViewModel;

import com.hyphenate.chatdemo.common.livedatas.LiveDataBus;
import com.hyphenate.easeui.model.EaseEvent;

/** Message and conversation change events, on the app's bus under the event's name. */
public class MessageViewModel extends ViewModel {
    public LiveDataBus getMessageChange() {
        return LiveDataBus.get();
    }

    public void setMessageChange(EaseEvent event) {
        // postValue allows calls from any thread; observers that subscribed before this call
        // receive it.
        LiveDataBus.get().with(event.event).postValue(event);
    }
}
