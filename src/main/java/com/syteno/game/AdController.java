/*
 * Platform hook for showing or hiding ads and checking Wi-Fi.
 */
package com.syteno.game;

public interface AdController {

    public void showInterstitialAd(Runnable then);

    public void showBannerAd();

    boolean isWifiConnected();

    public void hideBannerAd();

}
