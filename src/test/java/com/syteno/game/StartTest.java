/*
 * Checks that the game starts on the title screen, and that credits open and return by button or
 * BACK key. It also checks that the share control calls the game's share resolver once and stays
 * on the title.
 */
package com.syteno.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;

import org.junit.Test;

public class StartTest {

	@Test
	public void gameOpensOnTheTitleScreen() {
		GameDriver driver = new GameDriver();
		driver.render(2);
		assertTrue(driver.game.getScreen() instanceof IntroScreen);
	}

	@Test
	public void creditsOpenAndBothBackButtonAndBackKeyReturnToTitle() {
		GameDriver driver = new GameDriver();
		driver.render(1);
		driver.tap(670, 235);
		assertTrue(driver.game.getScreen() instanceof CreditsScreen);
		driver.render(1);
		// The world point 30,460 lies on the credits back button, which sits 10 units in from the
		// top-left corner.
		driver.tap(30, 460);
		assertTrue(driver.game.getScreen() instanceof IntroScreen);

		driver.tap(670, 235);
		driver.render(1);
		driver.key(Keys.BACK);
		assertTrue(driver.game.getScreen() instanceof IntroScreen);
	}

	@Test
	public void shareButtonAsksTheGamesShareResolver() {
		GameDriver driver = new GameDriver();
		driver.render(1);
		driver.tap(600, 95);
		// The driver's share resolver counts its calls in shares.
		assertEquals(1, driver.shares);
		assertTrue(driver.game.getScreen() instanceof IntroScreen);
	}
}
