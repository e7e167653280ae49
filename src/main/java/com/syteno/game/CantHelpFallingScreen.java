/*
 * Runs one rhythm-game level: notes read from four parallel text files are released onto six lanes
 * on a fixed half-beat timer, slide right across the screen each frame, and score when the player
 * taps their lane while they pass a hit window near the right edge. The constructor loads textures
 * and sounds from the shared asset manager, builds the pause and game-over buttons, loads the
 * track and starts a single-thread scheduler, which hands due notes to the render thread through
 * Gdx.app.postRunnable. The volatile gameState is shared by both threads, and every change to it
 * is followed by makeStage, which rebuilds the overlay stage for that state. When every note has
 * left the screen, stars are computed from misses, the best result is saved to preferences and the
 * game-over panel is shown.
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
 * Acts both as the level's Screen and as its own input processor, registered after the overlay
 * stage.
 */
public class CantHelpFallingScreen  implements Screen, InputProcessor {
	/**
	 * Indexed by fret number 0 to 25; noteHitTexture holds the matching image swapped in when a
	 * note is hit.
	 */
	private Texture noteTexture[]=new Texture[26];
	private Texture noteHitTexture[]=new Texture[26];
	/**
	 * Song-position step added to signatureCount on each scheduler tick; note start times in the
	 * track file must land on multiples of it to be released.
	 */
	private float signature=0.0625f;
	/**
	 * Drives both timing and speed: the tick period is 60000/146/2 = 205 ms with integer division,
	 * and notes move bpm*2 = 292 world units per second.
	 */
	private int bpm=146;
	/**
	 * Song position in the same units as note start times; written only on the scheduler thread,
	 * 0.0625 per tick, so after 16 ticks (about 3.3 s) it reads 1.0.
	 */
	private float signatureCount=0;
	/**
	 * Counts scheduler ticks; the tick sound plays on even counts only, so once every two ticks
	 * (about 410 ms).
	 */
	private int metronomeBeat=0;
	private boolean hasMetronome=true;
	public int starGained=0;
	private int noteHit=0;
	private int noteMissed=0;
	/**
	 * Notes that have scrolled off the right edge, hit or not; the level ends when this reaches
	 * noteArray.size.
	 */
	private int noteCounter=0;
	/**
	 * Volatile because the scheduler thread reads it to skip ticks while paused or over, while the
	 * render thread and the button listeners write it.
	 */
	volatile State gameState = State.Running;
	final PlayGuitar game;
	private AdController adController;
	/**
	 * Best star count previously stored for this level; a result is saved only if it beats this
	 * value, which is then raised.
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
	 * All notes of the track in file order; filled once by loadTrack and never shrunk, so its size
	 * is the total note count.
	 */
	private Array<Note> noteArray;
	/**
	 * Notes released by the scheduler and still on screen; used only on the render thread, which
	 * draws, moves, hits and removes them.
	 */
	private Array<Note> noteReadyToRender;
	/**
	 * Shut down in dispose; it keeps firing while paused, but the tick body does nothing unless
	 * gameState is Running.
	 */
	ScheduledExecutorService executorService;

	public int score;


	public enum State {
		Running, Paused, GameOver
	}

