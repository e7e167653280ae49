/*
 * Runs one playable level: notes loaded from four parallel text files scroll left to right across
 * six string lanes, and the player scores by touching a lane while a note is inside the hit
 * window. A background scheduler advances a beat clock, hands each note whose start time matches
 * it to the render thread, and plays a metronome tick. render then moves the released notes each
 * frame and ends the level once every loaded note has left the screen. The shared gameState field
 * decides whether notes move and which actors makeStage puts on the single stage; the pause, play
 * and lifecycle paths set it, and the scheduler, render and touch handling read it. At game over
 * the miss count becomes a star rating, which is saved under the level's preference key when it
 * beats the stored best, and dispose stops the scheduler and unloads the assets the constructor
 * fetched.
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
 * Serves as both the libGDX screen and the input processor behind the stage. Every asset is
 * fetched with AssetManager.get, so all of them must already be loaded before this is constructed.
 */
public class MinuetinGScreen implements Screen, InputProcessor {

    /**
     * Running moves notes and accepts string touches, Paused freezes the notes but still draws
     * them, and GameOver shows the result panel.
     */
    public enum State {
        Running,
        Paused,
        GameOver
    }

    final PlayGuitar game;
    private AdController adController;
    /**
     * Best star count stored for this level, passed in by the caller. saveState compares against
     * it and raises it, and a restart passes the updated value on.
     */
    public int levelStated;

    OrthographicCamera camera;

    private Long currentTime;

    private Viewport viewport;
    private Stage pauseStage;

    private Texture backgroundTexture;
    private Texture pauseUpTexture;
    private Texture pauseDownTexture;
    /**
     * Indexed by fret number 0 to 25; a note's fret picks its normal texture here and its hit
     * texture at the same index in noteHitTexture.
     */
    private Texture[] noteTexture = new Texture[26];
    private Texture[] noteHitTexture = new Texture[26];

    /**
     * Beat-clock step per scheduler tick, in the same units as the start times in starttime.txt;
     * twelve ticks advance the clock by 1.0.
     */
    private float signature = 1f/12f;
    /**
     * Drives both the scheduler period and the note speed. With integer division the period is
     * (60000/160)/2 = 187 ms, and notes move 2*160 = 320 world units per second.
     */
    private int bpm = 160;
    /**
     * Beat clock, written only on the scheduler thread and only while Running, so it stops
     * advancing during a pause and resumes from the same value.
     */
    private float signatureCount = 0f;

    /**
     * Counts scheduler ticks while running; the tick sound plays on even values, so at 187 ms per
     * tick it sounds about every 374 ms.
     */
    private int metronomeBeat = 0;
    private boolean hasMetronome = true;
    /**
     * Incremented once per successful touch in stringTouched; the star rating does not use it.
     */
    public int score;
    public int starGained = 0;
    /**
     * noteHit counts a touched note only when it leaves the screen, and noteCounter counts every
     * note that has left; the difference between them is the miss count.
     */
    private int noteHit = 0;
    private int noteMissed = 0;
    /**
     * The level ends when noteCounter reaches noteArray.size, so every loaded note must be
     * released by the clock and pass the right edge before the game-over panel appears.
     */
    private int noteCounter = 0;

    /**
     * volatile because the scheduler thread reads it on every tick while the UI thread changes it.
     */
    volatile State gameState = State.Running;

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
     * All notes of the track in file order. It never shrinks, so its size is the total used to
     * detect the end of the level.
     */
    private Array<Note> noteArray;
    /**
     * Notes released by the beat clock that are still on screen. Only the render thread adds to or
     * removes from this list.
     */
    private Array<Note> noteReadyToRender;

    /**
     * Single-thread scheduler that runs the beat clock; dispose shuts it down.
     */
    ScheduledExecutorService executorService;

