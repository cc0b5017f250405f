/*
 * Checks the shared InterstitialUtils against the stub InterstitialAd. After init, a load stays
 * pending until the main looper is idled. Showing a loaded ad then calls the close listener at
 * once, and with no ad ready the listener runs immediately while a new load starts.
 */
package com.sollatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialUtilsTest {
    private final InterstitialUtils utils = InterstitialUtils.getSharedInstance();
    private int closes;
    private final InterstitialUtils.AdCloseListener listener = () -> closes++;

    @Test
    public void aReadyAdIsShownAndTheListenerHearsItsClose() {
        utils.init(RuntimeEnvironment.getApplication());
        assertTrue(utils.interstitialAd.isLoading());
        shadowOf(Looper.getMainLooper()).idle();

        utils.showInterstitialAd(listener);
        assertEquals(1, closes);
        assertFalse(utils.interstitialAd.isLoaded());

        // No ad is ready now: the listener is called at once and a load starts.
        utils.showInterstitialAd(listener);
        assertEquals(2, closes);
        assertTrue(utils.interstitialAd.isLoading());
    }

    @Test
    public void aClickedAdClosesWithoutTheListener() {
        utils.init(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        // Reports a click before the show, so the stub's immediate close must not reach the
        // listener.
        utils.interstitialAd.getAdListener().onAdClicked();
        utils.showInterstitialAd(listener);
        assertEquals(0, closes);
        assertFalse(utils.interstitialAd.isLoaded());
    }

    @Test
    public void beforeInitLoadingDoesNothing() {
        // A new instance rather than the shared one, which earlier tests may already have
        // initialized.
        InterstitialUtils notInitialized = new InterstitialUtils();
        notInitialized.loadInterstitial();
        assertNull(notInitialized.interstitialAd);
    }
}
