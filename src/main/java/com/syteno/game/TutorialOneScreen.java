/*
 * Runs one guitar tutorial level: the constructor loads textures, builds the pause and game-over
 * widgets, reads the note track and starts a background timer, and render then shows a timed
 * slideshow of 17 tutorial frames before any notes play. The timer thread advances a beat clock in
 * sixteenth steps only while the state is Running, and hands each note whose start time is reached
 * to the render thread through postRunnable. Render slides the queued notes to the right and
 * retires each one once it passes x 800. Taps on the right-hand strip call stringTouched for the
 * string band under the finger, which marks one note inside the hit window as hit. When every
 * loaded note has been retired, calculateScore turns misses into 0 to 6 stars, saveState keeps a
 * better result, and makeStage rebuilds the overlay, as it also does on every pause, resume or
 * metronome change.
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

/**
 * Acts as both the screen and the raw input processor, so touchDown sees every touch the pause
 * stage lets through.
 */
public class TutorialOneScreen implements Screen, InputProcessor {

	/**
	 * Beat-clock step added on each timer tick; 1/16 is exact in binary floating point, so sums of
	 * these steps land exactly on track start times written on a sixteenth grid.
	 */
	private float signature = 1 / 16f;
	/**
	 * Drives both the timer period and note speed: the timer runs every (60000/180)/2 = 166 ms,
	 * and notes move bpm * 2 = 360 world units per second.
	 */
	private int bpm = 180;
	/**
	 * Beat clock in track units, compared against each note's start time; it only grows while the
	 * state is Running, so the tutorial and pauses do not move the track forward.
	 */
	private float signatureCount = 0;
	/**
	 * Counts timer ticks; the tick sound plays on even counts only, so it sounds every 2 * 166 =
	 * 332 ms, close to one beat at 180 bpm.
	 */
	private int metronomeBeat = 0;
	private boolean hasMetronome = true;
	/**
	 * levelStated holds the best star count already stored for this level and is raised by
	 * saveState; starGained is set by calculateScore; score counts successful string hits.
	 */
	public int score, starGained = 0, levelStated;
	/**
	 * noteCounter counts retired notes and ends the game when it equals the track size;
	 * tutorialFlag is the current tutorial frame from 1 to 17, with 18 meaning start play;
	 * indexTutorialPart records which frame's timer has already been started.
	 */
	private int noteHit = 0, noteMissed = 0, noteCounter = 0, tutorialFlag = 1, indexTutorialPart = 0;
	/**
	 * currentTime is the wall-clock moment the current tutorial frame's timer started.
	 */
	private Long currentTime, firstCurrentTime;


	/**
	 * Loading lasts until the first render, Tutorial runs the slideshow, Running moves notes,
	 * Paused and GameOver only show the overlay.
	 */
	public enum State {
		Running, Paused, GameOver, Tutorial, Loading
	}

	/**
	 * Volatile because the timer thread reads it while the render thread and UI listeners write
	 * it, so a pause is seen by the next tick.
	 */
	volatile State gameState = State.Loading;

	final PlayGuitar game;
	OrthographicCamera camera;
	private Viewport viewport;

	private Stage pauseStage;

	private Texture frame1, frame2, frame3, frame4, frame5, frame6, frame7, frame8, frame9, frame10,
	frame11, frame12, frame13, frame14, frame15, frame16, frame17;


	private Texture backgroundTexture, pauseUpTexture, pauseDownTexture, pauseMenuHighlightTexture,
	pauseMenuPlayDownButtonTexture, pauseMenuPlayUpButtonTexture, pauseMenuRestartUpButtonTexture,
	pauseMenuRestartDownButtonTexture, pauseMenuBackToMenuUpButtonTexture, pauseMenuBackToMenuDownButtonTexture,
	pauseMenuMetronomeOnTexture, pauseMenuMetronomeOffTexture, gameOverBackgroundTexture, gameOverRestartUpTexture,
	gameOverRestartDownTexture, gameOverBackToMenuUpTexture, gameOverBackToMenuDownTexture,
	gameOverSixStarsTexture, gameOverFiveStarsTexture, gameOverFourStarTexture, gameOverThreeStarsTexture,
	gameOverTwoStarsTexture, gameOverOneStarTexture, gameOverZeroStarTexture;

