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
 * This screen plays one fixed track at 146 bpm. Song time comes from a scheduler thread and note
 * motion from the render frame delta, both derived from bpm, so changing bpm changes tick rate and
 * scroll speed together.
 */
public class StairwayToHeavenScreen implements Screen, InputProcessor {
    // Score
    public int score;
    // Song
    private Texture[] noteTexture = new Texture[26], noteHitTexture = new Texture[26];
    // Note length
    private float signature = 1f / 16f;
    // Beats per minute
    private int bpm = 146;
    // Time counter
    private float signatureCount = 0;
    // Metronome counter
    private int metronomeBeat = 0;
    // Has metronome
    private boolean hasMetronome = true;
    // Number of star gained
    public int starGained = 0;
    // Number of note hit
    private int noteHit = 0;
    // Number of note missed
    private int noteMissed = 0;
    // Number of notes counter
    private int noteCounter = 0;
    // Game state
    volatile State gameState = State.Running;
    // Parent class
    final PlayGuitar game;
    // Ads
    private AdController adController;
    // Current level state
    public int levelStated;
    // Camera
    OrthographicCamera camera;
    // Current time
    private Long currentTime;
    // Viewport
    private Viewport viewport;
    // Paused Stage
    private Stage pauseStage;
    // Textures - background
    private Texture backgroundTexture;
    // Textures - pause menu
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
    // Textures - game over menu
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
    // Metronome tick Sound
    private Sound tickSound;
    // Pause Image Button
    private ImageButton pauseImageButton;
    // Pause background image
    private Image pauseBackgroundImage;
    // Play Image Button
    private ImageButton playImageButton;
    // Restart Pause Button
    private ImageButton restartPauseImageButton;
    // Back Pause Button
    private ImageButton backPauseImageButton;
    // Metronome on Button
    private ImageButton metronomeOnImageButton;
    // Metronome off Button
    private ImageButton metronomeOffImageButton;
    // Game over background image
    private Image gameOverBackgroundImage;
    // Game over restart Button
    private ImageButton restartOverImageButton;
    // Game over back Button
    private ImageButton backOverImageButton;
    // Six star Image
    private Image sixStarImage;
    // Five star Image
    private Image fiveStarImage;
    // Four star Image
    private Image fourStarImage;
    // Three star Image
    private Image threeStarImage;
    // Two star Image
    private Image twoStarImage;
    // One star Image
    private Image oneStarImage;
    // Zero star Image
    private Image zeroStarImage;
    // Array of notes
    private Array<Note> noteArray;
    // Array of notes ready to render
    private Array<Note> noteReadyToRender;
    // Scheduler
    ScheduledExecutorService executorService;

