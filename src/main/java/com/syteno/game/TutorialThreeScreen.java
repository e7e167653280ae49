/*
 * Runs a timed note-tapping tutorial level on an 800×480 world. The constructor loads four
 * parallel track files into Note objects in noteArray, builds the overlay buttons, and starts a
 * single-thread scheduled executor. While gameState is Running, that executor advances a beat
 * counter and hands each note whose start time matches to the render thread, which adds it to
 * noteReadyToRender. render moves those notes rightward and counts each one that leaves the
 * screen; once all loaded notes have left, it scores the run and saves the result. touchDown maps
 * a tap's height to a string and marks a note in the hit zone. After each change of gameState,
 * makeStage must be called to rebuild the overlay actors.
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
 * Acts as both the screen and a raw input processor. Button taps reach pauseStage first, and taps
 * on the strings fall through to touchDown here.
 */
public class TutorialThreeScreen implements Screen, InputProcessor{


    //Signature & Beats
    private float signature = 1/16f;
    /**
     * Sets both the tick period and the note speed. Ticks come every (60000/148)/2 = 405/2 = 202
     * ms in integer math, and notes move bpm*2 = 296 world units per second.
     */
    private int bpm = 148;
    /**
     * Running position in the track, measured in start-time units. Only the executor thread
     * changes it, and only while gameState is Running, so time spent paused or in the tutorial
     * does not advance it.
     */
    private float signatureCount = 0;
    /**
     * Counts running ticks. The tick sound plays on even values only, which gives one click about
     * every 404 ms, close to one beat at 148 bpm.
     */
    private int metronomeBeat = 0;
    /**
     * Loaded from the "general" preferences in the constructor and flipped by the two metronome
     * buttons. The executor reads it on every tick.
     */
    private boolean hasMetronome = true;

    //Stars
    public int starGained = 0;
    /**
     * Notes that left the screen after being touched. These are counted at exit, not at the moment
     * of the tap.
     */
    private int noteHit = 0;
    /**
     * Set only at game over, as noteCounter minus noteHit.
     */
    private int noteMissed = 0;
    /**
     * Notes that have moved past x = 800. The level ends when this equals noteArray.size.
     */
    private int noteCounter = 0;

    //Tutorial state
    private int tutorialFlag = 1; //Image
    /**
     * Records which tutorial frame has already stamped currentTime: 0 before frame 1, 1 after
     * frame 1, 2 after frame 2. This makes each frame start its 12-second timer exactly once, even
     * when a skip tap moves to the next frame early.
     */
    private int indexTutorialPart = 0; // to get time
    /**
     * Wall-clock time, in ms, at which the current tutorial frame was first drawn.
     */
    private Long currentTime;

    //Score which represents no of note hit.
    public int score;

    //Game main class
    final PlayGuitar game;

    //Ad controller
    private AdController adController;

    //The camera
    OrthographicCamera camera;

    //Viewport
    private Viewport viewport;

    //Pause stage
    private Stage pauseStage;

    //Time the screen was created, in ms
    private Long firstCurrentTime;

    //Bitmaps
    private Texture frame1;
    private Texture frame2;
    private Texture backgroundTexture;
    private Texture pauseUpTexture;
    private Texture pauseDownTexture;
    /**
     * Indexed by fret number, so every fret in the track file must be between 0 and 25.
     * noteHitTexture below uses the same index for the touched look.
     */
    private Texture[] noteTexture = new Texture[26];
    private Texture[] noteHitTexture = new Texture[26];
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

    //Sounds
    private Sound tickSound;

    //Image buttons and Images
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

    //Arrays
    private Array<Note> noteArray;

    //Arrays
    private Array<Note> noteReadyToRender;

    //Scheduled ExecutorService
    ScheduledExecutorService executorService;

    /**
     * Loading lasts only until the first render, which switches to Tutorial. Tutorial draws the
     * help frames, and Running moves notes and accepts string taps. Paused and GameOver only draw
     * the overlay stage, leaving notes frozen.
     */
    public enum State{
        Running, Paused, GameOver, Tutorial, Loading
    }

