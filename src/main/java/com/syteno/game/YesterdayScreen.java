/*
 * Runs one timed rhythm level with six string lanes. The constructor builds the pause and
 * game-over overlays, reads the track from four parallel text files into notes, and starts a
 * scheduler thread that advances a song clock and hands notes whose start time has come to the
 * rendering thread. render slides those notes right along their lanes, and touchDown marks a note
 * hit when its lane is touched inside a fixed zone. When as many notes have left the screen as the
 * track holds, stars are computed, saved and shown. gameState is shared by the scheduler, render
 * loop and button listeners, and makeStage must follow each change to it.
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
 * The game screen.
 */
public class YesterdayScreen implements Screen, InputProcessor {

    //*************************************** GAME STATES ***************************************************
    //Game state enum
    public enum State { Running, Paused, GameOver}

    final PlayGuitar game;
    /**
     * Volatile because the scheduler thread reads it on every tick while the render thread and the
     * button listeners write it. Running lets both the song clock and note movement advance;
     * Paused and GameOver freeze them.
     */
    volatile State gameState = State.Running;
    //*******************************************************************************************************

    //*************************************** LEVEL INFORMATION ********************************************
    //level information variables
    private Long currentTime;
    /**
     * In this class it is only incremented, once per successful hit in stringTouched.
     */
    public int score;
    /**
     * Indexed by a note's fret number, so fret values in the track must lie in 0..25.
     * noteHitTexture at the same index replaces a note's texture once it is hit.
     */
    private Texture[] noteTexture;
    private Texture[] noteHitTexture;
    /**
     * Song-clock step added to signatureCount on each scheduler tick. With the 206 ms tick, a note
     * with start time 1.0 is reached after 16 ticks, about 3.3 s into play.
     */
    private float signature;
    /**
     * Sets both the scheduler period (60000 / 145 / 2 = 206 ms in integer division) and the note
     * speed in render (145 * 2 = 290 pixels per second).
     */
    private int bpm;
    /**
     * Song position in the same units as each note's start time. It only grows while gameState is
     * Running, so pausing stops new notes from being queued.
     */
    private float signatureCount;
    /**
     * Counts every scheduler tick while Running. The tick sound plays on even counts only, so the
     * click comes every second tick, about every 412 ms.
     */
    private int metronomeBeat;
    /**
     * Seeded from the "general" preferences in the constructor and flipped by the two metronome
     * buttons, which also persist the new value.
     */
    private boolean hasMetronome;
    /**
     * Set by calculateScore to a value from 0 to 6. makeStage uses it to pick the star image, and
     * saveState uses it to decide whether to overwrite the stored best.
     */
    public int starGained; //star gained at the end of the game
    /**
     * Counts notes that leave the screen already marked as touched; noteMissed is derived from it
     * and noteCounter.
     */
    private int noteHit; //note played correctly
    private int noteMissed; //note not played
    /**
     * Counts notes removed after passing x = 800; the game ends when it equals noteArray.size.
     */
    private int noteCounter; //number of note played
    //*******************************************************************************************************

    //*************************************** SCREEN VARIABLES **********************************************
    //viewport
    private Viewport viewport;
    /**
     * Set to an 800 by 480 world with y pointing up, which the lane heights, hit zone and touch
     * bands all assume.
     */
    OrthographicCamera camera;
    //*******************************************************************************************************

    //*************************************** STAGE SCENE UI **********************************************
    //stage
    private Stage pauseStage;

    //textures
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
     * Played at volume 0.1 from the scheduler thread rather than the render thread.
     */
    private Sound tickSound;

    //images buttons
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
    //******************************************************************************************************

    //*************************************** ADS **********************************************************
    private AdController adController;
    //******************************************************************************************************

