/*
 * Plays one scrolling note-chart level on six strings: the track is read into Note objects,
 * released on a musical clock and struck by touching the matching string band. A single scheduler
 * thread advances the clock every half beat and posts each due note to the render thread, which
 * alone changes the list of visible notes, moves them and retires those past x 800. Every change
 * of gameState is followed by makeStage, which rebuilds the overlay for the pause button, the
 * pause menu or the game-over panel. When the last note is retired, stars are computed from misses
 * and a better result is saved.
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
 * Acts as both the screen and the fallback input processor: the constructor puts the overlay stage
 * first in an InputMultiplexer, so touches the stage handles on its buttons stop there and only
 * other touches reach touchDown.
 */
public class DimancheScreen implements Screen, InputProcessor
{
    /**
     * Counts successful strikes in stringTouched; unlike noteHit, it rises at the moment of the
     * touch rather than when the note leaves the screen.
     */
    public int score;
    /**
     * Indexed by fret number 0 to 25 in loadTrack; noteHitTexture holds the matching image that
     * stringTouched swaps in when a note is struck.
     */
    private Texture[] noteTexture = new Texture[26];
    private Texture[] noteHitTexture = new Texture[26];
    /**
     * Song-clock step added to signatureCount on every scheduler tick; 1/16 is exact in binary
     * floating point, so the running sum does not drift: after 16 ticks it is exactly 1.0.
     */
    private float signature = (float) 1 / 16;      //16th note
    /**
     * Drives both the tick period, (60000 / 140) / 2 = 214 ms in integer arithmetic, and the
     * scroll speed in render of bpm * 2 = 280 world units per second.
     */
    private int bpm = 140;    //( beat per minute )
    /**
     * Song position in units of signature, written only by the scheduler thread; notes whose start
     * time lies within 0.01 of it are released.
     */
    private float signatureCount = 0;
    /**
     * Tick counter used only for the metronome; even ticks click, so at 214 ms per tick a click
     * comes every 428 ms, one beat at 140 bpm.
     */
    private int metronomeBeat = 0;
    /**
     * Read from the general preferences in the constructor and written back by the metronome
     * buttons, so the choice persists across runs.
     */
    private boolean hasMetronome = true;
    /**
     * Star rating 0 to 6, set by calculateScore at game over and read by makeStage and saveState.
     */
    public int starGained = 0;
    /**
     * noteHit counts retired notes that were struck, noteCounter counts every retired note, and
     * noteMissed is their difference, taken in calculateScore.
     */
    private int noteHit = 0;
    private int noteMissed = 0;
    private int noteCounter = 0;
    /**
     * Running scrolls and releases notes; Paused and GameOver freeze the clock and show their own
     * overlay.
     */
    public enum State
    {
        Running, Paused, GameOver
    }
    /**
     * Volatile because the scheduler thread reads it on each tick while buttons, render and pause
     * change it on the render thread; the scheduler does nothing unless it is Running, which
     * freezes the song clock while paused and after game over.
     */
    volatile State gameState = State.Running;
    /**
     * Supplies the shared sprite batch and the asset manager that holds every texture and sound
     * used here.
     */
    final PlayGuitar game;
    private AdController adController;
    /**
     * Best star count already recorded for this level, passed in by the caller; saveState writes
     * only when a run beats it.
     */
    public int levelStated;

    OrthographicCamera camera;
    private Long currentTime;
    /**
     * Fits the 800 by 480 world into the window; the same viewport serves the stage and the
     * unproject in touchDown, so buttons and string bands share one coordinate system.
     */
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
     * noteArray holds the whole track in file order and is iterated only by the scheduler after
     * loadTrack fills it; noteReadyToRender holds released notes and is changed only on the render
     * thread, through postRunnable adds and iterator removal.
     */
    private Array<Note> noteArray;
    private Array<Note> noteReadyToRender;
    /**
     * Single thread, so ticks never overlap and signatureCount and metronomeBeat are touched by
     * one thread only; shut down in dispose.
     */
    ScheduledExecutorService executorService;

