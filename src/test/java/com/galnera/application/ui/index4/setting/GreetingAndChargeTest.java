package com.galnera.application.ui.index4.setting;

import static com.galnera.application.ui.index4.setting.Backend.*;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galnera.application.ui.index4.zhaohu.ZhaoHuActivity;
import com.galnera.tken.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        until(() -> a.getWindow().getDecorView().findViewById(R.id.edit_reply_commit) != null);
        ((TextView) a.getWindow().getDecorView().findViewById(R.id.edit_reply_commit)).setText("你好呀");
        a.getWindow().getDecorView().findViewById(R.id.btn_reply_commit).performClick();
        until(() -> "你好呀".equals(((TextView) a.findViewById(R.id.tv_text_zhao_hu)).getText().toString()));
        assertEquals("你好呀", me().get("greet_text").getAsString());
    }
}