	public CantHelpFallingScreen(final PlayGuitar gam, AdController adController, int levelState) throws InterruptedException {
		this.game = gam;
		this.adController=adController;
        levelStated=levelState;

        camera = new OrthographicCamera();
        camera.setToOrtho(false, 800, 480);

		// The metronome choice persists across sessions in the general preferences and is read
		// once here; the two metronome buttons update both the field and the stored value.
		Preferences generalPreferences = Gdx.app.getPreferences("general");
		hasMetronome=generalPreferences.getBoolean("hasMetronome",true);
		currentTime = System.currentTimeMillis();
		viewport = new FitViewport(800,480,camera);

		// A FitViewport of 800x480 letterboxes the fixed world, so every position below and every
		// touch zone is in these world units whatever the window size.
		pauseStage = new Stage(viewport);
		// The stage is added first so its buttons get touches before this screen's touchDown;
		// touchDown returns true for every touch, so nothing after it in the chain would see one.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(pauseStage);
		inputMultiplexer.addProcessor(this);
		Gdx.input.setInputProcessor(inputMultiplexer);

		Skin skin;
		skin = new Skin();

		// Each get requires the asset to be already loaded in the shared manager, since
		// AssetManager.get throws otherwise; dispose unloads these same paths.
		backgroundTexture= game.assetManager.get("Game/background.png");
		pauseUpTexture= game.assetManager.get("Game/pause-up.png");
		pauseDownTexture= game.assetManager.get("Game/play-down.png");
		// Files note0.png to note25.png cover every fret index loadTrack may use.
		for(int i=0;i<26;i++){
		    noteTexture[i]=game.assetManager.get("Game/note"+i+".png");
			noteHitTexture[i]=game.assetManager.get("Game/notehit"+i+".png");
		}
		pauseMenuHighlightTexture=game.assetManager.get("Game/highlightmenu.png");
		pauseMenuPlayUpButtonTexture=game.assetManager.get("Game/play-up.png");
		pauseMenuPlayDownButtonTexture=game.assetManager.get("Game/play-down.png");
		pauseMenuRestartUpButtonTexture=game.assetManager.get("Game/restart-up.png");
		pauseMenuRestartDownButtonTexture=game.assetManager.get("Game/restart-down.png");
		pauseMenuBackToMenuUpButtonTexture=game.assetManager.get("Game/back-up.png");
		pauseMenuBackToMenuDownButtonTexture=game.assetManager.get("Game/back-down.png");
		pauseMenuMetronomeOnTexture=game.assetManager.get("Game/metronome-on.png");
		pauseMenuMetronomeOffTexture=game.assetManager.get("Game/metronome-off.png");
		gameOverBackgroundTexture=game.assetManager.get("Game/gameoverbackground.png");
		gameOverRestartUpTexture=game.assetManager.get("Game/restartgameover-up.png");
		gameOverRestartDownTexture=game.assetManager.get("Game/restartgameover-down.png");
		gameOverBackToMenuUpTexture=game.assetManager.get("Game/backgameover-up.png");
		gameOverBackToMenuDownTexture=game.assetManager.get("Game/backgameover-down.png");

		gameOverSixStarsTexture=game.assetManager.get("Game/sixstar.png");
		gameOverFiveStarsTexture=game.assetManager.get("Game/fivestar.png");
		gameOverFourStarTexture=game.assetManager.get("Game/fourstar.png");
		gameOverThreeStarsTexture=game.assetManager.get("Game/threestar.png");
		gameOverTwoStarsTexture=game.assetManager.get("Game/twostar.png");
		gameOverOneStarTexture=game.assetManager.get("Game/onestar.png");
		gameOverZeroStarTexture=game.assetManager.get("Game/zerstar.png");

		tickSound=game.assetManager.get("tick.wav");

		// Textures are registered under names so newDrawable can wrap them for the button styles
		// below.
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

		// Most styles show the pressed image for down and over and the normal one for up and
		// checked, so they change look only while pressed or hovered; the metronome styles use one
		// image for all four states.
		ImageButton.ImageButtonStyle pauseImageButtonStyle = new ImageButton.ImageButtonStyle();
		pauseImageButtonStyle.up = skin.newDrawable("pauseUp");
		pauseImageButtonStyle.down = skin.newDrawable("pauseDown");
		pauseImageButtonStyle.checked = skin.newDrawable("pauseUp");
		pauseImageButtonStyle.over = skin.newDrawable("pauseDown");
		skin.add("pauseButton", pauseImageButtonStyle);

		ImageButton.ImageButtonStyle playImageButtonStyle = new ImageButton.ImageButtonStyle();
		playImageButtonStyle.up = skin.newDrawable("playUp");
		playImageButtonStyle.down = skin.newDrawable("playDown");
		playImageButtonStyle.checked = skin.newDrawable("playUp");
		playImageButtonStyle.over = skin.newDrawable("playDown");
		skin.add("playButton", playImageButtonStyle);

		ImageButton.ImageButtonStyle restartPauseImageButtonStyle = new ImageButton.ImageButtonStyle();
		restartPauseImageButtonStyle.up = skin.newDrawable("restartUpPause");
		restartPauseImageButtonStyle.down = skin.newDrawable("restartDownPause");
		restartPauseImageButtonStyle.checked = skin.newDrawable("restartUpPause");
		restartPauseImageButtonStyle.over = skin.newDrawable("restartDownPause");
		skin.add("restartPauseButton", restartPauseImageButtonStyle);

		ImageButton.ImageButtonStyle backPauseImageButtonStyle = new ImageButton.ImageButtonStyle();
		backPauseImageButtonStyle.up = skin.newDrawable("backUpPause");
		backPauseImageButtonStyle.down = skin.newDrawable("backDownPause");
		backPauseImageButtonStyle.checked = skin.newDrawable("backUpPause");
		backPauseImageButtonStyle.over = skin.newDrawable("backDownPause");
		skin.add("backPauseButton", backPauseImageButtonStyle);

		ImageButton.ImageButtonStyle metronomeOnImageButtonStyle = new ImageButton.ImageButtonStyle();
		metronomeOnImageButtonStyle.up = skin.newDrawable("metronomeOn");
		metronomeOnImageButtonStyle.down = skin.newDrawable("metronomeOn");
		metronomeOnImageButtonStyle.checked = skin.newDrawable("metronomeOn");
		metronomeOnImageButtonStyle.over = skin.newDrawable("metronomeOn");
		skin.add("metronomeOnButton", metronomeOnImageButtonStyle);

		ImageButton.ImageButtonStyle metronomeOffImageButtonStyle = new ImageButton.ImageButtonStyle();
		metronomeOffImageButtonStyle.up = skin.newDrawable("metronomeOff");
		metronomeOffImageButtonStyle.down = skin.newDrawable("metronomeOff");
		metronomeOffImageButtonStyle.checked = skin.newDrawable("metronomeOff");
		metronomeOffImageButtonStyle.over = skin.newDrawable("metronomeOff");
		skin.add("metronomeOffButton", metronomeOffImageButtonStyle);

		ImageButton.ImageButtonStyle restartOverImageButtonStyle = new ImageButton.ImageButtonStyle();
		restartOverImageButtonStyle.up = skin.newDrawable("restartUpOver");
		restartOverImageButtonStyle.down = skin.newDrawable("restartDownOver");
		restartOverImageButtonStyle.checked = skin.newDrawable("restartUpOver");
		restartOverImageButtonStyle.over = skin.newDrawable("restartDownOver");
		skin.add("restartOverButton", restartOverImageButtonStyle);

		ImageButton.ImageButtonStyle backOverImageButtonStyle = new ImageButton.ImageButtonStyle();
		backOverImageButtonStyle.up = skin.newDrawable("backUpOver");
		backOverImageButtonStyle.down = skin.newDrawable("backDownOver");
		backOverImageButtonStyle.checked = skin.newDrawable("backUpOver");
		backOverImageButtonStyle.over = skin.newDrawable("backDownOver");
		skin.add("backOverButton", backOverImageButtonStyle);

		// Positions are world coordinates in the 800x480 viewport with origin at bottom-left; the
		// pause and play buttons sit in the same top-left corner, so pausing swaps one for the
		// other.
		pauseImageButton=new ImageButton(skin, "pauseButton");
		pauseImageButton.setPosition(19,410);
		pauseBackgroundImage=new Image(skin, "pauseBackground");
		pauseBackgroundImage.setPosition(0,0);
		playImageButton=new ImageButton(skin, "playButton");
		playImageButton.setPosition(23,415);
		restartPauseImageButton=new ImageButton(skin, "restartPauseButton");
		restartPauseImageButton.setPosition(21,347);
		backPauseImageButton=new ImageButton(skin, "backPauseButton");
		backPauseImageButton.setPosition(20,282);
		// Both metronome buttons share one spot; makeStage adds only the one matching
		// hasMetronome, so together they act as a toggle.
		metronomeOnImageButton=new ImageButton(skin, "metronomeOnButton");
		metronomeOnImageButton.setPosition(8,18);
		metronomeOffImageButton=new ImageButton(skin, "metronomeOffButton");
		metronomeOffImageButton.setPosition(8,18);
		gameOverBackgroundImage=new Image(skin, "gameOverBackground");
		gameOverBackgroundImage.setPosition(0,0);
		restartOverImageButton=new ImageButton(skin, "restartOverButton");
		restartOverImageButton.setPosition(75,82);
		backOverImageButton=new ImageButton(skin, "backOverButton");
		backOverImageButton.setPosition(275,82);

		// All seven star images share one position; makeStage adds only the one matching
		// starGained.
		sixStarImage=new Image(skin, "sixStar");
		sixStarImage.setPosition(61,201);
		fiveStarImage=new Image(skin, "fiveStar");
		fiveStarImage.setPosition(61,201);
		fourStarImage=new Image(skin, "fourStar");
		fourStarImage.setPosition(61,201);
		threeStarImage=new Image(skin, "threeStar");
		threeStarImage.setPosition(61,201);
		twoStarImage=new Image(skin, "twoStar");
		twoStarImage.setPosition(61,201);
		oneStarImage=new Image(skin, "oneStar");
		oneStarImage.setPosition(61,201);
		zeroStarImage=new Image(skin, "zeroStar");
		zeroStarImage.setPosition(61,201);


		// ChangeListener fires on click; the pause and play handlers only flip the state and
		// rebuild the overlay, and the scheduler halts the song clock while Paused.
		pauseImageButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeListener.ChangeEvent event, Actor actor) {
				gameState=State.Paused;
				makeStage();
			}
		});
		playImageButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeListener.ChangeEvent event, Actor actor) {
				gameState=State.Running;
				makeStage();
			}
		});
		// Restart opens a fresh LoadingScreen for the same level before disposing this one;
		// dispose still runs if that constructor throws InterruptedException, since the catch only
		// prints.
		restartPauseImageButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeListener.ChangeEvent event, Actor actor) {
				try {
                    game.setScreen(new LoadingScreen(game,adController,levelStated,7));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
			}
		});
		backPauseImageButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeListener.ChangeEvent event, Actor actor) {
				game.setScreen(new LevelMenuScreen(game, adController));
				dispose();
			}
		});
		// Pressing the shown On button turns the metronome off, saves it, and rebuilds the stage
		// so the Off button replaces it; the Off button below does the reverse.
		metronomeOnImageButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeListener.ChangeEvent event, Actor actor) {
				hasMetronome=false;
				// Store a Preference
				generalPreferences.putBoolean("hasMetronome", false);
				// Persist them
				generalPreferences.flush();
				makeStage();
			}
		});
		metronomeOffImageButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeListener.ChangeEvent event, Actor actor) {
				hasMetronome=true;
				generalPreferences.putBoolean("hasMetronome", true);
				// Persist them
				generalPreferences.flush();
				makeStage();
			}
		});
		restartOverImageButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeListener.ChangeEvent event, Actor actor) {
				try {
                    game.setScreen(new LoadingScreen(game,adController,levelStated,7));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
			}
		});
		// The ad is requested only when Wi-Fi is connected; the switch to the level menu and the
		// disposal happen right after the request either way, without waiting for the callback.
		backOverImageButton.addListener(new ChangeListener() {
			@Override
			public void changed (ChangeListener.ChangeEvent event, Actor actor) {
				if (adController.isWifiConnected()) {
					adController.showInterstitialAd(new Runnable () {
						@Override
						public void run () {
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

		// Builds the initial Running overlay, which holds only the pause button.
		makeStage();

		noteArray= new Array<Note>();
		noteReadyToRender=new Array<Note>();


		// All four files are read before any note is built, so on IOException no notes are added
		// and the trace is printed.
		try {
			loadTrack();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		// every half beat: advance the song position, release due notes and tick the metronome
		executorService = Executors.newSingleThreadScheduledExecutor();
		// With integer math the period is 60000/146/2 = 205 ms, and the first run has no delay.
		executorService.scheduleAtFixedRate(new Runnable() {

			@Override
			public void run() {
				// Skipping the body while not Running freezes the song clock and the metronome, so
				// resuming continues from the same position.
				if(gameState==State.Running) {
					signatureCount = signatureCount + signature;
					for (Note note : noteArray) {

						// Start times are compared with a 0.01 tolerance instead of equality;
						// since each tick adds 0.0625, a note with startTime 2.5 is released on
						// tick 40, and a time off the 0.0625 grid by more than 0.01 never matches.
						if (Math.abs(note.getStartTime() - signatureCount) < 0.01) {
							// The add is posted to the render thread because noteReadyToRender is
							// iterated there in render and touchDown; adding from this thread
							// directly could overlap that iteration.
							Gdx.app.postRunnable(() -> noteReadyToRender.add(note));
						}
					}
					if(hasMetronome&&metronomeBeat%2==0)
						tickSound.play(0.1f);
					metronomeBeat++;
				}
			}
		}, 0, 60000/bpm/2, TimeUnit.MILLISECONDS);
	}

	@Override
	public void render(float delta) {
		// clear the screen with black
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// tell the camera to update its matrices.
		camera.update();

		// tell the SpriteBatch to render in the
		// coordinate system specified by the camera.
		game.batch.setProjectionMatrix(camera.combined);

		// begin a new batch and draw the background and
		// all notes
		game.batch.begin();
        // Drawn first so notes appear over the background; the stage is drawn after the batch
        // ends, so its buttons overlay both.
        game.batch.draw(backgroundTexture, 0, 0);
		// Released notes are drawn in every state, so while paused or over they stay visible but
		// frozen, because only the Running branch moves them.
		for (Note note : noteReadyToRender) {
			note.updateShape();
			note.draw(game.batch);
		}
		game.batch.end();


		if (gameState==State.Running) {
			// The stage delta is capped at 1/30 s so one long frame cannot make UI actions jump.
			pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
			pauseStage.draw();
			// move the notes along their strings and count those that left the screen
			Iterator<Note> iter = noteReadyToRender.iterator();

			while (iter.hasNext()) {
				try {
					Note note = iter.next();
					float newXPosition = note.getX();
					float newYPosition = note.getY();
					// Every string moves x at bpm*2 per second, and y moves at that speed times a
					// per-string slope, so over the full 800 units string 1 rises 7 and string 6
					// falls 18; at 60 fps a note advances about 4.87 units in x per frame.
					switch (note.stringNumber) {
						case 1:
							newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
							newYPosition += bpm * 2 * Gdx.graphics.getDeltaTime() * 7f / 800f;
							break;
						case 2:
							newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
							newYPosition += bpm * 2 * Gdx.graphics.getDeltaTime() * 4f / 800f;
							break;
						case 3:
							newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
							newYPosition -= bpm * 2 * Gdx.graphics.getDeltaTime() * 4f / 800f;
							break;
						case 4:
							newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
							newYPosition -= bpm * 2 * Gdx.graphics.getDeltaTime() * 14f / 800f;
							break;
						case 5:
							newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
							newYPosition -= bpm * 2 * Gdx.graphics.getDeltaTime() * 17f / 800f;
							break;
						case 6:
							newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
							newYPosition -= bpm * 2 * Gdx.graphics.getDeltaTime() * 18f / 800f;
							break;
						default:
							newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
							break;
					}

					note.setPosition(newXPosition, newYPosition);

					// Crossing x = 800 is the only way a note is retired: it counts as hit if it
					// was touched on the way, otherwise it becomes a miss in calculateScore.
					if (note.getX() > 800) {
						iter.remove();
						if (note.isTouched)
							noteHit++;
						noteCounter++;
						// Order matters: calculateScore sets starGained, which saveState stores
						// and makeStage uses to pick the star image.
						if (noteCounter == noteArray.size) {
							gameState = State.GameOver;
							calculateScore();
							saveState();
							makeStage();
						}
					}
				} catch (Exception e) {
					// An exception on one note is printed and the loop moves on to the next.
					e.printStackTrace();
				}
			}
		}
		else if(gameState==State.Paused){
			pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
			pauseStage.draw();
		}
		else if(gameState==State.GameOver){
			pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
			pauseStage.draw();
		}

	}

	/**
	 * One star is lost per two misses: 0 misses gives 6, 3 misses gives 4, 10 gives 1, and 11 or
	 * more give 0.
	 */
	private void calculateScore(){
		noteMissed=noteCounter-noteHit;
		if(noteMissed==0){
			starGained=6;
		}
		else if(noteMissed>=1&&noteMissed<=2){
			starGained=5;
		}
		else if(noteMissed>=3&&noteMissed<=4){
			starGained=4;
		}
		else if(noteMissed>=5&&noteMissed<=6){
			starGained=3;
		}
		else if(noteMissed>=7&&noteMissed<=8){
			starGained=2;
		}
		else if(noteMissed>=9&&noteMissed<=10){
			starGained=1;
		}
		else{
			starGained=0;
		}
	}

	/**
	 * Clearing first keeps overlays from stacking; the actors are built once in the constructor
	 * and only re-added here, so calling this again is how the visible buttons follow a state or
	 * metronome change.
	 */
	private void makeStage () {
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
		}
		else if(gameState==State.GameOver){
			pauseStage.addActor(gameOverBackgroundImage);
			pauseStage.addActor(restartOverImageButton);
			pauseStage.addActor(backOverImageButton);
			// After calculateScore starGained is always 0 to 6, so the default case adds no image.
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
	 * Saves under the fixed key level7 in the Levels preferences; with a stored 3 stars, a 5-star
	 * run is saved and levelStated becomes 5, while a 2-star run leaves both unchanged.
	 */
	private void saveState(){

        if(starGained>levelStated) {
            // Create a Reference to a Preferences
            Preferences levelPreferences = Gdx.app.getPreferences("Levels");
            // Store a Preference
            levelPreferences.putInteger("level7", starGained);
            // Persist them
            levelPreferences.flush();
            levelStated = starGained;
        }
	}
	/**
	 * The four files are parallel arrays read line by line: line i of each describes note i, so
	 * each must have at least as many lines as notesound.txt.
	 */
	private void loadTrack() throws IOException {
		MusicFileReader musicFileReader=new MusicFileReader();
		String[]noteSound;
		//read the noteSound file from the text file.
		noteSound=musicFileReader.readStringLines("CantHelpFalling/iofiles/notesound.txt");
		Integer[] fretNumber=musicFileReader.readIntegerLines("CantHelpFalling/iofiles/fretnumber.txt");
		Float[] startTime=musicFileReader.readFloatLines("CantHelpFalling/iofiles/starttime.txt");
		Integer[] stringNumber=musicFileReader.readIntegerLines("CantHelpFalling/iofiles/stringnumber.txt");

		for(int i=0;i<noteSound.length;i++){
		    // fretNumber picks the note image, so it must be 0 to 25.
		    Note note=new Note(noteTexture[fretNumber[i]],28.5f,0,0);
			// The sound file named on line i must already be loaded in the asset manager; dispose
			// unloads a fixed list of soundbank files.
			Sound sound = game.assetManager.get("soundbank/"+noteSound[i]);
			note.setID(i);
			note.setNoteSound(sound);
			note.setFretNumber(fretNumber[i]);
			note.setStartTime(startTime[i]);
			note.setStringNumber(stringNumber[i]);

			// Every note starts at the left edge, x 0, at its string's y, from string 1 at the top
			// to string 6 at the bottom; any other string number keeps the position Note gave it.
			switch (stringNumber[i]) {
				case 1:
					note.setX(0);
					note.setY(381f);
					break;
				case 2:
					note.setX(0);
					note.setY(316f);
					break;
				case 3:
					note.setX(0);
					note.setY(250f);
					break;
				case 4:
					note.setX(0);
					note.setY(189f);
					break;
				case 5:
					note.setX(0);
					note.setY(123f);
					break;
				case 6:
					note.setX(0);
					note.setY(52f);
					break;
				default:
					break;
			}

			noteArray.add(note);
		}
	}
	/**
	 * Hits at most one note per call: the first released, untouched note on that string inside the
	 * window plays its sound, switches to its hit image and adds one to score. Returns whether a
	 * note was hit; touchDown ignores the result.
	 */
	private boolean stringTouched(int stringNumber){
		for (Note note : noteReadyToRender) {
			// The window is strict at both ends, so a note at x 599 or 715 does not count.
			if(note.getX()>599&&note.getX()<715) {
				if (note.getStringNumber() == stringNumber&&!note.isTouched) {
					note.noteSound.play();
					note.setTexture(noteHitTexture[note.fretNumber]);
					note.isTouched = true;
					score++;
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
	 * The platform calls this when the app loses focus; a running level is paused with the menu
	 * shown, and resume does nothing, so the player must press play.
	 */
	@Override
	public void pause() {
		if(gameState==State.Running){
			gameState=State.Paused;
			makeStage();
		}
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Shutting down first keeps further ticks from starting, so none plays tickSound after
		// that asset is unloaded below.
		executorService.shutdown();
		pauseStage.dispose();
		// Each unload releases this screen's hold on an asset in the shared manager: the paths
		// fetched in the constructor plus a fixed list of soundbank files.
		game.assetManager.unload("Game/background.png");
		game.assetManager.unload("Game/pause-up.png");
		game.assetManager.unload("Game/play-down.png");
		for(int i=0;i<26;i++){
			game.assetManager.unload("Game/note"+i+".png");
            game.assetManager.unload("Game/notehit"+i+".png");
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

		game.assetManager.unload("soundbank/10.mp3");
		game.assetManager.unload("soundbank/12.mp3");
		game.assetManager.unload("soundbank/13.mp3");
		game.assetManager.unload("soundbank/15.mp3");
		game.assetManager.unload("soundbank/17.mp3");
		game.assetManager.unload("soundbank/18.mp3");
		game.assetManager.unload("soundbank/20.mp3");
		game.assetManager.unload("soundbank/21.mp3");
		game.assetManager.unload("soundbank/23.mp3");
		game.assetManager.unload("soundbank/25.mp3");
		game.assetManager.unload("soundbank/27.mp3");
		game.assetManager.unload("soundbank/30.mp3");
		game.assetManager.unload("soundbank/32.mp3");
		game.assetManager.unload("soundbank/33.mp3");
		game.assetManager.unload("soundbank/34.mp3");
		game.assetManager.unload("soundbank/35.mp3");
		game.assetManager.unload("soundbank/37.mp3");
		game.assetManager.unload("soundbank/40.mp3");
		game.assetManager.unload("soundbank/42.mp3");
		game.assetManager.unload("soundbank/44.mp3");
		game.assetManager.unload("soundbank/50.mp3");
		game.assetManager.unload("soundbank/52.mp3");
		game.assetManager.unload("soundbank/53.mp3");
		game.assetManager.unload("soundbank/60.mp3");
		game.assetManager.unload("soundbank/63.mp3");
		game.assetManager.unload("soundbank/67.mp3");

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
	 * Maps a touch in world units to a string: only x between 589 and 750 counts, and only while
	 * Running. The y bands run from string 6 at the bottom (0 to 90) to string 1 at the top (374
	 * to 450), so a touch at (650, 200) calls stringTouched(4).
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Only the pointer that just went down is checked; a finger already held is not read again.
		Vector3 touchPos = new Vector3();
		touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
		// unproject turns the screen position, with y down, into 800x480 world coordinates with y
		// up, taking the letterbox into account.
		viewport.unproject(touchPos);
		if (touchPos.x > 589 && touchPos.x < 750&&gameState==State.Running) {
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
		// Returns true even outside the zones, marking every touch as handled.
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
