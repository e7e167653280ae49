/*
 * Runs one playable guitar level. A background thread steps a beat counter every 300 ms and hands
 * each note whose start time has come to the render thread, which slides the note rightward along
 * its string lane while touches in the strike zone mark it as hit. The Running, Paused and
 * GameOver states decide which overlay actors makeStage puts on the single Stage, and whether
 * notes move at all. When the last note leaves the screen, calculateScore turns the miss count
 * into stars and saveState stores a better result in preferences. Button handlers switch screens
 * and then call dispose, which stops the scheduler and unloads the assets this screen fetched.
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
 * Acts as both the Screen and the second InputProcessor; because it comes after the Stage in the
 * multiplexer, it only sees touches the overlay buttons did not handle.
 */
public class RouletteScreen implements Screen, InputProcessor {

    /**
     * Indexed by fret number, so every fret value in the track must lie in 0..25; the hit array
     * holds the texture swapped in when a note is struck.
     */
    private Texture[] noteTexture = new Texture[26], noteHitTexture = new Texture[26];
    /**
     * Beat units added to signatureCount on each scheduler tick; 0.125 is exact in binary floating
     * point, so repeated addition never drifts and start times on its multiples can be matched.
     */
    private float signature = 0.125f;
    /**
     * Drives both the scheduler period (60000 / 100 / 2 = 300 ms, integer division) and note speed
     * (bpm * 2 = 200 world pixels per second).
     */
    private int bpm = 100;
    /**
     * Running track position, written only by the scheduler thread and only while Running, so
     * pausing freezes it. After k ticks it equals k * 0.125; for example, 8 ticks give 1.0.
     */
    private float signatureCount = 0f;
    /**
     * Counts scheduler ticks while Running; the tick sound plays on even values, so once every two
     * ticks, which is 600 ms apart at 100 bpm.
     */
    private int metronomeBeat = 0;
    /**
     * Seeded from the general preferences and flipped by the two metronome buttons, which also
     * persist the new value.
     */
    private boolean hasMetronome = true;
    /**
     * starGained is set by calculateScore from the miss count; score counts successful strikes in
     * stringTouched.
     */
    public int starGained = 0, score;
    /**
     * noteCounter counts notes that have left the screen, and noteHit counts those among them that
     * were touched; the game ends when noteCounter reaches the number of loaded notes.
     */
    private int noteHit = 0, noteMissed = 0, noteCounter = 0;
    /**
     * Volatile because the scheduler thread reads it on every tick while the render and input
     * thread writes it.
     */
    volatile State gameState = State.Running;
    final PlayGuitar game;
    private AdController adController;
    /**
     * Best star count already stored for this level; compared in saveState and handed to
     * LoadingScreen on restart.
     */
    public int levelStated;
    OrthographicCamera camera;
    private Long currentTime;
    /**
     * Fits the 800x480 world onto the screen; touchDown unprojects through it so the lane bands
     * are tested in world units.
     */
    private Viewport viewport;

    //play menu
    private Stage pauseStage;
    //region play menu textures
    private Texture  backgroundTexture, pauseUpTexture, pauseDownTexture, pauseMenuHighlightTexture,
            pauseMenuPlayUpButtonTexture, pauseMenuPlayDownButtonTexture,
            pauseMenuRestartUpButtonTexture, pauseMenuRestartDownButtonTexture, pauseMenuBackToMenuUpButtonTexture,
            pauseMenuBackToMenuDownButtonTexture, pauseMenuMetronomeOnTexture, pauseMenuMetronomeOffTexture,
    gameOverBackgroundTexture, gameOverRestartUpTexture, gameOverRestartDownTexture, gameOverBackToMenuUpTexture,
    gameOverBackToMenuDownTexture, gameOverSixStarsTexture, gameOverFiveStarsTexture, gameOverFourStarTexture,
    gameOverThreeStarsTexture, gameOverTwoStarsTexture, gameOverOneStarTexture, gameOverZeroStarTexture;
    //endregion
    private Sound tickSound;
    //region play menu imagebuttons
    private ImageButton pauseImageButton;
    private Image pauseBackgroundImage;
    private ImageButton playImageButton, restartPauseImageButton, backPauseImageButton,
            metronomeOnImageButton, metronomeOffImageButton;
    //endregion
    //region gameover menu ImageButton;
    private Image gameOverBackgroundImage;
    private ImageButton restartOverImageButton, backOverImageButton;
    private Image sixStarImage, fiveStarImage, fourStarImage, threeStarImage, twoStarImage,
            oneStarImage, zeroStarImage;
    //endregion

