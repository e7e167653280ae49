/*
 * Runs the fourth tutorial level of a guitar rhythm game: it shows four timed instruction frames,
 * plays a note track read from four parallel text files, scores the player by notes missed, and
 * shows a pause overlay or a star-rated game-over overlay. A background scheduler advances a beat
 * counter only while the state is Running and posts notes whose start time has arrived to the
 * render thread. render then slides those notes rightward along their string and counts each one
 * that leaves the screen. touchDown marks a note hit when its string is tapped inside the hit
 * zone. After every change to gameState, makeStage must run so the overlay actors match the new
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
 * Acts as the libGDX screen and as its own fallback input processor; touches reach the pause stage
 * first and come here only when no stage actor handles them.
 */
public class TutorialFourScreen implements Screen, InputProcessor {

    /**
     * Loading lasts only until the first render, which moves straight on to Tutorial; Tutorial
     * becomes Running after the frames, and GameOver is entered only from render.
     */
    public enum State {
        Running, Paused, GameOver, Tutorial, Loading
    }

    /**
     * Volatile because the scheduler thread reads it on every tick while the render thread and the
     * input listeners write it.
     */
    volatile State gameState = State.Loading;


    final PlayGuitar game;
    private AdController adController;

    public int score;

    /**
     * Filled in by calculateScore as a value from 0 to 6 and used both to pick the star image and
     * to decide whether saveState writes anything.
     */
    public int starGained = 0;
    private int noteHit = 0;
    private int noteMissed = 0;
    /**
     * Counts notes that have left the right edge, hit or not; it is compared with the track length
     * to detect the end of the level.
     */
    private int noteCounter = 0;
    /**
     * Number of the tutorial frame on show, 1 to 4; 5 means the tutorial is finished, and the skip
     * area raises it by one per tap.
     */
    private int tutorialFlag = 1;
    /**
     * Follows tutorialFlag one step behind, so each frame records its start time exactly once, on
     * the first render that shows it.
     */
    private int indexTutorialPart = 0;
    private Texture frame1;
    private Texture frame2;
    private Texture frame3;
    private Texture frame4;
    private Long firstCurrentTime;
    /**
     * Moment the frame on show first appeared, in milliseconds; each frame compares the elapsed
     * time against its own duration.
     */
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

    /**
     * Indexed by a note's fret number, so the note files can only hold fret values from 0 to 25.
     */
    private Texture[] noteTexture =new Texture[26];
    private Texture[] noteHitTexture =new Texture[26];

    private Sound tickSound;

    /**
     * Song time added per scheduler tick; with the bpm below, one unit of start time passes in 12
     * ticks.
     */
    private float signature = 1f / 12f;
    /**
     * Sets both the scheduler period and the note speed; at 185 the notes move 370 world units per
     * second.
     */
    private int bpm = 185;

    /**
     * Song clock in start-time units, written only by the scheduler thread and never reset, so it
     * keeps its value through pauses.
     */
    private float signatureCount = 0;
    /**
     * Counts running ticks so that the tick sound plays on every second one, which is once per
     * beat.
     */
    private int metronomeBeat = 0;
    private boolean hasMetronome = true;
    /**
     * Best star count stored for this level before play; saveState raises it when the player does
     * better.
     */
    public int levelStated;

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

    OrthographicCamera camera;

    ScheduledExecutorService executorService;

    /**
     * The whole track in file order; notes are never removed from it, so its size is the total
     * used for the end-of-level check.
     */
    private Array<Note> noteArray;
    /**
     * Notes that have been released and are still on screen; the render thread both adds to it
     * (through postRunnable) and removes from it.
     */
    private Array<Note> noteReadyToRender;

