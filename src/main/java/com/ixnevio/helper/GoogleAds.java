package com.ixnevio.helper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Runs a screen's banner: the first start loads it, later starts resume it, and a stop pauses it.
 */
public class GoogleAds {

    private AdView mAdView;
    private boolean mIsLoaded = false;

    public GoogleAds(AdView adView) {
        mAdView = adView;
    }

    public void startAdsCall() {
        if (mIsLoaded) {
            mAdView.resume();
        } else {
            mAdView.loadAd(new AdRequest.Builder().build());
            mIsLoaded = true;
        }
    }

    public void stopAdsCall() {
        mAdView.pause();
    }
}
