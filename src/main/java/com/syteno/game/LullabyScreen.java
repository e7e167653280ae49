/*
 * Runs one guitar-rhythm level: a scheduled background tick advances a beat clock and hands notes
 * whose start time has arrived to the render thread, which slides them left-to-right along six
 * string lanes. Touches in the strike zone mark the first matching note on a lane as hit. When
 * every loaded note has left the screen, the miss count becomes a star rating that is saved under
 * "level10". The volatile gameState is shared by the tick thread, render, the input handler and
 * the UI listeners, and every change to it is followed by makeStage so the overlay matches the new
 * state.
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
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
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
 * Acts as both the libGDX screen and the raw touch handler for the note lanes; the pause and
 * game-over buttons go through pauseStage instead.
 */
public class LullabyScreen implements Screen, InputProcessor {
	
	public enum State {
		Running, Paused, GameOver
	}
	
	/**
	 * Indexed by fret number, so loadTrack accepts fret values 0 to 25; noteHitTexture is the same
	 * index range and replaces a note's look once it is hit.
	 */
	private Texture[] noteTexture = new Texture[26];
	private Texture[] noteHitTexture = new Texture[26];
	
	//this is the beat region of the game (e.g. rhythm)
	private float signature = 1f / 12f;
	/**
	 * Drives both the tick period and note speed: 158 gives a 189 ms tick and notes moving 316
	 * pixels per second.
	 */
	private int bpm = 158;
	/**
	 * Beat clock in units where one tick adds 1/12; a note's start time is compared against it, so
	 * a start time of 2.5 is reached on the 30th tick.
	 */
	private float signatureCount = 0;
	/**
	 * Counts every tick while running; only even counts sound, so with the metronome on a tick is
	 * heard every 378 ms.
	 */
	private int metronomeBeat = 0;
	/**
	 * Loaded from and written back to the "general" preferences so the choice survives restarts.
	 */
	private boolean hasMetronome = true;
	/**
	 * Set only by calculateScore; 0 to 6, and makeStage picks the matching star image from it.
	 */
	public int starGained = 0;
	/**
	 * noteCounter counts notes that have left the right edge, hit or not; it ends the level once
	 * it equals the number of loaded notes.
	 */
	private int noteHit = 0, noteMissed = 0, noteCounter = 0;
	
	/**
	 * Volatile because the scheduled tick thread reads it while the render thread and UI listeners
	 * write it.
	 */
	volatile State gameState = State.Running;
	
	//need to keep a pointer to the game instance to change screens
	final PlayGuitar game;
	private AdController adController;
	/**
	 * Stored best star count for this level; passed to LoadingScreen on restart and raised by
	 * saveState.
	 */
	public int levelStated;
	
	OrthographicCamera camera;
	private Long currentTime;
	private Viewport viewport;
	
	/* Stage for playing UI */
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
	 * noteArray holds every note of the track in file order; noteReadyToRender holds only those
	 * the tick has released and the render loop has not yet removed.
	 */
	private Array<Note> noteArray;
	private Array<Note> noteReadyToRender;
	
	/**
	 * Single-threaded scheduler that runs the beat tick; dispose shuts it down.
	 */
	ScheduledExecutorService executorService;
	
	/**
	 * Raised once per successful string touch, separate from the star rating, which is counted
	 * from misses.
	 */
	public int score;
	