    /**
     * Builds every UI piece and loads the track before starting the scheduler, so the first tick
     * already finds a filled noteArray; the screen stays in Loading until the first render.
     */
    public TutorialFourScreen(final PlayGuitar gam, AdController controller, int levelState) throws InterruptedException{

        game = gam;
        adController = controller;
        levelStated=levelState;

        // Camera
        camera = new OrthographicCamera();
        // Fixed 800 by 480 world, in which all the positions, hit zones and the right edge at x
        // 800 below are measured.
        camera.setToOrtho(false, 800, 480);

        //Preferences
        Preferences generalPrefs = Gdx.app.getPreferences("general");
        // Metronome choice is shared through the "general" preferences, so a toggle made here also
        // applies to later screens that read the same key.
        hasMetronome = generalPrefs.getBoolean("hasMetronome", true);

        firstCurrentTime = System.currentTimeMillis();

        // Initialize Stage and make it to observe input events as the inputProcessor
        viewport = new FitViewport(800, 480, camera);
        // FitViewport keeps the 800 by 480 world letterboxed; touchDown unprojects through this
        // same viewport so touches match drawn positions.
        pauseStage = new Stage(viewport);
        // Stage first, screen second: a tap on a button is consumed by the stage and never also
        // counts as a string tap.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(pauseStage);
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);

        // Dynamically generate the Skin
        Skin skin = new Skin();

        //Load tutorial
        frame1 = game.assetManager.get("TutorialFour/frame1.png");
        frame2 = game.assetManager.get("TutorialFour/frame2.png");
        frame3 = game.assetManager.get("TutorialFour/frame3.png");
        frame4 = game.assetManager.get("TutorialFour/frame4.png");

        // Load textures
        backgroundTexture = game.assetManager.get("Game/background.png");
        pauseUpTexture = game.assetManager.get("Game/pause-up.png");
        pauseDownTexture = game.assetManager.get("Game/play-down.png");

        // Loads a normal and a hit texture for each of the 26 fret numbers from the same numbered
        // paths.
        for(int i=0;i<26;i++) {
            noteTexture[i] = game.assetManager.get("Game/note"+i+".png");
            noteHitTexture[i] = game.assetManager.get("Game/notehit"+i+".png");
        }

        pauseMenuHighlightTexture =game.assetManager.get("Game/highlightmenu.png");

        pauseMenuPlayUpButtonTexture =game.assetManager.get("Game/play-up.png");
        pauseMenuPlayDownButtonTexture =game.assetManager.get("Game/play-down.png");

        pauseMenuRestartUpButtonTexture =game.assetManager.get("Game/restart-up.png");
        pauseMenuRestartDownButtonTexture =game.assetManager.get("Game/restart-down.png");

        pauseMenuBackToMenuUpButtonTexture =game.assetManager.get("Game/back-up.png");
        pauseMenuBackToMenuDownButtonTexture =game.assetManager.get("Game/back-down.png");

        pauseMenuMetronomeOnTexture =game.assetManager.get("Game/metronome-on.png");
        pauseMenuMetronomeOffTexture =game.assetManager.get("Game/metronome-off.png");

        gameOverBackgroundTexture =game.assetManager.get("Game/gameoverbackground.png");
        gameOverRestartUpTexture =game.assetManager.get("Game/restartgameover-up.png");
        gameOverRestartDownTexture =game.assetManager.get("Game/restartgameover-down.png");
        gameOverBackToMenuUpTexture =game.assetManager.get("Game/backgameover-up.png");
        gameOverBackToMenuDownTexture =game.assetManager.get("Game/backgameover-down.png");

        gameOverSixStarsTexture =game.assetManager.get("Game/sixstar.png");
        gameOverFiveStarsTexture =game.assetManager.get("Game/fivestar.png");
        gameOverFourStarTexture =game.assetManager.get("Game/fourstar.png");
        gameOverThreeStarsTexture =game.assetManager.get("Game/threestar.png");
        gameOverTwoStarsTexture =game.assetManager.get("Game/twostar.png");
        gameOverOneStarTexture =game.assetManager.get("Game/onestar.png");
        gameOverZeroStarTexture =game.assetManager.get("Game/zerstar.png");

