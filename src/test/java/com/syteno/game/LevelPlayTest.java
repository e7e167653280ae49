/*
 * Plays levels headless on an 800x600 screen, opening each one through LoadingScreen with
 * GameDriver. The tutorial is stepped past by taps on its skip area. playToGameOver then taps the
 * notes a predicate picks and lets the rest pass. The tests check stars gained and saved, note
 * textures, and the pause menu's buttons. They also check that leaving a finished level shuts down
 * its executor.
 */
package com.syteno.game;

import static com.syteno.game.GameDriver.field;
import static com.syteno.game.GameDriver.prefs;
import static com.syteno.game.GameDriver.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import java.util.concurrent.ScheduledExecutorService;

public class LevelPlayTest {

	/**
	 * Indexed by star count, so entry n is the image for n stars.
	 */
	private static final String[] STAR_IMAGES = {"zeroStarImage", "oneStarImage", "twoStarImage", "threeStarImage",
			"fourStarImage", "fiveStarImage", "sixStarImage"};

	// A screen taller than 5:3, so the 800x480 world is letterboxed on it.
	private GameDriver driver = new GameDriver(800, 600);

	/**
	 * Taps the middle of a private actor of the level, looked up by field name.
	 */
	private void tap(Object level, String button) {
		driver.tap(field(level, button));
	}

	@Test
	public void tutorialsPlayToGameOverWithTheirOwnStarTablesAndSaveTheResult() throws InterruptedException {
		// Three notes missed give 4 stars by TutorialOne's table and 5 by the other three.
		int[] starsForThreeMisses = {0, 4, 5, 5, 5};
		// One driver serves all four tutorials. Leaving each one by its back button shows the
		// level menu, which is checked after the loop.
		for (int level = 1; level <= 4; level++) {
			Object screen = driver.openLevel(level, 0);
			driver.skipTutorial(screen);
			driver.playToGameOver(screen, note -> note.getID() >= 3);

			assertEquals(starsForThreeMisses[level], (int) field(screen, "starGained"));
			// The preferences start empty, so the saved value equals this run's stars.
			assertEquals(starsForThreeMisses[level], prefs("Levels").getInteger("level" + level));
			assertNotNull(((Actor) field(screen, STAR_IMAGES[starsForThreeMisses[level]])).getStage());
			Texture[] hitTextures = field(screen, "noteHitTexture");
			Array<Note> notes = field(screen, "noteArray");
			for (Note note : notes) {
				// A note wears its fret's hit texture exactly when it was tapped.
				assertEquals(note.getID() >= 3, note.getTexture() == hitTextures[note.getFretNumber()]);
			}

			tap(screen, "backOverImageButton");
			assertTrue(((ScheduledExecutorService) field(screen, "executorService")).isShutdown());
		}

		LevelMenuScreen menu = (LevelMenuScreen) driver.game.getScreen();
		AssetManager menuAssets = field(menu, "assetManager");
		ImageButton levelFour = field(menu, "levelFourImageButton");
		// Level four's saved five stars choose its five-star up image in the menu.
		assertSame(menuAssets.get("menu/Tutorial4/tutorial4-up-fivestar.png"),
				((TextureRegionDrawable) levelFour.getStyle().up).getRegion().getTexture());
	}

	@Test
	public void aSecondFingerOnTheSkipAreaOfTheLastTutorialFrameStartsTheLevel() throws InterruptedException {
		// The skip tap that ends each tutorial: 18 for TutorialOne, 3 for Two and Three, 5 for Four.
		int[] lastSkip = {0, 18, 3, 3, 5};
		for (int level = 1; level <= 4; level++) {
			Object screen = driver.openLevel(level, 0);
			driver.render(1);
			// For TutorialOne this taps skips 2 to 17, leaving skip 18 for the second finger.
			for (int skip = 2; skip < lastSkip[level]; skip++) driver.tap(588, 406);
			// The first finger stays on the skip area while a second one taps it.
			driver.tap(588, 406, 1);
			driver.render(1);
			// One frame after the second finger's tap is enough to reach Running.
			assertEquals("Running", state(screen));
		}
	}

	@Test
	public void pauseMenuResumesSavesTheMetronomeRestartsAndGoesBack() throws InterruptedException {
		Object level = driver.openLevel(1, 2);
		driver.skipTutorial(level);
		tap(level, "pauseImageButton");
		assertEquals("Paused", state(level));

		// Each check reads a default opposite to the expected value, so a missing key fails the
		// assertion.
		tap(level, "metronomeOnImageButton");
		assertFalse(prefs("general").getBoolean("hasMetronome", true));
		tap(level, "metronomeOffImageButton");
		assertTrue(prefs("general").getBoolean("hasMetronome", false));
		tap(level, "playImageButton");
		assertEquals("Running", state(level));

		tap(level, "pauseImageButton");
		// The restart's LoadingScreen is not rendered, so it stays the current screen and carries
		// the same level and state.
		tap(level, "restartPauseImageButton");
		LoadingScreen loading = (LoadingScreen) driver.game.getScreen();
		assertEquals(1, (int) field(loading, "level"));
		assertEquals(2, (int) field(loading, "levelState"));

		level = driver.openLevel(1, 2);
		driver.skipTutorial(level);
		tap(level, "pauseImageButton");
		tap(level, "backPauseImageButton");
		assertTrue(driver.game.getScreen() instanceof LevelMenuScreen);
	}

	@Test
	public void bestResultIsKeptOverARestartAndAWeakerRun() throws InterruptedException {
		Object level = driver.openLevel(2, 0);
		driver.skipTutorial(level);
		// Hitting every note gives 6 stars.
		driver.playToGameOver(level, note -> true);
		assertEquals(6, prefs("Levels").getInteger("level2"));

		tap(level, "restartOverImageButton");
		driver.renderUntil(() -> !(driver.game.getScreen() instanceof LoadingScreen), 30);
		level = driver.game.getScreen();
		driver.skipTutorial(level);
		driver.playToGameOver(level, note -> note.getID() >= 3);
		// Three misses on level 2 give 5 stars, yet the saved 6 stays.
		assertEquals(5, (int) field(level, "starGained"));
		assertEquals(6, prefs("Levels").getInteger("level2"));
	}
}
