// Stand-in for the ads SDK (com.google.android.gms.ads is not served): told when an interstitial closes.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
