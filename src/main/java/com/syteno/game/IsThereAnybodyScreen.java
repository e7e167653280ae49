/*
 * Runs one playable song level of a touch guitar game. Notes slide from left to right along six
 * lanes, and tapping a lane while a note crosses the hit zone plays that note's sound and marks it
 * as hit. The constructor takes every texture from the shared asset manager, builds the pause and
 * game-over buttons, reads the track into noteArray and starts a background timer that moves the
 * track clock, releases notes into noteReadyToRender and plays the metronome. render moves the
 * released notes, retires those that leave the screen and switches to the game-over state after
 * the last one, while touchDown maps a tap to a lane and calls stringTouched. gameState is shared
 * by the render thread, the button listeners and the timer thread, and makeStage is called after
 * each change so the overlay matches it.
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
 * Implements InputProcessor itself so raw taps on the lanes reach touchDown once the pause stage
 * has had the first chance to claim them.
 */
public class IsThereAnybodyScreen implements Screen, InputProcessor {

    /**
     * Count of successful hits, raised once per note by stringTouched; the star rating does not
     * use it and depends only on misses.
     */
    public int score;

    /**
     * Indexed by fret number 0 to 25: loadTrack picks the normal texture and stringTouched swaps
     * in the hit texture at the same index, so a fret number outside that range fails with an
     * index error.
     */
    private Texture[] noteTexture = new Texture[26];
    private Texture [] noteHitTexture = new Texture[26];

    /**
     * Track time added on each timer tick, so one whole unit of note start time passes every 16
     * ticks.
     */
    private float signature = 1/16f;
    private int bpm = 175;
    /**
     * Track position, advanced only by the timer thread and only while running, so pausing freezes
     * it together with the notes on screen.
     */
    private float signatureCount = 0;
    /**
     * Counts the running ticks; its parity decides which ticks play the click.
     */
    private int metronomeBeat = 0;
    /**
     * Loaded from the "general" preferences in the constructor and written back on every metronome
     * toggle, so the choice persists across sessions.
     */
    private boolean hasMetronome = true;
    /**
     * Star rating from 0 to 6, set by calculateScore at game over; makeStage picks the matching
     * star image from it.
     */
    public int starGained = 0;

    /**
     * noteHit counts retired notes that had been touched, noteCounter counts all retired notes,
     * and noteMissed is their difference, computed in calculateScore.
     */
    private int noteHit = 0;
    private int noteMissed = 0;
    private int noteCounter = 0;

    /**
     * Volatile because the timer thread reads it on every tick while the render thread, the
     * lifecycle pause and the button listeners change it.
     */
    volatile State gameState = State.Running;
    final PlayGuitar game;

    private AdController adController ;

    /**
     * Previous best rating passed in by the caller; saveState compares against it and raises it on
     * improvement, and the restart buttons hand it on to the LoadingScreen.
     */
    public int levelStated;

    OrthographicCamera camera;

    private Long currentTime;

    /**
     * FitViewport over an 800 by 480 world; the stage and touchDown both work in these world
     * coordinates whatever the window size.
     */
    private Viewport viewport;

    // -State Running
    private Stage pauseStage;
    private Texture backgroundTexture;
    private Texture pauseUpTexture;
    private Texture pauseDownTexture;

    //Pause Menu
    private Texture pauseMenuHighlightTexture;
    private Texture pauseMenuPlayUpButtonTexture;
    private Texture pauseMenuPlayDownButtonTexture;
    private Texture pauseMenuRestartUpButtonTexture;
    private Texture pauseMenuRestartDownButtonTexture;
    private Texture pauseMenuBackToMenuUpButtonTexture;
    private Texture pauseMenuBackToMenuDownButtonTexture;
    private Texture pauseMenuMetronomeOnTexture;
    private Texture pauseMenuMetronomeOffTexture;

    //Game Over Menu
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

    //Sound
    private Sound tickSound;

    // Image and Buttons
    private ImageButton pauseImageButton;

    private Image pauseBackgroundImage;
    private ImageButton playImageButton;
    private ImageButton restartPauseImageButton;
    private ImageButton backPauseImageButton ;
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
     * Every note of the track in file order, built once by loadTrack; the timer scans it each
     * tick, and its size tells render when the level is over.
     */
    private Array<Note> noteArray;

