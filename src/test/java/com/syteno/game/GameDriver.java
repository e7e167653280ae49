package com.syteno.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.syteno.game.stubs.NoAdController;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Runs the game headless on the test thread, built as the launchers build it: GL is a mock, the
 * screen is 800x480 (or another size) with a fixed frame time, runnables posted to the render
 * thread run before each frame, and touches go through the screens' own input processors, with
 * the positions that the screens read back from Gdx.input.
 */
public class GameDriver {

	static class FixedScreen extends MockGraphics {
		final int width, height;
		FixedScreen(int width, int height) {
			this.width = width;
			this.height = height;
		}
		@Override
		public int getWidth() { return width; }
		@Override
		public int getHeight() { return height; }
		@Override
		public float getDeltaTime() { return 1 / 30f; }
	}

	static class Touches extends MockInput {
		InputProcessor processor;
		int x, y;
		@Override
		public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
		@Override
		public InputProcessor getInputProcessor() { return processor; }
		@Override
		public int getX(int pointer) { return x; }
		@Override
		public int getY(int pointer) { return y; }
	}

	public final PlayGuitar game;
	public int shares;
	private final Touches touches = new Touches();
	private final FixedScreen screen;

	public GameDriver() {
		this(800, 480);
	}

	public GameDriver(int width, int height) {
		if (Gdx.app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.updatesPerSecond = -1;
			config.preferencesDirectory = ".prefs-tests/";
			new HeadlessApplication(new ApplicationAdapter() {}, config);
			GL20 gl = mock(GL20.class, withSettings().stubOnly());
			when(gl.glCreateShader(anyInt())).thenReturn(1);
			when(gl.glCreateProgram()).thenReturn(1);
			doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
			doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
			Gdx.gl = gl;
			Gdx.gl20 = gl;
			ShaderProgram.pedantic = false;
		}
		screen = new FixedScreen(width, height);
		Gdx.graphics = screen;
		Gdx.input = touches;
		prefs("Levels").clear();
		prefs("Levels").flush();
		prefs("general").clear();
		prefs("general").flush();
		game = new PlayGuitar(() -> shares++, new NoAdController());
		game.create();
	}

	public static Preferences prefs(String name) {
		return Gdx.app.getPreferences(name);
	}

	public void render(int frames) {
		for (int i = 0; i < frames; i++) frame();
	}

	/** A frame as the backends run it: the posted runnables, then the game's render. */
	private void frame() {
		((HeadlessApplication) Gdx.app).executeRunnables();
		game.render();
	}

	/** Renders, a frame every 10 ms, until the condition holds; fails after the given seconds. */
	public void renderUntil(BooleanSupplier condition, int seconds) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out on " + game.getScreen());
			frame();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** A tap at a point of the 800x480 world (y up). */
	public void tap(float worldX, float worldY) {
		tap(worldX, worldY, 0);
	}

	/** A tap by the given pointer; every pointer reads back the same position, as if held there. */
	public void tap(float worldX, float worldY, int pointer) {
		touch(worldX, worldY);
		touches.processor.touchDown(touches.x, touches.y, pointer, 0);
		touches.processor.touchUp(touches.x, touches.y, pointer, 0);
	}

	/** A finger put down, moved in ten steps, a frame each, and lifted. */
	public void swipe(float fromX, float toX, float worldY) {
		touch(fromX, worldY);
		touches.processor.touchDown(touches.x, touches.y, 0, 0);
		for (int step = 1; step <= 10; step++) {
			touch(fromX + (toX - fromX) * step / 10, worldY);
			touches.processor.touchDragged(touches.x, touches.y, 0);
			render(1);
		}
		touches.processor.touchUp(touches.x, touches.y, 0, 0);
	}

	/** The screen point of a world point, the world fitted to the screen and centred in it. */
	private void touch(float worldX, float worldY) {
		float scale = Math.min(screen.width / 800f, screen.height / 480f);
		touches.x = (int) ((screen.width - 800 * scale) / 2 + worldX * scale);
		touches.y = screen.height - 1 - (int) ((screen.height - 480 * scale) / 2 + worldY * scale);
	}

	/** A tap on the middle of an actor that the screen shows. */
	public void tap(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tap(point.x, point.y);
	}

	/** Opens a level through LoadingScreen, as the menu's play button does, and waits for it. */
	public Object openLevel(int level, int levelState) throws InterruptedException {
		game.setScreen(new LoadingScreen(game, new NoAdController(), levelState, level));
		renderUntil(() -> !(game.getScreen() instanceof LoadingScreen), 30);
		return game.getScreen();
	}

	public static String state(Object level) {
		return field(level, "gameState").toString();
	}

	/** Taps the tutorial's skip area, a frame after each tap, until the game runs. */
	public void skipTutorial(Object level) {
		render(1);
		while (!state(level).equals("Running")) {
			tap(588, 406);
			render(1);
		}
	}

	/**
	 * Plays the level to game over: each note that hit accepts is tapped on its string's band
	 * while it passes the hit window; the others are let go.
	 */
	public void playToGameOver(Object level, Predicate<Note> hit) {
		renderUntil(() -> {
			Array<Note> queued = field(level, "noteReadyToRender");
			Note[] passing = new Note[queued.size];
			for (int i = 0; i < passing.length; i++) passing[i] = queued.get(i);
			for (Note note : passing) {
				if (note != null && !note.isTouched && note.getX() > 610 && note.getX() < 700 && hit.test(note)) {
					tap(650, note.getY() + 10);
				}
			}
			return state(level).equals("GameOver");
		}, 60);
	}

	public void key(int keycode) {
		touches.processor.keyDown(keycode);
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
