/*
 * Runs one level of a guitar rhythm game: notes read from four parallel track files slide from
 * left to right along six string lanes, and the player taps a lane inside a hit zone near the
 * right edge to play them. A single-thread scheduled timer advances a beat counter and hands each
 * note whose start time matches it to the render thread. The render thread moves, draws and
 * retires those notes. The shared gameState decides what both the timer and the render loop do,
 * and makeStage is called after each change to it so the overlay stage shows the matching buttons.
 * When the last note leaves the screen, the misses become a star rating, a better rating is stored
 * under the level16 preference, and the game-over overlay offers a restart or a return to the
 * level menu.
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

public class TearsInHeavenScreen implements Screen, InputProcessor {
    // declaring textures
    private Texture[] noteTexture;
    private Texture[] noteHitTexture;
    private Texture backgroundTexture;
    private Texture pauseUpTexture, pauseDownTexture;
    // pause menu texture
    private Texture pauseMenuHighlightTexture;
    private Texture pauseMenuPlayUpButtonTexture;
    private Texture pauseMenuPlayDownButtonTexture;
    private Texture pauseMenuRestartUpButtonTexture;
    private Texture pauseMenuRestartDownButtonTexture;
    private Texture pauseMenuBackToMenuUpButtonTexture;
    private Texture pauseMenuBackToMenuDownButtonTexture;
    private Texture pauseMenuMetronomeOnTexture;
    private Texture pauseMenuMetronomeOffTexture;

    // game over texture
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
     * Passed on unchanged to every screen this one opens, and used by the game-over back button to
     * show an interstitial ad.
     */
    private AdController adController;

    /**
     * Metronome click played by the timer thread on every second tick.
     */
    private Sound tickSound;

    //pause menu buttons
    private ImageButton pauseImageButton;
    private Image pauseBackgroundImage;
    private ImageButton playImageButton;
    private ImageButton restartPauseImageButton;
    private ImageButton backPauseImageButton;
    private ImageButton metronomeOnImageButton;
    private ImageButton metronomeOffImageButton;

    //game over buttons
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
     * Amount added to signatureCount on each timer tick; note start times are in these units, so
     * 1.0 is reached after 16 ticks, which is 3200 ms at the 200 ms tick period.
     */
    private float signature = 1f / 16f;
    /**
     * Drives both the timer period (60000 / 150 / 2 = 200 ms per tick) and the note speed in
     * render (150 * 2 = 300 world units per second).
     */
    private int bpm = 150;
    /**
     * Running beat position in the same units as note start times; only the timer thread changes
     * it, and it stops growing while the game is not Running.
     */
    private float signatureCount = 0;
    /**
     * Counts timer ticks; the click plays on even counts only, so one click per 400 ms, which is
     * 150 clicks a minute and matches bpm.
     */
    private int metronomeBeat = 0;
    /**
     * Read from the general preferences in the constructor and flipped by the two metronome
     * buttons in the pause menu; the timer thread reads it on every tick.
     */
    private boolean hasMetronome = true;

    /**
     * Single-thread timer created at the end of the constructor; dispose shuts it down so no
     * further ticks run after the screen is left.
     */
    ScheduledExecutorService executorService;


    //declaring game instance
    final PlayGuitar game;

    /**
     * Every note of the track in file order, filled once by loadTrack and never shrunk; its size
     * is the total that noteCounter must reach for the game to end.
     */
    private Array<Note> noteArray;
    /**
     * Notes released by the timer and still on screen; additions are posted to the render thread,
     * so only that thread changes this array while render iterates and removes from it.
     */
    private Array<Note> noteReadyToRender;

    //declaring current time
    private Long currentTime;

    //declaring camera
    OrthographicCamera camera;
    private Viewport viewport;
    private Stage pauseStage;

    /**
     * Raised by one on each successful tap in stringTouched; the star rating does not use it.
     */
    public int score;
    /**
     * Star count stored for this level before the run; saveState compares the new rating against
     * it and raises it when beaten.
     */
    public int levelStated;
    /**
     * Set by calculateScore to a value from 0 to 6 and read by saveState and makeStage.
     */
    public int starGained=0;


    /**
     * Number of retired notes that had been tapped; counted only when a note leaves the screen, so
     * each note adds at most one.
     */
    private int noteHit = 0;
    private int noteMissed = 0;
    /**
     * Number of notes that have moved past the right edge, tapped or not.
     */
    private int noteCounter=0;

    /**
     * Volatile because the timer thread reads it on every tick while listeners and render change
     * it on the render thread.
     */
    volatile State gameState = State.Running;

    public enum State {
        Running, Paused, GameOver;
    }

    /**
     * Builds the whole screen in one pass: camera and viewport, input routing, textures fetched
     * from the asset manager, skin styles, overlay buttons with their listeners, the note track,
     * and finally the timer. Every asset is read with get, so the loading screen must have loaded
     * all of them before this runs.
     */
    public TearsInHeavenScreen(final PlayGuitar gam, AdController adController, int levelState) throws InterruptedException {
        noteTexture = new Texture[26];
        noteHitTexture = new Texture[26];
        this.game = gam;
        this.adController = adController;
        levelStated = levelState;

        camera = new OrthographicCamera();
        // The world is 800 by 480 units; all positions, lanes and hit zones below are in these
        // units.
        camera.setToOrtho(false, 800, 480);
        final Preferences generalPreferences = Gdx.app.getPreferences("general");
        // The metronome setting defaults to on when no preference has been stored yet.
        hasMetronome = generalPreferences.getBoolean("hasMetronome", true);

        currentTime = System.currentTimeMillis();
        viewport = new FitViewport(800, 480, camera);
        pauseStage = new Stage(viewport);
        // The stage is added first so overlay buttons get touches before this screen's own
        // touchDown.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(pauseStage); //To detect input on the stage
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);

        //assigning textures
        Skin skin = new Skin();
        backgroundTexture = game.assetManager.get("Game/background.png");
        pauseUpTexture = game.assetManager.get("Game/pause-up.png");
        pauseDownTexture = game.assetManager.get("Game/play-down.png");
        // One plain and one hit texture per fret value, 26 of each; loadTrack and stringTouched
        // index these arrays by fret number, so fret values in the track must lie from 0 to 25.
        for (int i = 0; i < 26; i++) {
            noteTexture[i] = game.assetManager.get("Game/note" + i + ".png");
            noteHitTexture[i] = game.assetManager.get("Game/notehit" + i + ".png");
        }
        //Pause Menu
        pauseMenuHighlightTexture = game.assetManager.get("Game/highlightmenu.png");
        pauseMenuPlayUpButtonTexture = game.assetManager.get("Game/play-up.png");
        pauseMenuPlayDownButtonTexture = game.assetManager.get("Game/play-down.png");
        pauseMenuRestartUpButtonTexture = game.assetManager.get("Game/restart-up.png");
        pauseMenuRestartDownButtonTexture = game.assetManager.get("Game/restart-down.png");
        pauseMenuBackToMenuUpButtonTexture = game.assetManager.get("Game/back-up.png");
        pauseMenuBackToMenuDownButtonTexture = game.assetManager.get("Game/back-down.png");
        pauseMenuMetronomeOnTexture = game.assetManager.get("Game/metronome-on.png");
        pauseMenuMetronomeOffTexture = game.assetManager.get("Game/metronome-off.png");

        //Game Over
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


        //Add textures to skin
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


        //Create button style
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

        // Every state of this style shows the same image; on and off are shown by swapping which
        // of the two metronome buttons makeStage adds.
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


        //assigning Pause Menu images and buttons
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

        // Both metronome buttons sit at the same spot; makeStage adds only the one that matches
        // hasMetronome.
        metronomeOnImageButton = new ImageButton(skin, "metronomeOnButton");
        metronomeOnImageButton.setPosition(8, 18);

        metronomeOffImageButton = new ImageButton(skin, "metronomeOffButton");
        metronomeOffImageButton.setPosition(8, 18);

        //assigning Game Over images and buttons
        gameOverBackgroundImage = new Image(skin, "gameOverBackground");
        gameOverBackgroundImage.setPosition(0, 0);

        restartOverImageButton = new ImageButton(skin, "restartOverButton");
        restartOverImageButton.setPosition(75, 82);

        backOverImageButton = new ImageButton(skin, "backOverButton");
        backOverImageButton.setPosition(275, 82);

        // All seven star images share one position; makeStage adds exactly the one that matches
        // starGained.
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


        //Pause Menu Listening event
        pauseImageButton.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                gameState = State.Paused;
                makeStage();
            }

        });

        playImageButton.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                gameState = State.Running;
                makeStage();
            }

        });

        restartPauseImageButton.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                try {
                    // Restarts level 16 through a fresh LoadingScreen with the stored star count,
                    // then disposes this screen, which stops the timer and unloads the assets so
                    // the loading screen loads them again.
                    game.setScreen(new LoadingScreen(game, adController, levelStated, 16));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }

        });

        backPauseImageButton.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                // Returns to the level menu and disposes this screen, discarding progress in the
                // current run.
                game.setScreen(new LevelMenuScreen(game, adController));
                dispose();
            }

        });

        // The visible on button turns the metronome off; the preference is flushed at once so the
        // choice outlasts this screen, and the stage rebuild swaps in the off button.
        metronomeOnImageButton.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                hasMetronome = false;
                generalPreferences.putBoolean("hasMetronome", false);
                generalPreferences.flush();
                makeStage();
            }

        });

        metronomeOffImageButton.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                hasMetronome = true;
                generalPreferences.putBoolean("hasMetronome", true);
                generalPreferences.flush();
                makeStage();
            }

        });

        //Game Over Listening event
        restartOverImageButton.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                try {
                    game.setScreen(new LoadingScreen(game, adController, levelStated, 16));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }

        });

        backOverImageButton.addListener(new ChangeListener() {
            public void changed(ChangeEvent event, Actor actor) {
                // The ad is only requested when Wi-Fi is connected; in both branches the level
                // menu is set right away, without waiting for the ad's close callback.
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


        // Built once here so the Running overlay, which holds just the pause button, is in place
        // before the first frame.
        makeStage();

        noteArray = new Array<Note>();
        noteReadyToRender = new Array<Note>();
        // On a read error the trace is printed and the screen carries on with whatever notes were
        // added before the failure.
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // advances the beat counter, releases notes due at this beat and plays the metronome tick
        executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Nothing advances while Paused or GameOver, so after a resume the beat count
                // carries on from where it stopped and no notes are skipped.
                if (gameState == State.Running) {
                    signatureCount = signatureCount + signature;
                    for (Note note : noteArray) {
                        // A note with start time 1.0 is released on the 16th tick, about 3200 ms
                        // in; the 0.01 tolerance absorbs float rounding of the repeated sum, and
                        // since steps are 0.0625 apart at most one tick falls within it.
                        if (Math.abs(note.getStartTime() - signatureCount) < 0.01) {
                            // The add is handed to the render thread because render iterates and
                            // removes from noteReadyToRender; changing it from the timer thread
                            // during that loop would race with the iteration.
                            Gdx.app.postRunnable(() -> noteReadyToRender.add(note));
                        }
                    }

                    // Uses the count from before the increment, so the click sounds on ticks 0, 2,
                    // 4 and so on.
                    if (hasMetronome && metronomeBeat % 2 == 0)
                        tickSound.play(0.1f);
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
        // Background and released notes are drawn in every state, so while paused or after game
        // over the notes stay visible where they stopped.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        game.batch.draw(backgroundTexture, 0, 0);

        //renders the notes that are ready to be shown
        for (Note note : noteReadyToRender) {
            // The note's shape is refreshed from its current position before drawing; positions
            // change only in the Running branch further down, so the drawn frame shows where notes
            // were at the end of the last frame.
            note.updateShape();
            note.draw(game.batch);
        }

        game.batch.end();
        if (gameState == State.Running) {
            // The stage's time step is capped at 1/30 s so a long frame does not jump its actions
            // forward.
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            pauseStage.draw();

            // Moves each released note right and retires those past the right edge; the explicit
            // iterator allows removal during the loop.
            for (Iterator<Note> iter = noteReadyToRender.iterator(); iter.hasNext(); ) {
                try {
                    Note note = iter.next();
                    float newXPosition = note.getX();
                    float newYPosition = note.getY();
                    switch (note.stringNumber) {
                        case 1:
                            // x grows by 150 * 2 = 300 units a second; at 60 fps the delta is
                            // about 1/60 s, so a note moves 5 units per frame and crosses the
                            // 800-unit width in about 2.7 s.
                            newXPosition = newXPosition + bpm * 2 * Gdx.graphics.getDeltaTime();
                            // y moves in proportion to x so the lanes fan out: across the full 800
                            // units string 1 rises 7 units and string 2 rises 4, while strings 3
                            // to 6 fall 4, 14, 17 and 18 units.
                            newYPosition = newYPosition + bpm * 2 * Gdx.graphics.getDeltaTime() * (7f / 800f);
                            break;
                        case 2:
                            newXPosition = newXPosition + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = newYPosition + bpm * 2 * Gdx.graphics.getDeltaTime() * (4f / 800f);
                            break;
                        case 3:
                            newXPosition = newXPosition + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = newYPosition - bpm * 2 * Gdx.graphics.getDeltaTime() * (4f / 800f);
                            break;
                        case 4:
                            newXPosition = newXPosition + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = newYPosition - bpm * 2 * Gdx.graphics.getDeltaTime() * (14f / 800f);
                            break;
                        case 5:
                            newXPosition = newXPosition + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = newYPosition - bpm * 2 * Gdx.graphics.getDeltaTime() * (17f / 800f);
                            break;
                        case 6:
                            newXPosition = newXPosition + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = newYPosition - bpm * 2 * Gdx.graphics.getDeltaTime() * (18f / 800f);
                            break;
                        // A note with any other string number moves straight across with no
                        // vertical drift.
                        default:
                            newXPosition = newXPosition + bpm * 2 * Gdx.graphics.getDeltaTime();
                            break;
                    }

                    note.setPosition(newXPosition, newYPosition);

                    // A note is retired only once it is fully past the right edge of the world,
                    // long after the tap window, so it stays visible while leaving.
                    if (note.getX() > 800) {
                        iter.remove();
                        // A tap is counted here rather than in stringTouched, so a note adds to
                        // noteHit once, when it leaves.
                        if (note.isTouched == true)
                            noteHit++;
                        noteCounter++;
                        // When the last note is retired the run ends; calculateScore must run
                        // before saveState and makeStage because both read starGained.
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

    /**
     * Turns misses into stars: 0 misses give 6, 1 gives 5, 2 or 3 give 4, 4 or 5 give 3, 6 or 7
     * give 2, 8 or 9 give 1, and 10 or more give 0. For example, 20 notes with 17 hits leave 3
     * misses and 4 stars.
     */
    private void calculateScore() {
        noteMissed = noteCounter - noteHit;
        if (noteMissed == 0) {
            starGained = 6;
        } else if (noteMissed == 1) {
            starGained = 5;
        } else if (noteMissed >= 2 && noteMissed <= 3) {
            starGained = 4;
        } else if (noteMissed >= 4 && noteMissed <= 5) {
            starGained = 3;
        } else if (noteMissed >= 6 && noteMissed <= 7) {
            starGained = 2;
        } else if (noteMissed >= 8 && noteMissed <= 9) {
            starGained = 1;
        } else {
            starGained = 0;
        }
    }

    /**
     * Clears the overlay and adds the actors for the current gameState; it must be called after
     * each state or metronome change, since the stage shows nothing new otherwise. Background
     * images are added before buttons so they are drawn underneath them.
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
            // calculateScore only produces values from 0 to 6, so one star image is always added
            // here.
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
     * Stores the rating only when it beats the previous best, so a worse run never lowers the
     * saved stars; levelStated is raised too, so a restart from this screen passes the new best
     * on.
     */
    private void saveState() {
        if (starGained > levelStated) {
            Preferences preferences = Gdx.app.getPreferences("Levels");
            preferences.putInteger("level16", starGained);
            preferences.flush();
            levelStated = starGained;
        }
    }

    /**
     * Reads four parallel files line by line and builds one note per index; the count comes from
     * the note sound file, so each other file needs at least that many lines, matched in the same
     * order.
     */
    private void loadTrack() throws IOException {
        MusicFileReader musicFileReader = new MusicFileReader();
        String noteSound[] = musicFileReader.readStringLines("TearsInHeaven/iofiles/notesound.txt");
        Integer fretNumber[] = musicFileReader.readIntegerLines("TearsInHeaven/iofiles/fretnumber.txt");
        Float startTime[] = musicFileReader.readFloatLines("TearsInHeaven/iofiles/starttime.txt");
        Integer stringNumber[] = musicFileReader.readIntegerLines("TearsInHeaven/iofiles/stringnumber.txt");
        for (int i = 0; i < noteSound.length; i++) {
            // The fret number picks the note's plain texture; stringTouched later swaps in the hit
            // texture with the same index.
            Note note = new Note(noteTexture[fretNumber[i]], 28.5f, 0, 0);
            // Each sound must already be loaded under its soundbank name; dispose unloads a fixed
            // list of these names, so that list must cover every sound the track file names.
            Sound sound = game.assetManager.get("soundbank/" + noteSound[i]);
            // The ID is the note's position in the track, starting at 0.
            note.setID(i);
            note.setNoteSound(sound);
            note.setFretNumber(fretNumber[i]);
            note.setStartTime(startTime[i]);
            note.setStringNumber(stringNumber[i]);
            // Every note starts at the left edge on its lane: string 1 at the top (y 381) down to
            // string 6 at the bottom (y 52). Any other string number leaves the position from the
            // constructor.
            switch (stringNumber[i]) {
                case 1:
                    note.setX(0f);
                    note.setY(381f);
                    break;
                case 2:
                    note.setX(0f);
                    note.setY(316f);
                    break;
                case 3:
                    note.setX(0f);
                    note.setY(250f);
                    break;
                case 4:
                    note.setX(0f);
                    note.setY(189f);
                    break;
                case 5:
                    note.setX(0f);
                    note.setY(123f);
                    break;
                case 6:
                    note.setX(0f);
                    note.setY(52f);
                    break;
            }
            noteArray.add(note);
        }
    }

    /**
     * Scores the first note on the given lane that lies inside the tap window (x between 599 and
     * 715) and has not been tapped yet: plays its sound, shows its hit texture, marks it and
     * raises score. One tap scores at most one note, and a note can be scored only once.
     */
    private boolean stringTouched(int stringTouched) {
        for (Note note : noteReadyToRender) {
            if ((note.getX() > 599) && (note.getX() < 715) && (note.getStringNumber() == stringTouched) && (!note.isTouched)) {
                note.noteSound.play();
                note.setTexture(noteHitTexture[note.fretNumber]);
                note.isTouched = true;
                score++;
                return true;
            }
        }
        return false;
    }

    @Override
    public void resize(int width, int height) {

    }

    /**
     * Called by the framework when the app loses focus; only a running game is paused, so a
     * game-over overlay is left as it is.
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

    @Override
    public void hide() {

    }

    /**
     * Stops the timer first so no tick touches the notes or plays the click while assets are being
     * released, then frees the stage and unloads each asset this screen fetched.
     */
    @Override
    public void dispose() {
        executorService.shutdown();
        pauseStage.dispose();
        //Unloading the assets used by this screen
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

        // Fixed list of note sounds; it has to match the sound names in the track's note sound
        // file for those assets to be released.
        game.assetManager.unload("soundbank/10.mp3");
        game.assetManager.unload("soundbank/110.mp3");
        game.assetManager.unload("soundbank/12.mp3");
        game.assetManager.unload("soundbank/13.mp3");
        game.assetManager.unload("soundbank/14.mp3");
        game.assetManager.unload("soundbank/15.mp3");
        game.assetManager.unload("soundbank/17.mp3");
        game.assetManager.unload("soundbank/19.mp3");
        game.assetManager.unload("soundbank/20.mp3");
        game.assetManager.unload("soundbank/210.mp3");
        game.assetManager.unload("soundbank/22.mp3");
        game.assetManager.unload("soundbank/23.mp3");
        game.assetManager.unload("soundbank/26.mp3");
        game.assetManager.unload("soundbank/29.mp3");
        game.assetManager.unload("soundbank/31.mp3");
        game.assetManager.unload("soundbank/32.mp3");
        game.assetManager.unload("soundbank/33.mp3");
        game.assetManager.unload("soundbank/34.mp3");
        game.assetManager.unload("soundbank/37.mp3");
        game.assetManager.unload("soundbank/42.mp3");
        game.assetManager.unload("soundbank/44.mp3");
        game.assetManager.unload("soundbank/50.mp3");
        game.assetManager.unload("soundbank/52.mp3");
        game.assetManager.unload("soundbank/54.mp3");
        game.assetManager.unload("soundbank/60.mp3");
        game.assetManager.unload("soundbank/62.mp3");
        game.assetManager.unload("soundbank/64.mp3");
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

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Only the pointer that just went down is read, so a finger already held in the zone is not
        // tested again on a new touch.
        //Converting the touch position of each pointer to world coordinates
        Vector3 touchPos = new Vector3();
        // Reads the position of the pointer that went down from Gdx.input, which gives the same
        // values as screenX and screenY.
        touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
        // Unprojecting through the viewport turns screen pixels into 800 by 480 world units and
        // takes the letterbox bars of the fit viewport into account.
        viewport.unproject(touchPos);

        // The touch zone (x 589 to 750) is wider than the window stringTouched accepts for notes
        // (599 to 715), so a tap near the zone's edges can still miss a note that is just outside
        // that window.
        if (touchPos.x > 589 && touchPos.x < 750 && gameState == State.Running) {
            // Horizontal bands map to lanes from the bottom up: y below 90 is string 6 and y from
            // 374 to 450 is string 1. Touches above 450 are ignored.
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
        // The touch is always reported as handled, even outside the zone or when no note was hit.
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
