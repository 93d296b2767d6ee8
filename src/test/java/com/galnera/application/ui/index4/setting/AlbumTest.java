/*
 * Drives the user's photo album screens under Robolectric against a backend started once for the
 * class, checking each outcome both in the UI and by querying the server. Both tests use helpers
 * statically imported from Backend and wait on asynchronous results with until before asserting.
 * The first test walks one photo through upload, the item menu's large view and deletion. The
 * second makes an upload fail and checks that the user can either retry or leave.
 */
package com.galnera.application.ui.index4.setting;

import static com.galnera.application.ui.index4.setting.Backend.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.application.ui.index4.myalbum.MyAlbumActivity;
import com.galnera.application.ui.index4.myalbum.SimpleAlbumActivity;
import com.galnera.tken.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My album: a picked photo is uploaded and listed, shown large from its menu, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @BeforeClass
    public static void backend() {
        // BeforeClass runs this once, so both tests share the same backend.
        start();
    }

    /**
     * Finds the action sheet by its fragment tag and clicks the entry whose text matches action.
     * It returns false while the sheet or its view does not exist yet, so it can be polled inside
     * until.
     */
    private static boolean menu(MyAlbumActivity a, String action) {
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DialogMoreActionList");
        return sheet != null && sheet.getView() != null && clickText(sheet.requireView(), action);
    }

    @Test
    public void photoIsUploadedViewedAndDeleted() throws Exception {
        // Each test signs in with its own number, so its photos are the only ones on that account.
        login("13900000051");
        MyAlbumActivity a = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        pick(a, a.findViewById(R.id.btn_submit), picked("image/png", "album1.png"));
        // Wait for the grid to show the upload before asking the server, so the page query is not
        // made before the upload lands.
        until(() -> grid.getAdapter().getItemCount() == 1);
        // The server's photo page for this user, filtered with status "3", must report exactly one
        // photo.
        assertEquals(1, post("app-api/member/user-photo/page", "userId", userId, "status", "3").getAsJsonObject("data").get("total").getAsInt());

        // Tapping the first photo opens the action sheet, and menu then picks the large-view
        // entry.
        item(a, R.id.recyclerView, 0).performClick();
        until(() -> menu(a, "查看大图"));
        // The viewer is recognised as the latest dialog that is showing and contains the image
        // pager.
        until(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.mImageViewerViewPage) != null);

        // The sheet closed after the previous choice, so the photo is tapped again to reopen it.
        item(a, R.id.recyclerView, 0).performClick();
        until(() -> menu(a, "删除"));
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null);
        // Keep the confirmation dialog, because another dialog may become the latest one after the
        // click.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_right).performClick();
        until(() -> grid.getAdapter().getItemCount() == 0);
        // Deletion must reach the server as well as the grid, so the server's list for this user
        // must be empty.
        assertTrue(post("app-api/member/user-photo/page", "userId", userId, "status", "3").getAsJsonObject("data").getAsJsonArray("list").isEmpty());
    }

    @Test
    public void aFailedUploadOfTheProfileAlbumLetsTheUserRetryOrLeave() throws Exception {
        login("13900000052");
        // An empty photo_images extra opens the profile album with no existing photos.
        SimpleAlbumActivity a = Robolectric.buildActivity(SimpleAlbumActivity.class, new Intent().putExtra("photo_images", "")).setup().get();
        item(a, R.id.recyclerView, -1).performClick();
        until(() -> a.getSupportFragmentManager().findFragmentByTag("DialogSelectPhoto") != null);
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DialogSelectPhoto");
        pick(a, sheet.requireView().findViewById(R.id.btn_album), picked("image/png", "gone.png"));
        // The assertion also proves that picking left a copy named gone.png in the cache
        // directory.
        assertTrue(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png").delete()); // the photo is gone before saving
        // One photo was picked into an empty album, yet the grid shows two cells.
        until(() -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        TextView submit = a.findViewById(R.id.btn_submit);
        submit.performClick();
        // After the failed save the button is enabled again and still reads "保存", so the user can
        // retry.
        until(() -> submit.isEnabled());
        assertEquals("保存", submit.getText().toString());
        // The failure must not block leaving: a back press finishes the activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