	/**
	 * Builds all UI, reads the track and starts the beat tick last, so the tick never sees an
	 * empty note list while loading.
	 */
	public LullabyScreen(final PlayGuitar game, final AdController adController, int levelState) 
			throws InterruptedException {
		this.game = game;
		this.adController = adController;
		levelStated = levelState;
		
		//initialize camera
		camera = new OrthographicCamera();
		// The 800 by 480 world is the coordinate space used for lane positions, the strike zone
		// and the 800-pixel exit edge.
		camera.setToOrtho(false, 800, 480);
		
		final Preferences generalPreferences = Gdx.app.getPreferences("general");
		// Defaults to on when the key has never been written.
		hasMetronome = generalPreferences.getBoolean("hasMetronome", true);
		
		currentTime = System.currentTimeMillis();
		
		// The FitViewport is also used to unproject touches, so lane bounds stay in world units
		// whatever the screen size.
		viewport = new FitViewport(800, 480, camera);
		pauseStage = new Stage(viewport);
		
		// pauseStage is added first so its buttons get a touch before this screen's touchDown,
		// which consumes every touch it receives.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(pauseStage);
		inputMultiplexer.addProcessor(this);
		
		Gdx.input.setInputProcessor(inputMultiplexer);
		
		/* Pause menu skin */
		Skin skin;
		skin = new Skin();
		
		/* Background Texture */
		backgroundTexture = game.assetManager.get("Game/background.png");
		
		/* Pause Button Textures */
		pauseUpTexture = game.assetManager.get("Game/pause-up.png");
		pauseDownTexture = game.assetManager.get("Game/play-down.png"); 
		
		// Loads the plain and hit textures for all 26 fret numbers; both must already be loaded in
		// the asset manager or get fails.
		for (int i = 0; i < 26; i++)
		{
			noteTexture[i] = game.assetManager.get("Game/note" + i + ".png");
			noteHitTexture[i] = game.assetManager.get("Game/notehit" + i + ".png");
		}
		
		/* Pause Menu Textures */
		pauseMenuHighlightTexture = game.assetManager.get("Game/highlightmenu.png");
		
		/* Resume Button Textures */
		pauseMenuPlayUpButtonTexture = game.assetManager.get("Game/play-up.png");
		pauseMenuPlayDownButtonTexture = game.assetManager.get("Game/play-down.png");
		
		/* Restart Button Textures */
		pauseMenuRestartUpButtonTexture = game.assetManager.get("Game/restart-up.png");
		pauseMenuRestartDownButtonTexture = game.assetManager.get("Game/restart-down.png");
		
		/* Back Button Textures */
		pauseMenuBackToMenuUpButtonTexture = game.assetManager.get("Game/back-up.png");
		pauseMenuBackToMenuDownButtonTexture = game.assetManager.get("Game/back-down.png");
		
		/* Metronome Texture */
		pauseMenuMetronomeOnTexture = game.assetManager.get("Game/metronome-on.png");
		pauseMenuMetronomeOffTexture = game.assetManager.get("Game/metronome-off.png");
		
		/* Game Over Textures */
		gameOverBackgroundTexture = game.assetManager.get("Game/gameoverbackground.png");
		
		/* Game Over Restart Button */
		gameOverRestartUpTexture = game.assetManager.get("Game/restartgameover-up.png");
		gameOverRestartDownTexture = game.assetManager.get("Game/restartgameover-down.png");
		
		/* Game Over Back Button */
		gameOverBackToMenuUpTexture = game.assetManager.get("Game/backgameover-up.png");
		gameOverBackToMenuDownTexture = game.assetManager.get("Game/backgameover-down.png");
		
		/* Game Over Star */
		gameOverSixStarsTexture = game.assetManager.get("Game/sixstar.png");
		gameOverFiveStarsTexture = game.assetManager.get("Game/fivestar.png");
		gameOverFourStarTexture = game.assetManager.get("Game/fourstar.png");
		gameOverThreeStarsTexture = game.assetManager.get("Game/threestar.png");
		gameOverTwoStarsTexture = game.assetManager.get("Game/twostar.png");
		gameOverOneStarTexture = game.assetManager.get("Game/onestar.png");
		gameOverZeroStarTexture = game.assetManager.get("Game/zerstar.png");
		
		tickSound = game.assetManager.get("tick.wav");
		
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
		
		// Each button style below uses the up image for up and checked and the down image for down
		// and over; the metronome styles use one image for all four.
		ImageButtonStyle pauseButtonStyle = new ImageButtonStyle();
		
		pauseButtonStyle.up = skin.newDrawable("pauseUp");
		pauseButtonStyle.down = skin.newDrawable("pauseDown");
		pauseButtonStyle.checked = skin.newDrawable("pauseUp");
		pauseButtonStyle.over = skin.newDrawable("pauseDown");
		
		skin.add("pauseButton", pauseButtonStyle);
		
		ImageButtonStyle playButtonStyle = new ImageButtonStyle();
		
		playButtonStyle.up = skin.newDrawable("playUp");
		playButtonStyle.down = skin.newDrawable("playDown");
		playButtonStyle.checked = skin.newDrawable("playUp");
		playButtonStyle.over = skin.newDrawable("playDown");
		
		skin.add("playButton", playButtonStyle);
		
		ImageButtonStyle restartPauseButtonStyle = new ImageButtonStyle();
		
		restartPauseButtonStyle.up = skin.newDrawable("restartUpPause");
		restartPauseButtonStyle.down = skin.newDrawable("restartDownPause");
		restartPauseButtonStyle.checked = skin.newDrawable("restartUpPause");
		restartPauseButtonStyle.over = skin.newDrawable("restartDownPause");
		
		skin.add("restartPauseButton", restartPauseButtonStyle);
		
		ImageButtonStyle backPauseButtonStyle = new ImageButtonStyle();
		
		backPauseButtonStyle.up = skin.newDrawable("backUpPause");
		backPauseButtonStyle.down = skin.newDrawable("backDownPause");
		backPauseButtonStyle.checked = skin.newDrawable("backUpPause");
		backPauseButtonStyle.over = skin.newDrawable("backDownPause");
		
		skin.add("backPauseButton", backPauseButtonStyle);
		
		ImageButtonStyle metronomeOnButtonStyle = new ImageButtonStyle();
		
		metronomeOnButtonStyle.up = skin.newDrawable("metronomeOn");
		metronomeOnButtonStyle.down = skin.newDrawable("metronomeOn");
		metronomeOnButtonStyle.checked = skin.newDrawable("metronomeOn");
		metronomeOnButtonStyle.over = skin.newDrawable("metronomeOn");
		
		skin.add("metronomeOnButton", metronomeOnButtonStyle);
		
		ImageButtonStyle metronomeOffButtonStyle = new ImageButtonStyle();
		
		metronomeOffButtonStyle.up = skin.newDrawable("metronomeOff");
		metronomeOffButtonStyle.down = skin.newDrawable("metronomeOff");
		metronomeOffButtonStyle.checked = skin.newDrawable("metronomeOff");
		metronomeOffButtonStyle.over = skin.newDrawable("metronomeOff");
		
		skin.add("metronomeOffButton", metronomeOffButtonStyle);
		
		ImageButtonStyle restartOverButtonStyle = new ImageButtonStyle();
		
		restartOverButtonStyle.up = skin.newDrawable("restartUpOver");
		restartOverButtonStyle.down = skin.newDrawable("restartDownOver");
		restartOverButtonStyle.checked = skin.newDrawable("restartUpOver");
		restartOverButtonStyle.over = skin.newDrawable("restartDownOver");
		
		skin.add("restartOverButton", restartOverButtonStyle);
		
		ImageButtonStyle backOverButtonStyle = new ImageButtonStyle();
		
		backOverButtonStyle.up = skin.newDrawable("backUpOver");
		backOverButtonStyle.down = skin.newDrawable("backDownOver");
		backOverButtonStyle.checked = skin.newDrawable("backUpOver");
		backOverButtonStyle.over = skin.newDrawable("backDownOver");
		
		skin.add("backOverButton", backOverButtonStyle);
		
		/* ImageButton */
		/* Pause Button */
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
		
		// The on and off metronome buttons share one position; makeStage adds only the one
		// matching hasMetronome, so they appear as a single toggle.
		metronomeOnImageButton = new ImageButton(skin, "metronomeOnButton");
		metronomeOnImageButton.setPosition(8, 18);
		
		metronomeOffImageButton = new ImageButton(skin, "metronomeOffButton");
		metronomeOffImageButton.setPosition(8, 18);
		
		gameOverBackgroundImage = new Image(skin, "gameOverBackground");
		gameOverBackgroundImage.setPosition(0, 0);
		
		restartOverImageButton = new ImageButton(skin, "restartOverButton");
		restartOverImageButton.setPosition(75, 82);
		
		backOverImageButton = new ImageButton(skin, "backOverButton");
		backOverImageButton.setPosition(275, 82);
		
		// All seven star images share one position and makeStage shows at most one of them.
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
		
		// Pausing only flips the state; the tick thread then stops advancing the beat clock and
		// render stops moving notes, so resuming continues from the same beat.
		pauseImageButton.addListener(new ChangeListener()
		{
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor actor) {
				gameState = State.Paused;
				makeStage();
			}
		});
		
