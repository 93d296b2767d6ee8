// Stand-in of EaseIMKit (not served: runs on the native IM SDK): an item of the message long-press menu.
package com.hyphenate.easeui.modules.menu;

public class MenuItemBean {
    private final int groupId;
    private final int itemId;
    private final int order;
    private final String title;
    private boolean visible = true;
    private int resourceId;

    public MenuItemBean(int groupId, int itemId, int order, String title) {
        this.groupId = groupId;
        this.itemId = itemId;
        this.order = order;
        this.title = title;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