    private Array<Note> noteArray; //note array that contain all the notes in the song
    /**
     * Additions arrive through Gdx.app.postRunnable and removals happen in render's iterator, so
     * both kinds of change run on the rendering thread where the list is iterated.
     */
    private Array<Note> noteReadyToRender; //notes' array that store all the note ready to be drawn
    /**
     * Star count the player already had for this level when the screen was made. saveState
     * compares against it and raises it after a better result, and the restart buttons pass it on
     * to the LoadingScreen.
     */
    public int levelStated;

    //scheduler
    ScheduledExecutorService executorService;

    /**
     * Builds everything in a fixed order: input routing, textures from the asset manager, skin
     * styles, buttons and listeners, the first overlay, the track, and finally the scheduler. The
     * assets must already be loaded, since AssetManager.get does not load them. The scheduler is
     * started last so noteArray is filled before the first tick reads it.
     */
    public YesterdayScreen(final PlayGuitar game, AdController adController, int levelStated) throws InterruptedException {
        noteTexture = new Texture[26];
        noteHitTexture = new Texture[26];
        // Default timing and score values; hasMetronome is overwritten a few lines later by the
        // stored preference.
        this.signature = 0.0625f;
        this.metronomeBeat = 0;
        this.bpm = 145;
        this.signatureCount = 0;
        this.hasMetronome = true;
        this.starGained = 0;
        this.noteHit = 0;
        this.noteMissed = 0;
        this.noteCounter = 0;

        this.game = game;
        this.adController = adController;
        this.levelStated = levelStated;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 800, 480);

        // The same Preferences object is captured by the metronome button listeners, so a toggle
        // writes to the "general" preferences and flushes immediately.
        Preferences generalPreferences = Gdx.app.getPreferences("general");

        this.hasMetronome = generalPreferences.getBoolean("hasMetronome", true);

        //record the start time
        currentTime = System.currentTimeMillis();

        //make viewport
        viewport = new FitViewport(800, 480, camera);

        //make the stage
        pauseStage = new Stage(viewport);

        //make input multiplexer to have both the game and the stage screen take inputs
        // at the same time
        InputMultiplexer multiplexer = new InputMultiplexer();
        // The stage is added first so a touch that lands on a button is consumed by the UI. Only
        // touches the stage does not handle fall through to touchDown below.
        multiplexer.addProcessor(pauseStage); //UI
        multiplexer.addProcessor(this); //screen
        Gdx.input.setInputProcessor(multiplexer);

        // Create skin.
        Skin skin = new Skin();

        backgroundTexture = game.assetManager.get("Game/background.png", Texture.class);
        pauseUpTexture = game.assetManager.get("Game/pause-up.png", Texture.class);
        pauseDownTexture = game.assetManager.get("Game/play-down.png", Texture.class);

        // Loads 26 pairs of textures named note0.png to note25.png and notehit0.png to
        // notehit25.png; each index matches a fret number.
        for (int i = 0; i < 26; i++) {
            noteTexture[i] = game.assetManager.get("Game/note" + i + ".png", Texture.class);
            noteHitTexture[i] = game.assetManager.get("Game/notehit" + i + ".png", Texture.class);
        }

        //menus texture and button textures
        pauseMenuHighlightTexture = game.assetManager.get("Game/highlightmenu.png", Texture.class);
        pauseMenuPlayUpButtonTexture = game.assetManager.get("Game/play-up.png",Texture.class);
        pauseMenuPlayDownButtonTexture = game.assetManager.get("Game/play-down.png",Texture.class);
        pauseMenuRestartUpButtonTexture = game.assetManager.get("Game/restart-up.png",Texture.class);
        pauseMenuRestartDownButtonTexture = game.assetManager.get("Game/restart-down.png",Texture.class);
        pauseMenuBackToMenuUpButtonTexture = game.assetManager.get("Game/back-up.png",Texture.class);
        pauseMenuBackToMenuDownButtonTexture = game.assetManager.get("Game/back-down.png",Texture.class);
        pauseMenuMetronomeOnTexture = game.assetManager.get("Game/metronome-on.png",Texture.class);
        pauseMenuMetronomeOffTexture = game.assetManager.get("Game/metronome-off.png",Texture.class);

