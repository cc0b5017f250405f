/*
 * Shows a grid of items, each with an image and a label, and opens VideoActivity with the tapped
 * item's video and music URLs. It also loads a banner ad and an interstitial ad. onCreate builds
 * the grid from generated Font items, wires the two store buttons, then starts both ad loads.
 * initView must run before loadAdmobBanner because the banner goes into the container that
 * initView looks up. The interstitial is shown only on the second onResume, and its field is
 * cleared on close so the next show request starts a fresh load.
 */
package com.sollatia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class DemoActivity extends AppCompatActivity {
    private GridView gridView;
    private FontListAdapter adapter;

    private static final String BASE_URL = "https://media.example/LearnWriteHanZi/";
    private Timer timer;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        // Runs before either ad load later in this method.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");


        initView();
        Button reviewButton = findViewById(R.id.btReview);
        reviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoReview();
            }
        });

        Button btRelatedApps = findViewById(R.id.btRelated);
        btRelatedApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoRelatedApps();
            }
        });
        loadInterstitial();
        loadAdmobBanner();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("DemoActivity", "onNewIntent");
    }

    /**
     * Counts onResume calls. The first call, at activity start, sees 0 and only increments. The
     * second, such as on return from VideoActivity or the store, sees 1 and shows the
     * interstitial. After that count is 2 or more, so this activity instance never shows it again.
     */
    int count = 0;
    @Override
    protected void onResume() {
        super.onResume();
        if(count == 1)
            showInterstitial();

        count++;
        Log.d("DemoActivity", "onResume");
    }

    void gotoRelatedApps(){
        String app_name = getString(R.string.xuefengmusic);
        // Searches the store for the app name string resource. If no app handles market: URIs, the
        // ActivityNotFoundException is caught and ignored, so the tap does nothing.
        Uri uri = Uri.parse("market://search?q="+app_name);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
        }
    }

    void gotoReview(){
        String packageName = this.getPackageName();
        // Opens this app's own store page, built from its package name, with the same silent
        // fallback as gotoRelatedApps.
        Uri uri = Uri.parse("market://details?id="+packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
        }
    }

    private void initView() {
        gridView = findViewById(R.id.gv_font);
        adapter = new FontListAdapter(this);

        adapter.setData(genData());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's list is set in initView, so getItem returns a Font here.
                Font item = (Font) adapter.getItem(position);

                Intent intent = new Intent();
                intent.setClass(DemoActivity.this, VideoActivity.class);

                intent.putExtra(VideoActivity.VIDEO_URL, item.getVideoUrl());
                intent.putExtra(VideoActivity.MUSIC_URL, item.getMusicUrl());
                startActivity(intent);
            }
        });
        // Looked up here so that loadAdmobBanner, which onCreate calls afterwards, has a container
        // to add the banner to.
        admoblayout = findViewById(R.id.llAds);
    }

    /**
     * Builds one Font per label in the array, in array order. Index i maps to media files numbered
     * i+1: for i = 0 the video is 1.m4v, the music 1_MP3_96.mp3 and the image 1.png. Labels that
     * repeat still get separate items, because numbering follows the index, not the text.
     */
    private List<Font> genData() {
        List<Font> fonts = new ArrayList<>();

        String[] pys = new String[]{
                "Z\u00ec", "\u0100n", "B\u00e1i", "B\u01ceo", "B\u011bi", "b\u01d0", "b\u012bn", "bo", "c\u00e8", "zh\u01ceng",
                "ch\u0113", "ch\u00e9ng", "Ch\u00e9ng", "ch\u01d0", "ch\u016b", "chu\u012b", "d\u00e0", "d\u00e0n", "d\u00e0n", "d\u0101o",
                "d\u00e9", "d\u014dng", "D\u00f2u", "d\u00f2u", "du\u014d", "\u00e9r", "\u011br", "zi", "f\u0113n", "f\u00e8ng",
                "g\u0101n", "g\u00e8", "G\u014dng", "g\u014dng", "g\u01d4", "gu\u012b", "h\u01ceo", "h\u00e9", "h\u00fa", "h\u01d4",
                "j\u00ed", "ji\u0101", "Ji\u01ceo", "j\u01d0n", "ji\u01d4", "ji\u01d4", "k\u01d2u", "j\u016bn", "l\u01ceo", "l\u00e8",
                "L\u00ec", "L\u00ec", "l\u00ecng", "zh\u00f9", "l\u00f3ng", "m\u01ce", "m\u01cei", "m\u00e0i", "m\u011bi", "M\u00e9n",
                "m\u01d0", "m\u00edng", "m\u00f9", "m\u00f9", "n\u00e1n", "n\u00e1n", "ni\u00e1n", "ni\u01ceo", "Ni\u00fa", "n\u01da",
                "p\u00e9ng", "q\u012b", "zh\u00fa", "qi\u0101n", "q\u00ecng", "qi\u016b", "q\u00f9", "Qu\u01cen", "r\u00e9n", "r\u00f2u",
                "r\u00f9", "zh\u00f2ng", "sh\u0101n", "zh\u014dng", "sh\u01ceo", "zh\u00ec", "Sh\u00e8", "sh\u0113n", "zh\u0113ng", "sh\u01d0",
                "sh\u01d2u", "sh\u00f2u", "s\u00ec", "su\u00ec", "Ti\u0101n", "ti\u00e1n", "t\u012bng", "t\u01d4", "t\u00f9", "w\u00e0n",
                "w\u00e1ng", "w\u00e8n", "w\u01d2", "W\u01d4", "w\u01d4", "x\u012b", "xi\u00e0", "xi\u0101n", "xi\u0101ng", "xi\u01ceo",
                "x\u012bn", "x\u012bn", "X\u012bng", "xi\u014dng", "xu\u011b", "y\u00e1ng", "zh\u01d0", "y\u00ec", "y\u01d0n", "y\u00ecn",
                "y\u00f2ng", "Zh\u00e8ng", "y\u00fa", "y\u00fa", "y\u01d4", "y\u00f9", "yu\u00e8", "y\u00fan", "zh\u00e9"};

        for (int i = 0; i < pys.length; i++) {
            String link = BASE_URL.concat((i+1)+".m4v");
            String music = BASE_URL.concat((i+1)+"_MP3_96.mp3");
            String imgHan = BASE_URL.concat((i+1)+".png");
            Font font = new Font("", pys[i], link, music);
            font.setImgUrl(imgHan);
            fonts.add(font);
        }
        return fonts;
    }

    /**
     * 广告
     */
    LinearLayout admoblayout = null;
    AdView adView = null;

    private String LOG_TAG="LearnHanZiActivity";

    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Shows the cached interstitial if it has finished loading. Otherwise it starts a new load, so
     * this call shows nothing and a later call may.
     */
    public void showInterstitial() {

        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
            Log.d(LOG_TAG, "Interstitial ad was not ready to be shown.");
        }
    }
    public void loadInterstitial(){
        // Each call creates a new ad object, dropping any earlier one together with its listener.
        interstitialAd = new InterstitialAd(this);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("850EAF00DC3F8732A6BBFDF4159121D4")
                .addTestDevice("12FF153DF00233D72E2804B4C639031C").build();
        interstitialAd.setAdUnitId(Constant.interstitialID);
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(LOG_TAG,"onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                String message = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
                Log.d(LOG_TAG, message);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Clearing the field makes the next showInterstitial call start a fresh load
                // instead of showing a used ad.
                interstitialAd = null;
            }
        });
    }

    /**
     * Builds and loads the banner at most once: the early return keeps a second call from adding
     * another view. onAdFailedToLoad clears adView so that a later call can try again.
     */
    void loadAdmobBanner(){
        if(adView != null)
            return;
        adView = new AdView(this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(Constant.admobBannerID);
        // Clears the container so it holds only this banner.
        admoblayout.removeAllViews();
        if (adView != null) {
            admoblayout.addView(adView);
        }


        AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .addTestDevice("EF06B57965A9779D992D0955FB6217F7")
            .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(LOG_TAG, "on Banner AdLoaded");
                // The container is made visible and raised only after an ad has loaded.
                admoblayout.setVisibility(View.VISIBLE);
                admoblayout.bringToFront();
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView = null;

            }
        });
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner size. For example, 1080
     * px at density 2.75 gives 392.7, which is truncated to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float widthPixels = outMetrics.widthPixels;
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Maps the four listed AdRequest error codes to text for logging; any other code gives an
     * empty reason.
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
