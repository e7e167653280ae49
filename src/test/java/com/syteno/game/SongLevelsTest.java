package com.syteno.game;

import static com.syteno.game.GameDriver.field;
import static com.syteno.game.GameDriver.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

public class SongLevelsTest {

	@Test
	public void eachSongLevelPlaysToGameOverAndSavesItsStars() throws InterruptedException {
		GameDriver driver = new GameDriver();
		for (int level = 5; level <= 16; level++) {
			Object screen = driver.openLevel(level, 0);
			driver.playToGameOver(screen, note -> true);
			assertEquals("level " + level, 6, prefs("Levels").getInteger("level" + level));
			assertNotNull(((Actor) field(screen, "sixStarImage")).getStage());
		}
	}
}