        // Load sounds
        tickSound = game.assetManager.get("tick.wav");

        // Add textures to skin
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

        skin.add("sixStar",gameOverSixStarsTexture);
        skin.add("fiveStar",gameOverFiveStarsTexture);
        skin.add("fourStar",gameOverFourStarTexture);
        skin.add("threeStar",gameOverThreeStarsTexture);
        skin.add("twoStar",gameOverTwoStarsTexture);
        skin.add("oneStar",gameOverOneStarTexture);
        skin.add("zeroStar",gameOverZeroStarTexture);

        // Generate image buttons and associate with image
        ImageButton.ImageButtonStyle buttonStyle = new ImageButton.ImageButtonStyle();
        buttonStyle.up = skin.newDrawable("pauseUp");
        buttonStyle.down = skin.newDrawable("pauseDown");
        buttonStyle.checked = skin.newDrawable("pauseUp");
        buttonStyle.over = skin.newDrawable("pauseDown");
        skin.add("pauseButton", buttonStyle);

        ImageButton.ImageButtonStyle playButtonStyle = new ImageButton.ImageButtonStyle();
        playButtonStyle.up = skin.newDrawable("playUp");
        playButtonStyle.down = skin.newDrawable("playDown");
        playButtonStyle.checked = skin.newDrawable("playUp");
        playButtonStyle.over = skin.newDrawable("playDown");
        skin.add("playButton",playButtonStyle);

        ImageButton.ImageButtonStyle restartPauseButtonStyle = new ImageButton.ImageButtonStyle();
        restartPauseButtonStyle.up = skin.newDrawable("restartUpPause");
        restartPauseButtonStyle.down = skin.newDrawable("restartDownPause");
        restartPauseButtonStyle.checked = skin.newDrawable("restartUpPause");
        restartPauseButtonStyle.over = skin.newDrawable("restartDownPause");
        skin.add("restartPauseButton",restartPauseButtonStyle);

        ImageButton.ImageButtonStyle backPauseButtonStyle = new ImageButton.ImageButtonStyle();
        backPauseButtonStyle.up = skin.newDrawable("backUpPause");
        backPauseButtonStyle.down = skin.newDrawable("backDownPause");
        backPauseButtonStyle.checked = skin.newDrawable("backUpPause");
        backPauseButtonStyle.over = skin.newDrawable("backDownPause");
        skin.add("backPauseButton",backPauseButtonStyle);

        ImageButton.ImageButtonStyle metronomeOnButtonStyle = new ImageButton.ImageButtonStyle();
        metronomeOnButtonStyle.up = skin.newDrawable("metronomeOn");
        metronomeOnButtonStyle.down = skin.newDrawable("metronomeOn");
        metronomeOnButtonStyle.checked = skin.newDrawable("metronomeOn");
        metronomeOnButtonStyle.over = skin.newDrawable("metronomeOn");
        skin.add("metronomeOnButton",metronomeOnButtonStyle);

        ImageButton.ImageButtonStyle metronomeOffButtonStyle = new ImageButton.ImageButtonStyle();
        metronomeOffButtonStyle.up = skin.newDrawable("metronomeOff");
        metronomeOffButtonStyle.down = skin.newDrawable("metronomeOff");
        metronomeOffButtonStyle.checked = skin.newDrawable("metronomeOff");
        metronomeOffButtonStyle.over = skin.newDrawable("metronomeOff");
        skin.add("metronomeOffButton",metronomeOffButtonStyle);

        ImageButton.ImageButtonStyle restartOverButtonStyle = new ImageButton.ImageButtonStyle();
        restartOverButtonStyle.up = skin.newDrawable("restartUpOver");
        restartOverButtonStyle.down = skin.newDrawable("restartDownOver");
        restartOverButtonStyle.checked = skin.newDrawable("restartUpOver");
        restartOverButtonStyle.over = skin.newDrawable("restartDownOver");
        skin.add("restartOverButton",restartOverButtonStyle);

