/*
 * Holds ad unit ID strings; DemoActivity reads the interstitial and banner ones.
 */
package com.sollatia;

public class Constant {
    static String interstitialID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    static String nativeID = "YOUR_NATIVE_AD_UNIT_ID";
    static String admobBannerID = "YOUR_BANNER_AD_UNIT_ID";
}