        //game over texture and button textures
        gameOverBackgroundTexture = game.assetManager.get("Game/gameoverbackground.png", Texture.class);
        gameOverRestartUpTexture = game.assetManager.get("Game/restartgameover-up.png",Texture.class);
        gameOverRestartDownTexture = game.assetManager.get("Game/restartgameover-down.png",Texture.class);
        gameOverBackToMenuUpTexture = game.assetManager.get("Game/backgameover-up.png",Texture.class);
        gameOverBackToMenuDownTexture = game.assetManager.get("Game/backgameover-down.png",Texture.class);

        //stars texture
        gameOverSixStarsTexture = game.assetManager.get("Game/sixstar.png", Texture.class);
        gameOverFiveStarsTexture = game.assetManager.get("Game/fivestar.png", Texture.class);
        gameOverFourStarTexture = game.assetManager.get("Game/fourstar.png", Texture.class);
        gameOverThreeStarsTexture = game.assetManager.get("Game/threestar.png", Texture.class);
        gameOverTwoStarsTexture = game.assetManager.get("Game/twostar.png", Texture.class);
        gameOverOneStarTexture = game.assetManager.get("Game/onestar.png", Texture.class);
        gameOverZeroStarTexture = game.assetManager.get("Game/zerstar.png", Texture.class);

        //metronome sound
        tickSound = game.assetManager.get("tick.wav", Sound.class);
        //store the textures to skin
        skin.add("pauseUp", pauseUpTexture);
        skin.add("pauseDown", pauseDownTexture);
        skin.add("pauseBackground",pauseMenuHighlightTexture);
        skin.add("playUp", pauseMenuPlayUpButtonTexture);
        skin.add("playDown", pauseMenuPlayDownButtonTexture);
        skin.add("restartUpPause", pauseMenuRestartUpButtonTexture);
        skin.add("restartDownPause", pauseMenuRestartDownButtonTexture);
        skin.add("backUpPause", pauseMenuBackToMenuUpButtonTexture);
        skin.add("backDownPause", pauseMenuBackToMenuDownButtonTexture);
        skin.add("metronomeOn", pauseMenuMetronomeOnTexture);
        skin.add("metronomeOff", pauseMenuMetronomeOffTexture);

        //game over
        skin.add("gameOverBackground",gameOverBackgroundTexture);
        skin.add("restartUpOver",gameOverRestartUpTexture);
        skin.add("restartDownOver",gameOverRestartDownTexture);
        skin.add("backUpOver",gameOverBackToMenuUpTexture);
        skin.add("backDownOver",gameOverBackToMenuDownTexture);

        //stars
        skin.add("sixStar", gameOverSixStarsTexture);
        skin.add("fiveStar", gameOverFiveStarsTexture);
        skin.add("fourStar", gameOverFourStarTexture);
        skin.add("threeStar", gameOverThreeStarsTexture);
        skin.add("twoStar", gameOverTwoStarsTexture);
        skin.add("oneStar",gameOverOneStarTexture);
        skin.add("zeroStar", gameOverZeroStarTexture);

        //make the button style
        ImageButton.ImageButtonStyle pauseButtonStyle = new ImageButton.ImageButtonStyle();
        // Each style shows the down image while pressed or hovered and the up image otherwise,
        // including the checked state.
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

        //make the image button
        pauseImageButton = new ImageButton(skin, "pauseButton");
        // Positions are in the 800 by 480 world coordinates of the viewport.
        pauseImageButton.setPosition(19,410);

        pauseBackgroundImage = new Image(skin,"pauseBackground");
        pauseBackgroundImage.setPosition(0,0);

        playImageButton = new ImageButton(skin,"playButton");
        playImageButton.setPosition(23,415);

        restartPauseImageButton = new ImageButton(skin, "restartPauseButton");
        restartPauseImageButton.setPosition(21,347);

        backPauseImageButton = new ImageButton(skin, "backPauseButton");
        backPauseImageButton.setPosition(20,282);

