/*
 * Drives the invite screen against the backend server: a second account binds the first account's
 * invite code through the API, then the first account's InviteActivity2 must show that code, an
 * invitee count of one and one list row. The poster share dialog is then opened, and its download
 * action must insert an image named invite_image.jpg into the MediaStore external images
 * collection.
 */
package com.galnera.application.ui.index4.mine;

import static com.galnera.application.ui.index4.setting.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.application.ui.index4.invite.InviteActivity2;
import com.galnera.tken.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    @BeforeClass
    public static void backend() {
        start();
    }

    @Test
    public void showsTheCodeAndTheInviteesAndSavesThePoster() throws Exception {
        // The inviter signs in first only to read its introcode, the invitee then binds that code,
        // and the inviter signs in again so the screen loads with the inviter's token.
        login("13900001451");
        String code = me().get("introcode").getAsString();
        login("13900001452");
        post("api/userintro/bind_introcode", "introcode", code);
        login("13900001451");

        InviteActivity2 a = Robolectric.buildActivity(InviteActivity2.class).setup().get();
        // The code is loaded asynchronously, so the check polls the looper until the label matches
        // rather than reading it once after setup.
        until(() -> text(a, R.id.tv_invite_code).equals(code));
        assertEquals("1", text(a, R.id.tv_all_week_number));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() == 1);

        click(a, R.id.btn_submit);
        until(() -> a.getSupportFragmentManager().findFragmentByTag("showShareDialog") != null);
        DialogFragment share = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("showShareDialog");
        // The download row is clicked only after the dialog's progress view has become GONE, so
        // the click happens once that view reports loading as done.
        until(() -> share.requireView().findViewById(R.id.progress).getVisibility() == android.view.View.GONE);
        share.requireView().findViewById(R.id.ll_download).performClick();
        until(() -> Mine.shows(a, "保存成功"));
        // Robolectric's ContentResolver shadow records each insert, and the check passes when any
        // insert targeted EXTERNAL_CONTENT_URI with the expected DISPLAY_NAME.
        assertTrue(shadowOf(a.getContentResolver()).getInsertStatements().stream().anyMatch(s ->
                s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        && "invite_image.jpg".equals(s.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME))));
    }
}
