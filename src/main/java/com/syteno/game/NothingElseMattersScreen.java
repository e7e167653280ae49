/*
 * Runs one guitar level. The constructor reads the note track from four parallel text files into
 * Note objects. A single-thread timer then advances a beat count and hands each note to the render
 * thread when its start time comes up. Each render call slides the released notes rightward along
 * their string lane, and a tap inside the hit band on a lane marks the first untouched note there
 * as hit. When every note has left the right edge, misses are turned into a 0 to 6 star rating, a
 * better rating is saved to preferences, and the overlay switches to the game-over panel. The
 * volatile gameState is shared by the timer and render threads, and makeStage is called after each
 * change to it so the overlay matches the state.
 */
package com.syteno.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NothingElseMattersScreen implements Screen, InputProcessor{

	/**
	 * Raised by one for each successful lane tap in stringTouched; the star rating is computed
	 * from hits counted when notes leave the screen, not from this value.
	 */
	public int score;

	/**
	 * Sized so fret codes up to 9532 index textures directly; the constructor fills only indices 0
	 * to 25 and seven larger codes, and every other slot stays null.
	 */
	private Texture[] noteTexture = new Texture[9533];
	private Texture[] noteHitTexture = new Texture[9533];

	/**
	 * Beat fraction added to signatureCount on each timer tick: (1/4)/3 = 1/12 ≈ 0.0833, so after
	 * 12 ticks the count reaches 1.0.
	 */
	private float signature = (1f / 4f) / 3f;
	/**
	 * Also sets the timer period and the note speed: 60000 / 127 / 2 in integer math is 472 / 2 =
	 * 236 ms per tick, and notes move 127 * 2 = 254 world units per second.
	 */
	private int bpm = 127; // Beats per minute

	/**
	 * Written only by the timer thread; note start times read from starttime.txt are matched
	 * against it.
	 */
	private float signatureCount = 0; // how many signatures have passed
	/**
	 * Counts timer ticks; the tick sound plays on even counts only, so about every 472 ms at 127
	 * BPM.
	 */
	private int metronomeBeat = 0;
	private boolean hasMetronome = true;
	public int starGained = 0;

	/**
	 * noteHit and noteCounter are both updated only when a note leaves the right edge, so noteHit
	 * never exceeds noteCounter and the miss count in calculateScore is never negative.
	 */
	private int noteHit = 0;
	private int noteMissed = 0;
	private int noteCounter = 0;

	/**
	 * Volatile because the timer thread reads it while button listeners, pause() and render()
	 * change it on the render thread.
	 */
	volatile State gameState = State.Running;

	final PlayGuitar game;
	/**
	 * Passed on to the screens this one opens, and asked about Wi-Fi before an interstitial when
	 * leaving from the game-over panel.
	 */
	private AdController adController;

	/**
	 * Best star count already stored for this level, as given by the caller; saveState compares
	 * against it and raises it after writing, and restarts pass it on.
	 */
	public int levelStated;

	OrthographicCamera camera;

	private Long currentTime;

	private Viewport viewport;
	private Stage pauseStage;

	private Texture backgroundTexture;
	private Texture pauseUpTexture;
	private Texture pauseDownTexture;

	private Texture pauseMenuHighlightTexture;
	private Texture pauseMenuPlayUpButtonTexture;
	private Texture pauseMenuPlayDownButtonTexture;
	private Texture pauseMenuRestartUpButtonTexture;
	private Texture pauseMenuRestartDownButtonTexture;
	private Texture pauseMenuBackToMenuUpButtonTexture;
	private Texture pauseMenuBackToMenuDownButtonTexture;
	private Texture pauseMenuMetronomeOnTexture;
	private Texture pauseMenuMetronomeOffTexture;

	private Texture gameOverBackgroundTexture;
	private Texture gameOverRestartUpTexture;
	private Texture gameOverRestartDownTexture;
	private Texture gameOverBackToMenuUpTexture;
	private Texture gameOverBackToMenuDownTexture;
	private Texture gameOverSixStarsTexture;
	private Texture gameOverFiveStarsTexture;
	private Texture gameOverFourStarTexture;
	private Texture gameOverThreeStarsTexture;
	private Texture gameOverTwoStarsTexture;
	private Texture gameOverOneStarTexture;
	private Texture gameOverZeroStarTexture;

	private Sound tickSound;

	private ImageButton pauseImageButton;
	private Image pauseBackgroundImage;
	private ImageButton playImageButton;
	private ImageButton restartPauseImageButton;
	private ImageButton backPauseImageButton;
	private ImageButton metronomeOnImageButton;
	private ImageButton metronomeOffImageButton;

	private Image gameOverBackgroundImage;
	private ImageButton restartOverImageButton;
	private ImageButton backOverImageButton;
	private Image sixStarImage;
	private Image fiveStarImage;
	private Image fourStarImage;
	private Image threeStarImage;
	private Image twoStarImage;
	private Image oneStarImage;
	private Image zeroStarImage;

	/**
	 * Every note of the track in file order, built once in loadTrack; its size is the number of
	 * notes that must leave the screen before the game ends.
	 */
	private Array<Note> noteArray;
	/**
	 * Notes released by the timer and still on screen; changed only on the render thread, because
	 * the timer adds to it through postRunnable and render removes from it.
	 */
	private Array<Note> noteReadyToRender;

	ScheduledExecutorService executorService;

	/**
	 * Builds camera, viewport, input chain, textures, styles, buttons and listeners before calling
	 * makeStage and loadTrack, which read those fields; the timer starts last, after noteArray is
	 * fully built.
	 */
	public NothingElseMattersScreen(final PlayGuitar playGuitar, AdController adController, int levelState) throws InterruptedException {
		game = playGuitar;
		this.adController = adController;
		this.levelStated = levelState;

		camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480);

		// Load saved data
		final Preferences preferences = Gdx.app.getPreferences("general");
		// The metronome setting persists across runs in the general preferences; a missing key
		// means it is on.
		hasMetronome = preferences.getBoolean("hasMetronome", true);

		// Set initial time
		currentTime = System.currentTimeMillis();

		// FitViewport keeps the 800x480 world on any screen size, and touchDown uses it to map
		// taps into those world units.
		viewport = new FitViewport(800, 480, camera);
		pauseStage = new Stage(viewport);

		// The stage is added first so its buttons handle a tap before this screen's touchDown
		// does.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(pauseStage);
		inputMultiplexer.addProcessor(this);

		Gdx.input.setInputProcessor(inputMultiplexer);

		Skin skin = new Skin();

		// Load the resources
		backgroundTexture = game.assetManager.get("Game/background.png");
		pauseUpTexture = game.assetManager.get("Game/pause-up.png");
		pauseDownTexture = game.assetManager.get("Game/play-down.png");
		// Fret textures 0 to 25, in normal and hit form, stored at the index equal to the fret
		// number.
		for (int i = 0; i < 26; i++) {
			noteTexture[i] = game.assetManager.get("Game/note" + i + ".png");
			noteHitTexture[i] = game.assetManager.get("Game/notehit" + i + ".png");
		}
		// The larger fret codes sit at their own indices, so track fret values must be 0 to 25 or
		// one of these seven codes, since any other index holds null.
		noteTexture[905] = game.assetManager.get("Game/note905.png");
		noteTexture[920] = game.assetManager.get("Game/note920.png");
		noteTexture[930] = game.assetManager.get("Game/note930.png");
		noteTexture[970] = game.assetManager.get("Game/note970.png");
		noteTexture[978] = game.assetManager.get("Game/note978.png");
		noteTexture[9050] = game.assetManager.get("Game/note9050.png");
		noteTexture[9532] = game.assetManager.get("Game/note9532.png");
		noteHitTexture[905] = game.assetManager.get("Game/notehit905.png");
		noteHitTexture[920] = game.assetManager.get("Game/notehit920.png");
		noteHitTexture[930] = game.assetManager.get("Game/notehit930.png");
		noteHitTexture[970] = game.assetManager.get("Game/notehit970.png");
		noteHitTexture[978] = game.assetManager.get("Game/notehit978.png");
		noteHitTexture[9050] = game.assetManager.get("Game/notehit9050.png");
		noteHitTexture[9532] = game.assetManager.get("Game/notehit9532.png");

		pauseMenuHighlightTexture = game.assetManager.get("Game/highlightmenu.png");
		pauseMenuPlayUpButtonTexture = game.assetManager.get("Game/play-up.png");
		pauseMenuPlayDownButtonTexture = game.assetManager.get("Game/play-down.png");
		pauseMenuRestartUpButtonTexture = game.assetManager.get("Game/restart-up.png");
		pauseMenuRestartDownButtonTexture = game.assetManager.get("Game/restart-down.png");
		pauseMenuBackToMenuUpButtonTexture = game.assetManager.get("Game/back-up.png");
		pauseMenuBackToMenuDownButtonTexture = game.assetManager.get("Game/back-down.png");
		pauseMenuMetronomeOnTexture = game.assetManager.get("Game/metronome-on.png");
		pauseMenuMetronomeOffTexture = game.assetManager.get("Game/metronome-off.png");

		gameOverBackgroundTexture = game.assetManager.get("Game/gameoverbackground.png");
		gameOverRestartUpTexture = game.assetManager.get("Game/restartgameover-up.png");
		gameOverRestartDownTexture = game.assetManager.get("Game/restartgameover-down.png");
		gameOverBackToMenuUpTexture = game.assetManager.get("Game/backgameover-up.png");
		gameOverBackToMenuDownTexture = game.assetManager.get("Game/backgameover-down.png");
		gameOverSixStarsTexture = game.assetManager.get("Game/sixstar.png");
		gameOverFiveStarsTexture = game.assetManager.get("Game/fivestar.png");
		gameOverFourStarTexture = game.assetManager.get("Game/fourstar.png");
		gameOverThreeStarsTexture = game.assetManager.get("Game/threestar.png");
		gameOverTwoStarsTexture = game.assetManager.get("Game/twostar.png");
		gameOverOneStarTexture = game.assetManager.get("Game/onestar.png");
		gameOverZeroStarTexture = game.assetManager.get("Game/zerstar.png");

		tickSound = game.assetManager.get("tick.wav");

		// Add resources to the skin
		skin.add("pauseUp", pauseUpTexture);
		skin.add("pauseDown", pauseDownTexture);
		skin.add("pauseBackground", pauseMenuHighlightTexture);
		skin.add("playUp", pauseMenuPlayUpButtonTexture);
		skin.add("playDown", pauseMenuPlayDownButtonTexture);
		skin.add("restartUpPause", pauseMenuRestartUpButtonTexture);
		skin.add("restartDownPause", pauseMenuRestartDownButtonTexture);
		skin.add("backUpPause", pauseMenuBackToMenuUpButtonTexture);
		skin.add("backDownPause", pauseMenuBackToMenuDownButtonTexture);
		skin.add("metronomeOn", pauseMenuMetronomeOnTexture);
		skin.add("metronomeOff", pauseMenuMetronomeOffTexture);
		skin.add("gameOverBackground", gameOverBackgroundTexture);
		skin.add("restartUpOver", gameOverRestartUpTexture);
		skin.add("restartDownOver", gameOverRestartDownTexture);
		skin.add("backUpOver", gameOverBackToMenuUpTexture);
		skin.add("backDownOver", gameOverBackToMenuDownTexture);
		skin.add("sixStar", gameOverSixStarsTexture);
		skin.add("fiveStar", gameOverFiveStarsTexture);
		skin.add("fourStar", gameOverFourStarTexture);
		skin.add("threeStar", gameOverThreeStarsTexture);
		skin.add("twoStar", gameOverTwoStarsTexture);
		skin.add("oneStar", gameOverOneStarTexture);
		skin.add("zeroStar", gameOverZeroStarTexture);

		// Create button styles
		ImageButton.ImageButtonStyle pauseButtonStyle = new ImageButton.ImageButtonStyle();
		// Each button style shows the pressed image on hover as well as on press, and the idle
		// image when checked.
		pauseButtonStyle.up = skin.newDrawable("pauseUp");
		pauseButtonStyle.down = skin.newDrawable("pauseDown");
		pauseButtonStyle.checked = skin.newDrawable("pauseUp");
		pauseButtonStyle.over = skin.newDrawable("pauseDown");
		skin.add("pauseButton", pauseButtonStyle);

		ImageButton.ImageButtonStyle playButtonStyle = new ImageButton.ImageButtonStyle();
		playButtonStyle.up = skin.newDrawable("playUp");
		playButtonStyle.down = skin.newDrawable("playDown");
		playButtonStyle.checked = skin.newDrawable("playUp");
		playButtonStyle.over = skin.newDrawable("playDown");
		skin.add("playButton", playButtonStyle);

		ImageButton.ImageButtonStyle restartPauseButtonStyle = new ImageButton.ImageButtonStyle();
		restartPauseButtonStyle.up = skin.newDrawable("restartUpPause");
		restartPauseButtonStyle.down = skin.newDrawable("restartDownPause");
		restartPauseButtonStyle.checked = skin.newDrawable("restartUpPause");
		restartPauseButtonStyle.over = skin.newDrawable("restartDownPause");
		skin.add("restartPauseButton", restartPauseButtonStyle);

		ImageButton.ImageButtonStyle backPauseButtonStyle = new ImageButton.ImageButtonStyle();
		backPauseButtonStyle.up = skin.newDrawable("backUpPause");
		backPauseButtonStyle.down = skin.newDrawable("backDownPause");
		backPauseButtonStyle.checked = skin.newDrawable("backUpPause");
		backPauseButtonStyle.over = skin.newDrawable("backDownPause");
		skin.add("backPauseButton", backPauseButtonStyle);

		ImageButton.ImageButtonStyle metronomeOnButtonStyle = new ImageButton.ImageButtonStyle();
		// Both metronome styles use one image for every state, so the button shows the current
		// setting rather than press feedback.
		metronomeOnButtonStyle.up = skin.newDrawable("metronomeOn");
		metronomeOnButtonStyle.down = skin.newDrawable("metronomeOn");
		metronomeOnButtonStyle.checked = skin.newDrawable("metronomeOn");
		metronomeOnButtonStyle.over = skin.newDrawable("metronomeOn");
		skin.add("metronomeOnButton", metronomeOnButtonStyle);

		ImageButton.ImageButtonStyle metronomeOffButtonStyle = new ImageButton.ImageButtonStyle();
		metronomeOffButtonStyle.up = skin.newDrawable("metronomeOff");
		metronomeOffButtonStyle.down = skin.newDrawable("metronomeOff");
		metronomeOffButtonStyle.checked = skin.newDrawable("metronomeOff");
		metronomeOffButtonStyle.over = skin.newDrawable("metronomeOff");
		skin.add("metronomeOffButton", metronomeOffButtonStyle);

		ImageButton.ImageButtonStyle restartOverButtonStyle = new ImageButton.ImageButtonStyle();
		restartOverButtonStyle.up = skin.newDrawable("restartUpOver");
		restartOverButtonStyle.down = skin.newDrawable("restartDownOver");
		restartOverButtonStyle.checked = skin.newDrawable("restartUpOver");
		restartOverButtonStyle.over = skin.newDrawable("restartDownOver");
		skin.add("restartOverButton", restartOverButtonStyle);

		ImageButton.ImageButtonStyle backOverButtonStyle = new ImageButton.ImageButtonStyle();
		backOverButtonStyle.up = skin.newDrawable("backUpOver");
		backOverButtonStyle.down = skin.newDrawable("backDownOver");
		backOverButtonStyle.checked = skin.newDrawable("backUpOver");
		backOverButtonStyle.over = skin.newDrawable("backDownOver");
		skin.add("backOverButton", backOverButtonStyle);

		// Create images
		pauseImageButton = new ImageButton(skin, "pauseButton");
		// Positions are in 800x480 world units; the play button later takes the pause button's
		// corner.
		pauseImageButton.setPosition(19, 410);
		pauseBackgroundImage = new Image(skin, "pauseBackground");
		pauseBackgroundImage.setPosition(0, 0);
		playImageButton = new ImageButton(skin, "playButton");
		playImageButton.setPosition(23, 415);
		restartPauseImageButton = new ImageButton(skin, "restartPauseButton");
		restartPauseImageButton.setPosition(21, 347);
		backPauseImageButton = new ImageButton(skin, "backPauseButton");
		backPauseImageButton.setPosition(20, 282);
		metronomeOnImageButton = new ImageButton(skin, "metronomeOnButton");
		// The on and off buttons share one spot; makeStage adds only the one that matches
		// hasMetronome.
		metronomeOnImageButton.setPosition(8, 18);
		metronomeOffImageButton = new ImageButton(skin, "metronomeOffButton");
		metronomeOffImageButton.setPosition(8, 18);

		gameOverBackgroundImage = new Image(skin, "gameOverBackground");
		gameOverBackgroundImage.setPosition(0, 0);
		restartOverImageButton = new ImageButton(skin, "restartOverButton");
		restartOverImageButton.setPosition(75, 82);
		backOverImageButton = new ImageButton(skin, "backOverButton");
		backOverImageButton.setPosition(275, 82);
		sixStarImage = new Image(skin, "sixStar");
		// All seven star images share one position; makeStage adds just one of them on game over.
		sixStarImage.setPosition(61, 201);
		fiveStarImage = new Image(skin, "fiveStar");
		fiveStarImage.setPosition(61, 201);
		fourStarImage = new Image(skin, "fourStar");
		fourStarImage.setPosition(61, 201);
		threeStarImage = new Image(skin, "threeStar");
		threeStarImage.setPosition(61, 201);
		twoStarImage = new Image(skin, "twoStar");
		twoStarImage.setPosition(61, 201);
		oneStarImage = new Image(skin, "oneStar");
		oneStarImage.setPosition(61, 201);
		zeroStarImage = new Image(skin, "zeroStar");
		zeroStarImage.setPosition(61, 201);

		// Add click listeners
		pauseImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Pausing only changes state: the timer stops counting and render stops moving
				// notes because both check gameState.
				gameState = State.Paused;
				makeStage();
			}
		});
		playImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				gameState = State.Running;
				makeStage();
			}
		});
		restartPauseImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				try {
					// Restart goes through LoadingScreen for level 12 with the current best
					// rating; this screen is disposed only after the new screen is set.
					game.setScreen(new LoadingScreen(game, adController, levelStated, 12));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
			}
		});
		backPauseImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Leaves for the level menu without saving, since saveState runs only when the
				// game ends.
				game.setScreen(new LevelMenuScreen(game, adController));
				dispose();
			}
		});
		metronomeOnImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Tapping the on button turns the metronome off; the choice is flushed to
				// preferences at once and makeStage swaps in the off button.
				hasMetronome = false;
				preferences.putBoolean("hasMetronome", false);
				preferences.flush();
				makeStage();
			}
		});
		metronomeOffImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Mirror of the listener above: turns the metronome back on and persists it.
				hasMetronome = true;
				preferences.putBoolean("hasMetronome", true);
				preferences.flush();
				makeStage();
			}
		});
		restartOverImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				try {
					game.setScreen(new LoadingScreen(game, adController, levelStated, 12));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
			}
		});
		backOverImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {

				// Show an interstitial ad only when connected to Wi-Fi
				if (adController.isWifiConnected()) {
					// The callback only logs; the screen switch below does not depend on it.
					adController.showInterstitialAd(new Runnable() {
						@Override
						public void run() {
							System.out.println("Interstitial app closed");
						}
					});
				} else {
					System.out.println("Interstitial ad not (yet) loaded");
				}

				game.setScreen(new LevelMenuScreen(game, adController));
				dispose();
			}
		});

		// Called once here so the pause button is on the stage from the first frame.
		makeStage();
		noteArray = new Array<>();
		noteReadyToRender = new Array<>();
		// A failed read is printed and the screen still starts, with whatever notes were added
		// before the error.
		try {
			loadTrack();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Fires every 236 ms starting at once; each tick while running releases the notes due at
		// the new count and may play the metronome tick.
		executorService = Executors.newSingleThreadScheduledExecutor();
		executorService.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				if (gameState == State.Running) {
					// The count is bumped before the scan, so the first comparison is made at
					// 1/12, not at 0.
					signatureCount += signature;
					for (Note note : noteArray) {
						// Repeated float sums of 1/12 drift, so start times are matched within
						// 0.01; ticks are 0.083 apart, so a start time falls in the window of at
						// most one tick. Example: a start time of 1.0 matches on tick 12, when the
						// sum is about 1.0.
						if (Math.abs(note.getStartTime() - signatureCount) < 0.01) {
							// The add is posted to the render thread so noteReadyToRender never
							// changes while render iterates it.
							Gdx.app.postRunnable(() -> noteReadyToRender.add(note));
						}
					}
					// Even beats only, so the tick sounds once for every two timer ticks.
					if (hasMetronome && metronomeBeat % 2 == 0) {
						tickSound.play(0.1f);
					}
					metronomeBeat++;
				}
			}
		}, 0, 60000 / bpm / 2, TimeUnit.MILLISECONDS);
	}

	@Override
	public void show() {

	}

	/**
	 * Clears and draws the background and every released note on each frame, then, only while
	 * running, moves notes and retires those past the right edge; paused and game-over frames just
	 * act and draw the overlay stage.
	 */
	@Override
	public void render(float dt) {
		// Clearing the screen
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Tell the camera to update its matrices
		camera.update();

		// Tell the SpriteBatch to render in the coordinate system specified by the camera
		game.batch.setProjectionMatrix(camera.combined);

		// Starting game.batch
		game.batch.begin();

		// Draw the background
		game.batch.draw(backgroundTexture, 0, 0);

		// Notes are drawn in every state, so paused notes stay visible under the pause overlay,
		// and each is drawn where the previous frame's update left it.
		for (Note note : noteReadyToRender) {
			note.updateShape();
			note.draw(game.batch);
		}

		// Ending game.batch
		game.batch.end();

		if (gameState == State.Running) {
			// The stage time step is capped at 1/30 s so one long frame does not jump the
			// overlay's actions forward.
			pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
			pauseStage.draw();


			// Update the position of the notes
			Iterator<Note> iter = noteReadyToRender.iterator();
			while (iter.hasNext()) {
				try {
					Note note = iter.next();
					float newXPosition = note.getX();
					float newYPosition = note.getY();

					// Every lane moves 254 units per second in x; the y term tilts each lane by a
					// fixed rise over 800 units, for example string 1 climbs 7 units and string 6
					// drops 18 units across the screen. At 60 frames per second a note moves about
					// 254 / 60 ≈ 4.2 units per frame.
					switch (note.stringNumber) {
						case 1:
							newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
							newYPosition += (bpm * 2 * Gdx.graphics.getDeltaTime()) * 7f / 800f;
							break;
						case 2:
							newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
							newYPosition += (bpm * 2 * Gdx.graphics.getDeltaTime()) * 4f / 800f;
							break;
						case 3:
							newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
							newYPosition += -(bpm * 2 * Gdx.graphics.getDeltaTime()) * 4f / 800f;
							break;
						case 4:
							newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
							newYPosition += -(bpm * 2 * Gdx.graphics.getDeltaTime()) * 14f / 800f;
							break;
						case 5:
							newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
							newYPosition += -(bpm * 2 * Gdx.graphics.getDeltaTime()) * 17f / 800f;
							break;
						case 6:
							newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
							newYPosition += -(bpm * 2 * Gdx.graphics.getDeltaTime()) * 18f / 800f;
							break;
						// String numbers outside 1 to 6 move straight across with no change in y.
						default:
							newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
							break;
					}

					note.setPosition(newXPosition, newYPosition);

					// A note past x = 800 has left the screen; it counts as hit only if a tap
					// marked it while it crossed the hit band.
					if (note.getX() > 800) {
						iter.remove();
						if (note.isTouched) {
							noteHit++;
						}
						noteCounter++;

						// The game ends when the last note leaves; calculateScore runs before
						// saveState and makeStage, which both read starGained.
						if (noteCounter == noteArray.size) {
							gameState = State.GameOver;
							calculateScore();
							saveState();
							makeStage();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (gameState == State.Paused) {
			pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
			pauseStage.draw();
		} else if (gameState == State.GameOver) {
			pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
			pauseStage.draw();
		}
	}

	@Override
	public void pause() {
		// Only a running game is switched to paused, so an app pause leaves the game-over panel in
		// place.
		if (gameState == State.Running) {
			gameState = State.Paused;
			makeStage();
		}
	}

	@Override
	public void resume() {

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		// Shutting the executor down stops the periodic task from running again; the stage and the
		// assets this screen fetched are released after it.
		executorService.shutdown();
		pauseStage.dispose();
		game.assetManager.unload("Game/background.png");
		game.assetManager.unload("Game/pause-up.png");
		game.assetManager.unload("Game/play-down.png");
		for (int i = 0; i < 26; i++) {
			game.assetManager.unload("Game/note" + i + ".png");
			game.assetManager.unload("Game/notehit" + i + ".png");
		}
		game.assetManager.unload("Game/highlightmenu.png");
		game.assetManager.unload("Game/play-up.png");
		game.assetManager.unload("Game/play-down.png");
		game.assetManager.unload("Game/restart-up.png");
		game.assetManager.unload("Game/restart-down.png");
		game.assetManager.unload("Game/back-up.png");
		game.assetManager.unload("Game/back-down.png");
		game.assetManager.unload("Game/metronome-off.png");
		game.assetManager.unload("Game/metronome-on.png");
		game.assetManager.unload("Game/gameoverbackground.png");
		game.assetManager.unload("Game/restartgameover-up.png");
		game.assetManager.unload("Game/restartgameover-down.png");
		game.assetManager.unload("Game/backgameover-up.png");
		game.assetManager.unload("Game/backgameover-down.png");
		game.assetManager.unload("Game/sixstar.png");
		game.assetManager.unload("Game/fivestar.png");
		game.assetManager.unload("Game/fourstar.png");
		game.assetManager.unload("Game/threestar.png");
		game.assetManager.unload("Game/twostar.png");
		game.assetManager.unload("Game/onestar.png");
		game.assetManager.unload("Game/zerstar.png");
		game.assetManager.unload("tick.wav");
		game.assetManager.unload("Game/note905.png");
		game.assetManager.unload("Game/note920.png");
		game.assetManager.unload("Game/note930.png");
		game.assetManager.unload("Game/note970.png");
		game.assetManager.unload("Game/note978.png");
		game.assetManager.unload("Game/note9050.png");
		game.assetManager.unload("Game/note9532.png");
		game.assetManager.unload("Game/notehit905.png");
		game.assetManager.unload("Game/notehit920.png");
		game.assetManager.unload("Game/notehit930.png");
		game.assetManager.unload("Game/notehit970.png");
		game.assetManager.unload("Game/notehit978.png");
		game.assetManager.unload("Game/notehit9050.png");
		game.assetManager.unload("Game/notehit9532.png");
		// Releases a fixed list of soundbank clips; loadTrack fetched its clips from this folder
		// by the names in notesound.txt.
		game.assetManager.unload("soundbank/10.mp3");
		game.assetManager.unload("soundbank/12.mp3");
		game.assetManager.unload("soundbank/13.mp3");
		game.assetManager.unload("soundbank/14.mp3");
		game.assetManager.unload("soundbank/15.mp3");
		game.assetManager.unload("soundbank/17.mp3");
		game.assetManager.unload("soundbank/18.mp3");
		game.assetManager.unload("soundbank/19.mp3");
		game.assetManager.unload("soundbank/20.mp3");
		game.assetManager.unload("soundbank/23.mp3");
		game.assetManager.unload("soundbank/24.mp3");
		game.assetManager.unload("soundbank/25.mp3");
		game.assetManager.unload("soundbank/27.mp3");
		game.assetManager.unload("soundbank/28.mp3");
		game.assetManager.unload("soundbank/29.mp3");
		game.assetManager.unload("soundbank/30.mp3");
		game.assetManager.unload("soundbank/31.mp3");
		game.assetManager.unload("soundbank/32.mp3");
		game.assetManager.unload("soundbank/34.mp3");
		game.assetManager.unload("soundbank/35.mp3");
		game.assetManager.unload("soundbank/36.mp3");
		game.assetManager.unload("soundbank/37.mp3");
		game.assetManager.unload("soundbank/38.mp3");
		game.assetManager.unload("soundbank/39.mp3");
		game.assetManager.unload("soundbank/41.mp3");
		game.assetManager.unload("soundbank/42.mp3");
		game.assetManager.unload("soundbank/44.mp3");
		game.assetManager.unload("soundbank/45.mp3");
		game.assetManager.unload("soundbank/47.mp3");
		game.assetManager.unload("soundbank/49.mp3");
		game.assetManager.unload("soundbank/50.mp3");
		game.assetManager.unload("soundbank/52.mp3");
		game.assetManager.unload("soundbank/53.mp3");
		game.assetManager.unload("soundbank/55.mp3");
		game.assetManager.unload("soundbank/57.mp3");
		game.assetManager.unload("soundbank/60.mp3");
		game.assetManager.unload("soundbank/63.mp3");
		game.assetManager.unload("soundbank/67.mp3");
		game.assetManager.unload("soundbank/110.mp3");
		game.assetManager.unload("soundbank/111.mp3");
		game.assetManager.unload("soundbank/112.mp3");
		game.assetManager.unload("soundbank/120.mp3");
		game.assetManager.unload("soundbank/130.mp3");
		game.assetManager.unload("soundbank/170.mp3");
		game.assetManager.unload("soundbank/178.mp3");
		game.assetManager.unload("soundbank/205.mp3");
		game.assetManager.unload("soundbank/270.mp3");
		game.assetManager.unload("soundbank/1050.mp3");
		game.assetManager.unload("soundbank/1532.mp3");
	}

	/**
	 * Misses map to stars in bands of two: 0 misses gives 6 stars, 1 to 2 give 5, down to 9 to 10
	 * giving 1, and 11 or more give 0. Example: 30 notes with 25 hits is 5 misses, so 3 stars.
	 */
	private void calculateScore() {
		noteMissed = noteCounter - noteHit;
		if (noteMissed == 0) {
			starGained = 6;
		} else if (noteMissed >= 1 && noteMissed <= 2) {
			starGained = 5;
		} else if (noteMissed >= 3 && noteMissed <= 4) {
			starGained = 4;
		} else if (noteMissed >= 5 && noteMissed <= 6) {
			starGained = 3;
		} else if (noteMissed >= 7 && noteMissed <= 8) {
			starGained = 2;
		} else if (noteMissed >= 9 && noteMissed <= 10) {
			starGained = 1;
		} else {
			starGained = 0;
		}
	}

	/**
	 * Rebuilds the overlay from scratch for the current gameState, each state with its own fixed
	 * set of actors, so callers change gameState first and then call this.
	 */
	private void makeStage() {
		pauseStage.clear();

		if (gameState == State.Running) {
			pauseStage.addActor(pauseImageButton);
		} else if (gameState == State.Paused) {
			pauseStage.addActor(pauseBackgroundImage);
			pauseStage.addActor(playImageButton);
			pauseStage.addActor(restartPauseImageButton);
			pauseStage.addActor(backPauseImageButton);

			if (hasMetronome) {
				pauseStage.addActor(metronomeOnImageButton);
			} else {
				pauseStage.addActor(metronomeOffImageButton);
			}
		} else if (gameState == State.GameOver) {
			pauseStage.addActor(gameOverBackgroundImage);
			pauseStage.addActor(restartOverImageButton);
			pauseStage.addActor(backOverImageButton);
			// calculateScore only yields 0 to 6, and each of those values has an image here.
			switch (starGained) {
				case 0:
					pauseStage.addActor(zeroStarImage);
					break;
				case 1:
					pauseStage.addActor(oneStarImage);
					break;
				case 2:
					pauseStage.addActor(twoStarImage);
					break;
				case 3:
					pauseStage.addActor(threeStarImage);
					break;
				case 4:
					pauseStage.addActor(fourStarImage);
					break;
				case 5:
					pauseStage.addActor(fiveStarImage);
					break;
				case 6:
					pauseStage.addActor(sixStarImage);
					break;
			}
		}
	}

	/**
	 * Writes only an improvement, under the key level12, and raises levelStated so a restart
	 * passes the new best along.
	 */
	private void saveState() {
		if (starGained > levelStated) {
			final Preferences preferences = Gdx.app.getPreferences("Levels");
			preferences.putInteger("level" + 12, starGained);
			preferences.flush();
			levelStated = starGained;
		}
	}

	/**
	 * Reads four parallel files where line i of each describes note i; notesound.txt sets the
	 * count, so the other three need at least as many lines. Each note starts at x = 0 at its
	 * string's y, from 381 for string 1 down to 52 for string 6.
	 */
	private void loadTrack() throws IOException {
		MusicFileReader musicFileReader = new MusicFileReader();
		String[] noteSound = musicFileReader.readStringLines("NothingElseMatters/iofiles/notesound.txt");
		Integer[] fretNumber = musicFileReader.readIntegerLines("NothingElseMatters/iofiles/fretnumber.txt");
		Float[] startTime = musicFileReader.readFloatLines("NothingElseMatters/iofiles/starttime.txt");
		Integer[] stringNumber = musicFileReader.readIntegerLines("NothingElseMatters/iofiles/stringnumber.txt");

		for (int i = 0; i < noteSound.length; i++) {
			Note note = new Note(noteTexture[fretNumber[i]], 28.5f, 0, 0);
			// The clip must already be loaded in the asset manager, because get does not load it
			// and fails for an asset that is not loaded.
			Sound sound = game.assetManager.get("soundbank/" + noteSound[i]);
			// The ID is the note's line index in the track files.
			note.setID(i);
			note.setNoteSound(sound);
			note.setFretNumber(fretNumber[i]);
			note.setStartTime(startTime[i]);
			note.setStringNumber(stringNumber[i]);
			// String numbers outside 1 to 6 keep the position set by the Note constructor.
			switch (stringNumber[i]) {
				case 1:
					note.setX(0);
					note.setY(381);
					break;
				case 2:
					note.setX(0);
					note.setY(316);
					break;
				case 3:
					note.setX(0);
					note.setY(250);
					break;
				case 4:
					note.setX(0);
					note.setY(189);
					break;
				case 5:
					note.setX(0);
					note.setY(123);
					break;
				case 6:
					note.setX(0);
					note.setY(52);
					break;
			}
			noteArray.add(note);
		}
	}

	/**
	 * Looks only at notes with 599 < x < 715, the hit band; the first untouched note on the tapped
	 * string, in release order, has its sound played and its texture swapped to the hit version,
	 * and the loop stops so one tap scores at most one note.
	 */
	private boolean stringTouched(int stringTouched) {
		boolean touched = false;
		for (Note note : noteReadyToRender) {
			if (note.getX() > 599 && note.getX() < 715) {
				if (note.getStringNumber() == stringTouched && !note.isTouched) {
					note.noteSound.play();
					note.setTexture(noteHitTexture[note.fretNumber]);
					note.isTouched = true;
					touched = true;
					score++;
					break;
				}
			}
		}
		// True when a note was hit, false when the band held no untouched note on that string.
		return touched;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Only the new touch is checked, not the positions of lower pointer indices.
		Vector3 touchPos = new Vector3();
		// Reads the position of this pointer and maps it to world units through the viewport; taps
		// outside x 589 to 750, or while not running, change nothing but are still consumed by
		// returning true.
		touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
		viewport.unproject(touchPos);
		if (touchPos.x > 589 && touchPos.x < 750) {
			if (gameState == State.Running) {
				// Lanes are horizontal bands of world y, from string 6 at the bottom (0 to 90) up
				// to string 1 (374 to 450), and a tap above 450 hits no lane. Example: y = 200
				// falls in 160 to 230 and checks string 4.
				if (touchPos.y >= 0 && touchPos.y < 90) {
					stringTouched(6);
				} else if (touchPos.y >= 90 && touchPos.y < 160) {
					stringTouched(5);
				} else if (touchPos.y >= 160 && touchPos.y < 230) {
					stringTouched(4);
				} else if (touchPos.y >= 230 && touchPos.y < 303) {
					stringTouched(3);
				} else if (touchPos.y >= 303 && touchPos.y < 374) {
					stringTouched(2);
				} else if (touchPos.y >= 374 && touchPos.y < 450) {
					stringTouched(1);
				}
			}
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * Chooses the overlay that makeStage builds and which parts of render and the timer task run.
	 */
	public enum State {
		Running,
		Paused,
		GameOver
	}

}