        // The on and off metronome buttons share one spot. makeStage adds only the one matching
        // hasMetronome, so together they act as a single toggle.
        metronomeOnImageButton = new ImageButton(skin, "metronomeOnButton");
        metronomeOnImageButton.setPosition(8,18);

        metronomeOffImageButton = new ImageButton(skin, "metronomeOffButton");
        metronomeOffImageButton.setPosition(8,18);

        gameOverBackgroundImage = new Image(skin, "gameOverBackground");
        gameOverBackgroundImage.setPosition(0,0);

        restartOverImageButton = new ImageButton(skin, "restartOverButton");
        restartOverImageButton.setPosition(75,82);

        backOverImageButton = new ImageButton(skin, "backOverButton");
        backOverImageButton.setPosition(275,82);

        // All seven star images share one position because makeStage adds just one of them for the
        // final star count.
        sixStarImage = new Image(skin, "sixStar");
        sixStarImage.setPosition(61,201);

        fiveStarImage = new Image(skin, "fiveStar");
        fiveStarImage.setPosition(61,201);


        fourStarImage = new Image(skin, "fourStar");
        fourStarImage.setPosition(61,201);

        threeStarImage = new Image(skin, "threeStar");
        threeStarImage.setPosition(61,201);

        twoStarImage = new Image(skin, "twoStar");
        twoStarImage.setPosition(61,201);

        oneStarImage = new Image(skin, "oneStar");
        oneStarImage.setPosition(61,201);

        zeroStarImage= new Image(skin, "zeroStar");
        zeroStarImage.setPosition(61,201);

        //listener for the buttons
        pauseImageButton.addListener(new ChangeListener() {
            // Pausing only changes the state and rebuilds the overlay. The scheduler and the
            // render loop both check gameState and stop advancing on their own.
            public void changed(ChangeEvent event, Actor actor) {
                gameState = State.Paused;
                makeStage();
            }
        });

        playImageButton.addListener(new ChangeListener() {
            // Resuming restores Running. signatureCount was not advanced while paused, so notes
            // resume from the same song position.
            public void changed(ChangeEvent event, Actor actor) {
                gameState = State.Running;
                makeStage();
            }
        });

