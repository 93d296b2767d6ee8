/*
 * Pins down behaviour the app's screens rely on. BaseActivity must set the layout from
 * getLayoutRes before calling initAll, setListener and processLogic in that order, start at page 1
 * and report its simple class name as TAG. HookActivity records each hook call into a list that
 * the first test compares. LiveDataBus must deliver only values posted after observing began, and
 * must stop delivering once the owner is destroyed. MyUtils and MathDoubleUtil must turn comma
 * lists into lists and back, and format a computed amount without a decimal part.
 */
package com.galnera.mylibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.galnera.mylibrary.utils.MathDoubleUtil;
import com.galnera.mylibrary.utils.MyUtils;
import com.hyphenate.chatdemo.common.livedatas.LiveDataBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the screens rest on: BaseActivity's hook order and LiveDataBus delivery. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FoundationTest {

    /**
     * Public and static so Robolectric can instantiate it as an activity; all it does is record
     * the hooks BaseActivity calls.
     */
    public static class HookActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayoutRes() {
            // A platform layout is enough because it contains android.R.id.text1, which initAll
            // looks up to prove the content view is in place.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initAll() {
            // The content view is already set when the first hook runs.
            calls.add("initAll:" + (findViewById(android.R.id.text1) != null) + ":" + (mContext == this));
        }

        @Override
        protected void setListener() {
            calls.add("setListener");
        }

        @Override
        protected void processLogic() {
            calls.add("processLogic");
        }
    }

    @Test
    public void baseActivityRunsHooksInOrderAfterSettingContent() {
        HookActivity activity = Robolectric.buildActivity(HookActivity.class).setup().get();
        assertEquals(Arrays.asList("initAll:true:true", "setListener", "processLogic"), activity.calls);
        assertEquals(1, activity.getPage());
        assertEquals("HookActivity", activity.getTAG());
    }

    @Test
    public void liveDataBusDeliversLaterPostsToObserversOfTheSameKey() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Posted and flushed before anyone observes, so the bus already holds a value when the
        // observer arrives.
        LiveDataBus.get().with("follow_state_change").postValue("old");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> got = new ArrayList<>();
        // The typed with(key, String.class) must reach the same channel as the untyped with(key),
        // because the observer receives posts made through the untyped call.
        LiveDataBus.get().with("follow_state_change", String.class).observe(controller.get(), got::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a value posted before observing is not replayed", 0, got.size());
        LiveDataBus.get().with("follow_state_change").postValue("42");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("42"), got);
        // LiveData drops observers whose lifecycle reaches DESTROYED, so the post of "43" must not
        // add a second entry.
        controller.destroy();
        LiveDataBus.get().with("follow_state_change").postValue("43");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a destroyed owner gets nothing", 1, got.size());
    }

    @Test
    public void commaListsAndAmounts() {
        assertEquals("a,b", MyUtils.listToString(Arrays.asList("a", "b")));
        // A trailing comma yields no empty element, so "nick," gives a one-item list.
        assertEquals(Arrays.asList("nick"), MyUtils.stringToList("nick,"));
        // An empty string gives an empty list, never null.
        assertNotNull(MyUtils.stringToList(""));
        assertEquals(0, MyUtils.stringToList("").size());
        // 200 × 1.0 is 200.0, divided by 10.0 gives 20.0, and formatDouble renders that as "20"
        // with no decimal part.
        assertEquals("20", MathDoubleUtil.formatDouble(MathDoubleUtil.div(MathDoubleUtil.mul(200, 1.0), 10.0)));
    }
}
