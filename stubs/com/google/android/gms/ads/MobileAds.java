// Stand-in for the ads SDK (com.google.android.gms.ads is not served): it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
