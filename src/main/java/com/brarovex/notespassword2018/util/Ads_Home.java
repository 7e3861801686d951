/*
 * Keeps one interstitial ad. runAds makes a new one and starts loading it, replacing any ad from
 * an earlier call. showAds does nothing until runAds has been called and that load has finished.
 */
package com.brarovex.notespassword2018.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The full-screen ad: runAds loads it, showAds shows it once it has loaded.
 */
public class Ads_Home {
    private Context context;
    private InterstitialAd mInterstitialAd;

    public Ads_Home(Context context) {
        this.context = context;
    }

    public void runAds() {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showAds() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
