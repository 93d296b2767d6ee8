/*
 * Checks that the profile editor saves a new nickname, a new about-me text and two labels, and
 * that the avatar's album choice opens the gallery. The helper edit follows the round trip each
 * row makes. It clicks the row, checks which screen was requested for a result, and builds that
 * screen from the recorded intent. It then fills it in and saves, waits for it to finish, and
 * hands its result back so the editor updates its own views. The first test reads the profile back
 * from the server, so it checks what was stored and not only what was shown.
 */
package com.galnera.application.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galnera.application.ui.index4.personalcenter.dialog.DialogSelectPhoto;
import com.galnera.application.ui.index4.personalcenter.edit.EditInfoActivity;
import com.galnera.application.ui.index4.personalcenter.edit.labels.EditLabelsActivity;
import com.galnera.application.ui.index4.personalcenter.edit.sign.EditSignActivity;
import com.galnera.application.ui.index4.personalcenter.edit.username.EditUserNameActivity;
import com.galnera.tken.R;
import com.luck.picture.lib.utils.DoubleUtils;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;

/** Editing the nickname, the about-me text and the labels from the profile editor. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoTest {
    @BeforeClass
    public static void start() {
        Social.startServer();
    }

    @AfterClass
    public static void stop() {
        Social.stopServer();
    }

    /** Opens the editor the row started, lets it save, and hands its result back to the profile editor. */
    private static void edit(EditInfoActivity editor, int row, Class<? extends Activity> screen, String text) {
        editor.findViewById(row).performClick();
        // The recorded request carries the intent the child is built from and later answered with.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        Activity child = Robolectric.buildActivity(screen, request.intent).setup().get();
        // A null text selects the labels screen, which has no text field and takes two tapped
        // labels instead.
        if (text != null) {
            ((EditText) child.findViewById(R.id.et_content)).setText(text);
        } else {
            ViewGroup labels = child.findViewById(R.id.stackLabelView2);
            // Labels come from the server, so at least two must have loaded before the first two
            // are tapped.
            Social.idleUntil(() -> labels.getChildCount() > 1);
            labels.getChildAt(0).performClick();
            labels.getChildAt(1).performClick();
        }
        child.findViewById(R.id.tv_right).performClick();
        // The child finishes only after its save has answered, so this wait also covers the save
        // request.
        Social.idleUntil(child::isFinishing);
        // Robolectric does not deliver activity results by itself; without this the profile editor
        // would never refresh its rows.
        shadowOf(editor).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void nicknameSignAndLabelsAreSaved() throws Exception {
        JSONObject me = Social.register("13800000011");
        Social.signIn(me);
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        TextView nickname = editor.findViewById(R.id.tv_nickname);
        // The nickname given at registration showing means the profile has loaded before any edit
        // starts.
        Social.idleUntil(() -> me.optString("nickname").equals(nickname.getText().toString()));

        edit(editor, R.id.ll_nickname, EditUserNameActivity.class, "新的昵称");
        assertEquals("新的昵称", nickname.getText().toString());
        edit(editor, R.id.ll_sign, EditSignActivity.class, "喜欢旅行和摄影");
        assertEquals("喜欢旅行和摄影", ((TextView) editor.findViewById(R.id.tv_sign)).getText().toString());
        edit(editor, R.id.ll_label, EditLabelsActivity.class, null);
        ViewGroup tags = editor.findViewById(R.id.tagFlowLayout);
        // Two chips means both tapped labels came back to the editor through the result.
        Social.idleUntil(() -> tags.getChildCount() == 2);

        // Asks the server rather than the screen, so the asserts prove the edits were stored. The
        // tags are expected in the order of the first two labels.
        JSONObject saved = (JSONObject) Social.post(me.getString("token"), "api/user/userInfo");
        assertEquals("新的昵称", saved.getString("nickname"));
        assertEquals("喜欢旅行和摄影", saved.getString("bio"));
        assertEquals("阳光", saved.getJSONArray("tag").getJSONObject(0).getString("name"));
        assertEquals("温柔", saved.getJSONArray("tag").getJSONObject(1).getString("name"));
    }

    @Test
    public void theAlbumOptionOfTheAvatarOpensTheGallery() throws Exception {
        Social.signIn(Social.register("13800000012"));
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        Field lastStart = DoubleUtils.class.getDeclaredField("lastClickTime"); // the picker's guard, static across tests
        lastStart.setAccessible(true);
        // Zeroing the shared timestamp makes the avatar click count as a first click, even if
        // another test clicked within the guard's window.
        lastStart.setLong(null, 0L);
        editor.findViewById(R.id.ll_avatar).performClick();
        // One second of looper time lets the dialog fragment be added before it is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DialogSelectPhoto choose = (DialogSelectPhoto) editor.getSupportFragmentManager().findFragmentByTag("DialogSelectPhoto");
        choose.requireView().findViewById(R.id.btn_album).performClick();
        assertEquals(188, shadowOf(editor).getNextStartedActivityForResult().requestCode); // the gallery's request, 909 the camera's
    }
}
