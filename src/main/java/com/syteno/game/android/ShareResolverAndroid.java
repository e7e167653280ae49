/*
 * Shares the app on Android by posting a task that sends a plain-text ACTION_SEND intent, with a
 * subject and link text, through a system chooser titled "Share via".
 */
package com.syteno.game.android;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.syteno.game.ShareResolver;

public class ShareResolverAndroid implements ShareResolver {

	Handler handler;
	Context context;

	public ShareResolverAndroid(Context context) {
		// new Handler() binds to the constructing thread's Looper, so the intent runs on that
		// thread, not on the thread that calls shareApp.
		this.handler = new Handler();
		this.context = context;
	}

	@Override
	public void shareApp() {

		handler.post(new Runnable(){

			@Override
			public void run() {

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);

				sharingIntent.setType("text/plain");
				
				String shareBody = "Enjoy playing guitar songs on your phone: https://fretworks.example/";
				
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Fretworks");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}

		});

	}

}
