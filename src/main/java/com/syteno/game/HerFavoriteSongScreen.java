/*
 * Runs one rhythm-guitar level: notes read from four parallel text files scroll left to right
 * along six string lanes and score when the player taps their lane inside a hit zone near the
 * right edge. A single-thread scheduler advances the song position every half beat and hands notes
 * whose start time has come to the render thread, which moves, draws and retires them. One Stage
 * holds whichever overlay matches gameState, and makeStage rebuilds it after each state change.
 * When as many notes have left the screen as were loaded, the misses become 0 to 6 stars, the best
 * result is saved and the game-over overlay appears.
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
 * Serves as both the Screen and a raw InputProcessor; as an InputProcessor it sees only touches
 * the Stage did not handle, because the multiplexer asks the Stage first.
 */
public class HerFavoriteSongScreen implements Screen, InputProcessor {

	final PlayGuitar game;

	OrthographicCamera camera;

	/**
	 * Indexed by fret number, 0 to 25; loadTrack picks the plain texture and stringTouched swaps
	 * in the hit texture of the same index.
	 */
	private Texture[] noteTexture = new Texture[26];
	private Texture[] noteHitTexture = new Texture[26];

	private Sound tick;

	/**
	 * Song position added per scheduler run; at 214 ms per run, one whole unit of signatureCount
	 * takes 16 runs, about 3.4 s.
	 */
	private float signature = 1f/16f;
	/**
	 * Sets both the scheduler period and the scroll speed, which is bpm * 2 = 280 world units per
	 * second.
	 */
	private int bpm = 140;
	/**
	 * Written only on the scheduler thread; after n runs it holds n/16, so 0.5 after 8 runs.
	 */
	private float signatureCount = 0;

	/**
	 * Counts scheduler runs since the screen was built; the metronome plays on even counts only.
	 */
	private int metronomeBeat = 0;

	/**
	 * Read from the "general" preferences in the constructor and written back by the two metronome
	 * buttons.
	 */
	private boolean hasMetronome = true;

	public enum State { Running, Paused, GameOver }
	/**
	 * Volatile because the scheduler thread reads it while the render thread, including input and
	 * button callbacks, writes it.
	 */
	volatile State gameState = State.Running;

	public int score;

	private AdController adController;

	/**
	 * Set by calculateScore to 0 to 6; makeStage picks the matching star image from it.
	 */
	public int starGained = 0;
	/**
	 * Retired notes that had been tapped before leaving the screen.
	 */
	private int noteHit = 0;
	private int noteMissed = 0;
	/**
	 * Every note retired past x 800, tapped or not.
	 */
	private int noteCounter = 0;

	/**
	 * Best star count for this level known on entry; saveState only writes when a new result beats
	 * it.
	 */
	public int levelStated;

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
	 * Every note of the track in file order; it never shrinks, so its size is the target
	 * noteCounter must reach to end the game.
	 */
	private Array<Note> noteArray;
	/**
	 * Notes released by the scheduler and still on screen; changed only on the render thread,
	 * drawn and moved in render and removed once past x 800.
	 */
	private Array<Note> noteReadyToRender;

	/**
	 * Created at the end of the constructor and shut down in dispose.
	 */
	ScheduledExecutorService executorService;

	public HerFavoriteSongScreen(final PlayGuitar gam, AdController adController, int levelState) throws InterruptedException {
		this.game = gam;
		this.adController = adController;
		this.levelStated = levelState;
		this.camera = new OrthographicCamera();
		// An 800 x 480 world with y up; every position below, including the tap zone, is in these
		// units.
		camera.setToOrtho(false, 800, 480);
		final Preferences generalPreferences = Gdx.app.getPreferences("general");
		// Defaults to on when the preference was never written.
		hasMetronome = generalPreferences.getBoolean("hasMetronome", true);
		currentTime = System.currentTimeMillis();
		viewport = new FitViewport(800, 480, camera);

		pauseStage = new Stage(viewport);
		// The Stage is added before this screen so taps on overlay buttons are consumed there
		// before touchDown sees them.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(pauseStage);
		inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);

		// Collects textures under names so drawables and button styles below can be built by name.
		Skin skin = new Skin();

		// These assets must already be loaded in the shared asset manager, since get does not load
		// them; dispose unloads the same paths.
		backgroundTexture = game.assetManager.get("Game/background.png");
		pauseUpTexture = game.assetManager.get("Game/pause-up.png");
		pauseDownTexture = game.assetManager.get("Game/play-down.png");
		// Fetches note0 to note25 and notehit0 to notehit25 to fill both 26-slot arrays.
		for (int i = 0; i < 26; i++) {
			noteTexture[i] = game.assetManager.get("Game/note" + i + ".png");
			noteHitTexture[i] = game.assetManager.get("Game/notehit" + i + ".png");
		}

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
		tick = game.assetManager.get("tick.wav");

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