    /**
     * Builds everything in order: camera, viewport, stage and input routing, textures and button
     * styles, listeners, the first overlay, the track and finally the clock. Every asset named
     * here must already be loaded in the asset manager, since get fails for an asset that is not
     * loaded.
     */
    public DimancheScreen(final PlayGuitar gam, final AdController adController,int levelState) throws InterruptedException
    {
        game = gam;
        this.adController = adController;
        levelStated = levelState;
        camera = new OrthographicCamera();
        // Sets up an 800 by 480 world with y pointing up, the units used by every position, speed
        // and touch band in this class.
        camera.setToOrtho(false, 800f, 480f);
        final Preferences generalPreferences = Gdx.app.getPreferences("general");
        hasMetronome = generalPreferences.getBoolean("hasMetronome",true);
        currentTime = System.currentTimeMillis();
        viewport = new FitViewport(800, 480, camera);
        pauseStage = new Stage(viewport);
        // Stage first, then this screen: the multiplexer stops at the first processor that reports
        // the event handled.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(pauseStage);
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // The skin only names the loaded textures so drawables and button styles can be built from
        // them; the asset manager keeps the textures and dispose unloads them by path.
        Skin skin = new Skin();
        backgroundTexture = game.assetManager.get("Game/background.png", Texture.class);
        pauseUpTexture = game.assetManager.get("Game/pause-up.png", Texture.class);
        pauseDownTexture = game.assetManager.get("Game/play-down.png", Texture.class);
        // Loads one normal and one struck image for each fret index 0 to 25; loadTrack indexes
        // this array with fret numbers from the track file.
        for(int i=0;i<26;i++)
        {
            noteTexture[i] = game.assetManager.get("Game/note" + i + ".png", Texture.class);
            noteHitTexture[i] = game.assetManager.get("Game/notehit"+i+".png",Texture.class);
        }
        pauseMenuHighlightTexture = game.assetManager.get("Game/highlightmenu.png", Texture.class);
        pauseMenuPlayUpButtonTexture = game.assetManager.get("Game/play-up.png", Texture.class);
        pauseMenuPlayDownButtonTexture = game.assetManager.get("Game/play-down.png", Texture.class);
        pauseMenuRestartUpButtonTexture = game.assetManager.get("Game/restart-up.png", Texture.class);
        pauseMenuRestartDownButtonTexture = game.assetManager.get("Game/restart-down.png", Texture.class);
        pauseMenuBackToMenuUpButtonTexture = game.assetManager.get("Game/back-up.png", Texture.class);
        pauseMenuBackToMenuDownButtonTexture = game.assetManager.get("Game/back-down.png", Texture.class);
        pauseMenuMetronomeOnTexture = game.assetManager.get("Game/metronome-on.png",Texture.class);
        pauseMenuMetronomeOffTexture = game.assetManager.get("Game/metronome-off.png",Texture.class);
        gameOverBackgroundTexture = game.assetManager.get("Game/gameoverbackground.png", Texture.class);
        gameOverRestartUpTexture = game.assetManager.get("Game/restartgameover-up.png", Texture.class);
        gameOverRestartDownTexture = game.assetManager.get("Game/restartgameover-down.png", Texture.class);
        gameOverBackToMenuUpTexture = game.assetManager.get("Game/backgameover-up.png", Texture.class);
        gameOverBackToMenuDownTexture = game.assetManager.get("Game/backgameover-down.png", Texture.class);
        gameOverSixStarsTexture = game.assetManager.get("Game/sixstar.png",Texture.class);
        gameOverFiveStarsTexture = game.assetManager.get("Game/fivestar.png",Texture.class);
        gameOverFourStarTexture = game.assetManager.get("Game/fourstar.png",Texture.class);
        gameOverThreeStarsTexture = game.assetManager.get("Game/threestar.png",Texture.class);
        gameOverTwoStarsTexture = game.assetManager.get("Game/twostar.png",Texture.class);
        gameOverOneStarTexture = game.assetManager.get("Game/onestar.png",Texture.class);
        gameOverZeroStarTexture = game.assetManager.get("Game/zerstar.png",Texture.class);
        tickSound = game.assetManager.get("tick.wav",Sound.class);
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
        skin.add("restartUpOver",gameOverRestartUpTexture);
        skin.add("restartDownOver",gameOverRestartDownTexture);
        skin.add("backUpOver",gameOverBackToMenuUpTexture);
        skin.add("backDownOver",gameOverBackToMenuDownTexture);
        skin.add("sixStar",gameOverSixStarsTexture);
        skin.add("fiveStar",gameOverFiveStarsTexture);
        skin.add("fourStar",gameOverFourStarTexture);
        skin.add("threeStar",gameOverThreeStarsTexture);
        skin.add("twoStar",gameOverTwoStarsTexture);
        skin.add("oneStar",gameOverOneStarTexture);
        skin.add("zeroStar",gameOverZeroStarTexture);
        // Each button style shows the up image when idle or checked and the down image when
        // pressed or hovered; the two metronome styles use one image for all four states.
        ImageButton.ImageButtonStyle pauseButtonStyle = new ImageButton.ImageButtonStyle();
        pauseButtonStyle.up = skin.newDrawable("pauseUp");
        pauseButtonStyle.down = skin.newDrawable("pauseDown");
        pauseButtonStyle.checked = skin.newDrawable("pauseUp");
        pauseButtonStyle.over = skin.newDrawable("pauseDown");
        skin.add("pauseButton", pauseButtonStyle);
        ImageButton.ImageButtonStyle playButtonStyle  = new ImageButton.ImageButtonStyle();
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
        pauseImageButton = new ImageButton(skin,"pauseButton");
        // Positions are world coordinates with the origin at the bottom-left of the 800 by 480
        // view.
        pauseImageButton.setPosition(19f,410f);
        pauseBackgroundImage = new Image(skin,"pauseBackground");
        pauseBackgroundImage.setPosition(0f,0f);
        playImageButton = new ImageButton(skin,"playButton");
        playImageButton.setPosition(23f,415f);
        restartPauseImageButton = new ImageButton(skin,"restartPauseButton");
        restartPauseImageButton.setPosition(21f,347f);
        backPauseImageButton = new ImageButton(skin,"backPauseButton");
        backPauseImageButton.setPosition(20f,282f);
        metronomeOnImageButton = new ImageButton(skin,"metronomeOnButton");
        // Both metronome buttons sit at the same spot; makeStage adds only the one matching
        // hasMetronome, so together they act as one toggle.
        metronomeOnImageButton.setPosition(8f,18f);
        metronomeOffImageButton = new ImageButton(skin,"metronomeOffButton");
        metronomeOffImageButton.setPosition(8f,18f);
        gameOverBackgroundImage = new Image(skin,"gameOverBackground");
        gameOverBackgroundImage.setPosition(0f,0f);
        restartOverImageButton = new ImageButton(skin,"restartOverButton");
        restartOverImageButton.setPosition(75f,82f);
        backOverImageButton = new ImageButton(skin,"backOverButton");
        backOverImageButton.setPosition(275f,82f);
        // All seven star images share one position, and at game over makeStage adds the single one
        // selected by starGained.
        sixStarImage = new Image(skin,"sixStar");
        sixStarImage.setPosition(61,201);
        fiveStarImage = new Image(skin,"fiveStar");
        fiveStarImage.setPosition(61,201);
        fourStarImage = new Image(skin,"fourStar");
        fourStarImage.setPosition(61,201);
        threeStarImage = new Image(skin,"threeStar");
        threeStarImage.setPosition(61,201);
        twoStarImage = new Image(skin,"twoStar");
        twoStarImage.setPosition(61,201);
        oneStarImage = new Image(skin,"oneStar");
        oneStarImage.setPosition(61,201);
        zeroStarImage = new Image(skin,"zeroStar");
        zeroStarImage.setPosition(61,201);
        // Pausing only sets the state and rebuilds the overlay; the scheduler and render both
        // check gameState, so notes stop moving and no new ones are released.
        pauseImageButton.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                gameState = State.Paused;
                makeStage();
            }
        });
        // Resuming needs no time correction because the song clock did not advance while paused.
        playImageButton.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                gameState = State.Running;
                makeStage();
            }
        });
        restartPauseImageButton.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                try
                {
                    // Restart reloads the same level with levelStated, which saveState raises
                    // to each better result, so saveState compares against the best one.
                    game.setScreen(new LoadingScreen(game,adController,levelStated,15));
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                // Disposal comes after the new screen is set; dispose stops the scheduler and
                // unloads this level's assets.
                dispose();
            }
        });
        backPauseImageButton.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                // Leaving from the pause menu saves nothing; only the game-over path in render
                // calls saveState.
                game.setScreen(new LevelMenuScreen(game,adController));
                dispose();
            }
        });
        // The scheduler checks hasMetronome on each tick, so the clicks stop without touching the
        // clock; the flush makes the setting persist and makeStage swaps in the off button at the
        // same spot.
        metronomeOnImageButton.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                hasMetronome = false;
                generalPreferences.putBoolean("hasMetronome",false);
                generalPreferences.flush();
                makeStage();
            }
        });
        metronomeOffImageButton.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                hasMetronome = true;
                generalPreferences.putBoolean("hasMetronome",true);
                generalPreferences.flush();
                makeStage();
            }
        });
        restartOverImageButton.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                try
                {
                    // Same reload as the pause-menu restart, reached after saveState has already
                    // recorded this run.
                    game.setScreen(new LoadingScreen(game,adController,levelStated,15));
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                dispose();
            }
        });
        backOverImageButton.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                // The level menu is shown straight after this check in either branch; the ad
                // callback only logs when the ad closes, so navigation does not wait for it.
                if (adController.isWifiConnected())
                {
                    adController.showInterstitialAd(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("Interstitial app closed");
                        }
                    });
                }
                else
                {
                    System.out.println("Interstitial ad not (yet) loaded");
                }
                game.setScreen(new LevelMenuScreen(game,adController));
                dispose();
            }
        });
        // Builds the first overlay, which in the Running state holds only the pause button.
        makeStage();
        // Both lists must exist and loadTrack must finish before the scheduler starts, because its
        // first run comes at once with an initial delay of 0 and iterates noteArray.
        noteArray = new Array<Note>();
        noteReadyToRender = new Array<Note>();
        try {
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }
        executorService = Executors.newSingleThreadScheduledExecutor();
        // Each tick adds one step to the clock, releases every note within 0.01 of it and clicks
        // on even ticks. The clock is advanced before the comparison, so the first tick already
        // tests 0.0625; a note at start time 0.5 is released on the 8th tick, 7 * 214 = 1498 ms
        // after the immediate first one.
        executorService.scheduleAtFixedRate(new Runnable() {
            public void run() {
                if (gameState == State.Running)
                {
                    signatureCount += signature;
                    for (final Note n : noteArray)
                    {
                        // The add goes through postRunnable so it runs on the render thread and
                        // never happens while render is iterating or removing from
                        // noteReadyToRender.
                        if (Math.abs(n.getStartTime() - signatureCount) < 0.01)
                            Gdx.app.postRunnable(() -> noteReadyToRender.add(n));
                    }
                    //Metronome
                    if (hasMetronome)
                    {
                        if(metronomeBeat%2==0)
                            tickSound.play(0.1f);
                    }
                    metronomeBeat++;
                }
            }
        }, 0, (60000 / bpm) / 2, TimeUnit.MILLISECONDS);
    }
    /**
     * Each frame draws the background and every released note in every state, then the overlay;
     * only in Running does it also move notes, retire them and detect the end of the track.
     */
    public void render(final float delta)
    {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        game.batch.draw(backgroundTexture, 0, 0);
        // Notes are drawn before the stage so that the pause menu and the game-over panel cover
        // them.
        for (final Note n : noteReadyToRender)
        {
            n.updateShape();
            n.draw(game.batch);
        }
        game.batch.end();
        if (gameState == State.Running)
        {
            // The act delta is capped at 1/30 s so stage actions do not jump after a long frame.
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            pauseStage.draw();
            // An explicit iterator is used so notes can be removed while walking the list.
            Iterator<Note> iter = noteReadyToRender.iterator();
            while (iter.hasNext())
            {
                try
                {
                    final Note currentNote = iter.next();
                    float newXPosition = currentNote.getX();
                    float newYPosition = currentNote.getY();
                    // Every string scrolls at bpm * 2 = 280 units per second, and the y factor
                    // gives each string a slight slope. For string 1 at 60 frames per second,
                    // delta is about 0.0167, so x grows by about 4.67 and y by 4.67 * 7 / 800,
                    // about 0.04; across 800 units the note climbs 7, from 381 to 388.
                    switch (currentNote.stringNumber)
                    {
                        case 1:
                            newXPosition += (bpm * 2) * Gdx.graphics.getDeltaTime();
                            newYPosition += ((bpm * 2) * Gdx.graphics.getDeltaTime()) * (7f / 800f);
                            break;
                        case 2:
                            newXPosition += (bpm * 2) * Gdx.graphics.getDeltaTime();
                            newYPosition += ((bpm * 2) * Gdx.graphics.getDeltaTime()) * (4f / 800f);
                            break;
                        case 3:
                            newXPosition += (bpm * 2) * Gdx.graphics.getDeltaTime();
                            newYPosition -= ((bpm * 2) * Gdx.graphics.getDeltaTime()) * (4f / 800f);
                            break;
                        case 4:
                            newXPosition += (bpm * 2) * Gdx.graphics.getDeltaTime();
                            newYPosition -= ((bpm * 2) * Gdx.graphics.getDeltaTime()) * (14f / 800f);
                            break;
                        case 5:
                            newXPosition += (bpm * 2) * Gdx.graphics.getDeltaTime();
                            newYPosition -= ((bpm * 2) * Gdx.graphics.getDeltaTime()) * (17f / 800f);
                            break;
                        case 6:
                            newXPosition += (bpm * 2) * Gdx.graphics.getDeltaTime();
                            newYPosition -= ((bpm * 2) * Gdx.graphics.getDeltaTime()) * (18f / 800f);
                            break;
                        // Notes on any other string number move only horizontally.
                        default:
                            newXPosition += (bpm * 2) * Gdx.graphics.getDeltaTime();
                            break;
                    }
                    currentNote.setPosition(newXPosition, newYPosition);
                    // A note is retired once it passes x 800, about 2.86 s after release at 280
                    // units per second; hits are tallied only here, so a struck note counts toward
                    // noteHit only when it leaves the screen.
                    if (currentNote.getX() > 800)
                    {
                        iter.remove();
                        if (currentNote.isTouched)
                            noteHit++;
                        noteCounter++;
                        // Game over fires when the retired count reaches the track size; with an
                        // empty track nothing is ever retired, so the state stays Running. Stars
                        // must be computed before saveState and makeStage read starGained.
                        if(noteCounter==noteArray.size)
                        {
                            gameState = State.GameOver;
                            calculateScore();
                            saveState();
                            makeStage();
                        }
                    }
                }
                catch (Exception e)
                {
                    // A failure on one note is logged and the loop carries on with the next note.
                    e.printStackTrace();
                }
            }
        }
        else if (gameState == State.Paused)
        {

            // Paused and GameOver only act and draw the overlay; released notes stay drawn where
            // they stopped.
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            pauseStage.draw();
        }
        else if (gameState == State.GameOver)
        {
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
            pauseStage.draw();
        }
    }
    /**
     * Misses are retired notes that were not struck; noteHit only rises together with noteCounter,
     * so the difference is never negative. Each band of three misses costs one star from 6: 0 to 2
     * misses give 6, 7 misses give 4, and 18 or more give 0.
     */
    private void calculateScore()
    {
        noteMissed =  noteCounter - noteHit;
        if (noteMissed >= 0 && noteMissed <= 2)
        {
            starGained = 6;
        }
        else if (noteMissed >= 3 && noteMissed <= 5)
        {
            starGained = 5;
        }
        else if (noteMissed >= 6 && noteMissed <= 8)
        {
            starGained = 4;
        }
        else if (noteMissed >= 9 && noteMissed <= 11)
        {
            starGained = 3;
        }
        else if (noteMissed >= 12 && noteMissed <= 14)
        {
            starGained = 2;
        }
        else if (noteMissed >= 15 && noteMissed <= 17)
        {
            starGained = 1;
        }
        else
            starGained = 0;
    }
    /**
     * Clears the stage and adds the actors for the current state; because the stage is the first
     * input processor, only the buttons added here respond to touches. It has to run after each
     * change of gameState, hasMetronome or starGained that should show on screen.
     */
    private void makeStage()
    {
        pauseStage.clear();
        if (gameState == State.Running)
        {
            pauseStage.addActor(pauseImageButton);
        }
        else if (gameState == State.Paused)
        {
            pauseStage.addActor(pauseBackgroundImage);
            pauseStage.addActor(playImageButton);
            pauseStage.addActor(restartPauseImageButton);
            pauseStage.addActor(backPauseImageButton);
            if (hasMetronome)
                pauseStage.addActor(metronomeOnImageButton);
            else
                pauseStage.addActor(metronomeOffImageButton);
        }
        else if (gameState == State.GameOver)
        {
            pauseStage.addActor(gameOverBackgroundImage);
            pauseStage.addActor(restartOverImageButton);
            pauseStage.addActor(backOverImageButton);
            // After calculateScore starGained is always in 0 to 6, so one case matches.
            switch (starGained)
            {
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
     * Writes the star count under level15 in the Levels preferences only when it beats
     * levelStated: with levelStated 3 and 5 stars it writes 5 and raises levelStated to 5, and a
     * later run with 4 stars writes nothing.
     */
    private void saveState()
    {
        if(starGained>levelStated)
        {
            Preferences preferences = Gdx.app.getPreferences("Levels");
            preferences.putInteger("level15", starGained);
            preferences.flush();
            levelStated = starGained;
        }
    }
    /**
     * Reads four text files line by line as parallel arrays, where index i of each describes note
     * i; the note count comes from the sound file, so the other three need at least as many lines.
     * Each note gets the image for its fret, its sound from the soundbank folder, which must
     * already be loaded, and a start position at x 0 on its string.
     */
    private void loadTrack() throws IOException
    {
        MusicFileReader musicFileReader = new MusicFileReader();
        String[] noteSound = musicFileReader.readStringLines("Dimanche/iofiles/notesound.txt");
        Integer[] fretNumber = musicFileReader.readIntegerLines("Dimanche/iofiles/fretnumber.txt");
        Float[] startTime = musicFileReader.readFloatLines("Dimanche/iofiles/starttime.txt");
        Integer[] stringNumber = musicFileReader.readIntegerLines("Dimanche/iofiles/stringnumber.txt");
        for(int i=0;i<noteSound.length;i++)
        {
            // Fret number selects the texture, so it must lie in 0 to 25.
            Note note = new Note(noteTexture[fretNumber[i]],28.5f,0,0);
            Sound sound = game.assetManager.get("soundbank/"+noteSound[i],Sound.class);
            note.setID(i);
            note.setNoteSound(sound);
            note.setFretNumber(fretNumber[i]);
            // Start time is compared against signatureCount on each scheduler tick with a
            // tolerance of 0.01.
            note.setStartTime(startTime[i]);
            note.setStringNumber(stringNumber[i]);
            // Start heights run from string 1 at y 381 down to string 6 at y 52; for example, fret
            // 3 on string 2 starts at (0, 316) with the image note3. A string outside 1 to 6
            // leaves the note's position unchanged.
            switch(stringNumber[i])
            {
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
    @Override
    public void dispose()
    {
        // Stops the scheduler first so no further tick starts, then disposes the stage and unloads
        // by path the textures, the tick sound and a fixed list of soundbank sounds. The
        // navigation listeners call this right after they set the next screen.
        executorService.shutdown();
        pauseStage.dispose();
        game.assetManager.unload("Game/background.png");
        game.assetManager.unload("Game/pause-up.png");
        game.assetManager.unload("Game/play-down.png");
        for(int i=0;i<26;i++)
        {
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
        game.assetManager.unload("soundbank/11.mp3");
        game.assetManager.unload("soundbank/110.mp3");
        game.assetManager.unload("soundbank/12.mp3");
        game.assetManager.unload("soundbank/13.mp3");
        game.assetManager.unload("soundbank/15.mp3");
        game.assetManager.unload("soundbank/17.mp3");
        game.assetManager.unload("soundbank/19.mp3");
        game.assetManager.unload("soundbank/20.mp3");
        game.assetManager.unload("soundbank/21.mp3");
        game.assetManager.unload("soundbank/210.mp3");
        game.assetManager.unload("soundbank/211.mp3");
        game.assetManager.unload("soundbank/22.mp3");
        game.assetManager.unload("soundbank/23.mp3");
        game.assetManager.unload("soundbank/25.mp3");
        game.assetManager.unload("soundbank/27.mp3");
        game.assetManager.unload("soundbank/28.mp3");
        game.assetManager.unload("soundbank/30.mp3");
        game.assetManager.unload("soundbank/31.mp3");
        game.assetManager.unload("soundbank/312.mp3");
        game.assetManager.unload("soundbank/32.mp3");
        game.assetManager.unload("soundbank/33.mp3");
        game.assetManager.unload("soundbank/34.mp3");
        game.assetManager.unload("soundbank/35.mp3");
        game.assetManager.unload("soundbank/36.mp3");
        game.assetManager.unload("soundbank/37.mp3");
        game.assetManager.unload("soundbank/38.mp3");
        game.assetManager.unload("soundbank/40.mp3");
        game.assetManager.unload("soundbank/42.mp3");
        game.assetManager.unload("soundbank/44.mp3");
        game.assetManager.unload("soundbank/45.mp3");
        game.assetManager.unload("soundbank/46.mp3");
        game.assetManager.unload("soundbank/47.mp3");
        game.assetManager.unload("soundbank/48.mp3");
        game.assetManager.unload("soundbank/49.mp3");
        game.assetManager.unload("soundbank/50.mp3");
        game.assetManager.unload("soundbank/510.mp3");
        game.assetManager.unload("soundbank/52.mp3");
        game.assetManager.unload("soundbank/53.mp3");
        game.assetManager.unload("soundbank/54.mp3");
        game.assetManager.unload("soundbank/55.mp3");
        game.assetManager.unload("soundbank/56.mp3");
        game.assetManager.unload("soundbank/57.mp3");
        game.assetManager.unload("soundbank/59.mp3");
        game.assetManager.unload("soundbank/60.mp3");
        game.assetManager.unload("soundbank/62.mp3");
        game.assetManager.unload("soundbank/65.mp3");
        game.assetManager.unload("soundbank/67.mp3");
        game.assetManager.unload("soundbank/68.mp3");
        game.assetManager.unload("soundbank/69.mp3");
    }
    public void show()
    {

    }
    public void resize(int width, int height)
    {

    }
    /**
     * Called by libGDX when the app loses focus; a running game switches to the pause menu, and
     * resume leaves it paused until the play button is pressed.
     */
    public void pause()
    {
        if (gameState == State.Running)
        {
            gameState = State.Paused;
            makeStage();
        }
    }
    public void resume()
    {

    }
    public void hide()
    {

    }
    /**
     * Keys are not used; returning false passes them on.
     */
    public boolean keyDown(int keycode)
    {
        return false;
    }
    public boolean keyUp(int keycode)
    {
        return false;
    }
    public boolean keyTyped(char character)
    {
        return false;
    }
    /**
     * The position comes from Gdx.input for this pointer, and unproject maps window pixels into
     * the 800 by 480 world, letterbox included. Only the strike zone from x 589 to 750 counts, and
     * only while Running; y bands from bottom to top map to strings 6 to 1, so a touch at (650,
     * 200) strikes string 4. Heights of 450 and above strike nothing.
     */
    public boolean touchDown(int screenX, int screenY, int pointer, int button)
    {
        // Only the pointer that just went down is checked; strings that earlier fingers still hold
        // are not struck again.
        Vector3 touchPos = new Vector3();
        touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
        viewport.unproject(touchPos);
        if (touchPos.x > 589 && touchPos.x < 750)
        {
            if (gameState == State.Running)
            {
                if (touchPos.y >= 0 && touchPos.y < 90)
                    stringTouched(6);
                else if (touchPos.y >= 90 && touchPos.y < 160)
                    stringTouched(5);
                else if (touchPos.y >= 160 && touchPos.y < 230)
                    stringTouched(4);
                else if (touchPos.y >= 230 && touchPos.y < 303)
                    stringTouched(3);
                else if (touchPos.y >= 303 && touchPos.y < 374)
                    stringTouched(2);
                else if (touchPos.y >= 374 && touchPos.y < 450)
                    stringTouched(1);
            }
        }
        // Always reports the touch as handled, whether or not a string was struck.
        return true;
    }
    /**
     * Strikes at most one note: the first released note in release order that lies in the hit
     * window from x 599 to 715 on this string and is not yet struck. At 280 units per second the
     * 116-unit window stays open for about 0.41 s. A strike plays the note's sound, swaps in the
     * hit texture and adds to score; the return value tells whether anything was struck.
     */
    private boolean stringTouched(int stringTouched)
    {
        boolean isTouched = false;
        for (final Note n : noteReadyToRender)
        {
            if (n.getX() > 599 && n.getX() < 715)
            {
                if (n.getStringNumber() == stringTouched && !n.isTouched)
                {
                    n.noteSound.play();
                    n.setTexture(noteHitTexture[n.fretNumber]);
                    n.isTouched = true;
                    isTouched = true;
                    score++;
                    break;
                }
            }
        }
        return isTouched;
    }
    /**
     * Only touch-down matters; lifting, dragging, mouse movement and scrolling are passed on.
     */
    public boolean touchUp(int screenX, int screenY, int pointer, int button)
    {
        return false;
    }
    public boolean touchDragged(int screenX, int screenY, int pointer)
    {
        return false;
    }
    public boolean mouseMoved(int screenX, int screenY)
    {
        return false;
    }
    public boolean scrolled(float amountX, float amountY)
    {
        return false;
    }
}
