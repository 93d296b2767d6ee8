/*
 * Helpers for the index3 tests on Robolectric. Tests chain them: open builds MainActivity and
 * selects the third tab to get the MessageFragment, click follows a view's click to the activity
 * it launched, and rows reads a BaseQuickAdapter's data from a screen's recyclerView. row then
 * returns a laid-out item view, ready for a further click.
 */
package com.galnera.application.ui.index3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.application.social.Social;
import com.galnera.application.ui.main.MainActivity;
import com.galnera.tken.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Shared by the messages-tab tests: the tab as the main screen shows it, the screens its views start, list rows. */
final class Messages {
    static MessageFragment open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab3).performClick();
        Social.idleUntil(() -> true);
        // The fragment is found by type among those the fragment manager holds; when none is
        // present the method throws rather than returning null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MessageFragment) return (MessageFragment) f;
        throw new AssertionError("no messages tab");
    }

    /** Clicks the view and builds the activity of that class it started (skipping others started on the way). */
    static <T extends Activity> T click(View view, Class<T> started) {
        view.performClick();
        Social.idleUntil(() -> true);
        // Drains the queue of started intents in order, so intents for other screens are consumed
        // and dropped. The first match is built with its own intent, so its extras reach the
        // activity.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (next.getComponent().getClassName().equals(started.getName())) return Robolectric.buildActivity(started, next).setup().get();
        throw new AssertionError(started.getSimpleName() + " not started");
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(Activity activity) {
        // Unchecked cast: the caller's type argument must match the adapter's item type, or the
        // mismatch surfaces later as a ClassCastException.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /** The laid-out row at that position, once the list shows it. */
    static View row(RecyclerView list, int position) {
        // A one-element array lets the lambda hand the found view back out.
        View[] row = new View[1];
        Social.idleUntil(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder == null) { // lay the list out now if no frame has come since its data changed
                // Exact 720 by 1280 specs give the list a size so that it binds rows; a position
                // beyond what fits in that area stays without a holder.
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 1280);
                holder = list.findViewHolderForAdapterPosition(position);
            }
            if (holder != null) row[0] = holder.itemView;
            return row[0] != null;
        });
        return row[0];
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