		// Each of these button styles reuses the up image for checked and the down image for over,
		// so hovering looks the same as pressing.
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

		// The metronome styles use one image for every state; which setting is on is shown by
		// which of the two buttons makeStage adds.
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

		// Positions are world units from the lower left corner.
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
		// Both metronome buttons share one spot because only one is on the Stage at a time.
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

		// All seven star images share one spot; makeStage adds only the one for starGained.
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

		pauseImageButton.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Each state change is followed by makeStage so the Stage shows the matching
				// overlay; without it the old buttons would stay on screen and clickable.
				gameState = State.Paused;
				makeStage();
			}
		});
		playImageButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				gameState = State.Running;
				makeStage();
			}
		});
		restartPauseImageButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {

				try {
					// Restarts through LoadingScreen for level 13; this screen then disposes
					// itself, which also stops the scheduler.
					game.setScreen(new LoadingScreen(game, adController, levelStated, 13));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
			}
		});
		backPauseImageButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				// Leaves for the level menu without showing an ad, then frees this screen.
				game.setScreen(new LevelMenuScreen(game, adController));
				dispose();
			}
		});
		metronomeOnImageButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				// Pressing the shown "on" button turns the metronome off; the choice is flushed so
				// it persists across screens and runs.
				hasMetronome = false;
				generalPreferences.putBoolean("hasMetronome", false);
				generalPreferences.flush();
				makeStage();
			}
		});
		metronomeOffImageButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				hasMetronome = true;
				generalPreferences.putBoolean("hasMetronome", true);
				generalPreferences.flush();
				makeStage();
			}
		});
		restartOverImageButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				try {
					game.setScreen(new LoadingScreen(game, adController, levelStated, 13));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
			}
		});
		backOverImageButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeEvent event, Actor actor) {
				// An ad is requested only on wifi; the menu switch below runs straight away and
				// does not wait for the ad's callback.
				if (adController.isWifiConnected()){
					adController.showInterstitialAd(new Runnable() {
						@Override
						public void run() {
							System.out.println("Interstitial app closed");
						}
					});
				}
				else System.out.println("Interstitial ad not (yet) loaded");
				game.setScreen(new LevelMenuScreen(game, adController));
				dispose();
			}
		});



		// Builds the Running overlay, which holds only the pause button.
		makeStage();


		noteArray = new Array<>();
		noteReadyToRender = new Array<>();

		try {
			// Loading must finish before the scheduler starts, because each run scans noteArray;
			// on a read failure the error is printed and noteArray keeps whatever notes were added
			// before it.
			loadTrack();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Every half beat: advance the song position, release notes that start now and tick the metronome on full beats
		executorService = Executors.newSingleThreadScheduledExecutor();
		// A half beat works out in integer milliseconds as 60000 / 140 =
		// 428, then 428 / 2 = 214 ms between runs. The task runs on the executor's thread, not the
		// render thread, so it only reads gameState and never draws.
		executorService.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				// While paused or over, runs do nothing, so the song position freezes along with
				// the notes.
				if (gameState == State.Running) {
					signatureCount += signature;
					for (Note n : noteArray) {
						// A note is released on the run whose position is within 0.01 of its start
						// time; positions are multiples of 1/16, so a start time of 0.5 matches on
						// run 8 while 0.3 lies 0.0125 from 0.3125 and never matches. The first run
						// already adds a step, so the earliest reachable time is 0.0625.
						if (Math.abs(n.getStartTime() - signatureCount) < 0.01) {
							// The add is posted to the render thread so noteReadyToRender never
							// changes while render iterates over it.
							Gdx.app.postRunnable(() -> noteReadyToRender.add(n));
						}
					}
					// With runs every 214 ms, even counts tick every 428 ms, one tick per beat at
					// 140 bpm, at volume 0.1.
					if (hasMetronome && metronomeBeat % 2 == 0) {
						tick.play(0.1f);
					}
					metronomeBeat++;
				}
			}
		}, 0, 60000 / bpm /2, TimeUnit.MILLISECONDS);
	}

	@Override
	public void show() {

	}

	private Long currentTime;

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		game.batch.setProjectionMatrix(camera.combined);

		game.batch.begin();
		game.batch.draw(backgroundTexture, 0, 0);

		// Notes are drawn in every state but moved only while Running, so pause and game over
		// freeze them in place.
		for (Note n : noteReadyToRender) {
			n.updateShape();
			n.draw(game.batch);
		}

		game.batch.end();
		if (gameState == State.Running) {
			// The Stage time step is capped at 1/30 s so one long frame does not jump button
			// animations ahead.
			pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
			pauseStage.draw();


			Iterator<Note> iter = noteReadyToRender.iterator();
			while (iter.hasNext()) {
				try {
					Note note = iter.next();
					float newXPosition = note.getX();
					float newYPosition = note.getY();
					// Each lane moves right at 280 units per second and drifts vertically by its
					// numerator over the full 800-unit width: string 1 climbs 7 units, string 2
					// climbs 4, string 3 falls 4, string 4 falls 14, string 5 falls 17 and string
					// 6 falls 18. Crossing takes 800 / 280, about 2.86 s. Any other string number
					// moves straight.
					switch (note.stringNumber) {
						case 1: {
							newXPosition = newXPosition + bpm*2 * Gdx.graphics.getDeltaTime();
							newYPosition = newYPosition + bpm*2 * Gdx.graphics.getDeltaTime() * 7 / 800;
							break;
						}
						case 2: {
							newXPosition = newXPosition + bpm*2 * Gdx.graphics.getDeltaTime();
							newYPosition = newYPosition + bpm*2 * Gdx.graphics.getDeltaTime() * 4 / 800;
							break;
						}
						case 3: {
							newXPosition = newXPosition + bpm*2 * Gdx.graphics.getDeltaTime();
							newYPosition = newYPosition - bpm*2 * Gdx.graphics.getDeltaTime() * 4 / 800;
							break;
						}
						case 4: {
							newXPosition = newXPosition + bpm*2 * Gdx.graphics.getDeltaTime();
							newYPosition = newYPosition - bpm*2 * Gdx.graphics.getDeltaTime() * 14 / 800;
							break;
						}
						case 5: {
							newXPosition = newXPosition + bpm*2 * Gdx.graphics.getDeltaTime();
							newYPosition = newYPosition - bpm*2 * Gdx.graphics.getDeltaTime() * 17 / 800;
							break;
						}
						case 6: {
							newXPosition = newXPosition + bpm*2 * Gdx.graphics.getDeltaTime();
							newYPosition = newYPosition - bpm*2 * Gdx.graphics.getDeltaTime() * 18 / 800;
							break;
						}
						default:
							newXPosition = newXPosition + bpm*2 * Gdx.graphics.getDeltaTime();
							break;
					}
					note.setPosition(newXPosition, newYPosition);
					// A note past x 800 is retired; a tapped one counts as a hit, any other
					// becomes a miss when calculateScore subtracts.
					if (note.getX() > 800) {
						iter.remove();
						if(note.isTouched){
							noteHit++;
						}
						noteCounter++;
						// The order matters: calculateScore sets starGained, which saveState
						// writes and makeStage uses to pick the star image.
						if(noteCounter == noteArray.size){
							gameState = State.GameOver;
							calculateScore();
							saveState();
							makeStage();
						}
					}
				}
				catch (Exception e){
					// An exception on one note is printed and the loop goes on with the next.
					e.printStackTrace();
				}

			}

		} else {
			// Paused and GameOver only act and draw the overlay makeStage last built.
			if (gameState == State.Paused) {

				pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
				pauseStage.draw();
			} else {
				if (gameState == State.GameOver) {
					pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
					pauseStage.draw();
				}
			}
		}

	}
	/**
	 * Misses are retired notes that were never tapped. 0 to 1 misses give 6 stars, 2 to 3 give 5,
	 * 4 to 5 give 4, 6 to 8 give 3, 9 to 11 give 2, 12 to 14 give 1 and more give 0; 40 notes with
	 * 33 hits leave 7 misses and 3 stars.
	 */
	private void calculateScore(){
		noteMissed = noteCounter - noteHit;
		if(noteMissed >= 0 && noteMissed <= 1){
			starGained = 6;
		}else {
			if(noteMissed >= 2 && noteMissed <= 3){
				starGained = 5;
			}
			else {
				if(noteMissed >= 4 && noteMissed <= 5){
					starGained = 4;
				}
				else {
					if(noteMissed >= 6 && noteMissed <= 8){
						starGained = 3;
					}
					else {
						if(noteMissed >= 9 && noteMissed <= 11){
							starGained = 2;
						}
						else {
							if(noteMissed >= 12 && noteMissed <= 14){
								starGained = 1;
							}
							else {
								starGained = 0;
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Clears the Stage and adds only the actors for the current gameState and metronome setting,
	 * so it must run after any change to either. A starGained outside 0 to 6 adds no star image.
	 */
	private void makeStage() {
		pauseStage.clear();

		if (gameState == State.Running) {
			pauseStage.addActor(pauseImageButton);
		} else {
			if (gameState == State.Paused) {
				pauseStage.addActor(pauseBackgroundImage);
				pauseStage.addActor(playImageButton);
				pauseStage.addActor(restartPauseImageButton);
				pauseStage.addActor(backPauseImageButton);
				if (hasMetronome){
					pauseStage.addActor(metronomeOnImageButton);
				}
				else {
					pauseStage.addActor(metronomeOffImageButton);
				}
			} else {
				if (gameState == State.GameOver) {
					pauseStage.addActor(gameOverBackgroundImage);
					pauseStage.addActor(restartOverImageButton);
					pauseStage.addActor(backOverImageButton);
					switch (starGained){
						case 6:{
							pauseStage.addActor(sixStarImage);
							break;
						}
						case 5:{
							pauseStage.addActor(fiveStarImage);
							break;
						}
						case 4:{
							pauseStage.addActor(fourStarImage);
							break;
						}
						case 3:{
							pauseStage.addActor(threeStarImage);
							break;
						}
						case 2:{
							pauseStage.addActor(twoStarImage);
							break;
						}
						case 1:{
							pauseStage.addActor(oneStarImage);
							break;
						}
						case 0:{
							pauseStage.addActor(zeroStarImage);
							break;
						}
					}
				}
			}
		}
	}
	/**
	 * Keeps only the best result: writes starGained under key level13 of the Levels preferences
	 * when it beats levelStated, then raises levelStated so a repeat call with the same stars
	 * writes nothing.
	 */
	private void saveState(){
		if(starGained > levelStated){
			Preferences levelProgress = Gdx.app.getPreferences("Levels");
			levelProgress.putInteger("level13", starGained);
			levelProgress.flush();
			levelStated = starGained;
		}
	}

	/**
	 * Reads four files line by line so that index i of each describes note i; the other three must
	 * hold at least as many entries as notesound.txt and each fret number must be 0 to 25. Every
	 * named sound must already be loaded under soundbank/.
	 */
	private void loadTrack() throws IOException {

		MusicFileReader musicFileReader = new MusicFileReader();

		String[] noteSound = musicFileReader.readStringLines("HerFavoriteSong/iofiles/notesound.txt");
		Integer[] fretNumber = musicFileReader.readIntegerLines("HerFavoriteSong/iofiles/fretnumber.txt");
		Float[] startTime = musicFileReader.readFloatLines("HerFavoriteSong/iofiles/starttime.txt");
		Integer[] stringNumber = musicFileReader.readIntegerLines("HerFavoriteSong/iofiles/stringnumber.txt");

		for(int i=0; i<noteSound.length; i++) {

			Note note = new Note(noteTexture[fretNumber[i]], 28.5f, 0, 0);
			Sound sound = game.assetManager.get("soundbank/" + noteSound[i]);

			note.setID(i);
			note.setNoteSound(sound);
			note.setFretNumber(fretNumber[i]);
			note.setStartTime(startTime[i]);
			note.setStringNumber(stringNumber[i]);

			// Lanes start at x 0 with y from 381 for string 1 down to 52 for string 6; a string
			// number outside 1 to 6 keeps the Note's own starting position.
			switch (stringNumber[i]) {
				case 1: {
					note.setX(0);
					note.setY(381);
					break;
				}
				case 2: {
					note.setX(0);
					note.setY(316);
					break;
				}
				case 3: {
					note.setX(0);
					note.setY(250);
					break;
				}
				case 4: {
					note.setX(0);
					note.setY(189);
					break;
				}
				case 5: {
					note.setX(0);
					note.setY(123);
					break;
				}
				case 6: {
					note.setX(0);
					note.setY(52);
					break;
				}
			}
			noteArray.add(note);
		}
	}

	/**
	 * Scans released notes in release order and takes only the first untouched one on that string
	 * with x strictly between 599 and 715, so one tap scores at most one note; at 280 units per
	 * second that window lasts about 0.41 s. The hit plays the note's sound, swaps to the hit
	 * texture and marks the note so it cannot score twice.
	 */
	private boolean stringTouched(int stringTouched){
		boolean touched = false;
		for (Note note : noteReadyToRender) {
			if(note.getX() > 599 && note.getX() < 715 && note.getStringNumber() == stringTouched && !note.isTouched){
				note.noteSound.play();
				note.setTexture(noteHitTexture[note.fretNumber]);
				note.isTouched = true;
				touched = true;
				score++;
				break;
			}
		}
		return touched;
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {
		// Only a running game is paused here, so a game-over overlay is left as it is.
		if( gameState == State.Running){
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
	public void dispose() {
		// Shutting down the scheduler first stops further runs; a run already under way may still
		// finish. The unloads below release this screen's hold on each asset path in the shared
		// asset manager.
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
		// The sound paths here are listed by name rather than read from notesound.txt.
		game.assetManager.unload("soundbank/10.mp3");
		game.assetManager.unload("soundbank/11.mp3");
		game.assetManager.unload("soundbank/110.mp3");
		game.assetManager.unload("soundbank/112.mp3");
		game.assetManager.unload("soundbank/117.mp3");
		game.assetManager.unload("soundbank/12.mp3");
		game.assetManager.unload("soundbank/14.mp3");
		game.assetManager.unload("soundbank/15.mp3");
		game.assetManager.unload("soundbank/16.mp3");
		game.assetManager.unload("soundbank/17.mp3");
		game.assetManager.unload("soundbank/19.mp3");
		game.assetManager.unload("soundbank/20.mp3");
		game.assetManager.unload("soundbank/21.mp3");
		game.assetManager.unload("soundbank/210.mp3");
		game.assetManager.unload("soundbank/214.mp3");
		game.assetManager.unload("soundbank/22.mp3");
		game.assetManager.unload("soundbank/23.mp3");
		game.assetManager.unload("soundbank/25.mp3");
		game.assetManager.unload("soundbank/26.mp3");
		game.assetManager.unload("soundbank/27.mp3");
		game.assetManager.unload("soundbank/29.mp3");
		game.assetManager.unload("soundbank/30.mp3");
		game.assetManager.unload("soundbank/31.mp3");
		game.assetManager.unload("soundbank/311.mp3");
		game.assetManager.unload("soundbank/313.mp3");
		game.assetManager.unload("soundbank/316.mp3");
		game.assetManager.unload("soundbank/32.mp3");
		game.assetManager.unload("soundbank/33.mp3");
		game.assetManager.unload("soundbank/34.mp3");
		game.assetManager.unload("soundbank/35.mp3");
		game.assetManager.unload("soundbank/36.mp3");
		game.assetManager.unload("soundbank/37.mp3");
		game.assetManager.unload("soundbank/38.mp3");
		game.assetManager.unload("soundbank/39.mp3");
		game.assetManager.unload("soundbank/40.mp3");
		game.assetManager.unload("soundbank/41.mp3");
		game.assetManager.unload("soundbank/42.mp3");
		game.assetManager.unload("soundbank/43.mp3");
		game.assetManager.unload("soundbank/44.mp3");
		game.assetManager.unload("soundbank/45.mp3");
		game.assetManager.unload("soundbank/46.mp3");
		game.assetManager.unload("soundbank/47.mp3");
		game.assetManager.unload("soundbank/48.mp3");
		game.assetManager.unload("soundbank/49.mp3");
		game.assetManager.unload("soundbank/50.mp3");
		game.assetManager.unload("soundbank/52.mp3");
		game.assetManager.unload("soundbank/54.mp3");
		game.assetManager.unload("soundbank/55.mp3");
		game.assetManager.unload("soundbank/56.mp3");
		game.assetManager.unload("soundbank/57.mp3");
		game.assetManager.unload("soundbank/58.mp3");
		game.assetManager.unload("soundbank/60.mp3");
		game.assetManager.unload("soundbank/61.mp3");
		game.assetManager.unload("soundbank/62.mp3");
		game.assetManager.unload("soundbank/63.mp3");
		game.assetManager.unload("soundbank/64.mp3");
		game.assetManager.unload("soundbank/66.mp3");
		game.assetManager.unload("soundbank/68.mp3");
		game.assetManager.unload("soundbank/69.mp3");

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
	 * Only the pointer that just went down is read; fingers already down are not checked again.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Reads the pointer position again from Gdx.input and unprojects it through the viewport,
		// which removes the FitViewport letterboxing and yields world units.
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
		viewport.unproject(touchPos);
		// Horizontal bands of the hit zone map to guitar strings 6 (bottom) to 1 (top)
		if (touchPos.x > 589 && touchPos.x < 750 && gameState == State.Running ) {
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

		// Returns true even outside the zone, which ends the multiplexer's search; the Stage has
		// already been asked since it comes first.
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