    /**
     * Builds the whole UI from preloaded assets and wires the listeners, then loads the track. The
     * beat clock is started last, so it never ticks against an empty note list while the track is
     * still loading.
     */
    public MinuetinGScreen(final PlayGuitar gam, AdController adController, int levelState) throws InterruptedException {
        game = gam;
        this.adController = adController;
        levelStated = levelState;

        camera = new OrthographicCamera();
        // 800 by 480 world units; every position, lane bound and hit window in this class is given
        // in these units.
        camera.setToOrtho(false, 800, 480);

        // LOAD SETTINGS
        final Preferences generalPreferences = Gdx.app.getPreferences("general");
        // The metronome choice lives in the general preferences and defaults to on.
        hasMetronome = generalPreferences.getBoolean("hasMetronome", true);

        currentTime = System.currentTimeMillis();

        viewport = new FitViewport(800, 480, camera);
        pauseStage = new Stage(viewport);

        // The stage is added first, so its buttons see each touch before this screen does; a touch
        // reaches touchDown only when the stage does not handle it.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(pauseStage);
        inputMultiplexer.addProcessor(this);

        Gdx.input.setInputProcessor(inputMultiplexer);

        Skin skin = new Skin();

        // Each path fetched here is unloaded again in dispose.
        backgroundTexture = game.assetManager.get("Game/background.png");
        pauseUpTexture = game.assetManager.get("Game/pause-up.png");
        // The pause button's pressed look uses the play-down image, which is fetched a second time
        // below for the play button.
        pauseDownTexture = game.assetManager.get("Game/play-down.png");

        // Loads 26 normal and 26 hit note textures, note0 to note25, so fret numbers read from the
        // track must stay within 0 to 25.
        for(int i = 0; i < 26; i++) {
            noteTexture[i] = game.assetManager.get("Game/note"+i+".png");
            noteHitTexture[i] = game.assetManager.get("Game/notehit"+i+".png");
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

        tickSound = game.assetManager.get("tick.wav");

        // The skin names registered here are the keys that the styles and images below look up.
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

        // Each button style shows the pressed image for down and hover and the normal image for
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

        // Both metronome styles use one image for every state, so those buttons give no pressed
        // feedback.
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
        // The on and off metronome buttons share one position; makeStage adds only the one that
        // matches hasMetronome, so the two swap in place.
        metronomeOnImageButton.setPosition(8, 18);

        metronomeOffImageButton = new ImageButton(skin, "metronomeOffButton");
        metronomeOffImageButton.setPosition(8, 18);

        gameOverBackgroundImage = new Image(skin, "gameOverBackground");
        gameOverBackgroundImage.setPosition(0, 0);

        restartOverImageButton = new ImageButton(skin, "restartOverButton");
        restartOverImageButton.setPosition(75, 82);

        backOverImageButton = new ImageButton(skin, "backOverButton");
        backOverImageButton.setPosition(275, 82);

        // All seven star images share one spot on the game-over panel, and makeStage adds just the
        // one for starGained.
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

        // Pausing only flips the state: the scheduler and render stop advancing on their next
        // check, and makeStage swaps in the pause menu.
        pauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                gameState = State.Paused;
                makeStage();
            }
        });

        // The beat clock continues from where it stopped, because signatureCount is not reset on
        // pause.
        playImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                gameState = State.Running;
                makeStage();
            }
        });

        // Restart hands off to the loading screen with the current best stars and the same 8 that
        // appears in the level8 preference key. It then disposes this screen, which stops its
        // scheduler and unloads its assets.
        restartPauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                try {
                    game.setScreen(new LoadingScreen(game, adController, levelStated,8));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });

        // Leaves for the level menu without saving; stars are saved only at game over.
        backPauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.setScreen(new LevelMenuScreen(game, adController));
                dispose();
            }
        });

        // Pressing the on button turns the metronome off and writes that to preferences at once.
        // It then rebuilds the menu so the off button replaces it.
        metronomeOnImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                hasMetronome = false;
                generalPreferences.putBoolean("hasMetronome", false);
                generalPreferences.flush();
                makeStage();
            }
        });

        // Mirror of the listener above: turns the metronome back on, persists it and shows the on
        // button again.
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
                    game.setScreen(new LoadingScreen(game, adController, levelStated,8));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });

        // The interstitial is tried only when the controller reports wifi. Either way the screen
        // switches to the level menu at once, without waiting for the ad's close callback.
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
                } else {
                    System.out.println("Interstitial ad not (yet) loaded");
                }

                game.setScreen(new LevelMenuScreen(game, adController));
                dispose();
            }
        });

        // Builds the initial Running stage, which holds only the pause button.
        makeStage();

        noteArray = new Array<Note>();
        noteReadyToRender = new Array<Note>();

        // All four files are read before any note is built, so an IOException is printed and
        // leaves noteArray empty.
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }

        executorService = Executors.newSingleThreadScheduledExecutor();
        // Starts with no delay and runs at a fixed period; each tick does nothing unless the state
        // is Running.
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (gameState == State.Running) {
                    // The clock is advanced before the comparison, so the first tick checks 1/12
                    // and a start time of 0 never matches.
                    signatureCount = signatureCount + signature;

                    for (Note note : noteArray) {
                        // A note fires when its start time is within 0.01 of the clock. Because
                        // the clock moves in steps of about 0.083, start times must sit near
                        // multiples of 1/12; for example, 1.5 matches on tick 18.
                        if (Math.abs(note.getStartTime() - signatureCount) < 0.01) {
                            // The add is posted to the render thread because render iterates over
                            // this list and removes from it; adding directly from this thread
                            // would race with that iteration.
                            Gdx.app.postRunnable(() -> noteReadyToRender.add(note));
                        }
                    }

                    if (hasMetronome) {
                        // Ticks on every other step, which turns the 187 ms period back into
                        // roughly one tick per beat at 160 bpm.
                        if (metronomeBeat % 2 == 0) {
                            tickSound.play(0.1f);
                        }
                    }

                    // Counts even with the metronome off, so turning it back on keeps the same
                    // beat phase.
                    metronomeBeat++;
                }
            }
        }, 0, (60000/bpm)/2, TimeUnit.MILLISECONDS);
    }

    @Override
    public void show() {

    }

    /**
     * Draws every frame in all states, but moves notes and counts them out only while Running.
     * Notes are drawn before they are moved, so each frame shows the positions computed on the
     * previous frame.
     */
    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();
        // The background is drawn unscaled at the origin, with every released note drawn on top of
        // it.
        game.batch.draw(backgroundTexture, 0, 0);
        for (Note note : noteReadyToRender) {
            note.updateShape();
            note.draw(game.batch);
        }
        game.batch.end();

        if (gameState == State.Running) {
            // The stage delta is capped at 1/30 s so that one long frame does not make its actions
            // jump.
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            pauseStage.draw();

            // An explicit iterator is used because finished notes are removed while the list is
            // being walked.
            Iterator<Note> iter = noteReadyToRender.iterator();
            while (iter.hasNext()) {
                try {
                    Note note = iter.next();
                    float newXPosition = note.getX();
                    float newYPosition = note.getY();
                    // Every lane moves right by 2*bpm = 320 units per second, and y changes by
                    // that step times a per-string slope. Across 800 units, string 1 rises 7,
                    // string 2 rises 4, and strings 3, 4, 5 and 6 fall 4, 14, 17 and 18. At 60
                    // frames per second a note moves about 5.3 units per frame.
                    switch (note.stringNumber) {
                        case 1:
                            newXPosition = newXPosition + (2 * bpm * Gdx.graphics.getDeltaTime());
                            newYPosition = newYPosition + (2 * bpm * Gdx.graphics.getDeltaTime())*7/800;
                            break;
                        case 2:
                            newXPosition = newXPosition + (2 * bpm * Gdx.graphics.getDeltaTime());
                            newYPosition = newYPosition + (2 * bpm * Gdx.graphics.getDeltaTime())*4/800;
                            break;
                        case 3:
                            newXPosition = newXPosition + (2 * bpm * Gdx.graphics.getDeltaTime());
                            newYPosition = newYPosition - (2 * bpm * Gdx.graphics.getDeltaTime())*4/800;
                            break;
                        case 4:
                            newXPosition = newXPosition + (2 * bpm * Gdx.graphics.getDeltaTime());
                            newYPosition = newYPosition - (2 * bpm * Gdx.graphics.getDeltaTime())*14/800;
                            break;
                        case 5:
                            newXPosition = newXPosition + (2 * bpm * Gdx.graphics.getDeltaTime());
                            newYPosition = newYPosition - (2 * bpm * Gdx.graphics.getDeltaTime())*17/800;
                            break;
                        case 6:
                            newXPosition = newXPosition + (2 * bpm * Gdx.graphics.getDeltaTime());
                            newYPosition = newYPosition - (2 * bpm * Gdx.graphics.getDeltaTime())*18/800;
                            break;
                        // A string number outside 1 to 6 still moves right but keeps its y.
                        default:
                            newXPosition = newXPosition + (2 * bpm * Gdx.graphics.getDeltaTime());
                    }
                    note.setPosition(newXPosition, newYPosition);
                    // A note is finished once it passes the right edge at x 800; whether it counts
                    // as a hit is decided only at this point.
                    if (note.getX() > 800) {
                        iter.remove();
                        if(note.isTouched) {
                            noteHit ++;
                        }
                        noteCounter ++;
                        // The last loaded note to leave ends the level. Scoring, saving and
                        // building the game-over stage each run once, because from the next frame
                        // on this branch no longer runs.
                        if(noteCounter == noteArray.size) {
                            gameState = State.GameOver;
                            calculateScore();
                            saveState();
                            makeStage();
                        }
                    }
                } catch (Exception e) {
                    // An exception on one note is printed, and the loop moves on to the next note.
                    e.printStackTrace();
                }
            }
        } else if (gameState == State.Paused) {
            // Paused and GameOver only draw the stage over the frozen notes.
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            pauseStage.draw();
        } else if (gameState == State.GameOver) {
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            pauseStage.draw();
        }
    }

    /**
     * Misses are notes that left the screen untouched. The bands are: 0-1 misses give 6 stars, 2-3
     * give 5, 4-5 give 4, 6-7 give 3, 8-10 give 2, 11-13 give 1, and anything higher gives 0. For
     * example, 9 misses give 2 stars.
     */
    private void calculateScore() {
        noteMissed = noteCounter - noteHit;
        if(noteMissed >= 0 && noteMissed <= 1) {
            starGained = 6;
        } else if(noteMissed >= 2 && noteMissed <= 3){
            starGained = 5;
        } else if(noteMissed >= 4 && noteMissed <= 5) {
            starGained = 4;
        } else if(noteMissed >= 6 && noteMissed <= 7) {
            starGained = 3;
        } else if(noteMissed >= 8 && noteMissed <= 10) {
            starGained = 2;
        } else if(noteMissed >= 11 && noteMissed <= 13) {
            starGained = 1;
        } else {starGained = 0;}
    }

    /**
     * Rebuilds the stage from scratch for the current state, so it must follow every change to
     * gameState, hasMetronome or starGained for the visible buttons to stay in step. The actors
     * are reused rather than recreated, so their listeners stay attached.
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

            // calculateScore always leaves starGained between 0 and 6, so exactly one star image
            // is added here.
            switch (starGained) {
                case(6):
                    pauseStage.addActor(sixStarImage);
                    break;
                case(5):
                    pauseStage.addActor(fiveStarImage);
                    break;
                case(4):
                    pauseStage.addActor(fourStarImage);
                    break;
                case(3):
                    pauseStage.addActor(threeStarImage);
                    break;
                case(2):
                    pauseStage.addActor(twoStarImage);
                    break;
                case(1):
                    pauseStage.addActor(oneStarImage);
                    break;
                case(0):
                    pauseStage.addActor(zeroStarImage);
                    break;
            }
        }
    }

    /**
     * Saves only improvements. The key level8 in the Levels preferences is raised when this run
     * beat the stored best, and levelStated is updated so a restart carries the new best. For
     * example, with 3 stored, earning 5 writes 5, while earning 2 writes nothing.
     */
    private void saveState() {
        if (starGained > levelStated) {
            Preferences preferences = Gdx.app.getPreferences("Levels");
            preferences.putInteger("level8", starGained);
            preferences.flush();
            levelStated = starGained;
        }
    }

    /**
     * Reads four line-aligned files with one entry per note and builds the notes by index. The
     * length of noteSound sets the note count, so the other three files need at least as many
     * lines.
     */
    private void loadTrack() throws IOException {
        MusicFileReader musicFileReader = new MusicFileReader();

        String[] noteSound = musicFileReader.readStringLines("MinuetinG/iofiles/notesound.txt");
        Integer[] fretNumber = musicFileReader.readIntegerLines("MinuetinG/iofiles/fretnumber.txt");
        Float[] startTime = musicFileReader.readFloatLines("MinuetinG/iofiles/starttime.txt");
        Integer[] stringNumber = musicFileReader.readIntegerLines("MinuetinG/iofiles/stringnumber.txt");

        for (int i = 0; i < noteSound.length; i++) {
            // The fret number picks the starting texture; stringTouched later swaps in the hit
            // texture at the same index.
            Note note = new Note(noteTexture[fretNumber[i]], 28.5f, 0, 0);
            // The sound file named on this line must already be loaded under soundbank/.
            Sound sound = game.assetManager.get("soundbank/" + noteSound[i]);
            note.setID(i);
            note.setNoteSound(sound);
            note.setFretNumber(fretNumber[i]);
            note.setStartTime(startTime[i]);
            note.setStringNumber(stringNumber[i]);

            // Sets the starting position of the notes depending on string number
            switch (stringNumber[i]) {
                // Every lane starts at x 0, and the y values run from 381 for string 1 down to 52
                // for string 6; render slopes each lane from these starting points.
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
     * Marks at most one note per call: the first untouched note on the given string whose x lies
     * strictly between 599 and 715. It plays that note's sound, swaps in its hit texture and adds
     * a point. Notes already touched are skipped, so a second tap hits the next note in the
     * window. Returns whether a note was hit.
     */
    private boolean stringTouched(int stringTouched) {
        boolean stringTouchedControl = false;

        for(Note note : noteReadyToRender) {
            // Only the note's x is checked; for example, a note at 650 qualifies, while one at
            // exactly 599 or 715 does not.
            if ((note.getX() > 599) && (note.getX() < 715)) {
                if(note.getStringNumber() == stringTouched) {
                    if (!note.isTouched) {
                        note.noteSound.play();
                        note.setTexture(noteHitTexture[note.fretNumber]);
                        note.isTouched = true;
                        score++;
                        stringTouchedControl = true;
                        break;
                    }
                }
            }
        }

        return stringTouchedControl;
    }

    @Override
    public void resize(int width, int height) {

    }

    /**
     * Called by the application lifecycle. Only a running level is paused, so a game-over panel
     * stays as it is.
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
     * Shuts down the scheduler first so no new tick starts, then disposes the stage and unloads
     * every path fetched in the constructor plus the track's sounds.
     */
    @Override
    public void dispose() {
        executorService.shutdown();
        pauseStage.dispose();
        game.assetManager.unload("Game/background.png");
        game.assetManager.unload("Game/pause-up.png");
        game.assetManager.unload("Game/play-down.png");

        // Mirrors the 26-texture load loop in the constructor.
        for(int i = 0; i < 26; i++) {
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

        // This soundbank list is written out by hand rather than derived from notesound.txt, so
        // changing the track's sound files means editing this list too.
        game.assetManager.unload("soundbank/10.mp3");
        game.assetManager.unload("soundbank/12.mp3");
        game.assetManager.unload("soundbank/13.mp3");
        game.assetManager.unload("soundbank/15.mp3");
        game.assetManager.unload("soundbank/17.mp3");
        game.assetManager.unload("soundbank/20.mp3");
        game.assetManager.unload("soundbank/21.mp3");
        game.assetManager.unload("soundbank/22.mp3");
        game.assetManager.unload("soundbank/23.mp3");
        game.assetManager.unload("soundbank/28.mp3");
        game.assetManager.unload("soundbank/210.mp3");
        game.assetManager.unload("soundbank/30.mp3");
        game.assetManager.unload("soundbank/32.mp3");
        game.assetManager.unload("soundbank/34.mp3");
        game.assetManager.unload("soundbank/40.mp3");
        game.assetManager.unload("soundbank/42.mp3");
        game.assetManager.unload("soundbank/43.mp3");
        game.assetManager.unload("soundbank/44.mp3");
        game.assetManager.unload("soundbank/50.mp3");
        game.assetManager.unload("soundbank/52.mp3");
        game.assetManager.unload("soundbank/53.mp3");
        game.assetManager.unload("soundbank/54.mp3");
        game.assetManager.unload("soundbank/55.mp3");
        game.assetManager.unload("soundbank/60.mp3");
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

    /**
     * Maps a touch to a string lane and tries to hit a note on it. This happens only while Running
     * and only inside the touch band from x 589 to 750.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Only the pointer that just went down is checked; a finger already resting on a string is
        // not tested again when another finger goes down.
        Vector3 touchPos = new Vector3();
        touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
        // Unprojecting through the fit viewport turns window pixels, with y pointing down, into
        // the 800 by 480 world with y pointing up, so the lane bounds below hold on any screen
        // size.
        viewport.unproject(touchPos);

        // This bound applies to the touch's x; the note's own x is checked separately against the
        // hit window in stringTouched.
        if (touchPos.x > 589  && touchPos.x < 750) {
            if(gameState == State.Running) {
                // Lanes run from bottom to top with string 6 lowest, so y from 0 up to 450 maps to
                // strings 6 through 1. For example, y 200 is string 4, and a touch at y 450 or
                // higher hits no string.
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

        // Always reports the touch as handled, even when it falls outside the lanes or the level
        // is not running.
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