    /**
     * Notes released for display. It is only changed on the render thread: the timer posts its
     * additions through Gdx.app.postRunnable and render removes retired notes through its
     * iterator.
     */
    private Array<Note> noteReadyToRender;

    /**
     * Single timer thread that drives the track clock and metronome; dispose shuts it down.
     */
    ScheduledExecutorService executorService ;

    /**
     * Calls get on the asset manager without loading anything, so every texture, the tick sound
     * and each soundbank file the track names must already be loaded before this screen is built.
     */
    public IsThereAnybodyScreen(final PlayGuitar gam, AdController adController , int levelState) throws InterruptedException {


        game = gam;
        this.adController = adController ;

        levelStated = levelState;

        camera = new OrthographicCamera();
        // The y axis points up, so lane heights grow toward the top of the 800 by 480 world.
        camera.setToOrtho(false,800,480);

        Preferences generalPreferences = Gdx.app.getPreferences("general");
        hasMetronome = generalPreferences.getBoolean("hasMetronome",true);

        currentTime = System.currentTimeMillis();

        viewport  = new FitViewport(800,480,camera);

        pauseStage = new Stage(viewport);

        // The stage is added first, so a tap on a button is consumed there and does not also reach
        // touchDown as a lane hit.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(pauseStage);
        inputMultiplexer.addProcessor(this);

        Gdx.input.setInputProcessor(inputMultiplexer);

        // One skin holds every texture under a name, so each button style below can build its
        // drawables from those names.
        Skin skin = new Skin();

        backgroundTexture = game.assetManager.get("Game/background.png");

        // Pause buttons
        pauseUpTexture = game.assetManager.get("Game/pause-up.png");
        pauseDownTexture = game.assetManager.get("Game/play-down.png");

        for (int i = 0; i < 26; i++) {
            noteTexture[i] = game.assetManager.get("Game/note" + i +".png");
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
        skin.add("gameOverBackground",gameOverBackgroundTexture);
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

        // Each button style shows the pressed texture for down and hover and the released texture
        // for checked.
        ImageButton.ImageButtonStyle pauseButtonStyle = new ImageButton.ImageButtonStyle();
        pauseButtonStyle.up = skin.newDrawable("pauseUp");
        pauseButtonStyle.down = skin.newDrawable("pauseDown");
        pauseButtonStyle.checked = skin.newDrawable("pauseUp");
        pauseButtonStyle.over = skin.newDrawable("pauseDown");
        skin.add("pauseButton" , pauseButtonStyle);

        ImageButton.ImageButtonStyle playButtonStyle = new ImageButton.ImageButtonStyle();
        playButtonStyle.up = skin.newDrawable("playUp");
        playButtonStyle.down = skin.newDrawable("playDown");
        playButtonStyle.checked = skin.newDrawable("playUp");
        playButtonStyle.over = skin.newDrawable("playDown");
        skin.add("playButton" , playButtonStyle);

        ImageButton.ImageButtonStyle restartPauseButtonStyle = new ImageButton.ImageButtonStyle();
        restartPauseButtonStyle.up = skin.newDrawable("restartUpPause");
        restartPauseButtonStyle.down = skin.newDrawable("restartDownPause");
        restartPauseButtonStyle.checked = skin.newDrawable("restartUpPause");
        restartPauseButtonStyle.over = skin.newDrawable("restartDownPause");
        skin.add("restartPauseButton" , restartPauseButtonStyle);

        ImageButton.ImageButtonStyle backPauseButtonStyle = new ImageButton.ImageButtonStyle();
        backPauseButtonStyle.up = skin.newDrawable("backUpPause");
        backPauseButtonStyle.down = skin.newDrawable("backDownPause");
        backPauseButtonStyle.checked = skin.newDrawable("backUpPause");
        backPauseButtonStyle.over = skin.newDrawable("backDownPause");
        skin.add("backPauseButton" , backPauseButtonStyle);

        // The metronome buttons use one texture for every state; which of the two buttons is on
        // the stage shows the current setting.
        ImageButton.ImageButtonStyle metronomeOnButtonStyle = new ImageButton.ImageButtonStyle();
        metronomeOnButtonStyle.up = skin.newDrawable("metronomeOn");
        metronomeOnButtonStyle.down = skin.newDrawable("metronomeOn");
        metronomeOnButtonStyle.checked = skin.newDrawable("metronomeOn");
        metronomeOnButtonStyle.over = skin.newDrawable("metronomeOn");
        skin.add("metronomeOnButton" , metronomeOnButtonStyle);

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


        pauseImageButton = new ImageButton(skin , "pauseButton");
        pauseImageButton.setPosition(19,410);

        pauseBackgroundImage = new Image(skin , "pauseBackground");
        pauseBackgroundImage.setPosition(0,0);

        playImageButton = new ImageButton(skin,"playButton");
        playImageButton.setPosition(23,415);

        restartPauseImageButton = new ImageButton(skin, "restartPauseButton");
        restartPauseImageButton.setPosition(21,347);

        backPauseImageButton = new ImageButton(skin, "backPauseButton");
        backPauseImageButton.setPosition(20, 282);

        // Both metronome buttons share one position; makeStage adds only one of them, so toggling
        // swaps them in place.
        metronomeOnImageButton = new ImageButton(skin,"metronomeOnButton");
        metronomeOnImageButton.setPosition(8,18);

        metronomeOffImageButton = new ImageButton(skin,"metronomeOffButton");
        metronomeOffImageButton.setPosition(8,18);

        gameOverBackgroundImage = new Image(skin, "gameOverBackground");
        gameOverBackgroundImage.setPosition(0,0);

        restartOverImageButton = new ImageButton(skin, "restartOverButton");
        restartOverImageButton.setPosition(75,82);

        backOverImageButton = new ImageButton(skin,"backOverButton");
        backOverImageButton.setPosition(275,82);

        // All seven star images sit at the same spot; makeStage adds only the one matching
        // starGained.
        sixStarImage = new Image(skin,"sixStar");
        sixStarImage.setPosition(61,201);

        fiveStarImage = new Image(skin, "fiveStar");
        fiveStarImage.setPosition(61,201);

        fourStarImage = new Image(skin, "fourStar");
        fourStarImage.setPosition(61, 201);

        threeStarImage = new Image(skin, "threeStar");
        threeStarImage.setPosition(61,201);

        twoStarImage = new Image(skin,"twoStar");
        twoStarImage.setPosition(61,201);

        oneStarImage = new Image(skin,"oneStar");
        oneStarImage.setPosition(61,201);

        zeroStarImage = new Image(skin,"zeroStar");
        zeroStarImage.setPosition(61,201);

        // Pausing stops note movement in render and the clock in the timer, because both check
        // gameState before doing anything.
        pauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                gameState = State.Paused;
                makeStage();
            }
        });

        playImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                gameState = State.Running;
                makeStage();
            }
        });

        // Restart hands the current best rating to a new LoadingScreen, then disposes this screen,
        // which stops the timer and unloads the level's assets.
        restartPauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                try {
                    game.setScreen(new LoadingScreen(game, adController ,levelStated,5));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });

        backPauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.setScreen(new LevelMenuScreen(game, adController));
                dispose();
            }
        });

        // Tapping the on button turns the metronome off, persists the setting and rebuilds the
        // overlay so the off button takes its place.
        metronomeOnImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                hasMetronome = false;
                generalPreferences.putBoolean("hasMetronome" , false);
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
                    game.setScreen(new LoadingScreen(game, adController ,levelStated,5));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });

        // The interstitial is only requested when Wi-Fi is connected; either way the level menu
        // opens at once without waiting for the ad's close callback.
        backOverImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {

                if (adController.isWifiConnected()) {
                    adController.showInterstitialAd(new Runnable() {
                        @Override
                        public void run() {
                            // called when the interstitial closes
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
        // Builds the initial running overlay, which holds only the pause button.
        makeStage();

        noteArray = new Array<Note>();

        noteReadyToRender = new Array<Note>();

        // A read failure is only printed; since all four reads come before the note loop,
        // noteArray then stays empty and no note ever appears.
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // ticks every half beat; the metronome sounds on every other tick

        executorService = Executors.newSingleThreadScheduledExecutor();
        // The first run happens at once, so signatureCount is already 1/16 at the first check and
        // a start time of 0 is never matched. A note is released only if its start time lies
        // within 0.01 of a multiple of 1/16.
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {

                if (gameState == State.Running) {
                    signatureCount += signature;
                    for (Note note : noteArray) {
                        // With a step of 1/16 and a tolerance of 0.01, a note matches on at most
                        // one tick; for example, a start time of 2.5 matches on tick 40, since 40
                        // / 16 = 2.5.
                        if (Math.abs(note.getStartTime() - signatureCount) < 0.01) {
                            // The add is posted to the render thread rather than done here because
                            // render iterates this same array.
                            Gdx.app.postRunnable(() -> noteReadyToRender.add(note));
                        }
                    }

                    if (hasMetronome && (metronomeBeat % 2 == 0)) {
                        // Plays the click at one tenth volume.
                        tickSound.play(0.1f);
                    }

                    ++metronomeBeat;
                }
            }
        }, 0, 60000 / bpm / 2, TimeUnit.MILLISECONDS);

    }

    /**
     * Draws the background and the released notes each frame in every state, so paused or finished
     * notes stay visible under the overlay; only the running branch moves and retires them.
     */
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();
        game.batch.draw(backgroundTexture, 0, 0);
        for (Note note : noteReadyToRender) {
            note.updateShape();
            note.draw(game.batch);
        }
        game.batch.end();

        if (gameState == State.Running) {

            // Frame time is capped at 1/30 s so stage actions do not jump after a long stall.
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));

            pauseStage.draw();

            Iterator<Note> iter = noteReadyToRender.iterator();

            while (iter.hasNext()) {
                try {
                    Note note = iter.next();
                    float newXPosition = note.getX();
                    float newYPosition = note.getY();

                    switch (note.stringNumber) {
                        case 1:
                            // Each lane moves right at bpm * 2 = 350 world units per second, so a
                            // note crosses the 800-wide screen in about 2.3 s. The y term tilts
                            // each lane: over 800 units across, lane 1 rises 7, lane 2 rises 4,
                            // lane 3 falls 4, lane 4 falls 14, lane 5 falls 17 and lane 6 falls
                            // 18.
                            newXPosition = note.getX() + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = note.getY() + bpm * 2 * Gdx.graphics.getDeltaTime() * 7 / 800;
                            break;
                        case 2:
                            newXPosition = note.getX() + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = note.getY() + bpm * 2 * Gdx.graphics.getDeltaTime() * 4 / 800;
                            break;
                        case 3:
                            newXPosition = note.getX() + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = note.getY() - bpm * 2 * Gdx.graphics.getDeltaTime() * 4 / 800;
                            break;
                        case 4:
                            newXPosition = note.getX() + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = note.getY() - bpm * 2 * Gdx.graphics.getDeltaTime() * 14 / 800;
                            break;
                        case 5:
                            newXPosition = note.getX() + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = note.getY() - bpm * 2 * Gdx.graphics.getDeltaTime() * 17 / 800;
                            break;
                        case 6:
                            newXPosition = note.getX() + bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition = note.getY() - bpm * 2 * Gdx.graphics.getDeltaTime() * 18 / 800;
                            break;
                        // A note with any other string number keeps its height and travels flat.
                        default:
                            newXPosition = note.getX() + bpm * 2 * Gdx.graphics.getDeltaTime();
                            break;
                    }
                    note.setPosition(newXPosition, newYPosition);

                    // A note retires once it passes the right edge, and it counts as a hit only if
                    // stringTouched marked it on the way across.
                    if (note.getX() > 800) {
                        iter.remove();
                        if (note.isTouched) {
                            noteHit++;
                        }

                        ++noteCounter;

                        // Game over fires when the retired count reaches the track length.
                        // calculateScore, saveState and makeStage must run in that order, since
                        // each uses starGained as set by calculateScore.
                        if (noteCounter == noteArray.size) {
                            gameState = State.GameOver;
                            calculateScore();
                            saveState();
                            makeStage();
                        }
                    }
                }catch(Exception e){ e.printStackTrace(); }
            }
        }

        else if (gameState == State.Paused) {
            // While paused or finished, only the overlay is updated; notes are neither moved nor
            // retired, and the timer leaves the clock alone.
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            pauseStage.draw();
        }

        else if (gameState == State.GameOver) {
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            pauseStage.draw();
        }

    }

    /**
     * Maps misses to stars in bands of two, except the last band, which holds three: 0 to 1 misses
     * give 6 stars, 2 to 3 give 5, and so on down to 10 to 12 for 1 star, while 13 or more give 0.
     * For example, 20 notes with 15 hits leave 5 misses and 4 stars.
     */
    private void calculateScore(){
        this.noteMissed = this.noteCounter - this.noteHit;

        if(noteMissed>=0 && noteMissed<=1){
            this.starGained=6;
        }
        else if (noteMissed>=2 && noteMissed<=3){
            this.starGained=5;
        }
        else if (noteMissed>=4 && noteMissed<=5){
            this.starGained=4;
        }
        else if (noteMissed>=6 && noteMissed<=7){
            this.starGained=3;
        }
        else if (noteMissed>=8 && noteMissed<=9){
            this.starGained=2;
        }
        else if (noteMissed>=10 && noteMissed<=12){
            this.starGained=1;
        }

        else {
            this.starGained=0;
        }
    }

    /**
     * Rebuilds the overlay from scratch for the current gameState, so it must follow every state
     * change and every metronome toggle. Clearing first keeps the previous state's buttons from
     * staying on screen and clickable.
     */
    private void makeStage(){

        pauseStage.clear();

        if(gameState==State.Running){
                pauseStage.addActor(pauseImageButton);
        }

        else if(gameState==State.Paused){
            pauseStage.addActor(pauseBackgroundImage);
                pauseStage.addActor(playImageButton);
                pauseStage.addActor(restartPauseImageButton);
                pauseStage.addActor(backPauseImageButton);

                if(hasMetronome){
                    pauseStage.addActor(metronomeOnImageButton);
                }
                else{
                    pauseStage.addActor(metronomeOffImageButton);
                }
        }
        else if(gameState==State.GameOver){
            pauseStage.addActor(gameOverBackgroundImage);
            pauseStage.addActor(restartOverImageButton);
            pauseStage.addActor(backOverImageButton);

            // calculateScore only yields values from 0 to 6, so exactly one star image is added.
            switch (this.starGained){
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
     * Only a rating better than levelStated is written, under the fixed key "level5" in the
     * "Levels" preferences. flush makes it persist, and levelStated is raised so a later restart
     * from this screen passes on the new best.
     */
    private void saveState(){

        if(this.starGained>this.levelStated) {
            Preferences preferences = Gdx.app.getPreferences("Levels");

           preferences.putInteger("level5",this.starGained);

            preferences.flush();
            this.levelStated = this.starGained;
        }
    }

    /**
     * Reads four parallel files line by line, one entry per note at the same index, and builds one
     * note for each line of notesound.txt. The other three files need at least that many lines, or
     * the loop fails with an index error.
     */
    private void loadTrack() throws IOException {

        MusicFileReader musicFileReader = new MusicFileReader();

        String[] noteSound = musicFileReader.readStringLines("IsThereAnybodyOutThere/iofiles/notesound.txt");
        Integer[] fretNumber = musicFileReader.readIntegerLines("IsThereAnybodyOutThere/iofiles/fretnumber.txt");
        Float[] startTime = musicFileReader.readFloatLines("IsThereAnybodyOutThere/iofiles/starttime.txt");
        Integer[] stringNumber = musicFileReader.readIntegerLines("IsThereAnybodyOutThere/iofiles/stringnumber.txt");

        for (int i = 0; i < noteSound.length; i++){
            // The fret number picks the note texture, so it must lie in 0 to 25.
            Note note = new Note(noteTexture[fretNumber[i]], 28.5f, 0, 0);
            // Sound names are paths under soundbank/ and must already be loaded in the asset
            // manager.
            Sound sound = game.assetManager.get("soundbank/" + noteSound[i]);

            note.setID(i);
            note.setNoteSound(sound);
            note.setFretNumber(fretNumber[i]);
            note.setStartTime(startTime[i]);
            note.setStringNumber(stringNumber[i]);

            // Each lane starts at the left edge at its own height, from 381 for string 1 down to
            // 52 for string 6; any other string number keeps the position the Note constructor
            // gave it.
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
     * Marks at most one note: the first note, in release order, on the given lane that lies
     * strictly between x 599 and 715 and is not yet touched. At 350 units per second that window
     * lasts about 0.33 s. The note plays its sound, switches to the hit texture for its fret and
     * adds one to score. The return value tells whether a note was found, and touchDown ignores
     * it.
     */
    private boolean stringTouched(int stringTouched) {

        for( Note note : noteReadyToRender){
            if(note.getX()>599 && note.getX()<715){
                if(note.getStringNumber()==stringTouched && note.isTouched==false){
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
    public void show() {

    }

    @Override
    public void resize(int width, int height) {

    }

    /**
     * Called when the app loses focus; a running level drops into the pause menu so the timer and
     * the notes stop, while a paused or finished level is left as it is.
     */
    @Override
    public void pause() {

        if(gameState == State.Running){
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
     * Shutting the executor down cancels the periodic tick, so no note is posted and no click
     * plays after disposal. The stage is disposed before the textures its buttons draw are
     * unloaded.
     */
    @Override
    public void dispose() {
        executorService.shutdown();
        pauseStage.dispose();

        // textures
        game.assetManager.unload("Game/background.png");
        game.assetManager.unload("Game/pause-up.png");
        game.assetManager.unload("Game/play-down.png");

        for(int i =0; i <26;i++){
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

        //notes sound
        game.assetManager.unload("tick.wav");
        game.assetManager.unload("soundbank/10.mp3");
        game.assetManager.unload("soundbank/112.mp3");
        game.assetManager.unload("soundbank/15.mp3");
        game.assetManager.unload("soundbank/17.mp3");
        game.assetManager.unload("soundbank/18.mp3");
        game.assetManager.unload("soundbank/20.mp3");
        game.assetManager.unload("soundbank/21.mp3");
        game.assetManager.unload("soundbank/210.mp3");
        game.assetManager.unload("soundbank/23.mp3");
        game.assetManager.unload("soundbank/25.mp3");
        game.assetManager.unload("soundbank/30.mp3");
        game.assetManager.unload("soundbank/32.mp3");
        game.assetManager.unload("soundbank/34.mp3");
        game.assetManager.unload("soundbank/35.mp3");
        game.assetManager.unload("soundbank/37.mp3");
        game.assetManager.unload("soundbank/39.mp3");
        game.assetManager.unload("soundbank/40.mp3");
        game.assetManager.unload("soundbank/42.mp3");
        game.assetManager.unload("soundbank/43.mp3");
        game.assetManager.unload("soundbank/44.mp3");
        game.assetManager.unload("soundbank/50.mp3");
        game.assetManager.unload("soundbank/52.mp3");
        game.assetManager.unload("soundbank/53.mp3");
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
     * Converts the pointer to world coordinates through the viewport, so the lane bands below hold
     * at any window size; taps count only between x 589 and 750 and only while running.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Reads only the pointer that just went down, so a finger already resting on a lane
        // registers no hit on another note arriving there.

        Vector3 touchPos = new Vector3();
        touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
        viewport.unproject(touchPos);

        if ((touchPos.x > 589) && (touchPos.x < 750)) {

            if (gameState == State.Running) {

                // Lane bands run from the bottom up: y 0 to 90 is string 6, and bands of about 70
                // units lead up to string 1 at 374 to 450. A tap above 450 hits nothing.
                if ((touchPos.y >= 0) && (touchPos.y < 90)) {
                    stringTouched(6);
                }

                else if ((touchPos.y >= 90) && (touchPos.y < 160)) {
                    stringTouched(5);
                }

                else if ((touchPos.y >= 160) && (touchPos.y < 230)) {
                    stringTouched(4);

                }

                else if ((touchPos.y >= 230) && (touchPos.y < 303)) {
                    stringTouched(3);
                }

                else if ((touchPos.y >= 303) && (touchPos.y < 374)) {
                    stringTouched(2);
                }

                else if ((touchPos.y >= 374) && (touchPos.y < 450)) {
                    stringTouched(1);
                }
            }
        }

        // Returns true even for taps outside the lanes, which marks the touch as handled by this
        // last processor in the multiplexer.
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

    /**
     * Running moves the notes and ticks the clock, Paused freezes both behind the pause menu, and
     * GameOver leaves only the result overlay active until the screen is left.
     */
    public static enum State{
        Running,
        Paused,
        GameOver

    }
}
