/*
 * Screen and data helpers shared by the mine-tab tests and layered on Backend.post: finding shown
 * text, reading the latest toast, and publishing a text dynamic as the signed-in user.
 */
package com.galnera.application.ui.index4.mine;

import static com.galnera.application.ui.index4.setting.Backend.post;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

/** Shared by the mine-tab tests (on top of setting.Backend): shown texts and test content. */
final class Mine {
    /** True while a shown view under the activity's window (dialogs and tips of DialogX included) has the text. */
    static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so
        // this is a substring match and not an exact one.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // isShown is false when the view or any ancestor is not visible, so leftover views from
        // closed dialogs do not count.
        for (View v : found) if (v.isShown()) return true;
        return false;
    }

    /** The text of the latest toast (utilcode's toasts carry it in their own view). */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // With no toast, or a toast without its own view, this falls back to the text Robolectric
        // recorded for the latest toast.
        if (toast == null || toast.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        View text = toast.getView().findViewById(android.R.id.message);
        // Returns null when the toast's view has no TextView under android.R.id.message.
        return text instanceof android.widget.TextView ? ((android.widget.TextView) text).getText().toString() : null;
    }

    /** Publishes a text dynamic as the signed-in user and returns its id. */
    static String publish(String content) {
        post("api/topicdongtai/addone", "type", "1", "content", content);
        // Reads a one-row page of the user's own list and takes that row's id, which assumes the
        // newest dynamic comes first; an empty data array throws.
        return post("api/topicdongtai/my_lists", "page", "1", "listrow", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }
}