	/**
	 * One texture per fret index 0 to 25; loadTrack picks the plain one by fret number and
	 * stringTouched swaps in the matching hit texture.
	 */
	private Texture[] noteTexture = new Texture[26];
	private Texture[] noteHitTexture = new Texture[26];

	private Sound tickSound;

	private ImageButton pauseImageButton, playImageButton, restartPauseImageButton, backPauseImageButton,
	metronomeOnImageButton, metronomeOffImageButton, restartOverImageButton, backOverImageButton;

	private Image pauseBackgroundImage, gameOverBackgroundImage, sixStarImage,
	fiveStarImage, fourStarImage, threeStarImage, twoStarImage, oneStarImage, zeroStarImage;

	/**
	 * The whole track in file order; it is read by the timer thread and never changed after
	 * loadTrack.
	 */
	private Array<Note> noteArray;
	/**
	 * Notes currently on screen; it is only changed on the render thread, either by render's
	 * iterator or by runnables the timer posts.
	 */
	private Array<Note> noteReadyToRender;


	/**
	 * Single thread, so ticks never overlap and signatureCount and metronomeBeat are only updated
	 * by one thread.
	 */
	ScheduledExecutorService executorService;

	private AdController adController;

	/**
	 * Builds everything in order: assets and widgets first, then the overlay, then the track, and
	 * the timer last so the track is fully loaded before it is scanned.
	 */
	public TutorialOneScreen (final PlayGuitar gam, final AdController adC, int levelState) throws InterruptedException{
		game = gam;
		adController = adC;


		this.levelStated = levelState;

		camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480);

		// The metronome choice is read from the shared "general" preferences and written back by
		// the metronome buttons, so it carries over between levels.
		Preferences generalPreferences = Gdx.app.getPreferences("general");
		hasMetronome = generalPreferences.getBoolean("hasMetronome", true);
		firstCurrentTime = System.currentTimeMillis();

		// A FitViewport keeps the 800 by 480 world and letterboxes it; touchDown unprojects
		// through it so all hit zones are in these world units.
		viewport = new FitViewport(800, 480, camera);
		pauseStage = new Stage(viewport);

