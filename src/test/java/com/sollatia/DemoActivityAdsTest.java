/*
 * Drives DemoActivity through its lifecycle on a 1078 px wide screen and checks its ads. The
 * interstitial must show only on the resume after returning from another screen, and a resume with
 * no ad ready must start a new load. The banner must span the screen width and appear only once
 * its load is answered. The stub ads answer by posting to the main looper, and the private
 * interstitial field is read by reflection.
 */
package com.sollatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** 1078 px wide at density 2.625, so that the banner's width in dp is truncated. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-420dpi")
public class DemoActivityAdsTest {
    private final ActivityController<DemoActivity> controller = Robolectric.buildActivity(DemoActivity.class);
    private final String bannerId = Constant.admobBannerID;

    @After
    public void restoreBannerId() {
        Constant.admobBannerID = bannerId;
    }

    @Test
    public void onlyTheSecondResumeShowsTheInterstitial() {
        DemoActivity activity = controller.setup().get();
        InterstitialAd ad = interstitial(activity);
        assertEquals(Constant.interstitialID, ad.getAdUnitId());
        assertTrue(ad.isLoaded());

        // Back from a video.
        controller.pause().stop().restart().start().resume();
        // That resume used up the ready ad, and the activity has dropped its reference to it.
        assertFalse(ad.isLoaded());
        assertNull(interstitial(activity));

        // A further resume must neither show nor load another interstitial.
        controller.pause().resume();
        assertNull(interstitial(activity));
    }

    @Test
    public void theSecondResumeWithNoAdReadyStartsAFreshLoad() {
        DemoActivity activity = controller.create().start().resume().get();
        InterstitialAd loading = interstitial(activity);

        // Unlike setup() in the test above, create().start().resume() leaves the first load still
        // pending, so this resume finds no ad ready.
        controller.pause().resume();
        assertTrue(loading.isLoading());
        assertNotSame(loading, interstitial(activity));
        assertTrue(interstitial(activity).isLoading());
    }

    @Test
    public void theBannerOfScreenWidthShowsOnceLoaded() {
        DemoActivity activity = controller.create().get();
        assertEquals(1, activity.admoblayout.getChildCount());
        assertSame(activity.adView, activity.admoblayout.getChildAt(0));
        // 1078 px / 2.625 = 410.67 dp.
        assertEquals(410, activity.adView.getAdSize().getWidth());
        // Hidden until the load answer that the stub posted runs; idling the main looper below
        // delivers it.
        assertEquals(View.GONE, activity.admoblayout.getVisibility());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.admoblayout.getVisibility());
    }

    @Test
    public void aFailedBannerStaysHiddenAndALaterCallBuildsANewOne() {
        // An empty unit id makes the stub answer the banner load with a failure.
        Constant.admobBannerID = "";
        DemoActivity activity = controller.setup().get();
        assertEquals(View.GONE, activity.admoblayout.getVisibility());
        assertNull(activity.adView);

        activity.loadAdmobBanner();
        assertNotNull(activity.adView);
    }

    private static InterstitialAd interstitial(DemoActivity activity) {
        return ReflectionHelpers.getField(activity, "interstitialAd");
    }
}
