// Stand-in for the Google Mobile Ads SDK, which no registry serves: only what the app calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * initialize ignores both arguments here.
 */
public class MobileAds {
    /** The stand-in needs no set-up: its ads answer without a server. */
    public static void initialize(Context context, String appId) {
    }
}