    private Array<Note> noteArray;
    /**
     * Notes released by the scheduler and now on screen. This Array is only modified on the render
     * thread: additions arrive through postRunnable, and removals happen in render.
     */
    private Array<Note> noteReadyToRender;
    /**
     * Single worker thread running the beat task; shut down in dispose.
     */
    ScheduledExecutorService executorService;
    /**
     * Running moves notes and accepts string touches; Paused and GameOver only show their overlay
     * and leave notes frozen in place.
     */
    public enum State{
        Running, Paused, GameOver
    }



    /**
     * Builds the camera, viewport, input routing, button styles and listeners, then loads the
     * track, and only then starts the beat scheduler, so the task never runs before noteArray and
     * tickSound are set. levelState is treated as the best star count stored so far for this
     * level.
     */
    public RouletteScreen(final PlayGuitar gam, AdController adController, final int levelState) throws InterruptedException {
        game = gam;
        this.adController = adController;
        levelStated = levelState;

        camera = new OrthographicCamera();
        // World is 800 by 480 with y pointing up; every position and hit band below uses these
        // units.
        camera.setToOrtho(false, 800, 480);

        // Kept in a local that the metronome listeners capture and write back to.
        Preferences generalPreferences = Gdx.app.getPreferences("general");

        // Defaults to on when the key has never been written.
        hasMetronome = generalPreferences.getBoolean("hasMetronome", true);

        currentTime = System.currentTimeMillis();


        viewport = new FitViewport(800, 480, camera);
        pauseStage = new Stage(viewport);

        // The Stage goes first so overlay buttons get a touch before this screen's touchDown,
        // which claims every touch that reaches it by returning true.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(pauseStage);
        inputMultiplexer.addProcessor(this);

        Gdx.input.setInputProcessor(inputMultiplexer);

        Skin pauseMenuSkin = new Skin();

        backgroundTexture = game.assetManager.get("Game/background.png");
        pauseUpTexture = game.assetManager.get("Game/pause-up.png");
        pauseDownTexture = game.assetManager.get("Game/play-down.png");

        // Loads 26 fret textures and their hit variants; dispose unloads the same paths with a
        // matching loop.
        for (int i = 0; i<26; i++){
            noteTexture[i]= game.assetManager.get("Game/note" +i+".png");
            noteHitTexture[i]= game.assetManager.get("Game/notehit" +i+".png");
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

        // One Skin registers each texture under a name so the button styles below can build
        // drawables from it.
        pauseMenuSkin.add("pauseUp", pauseUpTexture);
        pauseMenuSkin.add("pauseDown", pauseDownTexture);

        pauseMenuSkin.add("pauseBackground", pauseMenuHighlightTexture);
        pauseMenuSkin.add("playUp", pauseMenuPlayUpButtonTexture);
        pauseMenuSkin.add("playDown", pauseMenuPlayDownButtonTexture);
        pauseMenuSkin.add("restartUpPause", pauseMenuRestartUpButtonTexture);
        pauseMenuSkin.add("restartDownPause", pauseMenuRestartDownButtonTexture);
        pauseMenuSkin.add("backUpPause", pauseMenuBackToMenuUpButtonTexture);
        pauseMenuSkin.add("backDownPause", pauseMenuBackToMenuDownButtonTexture);
        pauseMenuSkin.add("metronomeOn", pauseMenuMetronomeOnTexture);
        pauseMenuSkin.add("metronomeOff", pauseMenuMetronomeOffTexture);


        pauseMenuSkin.add("gameOverBackground", gameOverBackgroundTexture);
        pauseMenuSkin.add("restartUpOver", gameOverRestartUpTexture);
        pauseMenuSkin.add("restartDownOver", gameOverRestartDownTexture);
        pauseMenuSkin.add("backUpOver", gameOverBackToMenuUpTexture);
        pauseMenuSkin.add("backDownOver", gameOverBackToMenuDownTexture);
        pauseMenuSkin.add("sixStar", gameOverSixStarsTexture);
        pauseMenuSkin.add("fiveStar", gameOverFiveStarsTexture);
        pauseMenuSkin.add("fourStar", gameOverFourStarTexture);
        pauseMenuSkin.add("threeStar", gameOverThreeStarsTexture);
        pauseMenuSkin.add("twoStar", gameOverTwoStarsTexture);
        pauseMenuSkin.add("oneStar", gameOverOneStarTexture);
        pauseMenuSkin.add("zeroStar", gameOverZeroStarTexture);

        // Each style uses the up texture for up and checked and the down texture for down and
        // over, so hovering looks the same as pressing.
        ImageButton.ImageButtonStyle pauseButtonStyle = new ImageButton.ImageButtonStyle();
        pauseButtonStyle.up = pauseMenuSkin.newDrawable("pauseUp");
        pauseButtonStyle.down = pauseMenuSkin.newDrawable("pauseDown");
        pauseButtonStyle.checked = pauseMenuSkin.newDrawable("pauseUp");
        pauseButtonStyle.over = pauseMenuSkin.newDrawable("pauseDown");
        pauseMenuSkin.add("pauseButton", pauseButtonStyle);

        ImageButton.ImageButtonStyle playButtonStyle = new ImageButton.ImageButtonStyle();
        playButtonStyle.up = pauseMenuSkin.newDrawable("playUp");
        playButtonStyle.down = pauseMenuSkin.newDrawable("playDown");
        playButtonStyle.checked = pauseMenuSkin.newDrawable("playUp");
        playButtonStyle.over = pauseMenuSkin.newDrawable("playDown");
        pauseMenuSkin.add("playButton", playButtonStyle);

        ImageButton.ImageButtonStyle restartPauseButtonStyle = new ImageButton.ImageButtonStyle();
        restartPauseButtonStyle.up = pauseMenuSkin.newDrawable("restartUpPause");
        restartPauseButtonStyle.down = pauseMenuSkin.newDrawable("restartDownPause");
        restartPauseButtonStyle.checked = pauseMenuSkin.newDrawable("restartUpPause");
        restartPauseButtonStyle.over = pauseMenuSkin.newDrawable("restartDownPause");
        pauseMenuSkin.add("restartPauseButton", restartPauseButtonStyle);

        ImageButton.ImageButtonStyle backPauseButtonStyle = new ImageButton.ImageButtonStyle();
        backPauseButtonStyle.up = pauseMenuSkin.newDrawable("backUpPause");
        backPauseButtonStyle.down = pauseMenuSkin.newDrawable("backDownPause");
        backPauseButtonStyle.checked = pauseMenuSkin.newDrawable("backUpPause");
        backPauseButtonStyle.over = pauseMenuSkin.newDrawable("backDownPause");
        pauseMenuSkin.add("backPauseButton", backPauseButtonStyle);

        // Both metronome styles use one texture in every state, so neither button shows press
        // feedback; makeStage swaps the on and off buttons instead.
        ImageButton.ImageButtonStyle metronomeOnButtonStyle = new ImageButton.ImageButtonStyle();
        metronomeOnButtonStyle.up = pauseMenuSkin.newDrawable("metronomeOn");
        metronomeOnButtonStyle.down = pauseMenuSkin.newDrawable("metronomeOn");
        metronomeOnButtonStyle.checked = pauseMenuSkin.newDrawable("metronomeOn");
        metronomeOnButtonStyle.over = pauseMenuSkin.newDrawable("metronomeOn");
        pauseMenuSkin.add("metronomeOnButton", metronomeOnButtonStyle);


        ImageButton.ImageButtonStyle metronomeOffButtonStyle = new ImageButton.ImageButtonStyle();
        metronomeOffButtonStyle.up = pauseMenuSkin.newDrawable("metronomeOff");
        metronomeOffButtonStyle.down = pauseMenuSkin.newDrawable("metronomeOff");
        metronomeOffButtonStyle.checked = pauseMenuSkin.newDrawable("metronomeOff");
        metronomeOffButtonStyle.over = pauseMenuSkin.newDrawable("metronomeOff");
        pauseMenuSkin.add("metronomeOffButton", metronomeOffButtonStyle);


        ImageButton.ImageButtonStyle restartOverButtonStyle = new ImageButton.ImageButtonStyle();
        restartOverButtonStyle.up = pauseMenuSkin.newDrawable("restartUpOver");
        restartOverButtonStyle.down = pauseMenuSkin.newDrawable("restartDownOver");
        restartOverButtonStyle.checked = pauseMenuSkin.newDrawable("restartUpOver");
        restartOverButtonStyle.over = pauseMenuSkin.newDrawable("restartDownOver");
        pauseMenuSkin.add("restartOverButton", restartOverButtonStyle);

        ImageButton.ImageButtonStyle backOverButtonStyle = new ImageButton.ImageButtonStyle();
        backOverButtonStyle.up = pauseMenuSkin.newDrawable("backUpOver");
        backOverButtonStyle.down = pauseMenuSkin.newDrawable("backDownOver");
        backOverButtonStyle.checked = pauseMenuSkin.newDrawable("backUpOver");
        backOverButtonStyle.over = pauseMenuSkin.newDrawable("backDownOver");
        pauseMenuSkin.add("backOverButton", backOverButtonStyle);

        // Positions are world coordinates measured from the bottom left corner.
        pauseImageButton = new ImageButton(pauseMenuSkin, "pauseButton");
        pauseImageButton.setPosition(19, 410);

        pauseBackgroundImage = new Image(pauseMenuSkin, "pauseBackground");
        pauseBackgroundImage.setPosition(0, 0);

        playImageButton = new ImageButton(pauseMenuSkin, "playButton");
        playImageButton.setPosition(23, 415);

        restartPauseImageButton = new ImageButton(pauseMenuSkin, "restartPauseButton");
        restartPauseImageButton.setPosition(21, 347);

        backPauseImageButton = new ImageButton(pauseMenuSkin, "backPauseButton");
        backPauseImageButton.setPosition(20, 282);

        // The on and off metronome buttons share one spot; makeStage adds only the one that
        // matches hasMetronome.
        metronomeOnImageButton = new ImageButton(pauseMenuSkin, "metronomeOnButton");
        metronomeOnImageButton.setPosition(8, 18);

        metronomeOffImageButton = new ImageButton(pauseMenuSkin, "metronomeOffButton");
        metronomeOffImageButton.setPosition(8, 18);

        gameOverBackgroundImage = new Image(pauseMenuSkin, "gameOverBackground");
        gameOverBackgroundImage.setPosition(0,0);

        restartOverImageButton = new ImageButton(pauseMenuSkin, "restartOverButton");
        restartOverImageButton.setPosition(75, 82);

        backOverImageButton = new ImageButton(pauseMenuSkin, "backOverButton");
        backOverImageButton.setPosition(275, 82);

        // All seven star images sit at the same place; makeStage adds only the one for starGained.
        sixStarImage = new Image(pauseMenuSkin, "sixStar");
        sixStarImage.setPosition(61, 201);

        fiveStarImage = new Image(pauseMenuSkin, "fiveStar");
        fiveStarImage.setPosition(61, 201);

        fourStarImage = new Image(pauseMenuSkin, "fourStar");
        fourStarImage.setPosition(61, 201);

        threeStarImage = new Image(pauseMenuSkin, "threeStar");
        threeStarImage.setPosition(61, 201);

        twoStarImage = new Image(pauseMenuSkin, "twoStar");
        twoStarImage.setPosition(61, 201);

        oneStarImage = new Image(pauseMenuSkin, "oneStar");
        oneStarImage.setPosition(61, 201);

        zeroStarImage = new Image(pauseMenuSkin, "zeroStar");
        zeroStarImage.setPosition(61, 201);

        // Each state change is followed by makeStage, because the Stage holds only the actors of
        // the state it was last built for.
        pauseImageButton.addListener(new ChangeListener() {
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                gameState = State.Paused;
                makeStage();
            }
        });

        playImageButton.addListener(new ChangeListener() {
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                gameState = State.Running;
                makeStage();
            }
        });

