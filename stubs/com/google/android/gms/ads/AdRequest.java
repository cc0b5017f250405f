// Stand-in for the Google Mobile Ads SDK, which no registry serves: only what the app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Answers a load as a network would: later, on the main thread, so that a listener set after
     * loadAd still hears it. An ad unit id fills; an empty one is an invalid request.
     */
    static void answer(final String adUnitId, final Runnable onFill, final Runnable onFail) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    onFail.run();
                } else {
                    onFill.run();
                }
            }
        });
    }

    public static class Builder {
        /**
         * Ignores the device id, which the real builder records.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
