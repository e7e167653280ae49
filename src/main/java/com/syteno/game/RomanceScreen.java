/*
 * Runs one playable level in which note sprites slide rightward along six string lanes and the
 * player taps a lane as a note passes the hit zone. The constructor fetches textures from the
 * shared asset manager, builds the pause and game-over widgets, and starts a scheduled executor
 * whose ticks advance a beat count, release notes whose start time matches it and play the
 * metronome. render moves released notes each frame while the state is Running; when the last note
 * leaves the screen it grades the misses into zero to six stars, stores a better result in
 * preferences and swaps in the game-over widgets. Input goes first to the widget stage, then to
 * touchDown, which maps the tap's height to a string. gameState is shared by the render thread,
 * the widget listeners and the executor thread, and makeStage must run after each change to it so
 * the stage shows the matching widgets.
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
 * Serves both as the screen the game renders and as the input processor that sits behind the
 * widget stage.
 */
public class RomanceScreen implements Screen, InputProcessor {

    /**
     * Indexed by fret number from the track files, so frets must lie in 0 to 25. The hit array
     * holds the texture a note switches to once it is struck.
     */
    private Texture[] noteTexture = new Texture[26];
    private Texture[] noteHitTexture = new Texture[26];
    /**
     * Beat-count step added on each executor tick, 1/12 of a unit. Twelve ticks advance
     * signatureCount by one, so a start time of 2.0 in the track file is released after about 24
     * ticks.
     */
    private float signature = 50f/600f;
    /**
     * Drives both the tick period (60000 / 160 / 2 = 187 ms with integer division) and the note
     * speed in render (160 * 2 = 320 world units per second).
     */
    private int bpm = 160;
    /**
     * Running total of signature. It is advanced only on the executor thread and only while the
     * state is Running, so pausing also freezes note release.
     */
    private float signatureCount = 0;
    /**
     * Counts every tick, including ticks with the metronome off, so the click stays on even counts
     * only: one click per 374 ms.
     */
    private int metronomeBeat = 0;
    private boolean hasMetronome = true;
    /**
     * Raised once per successful tap in stringTouched. The star grade uses noteHit and noteCounter
     * instead.
     */
    public int score;
    /**
     * Set by calculateScore to a value from 0 to 6 and read by makeStage to pick the star image.
     */
    public int starGained = 0;
    /**
     * noteHit counts touched notes as they leave the screen, noteCounter counts all notes that
     * have left, and noteMissed is the difference between them.
     */
    private int noteHit = 0;
    private int noteMissed = 0;
    private int noteCounter = 0;
    /**
     * Best star count for this level before the run. saveState compares against it and raises it
     * when beaten, and it is handed to the next screen on restart.
     */
    public int levelStated;


    // available states of the game
    public enum State {
        Running, Paused, GameOver
    }

    /**
     * Volatile because the executor thread reads it while the listeners and render write it on the
     * render thread.
     */
    volatile State gameState = State.Running;
    final PlayGuitar game;
    private AdController adController;

    OrthographicCamera camera;
    private Long currentTime;
    private Viewport viewport;
    private Stage pauseStage;
    private Texture backgroundTexture;
    private Texture pauseUpTexture;
    private Texture pauseDownTexture;

    // Menu texture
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

    // Define ImageButton and Image for each skin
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
     * noteArray holds every note of the track in file order. noteReadyToRender holds released
     * notes in release order and drops each one once it passes x 800; only the render thread
     * changes it.
     */
    private Array<Note> noteArray;
    private Array<Note> noteReadyToRender;

    // A scheduled executor service
    ScheduledExecutorService executorService;