    // Constructor
    public StairwayToHeavenScreen(final PlayGuitar gam, final AdController adController, int levelState) throws InterruptedException {
        // Assets are fetched with get, so every path used here must already be loaded in
        // game.assetManager before this screen is built, or get throws.
        this.game = gam;
        this.adController = adController;
        levelStated = levelState;
        // Create the orthographic camera
        camera = new OrthographicCamera();
        // All positions in this class are in this 800 by 480 world. The FitViewport scales it to
        // the screen, and touches are unprojected through the same viewport.
        camera.setToOrtho(false, 800, 480);
        // General preferences
        final Preferences generalPreferences = Gdx.app.getPreferences("general");
        // The metronome choice is kept in the "general" preferences and defaults to on. The
        // metronome buttons write it back and flush at once.
        hasMetronome = generalPreferences.getBoolean("hasMetronome", true);
        // Current time
        currentTime = System.currentTimeMillis();
        // Viewport that allows to work correctly with real world sizes
        viewport = new FitViewport(800, 480, camera);
        // Paused menu Stage
        pauseStage = new Stage(viewport);
        // Input
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        // The stage comes first so its buttons take touches before this screen does. Touches the
        // stage leaves alone reach touchDown, which is what plays notes.
        inputMultiplexer.addProcessor(pauseStage);
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Skin
        Skin skin = new Skin();
        // Textures - background
        backgroundTexture = game.assetManager.get("Game/background.png");
        // Textures - pause menu
        pauseUpTexture = game.assetManager.get("Game/pause-up.png");
        // The pause button's pressed image is the same play-down asset the play button uses.
        pauseDownTexture = game.assetManager.get("Game/play-down.png");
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
        // Textures - Game over menu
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
        // Sound
        tickSound = game.assetManager.get("tick.wav");
        // Add to the skin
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
        // Style pause image button
        ImageButton.ImageButtonStyle pauseButtonStyle = new ImageButton.ImageButtonStyle();
        pauseButtonStyle.up = skin.newDrawable("pauseUp");
        pauseButtonStyle.down = skin.newDrawable("pauseDown");
        pauseButtonStyle.checked = skin.newDrawable("pauseUp");
        pauseButtonStyle.over = skin.newDrawable("pauseDown");
        skin.add("pauseButton", pauseButtonStyle);
        // Style play image button
        ImageButton.ImageButtonStyle playButtonStyle = new ImageButton.ImageButtonStyle();
        playButtonStyle.up = skin.newDrawable("playUp");
        playButtonStyle.down = skin.newDrawable("playDown");
        playButtonStyle.checked = skin.newDrawable("playUp");
        playButtonStyle.over = skin.newDrawable("playDown");
        skin.add("playButton", playButtonStyle);
        // Style restart  pause image button
        ImageButton.ImageButtonStyle restartPauseButtonStyle = new ImageButton.ImageButtonStyle();
        restartPauseButtonStyle.up = skin.newDrawable("restartUpPause");
        restartPauseButtonStyle.down = skin.newDrawable("restartDownPause");
        restartPauseButtonStyle.checked = skin.newDrawable("restartUpPause");
        restartPauseButtonStyle.over = skin.newDrawable("restartDownPause");
        skin.add("restartPauseButton", restartPauseButtonStyle);
        // Style back Button
        ImageButton.ImageButtonStyle backPauseButtonStyle = new ImageButton.ImageButtonStyle();
        backPauseButtonStyle.up = skin.newDrawable("backUpPause");
        backPauseButtonStyle.down = skin.newDrawable("backDownPause");
        backPauseButtonStyle.checked = skin.newDrawable("backUpPause");
        backPauseButtonStyle.over = skin.newDrawable("backDownPause");
        skin.add("backPauseButton", backPauseButtonStyle);
        // Style metronome on button
        ImageButton.ImageButtonStyle metronomeOnButtonStyle = new ImageButton.ImageButtonStyle();
        metronomeOnButtonStyle.up = skin.newDrawable("metronomeOn");
        metronomeOnButtonStyle.down = skin.newDrawable("metronomeOn");
        metronomeOnButtonStyle.checked = skin.newDrawable("metronomeOn");
        metronomeOnButtonStyle.over = skin.newDrawable("metronomeOn");
        skin.add("metronomeOnButton", metronomeOnButtonStyle);
        // Style metronome off button
        ImageButton.ImageButtonStyle metronomeOffButtonStyle = new ImageButton.ImageButtonStyle();
        metronomeOffButtonStyle.up = skin.newDrawable("metronomeOff");
        metronomeOffButtonStyle.down = skin.newDrawable("metronomeOff");
        metronomeOffButtonStyle.checked = skin.newDrawable("metronomeOff");
        metronomeOffButtonStyle.over = skin.newDrawable("metronomeOff");
        skin.add("metronomeOffButton", metronomeOffButtonStyle);
        // Style restart over Button
        ImageButton.ImageButtonStyle restartOverButtonStyle = new ImageButton.ImageButtonStyle();
        restartOverButtonStyle.up = skin.newDrawable("restartUpOver");
        restartOverButtonStyle.down = skin.newDrawable("restartDownOver");
        restartOverButtonStyle.checked = skin.newDrawable("restartUpOver");
        restartOverButtonStyle.over = skin.newDrawable("restartDownOver");
        skin.add("restartOverButton", restartOverButtonStyle);
        // Style back over Button
        ImageButton.ImageButtonStyle backOverButtonStyle = new ImageButton.ImageButtonStyle();
        backOverButtonStyle.up = skin.newDrawable("backUpOver");
        backOverButtonStyle.down = skin.newDrawable("backDownOver");
        backOverButtonStyle.checked = skin.newDrawable("backUpOver");
        backOverButtonStyle.over = skin.newDrawable("backDownOver");
        skin.add("backOverButton", backOverButtonStyle);
        // Pause image button
        pauseImageButton = new ImageButton(skin, "pauseButton");
        pauseImageButton.setPosition(19, 410);
        // Background image
        pauseBackgroundImage = new Image(skin, "pauseBackground");
        pauseBackgroundImage.setPosition(0, 0);
        // Play image button
        playImageButton = new ImageButton(skin, "playButton");
        playImageButton.setPosition(23, 415);
        // Restart pause Button
        restartPauseImageButton = new ImageButton(skin, "restartPauseButton");
        restartPauseImageButton.setPosition(21, 347);
        // Back Button
        backPauseImageButton = new ImageButton(skin, "backPauseButton");
        backPauseImageButton.setPosition(20, 282);
        // Metronome on Button
        metronomeOnImageButton = new ImageButton(skin, "metronomeOnButton");
        // The on and off metronome buttons share one spot. makeStage adds only the one matching
        // hasMetronome, and clicking it flips the flag and rebuilds the stage so the other one
        // appears.
        metronomeOnImageButton.setPosition(8, 18);
        // Metronome off Button
        metronomeOffImageButton = new ImageButton(skin, "metronomeOffButton");
        metronomeOffImageButton.setPosition(8, 18);
        // Game over background image
        gameOverBackgroundImage = new Image(skin, "gameOverBackground");
        gameOverBackgroundImage.setPosition(0, 0);
        // Game over restart Button
        restartOverImageButton = new ImageButton(skin, "restartOverButton");
        restartOverImageButton.setPosition(75, 82);
        // Game over back Button
        backOverImageButton = new ImageButton(skin, "backOverButton");
        backOverImageButton.setPosition(275, 82);
        // Six star image
        sixStarImage = new Image(skin, "sixStar");
        // All star images share one spot, and makeStage adds only the one for starGained.
        sixStarImage.setPosition(61, 201);
        // Five star image
        fiveStarImage = new Image(skin, "fiveStar");
        fiveStarImage.setPosition(61, 201);
        // Four star image
        fourStarImage = new Image(skin, "fourStar");
        fourStarImage.setPosition(61, 201);
        // Three star image
        threeStarImage = new Image(skin, "threeStar");
        threeStarImage.setPosition(61, 201);
        // Two star image
        twoStarImage = new Image(skin, "twoStar");
        twoStarImage.setPosition(61, 201);
        // One star image
        oneStarImage = new Image(skin, "oneStar");
        oneStarImage.setPosition(61, 201);
        // Zero star image
        zeroStarImage = new Image(skin, "zeroStar");
        zeroStarImage.setPosition(61, 201);
        // Pause Button click listener
        pauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The clock thread reads gameState, so setting it here stops song time from the
                // next tick. makeStage then swaps the pause button for the pause menu.
                gameState = State.Paused;
                makeStage();
            }
        });
        // Play Button click listener
        playImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                gameState = State.Running;
                makeStage();
            }
        });
        // Restart pause Button click listener
        restartPauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                try {
                    // Restart goes through LoadingScreen for level 9 with the same stored star
                    // count, then releases this screen's assets.
                    game.setScreen(new LoadingScreen(game, adController, levelStated, 9));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });
        // Back Button click listener
        backPauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Screen management
                game.setScreen(new LevelMenuScreen(game, adController));
                dispose();
            }
        });
        // Set has metronome to false
        metronomeOnImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Sets has metronome to false
                hasMetronome = false;
                // Save to preferences
                generalPreferences.putBoolean("hasMetronome", false);
                generalPreferences.flush();
                // Recreate stage
                makeStage();
            }
        });
        // Set has metronome to true
        metronomeOffImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Sets has metronome to true
                hasMetronome = true;
                // Save to preferences
                generalPreferences.putBoolean("hasMetronome", true);
                generalPreferences.flush();
                // Recreate stage
                makeStage();
            }
        });
        // Restart over Button click listener
        restartOverImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                try {
                    game.setScreen(new LoadingScreen(game, adController, levelStated, 9));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });
        // Back over Button click listener
        backOverImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Ads
                if (adController.isWifiConnected()) {
                    // The interstitial is shown only on Wi-Fi. Either way the screen changes to
                    // the level menu right after this call, and the close callback only logs.
                    adController.showInterstitialAd(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("Interstitial app closed");
                        }
                    });
                } else {
                    System.out.println("Interstitial ad not (yet) loaded");
                }
                // Screen management
                game.setScreen(new LevelMenuScreen(game, adController));
                dispose();
            }
        });
        // Create the stage
        makeStage();
        // Note array
        this.noteArray = new Array<Note>();
        // Note ready to render array
        this.noteReadyToRender = new Array<Note>();
        // Load track
        try {
            // If reading fails the error is only printed, and the screen runs with whatever notes
            // were added before the failure.
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Create a new schedule task
        executorService = Executors.newSingleThreadScheduledExecutor();
        // Set the runnable
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // This runs on the scheduler thread, not the render thread. Ticks keep firing
                // while paused or after game over, but only the Running state advances the song
                // clock and the metronome, so pausing freezes song time. The period is (60 * 1000)
                // / bpm / 2 in integer division: 60000 / 146 = 410, halved to 205 ms. Each tick
                // adds 1/16 to signatureCount, so one unit of start time takes 16 ticks, about
                // 3.28 s.
                if (gameState == State.Running) {
                    // Update the signature
                    signatureCount += signature;
                    // Iterate through the notes
                    for (Note note: noteArray) {
                        // A note is queued when the clock is within 0.01 of its start time. The
                        // clock steps by 0.0625, far more than twice 0.01, so a note matches on at
                        // most one tick and is added once. A start time not within 0.01 of a
                        // multiple of 1/16 is never queued. The first tick already reads 0.0625,
                        // so a start time of 0 is never reached.
                        if (Math.abs(note.getStartTime() - signatureCount) < 0.01) {
                            Gdx.app.postRunnable(() -> noteReadyToRender.add(note));
                        }
                    }
                    // Metronome
                    if (hasMetronome && (metronomeBeat % 2 == 0)) {
                        // The tick sounds on even beats only, so there is one click every 410 ms.
                        // That is one beat at 146 bpm, rounded down by the integer division (60000
                        // / 146 is about 410.96).
                        tickSound.play(0.1f);
                    }
                    // Metronome beat increase
                    metronomeBeat += 1;
                }
            }
        }, 0, (60 * 1000) / bpm / 2, TimeUnit.MILLISECONDS);
    }


    // Screen started render
    @Override
    public void render(float delta) {
        // Clearing the screen
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Tell the camera to update its matrices.
        camera.update();
        // Tell the spriteBatch to render in the coordinate system specified by the camera
        game.batch.setProjectionMatrix(camera.combined);
        // Begin a new batch
        game.batch.begin();
        // Draw textures and fonts
        game.batch.draw(backgroundTexture, 0, 0);

        // Draw ready to render notes
        for (Note note: noteReadyToRender) {
            note.updateShape();
            note.draw(game.batch);
        }

        // The stage draws with its own batch, so the shared batch must be ended before the stage
        // is drawn.
        game.batch.end();
        // Notes are moved and counted only while Running. While paused or after game over they are
        // still drawn above but stay where they are. The stage act delta is capped at 1/30 s so a
        // long frame does not jump button actions forward.
        if (gameState == State.Running) {
            // Act the pause stage
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            // Draw pause stage
            pauseStage.draw();
            // Position and notes
            Iterator<Note> iter = noteReadyToRender.iterator();
            while(iter.hasNext()) {
                // Iterate through notes in play mode
                try {
                    Note note = iter.next();
                    float newXPosition = note.getX(), newYPosition = note.getY();
                    // Change position
                    // Each specific note
                    switch (note.stringNumber) {
                        case 1:
                            // Every note moves right at bpm * 2 = 292 units per second, whatever
                            // its string. It reaches the hit window (x 599 to 715) after about
                            // 2.05 to 2.45 s and passes x 800 after about 2.74 s. At 60 fps one
                            // frame moves it about 4.9 units.
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            // The y drift is the x step times a per-string slope over 800. Across
                            // the full 800 units a string 1 note rises 7 units and string 2 rises
                            // 4, while strings 3 to 6 fall 4, 14, 17 and 18. Moving the start
                            // heights in loadTrack or the touch bands in touchDown needs these
                            // slopes kept in step.
                            newYPosition += (bpm * 2 * Gdx.graphics.getDeltaTime() * 7f) / 800f;
                            break;
                        case 2:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition += (bpm * 2 * Gdx.graphics.getDeltaTime() * 4f) / 800f;
                            break;
                        case 3:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition -= (bpm * 2 * Gdx.graphics.getDeltaTime() * 4f) / 800f;
                            break;
                        case 4:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition -= (bpm * 2 * Gdx.graphics.getDeltaTime() * 14f) / 800f;
                            break;
                        case 5:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition -= (bpm * 2 * Gdx.graphics.getDeltaTime() * 17f) / 800f;
                            break;
                        case 6:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition -= (bpm * 2 * Gdx.graphics.getDeltaTime() * 18f) / 800f;
                            break;
                        // String numbers outside 1 to 6 move straight right with no drift.
                        default:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                    }
                    note.setPosition(newXPosition, newYPosition);
                    // If the note is out of screen play screening
                    if (note.getX() > 800) {
                        // A note is counted once, when it passes x 800, whether it was hit or not.
                        // Game over comes when the count equals the number of loaded notes, so it
                        // follows the last note leaving the screen, not the last note being
                        // played.
                        iter.remove();
                        // If note hit increase note hit
                        if (note.isTouched) {
                            noteHit += 1;
                        }
                        // Increase by one the note counter
                        noteCounter += 1;
                        // If the condition is verified, change game state to game over and make stage
                        if (noteCounter == noteArray.size) {
                            // This runs once, because the state leaves Running here and this
                            // branch is only reached while Running. The score must be computed
                            // before saveState and makeStage, which both read starGained.
                            gameState = State.GameOver;
                            // Calculate the score
                            calculateScore();
                            // Save the state
                            saveState();
                            // Make stage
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

    /**
     * noteMissed is never negative, since noteHit only grows for notes that are also counted in
     * noteCounter. For example, 20 notes with 17 hit leaves 3 missed, which gives five stars, and
     * 14 or more missed gives zero. The result is always 0 to 6, the range makeStage draws.
     */
    private void calculateScore(){
        // Calculate note missed
        noteMissed = noteCounter - noteHit;
        // Based on note missed calculate star
        if (noteMissed >= 0 && noteMissed <= 1) {
            // Six star gained
            starGained = 6;
        } else if (noteMissed >= 2 && noteMissed <= 3) {
            // Five star gained
            starGained = 5;
        } else if (noteMissed >= 4 && noteMissed <= 5) {
            // Four star gained
            starGained = 4;
        } else if (noteMissed >= 6 && noteMissed <= 7) {
            // Three star gained
            starGained = 3;
        } else if (noteMissed >= 8 && noteMissed <= 10) {
            // Two star gained
            starGained = 2;
        } else if (noteMissed >= 11 && noteMissed <= 13) {
            // One star gained
            starGained = 1;
        } else {
            // Zero star gained
            starGained = 0;
        }
    }

    // Render pause menu
    private void makeStage() {
        // Clear pause stage
        pauseStage.clear();
        // Condition to show different stage
        if (gameState == State.Running) {
            // Add actor to pause stage
            pauseStage.addActor(pauseImageButton);
        } else if (gameState == State.Paused) {
            // Add actor to stage
            pauseStage.addActor(pauseBackgroundImage);
            // Add actor to stage
            pauseStage.addActor(playImageButton);
            // Add actor to stage
            pauseStage.addActor(restartPauseImageButton);
            // Add actor to stage
            pauseStage.addActor(backPauseImageButton);
            // Draw metronome
            if (hasMetronome) {
                // Only the button matching the current setting is shown. makeStage clears the
                // stage before refilling it, so it must run after every state or metronome change
                // or the old actors stay.
                pauseStage.addActor(metronomeOnImageButton);
            } else {
                pauseStage.addActor(metronomeOffImageButton);
            }
        } else if (gameState == State.GameOver) {
            // Add gameOver actors to stage
            pauseStage.addActor(gameOverBackgroundImage);
            // Add actor to stage
            pauseStage.addActor(restartOverImageButton);
            // Add actor to stage
            pauseStage.addActor(backOverImageButton);
            // Draw star based on player performance
            switch (starGained) {
                // After calculateScore, starGained is always 0 to 6, so every value has a case.
                case 0:
                    // Add actor to stage
                    pauseStage.addActor(zeroStarImage);
                    break;
                case 1:
                    // Add actor to stage
                    pauseStage.addActor(oneStarImage);
                    break;
                case 2:
                    // Add actor to stage
                    pauseStage.addActor(twoStarImage);
                    break;
                case 3:
                    // Add actor to stage
                    pauseStage.addActor(threeStarImage);
                    break;
                case 4:
                    // Add actor to stage
                    pauseStage.addActor(fourStarImage);
                    break;
                case 5:
                    // Add actor to stage
                    pauseStage.addActor(fiveStarImage);
                    break;
                case 6:
                    // Add actor to stage
                    pauseStage.addActor(sixStarImage);
                    break;
            }
        }
    }

    // Save state - stores the stars gained if better than before
    private void saveState() {
        // levelStated is the best star count so far, so only a better result is
        // written. The key is always "level9", matching the level number this screen passes to
        // LoadingScreen on restart.
        if (starGained > levelStated) {
            Preferences preferences = Gdx.app.getPreferences("Levels");
            preferences.putInteger("level9", starGained);
            preferences.flush();
            levelStated = starGained;
        }
    }

    // Load the track
    private void loadTrack() throws IOException {
        // The four files are matched by line index, so line i of each describes note i.
        // fretnumber, starttime and stringnumber must have at least as many lines as notesound.
        // Fret numbers index the 26 note textures and must be 0 to 25.
        MusicFileReader musicFileReader = new MusicFileReader();
        // Reading the notes
        String[] noteSound = musicFileReader.readStringLines("StairwayToHeaven/iofiles/notesound.txt");
        // Fret number
        Integer[] fretNumber = musicFileReader.readIntegerLines("StairwayToHeaven/iofiles/fretnumber.txt");
        // Start time
        Float[] startTime = musicFileReader.readFloatLines("StairwayToHeaven/iofiles/starttime.txt");
        // String number
        Integer[] stringNumber = musicFileReader.readIntegerLines("StairwayToHeaven/iofiles/stringnumber.txt");
        // Iterate through the notes
        for (int i = 0; i < noteSound.length; i++) {
            // Takes one fret from the fret array
            Note note = new Note(noteTexture[fretNumber[i]], 28.5f, 0, 0);
            // Play note sound
            Sound sound = game.assetManager.get("soundbank/" + noteSound[i]);
            // Set Note sound
            note.setID(i);
            // The sound must already be loaded under "soundbank/" plus the name from
            // notesound.txt. dispose unloads a fixed list of soundbank files, and that list has to
            // cover every name the track uses.
            note.setNoteSound(sound);
            // Set fret number
            note.setFretNumber(fretNumber[i]);
            // Start time
            note.setStartTime(startTime[i]);
            // String number
            note.setStringNumber(stringNumber[i]);
            // String number based position
            switch (stringNumber[i]) {
                // The start height of each string sits inside its touch band in touchDown, for
                // example string 1 at 381 within 374 to 450 and string 6 at 52 within 0 to 90.
                // Other string numbers get no position here.
                case 1:
                    // First string position
                    note.setX(0);
                    note.setY(381);
                    break;
                case 2:
                    // Second string position
                    note.setX(0);
                    note.setY(316);
                    break;
                case 3:
                    // Third string position
                    note.setX(0);
                    note.setY(250);
                    break;
                case 4:
                    // Fourth string position
                    note.setX(0);
                    note.setY(189);
                    break;
                case 5:
                    // Fifth string position
                    note.setX(0);
                    note.setY(123);
                    break;
                case 6:
                    // Sixth string position
                    note.setX(0);
                    note.setY(52);
                    break;
            }
            // Add to note array
            noteArray.add(note);
        }
    }

    // String touched by user
    private boolean stringTouched(int stringTouched) {
        // Check the ready to render notes to see if one is near the specific string
        for (Note note: noteReadyToRender) {
            // Only the first untouched note on that string inside x 599 to 715 is taken, so one
            // touch scores at most one note. This window is narrower than the touch area in
            // touchDown (x 589 to 750). isTouched keeps a note from scoring twice, and it is what
            // later counts the note as hit.
            if (note.getX() > 599 && note.getX() < 715 && note.getStringNumber() == stringTouched && note.isTouched == false) {
                note.noteSound.play();
                note.setTexture(noteHitTexture[note.fretNumber]);
                note.isTouched = true;
                score += 1;
                return true;
            }
        }
        // No notes touched
        return false;
    }

    // Disposing
    @Override
    public void dispose() {
        executorService.shutdown();
        pauseStage.dispose();
        // Unloading the textures
        game.assetManager.unload("Game/background.png");
        // This releases the assets this screen fetched by path, so it must name every path used by
        // the constructor and loadTrack. It is called from the button listeners right after
        // setScreen.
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
        // Unloading the sounds
        game.assetManager.unload("tick.wav");
        game.assetManager.unload("soundbank/10.mp3");
        game.assetManager.unload("soundbank/11.mp3");
        game.assetManager.unload("soundbank/12.mp3");
        game.assetManager.unload("soundbank/13.mp3");
        game.assetManager.unload("soundbank/15.mp3");
        game.assetManager.unload("soundbank/17.mp3");
        game.assetManager.unload("soundbank/18.mp3");
        game.assetManager.unload("soundbank/20.mp3");
        game.assetManager.unload("soundbank/21.mp3");
        game.assetManager.unload("soundbank/23.mp3");
        game.assetManager.unload("soundbank/25.mp3");
        game.assetManager.unload("soundbank/30.mp3");
        game.assetManager.unload("soundbank/32.mp3");
        game.assetManager.unload("soundbank/33.mp3");
        game.assetManager.unload("soundbank/35.mp3");
        game.assetManager.unload("soundbank/40.mp3");
        game.assetManager.unload("soundbank/42.mp3");
        game.assetManager.unload("soundbank/43.mp3");
        game.assetManager.unload("soundbank/44.mp3");
        game.assetManager.unload("soundbank/45.mp3");
        game.assetManager.unload("soundbank/46.mp3");
        game.assetManager.unload("soundbank/47.mp3");
        game.assetManager.unload("soundbank/50.mp3");
        game.assetManager.unload("soundbank/52.mp3");
        game.assetManager.unload("soundbank/53.mp3");
        game.assetManager.unload("soundbank/57.mp3");
        game.assetManager.unload("soundbank/58.mp3");
        game.assetManager.unload("soundbank/63.mp3");
    }

    @Override
    public void show() {

    }

    @Override
    public void resize(int width, int height) {

    }

    /**
     * The system pause only moves Running to Paused, so a finished game stays on the game-over
     * menu. resume leaves the game paused, and the player continues with the play button.
     */
    @Override
    public void pause() {
        // Condition
        if (gameState == State.Running) {
            // Change game state to paused
            gameState = State.Paused;
            // Draw stage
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

    /**
     * This reads the position of the new touch only. Fingers already on a string are not tried
     * again when another finger lands. It always returns true.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Multi touch
        // Find where the player touch the screen
        Vector3 touchPos = new Vector3();
        touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
        // Unproject where the user clicks to the given coordinate system
        viewport.unproject(touchPos);
        // Touch down boundaries
        if (touchPos.x > 589 && touchPos.x < 750) {
            // The bands run from the bottom: string 6 at y 0 to 90, then strings 5, 4, 3 and
            // 2, and string 1 at 374 to 450. A touch at y 450 or above hits nothing.
            if (gameState == State.Running) {
                // Va in based al punto toccato
                if (touchPos.y >= 0 && touchPos.y < 90) {
                    // E1
                    stringTouched(6);
                } else if (touchPos.y >= 90 && touchPos.y < 160) {
                    // A
                    stringTouched(5);
                } else if (touchPos.y >= 160 && touchPos.y < 230) {
                    // D2
                    stringTouched(4);
                } else if (touchPos.y >= 230 && touchPos.y < 303) {
                    // G3
                    stringTouched(3);
                } else if (touchPos.y >= 303 && touchPos.y < 374) {
                    // B
                    stringTouched(2);
                } else if (touchPos.y >= 374 && touchPos.y < 450) {
                    // E4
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

    // Enumerations - game state
    public enum State {
        /**
         * Running moves notes and advances the clock, while Paused and GameOver only act and draw
         * the stage.
         */
        Running,
        Paused,
        GameOver
    }
}