        ImageButton.ImageButtonStyle backOverButtonStyle = new ImageButton.ImageButtonStyle();
        backOverButtonStyle.up = skin.newDrawable("backUpOver");
        backOverButtonStyle.down = skin.newDrawable("backDownOver");
        backOverButtonStyle.checked = skin.newDrawable("backUpOver");
        backOverButtonStyle.over = skin.newDrawable("backDownOver");
        skin.add("backOverButton",backOverButtonStyle);

        // Positions are in world units measured from the bottom-left corner; several pause-menu
        // buttons share the top-left area with the pause button because only one group is on the
        // stage at a time.
        pauseImageButton = new ImageButton(skin, "pauseButton");
        pauseImageButton.setPosition(19, 410);

        pauseBackgroundImage =new Image(skin,"pauseBackground");
        pauseBackgroundImage.setPosition(0,0);

        playImageButton = new ImageButton(skin, "playButton");
        playImageButton.setPosition(23, 415);

        restartPauseImageButton = new ImageButton(skin, "restartPauseButton");
        restartPauseImageButton.setPosition(21, 347);

        backPauseImageButton = new ImageButton(skin, "backPauseButton");
        backPauseImageButton.setPosition(20, 282);

        // Both metronome buttons sit at the same spot; makeStage adds just the one matching
        // hasMetronome, so the pair acts as a single toggle.
        metronomeOnImageButton = new ImageButton(skin, "metronomeOnButton");
        metronomeOnImageButton.setPosition(8, 18);

        metronomeOffImageButton = new ImageButton(skin, "metronomeOffButton");
        metronomeOffImageButton.setPosition(8, 18);

        gameOverBackgroundImage =new Image(skin,"gameOverBackground");
        gameOverBackgroundImage.setPosition(0,0);

        restartOverImageButton = new ImageButton(skin, "restartOverButton");
        restartOverImageButton.setPosition(75, 82);

        backOverImageButton = new ImageButton(skin, "backOverButton");
        backOverImageButton.setPosition(275, 82);

        // All seven star images share one position; makeStage adds only the one for the stars
        // gained.
        sixStarImage = new Image(skin, "sixStar");
        sixStarImage.setPosition(61, 201);

        fiveStarImage = new Image(skin, "fiveStar");
        fiveStarImage.setPosition(61, 201);

        fourStarImage = new Image(skin, "fourStar");
        fourStarImage.setPosition(61, 201);

        threeStarImage = new Image(skin, "threeStar");
        threeStarImage.setPosition(61, 201);

        twoStarImage = new Image(skin,"twoStar");
        twoStarImage.setPosition(61, 201);

        oneStarImage = new Image(skin,"oneStar");
        oneStarImage.setPosition(61, 201);

        zeroStarImage = new Image(skin, "zeroStar");
        zeroStarImage.setPosition(61, 201);

