/*
 * Runs ShareResolverAndroid against a Robolectric activity. shareApp must start a chooser that
 * wraps a plain-text ACTION_SEND intent carrying the subject and text.
 */
package com.syteno.game.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareResolverAndroidTest {

	@Test
	public void shareStartsAChooserCarryingTheSendIntent() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new ShareResolverAndroid(activity).shareApp();
		// Idling the main looper runs any posted work before the started activities are read.
		shadowOf(Looper.getMainLooper()).idle();

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the share intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Fretworks", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Enjoy playing guitar songs on your phone: https://fretworks.example/", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