		// The pause stage is added first, so its buttons get each touch before this screen's
		// touchDown does.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(pauseStage);
		inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);

		Skin skin = new Skin();

		frame1 = game.assetManager.get("TutorialOne/frame1.png", Texture.class);
		frame2 = game.assetManager.get("TutorialOne/frame2.png", Texture.class);
		frame3 = game.assetManager.get("TutorialOne/frame3.png", Texture.class);
		frame4 = game.assetManager.get("TutorialOne/frame4.png", Texture.class);
		frame5 = game.assetManager.get("TutorialOne/frame5.png", Texture.class);
		frame6 = game.assetManager.get("TutorialOne/frame6.png", Texture.class);
		frame7 = game.assetManager.get("TutorialOne/frame7.png", Texture.class);
		frame8 = game.assetManager.get("TutorialOne/frame8.png", Texture.class);
		frame9 = game.assetManager.get("TutorialOne/frame9.png", Texture.class);
		frame10 = game.assetManager.get("TutorialOne/frame10.png", Texture.class);
		frame11 = game.assetManager.get("TutorialOne/frame11.png", Texture.class);
		frame12 = game.assetManager.get("TutorialOne/frame12.png", Texture.class);
		frame13 = game.assetManager.get("TutorialOne/frame13.png", Texture.class);
		frame14 = game.assetManager.get("TutorialOne/frame14.png", Texture.class);
		frame15 = game.assetManager.get("TutorialOne/frame15.png", Texture.class);
		frame16 = game.assetManager.get("TutorialOne/frame16.png", Texture.class);
		frame17 = game.assetManager.get("TutorialOne/frame17.png", Texture.class);


		backgroundTexture = game.assetManager.get("Game/background.png", Texture.class);
		pauseUpTexture = game.assetManager.get("Game/pause-up.png", Texture.class);
		pauseDownTexture = game.assetManager.get("Game/play-down.png", Texture.class);
		// Loads note0 to note25 and notehit0 to notehit25; every fret number in the track must
		// fall in 0 to 25 or the lookup in loadTrack fails.
		for (int i = 0; i < 26; i++) {
			noteTexture[i] = game.assetManager.get("Game/note" + i + ".png", Texture.class);
			noteHitTexture[i] = game.assetManager.get("Game/notehit" + i + ".png", Texture.class);
		}
		pauseMenuHighlightTexture = game.assetManager.get("Game/highlightmenu.png", Texture.class);
		pauseMenuPlayUpButtonTexture = game.assetManager.get("Game/play-up.png", Texture.class);
		pauseMenuPlayDownButtonTexture = game.assetManager.get("Game/play-down.png", Texture.class);
		pauseMenuRestartUpButtonTexture = game.assetManager.get("Game/restart-up.png", Texture.class);
		pauseMenuRestartDownButtonTexture = game.assetManager.get("Game/restart-down.png", Texture.class);
		pauseMenuBackToMenuUpButtonTexture = game.assetManager.get("Game/back-up.png", Texture.class);
		pauseMenuBackToMenuDownButtonTexture = game.assetManager.get("Game/back-down.png", Texture.class);
		pauseMenuMetronomeOnTexture = game.assetManager.get("Game/metronome-on.png", Texture.class);
		pauseMenuMetronomeOffTexture = game.assetManager.get("Game/metronome-off.png", Texture.class);

		gameOverBackgroundTexture = game.assetManager.get("Game/gameoverbackground.png", Texture.class);
		gameOverRestartUpTexture = game.assetManager.get("Game/restartgameover-up.png", Texture.class);
		gameOverRestartDownTexture = game.assetManager.get("Game/restartgameover-down.png", Texture.class);
		gameOverBackToMenuUpTexture = game.assetManager.get("Game/backgameover-up.png", Texture.class);
		gameOverBackToMenuDownTexture = game.assetManager.get("Game/backgameover-down.png", Texture.class);
		gameOverSixStarsTexture = game.assetManager.get("Game/sixstar.png", Texture.class);
		gameOverFiveStarsTexture = game.assetManager.get("Game/fivestar.png", Texture.class);
		gameOverFourStarTexture = game.assetManager.get("Game/fourstar.png", Texture.class);
		gameOverThreeStarsTexture = game.assetManager.get("Game/threestar.png", Texture.class);
		gameOverTwoStarsTexture = game.assetManager.get("Game/twostar.png", Texture.class);
		gameOverOneStarTexture = game.assetManager.get("Game/onestar.png", Texture.class);
		gameOverZeroStarTexture = game.assetManager.get("Game/zerstar.png", Texture.class);


		tickSound = game.assetManager.get("tick.wav", Sound.class);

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

		// Each button style uses the down image for both pressed and hover and the up image for
		// checked, so buttons look the same whatever their checked state.
		ImageButton.ImageButtonStyle pauseButtonStyle = new ImageButton.ImageButtonStyle();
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

		// Positions are bottom-left corners in the 800 by 480 world; both metronome buttons share
		// one spot because makeStage only ever adds one of them.
		pauseImageButton = new ImageButton(skin, "pauseButton");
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
		metronomeOnImageButton.setPosition(8,18);
		metronomeOffImageButton = new ImageButton(skin, "metronomeOffButton");
		metronomeOffImageButton.setPosition(8,18);
		gameOverBackgroundImage = new Image(skin, "gameOverBackground");
		gameOverBackgroundImage.setPosition(0, 0);
		restartOverImageButton = new ImageButton(skin, "restartOverButton");
		restartOverImageButton.setPosition(75, 82);
		backOverImageButton = new ImageButton(skin, "backOverButton");
		backOverImageButton.setPosition(275, 82);
		sixStarImage = new Image(skin, "sixStar");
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

		// Pause and play only switch the state and rebuild the overlay; the timer and render loop
		// react to the new state on their next pass.
		pauseImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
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
		// Restart hands over to a new LoadingScreen for this level with the current best stars,
		// then disposes this screen, which stops the timer and unloads its assets.
		restartPauseImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				try {
					game.setScreen(new LoadingScreen(game, adController, levelStated, 1));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
			}
		});
		backPauseImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				game.setScreen(new LevelMenuScreen(game, adController));
				dispose();
			}
		});
		// The on button is shown while the metronome is on, so pressing it turns the tick off,
		// saves that at once, and swaps in the off button through makeStage.
		metronomeOnImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				hasMetronome = false;
				generalPreferences.putBoolean("hasMetronome", false);
				generalPreferences.flush();
				makeStage();
			}
		});
		metronomeOffImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				hasMetronome = true;
				generalPreferences.putBoolean("hasMetronome", true);
				generalPreferences.flush();
				makeStage();
			}
		});
		restartOverImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				try {
					game.setScreen(new LoadingScreen(game, adController, levelStated, 1));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
			}
		});
		// Shows an interstitial ad only when the ad controller reports wifi, then goes to the
		// level menu whether or not an ad was shown.
		backOverImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (adController.isWifiConnected()) {
					adController.showInterstitialAd(new Runnable() {
						@Override
						public void run() { System.out.println("Interstitial app closed"); }
					});
				} else System.out.println("Interstitial ad not (yet) loaded");
				game.setScreen(new LevelMenuScreen(game, adController));
				dispose();
			}
		});
		// Called while still Loading, so the stage starts empty; the pause button appears only
		// when the tutorial ends and the state becomes Running.
		makeStage();

		noteArray = new Array<Note>();
		noteReadyToRender = new Array<Note>();

		// A read failure is only printed, so play goes on with whatever notes were added; with no
		// notes, noteCounter never reaches a removal and the game never reaches GameOver.
		try {
			loadTrack();
		} catch (IOException e) {
			e.printStackTrace();
		}

		executorService = Executors.newSingleThreadScheduledExecutor();
		// Starts at once and repeats every (60000/180)/2 = 166 ms; fixed rate keeps the average
		// tick spacing steady even if one tick runs late.
		executorService.scheduleAtFixedRate( new Runnable() {
			@Override
			public void run() {
				// advance the track clock and the metronome beat
				if ( gameState == State.Running ) {
					// One tick equals one sixteenth, so a note with start time 1.0 is queued on
					// tick 16, about 16 * 166 = 2.7 s after play begins.
					signatureCount = signatureCount + signature;
					// queue notes whose start time has been reached
					for (Note note : noteArray) {
						// The 0.01 tolerance matches only the tick whose clock value equals the
						// start time, so each note is queued once; a start time off the 1/16 grid
						// by more than 0.01 is never queued.
						if ( Math.abs(note.getStartTime() - signatureCount) < 0.01 ) {
							// Posting the add to the render thread keeps every change to
							// noteReadyToRender on that thread, where render and stringTouched
							// iterate it.
							Gdx.app.postRunnable(() -> noteReadyToRender.add(note));
						}
					}
					// Metronome
					if (hasMetronome) { if ((metronomeBeat % 2) == 0) tickSound.play(0.1f); }
					// Counted even with the metronome off, so turning it back on keeps the same
					// even-tick phase.
					metronomeBeat++;
				}
			}
		}, 0, (60000/bpm)/2, TimeUnit.MILLISECONDS);
	}

	@Override
	public void render (float delta) {
		// *_-_-_-_-_-_-_-_-_-_- GAME MECHANIC FRAMEWORK _-_-_-_-_-_-_-_-_-_-* //
		Gdx.gl.glClearColor(0, 0, 0, 1);
		// Clears to black before drawing; the background texture then covers the 800 by 480 world
		// inside the letterbox.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();

		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		// The background and all queued notes are drawn in every state, so paused and finished
		// screens show the notes frozen under the overlay.
		game.batch.draw(backgroundTexture, 0, 0);
		// updateShape is called before drawing so each note is drawn with its latest position and
		// texture.
		for (Note note : noteReadyToRender) {
			note.updateShape();
			note.draw(game.batch);
		}
		game.batch.end();

		// Lets one render pass happen in Loading before the slideshow starts, so the tutorial
		// timer starts at the first frame actually drawn.
		if ( gameState == State.Loading ) gameState = State.Tutorial;

		// Only this branch moves notes, so pausing freezes them in place as well as stopping the
		// timer.
		if ( gameState == State.Running ) {
			pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
			pauseStage.draw();
			// An explicit iterator is used so finished notes can be removed while walking the
			// list.
			Iterator<Note> iter = noteReadyToRender.iterator();

			while ( iter.hasNext() ) {
				try {
					Note note = iter.next();
					// *_-_-_-_-_-_-_-_-_-_- GAME PROCEDURE _-_-_-_-_-_-_-_-_-_-* //
					// MOVE NOTE
					float newXPosition = note.getX();
					float newYPosition = note.getY();
					// Every string moves right at the same speed; strings 1 and 2 drift up and 3
					// to 6 drift down by their listed units per 800 across. At 60 frames per
					// second a string 1 note moves 360/60 = 6 across and 6 * 7 / 800 = 0.0525 up
					// per frame.
					switch (note.stringNumber) {
						case 1:
							// The step is scaled by frame time, so note speed stays 360 units per
							// second whatever the frame rate.
							newXPosition += (bpm * 2f) * Gdx.graphics.getDeltaTime();
							newYPosition += ((bpm * 2f) * Gdx.graphics.getDeltaTime() * 7f )/ 800f;
							break;
						case 2:
							newXPosition += (bpm * 2f) * Gdx.graphics.getDeltaTime();
							newYPosition += ((bpm * 2f) * Gdx.graphics.getDeltaTime() * 4f )/800f;
							break;
						case 3:
							newXPosition += (bpm * 2f) * Gdx.graphics.getDeltaTime();
							newYPosition -= ((bpm * 2f) * Gdx.graphics.getDeltaTime() * 4f )/800f;
							break;
						case 4:
							newXPosition += (bpm * 2f) * Gdx.graphics.getDeltaTime();
							newYPosition -= ((bpm * 2f) * Gdx.graphics.getDeltaTime() * 14f )/800f;
							break;
						case 5:
							newXPosition += (bpm * 2f) * Gdx.graphics.getDeltaTime();
							newYPosition -= ((bpm * 2f) * Gdx.graphics.getDeltaTime() * 17f )/800f;
							break;
						case 6:
							newXPosition += (bpm * 2f) * Gdx.graphics.getDeltaTime();
							newYPosition -= ((bpm * 2f) * Gdx.graphics.getDeltaTime() * 18f )/800f;
							break;
						default:
							newXPosition += (bpm * 2f) * Gdx.graphics.getDeltaTime();
							break;
					}
					// The position is written back in one call after both axes are worked out.
					note.setPosition(newXPosition, newYPosition);




					// A note counts as done once it passes the right edge; it is scored as hit
					// only if stringTouched marked it while it was inside the hit window.
					if (note.getX() > 800f) {
						iter.remove();
						if (note.isTouched)
							noteHit++;
						noteCounter++;
						// Ends the game after the last note leaves, then scores, saves and shows
						// the game-over overlay in that order, because makeStage reads starGained.
						if (noteCounter == noteArray.size) {
							gameState = State.GameOver;
							calculateScore();
							saveState();
							makeStage();
						}
					}

				} catch (Exception e) {
					// A failure on one note is printed and the loop moves on to the next note.
					e.printStackTrace();
				}
			}
		}

		else if ( gameState == State.Paused ) {
			// Paused and GameOver only update and draw the overlay, so nothing moves under it.
			pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
			pauseStage.draw();
		} else if ( gameState == State.GameOver ) {
			pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
			pauseStage.draw();
		} else if ( gameState == State.Tutorial ) {
			// A second batch pass drawn after the notes, so each full-screen tutorial frame covers
			// the notes and background.
			game.batch.begin();
			// Each frame follows the same pattern: draw it, start its timer on first entry, and
			// move on after its time runs out; the times from frame 1 to 17 add up to 118 s if
			// nothing is tapped.
			if (tutorialFlag == 1) {
				game.batch.draw(frame1, 0, 0);
				// The timer restarts only when indexTutorialPart equals tutorialFlag - 1, which
				// holds on the first pass of each frame when frames are reached one after another.
				if (indexTutorialPart == 0) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 3000) {
					tutorialFlag = 2;
				}
			} else if (tutorialFlag == 2) {
				game.batch.draw(frame2, 0, 0);
				if (indexTutorialPart == 1) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 5000) {
					tutorialFlag = 3;
				}
			} else if (tutorialFlag == 3) {
				game.batch.draw(frame3, 0, 0);
				if (indexTutorialPart == 2) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 8000) {
					tutorialFlag = 4;
				}
			} else if (tutorialFlag == 4) {
				game.batch.draw(frame4, 0, 0);
				if (indexTutorialPart == 3) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 4000) {
					tutorialFlag = 5;
				}
			} else if (tutorialFlag == 5) {
				game.batch.draw(frame5, 0, 0);
				if (indexTutorialPart == 4) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 4000) {
					tutorialFlag = 6;
				}
			} else if (tutorialFlag == 6) {
				game.batch.draw(frame6, 0, 0);
				if (indexTutorialPart == 5) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 5000) {
					tutorialFlag = 7;
				}
			} else if (tutorialFlag == 7) {
				game.batch.draw(frame7, 0, 0);
				if (indexTutorialPart == 6) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 8000) {
					tutorialFlag = 8;
				}
			} else if (tutorialFlag == 8) {
				game.batch.draw(frame8, 0, 0);
				if (indexTutorialPart == 7) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 10000) {
					tutorialFlag = 9;
				}
			} else if (tutorialFlag == 9) {
				game.batch.draw(frame9, 0, 0);
				if (indexTutorialPart == 8) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 11000) {
					tutorialFlag = 10;
				}
			} else if (tutorialFlag == 10) {
				game.batch.draw(frame10, 0, 0);
				if (indexTutorialPart == 9) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 11000) {
					tutorialFlag = 11;
				}
			} else if (tutorialFlag == 11) {
				game.batch.draw(frame11, 0, 0);
				if (indexTutorialPart == 10) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 12000) {
					tutorialFlag = 12;
				}
			} else if (tutorialFlag == 12) {
				game.batch.draw(frame12, 0, 0);
				if (indexTutorialPart == 11) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 4000) {
					tutorialFlag = 13;
				}
			} else if (tutorialFlag == 13) {
				game.batch.draw(frame13, 0, 0);
				if (indexTutorialPart == 12) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 4000) {
					tutorialFlag = 14;
				}
			} else if (tutorialFlag == 14) {
				game.batch.draw(frame14, 0, 0);
				if (indexTutorialPart == 13) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 4000) {
					tutorialFlag = 15;
				}
			} else if (tutorialFlag == 15) {
				game.batch.draw(frame15, 0, 0);
				if (indexTutorialPart == 14) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 4000) {
					tutorialFlag = 16;
				}
			} else if (tutorialFlag == 16) {
				game.batch.draw(frame16, 0, 0);
				if (indexTutorialPart == 15) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 14000) {
					tutorialFlag = 17;
				}
			} else if (tutorialFlag == 17) {
				game.batch.draw(frame17, 0, 0);
				if (indexTutorialPart == 16) { currentTime = System.currentTimeMillis(); indexTutorialPart++; }
				if ((System.currentTimeMillis() - currentTime) >= 7000) {
					tutorialFlag = 18;
				}
			} else if (tutorialFlag == 18) {
				// After frame 17 play starts and the pause button is put on the stage; the timer
				// thread starts advancing the track on its next tick.
				gameState = State.Running;
				makeStage();
			}
			game.batch.end();

		}
	}

	/**
	 * Misses are the retired notes minus the hit ones; for example 20 retired and 17 hit gives 3
	 * missed, which falls in the 3 to 4 band and yields 4 stars.
	 */
	private void calculateScore() {
		noteMissed = noteCounter - noteHit;

		// Each star below six allows two more misses; 11 or more misses give 0 stars.
		if (noteMissed == 0)
			starGained = 6;
		else if ((noteMissed >= 1) && (noteMissed <= 2))
			starGained = 5;
		else if ((noteMissed >= 3) && (noteMissed <= 4))
			starGained = 4;
		else if ((noteMissed >= 5) && (noteMissed <= 6))
			starGained = 3;
		else if ((noteMissed >= 7) && (noteMissed <= 8))
			starGained = 2;
		else if ((noteMissed >= 9) && (noteMissed <= 10))
			starGained = 1;
		else
			starGained = 0;
	}

	/**
	 * Clears the stage first so actors from the last state never stay; Loading and Tutorial leave
	 * it empty.
	 */
	private void makeStage() {
		pauseStage.clear();
		if (gameState == State.Running) { //Make pause button
			pauseStage.addActor(pauseImageButton);
		} else if (gameState == State.Paused) {//Make pause menu
			pauseStage.addActor(pauseBackgroundImage);
			pauseStage.addActor(playImageButton);
			pauseStage.addActor(restartPauseImageButton);
			pauseStage.addActor(backPauseImageButton);
			if (hasMetronome)
				pauseStage.addActor(metronomeOnImageButton);
			else
				pauseStage.addActor(metronomeOffImageButton);
		} else if (gameState == State.GameOver) {//Make game over menu
			pauseStage.addActor(gameOverBackgroundImage);
			pauseStage.addActor(restartOverImageButton);
			pauseStage.addActor(backOverImageButton);
			// Exactly one star image is added, chosen by starGained; a value outside 0 to 6 adds
			// none.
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
			default:
				break;
			}
		}
	}

	/**
	 * Only a better result is saved, under the key "level1"; for example a stored 3 and a new 5
	 * writes 5, while a new 2 leaves the stored 3 unchanged.
	 */
	private void saveState() {
		if (starGained > levelStated) {
			Preferences preferences = Gdx.app.getPreferences("Levels");
			preferences.putInteger("level1", starGained);
			preferences.flush();
			// Updating levelStated here means a restart from the game-over menu passes the new
			// best on to LoadingScreen.
			levelStated = starGained;
		}
	}

	/**
	 * Reads four line files that run in parallel: line i of each gives note i's sound file, fret,
	 * start time and string number, so the files must have matching line counts.
	 */
	private void loadTrack() throws IOException {
		MusicFileReader musicFileReader = new MusicFileReader();

		String[] noteSound = musicFileReader.readStringLines("TutorialOne/iofiles/notesound.txt");
		Integer[] fretNumber = musicFileReader.readIntegerLines("TutorialOne/iofiles/fretnumber.txt");
		Float[] startTime = musicFileReader.readFloatLines("TutorialOne/iofiles/starttime.txt");
		Integer[] stringNumber = musicFileReader.readIntegerLines("TutorialOne/iofiles/stringnumber.txt");

		// The sound-name file sets the note count; a shorter fret, start-time or string file makes
		// the index run past its end here.
		for (int i = 0; i < noteSound.length; i++) {
			// The fret number picks the texture, so it must lie in 0 to 25.
			Note note = new Note(noteTexture[fretNumber[i]], 28.5f, 0, 0);
			Sound sound = game.assetManager.get("soundbank/" + noteSound[i], Sound.class);
			note.setID(i);
			note.setNoteSound(sound);
			note.setFretNumber(fretNumber[i]);
			note.setStartTime(startTime[i]);
			note.setStringNumber(stringNumber[i]);
			// Every note starts at the left edge at its string's height, from 381 for string 1
			// down to 52 for string 6; any other string number keeps the position the constructor
			// gave it.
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
			default:
				break;
			}
			noteArray.add(note);
		}
	}

	/**
	 * Finds the first on-screen note on the given string that lies in the hit window and is not
	 * yet hit, plays its sound, swaps its texture and scores it; it returns whether such a note
	 * was found.
	 */
	private boolean stringTouched(int stringTouched) {
		boolean status = false;
		for(Note note : noteReadyToRender) {
			// The hit window is x between 599 and 715; at 360 units per second a note is inside it
			// from about 1.66 s to 1.99 s after it appears.
			if ((note.getX() > 599f) && (note.getX() < 715f)) {
				// isTouched stops one note from scoring twice when a later tap falls in the same
				// window.
				if ((note.getStringNumber() == stringTouched) && (!note.isTouched)) {
					note.noteSound.play();
					note.setTexture(noteHitTexture[note.fretNumber]);
					note.isTouched = true;

					score++;
					status = true;
					// Stops at the first match, so one tap hits at most one note even when two
					// notes on a string are in the window.
					break;
				}
			}
		}
		return status;
	}

	/**
	 * Stops the timer first, so no more ticks read notes or play sounds while the assets below are
	 * unloaded.
	 */
	@Override
	public void dispose() {
		executorService.shutdown();
		pauseStage.dispose();
		// Unloads every path the constructor loaded, so the asset manager can free them once
		// nothing else holds them.
		game.assetManager.unload("TutorialOne/frame1.png");
		game.assetManager.unload("TutorialOne/frame2.png");
		game.assetManager.unload("TutorialOne/frame3.png");
		game.assetManager.unload("TutorialOne/frame4.png");
		game.assetManager.unload("TutorialOne/frame5.png");
		game.assetManager.unload("TutorialOne/frame6.png");
		game.assetManager.unload("TutorialOne/frame7.png");
		game.assetManager.unload("TutorialOne/frame8.png");
		game.assetManager.unload("TutorialOne/frame9.png");
		game.assetManager.unload("TutorialOne/frame10.png");
		game.assetManager.unload("TutorialOne/frame11.png");
		game.assetManager.unload("TutorialOne/frame12.png");
		game.assetManager.unload("TutorialOne/frame13.png");
		game.assetManager.unload("TutorialOne/frame14.png");
		game.assetManager.unload("TutorialOne/frame15.png");
		game.assetManager.unload("TutorialOne/frame16.png");
		game.assetManager.unload("TutorialOne/frame17.png");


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

		// Unloads the sound bank files by fixed names, which are the names loadTrack reads from
		// the sound-name file through the "soundbank/" prefix.
		game.assetManager.unload("soundbank/10.mp3");
		game.assetManager.unload("soundbank/13.mp3");
		game.assetManager.unload("soundbank/20.mp3");
		game.assetManager.unload("soundbank/21.mp3");
		game.assetManager.unload("soundbank/23.mp3");
		game.assetManager.unload("soundbank/25.mp3");
		game.assetManager.unload("soundbank/28.mp3");
		game.assetManager.unload("soundbank/30.mp3");
		game.assetManager.unload("soundbank/32.mp3");
		game.assetManager.unload("soundbank/40.mp3");
		game.assetManager.unload("soundbank/42.mp3");
		game.assetManager.unload("soundbank/44.mp3");
		game.assetManager.unload("soundbank/50.mp3");
		game.assetManager.unload("soundbank/52.mp3");
		game.assetManager.unload("soundbank/55.mp3");
		game.assetManager.unload("soundbank/60.mp3");
		game.assetManager.unload("soundbank/63.mp3");
	}

	@Override
	public void show() {

	}

	@Override
	public void resize(int width, int height) {
	}

	/**
	 * Called by the platform when the app loses focus; it pauses only during play, so a tutorial
	 * or finished game keeps its state.
	 */
	@Override
	public void pause() {
		if(gameState == State.Running) {
			gameState = State.Paused;
			makeStage();
		}

	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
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
		// This reads only the pointer that just went down, so a finger already down is not checked
		// again: it neither hits a note nor skips a tutorial frame when another finger touches down.
		Vector3 touchPos = new Vector3();
		// Reads the position of the pointer that went down and maps it into the 800 by 480 world
		// before any zone tests.
		touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
		viewport.unproject(touchPos);
		// The string strip spans x 589 to 750 and is split into six height bands, string 6 at the
		// bottom and string 1 at the top; touches at y 450 or above hit no string.
		if ((touchPos.x > 589) && (touchPos.x < 750)) {
			if (gameState == State.Running) {
				if ((touchPos.y >= 0) && (touchPos.y < 90)) {
					stringTouched(6);
				} else if ((touchPos.y >= 90) && (touchPos.y < 160)) {
					stringTouched(5);
				} else if ((touchPos.y >= 160) && (touchPos.y < 230)) {
					stringTouched(4);
				} else if ((touchPos.y >= 230) && (touchPos.y < 303)) {
					stringTouched(3);
				} else if ((touchPos.y >= 303) && (touchPos.y < 374)) {
					stringTouched(2);
				} else if ((touchPos.y >= 374) && (touchPos.y < 450)) {
					stringTouched(1);
				}
			}
		}
		// A tap in the 90 by 90 box at the upper right skips to the next tutorial frame; it has an
		// effect only during the tutorial.
		if ((touchPos.x > 543) && (touchPos.x < 633)) {
			if ((touchPos.y > 361) && (touchPos.y < 451)) {
				if (gameState == State.Tutorial) tutorialFlag++;
			}
		}
		// Always reports the touch as handled, so no later input processor sees it.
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
}
