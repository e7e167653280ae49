package com.syteno.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.syteno.game.PlayGuitar;
import com.syteno.game.stubs.DesktopShareResolver;
import com.syteno.game.stubs.NoAdController;

/**
 * Desktop start: the game in an 800x480 window.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Fretworks");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(new PlayGuitar(new DesktopShareResolver(), new NoAdController()), config);
		// The window is closed; this also ends the clock thread of a level left open.
		System.exit(0);
	}
}
