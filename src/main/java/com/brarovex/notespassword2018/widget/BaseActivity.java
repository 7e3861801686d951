/*
 * Gives screens shared helpers. fullBannerAds makes an interstitial and starts loading it, and
 * showADS shows it only once fullBannerAds has run and the ad has loaded. showAdsView starts a
 * banner's load. The toast and the debug log, tagged with the running subclass's simple name,
 * round out the set.
 */
package com.brarovex.notespassword2018.widget;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brarovex.notespassword2018.util.Ads_Home;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BaseActivity extends AppCompatActivity {
    private Ads_Home mAds_home;

    protected void fullBannerAds() {
        mAds_home = new Ads_Home(this);
        mAds_home.runAds();
    }

    protected void showADS() {
        if (mAds_home != null) {
            mAds_home.showAds();
        }
    }

    protected void showAdsView(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showLog(String message) {
        Log.d(getClass().getSimpleName(), message);
    }
}