        restartPauseImageButton.addListener(new ChangeListener() {
            // Hands control to a LoadingScreen with the current best star count and the number 14,
            // then disposes this screen. dispose runs even when creating the LoadingScreen throws
            // InterruptedException, because the exception is caught and printed.
            public void changed(ChangeEvent event, Actor actor) {
                try {
                    game.setScreen(new LoadingScreen(game, adController,YesterdayScreen.this.levelStated, 14));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });

        backPauseImageButton.addListener(new ChangeListener() {
            // Returns to the level menu and disposes this screen, which stops the scheduler and
            // unloads this screen's assets.
            public void changed(ChangeEvent event, Actor actor) {
                game.setScreen(new LevelMenuScreen(game,adController));
                dispose();
            }
        });

        metronomeOnImageButton.addListener(new ChangeListener() {
            // The on button is shown while the metronome is on, so pressing it turns the metronome
            // off. The listener then saves that choice and rebuilds the overlay, putting the off
            // button in its place.
            public void changed(ChangeEvent event, Actor actor) {
                hasMetronome = false;
                generalPreferences.putBoolean("hasMetronome", false);
                generalPreferences.flush();
                makeStage();
            }
        });

        metronomeOffImageButton.addListener(new ChangeListener() {
            // Mirror of the on button: it turns the metronome back on, saves the choice and swaps
            // the button back.
            public void changed(ChangeEvent event, Actor actor) {
                hasMetronome = true;
                generalPreferences.putBoolean("hasMetronome", true);
                generalPreferences.flush();
                makeStage();
            }
        });

        restartOverImageButton.addListener(new ChangeListener() {
            // Same restart path as the pause menu's restart button, reached here from the
            // game-over overlay.
            public void changed(ChangeEvent event, Actor actor) {
                try {
                    game.setScreen(new LoadingScreen(game, adController,YesterdayScreen.this.levelStated, 14));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });

        backOverImageButton.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                // An interstitial ad is requested only when the ad controller reports a Wi-Fi
                // connection. Either way, the screen then switches to the level menu without
                // waiting for the ad's close callback.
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

                game.setScreen(new LevelMenuScreen(game,adController));
                dispose();
            }
        });

        // Called while gameState is Running, so the first overlay holds only the pause button.
        makeStage();

        //initialise arrays
        noteArray = new Array<Note>();
        noteReadyToRender = new Array<Note>();

        //load track and initialize starting position
        try {
            // An IOException is printed and the constructor continues with whatever notes were
            // added before the failure, possibly none.
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //scheduler
        executorService = Executors.newSingleThreadScheduledExecutor();
        // Single-thread scheduler that fires first with no delay and then every 206 ms (60000 /
        // 145 / 2 in integer division). Each tick advances the song clock, queues notes whose
        // start time has arrived and may play the metronome click.
        executorService.scheduleAtFixedRate(new Runnable() {

            @Override
            public void run() {
                if(gameState == State.Running) {
                    signatureCount += signature;

                    for (Note n : noteArray) {
                        // Because the clock moves in steps of 0.0625 and the match window spans
                        // only 0.02, at most one tick can match a given note, so each note is
                        // queued at most once. A start time more than 0.01 from every step is
                        // never matched. For example, 1.03 lies 0.03 from 1.0 and 0.0325 from
                        // 1.0625.
                        if (Math.abs(n.getStartTime() - signatureCount) < 0.01) {
                            // The add is posted to the rendering thread so that noteReadyToRender
                            // only changes on the thread that iterates it.
                            Gdx.app.postRunnable(() -> noteReadyToRender.add(n));
                        }
                    }
                    // With the 206 ms tick, clicking only on even beats gives one click about
                    // every 412 ms.
                    if(hasMetronome && metronomeBeat % 2 == 0)
                        tickSound.play(0.1f);
                    metronomeBeat++;
                }
            }
        }, 0, 60000/bpm/2, TimeUnit.MILLISECONDS);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {

        // The background and every queued note are drawn in all states, so notes stay visible but
        // frozen while paused or at game over.
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        game.batch.draw(backgroundTexture, 0, 0);

        // updateShape is called before each draw, so the note is drawn where the previous frame's
        // movement left it.
        for (Note n : noteReadyToRender) {
            n.updateShape();

            n.draw(game.batch);//draw the note on top of the background
        }
        game.batch.end();

        // The overlay is drawn after the batch ends so it sits on top of the notes. Only in
        // Running are notes then moved, removed and counted.
        if(gameState == State.Running) {
            // The stage delta is capped at 1/30 s, so one long frame feeds at most that much time
            // into the stage's actions.
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            pauseStage.draw();
            // An explicit iterator is used because notes are removed while the list is walked.
            Iterator<Note> iter = noteReadyToRender.iterator();

            while (iter.hasNext()) {
                try {
                    Note n = iter.next();
                    float newXPosition = n.getX();
                    float newYPosition = n.getY();

                    // Every lane moves right at 290 pixels per second (bpm * 2) and drifts
                    // vertically by a fixed ratio of that distance. For string 1 the ratio is
                    // 7/800, so a note crossing the full 800-pixel width rises 7 pixels, from y
                    // 381 to 388. A string-6 note falls 18, from 52 to 34. Unknown string numbers
                    // only move right.
                    switch (n.stringNumber) {
                        case 1:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition += (bpm * 2 * Gdx.graphics.getDeltaTime()) * 7.0f / 800.0f;
                            break;
                        case 2:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition += (bpm * 2 * Gdx.graphics.getDeltaTime()) * 4.0f / 800.0f;
                            break;
                        case 3:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition -= (bpm * 2 * Gdx.graphics.getDeltaTime()) * 4.0f / 800.0f;
                            break;
                        case 4:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition -= (bpm * 2 * Gdx.graphics.getDeltaTime()) * 14.0f / 800.0f;
                            break;
                        case 5:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition -= (bpm * 2 * Gdx.graphics.getDeltaTime()) * 17.0f / 800.0f;
                            break;
                        case 6:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition -= (bpm * 2 * Gdx.graphics.getDeltaTime()) * 18.0f / 800.0f;
                            break;
                        default:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            break;
                    }
                    n.setPosition(newXPosition, newYPosition);

                    // Past x = 800 a note has left the 800-wide world. It is removed and counted,
                    // and it is credited as a hit only if it was touched while inside the hit
                    // zone.
                    if (n.getX() > 800) {
                        iter.remove();

                        if(n.isTouched) {
                            noteHit++;
                        }

                        noteCounter++;

                        // The level ends when the number of removed notes equals the track size.
                        // The star count is computed first because saveState and makeStage both
                        // read it.
                        if(noteCounter == noteArray.size) {
                            gameState = State.GameOver;
                            calculateScore();
                            saveState();
                            makeStage();
                        }
                    }
                } catch(Exception e) { e.printStackTrace(); }

            }
        }
        else if(gameState == State.Paused) {
            // Paused and GameOver only update and draw the overlay, so note positions and counters
            // stay fixed.
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            pauseStage.draw();
        }
        else if(gameState == State.GameOver) {
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            pauseStage.draw();
        }
    }

    /**
     * Maps misses to stars in bands of three: 0–2 misses give 6 stars, 3–5 give 5, and so on down
     * to 15–17 giving 1; 18 or more give 0. For example, 20 notes with 16 hits is 4 misses, which
     * gives 5 stars.
     */
    private void calculateScore() {
        this.noteMissed = noteCounter - noteHit;
        if(noteMissed >= 0 && noteMissed <= 2) {
            this.starGained = 6;
        }
        else if(noteMissed >= 3 && noteMissed <= 5) {
            this.starGained = 5;
        }
        else if(noteMissed >= 6 && noteMissed <= 8 ) {
            this.starGained = 4;
        }
        else if(noteMissed >= 9 && noteMissed <= 11) {
            this.starGained = 3;
        }
        else if(noteMissed >= 12 && noteMissed <= 14 ) {
            this.starGained = 2;
        }
        else if(noteMissed >= 15 && noteMissed <= 17 ) {
            this.starGained = 1;
        }
        else {
            this.starGained = 0;
        }
    }

    /**
     * Clears the stage and adds only the actors for the current gameState, so it must be called
     * after every state change. The same actor objects are reused, so their listeners stay
     * attached across rebuilds.
     */
    private void makeStage() {
        pauseStage.clear();
        if(gameState == State.Running) {
            pauseStage.addActor(pauseImageButton);
        }
        else if(gameState == State.Paused) {
            pauseStage.addActor(this.pauseBackgroundImage);
            pauseStage.addActor(this.playImageButton);
            pauseStage.addActor(this.restartPauseImageButton);
            pauseStage.addActor(this.backPauseImageButton);
            // Shows the on or off metronome button for the current setting; each button's listener
            // flips the setting and calls back here.
            if(hasMetronome) {
                pauseStage.addActor(metronomeOnImageButton);
            }
            else {
                pauseStage.addActor(metronomeOffImageButton);
            }
        }
        else if(gameState == State.GameOver) {
            pauseStage.addActor(this.gameOverBackgroundImage);
            pauseStage.addActor(this.restartOverImageButton);
            pauseStage.addActor(this.backOverImageButton);
            // calculateScore only produces values from 0 to 6, so exactly one star image is added.
            switch(starGained) {
                case 0:
                    pauseStage.addActor(this.zeroStarImage);
                    break;
                case 1:
                    pauseStage.addActor(this.oneStarImage);
                    break;
                case 2:
                    pauseStage.addActor(this.twoStarImage);
                    break;
                case 3:
                    pauseStage.addActor(this.threeStarImage);
                    break;
                case 4:
                    pauseStage.addActor(this.fourStarImage);
                    break;
                case 5:
                    pauseStage.addActor(this.fiveStarImage);
                    break;
                case 6:
                    pauseStage.addActor(this.sixStarImage);
                    break;
            }
        }
    }

    /**
     * Writes the result only when it beats the stored star count, so a worse run never lowers the
     * saved best. levelStated is raised so a restart passes the new best on to the LoadingScreen.
     */
    private void saveState() {
        if(starGained > levelStated) {
            Preferences levels = Gdx.app.getPreferences("Levels");
            // The key is "level14", the same number passed to LoadingScreen on restart.
            levels.putInteger("level" + 14, starGained);
            levels.flush();
            levelStated = starGained;
        }
    }

    /**
     * Reads four parallel files in which line i of each describes note i: sound file name, fret,
     * start time and string. The loop runs over the sound list, so the other three files need at
     * least as many lines. Each sound name must already be loaded under soundbank/ in the asset
     * manager.
     */
    private void loadTrack() throws IOException {
        MusicFileReader musicFileReader = new MusicFileReader();
        String[] noteSound = musicFileReader.readStringLines("Yesterday/iofiles/notesound.txt");
        Integer[] fretNumber = musicFileReader.readIntegerLines("Yesterday/iofiles/fretnumber.txt");
        Float[] startTime = musicFileReader.readFloatLines("Yesterday/iofiles/starttime.txt");
        Integer[] stringNumber = musicFileReader.readIntegerLines("Yesterday/iofiles/stringnumber.txt");

        for(int i = 0; i<noteSound.length; i++) {

            // The note starts with the normal texture for its fret; stringTouched swaps in the hit
            // texture at the same index.
            Note note = new Note(noteTexture[fretNumber[i]],28.5f,0,0);
            Sound sound = game.assetManager.get("soundbank/" + noteSound[i],Sound.class);
            note.setID(i);
            note.setNoteSound(sound);
            note.setFretNumber(fretNumber[i]);
            note.setStartTime(startTime[i]);
            note.setStringNumber(stringNumber[i]);

            // Each string gets its own starting height at the left edge, from y 381 for string 1
            // down to 52 for string 6, which matches the touch bands in touchDown. Any other
            // string number keeps the position the constructor gave.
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
     * Scans queued notes in the order they were queued and marks the first untouched note on the
     * given string whose x lies strictly between 599 and 715. It plays that note's sound, switches
     * it to its hit texture, adds one to score and returns true. If no such note is in the zone it
     * returns false and changes nothing.
     */
    private boolean stringTouched(int stringTouched) {
        for (Note note : noteReadyToRender) {
            if(note.getX() > 589+10 && note.getX() < 750-35 && note.getStringNumber() == stringTouched) {
                if(!note.isTouched) {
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

    /**
     * Called by the platform when the app loses focus. Only a running game is paused, so a
     * finished game stays on its game-over overlay.
     */
    @Override
    public void pause() {
        if(this.gameState == State.Running) {
            gameState = State.Paused;
            makeStage();
        }
    }

    /** @see com.badlogic.gdx.ApplicationListener#resume() */
    @Override
    public void resume() {
    }

    /** @see com.badlogic.gdx.ApplicationListener#hide()  */
    @Override
    public void hide() {
    }

    /** @see com.badlogic.gdx.ApplicationListener#dispose() */
    @Override
    public void dispose() {
        // The scheduler is shut down first so no later tick queues notes or plays the tick sound
        // after the assets are unloaded. shutdown lets a tick that is already running finish.
        executorService.shutdown();
        pauseStage.dispose();
        // Releases from the shared asset manager, by path, the textures and sounds this screen
        // fetched. Any other screen that needs them again must have them reloaded.
        game.assetManager.unload("Game/background.png");
        game.assetManager.unload("Game/pause-up.png");
        game.assetManager.unload("Game/play-down.png");

        for (int i = 0; i<26;i++) {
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

        //dispose sounds
        game.assetManager.unload("soundbank/10.mp3");
        // This sound-bank list is written out here rather than taken from the track file, so it
        // must be kept in step with the names in notesound.txt.
        game.assetManager.unload("soundbank/12.mp3");
        game.assetManager.unload("soundbank/13.mp3");
        game.assetManager.unload("soundbank/20.mp3");
        game.assetManager.unload("soundbank/21.mp3");
        game.assetManager.unload("soundbank/22.mp3");
        game.assetManager.unload("soundbank/23.mp3");
        game.assetManager.unload("soundbank/24.mp3");
        game.assetManager.unload("soundbank/25.mp3");
        game.assetManager.unload("soundbank/27.mp3");
        game.assetManager.unload("soundbank/30.mp3");
        game.assetManager.unload("soundbank/32.mp3");
        game.assetManager.unload("soundbank/34.mp3");
        game.assetManager.unload("soundbank/35.mp3");
        game.assetManager.unload("soundbank/40.mp3");
        game.assetManager.unload("soundbank/41.mp3");
        game.assetManager.unload("soundbank/42.mp3");
        game.assetManager.unload("soundbank/43.mp3");
        game.assetManager.unload("soundbank/44.mp3");
        game.assetManager.unload("soundbank/50.mp3");
        game.assetManager.unload("soundbank/52.mp3");
        game.assetManager.unload("soundbank/53.mp3");
        game.assetManager.unload("soundbank/54.mp3");
        game.assetManager.unload("soundbank/60.mp3");
        game.assetManager.unload("soundbank/62.mp3");
        game.assetManager.unload("soundbank/63.mp3");
    }

    /** @see com.badlogic.gdx.InputProcessor#keyDown(int) */
    @Override
    public boolean keyDown(int keycode) {
        // Keys are not handled, so key events stay unconsumed and pass on.
        return false;
    }

    /** @see com.badlogic.gdx.InputProcessor#keyUp(int) */
    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    /** @see com.badlogic.gdx.InputProcessor#keyTyped(char) */
    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /** @see com.badlogic.gdx.InputProcessor#touchDown(int, int, int, int) */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Only the pointer that just went down is read, so a finger already held down is not tested
        // again. The isTouched check in stringTouched keeps one note from scoring twice.
        Vector3 touchPos = new Vector3();
        // Reads the position of the pointer that triggered this event and converts it from screen
        // pixels, where y grows downward, into the 800 by 480 world, where y grows upward.
        touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
        viewport.unproject(touchPos);
        // Touches count only between x 589 and 750 and only while Running. The y band picks the
        // string, from 0–90 for string 6 up to 374–450 for string 1. For example, a touch at world
        // (650, 200) falls in the 160–230 band and tests string 4, whose notes start at y 189.
        if((touchPos.x > (589) && touchPos.x < (750)) && gameState == State.Running) {
            if(touchPos.y >= 0 && touchPos.y < 90) {
                stringTouched(6);
            }
            else if(touchPos.y >= 90 && touchPos.y < 160) {
                stringTouched(5);
            }
            else if(touchPos.y >= 160 && touchPos.y < 230) {
                stringTouched(4);
            }
            else if(touchPos.y >= 230 && touchPos.y < 303) {
                stringTouched(3);
            }
            else if(touchPos.y >= 303 && touchPos.y < 374) {
                stringTouched(2);
            }
            else if(touchPos.y >= 374 && touchPos.y < 450) {
                stringTouched(1);
            }
        }
        // Always reports the touch as handled, whether or not it hit a note.
        return true;
    }


    /** @see com.badlogic.gdx.InputProcessor#touchUp(int, int, int, int) */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // Releases are ignored because a hit is decided entirely on touch down.
        return false;
    }

    /** @see com.badlogic.gdx.InputProcessor#touchDragged(int, int, int) */
    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    /** @see com.badlogic.gdx.InputProcessor#mouseMoved(int, int) */
    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    /** @see com.badlogic.gdx.InputProcessor#scrolled(float, float) */
    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
