/*
 * Plays song levels 5 to 16 in turn on one letterboxed driver, hitting every note. Each must save
 * and show six stars, and its back button must shut its executor down.
 */
package com.syteno.game;

import static com.syteno.game.GameDriver.field;
import static com.syteno.game.GameDriver.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import java.util.concurrent.ScheduledExecutorService;

public class SongLevelsTest {

	@Test
	public void eachSongLevelPlaysToGameOverAndSavesItsStars() throws InterruptedException {
		// A screen taller than 5:3, so the 800x480 world is letterboxed on it.
		GameDriver driver = new GameDriver(800, 600);
		for (int level = 5; level <= 16; level++) {
			Object screen = driver.openLevel(level, 0);
			// No skipTutorial here: each song level is played as soon as it opens.
			driver.playToGameOver(screen, note -> true);
			// The message names the failing level.
			assertEquals("level " + level, 6, prefs("Levels").getInteger("level" + level));
			assertNotNull(((Actor) field(screen, "sixStarImage")).getStage());

			driver.tap(field(screen, "backOverImageButton"));
			assertTrue(((ScheduledExecutorService) field(screen, "executorService")).isShutdown());
		}
	}
}
