// Stand-in of EaseIMKit (not served: runs on the native IM SDK): the message long-press menu, shown as a PopupMenu.
package com.hyphenate.easeui.modules.menu;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

public class EasePopupWindowHelper {
    private final List<MenuItemBean> items = new ArrayList<>();

    public interface OnPopupMenuItemClickListener {
        void onMenuItemClick(MenuItemBean item);
    }

    public void addItemMenu(MenuItemBean item) {
        item.setVisible(true);
        items.add(item);
    }

    public void findItemVisible(int itemId, boolean visible) {
        for (MenuItemBean item : items) {
            if (item.getItemId() == itemId) {
                item.setVisible(visible);
            }
        }
    }

    public void show(View anchor, OnPopupMenuItemClickListener listener) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        for (MenuItemBean item : items) {
            if (item.isVisible()) {
                MenuItem menuItem = popup.getMenu().add(item.getGroupId(), item.getItemId(), item.getOrder(), item.getTitle());
                if (item.getResourceId() != 0) {
                    // Android's PopupMenu draws no item icons unless forced to, so this icon is
                    // never shown in this stub, unlike EaseIMKit's own popup, which shows item
                    // icons.
                    menuItem.setIcon(item.getResourceId());
                }
            }
        }
        popup.setOnMenuItemClickListener(menuItem -> {
            for (MenuItemBean item : items) {
                if (item.getItemId() == menuItem.getItemId()) {
                    listener.onMenuItemClick(item);
                }
            }
            return true;
        });
        popup.show();
    }
}
