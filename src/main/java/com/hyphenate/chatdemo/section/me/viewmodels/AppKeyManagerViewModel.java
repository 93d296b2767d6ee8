/*
 * fetchAppKeys merges the chat client's current app key with every entry name in the "app_keys"
 * preferences and publishes them as AppKeyEntity items through the LiveData that
 * getAppKeyObservable returns; nothing is published until fetchAppKeys runs.
 */
package com.hyphenate.chatdemo.section.me.viewmodels;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatdemo.common.db.entity.AppKeyEntity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The stored app keys (preferences "app_keys"), the client's current one first. */
public class AppKeyManagerViewModel extends AndroidViewModel {
    private final MutableLiveData<List<AppKeyEntity>> appKeys = new MutableLiveData<>();

    public AppKeyManagerViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<AppKeyEntity>> getAppKeyObservable() {
        return appKeys;
    }

    public void fetchAppKeys() {
        // The set keeps insertion order and drops repeats: with current key A and stored names B
        // and A, the list is A then B.
        Set<String> keys = new LinkedHashSet<>();
        String current = EMClient.getInstance().getOptions().getAppKey();
        // An empty current key is left out, so the list then holds only stored names.
        if (!TextUtils.isEmpty(current)) keys.add(current);
        keys.addAll(getApplication().getSharedPreferences("app_keys", Context.MODE_PRIVATE).getAll().keySet());
        List<AppKeyEntity> list = new ArrayList<>();
        for (String key : keys) list.add(new AppKeyEntity(key));
        // setValue is the main-thread form of LiveData publishing, so fetchAppKeys must be called
        // there.
        appKeys.setValue(list);
    }
}
