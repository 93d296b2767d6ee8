/*
 * Covers two settings that write to the user's profile: the greeting text, entered in a reply box
 * shown on the activity's window, and the message price, picked on a wheel in a dialog. Both tests
 * wait on the main looper for views that appear later, then poll the profile until the server
 * shows the new value. The private find walks the whole view tree to collect the wheels, because
 * they sit outside the activity's content view.
 */
package com.galnera.application.ui.index4.setting;

import static com.galnera.application.ui.index4.setting.Backend.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.galnera.application.ui.index4.setting.zhuanqian.ZhuanQianActivity;
import com.galnera.application.ui.index4.setting.zhuanqian.ZhuanQianViewModel;
import com.galnera.application.ui.index4.zhaohu.ZhaoHuActivity;
import com.galnera.tken.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The greeting text (ZhaoHuActivity) and the charge settings (ZhuanQianActivity) are saved on the backend. */
@RunWith(RobolectricTestRunner.class)
public class GreetingAndChargeTest {
    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void greetingTextIsSavedAndShown() throws Exception {
        login("13900000021");
        ZhaoHuActivity a = Robolectric.buildActivity(ZhaoHuActivity.class).setup().get();
        click(a, R.id.tv_text_add);
        // The input box is looked up from the decor view, since it is attached to the window and
        // not found in the content layout.
        until(() -> a.getWindow().getDecorView().findViewById(R.id.edit_reply_commit) != null);
        ((TextView) a.getWindow().getDecorView().findViewById(R.id.edit_reply_commit)).setText("你好呀");
        a.getWindow().getDecorView().findViewById(R.id.btn_reply_commit).performClick();
        // The screen's own label changing shows the save answer came back before the profile is
        // read.
        until(() -> "你好呀".equals(((TextView) a.findViewById(R.id.tv_text_zhao_hu)).getText().toString()));
        assertEquals("你好呀", me().get("greet_text").getAsString());
    }

    @Test
    public void messagePriceIsSaved() throws Exception {
        login("13900000022");
        ZhuanQianActivity a = Robolectric.buildActivity(ZhuanQianActivity.class).setup().get();
        // Waits until the view model holds its second list of option texts before the price row is
        // opened.
        until(() -> new ViewModelProvider(a).get(ZhuanQianViewModel.class).getItemsText_2().getValue() != null);
        a.findViewById(R.id.ll_message_price).performClick();
        List<NumberPicker> wheels = new ArrayList<>();
        until(() -> find(a.getWindow().getDecorView(), NumberPicker.class, wheels));
        // Setting the first wheel to 2 leads to a stored price of "20", as the wait below checks.
        wheels.get(0).setValue(2);
        // clickText is retried until a view with this text is found and tapped.
        until(() -> clickText(a.getWindow().getDecorView(), "确定"));
        // Polled rather than read once, because the save answer arrives on another thread.
        until(() -> "20".equals(me().get("text_price").getAsString()));
    }

    /**
     * Depth-first walk that adds every view of the given type, the root included, to into; it
     * returns whether anything has been collected, so it can serve directly as an until condition.
     */
    private static <T> boolean find(View v, Class<T> type, List<T> into) {
        if (type.isInstance(v)) into.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, into);
        return !into.isEmpty();
    }
}
