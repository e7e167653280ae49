/*
 * Platform hook that lets the shared game code share the app.
 */
package com.syteno.game;

public interface ShareResolver {

	public void shareApp();
	
}
