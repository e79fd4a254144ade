/*
 * Callbacks reporting when an interstitial ad loads, closes or fails.
 */
package com.ixnevio.listener;

public interface InterstitialAdListener {

    public void adLoaded();

    public void adClosed();

    public void AdFailed();

}
