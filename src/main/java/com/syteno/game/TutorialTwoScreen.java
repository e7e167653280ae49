/*
 * Runs the second tutorial level of a guitar rhythm game: two instruction frames are shown, then
 * notes read from four parallel track files slide right along six sloped string lanes and score
 * when the player taps their lane while they cross the hit zone. A single-thread scheduler
 * advances a shared beat clock every half beat, hands due notes to the render thread through
 * postRunnable and ticks the metronome, but only while gameState is Running. render moves the
 * released notes and counts each one that passes x 800; after the last one it computes stars,
 * saves a better result and shows the game-over menu. One Stage holds whichever buttons the
 * current state needs, and makeStage rebuilds it after each state change. Each exit path builds
 * the next screen before disposing this one and its assets.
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
 * Serves as both the Screen and the InputProcessor for lane taps; stage buttons get input first
 * through the multiplexer set up in the constructor.
 */
public class TutorialTwoScreen implements Screen, InputProcessor {

    /**
     * Every note of the track in file order; filled once by loadTrack before the scheduler starts,
     * then only read, and its size is the count render waits for before game over.
     */
    private Array<Note> noteArray;
    /**
     * Notes released by the scheduler and still on screen; added to and removed from only on the
     * render thread, since the scheduler hands notes over through postRunnable.
     */
    private Array<Note> noteReadyToRender;
    OrthographicCamera camera;
    private Viewport viewport;
    private Long firstCurrentTime;
    /**
     * Start time of the tutorial frame now showing, in milliseconds; it must be set before the 12
     * s check reads it, which the indexTutorialPart guard in render ensures.
     */
    private Long currentTime;
    private Stage pauseStage; //to add UI elements on top of game
    /**
     * Indexed by fret number, so loaded frets must lie in 0..25; the hit array holds the texture a
     * note switches to once tapped.
     */
    private Texture[] noteTexture = new Texture[26];
    private Texture[] noteHitTexture = new Texture[26];

    /**
     * One point per tapped note, added in stringTouched and never reduced.
     */
    public int score;
    /**
     * Beat-clock step added per scheduler tick; track start times use the same unit, so a note
     * with start time 1.0 is released on tick 16 (1.0 / 0.0625).
     */
    private float signature = 0.0625f;
    /**
     * Sets both the tick period (60000 / 170 = 352 with integer division, halved to 176 ms) and
     * the note speed in render (2 * 170 = 340 world units per second).
     */
    private int bpm = 170;
    /**
     * Running position of the beat clock; written only on the scheduler thread and frozen whenever
     * the state is not Running, which is how pausing also pauses note release.
     */
    private float signatureCount = 0f;
    /**
     * Counts scheduler ticks while running; the click plays on even counts, so once every two 176
     * ms ticks, about every 352 ms.
     */
    private int metronomeBeat = 0;
    /**
     * Loaded from the general preferences in the constructor and flipped by the metronome buttons,
     * which also write it back.
     */
    private boolean hasMetronome = true;
    public int starGained = 0;
    private int noteHit = 0; //number of notes touched or successfully hit
    private int noteMissed = 0; //number of notes missed
    private int noteCounter = 0; //number of notes that have left the screen
    /**
     * Which tutorial frame is showing: 1 and 2 draw a frame, 3 starts the game; advanced by a 12 s
     * timer in render or by a tap in touchDown.
     */
    private int tutorialFlag=1;
    /**
     * Counts how many frame timers have been started, so each frame's start time is stamped only
     * on its first rendered frame.
     */
    private int indexTutorialPart = 0;
    /**
     * Drives the beat clock; shut down in dispose so ticks stop once the screen is left.
     */
    ScheduledExecutorService executorService;

    public enum State {
        Running, Paused, GameOver, Tutorial, Loading
    }
    /**
     * Volatile because the scheduler thread reads it while the render thread and button listeners
     * change it. Starts as Loading, which the first render turns into Tutorial.
     */
    volatile State gameState = State.Loading;

    private Texture frame1;
    private Texture frame2;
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

