package com.syteno.game.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.syteno.game.PlayGuitar;
import com.syteno.game.stubs.NoAdController;

/**
 * Phone start: runs the game in this activity, with sharing through the share sheet.
 */
public class AndroidLauncher extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new PlayGuitar(new ShareResolverAndroid(this), new NoAdController()), config);
	}
}