    /**
     * Volatile because the render thread and the button listeners write it while the executor
     * thread reads it on every tick.
     */
    volatile State gameState = State.Loading;

    //Stars already gained on this level
    public int levelStated;

    //TutorialScreen constructor
    public TutorialThreeScreen(final PlayGuitar gam, final AdController adController, int levelState) throws InterruptedException {

        // Every asset fetched below must already be loaded in game.assetManager; the screen does
        // no loading of its own. The executor is started last, so it never runs before the notes
        // exist.
        game = gam;
        this.adController = adController;
        this.levelStated = levelState;

        //Set up the Camera
        camera = new OrthographicCamera();
        // All positions, bands and speeds in this class are in these 800×480 world units.
        camera.setToOrtho(false,800,480);

        //Preferences for metronome
        final Preferences generalPreferences = Gdx.app.getPreferences("general");
        // Defaults to true when the key has never been stored.
        hasMetronome = generalPreferences.getBoolean("hasMetronome", true);

        firstCurrentTime = System.currentTimeMillis();

        //Set viewport
        viewport = new FitViewport(800, 480, camera);

        //Initialize the pause stage
        pauseStage = new Stage(viewport);

        //Input Multiplexer to work on both
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        // The multiplexer offers each event to pauseStage before this screen. A touch that a stage
        // button handles is therefore not seen by touchDown.
        inputMultiplexer.addProcessor(pauseStage);
        inputMultiplexer.addProcessor(this);

        // Replaces whatever input processor was active, so this screen receives input from the
        // moment it is constructed.
        Gdx.input.setInputProcessor(inputMultiplexer);

        //Set up the skin
        final Skin skin = new Skin();

        //Assign textures
        frame1 = game.assetManager.get("TutorialThree/frame1.png");
        frame2 = game.assetManager.get("TutorialThree/frame2.png");
        backgroundTexture = game.assetManager.get("Game/background.png");
        pauseUpTexture = game.assetManager.get("Game/pause-up.png");
        pauseDownTexture = game.assetManager.get("Game/play-down.png");
        // Loads 26 normal and 26 touched note images, named by fret index 0 to 25.
        for(int i = 0; i < 26; i++){
            noteTexture[i] = game.assetManager.get("Game/note"+ i +".png");
            noteHitTexture[i] = game.assetManager.get("Game/notehit"+ i +".png");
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

        //Assign sounds
        tickSound = game.assetManager.get("tick.wav");

        //Add textures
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

        // Each button style shows the up image normally and on checked, and the down image when
        // pressed or hovered.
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

        // The metronome styles use one image for every state. The on/off switch is shown by
        // makeStage adding a different button, not by changing the button's look.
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

        //Pause image button
        pauseImageButton = new ImageButton(skin, "pauseButton");
        // Positions are world coordinates with the origin at the bottom-left.
        pauseImageButton.setPosition(19, 410);

        //Pause menu background
        pauseBackgroundImage = new Image(skin, "pauseBackground");
        pauseBackgroundImage.setPosition(0,0);

        //Play image button
        playImageButton = new ImageButton(skin, "playButton");
        playImageButton.setPosition(23, 415);

        //Restart image button
        restartPauseImageButton = new ImageButton(skin, "restartPauseButton");
        restartPauseImageButton.setPosition(21, 347);

        //Back to menu pause image button
        backPauseImageButton = new ImageButton(skin, "backPauseButton");
        backPauseImageButton.setPosition(20, 282);

        //Metronome on
        metronomeOnImageButton = new ImageButton(skin, "metronomeOnButton");
        // The on and off metronome buttons share this spot; makeStage only ever adds one of them.
        metronomeOnImageButton.setPosition(8, 18);

        //Metronome off
        metronomeOffImageButton = new ImageButton(skin, "metronomeOffButton");
        metronomeOffImageButton.setPosition(8, 18);

        // Game over background
        gameOverBackgroundImage = new Image(skin, "gameOverBackground");
        gameOverBackgroundImage.setPosition(0, 0);

        //Restart over image button
        restartOverImageButton = new ImageButton(skin, "restartOverButton");
        restartOverImageButton.setPosition(75, 82);

        //Back to menu over image button
        backOverImageButton = new ImageButton(skin, "backOverButton");
        backOverImageButton.setPosition(275, 82);

        // All seven star images share one position. makeStage adds exactly the one that matches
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

        //Add listeners to the images and buttons
        pauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Runs on the render thread during stage input handling. Setting Paused stops note
                // movement and executor ticks at once, and makeStage swaps in the pause menu.
                gameState = State.Paused;
                makeStage(); // Ask render to redraw the stage
            }
        });

        playImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                gameState = State.Running;
                makeStage(); // Ask render to redraw the stage
            }
        });

        restartPauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Call next screen
                try {
                    // Restarting hands a new LoadingScreen the best saved star count. If
                    // construction is interrupted, the trace is printed and this screen is still
                    // disposed.
                    game.setScreen(new LoadingScreen(game, adController, levelStated, 3));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // dispose runs after setScreen, so the new screen is already current when this
                // screen's executor stops and its assets are unloaded.
                dispose();
            }
        });

        backPauseImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Call next screen
                game.setScreen(new LevelMenuScreen(game, adController));
                dispose();
            }
        });

        metronomeOnImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Tapping the "on" button turns the metronome off. The flush writes the choice to
                // storage so the next screen reads it, and makeStage replaces this button with the
                // "off" one.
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
                // Call next screen
                try {
                    game.setScreen(new LoadingScreen(game, adController, levelStated, 3));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });

        backOverImageButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Call next screen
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

        // The state is still Loading here, which matches no branch in makeStage, so the stage
        // starts empty and no buttons show during the tutorial.
        makeStage();

        //Init note array
        noteArray = new Array<Note>();

        // Touched only on the render thread: the executor adds to it through postRunnable, and
        // render and stringTouched iterate it.
        noteReadyToRender = new Array<Note>();

        //Load track from file
        try {
            // If reading the track fails, the trace is printed and the screen continues with
            // whatever notes were added before the failure.
            loadTrack();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //Set up Scheduled Executor Service
        executorService = Executors.newSingleThreadScheduledExecutor();
        // Starts at once and repeats every 202 ms (see bpm). The tick body does nothing unless the
        // state is Running.
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (gameState == State.Running) {

                    signatureCount += signature;
                    //check if note has same time with update
                    for (Note note : noteArray) {
                        // Ticks are 0.0625 apart and the tolerance is 0.01, so at most one tick
                        // matches a given note. For example, start time 2.5 matches only the 40th
                        // tick. A start time that is not within 0.01 of a multiple of 1/16 is
                        // never queued.
                        if (Math.abs(note.getStartTime() - signatureCount) < 0.01) {
                            // Adding through postRunnable moves the change onto the render thread,
                            // so the list is never modified while render or stringTouched is
                            // iterating it.
                            Gdx.app.postRunnable(() -> noteReadyToRender.add(note));
                        }
                    }
                    if (hasMetronome) {

                        if (metronomeBeat % 2 == 0) {
                            tickSound.play(0.1f);
                        }
                    }
                    metronomeBeat++;
                }
            }
        }, 0, (60000 / bpm)/2, TimeUnit.MILLISECONDS);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {

        // Clears to opaque black before drawing the background.
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); //Clears the buffer with the color earlier

        camera.update(); // Update matrixes
        game.batch.setProjectionMatrix(camera.combined); // This will tell the batch to render in the camera's coordinate system

        game.batch.begin();

        game.batch.draw(backgroundTexture, 0, 0);

        //Draw the notes
        for(Note note: noteReadyToRender) {
            //Update the rectangle to the note's position
            note.updateShape();
            // Notes are drawn in every state but moved only while Running, so they stay frozen
            // under the pause and game-over overlays.
            note.draw(game.batch);
        }

        game.batch.end();

        //On game start, set game state to tutorial
        if(gameState == State.Loading)
            gameState = State.Tutorial;

        // The stage is drawn after the batch has ended, so the overlay sits above the notes.
        if(gameState == State.Running){

            // Caps the stage's step at 1/30 s so that one long frame does not make actions jump.
            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));
            pauseStage.draw(); //Button

            //Iterate the array and update the note's state
            Iterator<Note> iter = noteReadyToRender.iterator();
            // Uses an explicit iterator so notes can be removed in place when they leave the
            // screen.
            while (iter.hasNext()) {
                Note note;
                try {
                    note = iter.next();

                    float newXPosition = note.getX();
                    float newYPosition = note.getY();

                    // Every string moves at 296 units/s in x. The y change is a fixed fraction of
                    // the x travel. For example, a string-1 note rises 7/800 of its x travel, so
                    // crossing 800 units lifts it from 381 to 388; string 6 falls 18, from 52 to
                    // 34. Any other string number moves only horizontally.
                    switch (note.stringNumber) {
                        case 1:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition += bpm * 2 * Gdx.graphics.getDeltaTime() * 7f / 800;
                            break;
                        case 2:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition += bpm * 2 * Gdx.graphics.getDeltaTime() * 4f / 800;
                            break;
                        case 3:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition -= bpm * 2 * Gdx.graphics.getDeltaTime() * 4f / 800;
                            break;
                        case 4:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition -= bpm * 2 * Gdx.graphics.getDeltaTime() * 14f / 800;
                            break;
                        case 5:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition -= bpm * 2 * Gdx.graphics.getDeltaTime() * 17f / 800;
                            break;
                        case 6:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            newYPosition -= bpm * 2 * Gdx.graphics.getDeltaTime() * 18f / 800;
                            break;
                        default:
                            newXPosition += bpm * 2 * Gdx.graphics.getDeltaTime();
                            break;
                    }

                    note.setPosition(newXPosition, newYPosition);

                    //Check if the note falls off the screen
                    if (note.getX() > 800) {
                        iter.remove();
                        if (note.isTouched)
                            noteHit++;
                        noteCounter++;
                        // Each queued note reaches this point once, so this fires when the last
                        // loaded note exits. calculateScore must run before saveState and
                        // makeStage, because both of them read starGained.
                        if (noteCounter == noteArray.size) {
                            gameState = State.GameOver;
                            calculateScore();
                            saveState();
                            makeStage(); // Ask render to redraw the stage
                        }
                    }
                } catch (Exception e) {
                    // A failure on one note is printed and the loop goes on with the next note.
                    e.printStackTrace();
                }
            }
        }else if(gameState == State.Paused){

            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));
            pauseStage.draw();
        }else if (gameState == State.GameOver){

            pauseStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1/30f));
            pauseStage.draw();
        }else if (gameState == State.Tutorial){
            game.batch.begin();
            // Frame 1 stays until 12 s after it was first drawn, or until a skip tap raises
            // tutorialFlag. Frame 2 then stamps its own start time and follows the same rule.
            if(tutorialFlag == 1){
                game.batch.draw(frame1, 0, 0);
                if(indexTutorialPart == 0) {
                    currentTime = System.currentTimeMillis();
                    indexTutorialPart++;
                }
                if(System.currentTimeMillis() - currentTime >= 12000)
                    tutorialFlag = 2;
            }else if (tutorialFlag == 2){
                game.batch.draw(frame2, 0, 0);
                if(indexTutorialPart == 1) {
                    currentTime = System.currentTimeMillis();
                    indexTutorialPart++;
                }
                if(System.currentTimeMillis() - currentTime >= 12000)
                    tutorialFlag = 3;
            }
            else if (tutorialFlag == 3){
                // Flag 3 ends the tutorial. Running starts note movement, the executor picks it up
                // on its next tick, and makeStage adds the pause button.
                gameState = State.Running;
                makeStage();
            }
            game.batch.end();

        }
    }

    private void calculateScore(){
        // noteHit only grows together with noteCounter, so misses are never negative. Each two
        // misses cost one star. For example, 20 notes with 17 hit gives 3 missed and 5 stars; 12
        // or more misses gives 0.
        noteMissed = noteCounter - noteHit;
        // Calculate the stars earned
        if(noteMissed >= 0 && noteMissed <= 1)
            starGained = 6;
        else if (noteMissed >= 2 && noteMissed <= 3)
            starGained = 5;
        else if (noteMissed >= 4 && noteMissed <= 5)
            starGained = 4;
        else if (noteMissed >= 6 && noteMissed <= 7)
            starGained = 3;
        else if (noteMissed >= 8 && noteMissed <= 9)
            starGained = 2;
        else if (noteMissed >= 10 && noteMissed <= 11)
            starGained = 1;
        else
            starGained = 0;
    }

    //=======================================================================================================
    //Method for GUI in make playing, paused and over
    //=======================================================================================================
    private void makeStage(){

        // Rebuilds the overlay from scratch for the current state. Loading and Tutorial leave it
        // empty.
        pauseStage.clear(); // clean all the stage
        if(gameState == State.Running){
            pauseStage.addActor(pauseImageButton);
        }
        else if (gameState == State.Paused){
            pauseStage.addActor(pauseBackgroundImage);
            pauseStage.addActor(playImageButton);
            pauseStage.addActor(restartPauseImageButton);
            pauseStage.addActor(backPauseImageButton);

            if(hasMetronome) {
                pauseStage.addActor(metronomeOnImageButton);
            }else{
                pauseStage.addActor(metronomeOffImageButton);
            }
        }else if (gameState == State.GameOver){
            pauseStage.addActor(gameOverBackgroundImage);
            pauseStage.addActor(restartOverImageButton);
            pauseStage.addActor(backOverImageButton);
            // calculateScore only produces 0 to 6, so exactly one star image is added.
            switch (starGained) {
                case 0:pauseStage.addActor(zeroStarImage);break;
                case 1:pauseStage.addActor(oneStarImage);break;
                case 2:pauseStage.addActor(twoStarImage);break;
                case 3:pauseStage.addActor(threeStarImage);break;
                case 4:pauseStage.addActor(fourStarImage);break;
                case 5:pauseStage.addActor(fiveStarImage);break;
                case 6:pauseStage.addActor(sixStarImage);break;
            }
        }
    }

    //=======================================================================================================
    //Method to save the state of the game at game over
    //=======================================================================================================
    private void saveState(){
        // Stores the result under "level3" only if it beats the stars passed in. Updating
        // levelStated makes the restart buttons pass on the new best.
        if(starGained>levelStated) {

           Preferences preferences = Gdx.app.getPreferences("Levels");
           preferences.putInteger("level3", starGained);
           preferences.flush();
           levelStated = starGained;
        }
    }

    private void loadTrack() throws IOException {

        // Line i of each of the four files describes note i. The loop length comes from
        // notesound.txt, so the other three files need at least that many lines.
        MusicFileReader musicFileReader = new MusicFileReader();

        String[] noteSound = musicFileReader.readStringLines("TutorialThree/iofiles/notesound.txt");
        Integer[] fretNumber = musicFileReader.readIntegerLines("TutorialThree/iofiles/fretnumber.txt");
        Float[] startTime = musicFileReader.readFloatLines("TutorialThree/iofiles/starttime.txt");
        Integer[] stringNumber = musicFileReader.readIntegerLines("TutorialThree/iofiles/stringnumber.txt");

        for (int i = 0; i < noteSound.length; i++) {
            Note note = new Note(noteTexture[fretNumber[i]], 28.5f, 0, 0);
            // The sound named in the track must already be loaded under "soundbank/".
            Sound sound = game.assetManager.get("soundbank/" + noteSound[i]);

            note.setID(i);
            note.setNoteSound(sound);
            note.setFretNumber(fretNumber[i]);
            note.setStartTime(startTime[i]);
            note.setStringNumber(stringNumber[i]);
            // Sets the starting height per string, from string 1 at the top (y 381) down to string
            // 6 at the bottom (y 52). Each note starts at the left edge, x = 0.
            switch (stringNumber[i]){
                case 1: {
                    note.setX(0); note.setY(381);break;
                }
                case 2: {
                    note.setX(0); note.setY(316);break;
                }
                case 3: {
                    note.setX(0); note.setY(250);break;
                }
                case 4: {
                    note.setX(0); note.setY(189);break;
                }
                case 5: {
                    note.setX(0); note.setY(123);break;
                }
                case 6: {
                    note.setX(0); note.setY(52);break;
                }
            }
            noteArray.add(note);
        }
    }

    /**
     * Scans queued notes in the order they were queued and marks only the first untouched note on
     * the given string whose x is strictly between 599 and 715. Returns whether one was found.
     * score counts these taps, while noteHit is counted later, when notes exit.
     */
    private boolean stringTouched(int stringTouched){
        for(Note note: noteReadyToRender){
            if(note.getX() > 599 && note.getX() < 715){
                if(note.getStringNumber() == stringTouched){
                    if(!note.isTouched){
                        note.noteSound.play();
                        // Swaps the note to the touched image for its fret; isTouched stops a
                        // second tap from scoring it again.
                        note.setTexture(noteHitTexture[note.fretNumber]);
                        note.isTouched = true;
                        score++;
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void dispose() {
        // shutdown stops future ticks, though a tick already in progress may finish. The soundbank
        // list below is fixed, so when the track's sound files change, this list must change with
        // them.
        executorService.shutdown();
        pauseStage.dispose();
        game.assetManager.unload("Game/background.png");
        game.assetManager.unload("Game/pause-up.png");
        game.assetManager.unload("Game/play-down.png");
        for(int j=0; j<26; j++){
            game.assetManager.unload("Game/note" + j + ".png");
            game.assetManager.unload("Game/notehit" + j + ".png");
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

        game.assetManager.unload("TutorialThree/frame1.png");
        game.assetManager.unload("TutorialThree/frame2.png");
        game.assetManager.unload("soundbank/10.mp3");
        game.assetManager.unload("soundbank/112.mp3");
        game.assetManager.unload("soundbank/114.mp3");
        game.assetManager.unload("soundbank/115.mp3");
        game.assetManager.unload("soundbank/12.mp3");
        game.assetManager.unload("soundbank/13.mp3");
        game.assetManager.unload("soundbank/15.mp3");
        game.assetManager.unload("soundbank/17.mp3");
        game.assetManager.unload("soundbank/215.mp3");
        game.assetManager.unload("soundbank/25.mp3");
        game.assetManager.unload("soundbank/26.mp3");
        game.assetManager.unload("soundbank/27.mp3");
        game.assetManager.unload("soundbank/28.mp3");
        game.assetManager.unload("soundbank/312.mp3");
        game.assetManager.unload("soundbank/314.mp3");
        game.assetManager.unload("soundbank/34.mp3");
        game.assetManager.unload("soundbank/35.mp3");
        game.assetManager.unload("soundbank/37.mp3");
        game.assetManager.unload("soundbank/412.mp3");
        game.assetManager.unload("soundbank/414.mp3");
        game.assetManager.unload("soundbank/47.mp3");
        game.assetManager.unload("soundbank/49.mp3");
    }

    @Override
    public void pause() {
        // The platform calls this when the app loses focus. Only a running game is switched to the
        // pause menu; tutorial and game-over states stay as they are.
        if(gameState == State.Running)
        {
            gameState = State.Paused;
            makeStage(); // Ask render to redraw the stage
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

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Only the pointer that just went down is tested. A finger already held on a string or on
        // the skip area is not checked again when another finger lands.

        Vector3 touchPos = new Vector3();
        // Converts the pointer's screen position into world units. The FitViewport accounts for
        // letterbox bars and flips y, so y = 0 is the bottom of the world.
        touchPos.set(Gdx.input.getX(pointer), Gdx.input.getY(pointer), 0);
        viewport.unproject(touchPos);

        // The tap area is x 589 to 750 and is split into bands by height. For example, a tap at y
        // 200 falls in the 160–230 band and tests string 4. Taps at y 450 or above, or outside
        // this x range, test no string.
        if (touchPos.x > 589 && touchPos.x < 750) {
            if(gameState == State.Running) {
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

        //Skip to the next tutorial frame
        if(touchPos.x > 543 && touchPos.x < 633 && touchPos.y > 361 && touchPos.y < 451) {
            if (gameState == State.Tutorial) {
                tutorialFlag++;
            }
        }

        // Always reports the touch as handled, whether or not it hit a string or the skip area.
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