    private ImageButton pauseImageButton; //pause button displayed at the start and when running
    private Image pauseBackgroundImage; //background shown behind the pause menu
    private ImageButton playImageButton; //play button, displayed when paused
    private ImageButton restartPauseImageButton; //restart button, displayed when paused
    private ImageButton backPauseImageButton; //back button, displayed when paused
    private ImageButton metronomeOnImageButton; //two images to replace each other, this is the metronome on button, displayed when paused
    private ImageButton metronomeOffImageButton; //two images to replace each other, this is the metronome off button, displayed when paused

    private Image gameOverBackgroundImage; //displayed when game over
    private ImageButton restartOverImageButton; //restart button, displayed when game over
    private ImageButton backOverImageButton; //back button, displayed when game over

    private Image sixStarImage;
    private Image fiveStarImage;
    private Image fourStarImage;
    private Image threeStarImage;
    private Image twoStarImage;
    private Image oneStarImage;
    private Image zeroStarImage;

    private AdController adController;
    /**
     * Passed on when restarting and raised by saveState, so a restart after a better run carries
     * the new best.
     */
    public int levelStated; //stars already gained on this level
    final PlayGuitar game;

    /**
     * Fetches textures and the tick sound from the game's asset manager, so they must already be
     * loaded there; builds every button up front, wires their listeners, loads the track, and
     * starts the scheduler last, after noteArray is filled.
     */
    public TutorialTwoScreen(final PlayGuitar gam, AdController adController, int levelState) throws InterruptedException {
        this.game = gam;
        this.adController = adController;
        this.levelStated = levelState;
        camera = new OrthographicCamera();
        // Same 800 x 480 world as the viewport below; all positions, lane bounds and the x 800
        // exit line in this class are in these units.
        camera.setToOrtho(false,800,480);
        Preferences generalPreferences = Gdx.app.getPreferences("general");
        // Defaults to on when the preference has never been written.
        hasMetronome = generalPreferences.getBoolean("hasMetronome", true);
        firstCurrentTime = System.currentTimeMillis();

        // The stage shares the camera through this viewport, so buttons and notes use the same
        // world coordinates and touchDown can unproject with it.
        viewport = new FitViewport(800f, 480f, camera);
        pauseStage = new Stage(viewport);
        //in case of input from both stage and screen, multiplex them
        //pause button should be attached to pauseStage, while note detection is necessary from real screen touch (Gdx.input)
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        // Stage first: a tap on a visible button is handled there, and touches the stage does not
        // handle fall through to touchDown on this screen.
        inputMultiplexer.addProcessor(pauseStage);
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Holds the textures by name so each button style below can build its drawables from them.
        Skin skin = new Skin();

        //use the Asset Manager to retrieve the already loaded texture files
        frame1 = gam.assetManager.get("TutorialTwo/frame1.png");
        frame2 = gam.assetManager.get("TutorialTwo/frame2.png");
        backgroundTexture = gam.assetManager.get("Game/background.png");
        pauseUpTexture = gam.assetManager.get("Game/pause-up.png");
        pauseDownTexture = gam.assetManager.get("Game/play-down.png");
        // Loads the 26 note textures and their hit variants, matching the array sizes.
        for (int i=0;i<26;i++) {
            noteTexture[i] = gam.assetManager.get("Game/note" + i + ".png");
            noteHitTexture[i] = gam.assetManager.get("Game/notehit" + i + ".png");
        }
        pauseMenuHighlightTexture = gam.assetManager.get("Game/highlightmenu.png");
        pauseMenuPlayUpButtonTexture = gam.assetManager.get("Game/play-up.png");
        pauseMenuPlayDownButtonTexture = gam.assetManager.get("Game/play-down.png");
        pauseMenuRestartUpButtonTexture = gam.assetManager.get("Game/restart-up.png");
        pauseMenuRestartDownButtonTexture = gam.assetManager.get("Game/restart-down.png");
        pauseMenuBackToMenuUpButtonTexture = gam.assetManager.get("Game/back-up.png");
        pauseMenuBackToMenuDownButtonTexture = gam.assetManager.get("Game/back-down.png");
        pauseMenuMetronomeOnTexture = gam.assetManager.get("Game/metronome-on.png");
        pauseMenuMetronomeOffTexture = gam.assetManager.get("Game/metronome-off.png");
        gameOverBackgroundTexture = gam.assetManager.get("Game/gameoverbackground.png");
        gameOverRestartUpTexture = gam.assetManager.get("Game/restartgameover-up.png");
        gameOverRestartDownTexture = gam.assetManager.get("Game/restartgameover-down.png");
        gameOverBackToMenuUpTexture = gam.assetManager.get("Game/backgameover-up.png");
        gameOverBackToMenuDownTexture = gam.assetManager.get("Game/backgameover-down.png");
        gameOverSixStarsTexture = gam.assetManager.get("Game/sixstar.png");
        gameOverFiveStarsTexture = gam.assetManager.get("Game/fivestar.png");
        gameOverFourStarTexture = gam.assetManager.get("Game/fourstar.png");
        gameOverThreeStarsTexture = gam.assetManager.get("Game/threestar.png");
        gameOverTwoStarsTexture = gam.assetManager.get("Game/twostar.png");
        gameOverOneStarTexture = gam.assetManager.get("Game/onestar.png");
        gameOverZeroStarTexture = gam.assetManager.get("Game/zerstar.png");

        tickSound = gam.assetManager.get("tick.wav");


        //stuff added to a skin can be retrieved by the image button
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

        // Each style shows the pressed image while held or hovered and the plain image when up or
        // checked.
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
        // Both metronome styles use one image for every state; the two buttons swap instead, with
        // makeStage choosing the one that matches hasMetronome.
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

        // Positions are world coordinates from the bottom-left; the pause button sits top-left,
        // where the play button replaces it when paused.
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
        // Both metronome buttons share one spot, since only one is on the stage at a time.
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

        // All seven star images share a spot; makeStage adds only the one matching starGained.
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

        //the event handler for every button, then changes into different states accordingly
        pauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Pausing freezes the beat clock and note movement, because both only advance in
                // the Running state.
                gameState = State.Paused;
                makeStage();
            }
        });

        playImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Resumes the clock from where it stopped; notes already on screen keep their
                // positions.
                gameState = State.Running;
                makeStage();

            }
        });

        restartPauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                try {
                    // The new screen is built before this one is disposed; levelStated may already
                    // have been raised by saveState in this run.
                    game.setScreen(new LoadingScreen(game, adController, levelStated, 2));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });

        backPauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Goes to the level menu without saving; stars are saved only at game over.
                game.setScreen(new LevelMenuScreen(game, adController));
                dispose();
            }
        });

        metronomeOnImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The on button turns the metronome off and the off button turns it on; the
                // preference is flushed so the choice persists, and makeStage swaps in the other
                // button.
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
                    game.setScreen(new LoadingScreen(game, adController, levelStated, 2));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });

        backOverImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The ad is requested only when on Wi-Fi; either way the menu screen is set
                // straight away without waiting for the ad's callback.
                if(adController.isWifiConnected()){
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

        // State is still Loading here, so the stage starts empty and no pause button shows during
        // the tutorial.
        makeStage();

        noteArray = new Array<Note>();
        noteReadyToRender = new Array<Note>();
        // All four files are read before any note is built, so a read failure is only printed and
        // leaves noteArray empty.
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        executorService = Executors.newSingleThreadScheduledExecutor();
        //every half beat, release the notes whose start time has come and tick the metronome on every beat
        executorService.scheduleAtFixedRate(new Runnable(){
            @Override
            public void run() {
                // Nothing advances while paused, in the tutorial or after game over, so the track
                // resumes exactly where it stopped.
                if (gameState == State.Running) {
                    signatureCount += signature;
                    for (Note note : noteArray) {
                        // Start times must lie within 0.01 of a multiple of 0.0625 to be released;
                        // 0.0625 is exact in binary floating point, so the sum does not drift. For
                        // example a start time of 2.5 matches on tick 40, about 7 s of running
                        // time (40 * 176 ms).
                        if (Math.abs(note.getStartTime() - signatureCount) < 0.01) {
                            // The add runs on the render thread, so noteReadyToRender is never
                            // changed while render iterates it.
                            Gdx.app.postRunnable(() -> noteReadyToRender.add(note));
                        }
                    }
                    if (hasMetronome && (metronomeBeat % 2 == 0)) {
                        tickSound.play(0.1f);
                    }
                    metronomeBeat++;
                }
            }
        },0,60000/bpm/2, TimeUnit.MILLISECONDS);
    }


    /**
     * Draws the background and released notes in every state, then runs the per-state logic; the
     * stage is drawn after the batch so buttons sit on top.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();

        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();
        game.batch.draw(backgroundTexture, 0, 0); //static background

        // Notes are drawn even when paused or after game over, frozen where they stopped.
        for (Note note : noteReadyToRender) {
            note.updateShape();
            note.draw(game.batch);
        }
        game.batch.end();

        // The first frame leaves Loading for Tutorial; the pause button stays hidden since
        // makeStage is not called here.
        if (gameState == State.Loading) {
            gameState = State.Tutorial;
        }

        if (gameState == State.Running) {
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f)); //If the window is minimized and then restored, the delta is very large
            pauseStage.draw();

            Iterator<Note> iter = noteReadyToRender.iterator(); //iterator allows removal while looping
            while (iter.hasNext()) {
                try {
                    Note note = iter.next();
                    float newXPosition = note.getX();
                    float newYPosition = note.getY();
                    switch (note.stringNumber) {
                        case 1:
                            // Every lane moves right at bpm * 2 = 340 units per second; the y
                            // change follows each lane's slope, e.g. string 6 drops 18 units per
                            // 800 across, so over a 1/60 s frame x grows about 5.67 and y falls
                            // about 0.13.
                            newXPosition += bpm * 2 * (Gdx.graphics.getDeltaTime());
                            newYPosition += bpm * 2 * (Gdx.graphics.getDeltaTime()) * 7f / 800f;
                            break;
                        case 2:
                            newXPosition += bpm * 2 * (Gdx.graphics.getDeltaTime());
                            newYPosition += bpm * 2 * (Gdx.graphics.getDeltaTime()) * 4f / 800f;
                            break;
                        case 3:
                            newXPosition += bpm * 2 * (Gdx.graphics.getDeltaTime());
                            newYPosition -= bpm * 2 * (Gdx.graphics.getDeltaTime()) * 4f / 800f;
                            break;
                        case 4:
                            newXPosition += bpm * 2 * (Gdx.graphics.getDeltaTime());
                            newYPosition -= bpm * 2 * (Gdx.graphics.getDeltaTime()) * 14f / 800f;
                            break;
                        case 5:
                            newXPosition += bpm * 2 * (Gdx.graphics.getDeltaTime());
                            newYPosition -= bpm * 2 * (Gdx.graphics.getDeltaTime()) * 17f / 800f;
                            break;
                        case 6:
                            newXPosition += bpm * 2 * (Gdx.graphics.getDeltaTime());
                            newYPosition -= bpm * 2 * (Gdx.graphics.getDeltaTime()) * 18f / 800f;
                            break;
                        // Strings outside 1 to 6 only move horizontally.
                        default:
                            newXPosition += bpm * 2 * (Gdx.graphics.getDeltaTime());
                            break;
                    }
                    note.setPosition(newXPosition, newYPosition);
                    // A note past x 800 is off screen; it counts as hit only if it was tapped in
                    // the hit zone, otherwise it is counted as missed later in calculateScore.
                    if (note.getX() > 800) {
                        iter.remove();
                        if (note.isTouched) { //if a note is read and touched, meaning successfully touched
                            noteHit++;
                        }
                        noteCounter++;
                        // Game over comes when the number of notes that left equals the track
                        // size; score, save and stage rebuild run in that order, since saveState
                        // and makeStage both read starGained.
                        if (noteCounter == noteArray.size) {
                            gameState = State.GameOver;
                            calculateScore();
                            saveState();
                            makeStage();
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

        } else if (gameState == State.Paused) {
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            pauseStage.draw();

        } else if (gameState == State.GameOver) {
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            pauseStage.draw();

        } else if (gameState == State.Tutorial) {
            // Drawn in its own batch pass so the frame covers the background and notes.
            game.batch.begin();
            if (tutorialFlag == 1) {
                game.batch.draw(frame1, 0, 0);
                // Runs once per frame: stamps the start time and bumps indexTutorialPart to 1, so
                // later renders only compare the elapsed time.
                if (indexTutorialPart == 0) {
                    currentTime = System.currentTimeMillis();
                    indexTutorialPart++;
                }

                // After 12 s the second frame follows; a tap in touchDown can skip ahead sooner,
                // and the index guard below still starts frame two's own 12 s timer.
                if (System.currentTimeMillis() - currentTime >= 12000) {
                    tutorialFlag = 2;
                }
            } else if (tutorialFlag == 2) {
                game.batch.draw(frame2, 0, 0);
                if (indexTutorialPart == 1) {
                    currentTime = System.currentTimeMillis();
                    indexTutorialPart++;
                }
                if (System.currentTimeMillis() - currentTime >= 12000) {
                    tutorialFlag = 3;
                }
            } else if (tutorialFlag == 3) {
                // Flag 3 starts play and adds the pause button; the beat clock begins advancing on
                // the scheduler's next tick.
                gameState = State.Running;
                makeStage();
            }
            game.batch.end();
        }
    }

    /**
     * Missed notes are the ones that left the screen untapped, and every two misses cost one star
     * from six. Example: 20 notes with 15 tapped gives 5 missed and 4 stars; 12 or more misses
     * give 0. noteHit never exceeds noteCounter, so the count is never negative.
     */
    private void calculateScore() {
        noteMissed = noteCounter - noteHit;
        if (noteMissed >= 0 && noteMissed <= 1) {
            starGained = 6;
        } else if (noteMissed >= 2 && noteMissed <= 3) {
            starGained = 5;
        } else if (noteMissed >= 4 && noteMissed <= 5) {
            starGained = 4;
        } else if (noteMissed >= 6 && noteMissed <= 7) {
            starGained = 3;
        } else if (noteMissed >= 8 && noteMissed <= 9) {
            starGained = 2;
        } else if (noteMissed >= 10 && noteMissed <= 11) {
            starGained = 1;
        } else {
            starGained = 0;
        }
    }

    private void makeStage() {
        //use pause stage to display pause button when running and the menu buttons when paused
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
            // calculateScore only yields 0 to 6, so once it has run one star image is added.
            switch (starGained) {
                case 0: pauseStage.addActor(zeroStarImage); break;
                case 1: pauseStage.addActor(oneStarImage); break;
                case 2: pauseStage.addActor(twoStarImage); break;
                case 3: pauseStage.addActor(threeStarImage); break;
                case 4: pauseStage.addActor(fourStarImage); break;
                case 5: pauseStage.addActor(fiveStarImage); break;
                case 6: pauseStage.addActor(sixStarImage); break;
            }
        }
    }

    private void saveState() {
        // Compared against the best passed in, so a worse or equal run writes nothing; after
        // saving, levelStated takes the new value so later restarts pass it on.
        if (starGained > levelStated) { //only save a better result
            Preferences preferences = Gdx.app.getPreferences("Levels");
            preferences.putInteger("level2", starGained);
            preferences.flush();
            levelStated = starGained;
        }
    }

    /**
     * The four files are parallel arrays read by index, so each must have at least as many lines
     * as notesound.txt; each sound name must already be loaded under soundbank/ in the asset
     * manager, and each fret must index the 26 textures.
     */
    private void loadTrack() throws IOException {
        MusicFileReader musicFileReader = new MusicFileReader();
        String noteSound[] = musicFileReader.readStringLines("TutorialTwo/iofiles/notesound.txt");
        Integer fretNumber[] = musicFileReader.readIntegerLines("TutorialTwo/iofiles/fretnumber.txt");
        Float startTime[] = musicFileReader.readFloatLines("TutorialTwo/iofiles/starttime.txt");
        Integer stringNumber[] = musicFileReader.readIntegerLines("TutorialTwo/iofiles/stringnumber.txt");
        for (int i=0; i<noteSound.length; i++) {
            // Every note starts at x 0 on its lane's height, set below from its string number.
            Note note = new Note(noteTexture[fretNumber[i]],28.5f, 0, 0); //temporary position
            Sound sound = game.assetManager.get("soundbank/"+noteSound[i]);
            note.setID(i);
            note.setNoteSound(sound);
            note.setFretNumber(fretNumber[i]);
            note.setStartTime(startTime[i]);
            note.setStringNumber(stringNumber[i]);
            // Lane start heights run from string 1 at y 381 down to string 6 at y 52; other string
            // numbers keep the position given to the constructor.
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
     * Only the first untouched note on that string inside x 599..715 is hit per tap, searching in
     * release order; it plays its sound, swaps to the hit texture for its fret, is marked touched
     * and adds a point.
     */
    private boolean stringTouched(int stringTouched) { //detect collision of a note and a string touched
        for (Note note : noteReadyToRender) {
            // The hit zone is narrower than the touch band in touchDown (589..750), so a tap can
            // land in the band with no note in reach and change nothing.
            if (note.getX()>599 && note.getX()<715 && note.getStringNumber() == stringTouched && !note.isTouched) {
                note.noteSound.play();
                note.setTexture(noteHitTexture[note.fretNumber]);
                note.isTouched = true;
                score = score + 1;
                return true;
            }
        }
        return false;
    }


    @Override
    public void show() {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        // Called by the app lifecycle, e.g. when the app goes to the background; only a running
        // game is paused, and resume does nothing, so play waits for the play button.
        if (gameState == State.Running) {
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
        // Stops the scheduler from taking new ticks, then frees the stage and unloads the assets
        // fetched in the constructor.
        executorService.shutdown();
        pauseStage.dispose();
        game.assetManager.unload("Game/background.png");
        game.assetManager.unload("Game/pause-up.png");
        game.assetManager.unload("Game/play-down.png");
        for (int i=0;i<26;i++) {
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
        game.assetManager.unload("TutorialTwo/frame1.png");
        game.assetManager.unload("TutorialTwo/frame2.png");
        // The soundbank clips are a fixed list, while loadTrack takes sound names from
        // notesound.txt, so a track using other clips must have them added here to be unloaded.
        game.assetManager.unload("soundbank/21.mp3");
        game.assetManager.unload("soundbank/30.mp3");
        game.assetManager.unload("soundbank/32.mp3");
        game.assetManager.unload("soundbank/34.mp3");
        game.assetManager.unload("soundbank/40.mp3");
        game.assetManager.unload("soundbank/42.mp3");
        game.assetManager.unload("soundbank/44.mp3");
        game.assetManager.unload("soundbank/50.mp3");
        game.assetManager.unload("soundbank/52.mp3");
        game.assetManager.unload("soundbank/60.mp3");
        game.assetManager.unload("soundbank/61.mp3");
        game.assetManager.unload("soundbank/62.mp3");
        game.assetManager.unload("soundbank/63.mp3");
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
        //the note detection is based on the collision and concurrency of the string area and key touch area
        Vector3 touchPos = new Vector3();
        // Reads the pointer's position from Gdx.input and unprojects it through the FitViewport,
        // which removes letterbox bars and flips y, so the bounds below are world units. Example:
        // a tap mapping to (650, 200) while running falls in the 160..230 band and tests string 4.
        touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
        viewport.unproject(touchPos);
        if (touchPos.x > 589 && touchPos.x < 750 && gameState == State.Running) { //interacting with strings
            //find the string whose area was touched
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
        // In the tutorial, a tap in the 90 x 90 box near the top-right advances the frame;
        // reaching flag 3 starts play on the next render.
        if (touchPos.x > 543 && touchPos.x < 633 && touchPos.y > 361 && touchPos.y < 451 && gameState == State.Tutorial) {
            tutorialFlag++;
        }
        // Always reports the touch as handled.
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
