/*
 * Drives the three certification screens against a backend started once for the class, signing in
 * a different account in each test so their stored statuses stay apart. Each test fills fields or
 * picks media, taps submit, waits on the main looper until the activity finishes, and then reads
 * what the server stored. The real-person flow spans two activities: the intent that step one
 * starts is handed to step two, so whatever step one put in it reaches the second screen.
 */
package com.galnera.application.ui.index4.setting;

import static com.galnera.application.ui.index4.setting.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.galnera.application.ui.index4.authenticationcenter.goddess1.Goddess1Activity;
import com.galnera.application.ui.index4.authenticationcenter.realname.RealNameActivity;
import com.galnera.application.ui.index4.authenticationcenter.realperson1.RealPersonStep1Activity;
import com.galnera.application.ui.index4.authenticationcenter.realperson2.RealPersonActivity;
import com.galnera.tken.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Real-name, real-person and goddess certifications, submitted with their uploaded media and stored on the backend. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    @BeforeClass
    public static void backend() {
        // Runs once before any test, so all three tests share one server and the users stored on
        // it.
        start();
    }

    @Test
    public void realNameIsSubmitted() throws Exception {
        login("13900000013");
        RealNameActivity a = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        type(a, R.id.et_name, "李四");
        type(a, R.id.et_number, "110105194912310038");
        a.findViewById(R.id.btn_submit).performClick();
        // Finishing is taken as the sign that the submission came back; reading the record before
        // that could see the earlier state.
        until(a::isFinishing);
        // Reads the record back over the API rather than from the screen, so the assertions check
        // what the backend kept.
        JsonObject info = post("api/Userbank/realname_info").getAsJsonObject("data");
        assertEquals("李四", info.get("truename").getAsString());
        assertEquals(1, info.get("status").getAsInt());
    }

    @Test
    public void realPersonPhotoAndAccountAreSubmitted() throws Exception {
        login("13900000011");
        RealPersonStep1Activity step1 = Robolectric.buildActivity(RealPersonStep1Activity.class).setup().get();
        step1.findViewById(R.id.iv_photo).performClick();
        // The photo source sheet is a dialog fragment tagged DialogSelectPhoto; waiting for the
        // tag first keeps the cast below from getting null before the fragment transaction has
        // run.
        until(() -> step1.getSupportFragmentManager().findFragmentByTag("DialogSelectPhoto") != null);
        DialogFragment sheet = (DialogFragment) step1.getSupportFragmentManager().findFragmentByTag("DialogSelectPhoto");
        pick(step1, sheet.requireView().findViewById(R.id.btn_album), picked("image/png", "me.png"));
        type(step1, R.id.et_wechat_account, "wx_me_01");
        // Submit is tapped again on every poll until step one starts another screen;
        // peekNextStartedActivity leaves that intent queued for the read below.
        until(() -> {
            step1.findViewById(R.id.btn_submit).performClick();
            return shadowOf(step1).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity takes the intent off the queue so it can be replayed into step
        // two with its extras.
        Intent next = shadowOf(step1).getNextStartedActivity();
        RealPersonActivity step2 = Robolectric.buildActivity(RealPersonActivity.class, next).setup().get();
        step2.findViewById(R.id.btn_submit).performClick();
        until(step2::isFinishing);
        // Reads the signed-in user's profile; 0 is the value expected right after this submission.
        assertEquals(0, me().get("real_person_status").getAsInt());
    }

    @Test
    public void goddessPhotosAndVideoAreUploadedAndSubmitted() throws Exception {
        login("13900000012");
        Goddess1Activity a = Robolectric.buildActivity(Goddess1Activity.class).setup().get();
        // One pick helper serves both grids, given the MIME type and the file names; three images
        // go through a single pick here.
        pick(a, item(a, R.id.recyclerView, -1), picked("image/png", "g1.png", "g2.png", "g3.png"));
        pick(a, item(a, R.id.recyclerViewVideo, -1), picked("video/mp4", "g.mp4"));
        a.findViewById(R.id.btn_submit).performClick();
        until(a::isFinishing);
        assertEquals(0, me().get("goddess_status").getAsInt());
    }
}
