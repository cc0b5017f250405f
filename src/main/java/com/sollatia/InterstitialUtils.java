/*
 * Keeps one shared interstitial ad for the app and lets callers show it with a callback that runs
 * when the user can continue. getSharedInstance creates the instance on first use. init must be
 * called with a Context before showing, since it builds the ad, attaches its listener and starts
 * the first load. showInterstitialAd either shows a loaded ad and waits for the close event to run
 * the callback, or starts a new load and runs the callback at once. Either way, the caller's next
 * step runs.
 */
package com.sollatia;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialUtils {
    private static final String LOG_TAG = "InterstitialUtils";
    private boolean interIsLoading = false;
    public InterstitialAd interstitialAd;
    private AdCloseListener adCloseListener;

    /**
     * Set when the shown ad is clicked and cleared on close; while it is set, closing does not run
     * the callback.
     */
    boolean adsClicked = false;
    private boolean isReloaded = false;
    private static InterstitialUtils sharedInstance;

    public static InterstitialUtils getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new InterstitialUtils();
        }
        return sharedInstance;
    }

    public void init(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");


            interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(LOG_TAG, "on Inter AdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
                Log.i(LOG_TAG, message);

                if (!isReloaded) {
                    isReloaded = true;
                }


            }

            @Override
            public void onAdClicked() {
                adsClicked = true;
                Log.d(LOG_TAG, "on Inter Ad clicked");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();


                if (adCloseListener != null) {
                    // If the ad was clicked before it closed, the callback is skipped; the flag
                    // then resets for the next ad.
                    if (adsClicked == false) {
                        adCloseListener.onAdClosed();
                    }
                }
                adsClicked = false;
            }
            });
        loadInterstitial();
        }

        void loadInterstitial(){
            // Skips when init has not run, or when a load is in progress or an ad is already
            // waiting, so repeated calls don't start parallel requests.
            if (interstitialAd == null  ||
                    (interstitialAd != null && (interstitialAd.isLoading() || interstitialAd.isLoaded()))) {
                return;
            }

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("EF06B57965A9779D992D0955FB6217F7")
                    .addTestDevice("DAF466E43FD845C31EE25F3430DE8BD1")
                    .addTestDevice("12FF153DF00233D72E2804B4C639031C")
                    .addTestDevice("FECD181C6F7C60874D5F48440236F8D6")
                    .addTestDevice("B2ED2892D88499693B69910F310271F0")
                    .addTestDevice("C3D8D3A5A56B03C9793B73022736F5AC")
                    .addTestDevice("3265C6CB118FC14C013AA7531E4BF657")
                    .addTestDevice("915226250DE36DEEC02D6A589CB75F5E")
                    .addTestDevice("D15BF67B5885ED3F845825BD75DA594F")
                    .build();


            interstitialAd.loadAd(adRequest);

            Log.i("Interstitial ID:", interstitialAd.getAdUnitId());
        }

        public interface AdCloseListener {
            void onAdClosed();
        }

        /**
         * The listener is stored only on the show path, where onAdClosed reads it. On the fallback
         * path it runs immediately and is not stored.
         */
        public void showInterstitialAd(AdCloseListener onAdCloseListener) {
            if (canShowInterstitial()) {
                isReloaded = false;
                adCloseListener = onAdCloseListener;
                interstitialAd.show();
            } else {
                loadInterstitial();
                onAdCloseListener.onAdClosed();
            }
        }


        /**
         * True only once init has run and the ad has finished loading.
         */
        Boolean canShowInterstitial() {
            return interstitialAd != null
                    && interstitialAd.isLoaded();

        }

        /**
         * Same mapping as in DemoActivity: the four listed codes get text, and any other code gets
         * an empty reason.
         */
        private String getErrorReason(int errorCode) {
            String errorReason = "";
            switch (errorCode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    errorReason = "Internal error";
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    errorReason = "Invalid request";
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    errorReason = "Network Error";
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    errorReason = "No fill";
                    break;
            }
            return errorReason;
        }
    }
