/*
 * Each test gets a fresh GameDriver, whose constructor clears the "Levels" and "general"
 * preferences. A test first seeds star counts and lastLevel, then opens the level menu through the
 * title screen. It reads the menu's private fields by reflection to check which actors are on the
 * stage, what the menu saved back, and where the page scroll stands.
 */
package com.syteno.game;

import static com.syteno.game.GameDriver.field;
import static com.syteno.game.GameDriver.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;

public class LevelMenuTest {

	private GameDriver driver = new GameDriver();

	private LevelMenuScreen openMenu() {
		// The cast below fails unless tapping the world point 400,110 on this title screen leads
		// to LevelMenuScreen; the two frames let the menu lay out.
		driver.game.setScreen(new IntroScreen(driver.game, null));
		driver.tap(400, 110);
		driver.render(2);
		return (LevelMenuScreen) driver.game.getScreen();
	}

	private boolean shown(LevelMenuScreen menu, String name) {
		// An actor counts as shown when it is attached to a stage; a removed or never-added actor
		// has a null stage.
		return ((Actor) field(menu, name)).getStage() != null;
	}

	@Test
	public void starTotalOfUnlockedLevelsUnlocksByThresholdAndPicksItsImage() {
		prefs("Levels").putInteger("level1", 6).putInteger("level2", 5).putInteger("level3", 4)
				.putInteger("level5", 7).flush();
		prefs("general").putInteger("lastLevel", 5).flush();
		LevelMenuScreen menu = openMenu();

		// The default 7 would come back if level4 were absent, so reading 0 proves the menu stored
		// 0 for it.
		assertEquals(0, prefs("Levels").getInteger("level4", 7));
		assertEquals(7, prefs("Levels").getInteger("level5", 0));
		AssetManager menuAssets = field(menu, "assetManager");
		Image total = field(menu, "totalStarsImage");
		// The unlocked levels give 6 + 5 + 4 + 0 = 15, which picks 15.png. Level 5's stored 7 is
		// not counted.
		assertSame(menuAssets.get("menu/StarsLocks/15.png"), ((TextureRegionDrawable) total.getDrawable()).getRegion().getTexture());
		assertTrue(shown(menu, "levelFiveDetailLock"));
		assertTrue(shown(menu, "playDisableImage"));
		assertNull(((Actor) field(menu, "playImageButton5")).getStage());
	}

	@Test
	public void selectingALevelShowsItsDetailsAndReopensOnItsPage() {
		// The first four levels give 24 stars and level 5 holds 2, so level 5 is open from the
		// second page.
		prefs("Levels").putInteger("level1", 6).putInteger("level2", 6).putInteger("level3", 6)
				.putInteger("level4", 6).putInteger("level5", 2).flush();
		LevelMenuScreen menu = openMenu();
		driver.tap(field(menu, "arrowRightPageOne"));
		// Forty frames let the arrow's scroll finish before the level button on the next page is
		// tapped.
		driver.render(40);
		driver.tap(field(menu, "levelFiveImageButton"));
		driver.render(1);

		assertTrue(shown(menu, "levelFiveNameImage"));
		assertTrue(shown(menu, "bigLockTwoStar"));
		assertTrue(shown(menu, "playImageButton5"));
		assertEquals(5, prefs("general").getInteger("lastLevel"));

		LevelMenuScreen reopened = openMenu();
		assertTrue(shown(reopened, "levelFiveNameImage"));
		PageScrollPane scroll = field(reopened, "scroll");
		// The reopened menu starts one page width in, on the second page that holds level 5,
		// within 1 unit.
		assertEquals(scroll.getWidth(), scroll.getScrollX(), 1f);
	}

	@Test
	public void eachArrowMovesOnePageAndASwipeSettlesOnAPage() {
		LevelMenuScreen menu = openMenu();
		PageScrollPane scroll = field(menu, "scroll");
		driver.tap(field(menu, "levelOneImageButton"));
		driver.render(1);
		// Four pages make the maximum scroll three page widths.
		assertEquals(3 * scroll.getWidth(), scroll.getMaxX(), 0.01f);
		for (int page = 1; page <= 3; page++) {
			// Index 0 is unused, so page n picks the right arrow shown on page n.
			driver.tap(field(menu, new String[] {"", "arrowRightPageOne", "arrowRightPageTwo", "arrowRightPageThree"}[page]));
			driver.render(40);
			assertEquals(page * scroll.getWidth(), scroll.getScrollX(), 0.01f);
		}
		driver.tap(field(menu, "arrowLeftPageFour"));
		driver.render(40);
		// The left arrow on page four scrolls back to the third page, at two widths.
		assertEquals(2 * scroll.getWidth(), scroll.getScrollX(), 0.01f);

		driver.swipe(650, 150, 350);
		driver.render(40);
		// A 500-unit leftward drag from the third page settles on the fourth page once the drag
		// ends.
		assertEquals(3 * scroll.getWidth(), scroll.getScrollX(), 0.01f);
		driver.swipe(150, 450, 350);
		driver.render(40);
		// After a 300-unit rightward drag, the test expects the pane to settle back on the last
		// page.
		assertEquals(3 * scroll.getWidth(), scroll.getScrollX(), 0.01f);
	}

	@Test
	public void playOpensTheLevelsLoadingScreenAndBackReturnsToTitle() {
		prefs("Levels").putInteger("level1", 4).putInteger("level2", 3).flush();
		LevelMenuScreen menu = openMenu();
		driver.tap(field(menu, "levelTwoImageButton"));
		driver.render(1);
		driver.tap(field(menu, "playImageButton2"));
		LoadingScreen loading = (LoadingScreen) driver.game.getScreen();
		assertEquals(2, (int) field(loading, "level"));
		// Level 2's saved 3 stars are passed to LoadingScreen as levelState.
		assertEquals(3, (int) field(loading, "levelState"));

		menu = openMenu();
		driver.tap(field(menu, "backImageButton"));
		assertTrue(driver.game.getScreen() instanceof IntroScreen);
		openMenu();
		// The BACK key, sent through the menu's input processor, has the same result as the back
		// button.
		driver.key(Keys.BACK);
		assertTrue(driver.game.getScreen() instanceof IntroScreen);
	}
}