		playImageButton.addListener(new ChangeListener()
		{
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor actor) {
				gameState = State.Running;
				makeStage();
			}
		});
		
		// Restart hands a new LoadingScreen the stored best and then disposes this screen, which
		// also stops the beat tick.
		restartPauseImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor actor) {
				try {
					game.setScreen(new LoadingScreen(game, adController, levelStated, 10));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
			}
		});
		
		backPauseImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor actor) {
				game.setScreen(new LevelMenuScreen(game, adController));
				dispose();
			}
		});
		
		// Pressing the "on" image turns the metronome off and persists it; flush writes the
		// preference immediately, then the stage is rebuilt to show the other image.
		metronomeOnImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor actor) {
				hasMetronome = false;
				generalPreferences.putBoolean("hasMetronome", false);
				generalPreferences.flush();
				
				makeStage();
			}
		});
		
		metronomeOffImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor actor) {
				hasMetronome = true;
				generalPreferences.putBoolean("hasMetronome", true);
				generalPreferences.flush();
				
				makeStage();
			}
		});
		
		restartOverImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor actor) {
				try {
					game.setScreen(new LoadingScreen(game, adController, levelStated, 10));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
			}
		});
		
		// Shows an interstitial only when the controller reports wifi, then always returns to the
		// level menu without waiting for the ad callback.
		backOverImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeListener.ChangeEvent event, Actor actor) {
				if (adController.isWifiConnected()) {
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
		
		// Builds the running-state overlay, which holds only the pause button.
		makeStage();
		
		//initialize note array
		noteArray = new Array<Note>();
		noteReadyToRender = new Array<Note>();
		
		// A read failure is printed and leaves noteArray empty or partly filled; loading
		// continues.
		try {
			loadTrack();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//create another thread for this metronome
		executorService = Executors.newSingleThreadScheduledExecutor();
		// Each tick adds 1/12 to the beat clock and releases every note whose start time lies
		// within 0.01 of it; the first run comes at delay 0, so the first value checked is 1/12.
		Runnable beat = new Runnable(){
			@Override
			public void run() {
				if (gameState == State.Running) {
					signatureCount += signature;
					
					for (Note note : noteArray)
					{
						// The 0.01 tolerance absorbs float drift from repeated additions of 1/12,
						// while ticks stay 0.083 apart so a note matches on at most one tick.
						if (Math.abs(note.getStartTime() - signatureCount) < 1e-2)
						{
							// The add is posted to the render thread so noteReadyToRender is only
							// changed on the thread that iterates it in render and stringTouched.
							Gdx.app.postRunnable(() -> noteReadyToRender.add(note));
						}
					}
					if (hasMetronome)
					{
						if (metronomeBeat % 2 == 0)
						{
							tickSound.play(0.1f);
						}
					}
					metronomeBeat++;
				}
			}
		};
		// Period uses integer division: 60000 / 158 is 379, halved to 189 ms, so two ticks make
		// one beat.
		executorService.scheduleAtFixedRate(beat, 0, (60000 / bpm) / 2, TimeUnit.MILLISECONDS);
	}

	/**
	 * Draws the background and all released notes every frame in any state; notes move, leave and
	 * are counted only while running.
	 */
	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		// The batch uses the same camera as the stage, so notes and buttons share the 800 by 480
		// world.
		game.batch.setProjectionMatrix(camera.combined);
		
		//this will draw over the old stuff
		game.batch.begin();
		game.batch.draw(backgroundTexture, 0, 0);
		for (Note note : noteReadyToRender) {
			note.updateShape();
			note.draw(game.batch);
		}
		game.batch.end();
		
		if (gameState == State.Running) {
			
			// Stage time step is capped at 1/30 s so a long frame does not jump button animations.
			pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
			pauseStage.draw();
			
			// An explicit iterator is used so a note can be removed while walking the list.
			Iterator<Note> iter = noteReadyToRender.iterator();
			while(iter.hasNext()) {
				try {
					Note note = iter.next();
					float newXPosition = note.getX();
					float newYPosition = note.getY();
					
					// Every lane moves right at bpm * 2 pixels per second; the y step is scaled by
					// k / 800, so over the 800-pixel trip a note drifts k pixels, e.g. lane 1
					// rises 7 and lane 6 falls 18; at 60 fps that is about 5.27 px right per
					// frame.
					switch (note.stringNumber)
					{
					case 1:
						newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
						newYPosition += bpm * 2 * Gdx.graphics.getDeltaTime() * 7.0f / 800;
						break;
					case 2:
						newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
						newYPosition += bpm * 2 * Gdx.graphics.getDeltaTime() * 4.0f / 800;
						break;
					case 3:
						newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
						newYPosition -= bpm * 2 * Gdx.graphics.getDeltaTime() * 4.0f / 800;
						break;
					case 4:
						newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
						newYPosition -= bpm * 2 * Gdx.graphics.getDeltaTime() * 14.0f / 800;
						break;
					case 5:
						newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
						newYPosition -= bpm * 2 * Gdx.graphics.getDeltaTime() * 17.0f / 800;
						break;
					case 6:
						newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
						newYPosition -= bpm * 2 * Gdx.graphics.getDeltaTime() * 18.0f / 800;
						break;
					// Lane numbers outside 1 to 6 move straight right with no vertical drift.
					default:
						newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
						break;
					}
					
					note.setPosition(newXPosition, newYPosition);
					
					// A note counts once it passes the right edge; it is removed first so it
					// cannot be counted twice.
					if (note.getX() > 800) {
						iter.remove();
						
						if (note.isTouched)
						{
							++noteHit;
						}
						
						++noteCounter;
						
						// The last note to exit ends the level: score, save and overlay rebuild
						// run in that order because saveState and makeStage read starGained.
						if (noteCounter == noteArray.size)
						{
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
		}
		else if (gameState == State.Paused)
		{
			pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
			pauseStage.draw();
		}
		else if (gameState == State.GameOver)
		{
			pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
			pauseStage.draw();
		}
	}
	
	/**
	 * Stars come from misses only: 0–1 gives 6, each further pair drops one, 10–12 gives 1, and 13
	 * or more gives 0; for 25 notes with 20 hit, 5 missed gives 4 stars.
	 */
	private void calculateScore()
	{
		noteMissed = noteCounter - noteHit;
		
		if (noteMissed >= 0 && noteMissed <= 1)
		{
			starGained = 6;
		}
		else if (noteMissed >= 2 && noteMissed <= 3)
		{
			starGained = 5;
		}
		else if (noteMissed >= 4 && noteMissed <= 5)
		{
			starGained = 4;
		}
		else if (noteMissed >= 6 && noteMissed <= 7)
		{
			starGained = 3;
		}
		else if (noteMissed >= 8 && noteMissed <= 9)
		{
			starGained = 2;
		}
		else if (noteMissed >= 10 && noteMissed <= 12)
		{
			starGained = 1;
		}
		else
		{
			starGained = 0;
		}
	}

	/**
	 * Clearing first removes the previous state's actors, so the overlay always reflects only the
	 * current gameState; the buttons keep their listeners across rebuilds.
	 */
	private void makeStage() {
		
		pauseStage.clear();
		
		if (gameState == State.Running) {
			pauseStage.addActor(pauseImageButton);
		}
		else if (gameState == State.Paused){
			
			pauseStage.addActor(pauseBackgroundImage);
			pauseStage.addActor(playImageButton);
			pauseStage.addActor(restartPauseImageButton);
			pauseStage.addActor(backPauseImageButton);
			if (hasMetronome)
			{
				pauseStage.addActor(metronomeOnImageButton);
			}
			else
			{
				pauseStage.addActor(metronomeOffImageButton);
			}
		}
		else if (gameState == State.GameOver) {
			pauseStage.addActor(gameOverBackgroundImage);
			pauseStage.addActor(restartOverImageButton);
			pauseStage.addActor(backOverImageButton);
			// starGained is always 0 to 6 here, so exactly one star image is added.
			switch (starGained)
			{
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
	 * Called once, when the last note exits.
	 */
	private void saveState()
	{
		// levelStated is the stored best, passed into the constructor and raised here, so the
		// value under "level10" only ever increases.
		if (starGained > levelStated)
		{
			Preferences preferences = Gdx.app.getPreferences("Levels");
			preferences.putInteger("level10", starGained);
			preferences.flush();
			levelStated = starGained;
		}
	}
	
	/**
	 * The four files are parallel lists read by index; noteSound sets the count, so the other
	 * three must have at least as many entries.
	 */
	private void loadTrack() throws IOException {
		MusicFileReader musicFileReader = new MusicFileReader();
		
		String[] noteSound = musicFileReader.readStringLines("Lullaby/iofiles/notesound.txt");
		Integer[] fretNumber = musicFileReader.readIntegerLines("Lullaby/iofiles/fretnumber.txt");
		Float[] startTime = musicFileReader.readFloatLines("Lullaby/iofiles/starttime.txt");
		Integer[] stringNumber = musicFileReader.readIntegerLines("Lullaby/iofiles/stringnumber.txt");
		
		for (int i = 0; i < noteSound.length; i++)
		{
			// The fret number picks the starting texture, so each entry must be 0 to 25.
			Note note = new Note(noteTexture[fretNumber[i]], 28.5f, 0, 0);
			// Each sound name is looked up as an already loaded asset under soundbank/.
			Sound sound = game.assetManager.get("soundbank/" + noteSound[i]);
			
			note.setID(i);
			note.setNoteSound(sound);
			note.setFretNumber(fretNumber[i]);
			note.setStartTime(startTime[i]);
			note.setStringNumber(stringNumber[i]);
			
			// Every note starts at the left edge on its lane's y; numbers outside 1 to 6 keep
			// whatever position the Note constructor set.
			switch (stringNumber[i])
			{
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
	 * Marks at most one note per call: the first released, unhit note on that lane inside the
	 * strike window of x 600 to 714.
	 */
	private boolean stringTouched(int stringTouched) {
		for (Note note : noteReadyToRender)
		{
			// At 316 px/s the 116-pixel window gives a player about 0.37 s to hit a note.
			if (note.getX() > 599 && note.getX() < 715)
			{
				if (note.getStringNumber() == stringTouched && note.isTouched == false)
				{
					note.noteSound.play();
					note.setTexture(noteHitTexture[note.fretNumber]);
					// Setting isTouched keeps the note from being hit twice and is what render
					// counts as a hit when it exits.
					note.isTouched = true;
					++score;
					return true;
				}
			}
		}
		
		return false;
	}
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
		
	}

	/**
	 * Called by libGDX when the app loses focus; only a running game is paused so a game-over
	 * overlay is left as is.
	 */
	@Override
	public void pause() {
		if (gameState == State.Running) {
			gameState = State.Paused;
			makeStage();
		}
	}

	@Override
	public void resume() {
		
	}

	/**
	 * Also called by the restart and back listeners right after they switch screens.
	 */
	@Override
	public void dispose() {
		// Shutdown stops further ticks being scheduled so the beat thread no longer reads this
		// screen's state.
		executorService.shutdown();
		pauseStage.dispose();
		
		// Assets are unloaded by the same paths used to get them in the constructor and loadTrack.
		game.assetManager.unload("Game/background.png");
		game.assetManager.unload("Game/pause-up.png");
		game.assetManager.unload("Game/play-down.png");
		
		for (int i = 0; i < 26; i++)
		{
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
		
		// These names must match the notesound.txt entries loaded for this track; any not listed
		// stay loaded.
		game.assetManager.unload("soundbank/10.mp3");
		game.assetManager.unload("soundbank/12.mp3");
		game.assetManager.unload("soundbank/14.mp3");
		game.assetManager.unload("soundbank/15.mp3");
		game.assetManager.unload("soundbank/20.mp3");
		game.assetManager.unload("soundbank/22.mp3");
		game.assetManager.unload("soundbank/23.mp3");
		game.assetManager.unload("soundbank/25.mp3");
		game.assetManager.unload("soundbank/27.mp3");
		game.assetManager.unload("soundbank/31.mp3");
		game.assetManager.unload("soundbank/32.mp3");
		game.assetManager.unload("soundbank/34.mp3");
		game.assetManager.unload("soundbank/37.mp3");
		game.assetManager.unload("soundbank/40.mp3");
		game.assetManager.unload("soundbank/42.mp3");
		game.assetManager.unload("soundbank/47.mp3");
		game.assetManager.unload("soundbank/50.mp3");
		game.assetManager.unload("soundbank/52.mp3");
		game.assetManager.unload("soundbank/54.mp3");
		game.assetManager.unload("soundbank/55.mp3");
		game.assetManager.unload("soundbank/60.mp3");
		game.assetManager.unload("soundbank/62.mp3");
		game.assetManager.unload("soundbank/64.mp3");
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

	/**
	 * The touch is mapped through the viewport into world units, then sorted into a lane by height
	 * inside the strike zone of x 590 to 749.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Only the pointer that just went down is read; a finger already resting on a string is not
		// read again when another finger lands.
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
		viewport.unproject(touchPos);
		if (touchPos.x > 589 && touchPos.x < 750 && gameState == State.Running)
		{
			// Lanes are bands counted from the bottom: y 0–89 is string 6 up to 374–449 for string
			// 1; a touch at 450 or above hits no lane.
			if (touchPos.y >= 0 && touchPos.y < 90)
			{
				stringTouched(6);
			}
			else if (touchPos.y >= 90 && touchPos.y < 160)
			{
				stringTouched(5);
			}
			else if (touchPos.y >= 160 && touchPos.y < 230)
			{
				stringTouched(4);
			}
			else if (touchPos.y >= 230 && touchPos.y < 303)
			{
				stringTouched(3);
			}
			else if (touchPos.y >= 303 && touchPos.y < 374)
			{
				stringTouched(2);
			}
			else if (touchPos.y >= 374 && touchPos.y < 450)
			{
				stringTouched(1);
			}
		}
		// Returns true even outside the zone, so no later processor receives the touch.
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
