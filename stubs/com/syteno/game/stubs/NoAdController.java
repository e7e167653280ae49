package com.syteno.game.stubs;

import com.syteno.game.AdController;

/**
 * Stand-in for the ad service, which is not rebuilt: it shows no ad. The interstitial's callback
 * runs at once, the banner calls do nothing, and it reports Wi-Fi so the game's ad path runs.
 */
public class NoAdController implements AdController {

	@Override
	public void showInterstitialAd(Runnable then) {
		then.run();
	}

	@Override
	public void showBannerAd() {
	}

	@Override
	public boolean isWifiConnected() {
		return true;
	}

	@Override
	public void hideBannerAd() {
	}
}