    /**
     * Fetches all assets with get, so they must already be loaded into the shared asset manager
     * before this screen is built. The order matters: the widgets exist before makeStage runs, and
     * the notes are loaded before the executor starts reading noteArray.
     */
    public RomanceScreen(final PlayGuitar gam, AdController adController, int levelState) throws InterruptedException {

        this.game = gam;
        this.adController = adController;
        this.levelStated = levelState;
        this.camera = new OrthographicCamera();
        // Sets an 800 by 480 world; every position, lane and hit zone in this class is in these
        // units.
        camera.setToOrtho(false, 800, 480);

        // Metronome preference
        Preferences generalPreferences = Gdx.app.getPreferences("general");
        // Read once here. The metronome buttons write it back so the choice carries into later
        // runs.
        hasMetronome = generalPreferences.getBoolean("hasMetronome", true);

        // Starting time of object
        currentTime = System.currentTimeMillis();

        // Use fitviewport for buttons
        viewport = new FitViewport(800f, 480f, camera);

        // The stage comes before this screen in the multiplexer, so a tap the stage handles, such
        // as one on a button, never reaches touchDown.
        pauseStage = new Stage(viewport);
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(pauseStage);
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // The skin only collects textures under names for building drawables and styles; it is a
        // local and is not kept after the constructor.
        Skin skin = new Skin();

        // getting the textures of the game from the asset manager
        backgroundTexture = game.assetManager.get("Game/background.png");
        pauseUpTexture = game.assetManager.get("Game/pause-up.png");
        pauseDownTexture = game.assetManager.get("Game/play-down.png");

        // Stores the loaded note textures into the note texture arrays
        for(int i=0; i<26; i++ ){
            // Builds the names from the index, so files note0.png to note25.png and notehit0.png
            // to notehit25.png must all be loaded.
            noteTexture[i] = game.assetManager.get("Game/note"+i+".png");
            noteHitTexture[i] = game.assetManager.get("Game/notehit"+i+".png");
        }

        // Allocating texture variables to textures in Assets folder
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

        // Adding loaded texture into the skin group so that we can get it when we need to draw them.
        skin.add("pauseUp", pauseUpTexture);
        skin.add("pauseDown", pauseDownTexture);
        skin.add("pauseBackground",pauseMenuHighlightTexture);
        skin.add("playUp", pauseMenuPlayUpButtonTexture);
        skin.add("playDown", pauseMenuPlayDownButtonTexture);
        skin.add("restartUpPause",pauseMenuRestartUpButtonTexture);
        skin.add("restartDownPause",pauseMenuRestartDownButtonTexture);
        skin.add("backUpPause",pauseMenuBackToMenuUpButtonTexture);
        skin.add("backDownPause",pauseMenuBackToMenuDownButtonTexture);
        skin.add("metronomeOn",pauseMenuMetronomeOnTexture);
        skin.add("metronomeOff",pauseMenuMetronomeOffTexture);

        skin.add("gameOverBackground", gameOverBackgroundTexture);
        skin.add("restartUpOver", gameOverRestartUpTexture);
        skin.add("restartDownOver", gameOverRestartDownTexture);
        skin.add("backUpOver",gameOverBackToMenuUpTexture);
        skin.add("backDownOver",gameOverBackToMenuDownTexture);
        skin.add("sixStar",gameOverSixStarsTexture);
        skin.add("fiveStar",gameOverFiveStarsTexture);
        skin.add("fourStar",gameOverFourStarTexture);
        skin.add("threeStar",gameOverThreeStarsTexture);
        skin.add("twoStar",gameOverTwoStarsTexture);
        skin.add("oneStar",gameOverOneStarTexture);
        skin.add("zeroStar",gameOverZeroStarTexture);

        // ImageButton Style - Accessing the loaded texture and drawing them on screen.
        ImageButton.ImageButtonStyle pauseButtonStyle = new ImageButton.ImageButtonStyle();
        // Each style reuses the up image for checked and the down image for over, so a button
        // shows its pressed look while the pointer is over it.
        pauseButtonStyle.up = skin.newDrawable("pauseUp");
        pauseButtonStyle.down = skin.newDrawable("pauseDown");
        pauseButtonStyle.checked = skin.newDrawable("pauseUp");
        pauseButtonStyle.over = skin.newDrawable("pauseDown");
        skin.add("pauseButton", pauseButtonStyle);

        // ImageButton Style
        ImageButton.ImageButtonStyle playButtonStyle = new ImageButton.ImageButtonStyle();
        playButtonStyle.up = skin.newDrawable("playUp");
        playButtonStyle.down = skin.newDrawable("playDown");
        playButtonStyle.checked = skin.newDrawable("playUp");
        playButtonStyle.over = skin.newDrawable("playDown");
        skin.add("playButton", playButtonStyle);

        // ImageButton Style
        ImageButton.ImageButtonStyle restartPauseButtonStyle = new ImageButton.ImageButtonStyle();
        restartPauseButtonStyle.up = skin.newDrawable("restartUpPause");
        restartPauseButtonStyle.down = skin.newDrawable("restartDownPause");
        restartPauseButtonStyle.checked = skin.newDrawable("restartUpPause");
        restartPauseButtonStyle.over = skin.newDrawable("restartDownPause");
        skin.add("restartPauseButton", restartPauseButtonStyle);

        // ImageButton Style
        ImageButton.ImageButtonStyle backPauseButtonStyle = new ImageButton.ImageButtonStyle();
        backPauseButtonStyle.up = skin.newDrawable("backUpPause");
        backPauseButtonStyle.down = skin.newDrawable("backDownPause");
        backPauseButtonStyle.checked = skin.newDrawable("backUpPause");
        backPauseButtonStyle.over = skin.newDrawable("backDownPause");
        skin.add("backPauseButton", backPauseButtonStyle);

        // ImageButton Style
        ImageButton.ImageButtonStyle metronomeOnButtonStyle = new ImageButton.ImageButtonStyle();
        // Both metronome styles use one image for every state, so the button does not change when
        // pressed. Swapping between the two buttons in makeStage is what shows the toggle.
        metronomeOnButtonStyle.up = skin.newDrawable("metronomeOn");
        metronomeOnButtonStyle.down = skin.newDrawable("metronomeOn");
        metronomeOnButtonStyle.checked = skin.newDrawable("metronomeOn");
        metronomeOnButtonStyle.over = skin.newDrawable("metronomeOn");
        skin.add("metronomeOnButton", metronomeOnButtonStyle);

        // ImageButton Style
        ImageButton.ImageButtonStyle metronomeOffButtonStyle = new ImageButton.ImageButtonStyle();
        metronomeOffButtonStyle.up = skin.newDrawable("metronomeOff");
        metronomeOffButtonStyle.down = skin.newDrawable("metronomeOff");
        metronomeOffButtonStyle.checked = skin.newDrawable("metronomeOff");
        metronomeOffButtonStyle.over = skin.newDrawable("metronomeOff");
        skin.add("metronomeOffButton", metronomeOffButtonStyle);

        // ImageButton Style
        ImageButton.ImageButtonStyle restartOverButtonStyle = new ImageButton.ImageButtonStyle();
        restartOverButtonStyle.up = skin.newDrawable("restartUpOver");
        restartOverButtonStyle.down = skin.newDrawable("restartDownOver");
        restartOverButtonStyle.checked = skin.newDrawable("restartUpOver");
        restartOverButtonStyle.over = skin.newDrawable("restartDownOver");
        skin.add("restartOverButton", restartOverButtonStyle);
        // ImageButton Style
        ImageButton.ImageButtonStyle backOverButtonStyle = new ImageButton.ImageButtonStyle();
        backOverButtonStyle.up = skin.newDrawable("backUpOver");
        backOverButtonStyle.down = skin.newDrawable("backDownOver");
        backOverButtonStyle.checked = skin.newDrawable("backUpOver");
        backOverButtonStyle.over = skin.newDrawable("backDownOver");
        skin.add("backOverButton", backOverButtonStyle);

        // Game ImageButton & Image
        pauseImageButton = new ImageButton(skin, "pauseButton");
        pauseImageButton.setPosition(19,410);
        pauseBackgroundImage = new Image(skin, "pauseBackground");
        pauseBackgroundImage.setPosition(0,0);
        playImageButton = new ImageButton(skin, "playButton");
        playImageButton.setPosition(23,415);
        restartPauseImageButton = new ImageButton(skin, "restartPauseButton");
        restartPauseImageButton.setPosition(21,347);
        backPauseImageButton = new ImageButton(skin, "backPauseButton");
        backPauseImageButton.setPosition(20,282);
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
        zeroStarImage = new Image(skin, "zeroStar");
        zeroStarImage.setPosition(61,201);

        // Listener
        pauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor){
                // Switching to Paused stops the executor from advancing the beat count and stops
                // render from moving notes. makeStage then swaps the pause button for the pause
                // menu.
                gameState = State.Paused;
                makeStage();
            }
        });

        playImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor){
                // Resumes both the beat count and note motion from where they stopped, since
                // neither advanced while paused.
                gameState = State.Running;
                makeStage();
            }
        });

        restartPauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor){
                // The new screen is set before dispose runs. dispose shuts the executor down and
                // unloads this screen's assets.
                try {
                    game.setScreen(new LoadingScreen(game,adController,levelStated,11));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });

        backPauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor){
                game.setScreen(new LevelMenuScreen(game,adController));
                dispose();
            }
        });

        metronomeOnImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor){
                // Flips the flag, which the executor reads on its next tick, saves it to the
                // general preferences, and rebuilds the stage so the other metronome button shows.
                hasMetronome = false;
                generalPreferences.putBoolean("hasMetronome",false);
                generalPreferences.flush();
                makeStage();
            }
        });

        metronomeOffImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor){
                hasMetronome = true;
                generalPreferences.putBoolean("hasMetronome",true);
                generalPreferences.flush();
                makeStage();
            }
        });

        restartOverImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor){
                try {
                    game.setScreen(new LoadingScreen(game,adController,levelStated,11));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });

        backOverImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor){
                // Show interstitial ad when going back to the level menu
                if (adController.isWifiConnected()) {
                    adController.showInterstitialAd(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("Interstitial app closed");
                        }
                    });
                } else System.out.println("Interstitial ad not (yet) loaded");
                game.setScreen(new LevelMenuScreen(game,adController));
                dispose();
            }
        });

        // Builds the Running layout, which holds only the pause button.
        makeStage();

        // Allocate noteArrayList for holding all notes of the game
        noteArray = new Array<Note>();
        noteReadyToRender = new Array<Note>();
        // load the notes from the local track files
        try {
            // An IOException from the track files is printed, and the screen carries on with no
            // notes.
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A single background thread runs the ticks at a fixed rate starting at time zero, every
        // 187 ms as derived from bpm. Fixed rate times each run from the schedule start rather
        // than from the end of the previous run, so beat spacing stays steady.
        executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (gameState == State.Running) {
                    signatureCount += signature;
                    for (Note note : noteArray) {
                        // A note is released when its start time lies within 0.01 of the count.
                        // With steps of 1/12, a start time of 1.5 matches on tick 18, while 1.54
                        // never matches. The first tick already reaches 1/12, so start times must
                        // be positive multiples of 1/12 to within 0.01.
                        if (Math.abs(note.getStartTime() - signatureCount) < 0.01) {
                            // The add is posted to the render thread so that noteReadyToRender
                            // only changes on the thread where render and touchDown iterate over
                            // it.
                            Gdx.app.postRunnable(() -> noteReadyToRender.add(note));
                        }
                    }
                    if (hasMetronome) {
                        // Only even ticks click, which halves the tick rate to one click per 375
                        // ms beat at 160 bpm.
                        if(metronomeBeat%2 == 0)
                            tickSound.play(0.1f);
                    }
                    metronomeBeat++;
                }
            }

        }, 0, 60000 / bpm / 2, TimeUnit.MILLISECONDS);
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();

        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();
        game.batch.draw(backgroundTexture, 0, 0);

        // Notes are drawn in one batch before the stage, so the pause and game-over overlays
        // appear on top of them.
        for (Note note : noteReadyToRender) {
            note.updateShape();
            note.draw(game.batch);
        }

        game.batch.end();

        if (gameState == State.Running) {
            // ACT
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            // DRAW
            pauseStage.draw();
            // current update
            Iterator<Note> iter = noteReadyToRender.iterator();
            while (iter.hasNext()) {
                try {
                    Note note = iter.next();
                    // Movement uses this frame's delta time, so speed does not depend on frame
                    // rate: at 60 fps a note moves about 5.3 units per frame.
                    float newXPosition = note.getX();
                    float newYPosition = note.getY();
                    // Every note moves right at bpm * 2 units per second, so it needs 2.5 s to
                    // cross the 800-unit screen. Each string adds a vertical slope as a fraction
                    // of that travel: string 1 rises 7 units across the full width, string 2 rises
                    // 4, and strings 3 to 6 fall 4, 14, 17 and 18. Other string numbers move only
                    // sideways.
                    switch (note.stringNumber) {
                        case 1:
                            newXPosition = newXPosition + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = newYPosition + bpm * 2 * Gdx.graphics.getDeltaTime() * 7f / 800f;
                            break;
                        case 2:
                            newXPosition = newXPosition + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = newYPosition + bpm * 2 * Gdx.graphics.getDeltaTime() * 4f / 800f;
                            break;
                        case 3:
                            newXPosition = newXPosition + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = newYPosition - bpm * 2 * Gdx.graphics.getDeltaTime() * 4f / 800f;
                            break;
                        case 4:
                            newXPosition = newXPosition + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = newYPosition - bpm * 2 * Gdx.graphics.getDeltaTime() * 14f / 800f;
                            break;
                        case 5:
                            newXPosition = newXPosition + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = newYPosition - bpm * 2 * Gdx.graphics.getDeltaTime() * 17f / 800f;
                            break;
                        case 6:
                            newXPosition = newXPosition + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = newYPosition - bpm * 2 * Gdx.graphics.getDeltaTime() * 18f / 800f;
                            break;
                        default:
                            newXPosition = newXPosition + bpm * 2 * Gdx.graphics.getDeltaTime();
                            break;
                    }
                    note.setPosition(newXPosition,newYPosition);

                    // Passing x 800 is the only way a note is counted, so a run ends when the
                    // number of notes that left equals the track length. Grading, saving and
                    // rebuilding the stage come in that order because saveState reads starGained
                    // and makeStage picks the star image from it.
                    if (note.getX() > 800) {
                        // The iterator's remove drops the note from the list being walked without
                        // breaking the loop.
                        iter.remove();
                        if (note.isTouched == true) {
                            noteHit++;
                        }
                        noteCounter++;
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
        } else if(gameState == State.Paused) {
            // ACT
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            // DRAW
            pauseStage.draw();
        } else if(gameState == State.GameOver) {
            // ACT
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            // DRAW
            pauseStage.draw();
        }
    }

    /**
     * Grades by missed notes, noteCounter minus noteHit: 0–1 gives 6 stars, 2–3 five, 4–5 four,
     * 6–7 three, 8–10 two, 11–13 one, and 14 or more none. For example, 30 notes with 21 hit leave
     * 9 missed, which gives 2 stars.
     */
    private void calculateScore(){

        noteMissed = noteCounter - noteHit;
        if(noteMissed >=0 && noteMissed <= 1){
            starGained = 6;
        }else if(noteMissed >=2 && noteMissed <= 3){
            starGained = 5;
        }else if(noteMissed >=4 && noteMissed <= 5){
            starGained = 4;
        }else if(noteMissed >=6 && noteMissed <= 7){
            starGained = 3;
        }else if(noteMissed >=8 && noteMissed <= 10){
            starGained = 2;
        }else if(noteMissed >=11 && noteMissed <= 13){
            starGained = 1;
        }else{
            starGained = 0;
        }
    }

    /**
     * Rebuilds the stage from scratch for the current state, so it must be called after every
     * change to gameState or hasMetronome. The clear removes the previous state's widgets first,
     * and actors are added in draw order with the backgrounds first.
     */
    private void makeStage() {
        // clear stage first
        pauseStage.clear();

        if (gameState == RomanceScreen.State.Running) {
            pauseStage.addActor(pauseImageButton);
        } else if (gameState == RomanceScreen.State.Paused) {
            pauseStage.addActor(pauseBackgroundImage);
            pauseStage.addActor(playImageButton);
            pauseStage.addActor(restartPauseImageButton);
            pauseStage.addActor(backPauseImageButton);
            if (hasMetronome) {
                pauseStage.addActor(metronomeOnImageButton);
            } else {
                pauseStage.addActor(metronomeOffImageButton);
            }
        } else if (gameState == RomanceScreen.State.GameOver) {
            pauseStage.addActor(gameOverBackgroundImage);
            pauseStage.addActor(restartOverImageButton);
            pauseStage.addActor(backOverImageButton);
            // After calculateScore, starGained is always between 0 and 6, so exactly one star
            // image is added here.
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
     * Writes the star count to the Levels preferences only when it beats the stored best in
     * levelStated. For a previous best of 3 and a new grade of 5, it stores 5 and updates
     * levelStated; a grade of 3 or less writes nothing.
     */
    private void saveState(){
        if (starGained > levelStated){
            Preferences preferences = Gdx.app.getPreferences("Levels");
            preferences.putInteger("level11",starGained);
            preferences.flush();
            levelStated = starGained;}
    }


    /**
     * Reads four files whose lines run in parallel: line i of each gives the sound name, fret,
     * start time and string of note i. The count comes from the sound file, so the other three
     * need at least as many lines. The fret indexes noteTexture, and the sound is fetched by name
     * from the asset manager, so it must already be loaded.
     */
    private void loadTrack() throws IOException {

        MusicFileReader musicFileReader = new MusicFileReader();

        String[] noteSound;
        Float[] startTime;
        Integer[] fretNumber;
        Integer[] stringNumber;

        noteSound = musicFileReader.readStringLines("Romance/iofiles/notesound.txt");
        fretNumber = musicFileReader.readIntegerLines("Romance/iofiles/fretnumber.txt");
        startTime = musicFileReader.readFloatLines("Romance/iofiles/starttime.txt");
        stringNumber = musicFileReader.readIntegerLines("Romance/iofiles/stringnumber.txt");

        for (int i = 0; i < noteSound.length; i++) {
            // Every note starts with the unhit texture for its fret; stringTouched later swaps in
            // the hit texture.
            Note note = new Note(noteTexture[fretNumber[i]], 28.5f,0,0);
            Sound sound = game.assetManager.get("soundbank/"+noteSound[i]);

            note.setID(i);
            note.setNoteSound(sound);
            note.setFretNumber(fretNumber[i]);
            note.setStartTime(startTime[i]);
            note.setStringNumber(stringNumber[i]);

            // Each string starts at x 0 on its own lane height, from 381 for string 1 down to 52
            // for string 6. Other string numbers keep the position the constructor gave.
            switch (stringNumber[i]){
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
     * Scores the first released note, in release order, that lies strictly between x 599 and 715
     * on the touched string and has not yet been touched. It plays that note's sound, swaps in the
     * hit texture for its fret, marks the note touched so it never scores twice, and raises score.
     * At 320 units per second, a note spends about 0.36 s in the window. The return value tells
     * whether a note was struck.
     */
    private boolean stringTouched(int stringTouched) {
        boolean result = false;
        for (Note note : noteReadyToRender) {
            // Only a note between 599 and 715 can be hit
            if (note.getX() > 599&& note.getX() < 715){
                if (note.getStringNumber() == stringTouched && !note.isTouched) {
                    result = true;
                    note.noteSound.play();
                    note.setTexture(noteHitTexture[note.fretNumber]);
                    note.isTouched = true;
                    score++;
                    break;
                }
            }
        }
        return result;
    }
    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        // if there is a pause on android phone, then automatically pause the game
        if (gameState == RomanceScreen.State.Running) {
            gameState = RomanceScreen.State.Paused;
            makeStage();
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // The executor is shut down first so no new tick starts against the unloaded sound. The
        // stage is then disposed, and each asset path the constructor fetched is unloaded.
        executorService.shutdown();
        pauseStage.dispose();
        game.assetManager.unload("Game/background.png");
        game.assetManager.unload("Game/pause-up.png");
        game.assetManager.unload("Game/play-down.png");

        for(int i=0; i<26; i++ ){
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

        // The soundbank names are a fixed list, while loadTrack fetches sounds by the names in the
        // note-sound file. A sound the track uses that is missing from this list stays loaded
        // after this screen is gone.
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


    }

    /**
     * Key events are not used; returning false passes them on.
     */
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

        // Only the pointer that just went down is read, so a finger already held down hits nothing
        // when another finger lands. stringTouched skips notes already touched, so each note
        // scores once.
        Vector3 touchPos = new Vector3();
        // The pointer position is unprojected through the FitViewport into the 800 by 480 world,
        // so the bands below match the lanes at any window size.
        touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
        viewport.unproject(touchPos);
        // Only taps between x 589 and 750, around the hit window, and only while Running, reach a
        // string. The height picks the string from six bands, 0–90 for string 6 up to 374–450 for
        // string 1: a tap at y 200 strikes string 4, and one at 450 or above strikes none.
        if (touchPos.x > 589 && touchPos.x < 750) {
            if (gameState == RomanceScreen.State.Running) {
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
        // Returning true marks every touch as handled, even one outside the bands.
        return true;
    }

    /**
     * Touch release, drag, mouse motion and scrolling are ignored and passed on.
     */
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