        // Pausing stops note movement in render and stops the scheduler's song clock, because both
        // only advance in the Running state.
        pauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                gameState = State.Paused;
                makeStage();
            }
        });

        // Resumes from where the song clock stopped, since signatureCount was not touched while
        // paused.
        playImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                gameState=State.Running;
                makeStage();
            }
        });

        // Restarts by handing a fresh loading screen the same level state; the trailing 4 is
        // passed through unchanged.
        restartPauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                try {
                    game.setScreen(new LoadingScreen(game,adController, levelStated,4));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Shuts the scheduler and unloads this screen's assets only after the new screen
                // has been set.
                dispose();
            }
        });

        backPauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.setScreen(new LevelMenuScreen(game,adController));
                dispose();
            }
        });

        // Switches the metronome off, saves the choice at once with flush, and rebuilds the
        // overlay so the off button replaces this one.
        metronomeOnImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                hasMetronome =false;
                generalPrefs.putBoolean("hasMetronome", false);
                generalPrefs.flush();
                makeStage();
            }
        });

        // Mirror of the listener above: switches the metronome on, saves it, and swaps the buttons
        // back.
        metronomeOffImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                hasMetronome =true;
                generalPrefs.putBoolean("hasMetronome", true);
                generalPrefs.flush();
                makeStage();
            }
        });

        restartOverImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                try {
                    game.setScreen(new LoadingScreen(game,adController, levelStated,4));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });

        // Shows an interstitial ad only when the ad controller reports a Wi-Fi connection, then
        // goes to the level menu in either case without waiting for the ad to close.
        backOverImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (adController.isWifiConnected()) {
                    adController.showInterstitialAd(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("Interstitial app closed");
                        }
                    });
                }
                else {
                    System.out.println("Interstitial ad not (yet) loaded");
                }
                game.setScreen(new LevelMenuScreen(game,adController));
                dispose();
            }
        });

        // Builds the overlay for the current Loading state, which adds no actors because makeStage
        // has no branch for it.
        makeStage();

        // Initiate song
        noteArray = new Array<Note>();
        noteReadyToRender = new Array<Note>();

        // A failed read is printed and leaves the track partly or wholly empty; with no notes
        // released, render never reaches the game-over step.
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A single thread runs the ticks in order, so signatureCount and metronomeBeat are never
        // updated by two ticks at once.
        executorService = Executors.newSingleThreadScheduledExecutor();

        // Ticks every 60000 / 185 / 2 = 162 ms in integer arithmetic, twice per beat, starting at
        // once; while the state is not Running a tick does nothing, so beats and song time pause
        // together.
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (gameState == State.Running) {
                    // After n running ticks the clock holds about n / 12; for example, a note with
                    // start time 1.0 is released on the 12th tick, about 1.94 s after play starts.
                    signatureCount += signature;
                    Iterator<Note> iterArray = noteArray.iterator();
                    while (iterArray.hasNext()) {
                        Note note = iterArray.next();
                        // The clock is built by repeated float addition and so drifts slightly off
                        // exact multiples of 1/12; the 0.01 tolerance still matches a start time
                        // lying on that grid, while a start time off the grid is never released.
                        if ((Math.abs(note.getStartTime() - signatureCount) < 0.01)) {
                            // Hands the note to the render thread instead of adding it here,
                            // because render iterates and removes from the same array.
                            Gdx.app.postRunnable(() -> noteReadyToRender.add(note));
                        }
                    }
                    // Plays on even counts only, so with two ticks per beat the sound falls once
                    // every 324 ms, at the bpm.
                    if (hasMetronome) {
                        if (metronomeBeat % 2 == 0) {
                            tickSound.play(.1f);
                        }
                    }
                    metronomeBeat++;
                }
            }
        }, 0, 60000 / bpm / 2, TimeUnit.MILLISECONDS);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // Notes are drawn every frame in every state, so while paused or during game over they
        // stay visible behind the overlay even though they no longer move.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();
        game.batch.draw(backgroundTexture, 0, 0);

        for(Note note: noteReadyToRender) {
            note.updateShape();
            note.draw(game.batch);
        }

        game.batch.end();

        // The first render ends Loading; the tutorial frames start on the next frame.
        if(gameState == State.Loading){
            gameState=State.Tutorial;
        }

        if (gameState==State.Running) {

            // Caps the stage's step at 1/30 s so that a long frame, for example after resuming,
            // does not make actions jump.
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));
            pauseStage.draw();

            float newXPosition;
            float newYPosition;

            Note note;
            Iterator<Note> iter = noteReadyToRender.iterator();

            while (iter.hasNext()) {

                try {

                    note = iter.next();

                    newXPosition = note.getX();
                    newYPosition = note.getY();

                    // Every string moves 370 units per second to the right; only the vertical
                    // drift differs, so each note follows its own slanted string line.
                    switch (note.getStringNumber()) {
                        case 1:
                            // At 60 frames per second the delta is about 0.0167 s, so a note moves
                            // about 6.2 units per frame and crosses 800 units in about 2.16 s.
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            // Vertical drift is a fixed fraction of the horizontal step; here the
                            // note rises 7 units over the full 800-unit width, while strings 3 to
                            // 6 fall 4, 14, 17 and 18.
                            newYPosition += (bpm * 2 * Gdx.graphics.getDeltaTime() * 7 / 800);
                            break;

                        case 2:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition += (bpm * 2 * Gdx.graphics.getDeltaTime() * 4 / 800);
                            break;

                        case 3:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition -= (bpm * 2 * Gdx.graphics.getDeltaTime() * 4 / 800);
                            break;

                        case 4:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition -= (bpm * 2 * Gdx.graphics.getDeltaTime() * 14 / 800);
                            break;

                        case 5:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition -= (bpm * 2 * Gdx.graphics.getDeltaTime() * 17 / 800);
                            break;

                        case 6:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition -= (bpm * 2 * Gdx.graphics.getDeltaTime() * 18 / 800);
                            break;

                        // A string number outside 1 to 6 moves straight across with no vertical
                        // drift.
                        default:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            break;
                    }

                    note.setPosition(newXPosition,newYPosition);

                    // Leaving the right edge counts the note whether it was hit or not; the hit
                    // total grows only if a tap had marked it.
                    if (note.getX()>800) {
                        iter.remove();
                        if (note.isTouched) noteHit++;
                        noteCounter++;
                        // Fires once, on the frame the last note leaves, because noteCounter
                        // equals the track length only after every note has passed; the score must
                        // be calculated before saveState and makeStage read it.
                        if (noteCounter == noteArray.size) {
                            gameState = State.GameOver;
                            calculateScore();
                            saveState();
                            makeStage();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            }
        } else if (gameState == State.Paused) {
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));
            pauseStage.draw();
        } else if (gameState == State.GameOver) {
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));
            pauseStage.draw();
        }else if(gameState == State.Tutorial){
            game.batch.begin();
            // Each frame is shown for a fixed wall-clock time: 8 s, 4 s, 10 s and 10 s, unless the
            // skip area moves it on sooner.
            if(tutorialFlag==1) {
                game.batch.draw(frame1, 0, 0);
                // Runs once per frame because indexTutorialPart is raised right after; a skip from
                // the previous frame leaves the index one behind, so the new frame still records
                // its own start time.
                if(indexTutorialPart==0) {
                    currentTime = System.currentTimeMillis();
                    indexTutorialPart++;
                }
                // Timing uses the system clock, not render deltas, so time spent with the app
                // paused still counts against the frame on show.
                if ((System.currentTimeMillis()-currentTime)>=8000){
                    tutorialFlag=2;
                }

            }
            else if(tutorialFlag==2){
                game.batch.draw(frame2,0,0);
                if(indexTutorialPart==1) {
                    currentTime = System.currentTimeMillis();
                    indexTutorialPart++;
                }
                if ((System.currentTimeMillis()-currentTime>=4000)){
                    tutorialFlag=3;
                }
            }
            else if(tutorialFlag==3){
                game.batch.draw(frame3,0,0);
                if(indexTutorialPart==2) {
                    currentTime = System.currentTimeMillis();
                    indexTutorialPart++;
                }
                if ((System.currentTimeMillis()-currentTime)>=10000){
                    tutorialFlag=4;
                }
            }
            else if(tutorialFlag==4){
                game.batch.draw(frame4,0,0);
                if(indexTutorialPart==3) {
                    currentTime = System.currentTimeMillis();
                    indexTutorialPart++;
                }
                if ((System.currentTimeMillis()-currentTime)>=10000){
                    tutorialFlag=5;
                }
            }
            else if(tutorialFlag==5){
                // Starts play; from here the scheduler begins advancing the song clock and the
                // overlay switches to the pause button.
                gameState=State.Running;
                makeStage();
            }
            game.batch.end();
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        // Only a running game moves to Paused, so a system pause during the tutorial or game over
        // leaves the state unchanged.
        if (gameState == State.Running) {
            gameState =State.Paused;
            makeStage();
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    private void calculateScore(){
        // Missed notes are those that passed without being hit; for example, with 20 notes and 17
        // hits, 3 are missed and the result is 5 stars.
        noteMissed=noteCounter-noteHit;
        // Bands are 0–1 missed for 6 stars, 2–3 for 5, 4–5 for 4, 6–8 for 3, 9–11 for 2 and 12–14
        // for 1; 15 or more gives 0.
        if(noteMissed>=0&&noteMissed<=1) starGained=6;
        else if(noteMissed>=2&&noteMissed<=3) starGained=5;
        else if(noteMissed>=4&&noteMissed<=5) starGained=4;
        else if(noteMissed>=6&&noteMissed<=8) starGained=3;
        else if(noteMissed>=9&&noteMissed<=11) starGained=2;
        else if(noteMissed>=12&&noteMissed<=14) starGained=1;
        else starGained=0;
    }

    private void makeStage() {

        // Clears first so that actors from the previous state never stay on the stage; Tutorial
        // and Loading end with an empty stage.
        pauseStage.clear();
        if (gameState == State.Running) {
            pauseStage.addActor(pauseImageButton);
        }
        else if (gameState == State.Paused) {
            pauseStage.addActor(pauseBackgroundImage);
            pauseStage.addActor(playImageButton);
            pauseStage.addActor(restartPauseImageButton);
            pauseStage.addActor(backPauseImageButton);
            // Adds whichever metronome button shows the current setting; pressing it flips the
            // setting and calls back here to swap buttons.
            if(hasMetronome) pauseStage.addActor(metronomeOnImageButton);
            else pauseStage.addActor(metronomeOffImageButton);
        }
        else if (gameState == State.GameOver) {
            pauseStage.addActor(gameOverBackgroundImage);
            pauseStage.addActor(restartOverImageButton);
            pauseStage.addActor(backOverImageButton);
            // Adds exactly one star image for a value from 0 to 6; any other value adds none.
            switch (starGained){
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

    private void saveState(){
        // Writes only an improvement: stored 3 and gained 5 saves 5, while stored 5 and gained 4
        // leaves the preference as it is.
        if(starGained>levelStated) {
            Preferences levelPrefs = Gdx.app.getPreferences("Levels");
            // Stored under the key "level4" in the "Levels" preferences, with flush so it is
            // written at once.
            levelPrefs.putInteger("level4", starGained);
            levelPrefs.flush();
            levelStated = starGained;
        }
    }

    private void loadTrack() throws IOException {

        MusicFileReader musicFileReader = new MusicFileReader();

        // The four files are read as parallel columns, where line i of each one describes note i.
        String[] noteSoundName = musicFileReader.readStringLines("TutorialFour/iofiles/notesound.txt");
        Integer[] fretNumber = musicFileReader.readIntegerLines("TutorialFour/iofiles/fretnumber.txt");
        Float[] startTime = musicFileReader.readFloatLines("TutorialFour/iofiles/starttime.txt");
        Integer[] stringNumber = musicFileReader.readIntegerLines("TutorialFour/iofiles/stringnumber.txt");

        // The loop runs over the sound-name count, so the other three files must have at least as
        // many lines.
        for (int i =0; i<noteSoundName.length; i++) {

            // The note starts with the normal texture for its fret; stringTouched later swaps in
            // the hit texture for the same fret.
            Note note = new Note(noteTexture[fretNumber[i]], 28.5f,0,0);
            // Each sound is looked up under "soundbank/" using the name from the file, so it must
            // already be loaded under that path.
            Sound noteSound = game.assetManager.get("soundbank/" + noteSoundName[i]);

            note.setID(i);
            note.setNoteSound(noteSound);
            note.setFretNumber(fretNumber[i]);
            note.setStartTime(startTime[i]);
            note.setStringNumber(stringNumber[i]);

            // Every string starts at the left edge at its own height, from 381 for string 1 down
            // to 52 for string 6; render's drift then keeps it on its slanted line.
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
     * Hits at most one note per tap: the first untouched note on the string inside the hit zone
     * plays its sound, turns into its hit image and adds one to the score.
     */
    private boolean stringTouched(int stringChecked) {

        for (Note note : noteReadyToRender) {
            // The hit zone spans x from 599 to 715, which a note reaches about 1.6 s after release
            // at 370 units per second; a touched note cannot be hit again.
            if((note.getX() > 599 && note.getX() < 715) && note.getStringNumber() == stringChecked && !note.isTouched) {
                note.noteSound.play();
                note.setTexture(noteHitTexture[note.fretNumber]);
                note.isTouched = true;
                score++;
                return true;
            }
        }
        return false;
    }

    /**
     * Stops the scheduler before unloading so that no later tick plays the tick sound after it is
     * released.
     */
    @Override
    public void dispose() {
        executorService.shutdown();
        pauseStage.dispose();

        // Each path here must match a path fetched in the constructor or in loadTrack, because the
        // asset manager releases assets by name.
        game.assetManager.unload("Game/background.png");
        game.assetManager.unload("Game/pause-up.png");
        game.assetManager.unload("Game/play-down.png");

        for(int i=0;i<26;i++) {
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

        game.assetManager.unload("TutorialFour/frame1.png");
        game.assetManager.unload("TutorialFour/frame2.png");
        game.assetManager.unload("TutorialFour/frame3.png");
        game.assetManager.unload("TutorialFour/frame4.png");

        // Unload note sounds
        game.assetManager.unload("soundbank/10.mp3");
        game.assetManager.unload("soundbank/11.mp3");
        game.assetManager.unload("soundbank/12.mp3");
        game.assetManager.unload("soundbank/13.mp3");
        game.assetManager.unload("soundbank/20.mp3");
        game.assetManager.unload("soundbank/21.mp3");
        game.assetManager.unload("soundbank/23.mp3");
        game.assetManager.unload("soundbank/30.mp3");
        game.assetManager.unload("soundbank/31.mp3");
        game.assetManager.unload("soundbank/32.mp3");
        game.assetManager.unload("soundbank/42.mp3");
        game.assetManager.unload("soundbank/44.mp3");
        game.assetManager.unload("soundbank/45.mp3");
        game.assetManager.unload("soundbank/47.mp3");
        game.assetManager.unload("soundbank/50.mp3");
        game.assetManager.unload("soundbank/52.mp3");
        game.assetManager.unload("soundbank/53.mp3");
        game.assetManager.unload("soundbank/60.mp3");
        game.assetManager.unload("soundbank/63.mp3");
        game.assetManager.unload("soundbank/65.mp3");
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
        // Only the pointer that just went down is checked. A finger still held on a string or on the
        // skip area does not count again when another finger lands.
        Vector3 touchPos = new Vector3();
        // Reads the pointer's own coordinates and maps them into the 800 by 480 world, so the
        // bands below do not depend on screen size.
        touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
        viewport.unproject(touchPos);

        // The tap band reaches a little beyond the note hit zone on both sides, from x 589 to 750;
        // it works only while Running.
        if ((touchPos.x > 589) && (touchPos.x < 750) && gameState == State.Running) {
            // Rows run bottom to top from string 6 to string 1, each about 70 units high; a tap
            // above y 450 matches no string.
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
        // Tapping the skip area advances to the next tutorial frame
        if(touchPos.x>543&&touchPos.x<633&&touchPos.y>361&&touchPos.y<451&&gameState==State.Tutorial){
            tutorialFlag++;
        }
        // Returns true for every touch that reaches this screen, whether or not it hit a string or
        // the skip area.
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
