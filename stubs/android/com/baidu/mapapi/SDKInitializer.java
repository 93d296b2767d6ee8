// Stand-in of the Baidu map SDK (map service): initialisation, which needs the privacy consent first.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreed;
    private static CoordType coordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) { agreed = agree; }

    public static void initialize(Context context) {
        if (!agreed) throw new IllegalStateException("Baidu map SDK: privacy policy not agreed");
    }

    public static void setCoordType(CoordType type) { coordType = type; }
}