        restartPauseImageButton.addListener(new ChangeListener() {
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                try {
                    // Restart builds a fresh LoadingScreen with the current levelStated, which
                    // saveState may have raised during this run.
                    game.setScreen(new LoadingScreen(game, adController, levelStated, 6));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // dispose runs after setScreen, so the new screen is already in place when this
                // one stops its scheduler and unloads its assets.
                dispose();
            }
        });

        backPauseImageButton.addListener(new ChangeListener() {
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                game.setScreen(new LevelMenuScreen(game, adController));
                dispose();
            }
        });

        metronomeOnImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // Pressing the visible on button turns the metronome off and flushes the choice so
                // later sessions start with it; makeStage then shows the off button in the same
                // spot.
                hasMetronome = false;
                generalPreferences.putBoolean("hasMetronome", false);
                generalPreferences.flush();
                makeStage();
            }
        });
        metronomeOffImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                hasMetronome = true;
                generalPreferences.putBoolean("hasMetronome", true);
                generalPreferences.flush();
                makeStage();
            }
        });

        restartOverImageButton.addListener(new ChangeListener() {
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                try {
                    game.setScreen(new LoadingScreen(game, adController, levelStated, 6));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });

        backOverImageButton.addListener(new ChangeListener() {
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {

                // An interstitial is requested only when the controller reports wifi; the switch
                // to the level menu below happens either way, without waiting for the ad's close
                // callback.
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

        // Builds the initial Running overlay, which holds only the pause button.
        makeStage();

        noteArray = new Array<Note>();
        noteReadyToRender = new Array<Note>();

        try {
            // A read failure is only printed; noteArray then stays empty, and the scheduler still
            // starts.
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The beat task below starts with no delay and repeats every 60000 / bpm / 2 ms in integer
        // arithmetic, which is 300 ms, or half a beat, at 100 bpm.
        executorService = Executors.newSingleThreadScheduledExecutor();

        // advances the track position, releases due notes and ticks the metronome
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {

                // Nothing advances while Paused or GameOver, so play continues from the same track
                // position after the play button.
                if (gameState == State.Running) {
                    signatureCount += signature;

                    // A note is released when its start time lies within 0.01 of the new position.
                    // With steps of 0.125, a start time of 1.0 matches on tick 8, which runs 2100
                    // ms after start; a start time that is not within 0.01 of a multiple of 0.125
                    // never matches.
                    for (Note note : noteArray) {
                        if (Math.abs(note.getStartTime() - signatureCount) < .01) {
                            // The add is posted to the render thread because render iterates and
                            // removes from this Array. Each note is released at most once, since
                            // signatureCount only grows and steps far wider than the 0.01
                            // tolerance.
                            Gdx.app.postRunnable(() -> noteReadyToRender.add(note));
                        }
                    }
                    if (hasMetronome) {

                        // Even ticks only: the task runs twice per beat, so this plays one tick
                        // per beat.
                        if (metronomeBeat % 2 == 0) {
                            tickSound.play(.1f);
                        }
                    }
                // Incremented inside the Running branch, so a pause keeps the even and odd
                // alternation where it was.
                metronomeBeat++;
                            }
                        }
                    }, 0, 60000/bpm/2, TimeUnit.MILLISECONDS);

    }

    /**
     * Draws the background and released notes every frame in any state, then the overlay Stage.
     * Only while Running does it also move notes, retire those past the right edge and detect the
     * end of the track.
     */
    @Override
    public void render(float delta) {


        Gdx.gl.glClearColor(0,0,0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();

        game.batch.draw(backgroundTexture, 0, 0);

        // Notes are drawn at their current position even when paused or over, so they stay visible
        // but still.
        for (Note note : noteReadyToRender) {
            note.updateShape();
            note.draw(game.batch);
        }

        game.batch.end();

        if (gameState == State.Running) {
              // The Stage time step is capped at 1/30 s so that one long frame does not make
              // button animations jump.
              pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            //region updating pause button
            pauseStage.draw();
            //endregion

            Iterator<Note> iter = noteReadyToRender.iterator();

            while (iter.hasNext()) {
                try {
                    Note note = iter.next();
                    float newXPosition = note.getX();
                    float newYPosition = note.getY();
                    // Every string moves right at bpm * 2 = 200 pixels per second, and y drifts by
                    // a string-specific slope per unit of x. Over the 800-pixel run, string 1
                    // rises 7 pixels and string 6 falls 18; a string outside 1..6 moves only in x.
                    switch (note.stringNumber){
                        case 1:
                            newXPosition += bpm*2*Gdx.graphics.getDeltaTime();
                            newYPosition += (bpm*2*Gdx.graphics.getDeltaTime()*7f)/800f;
                            break;
                        case 2:
                            newXPosition += bpm*2*Gdx.graphics.getDeltaTime();
                            newYPosition += (bpm*2*Gdx.graphics.getDeltaTime()*4f)/800f;
                            break;
                        case 3:
                            newXPosition += bpm*2*Gdx.graphics.getDeltaTime();
                            newYPosition -= (bpm*2*Gdx.graphics.getDeltaTime()*4f)/800f;
                            break;
                        case 4:
                            newXPosition += bpm*2*Gdx.graphics.getDeltaTime();
                            newYPosition -= (bpm*2*Gdx.graphics.getDeltaTime()*14f)/800f;
                            break;
                        case 5:
                            newXPosition += bpm*2*Gdx.graphics.getDeltaTime();
                            newYPosition -= (bpm*2*Gdx.graphics.getDeltaTime()*17f)/800f;
                            break;
                        case 6:
                            newXPosition += bpm*2*Gdx.graphics.getDeltaTime();
                            newYPosition -= (bpm*2*Gdx.graphics.getDeltaTime()*18f)/800f;
                            break;
                        default:
                            newXPosition += bpm*2*Gdx.graphics.getDeltaTime();
                            break;
                    }
                    note.setPosition(newXPosition, newYPosition);

                    //notes that leave the screen are removed and counted
                    if (note.getX() > 800) {
                        // Removing through the iterator keeps the loop valid. A note that leaves
                        // untouched raises only noteCounter, and calculateScore later counts it as
                        // a miss.
                        iter.remove();
                        if (note.isTouched){
                            noteHit++;
                        }
                        noteCounter++;
                        // Game over compares against every loaded note, so it fires only once each
                        // note has been released and has crossed x 800. Order matters: stars
                        // first, then the save, then makeStage, which picks the star image from
                        // starGained.
                        if (noteCounter == noteArray.size) {
                            gameState = State.GameOver;
                            calculateScore();
                            saveState();
                            makeStage();
                        }
                    }
                } catch (Exception e) {
                    // An exception for one note is printed, and the loop goes on to the next note.
                    e.printStackTrace();
                }
            }


        } else if (gameState == State.Paused) {
            // Paused and GameOver only run and draw the overlay; their buttons handle all further
            // actions.
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            pauseStage.draw();
        } else if (gameState == State.GameOver) {
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            pauseStage.draw();
        }
    }

    /**
     * Misses are notes that left the screen without a hit. For example, 20 notes with 17 hit give
     * 3 misses and 4 stars, while 10 or more misses give 0.
     */
    private void calculateScore() {
        noteMissed = noteCounter-noteHit;
        //give stars based on missed notes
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
        } else{
            starGained = 0;
        }
    }

    /**
     * Rebuilds the overlay from scratch for the current gameState; the pause, resume, metronome
     * and game-over paths all call it after changing what it reads.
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
            // A starGained outside 0..6 adds no star image.
            switch(starGained){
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
     * Writes only on improvement: with 3 stored and 5 earned it stores 5 and raises levelStated,
     * so a restart passes 5; earning 3 or fewer leaves the preferences untouched.
     */
    private void saveState(){
        if(starGained>levelStated){
            Preferences prefs = Gdx.app.getPreferences("Levels");
            prefs.putInteger("level6",starGained);
            prefs.flush();
            levelStated = starGained;
        }
    }

    /**
     * Reads four parallel line files in which line j of each describes note j. The loop runs over
     * the length of the note-sound file, so each of the others needs at least as many lines, and
     * every named sound must already be loaded in the asset manager.
     */
    private void loadTrack() throws IOException {

        MusicFileReader musicFileReader = new MusicFileReader();

        String[] noteSound = musicFileReader.readStringLines("Roulette/iofiles/notesound.txt");
        Integer[] fretNumber = musicFileReader.readIntegerLines("Roulette/iofiles/fretnumber.txt");
        Float[] startTime = musicFileReader.readFloatLines("Roulette/iofiles/starttime.txt");
        Integer[] stringNumber = musicFileReader.readIntegerLines("Roulette/iofiles/stringnumber.txt");

        for (int j = 0; j < noteSound.length; j++) {

            // The fret value indexes noteTexture, so it must lie in 0..25.
            Note note = new Note(noteTexture[fretNumber[j]], 28.5f, 0, 0);

            Sound sound = game.assetManager.get("soundbank/"+noteSound[j]);

            note.setID(j);
            note.setNoteSound(sound);
            note.setFretNumber(fretNumber[j]);
            note.setStartTime(startTime[j]);
            note.setStringNumber(stringNumber[j]);

            // Each note starts at the left edge of its string's lane, with y falling from string 1
            // at the top to string 6 at the bottom; any other string value keeps the position
            // given at construction.
            switch (stringNumber[j]){
                case 1:
                    note.setX(0); note.setY(381);
                    break;
                case 2:
                    note.setX(0); note.setY(316);
                    break;
                case 3:
                    note.setX(0); note.setY(250);
                    break;
                case 4:
                    note.setX(0); note.setY(189);
                    break;
                case 5:
                    note.setX(0); note.setY(123);
                    break;
                case 6:
                    note.setX(0); note.setY(52);
                    break;
            }

            noteArray.add(note);
        }
    }

    /**
     * Strikes at most one note per call: the first untouched note on that string with x strictly
     * between 599 and 715 plays its sound, switches to its hit texture and adds one to score. At
     * 200 pixels per second, that window lasts about 0.58 s. Returns false when no note qualifies;
     * touchDown ignores the result.
     */
    private boolean stringTouched(int stringTouched){

        for (Note note : noteReadyToRender){
            if ((note.getX() > 599) && (note.getX() < 715)){
                if(note.getStringNumber() == stringTouched) {
                    if (!note.isTouched) {
                        note.noteSound.play();
                        note.setTexture(noteHitTexture[note.fretNumber]);
                        note.isTouched = true;
                        score++;
                        return  true;
                    }
                }
            }
        }

        return  false;
    }

    @Override
    public void show() {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {
        //pause the game when the app is paused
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
     * Stops the scheduler, releases the Stage and unloads every asset path the constructor
     * fetched, plus a fixed list of soundbank files.
     */
    @Override
    public void dispose() {
        // shutdown lets a run already in progress finish but starts no further runs.
        executorService.shutdown();
        pauseStage.dispose();
        game.assetManager.unload("Game/background.png");
        game.assetManager.unload("Game/pause-up.png");
        game.assetManager.unload("Game/play-down.png");
        for (int i = 0; i<26; i++){
            game.assetManager.unload("Game/note" +i+".png");
            game.assetManager.unload("Game/notehit" +i+".png");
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

        // Only these soundbank files are unloaded; a sound named in the track file that is not
        // listed here stays loaded.
        game.assetManager.unload("soundbank/23.mp3");
        game.assetManager.unload("soundbank/24.mp3");
        game.assetManager.unload("soundbank/26.mp3");
        game.assetManager.unload("soundbank/28.mp3");
        game.assetManager.unload("soundbank/34.mp3");
        game.assetManager.unload("soundbank/35.mp3");
        game.assetManager.unload("soundbank/37.mp3");
        game.assetManager.unload("soundbank/50.mp3");
        game.assetManager.unload("soundbank/51.mp3");
        game.assetManager.unload("soundbank/53.mp3");
        game.assetManager.unload("soundbank/54.mp3");
        game.assetManager.unload("soundbank/56.mp3");
        game.assetManager.unload("soundbank/63.mp3");
        game.assetManager.unload("soundbank/64.mp3");
        game.assetManager.unload("soundbank/66.mp3");
    }

    /**
     * Keys are not handled and return false, so they pass through unclaimed.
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
        // Each new touch tests only its own pointer, not the lower pointer indices still resting on
        // a string. Positions are unprojected to the 800x480 world before testing.
        Vector3 touchPos = new Vector3();
        touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
        viewport.unproject(touchPos);

        // Touches count only inside the x band 589..750 and only while Running. Within that band,
        // y bands of roughly 70 pixels map from the bottom up onto strings 6 to 1, matching each
        // lane's starting height, and y from 450 upward strikes nothing.
        if ((touchPos.x > 589) && (touchPos.x < 750)) {
            if (gameState == State.Running) {
                if ((touchPos.y >= 0) && (touchPos.y < 90)) {
                    stringTouched(6);
                } else if ((touchPos.y >= 90) && (touchPos.y < 160)) {
                    stringTouched(5);
                } else if ((touchPos.y >= 160) && (touchPos.y < 230)) {
                    stringTouched(4);
                } else if ((touchPos.y >= 230) && (touchPos.y < 303)) {
                    stringTouched(3);
                } else if ((touchPos.y >= 303) && (touchPos.y < 374)) {
                    stringTouched(2);
                } else if ((touchPos.y >= 374) && (touchPos.y < 450)) {
                    stringTouched(1);
                }
            }
        }
        // Returns true for every touch that reaches here, whatever its position or the game state.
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
