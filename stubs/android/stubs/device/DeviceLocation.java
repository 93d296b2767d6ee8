// Shared by the location SDK stand-ins (Tencent, AMap, Baidu): the device's own position and address.
package stubs.device;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public final class DeviceLocation {
    private DeviceLocation() {
    }

    /** The newest last-known fix of the GPS, network or fused provider, or null. */
    public static Location lastKnown(Context c) {
        LocationManager lm = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER}) {
            try {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (RuntimeException ignored) { // no permission or no such provider
            }
        }
        return best;
    }

    /** The device Geocoder's address of the fix, or null. */
    public static Address address(Context c, Location l) {
        try {
            List<Address> list = new Geocoder(c).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
