/*
 * Robolectric tests that the main screen's location handling reaches the server. A position
 * simulated on LocationManager ends up as the user's city on the server and as the stored
 * latitude. With both providers off, the screen stays on the recommended page and offers the
 * system location settings. The shadow Geocoder resolves any coordinates to Shanghai for every
 * Geocoder instance, so the city does not depend on a real lookup. The user, home and page helpers
 * are shared with HomeTest.
 */
package com.galnera.application.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.galnera.application.social.Social;
import com.galnera.application.ui.index0.nearby.NearbyFragment;
import com.galnera.application.ui.index4.wallet.Backend;
import com.galnera.application.ui.main.MainActivity;
import com.galnera.tken.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;


import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The device position reaches the backend through the main screen's location code; without location the app falls back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTest.ShanghaiGeocoder.class)
public class LocationTest {
    /** The device's reverse geocoder (every Geocoder instance, unlike Robolectric's per-instance one): all places are in Shanghai. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        /**
         * Ignores its arguments, including maxResults, and always returns a single address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("上海市");
            // Locality and admin area are both set, so whichever field the app reads gives the
            // same city.
            a.setAdminArea("上海市");
            return Collections.singletonList(a);
        }
    }

    @BeforeClass
    public static void start() {
        Social.startServer();
    }

    @AfterClass
    public static void stop() {
        Social.stopServer();
    }

    static LocationManager locationManager() {
        // Looked up on each call; the shadow state behind it is shared for the whole test.
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void aPositionSetOnTheDeviceIsReportedAtStart() throws Exception {
        JSONObject neighbour = Social.register("13900000043");
        // The neighbour is about 0.01 degrees from my simulated position, so the nearby list has
        // an entry with a distance.
        Social.post(neighbour.getString("token"), "api/user/change_longlat", "cityname", "上海市", "latitude", "31.24", "longitude", "121.48");
        JSONObject me = Social.register("13900000041");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // The time is set to now, so the position is current rather than stale.
        fix.setTime(System.currentTimeMillis());
        // Simulated before the activity is built, so it is already the latest known position when
        // the screen starts.
        shadowOf(locationManager()).simulateLocation(fix);
        MainActivity main = HomeTest.home(me, true);
        // Polls the server until my city changes. The lambda cannot throw checked exceptions, so
        // failures of the post are rethrown as AssertionError.
        Social.idleUntil(() -> {
            try {
                JSONObject info = (JSONObject) Social.post(me.getString("token"), "api/user/userInfo");
                return "上海市".equals(info.getString("cityname"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The latitude is stored in MMKV as the string "31.23".
        assertEquals("31.23", com.tencent.mmkv.MMKV.defaultMMKV().decodeString("latitude"));
        // the nearby list shows the distance to the neighbour
        NearbyFragment nearby = (NearbyFragment) HomeTest.page(main, 0);
        Social.idleUntil(() -> !nearby.getNearbyAdapter().getData().isEmpty() && nearby.getNearbyAdapter().getData().get(0).distance.endsWith("km"));
    }

    @Test
    public void withLocationOffTheAppFallsBackToRecommendedAndAsksToTurnItOn() throws Exception {
        JSONObject me = HomeTest.user("13900000042", "无定位", 1, 39.90);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Both providers were disabled above, and false keeps home() from enabling GPS again.
        MainActivity main = HomeTest.home(me, false);
        ViewPager2 pager = main.findViewById(R.id.view_pager2);
        // Without location the pager starts on index 1, the recommended list.
        assertEquals(1, pager.getCurrentItem());
        // the nearby tab asks for location and stays on the recommended list
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0).performClick();
        Social.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The toast text is read back through Backend.
        assertEquals("进入附近需先授权定位", Backend.toast());
        // The tab click does not move the pager; it stays on index 1.
        assertEquals(1, pager.getCurrentItem());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("为了给您提供更准确的附近用户推荐服务，建议您开启位置服务", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The right button starts the location source settings for a result, checked through the
        // activity's shadow.
        dialog.findViewById(R.id.btn_right).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }
}
