// Stand-in of EaseIMKit (not served: runs on the native IM SDK): the chat input's extra actions (photo, gift, ...).
package com.hyphenate.easeui.modules.chat.interfaces;

public interface IChatExtendMenu {
    void clear();

    void registerMenuItem(String name, int drawableRes, int itemId);

    void registerMenuItem(int nameRes, int drawableRes, int itemId);
}
