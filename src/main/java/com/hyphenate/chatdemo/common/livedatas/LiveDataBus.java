/*
 * Hands out one shared BusLiveData per key, created on first request and kept for the life of the
 * process. Each channel counts its value changes. Each observer is wrapped so that it ignores
 * whatever the channel held at subscription time.
 */
package com.hyphenate.chatdemo.common.livedatas;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide event bus: one channel per key, shared by with(key) and with(key, type). An observer
 * gets only values set after it subscribed, not the one a channel already holds.
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, BusLiveData<Object>> channels = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> BusLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> channel = channels.get(key);
        // Any key is accepted: the first request creates the channel, and later ones, by either
        // method, share it.
        if (channel == null) channels.put(key, channel = new BusLiveData<>());
        // The type argument is not checked; it only fixes the static type the caller sees.
        return (BusLiveData<T>) channel;
    }

    public BusLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    public static class BusLiveData<T> extends MutableLiveData<T> {
        /**
         * Counts every setValue; postValue also ends in setValue on the main thread, so posted
         * values count too.
         */
        private int version;
        private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            // Snapshot of the count at subscription: if it is 3, the value LiveData replays on
            // start still sees 3 and is skipped, and the next setValue makes 4 and is delivered.
            int start = version;
            Observer<T> wrapper = value -> {
                if (version > start) observer.onChanged(value);
            };
            // The wrapper is stored under the caller's observer so that removeObserver can find
            // the wrapper actually registered.
            wrappers.put(observer, wrapper);
            super.observe(owner, wrapper);
        }

        // An observer given to observe is registered through its wrapper, so either one removes it.
        @Override
        public void removeObserver(@NonNull Observer<? super T> observer) {
            Observer<T> wrapper = wrappers.remove(observer);
            if (wrapper == null) wrappers.values().remove(observer);
            super.removeObserver(wrapper != null ? wrapper : observer);
        }
    }
}
