/*
 * Builds and runs the level-select menu. It reads each of sixteen levels' saved state, opens any
 * locked level whose star threshold the running total now meets and saves that at once, then loads
 * every menu texture in one blocking call and turns them into scene2d buttons and images. The
 * level buttons sit four to a page on a paged scroll pane. Tapping one rebuilds the lower detail
 * panel through arrangeTable and stores that level as the last one chosen, and the panel's play
 * button hands the level number and state to LoadingScreen. The on-screen back button and the
 * device back key both return to IntroScreen and dispose this screen; starting a level also
 * disposes it.
 */
package com.syteno.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Serves both as the Screen the game renders and as the second InputProcessor in the multiplexer
 * the constructor installs; of its input callbacks only keyDown acts. Every actor is created once
 * in the constructor. After that, arrangeTable only clears tables and adds the same actors back
 * into them, so no button or image is ever created twice.
 */
public class LevelMenuScreen implements Screen, InputProcessor{
    /**
     * Owning game object. Its batch draws the background in render, and its setScreen is used to
     * leave for IntroScreen or LoadingScreen.
     */
    final PlayGuitar game;
    /**
     * Set to an 800 by 480 orthographic view and shared by the FitViewport and the background
     * draw, so the background texture and the stage's actors use the same virtual coordinates.
     */
    private OrthographicCamera camera;
    /**
     * Keeps the 800 by 480 virtual area at its aspect ratio whatever the window size; resize
     * passes new window sizes to it.
     */
    private Viewport viewport;

    /**
     * There is one state per level, sixteen in all. This matches the sixteen play buttons and the
     * four pages of four levels.
     * A value from 0 to 6 is the number of stars earned, and 7 means locked.
     */
    private  int level1State;
    /**
     * Like level1State, each of these is read from the Levels preferences in the constructor, but
     * with 7 as the default when no value is saved. On a first launch, every level after the first
     * therefore starts locked until the star total opens it.
     */
    private  int level2State;
    private  int level3State;
    private  int level4State;
    private  int level5State;
    private  int level6State;
    private  int level7State;
    private  int level8State;
    private  int level9State;
    private  int level10State;
    private  int level11State;
    private  int level12State;
    private  int level13State;
    private  int level14State;
    private  int level15State;
    private  int level16State;




    /**
     * Root layout filling the whole stage. It has three rows: the top bar, the page scroll pane
     * spanning two columns, and the detail panel. arrangeTable empties and refills it on every
     * call.
     */
    private Table mainTable = new Table();
    /**
     * Top bar: the back button on the left and the star-total image pushed to the right.
     */
    private Table topTable = new Table();

    /**
     * Page one of the scroll pane, holding its left arrow, the row of level buttons 1 to 4 and its
     * right arrow. The 40-unit left and right padding keeps the arrows in from the page edges.
     */
    private Table levels14Container = new Table().pad(0, 40, 0, 40);
    /**
     * Each arrow sits in its own one-cell table. This lets arrangeTable clear and refill the arrow
     * independently of the level row beside it.
     */
    private Table leftArrowTable14 = new Table();
    private Table rightArrowTable14 = new Table();
    /**
     * Single row holding the buttons for levels 1 to 4, in order.
     */
    private Table levels14 = new Table();

    /**
     * Page two, for levels 5 to 8, with the same arrow, row and arrow structure as page one.
     */
    private Table levels58Container = new Table().pad(0, 40, 0, 40);
    private Table leftArrowTable58 = new Table();
    private Table rightArrowTable58 = new Table();
    private Table levels58 = new Table();

    /**
     * Page three, for levels 9 to 12. Both of its arrows are live buttons because pages exist on
     * either side.
     */
    private Table levels912Container = new Table().pad(0, 40, 0, 40);
    private Table leftArrowTable912 = new Table();
    private Table rightArrowTable912= new Table();
    private Table levels912 = new Table();

    /**
     * Page four, for levels 13 to 16. Its right arrow is the disabled image, since no page follows
     * it.
     */
    private Table levels1316Container = new Table().pad(0, 40, 0, 40);
    private Table leftArrowTable1316 = new Table();
    private Table rightArrowTable1316 = new Table();
    private Table levels1316 = new Table();

    /**
     * Detail panel under the pages: the play cell on the left, then the name-and-stars table
     * beside it.
     */
    private Table downTable = new Table();

    /**
     * Holds two rows: the chosen level's name image, then either its big star image or, when the
     * level is locked, its own lock image.
     */
    private Table nameTable = new Table();
    /**
     * Holds exactly one actor after each arrangeTable call: the chosen level's play button, or the
     * shared disabled play image when that level's state is 7.
     */
    private Table playTable = new Table();

    /**
     * Scene2d stage on the FitViewport. It is added to the multiplexer before this screen, so its
     * actors see every touch and key first.
     */
    private Stage stage;


    /**
     * Paged horizontal scroller holding the four page containers in order. The arrow listeners
     * fling it, and render sets its starting position once.
     */
    private PageScrollPane scroll = new PageScrollPane();


    /**
     * Counts runs of the initial scroll in render. Once it is no longer 0 that block is skipped,
     * so the pane is positioned on the first frame only and later user scrolling is never
     * overridden.
     */
    private int scrollTime=0;


    /**
     * Level last tapped, read from the general preferences with 1 as the default. It chooses both
     * the detail panel shown first and the page render scrolls to.
     */
    private int lastLevel;
    /**
     * Sum of the star counts of all unlocked levels, computed once in the constructor. It drives
     * the unlock thresholds and decides which StarsLocks/<n>.png image is loaded for the top bar.
     * For example, states 6, 5 and fourteen 7s give 11.
     */
    private int totalStars;

    /**
     * Registry for every texture, drawable and button style, each under a string name. Actors look
     * their style up by name, so each name must be added before the actor that uses it is built.
     * dispose() disposes it.
     */
    private Skin skin;
    /**
     * Not used by this screen itself; it is passed unchanged to IntroScreen or LoadingScreen when
     * the menu is left.
     */
    private AdController adController;

    /**
     * This field is package-private and starts at 0, so other classes in com.syteno.game can read
     * or change it directly.
     */
    int levelSelected=0;

    /**
     * Click played at volume 0.7 on every button tap. It is final so the anonymous listeners built
     * in the constructor can read it.
     */
    private final Sound clickSound;


//background
    private Texture backgroundEffect;

    //back
    private Texture backButtonUp;
    /**
     * Down-state image of the back button. backButtonStyle also uses it for the hover state.
     */
    private Texture backButtonDown;

    //arrows
    private Texture arrowRightEnable;
    /**
     * Greyed right arrow, shown on the last page because there is no page after it.
     */
    private Texture arrowRightDisable;
    private Texture arrowLeftEnable;
    private Texture arrowLeftDisable;

    /**
     * Big star images for the detail panel, one for each star count from 0 to 6. arrangeTable
     * shows the one equal to the chosen level's state.
     */
    private Texture bigStarZero;
    private Texture bigStarOne;
    private Texture bigStarTwo;
    private Texture bigStarThree;
    private Texture bigStarFour;
    private Texture bigStarFive;
    private Texture bigStarSix;
    /**
     * Big lock texture. It is registered in the skin and wrapped in bigLockImage.
     */
    private Texture bigLock;
    /**
     * Image of the current star total, loaded from menu/StarsLocks/<totalStars>.png and shown at
     * the right of the top bar.
     */
    private Texture totalStarGained;


    /**
     * Resting image of the play button. Together with playButtonDown it forms the one style shared
     * by all sixteen play buttons.
     */
    private Texture playButtonUp;
    private Texture playButtonDown;
    /**
     * Greyed play image put in the panel instead of a play button when the chosen level is locked.
     * No listener is attached to it, so tapping it starts nothing.
     */
    private Texture playDisableButton;

//levels

    //tutorial one

    private Texture tutorialOneSixStarUp;
    /**
     * Each level has an up and a down image for every star count from 0 to 6, plus a lock pair.
     * The constructor chooses one pair per level from its saved state. These are level 1's.
     */
    private Texture tutorialOneSixStarDown;
    private Texture tutorialOneFiveStarUp;
    private Texture tutorialOneFiveStarDown;
    private Texture tutorialOneFourStarUp;
    private Texture tutorialOneFourStarDown;
    private Texture tutorialOneThreeStarUp;
    private Texture tutorialOneThreeStarDown;
    private Texture tutorialOneTwoStarUp;
    private Texture tutorialOneTwoStarDown;
    private Texture tutorialOneOneStarUp;
    private Texture tutorialOneOneStarDown;
    private Texture tutorialOneZeroStarUp;
    private Texture tutorialOneZeroStarDown;
    private Texture tutorialOneLockUp;
    private Texture tutorialOneLockDown;
    /**
     * Level 1's title image, placed at the top of the detail panel when level 1 is chosen.
     */
    private Texture tutorialOneLevelName;
    private Image levelOneDetailLock;
    private Texture tutorialOneDetailLock;


    //tutorial two

    private Texture tutorialTwoSixStarUp;
    /**
     * Level 2's button images, picked by level2State the same way as level 1's. The lock pair
     * applies until the total reaches 3 stars.
     */
    private Texture tutorialTwoSixStarDown;
    private Texture tutorialTwoFiveStarUp;
    private Texture tutorialTwoFiveStarDown;
    private Texture tutorialTwoFourStarUp;
    private Texture tutorialTwoFourStarDown;
    private Texture tutorialTwoThreeStarUp;
    private Texture tutorialTwoThreeStarDown;
    private Texture tutorialTwoTwoStarUp;
    private Texture tutorialTwoTwoStarDown;
    private Texture tutorialTwoOneStarUp;
    private Texture tutorialTwoOneStarDown;
    private Texture tutorialTwoZeroStarUp;
    private Texture tutorialTwoZeroStarDown;
    private Texture tutorialTwoLockUp;
    private Texture tutorialTwoLockDown;
    private Texture tutorialTwoLevelName;
    /**
     * Level 2's lock image, loaded from menu/StarsLocks/level2.png. The panel shows it while
     * level2State is 7.
     */
    private Texture tutorialTwoDetailLock;


    //tutorial three

    private Texture tutorialThreeSixStarUp;
    /**
     * Level 3's button images. The lock pair is shown until the star total reaches 6.
     */
    private Texture tutorialThreeSixStarDown;
    private Texture tutorialThreeFiveStarUp;
    private Texture tutorialThreeFiveStarDown;
    private Texture tutorialThreeFourStarUp;
    private Texture tutorialThreeFourStarDown;
    private Texture tutorialThreeThreeStarUp;
    private Texture tutorialThreeThreeStarDown;
    private Texture tutorialThreeTwoStarUp;
    private Texture tutorialThreeTwoStarDown;
    private Texture tutorialThreeOneStarUp;
    private Texture tutorialThreeOneStarDown;
    private Texture tutorialThreeZeroStarUp;
    private Texture tutorialThreeZeroStarDown;
    private Texture tutorialThreeLockUp;
    private Texture tutorialThreeLockDown;
    private Texture tutorialThreeLevelName;
    /**
     * Level 3's panel lock image, from menu/StarsLocks/level3.png.
     */
    private Texture tutorialThreeDetailLock;

    //tutorial four

    private Texture tutorialFourSixStarUp;
    /**
     * Level 4's button images, the last of page one. The lock pair is shown until the total
     * reaches 9 stars.
     */
    private Texture tutorialFourSixStarDown;
    private Texture tutorialFourFiveStarUp;
    private Texture tutorialFourFiveStarDown;
    private Texture tutorialFourFourStarUp;
    private Texture tutorialFourFourStarDown;
    private Texture tutorialFourThreeStarUp;
    private Texture tutorialFourThreeStarDown;
    private Texture tutorialFourTwoStarUp;
    private Texture tutorialFourTwoStarDown;
    private Texture tutorialFourOneStarUp;
    private Texture tutorialFourOneStarDown;
    private Texture tutorialFourZeroStarUp;
    private Texture tutorialFourZeroStarDown;
    private Texture tutorialFourLockUp;
    private Texture tutorialFourLockDown;
    private Texture tutorialFourLevelName;
    /**
     * Level 4's panel lock image, from menu/StarsLocks/level4.png.
     */
    private Texture tutorialFourDetailLock;

    //is there anybody

    private Texture isThereAnybodySixStarUp;
    /**
     * Level 5's button images, the first of page two. Its threshold jumps to 20 stars, after which
     * each level needs 5 more.
     */
    private Texture isThereAnybodySixStarDown;
    private Texture isThereAnybodyFiveStarUp;
    private Texture isThereAnybodyFiveStarDown;
    private Texture isThereAnybodyFourStarUp;
    private Texture isThereAnybodyFourStarDown;
    private Texture isThereAnybodyThreeStarUp;
    private Texture isThereAnybodyThreeStarDown;
    private Texture isThereAnybodyTwoStarUp;
    private Texture isThereAnybodyTwoStarDown;
    private Texture isThereAnybodyOneStarUp;
    private Texture isThereAnybodyOneStarDown;
    private Texture isThereAnybodyZeroStarUp;
    private Texture isThereAnybodyZeroStarDown;
    private Texture isThereAnybodyLockUp;
    private Texture isThereAnybodyLockDown;
    private Texture isThereAnybodyLevelName;
    /**
     * Level 5's panel lock image, from menu/StarsLocks/level5.png.
     */
    private Texture isThereAnybodyDetailLock;

    //roulette

    private Texture rouletteSixStarUp;
    /**
     * Level 6's button images; the lock pair is shown until the total reaches 25.
     */
    private Texture rouletteSixStarDown;
    private Texture rouletteFiveStarUp;
    private Texture rouletteFiveStarDown;
    private Texture rouletteFourStarUp;
    private Texture rouletteFourStarDown;
    private Texture rouletteThreeStarUp;
    private Texture rouletteThreeStarDown;
    private Texture rouletteTwoStarUp;
    private Texture rouletteTwoStarDown;
    private Texture rouletteOneStarUp;
    private Texture rouletteOneStarDown;
    private Texture rouletteZeroStarUp;
    private Texture rouletteZeroStarDown;
    private Texture rouletteLockUp;
    private Texture rouletteLockDown;
    private Texture rouletteLevelName;
    /**
     * Level 6's panel lock image, from menu/StarsLocks/level6.png.
     */
    private Texture rouletteDetailLock;

    //cant help falling

    private Texture cantHelpFallingSixStarUp;
    /**
     * Level 7's button images; the lock pair is shown until the total reaches 30.
     */
    private Texture cantHelpFallingSixStarDown;
    private Texture cantHelpFallingFiveStarUp;
    private Texture cantHelpFallingFiveStarDown;
    private Texture cantHelpFallingFourStarUp;
    private Texture cantHelpFallingFourStarDown;
    private Texture cantHelpFallingThreeStarUp;
    private Texture cantHelpFallingThreeStarDown;
    private Texture cantHelpFallingTwoStarUp;
    private Texture cantHelpFallingTwoStarDown;
    private Texture cantHelpFallingOneStarUp;
    private Texture cantHelpFallingOneStarDown;
    private Texture cantHelpFallingZeroStarUp;
    private Texture cantHelpFallingZeroStarDown;
    private Texture cantHelpFallingLockUp;
    private Texture cantHelpFallingLockDown;
    private Texture cantHelpFallingLevelName;
    /**
     * Level 7's panel lock image, from menu/StarsLocks/level7.png.
     */
    private Texture cantHelpFallingDetailLock;

    //minuet in g

    private Texture minuetInGSixStarUp;
    /**
     * Level 8's button images, the last of page two; the lock pair is shown until the total
     * reaches 35.
     */
    private Texture minuetInGSixStarDown;
    private Texture minuetInGFiveStarUp;
    private Texture minuetInGFiveStarDown;
    private Texture minuetInGFourStarUp;
    private Texture minuetInGFourStarDown;
    private Texture minuetInGThreeStarUp;
    private Texture minuetInGThreeStarDown;
    private Texture minuetInGTwoStarUp;
    private Texture minuetInGTwoStarDown;
    private Texture minuetInGOneStarUp;
    private Texture minuetInGOneStarDown;
    private Texture minuetInGZeroStarUp;
    private Texture minuetInGZeroStarDown;
    private Texture minuetInGLockUp;
    private Texture minuetInGLockDown;
    private Texture minuetInGLevelName;
    /**
     * Level 8's panel lock image, from menu/StarsLocks/level8.png.
     */
    private Texture minuetInGDetailLock;

//stairwayToHeaven

    private Texture stairwayToHeavenSixStarUp;
    /**
     * Level 9's button images, the first of page three; the lock pair is shown until the total
     * reaches 40.
     */
    private Texture stairwayToHeavenSixStarDown;
    private Texture stairwayToHeavenFiveStarUp;
    private Texture stairwayToHeavenFiveStarDown;
    private Texture stairwayToHeavenFourStarUp;
    private Texture stairwayToHeavenFourStarDown;
    private Texture stairwayToHeavenThreeStarUp;
    private Texture stairwayToHeavenThreeStarDown;
    private Texture stairwayToHeavenTwoStarUp;
    private Texture stairwayToHeavenTwoStarDown;
    private Texture stairwayToHeavenOneStarUp;
    private Texture stairwayToHeavenOneStarDown;
    private Texture stairwayToHeavenZeroStarUp;
    private Texture stairwayToHeavenZeroStarDown;
    private Texture stairwayToHeavenLockUp;
    private Texture stairwayToHeavenLockDown;
    private Texture stairwayToHeavenLevelName;
    /**
     * Level 9's panel lock image, from menu/StarsLocks/level9.png.
     */
    private Texture stairwayToHeavenDetailLock;

    /**
     * Level 10's button images; the lock pair is shown until the total reaches 45.
     */
    private Texture lullabySixStarUp;
    private Texture lullabySixStarDown;
    private Texture lullabyFiveStarUp;
    private Texture lullabyFiveStarDown;
    private Texture lullabyFourStarUp;
    private Texture lullabyFourStarDown;
    private Texture lullabyThreeStarUp;
    private Texture lullabyThreeStarDown;
    private Texture lullabyTwoStarUp;
    private Texture lullabyTwoStarDown;
    private Texture lullabyOneStarUp;
    private Texture lullabyOneStarDown;
    private Texture lullabyZeroStarUp;
    private Texture lullabyZeroStarDown;
    private Texture lullabyLockUp;
    private Texture lullabyLockDown;
    private Texture lullabyLevelName;
    /**
     * Level 10's panel lock image, from menu/StarsLocks/level10.png.
     */
    private Texture lullabyDetailLock;

    /**
     * Level 11's button images; the lock pair is shown until the total reaches 50.
     */
    private Texture romanceSixStarUp;
    private Texture romanceSixStarDown;
    private Texture romanceFiveStarUp;
    private Texture romanceFiveStarDown;
    private Texture romanceFourStarUp;
    private Texture romanceFourStarDown;
    private Texture romanceThreeStarUp;
    private Texture romanceThreeStarDown;
    private Texture romanceTwoStarUp;
    private Texture romanceTwoStarDown;
    private Texture romanceOneStarUp;
    private Texture romanceOneStarDown;
    private Texture romanceZeroStarUp;
    private Texture romanceZeroStarDown;
    private Texture romanceLockUp;
    private Texture romanceLockDown;
    private Texture romanceLevelName;
    /**
     * Level 11's panel lock image, from menu/StarsLocks/level11.png.
     */
    private Texture romanceDetailLock;


    /**
     * Level 12's button images, the last of page three; the lock pair is shown until the total
     * reaches 55.
     */
    private Texture nothingElseMattersSixStarUp;
    private Texture nothingElseMattersSixStarDown;
    private Texture nothingElseMattersFiveStarUp;
    private Texture nothingElseMattersFiveStarDown;
    private Texture nothingElseMattersFourStarUp;
    private Texture nothingElseMattersFourStarDown;
    private Texture nothingElseMattersThreeStarUp;
    private Texture nothingElseMattersThreeStarDown;
    private Texture nothingElseMattersTwoStarUp;
    private Texture nothingElseMattersTwoStarDown;
    private Texture nothingElseMattersOneStarUp;
    private Texture nothingElseMattersOneStarDown;
    private Texture nothingElseMattersZeroStarUp;
    private Texture nothingElseMattersZeroStarDown;
    private Texture nothingElseMattersLockUp;
    private Texture nothingElseMattersLockDown;
    private Texture nothingElseMattersLevelName;
    /**
     * Level 12's panel lock image, from menu/StarsLocks/level12.png.
     */
    private Texture nothingElseMattersDetailLock;

    /**
     * Level 13's button images, the first of page four; the lock pair is shown until the total
     * reaches 60.
     */
    private Texture herFavoriteSixStarUp;
    private Texture herFavoriteSixStarDown;
    private Texture herFavoriteFiveStarUp;
    private Texture herFavoriteFiveStarDown;
    private Texture herFavoriteFourStarUp;
    private Texture herFavoriteFourStarDown;
    private Texture herFavoriteThreeStarUp;
    private Texture herFavoriteThreeStarDown;
    private Texture herFavoriteTwoStarUp;
    private Texture herFavoriteTwoStarDown;
    private Texture herFavoriteOneStarUp;
    private Texture herFavoriteOneStarDown;
    private Texture herFavoriteZeroStarUp;
    private Texture herFavoriteZeroStarDown;
    private Texture herFavoriteLockUp;
    private Texture herFavoriteLockDown;
    private Texture herFavoriteLevelName;
    /**
     * Level 13's panel lock image, from menu/StarsLocks/level13.png.
     */
    private Texture herFavoriteDetailLock;

    /**
     * Level 14's button images; the lock pair is shown until the total reaches 65.
     */
    private Texture yesterdaySixStarUp;
    private Texture yesterdaySixStarDown;
    private Texture yesterdayFiveStarUp;
    private Texture yesterdayFiveStarDown;
    private Texture yesterdayFourStarUp;
    private Texture yesterdayFourStarDown;
    private Texture yesterdayThreeStarUp;
    private Texture yesterdayThreeStarDown;
    private Texture yesterdayTwoStarUp;
    private Texture yesterdayTwoStarDown;
    private Texture yesterdayOneStarUp;
    private Texture yesterdayOneStarDown;
    private Texture yesterdayZeroStarUp;
    private Texture yesterdayZeroStarDown;
    private Texture yesterdayLockUp;
    private Texture yesterdayLockDown;
    private Texture yesterdayLevelName;
    /**
     * Level 14's panel lock image, from menu/StarsLocks/level14.png.
     */
    private Texture yesterdayDetailLock;

    /**
     * Level 15's button images; the lock pair is shown until the total reaches 70.
     */
    private Texture dimancheSixStarUp;
    private Texture dimancheSixStarDown;
    private Texture dimancheFiveStarUp;
    private Texture dimancheFiveStarDown;
    private Texture dimancheFourStarUp;
    private Texture dimancheFourStarDown;
    private Texture dimancheThreeStarUp;
    private Texture dimancheThreeStarDown;
    private Texture dimancheTwoStarUp;
    private Texture dimancheTwoStarDown;
    private Texture dimancheOneStarUp;
    private Texture dimancheOneStarDown;
    private Texture dimancheZeroStarUp;
    private Texture dimancheZeroStarDown;
    private Texture dimancheLockUp;
    private Texture dimancheLockDown;
    private Texture dimancheLevelName;
    /**
     * Level 15's panel lock image, from menu/StarsLocks/level15.png.
     */
    private Texture dimancheDetailLock;

    /**
     * Level 16's button images, the last level. It has the highest threshold, 75 stars.
     */
    private Texture tearsInHeavenSixStarUp;
    private Texture tearsInHeavenSixStarDown;
    private Texture tearsInHeavenFiveStarUp;
    private Texture tearsInHeavenFiveStarDown;
    private Texture tearsInHeavenFourStarUp;
    private Texture tearsInHeavenFourStarDown;
    private Texture tearsInHeavenThreeStarUp;
    private Texture tearsInHeavenThreeStarDown;
    private Texture tearsInHeavenTwoStarUp;
    private Texture tearsInHeavenTwoStarDown;
    private Texture tearsInHeavenOneStarUp;
    private Texture tearsInHeavenOneStarDown;
    private Texture tearsInHeavenZeroStarUp;
    private Texture tearsInHeavenZeroStarDown;
    private Texture tearsInHeavenLockUp;
    private Texture tearsInHeavenLockDown;
    private Texture tearsInHeavenLevelName;
    /**
     * Level 16's panel lock image, from menu/StarsLocks/level16.png.
     */
    private Texture tearsInHeavenDetailLock;






//assetManager

    AssetManager assetManager;

//buttons

    private Image arrowLeftPageOne;
    /**
     * Page one's right arrow is a real button. Its left arrow, declared just above, is a plain
     * Image because there is no earlier page.
     */
    private ImageButton arrowRightPageOne;

    /**
     * Pages two and three have working arrows in both directions.
     */
    private ImageButton arrowLeftPageTwo;
    private ImageButton arrowRightPageTwo;

    private ImageButton arrowLeftPageThree;
    private ImageButton arrowRightPageThree;

    private ImageButton arrowLeftPageFour;
    /**
     * Plain Image rather than a button: page four is the last page, so its right arrow takes no
     * taps.
     */
    private Image arrowRightPageFour;

    /**
     * Back button in the top bar. Its listener returns to IntroScreen.
     */
    private ImageButton backImageButton;

    /**
     * Big lock Image built in the constructor from the bigLock texture.
     */
    private Image bigLockImage;
    /**
     * One Image per star count. arrangeTable puts the one matching the chosen level's state under
     * the level name. Each is a single actor, which is enough because only one detail panel is
     * ever visible.
     */
    private Image bigLockSixStar;
    private Image bigLockFiveStar;
    private Image bigLockFourStar;
    private Image bigLockThreeStar;
    private Image bigLockTwoStar;
    private Image bigLockOneStar;
    private Image bigLockZeroStar;

    /**
     * Top-bar Image of the star total. It is built once, so it keeps the total computed when the
     * screen was created.
     */
    private Image totalStarsImage;

    /**
     * Shared greyed play Image, reused for every locked level because the panel shows one level at
     * a time.
     */
    private Image playDisableImage;

    /**
     * One play button per level. Each listener launches its own level with that level's state.
     * arrangeTable puts only the chosen level's button on screen.
     */
    private ImageButton playImageButton1;

    private ImageButton playImageButton2;
    private ImageButton playImageButton3;
    private ImageButton playImageButton4;
    private ImageButton playImageButton5;
    private ImageButton playImageButton6;
    private ImageButton playImageButton7;
    private ImageButton playImageButton8;
    private ImageButton playImageButton9;
    private ImageButton playImageButton10;
    private ImageButton playImageButton11;
    private ImageButton playImageButton12;
    private ImageButton playImageButton13;
    private ImageButton playImageButton14;
    private ImageButton playImageButton15;
    private ImageButton playImageButton16;

//levels


    private ImageButton levelOneImageButton;
    /**
     * Level 1's title Image for the detail panel.
     */
    private Image levelOneNameImage;
 
    /**
     * Level 2's page button, styled by the switch on level2State.
     */
    private ImageButton levelTwoImageButton;
    private Image levelTwoNameImage;
    /**
     * Level 2's lock Image, added to the panel only while level 2 is locked.
     */
    private Image levelTwoDetailLock;

    /**
     * Level 3's page button and panel images, the third of page one.
     */
    private ImageButton levelThreeImageButton;
    private Image levelThreeNameImage;
    private Image levelThreeDetailLock;

    /**
     * Level 4's page button and panel images, the last of page one.
     */
    private ImageButton levelFourImageButton;
    private Image levelFourNameImage;
    private Image levelFourDetailLock;

    /**
     * Level 5's page button and panel images, the first of page two.
     */
    private ImageButton levelFiveImageButton;
    private Image levelFiveNameImage;
    private Image levelFiveDetailLock;

    private ImageButton levelSixImageButton;
    private Image levelSixNameImage;
    private Image levelSixDetailLock;

    private ImageButton levelSevenImageButton;
    private Image levelSevenNameImage;
    private Image levelSevenDetailLock;

    /**
     * Level 8's page button and panel images, the last of page two.
     */
    private ImageButton levelEightImageButton;
    private Image levelEightNameImage;
    private Image levelEightDetailLock;

    /**
     * Level 9's page button and panel images, the first of page three.
     */
    private ImageButton levelNineImageButton;
    private Image levelNineNameImage;
    private Image levelNineDetailLock;

    private ImageButton levelTenImageButton;
    private Image levelTenNameImage;
    private Image levelTenDetailLock;

    private ImageButton levelElevenImageButton;
    private Image levelElevenNameImage;
    private Image levelElevenDetailLock;

    private ImageButton levelTwelveImageButton;
    private Image levelTwelveNameImage;
    private Image levelTwelveDetailLock;

    /**
     * Level 13's page button and panel images, the first of page four.
     */
    private ImageButton levelThirteenImageButton;
    private Image levelThirteenNameImage;
    private Image levelThirteenDetailLock;

    private ImageButton levelFourteenImageButton;
    private Image levelFourteenNameImage;
    private Image levelFourteenDetailLock;

    private ImageButton levelFifteenImageButton;
    private Image levelFifteenNameImage;
    private Image levelFifteenDetailLock;

    /**
     * Level 16's page button and panel images, the last slot of page four.
     */
    private ImageButton levelSixteenImageButton;
    private Image levelSixteenNameImage;
    private Image levelSixteenDetailLock;

    /**
     * Builds the whole menu in one pass, in this order: camera and input, saved progress and
     * unlocks, a blocking asset load, skin registration, every button with its listener, and
     * finally the first detail panel. The order matters. States must be final before the style
     * switches read them, totalStars must be known before the loader picks the star image,
     * finishLoading must precede every get, and each skin name must exist before the actor that
     * uses it.
     */
    public LevelMenuScreen(final PlayGuitar gam, AdController adController) {
        game = gam;
        this.adController = adController;
        // setToOrtho(false, ...) puts the origin at the bottom left with y growing upward. This
        // matches scene2d and the background drawn at (0, 0).
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 800, 480);
        viewport = new FitViewport(800, 480, camera);
        stage = new Stage(viewport);
        // Keeps the platform from handling the back key itself, so keyDown can use it to return to
        // IntroScreen.
        Gdx.input.setCatchBackKey(true);

        // The stage comes first and this screen second. Taps reach the buttons, and this screen's
        // keyDown runs only for events the stage does not handle.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(this);
        // Replaces the previously installed processor, so input now flows only to this menu.
        Gdx.input.setInputProcessor(inputMultiplexer);

        // Progress store named Levels, where key levelN holds level N's state. Only level 1
        // defaults to 0, so it is playable on a first launch with no saved data.
        Preferences prefs = Gdx.app.getPreferences("Levels");
        level1State = prefs.getInteger("level1", 0); //Tutorial 1
        level2State = prefs.getInteger("level2", 7); //Tutorial 2
        level3State = prefs.getInteger("level3", 7); //Tutorial 3
        level4State = prefs.getInteger("level4", 7); //Tutorial 4
        level5State = prefs.getInteger("level5", 7); //Is there anybody out there
        level6State = prefs.getInteger("level6", 7); //Roulette
        level7State = prefs.getInteger("level7", 7); //Can't help falling in love
        level8State = prefs.getInteger("level8", 7); //Minuet in G
        level9State = prefs.getInteger("level9", 7); //Stairway to heaven
        level10State = prefs.getInteger("level10", 7); //Lullaby
        level11State = prefs.getInteger("level11", 7); //Romance
        level12State = prefs.getInteger("level12", 7); //Nothing else matters
        level13State = prefs.getInteger("level13", 7); //Her Favorite song
        level14State = prefs.getInteger("level14", 7); //Yesterday
        level15State = prefs.getInteger("level15", 7); //Dimanche
        level16State = prefs.getInteger("level16", 7); //Tears in heaven


        //To prepare in case of won a new level
        if (level1State != 7) {
            totalStars += level1State;
        }
        if (level2State != 7) {
            totalStars += level2State;
        }
        if (level3State != 7) {
            totalStars += level3State;
        }
        if (level4State != 7) {
            totalStars += level4State;
        }
        if (level5State != 7) {
            totalStars += level5State;
        }
        if (level6State != 7) {
            totalStars += level6State;
        }
        if (level7State != 7) {
            totalStars += level7State;
        }
        if (level8State != 7) {
            totalStars += level8State;
        }
        if (level9State != 7) {
            totalStars += level9State;
        }
        if (level10State != 7) {
            totalStars += level10State;
        }
        if (level11State != 7) {
            totalStars += level11State;
        }
        if (level12State != 7) {
            totalStars += level12State;
        }
        if (level13State != 7) {
            totalStars += level13State;
        }
        if (level14State != 7) {
            totalStars += level14State;
        }
        if (level15State != 7) {
            totalStars += level15State;
        }
        if (level16State != 7) {
            totalStars += level16State;
        }
        // Unlock pass. A locked level opens when the total reaches its threshold: 3, 6 and 9 for
        // levels 2 to 4, then 20 to 75 in steps of 5 for levels 5 to 16. With 9 stars, levels 2, 3
        // and 4 open here and level 5 still needs 20.
        if(level2State==7 && totalStars>=3){
            // Writes 0 rather than removing the key. A missing key would read back as the locked
            // default 7 on the next launch.
            prefs.putInteger("level2", 0);
            // Flushed immediately, so the unlock is kept even if the app is closed before any
            // other save.
            prefs.flush();
            // The field is set as well because the style switches and play listeners below read
            // the field, not the preferences.
            level2State=0;
        }
        // totalStars is not recomputed after an unlock. That has no effect, since a newly opened
        // level contributes 0 stars.
        if(level3State==7 && totalStars>=6){
            prefs.putInteger("level3", 0);
            prefs.flush();
            level3State = 0;
        }
        if(level4State==7 && totalStars>=9){
            prefs.putInteger("level4", 0);
            prefs.flush();
            level4State = 0;
        }
        // From level 5 on, each threshold is 5 more than the last. Because thresholds only rise, a
        // total that opens a later level has also passed every earlier threshold in this same
        // pass.
        if(level5State==7 && totalStars>=20){
            prefs.putInteger("level5", 0);
            prefs.flush();
            level5State = 0;
        }
        if(level6State==7 && totalStars>=25){
            prefs.putInteger("level6", 0);
            prefs.flush();
            level6State = 0;
        }
        if(level7State==7 && totalStars>=30){
            prefs.putInteger("level7", 0);
            prefs.flush();
            level7State = 0;
        }
        if(level8State==7 && totalStars>=35){
            prefs.putInteger("level8", 0);
            prefs.flush();
            level8State = 0;
        }
        if(level9State==7 && totalStars>=40){
            prefs.putInteger("level9", 0);
            prefs.flush();
            level9State = 0;
        }
        if(level10State==7 && totalStars>=45){
            prefs.putInteger("level10", 0);
            prefs.flush();
            level10State = 0;
        }
        if(level11State==7 && totalStars>=50){
            prefs.putInteger("level11", 0);
            prefs.flush();
            level11State = 0;
        }
        if(level12State==7 && totalStars>=55){
            prefs.putInteger("level12", 0);
            prefs.flush();
            level12State = 0;
        }
        if(level13State==7 && totalStars>=60){
            prefs.putInteger("level13", 0);
            prefs.flush();
            level13State = 0;
        }
        if(level14State==7 && totalStars>=65){
            prefs.putInteger("level14", 0);
            prefs.flush();
            level14State = 0;
        }
        if(level15State==7 && totalStars>=70){
            prefs.putInteger("level15", 0);
            prefs.flush();
            level15State = 0;
        }
        // Highest threshold, 75 stars. A total of 74 leaves level 16 locked while every other
        // level is open.
        if(level16State==7 && totalStars>=75){
            prefs.putInteger("level16", 0);
            prefs.flush();
            level16State = 0;
        }
        // Second preferences store, holding lastLevel. It is final so every level-button listener
        // can capture it and save the tapped level.
        final Preferences generalPreferences = Gdx.app.getPreferences("general");
        // The default of 1 opens a first-time user on page one with level 1 in the panel.
        lastLevel = generalPreferences.getInteger("lastLevel", 1);

        // Loaded directly rather than through assetManager, and kept for the screen's whole life.
        clickSound = Gdx.audio.newSound(Gdx.files.internal("click.WAV"));

        // New manager owned by this screen. Every menu texture is queued below and then loaded in
        // one blocking call.
        assetManager = new AssetManager();
        assetManager.load("menu/arrowleftdisable.png", Texture.class);
        assetManager.load("menu/arrowleftenable.png", Texture.class);
        assetManager.load("menu/arrowrightdisable.png", Texture.class);
        assetManager.load("menu/arrowrightenable.png", Texture.class);
        assetManager.load("menu/backbutton-down.png", Texture.class);
        assetManager.load("menu/backbutton-up.png", Texture.class);
        assetManager.load("menu/biglock.png", Texture.class);
        assetManager.load("menu/bigstarssix.png", Texture.class);
        assetManager.load("menu/bigstarsfive.png", Texture.class);
        assetManager.load("menu/bigstarsfour.png", Texture.class);
        assetManager.load("menu/bigstarsthree.png", Texture.class);
        assetManager.load("menu/bigstarstwo.png", Texture.class);
        assetManager.load("menu/bigstarsone.png", Texture.class);
        assetManager.load("menu/bigstarszero.png", Texture.class);
        assetManager.load("menu/playbutton-down.png", Texture.class);
        assetManager.load("menu/playbutton-up.png", Texture.class);
        assetManager.load("menu/background.png", Texture.class);
        assetManager.load("menu/playbuttondisable.png", Texture.class);

        // Runs from 0 to 99 but queues only the file named after totalStars; 14 stars queues
        // menu/StarsLocks/14.png. A total outside 0 to 99 queues nothing.
        for (int i = 0; i < 100; i++) {
            if (i == totalStars) {
                assetManager.load("menu/StarsLocks/" + i + ".png", Texture.class);
            }
        }

        // Level 1's sixteen button images and its name image. Unlike later levels, no
        // StarsLocks/levelN.png is queued for it.
        assetManager.load("menu/Tutorial1/tutorial1-down-sixstar.png", Texture.class);
        assetManager.load("menu/Tutorial1/tutorial1-up-sixstar.png", Texture.class);
        assetManager.load("menu/Tutorial1/tutorial1-down-fivestar.png", Texture.class);
        assetManager.load("menu/Tutorial1/tutorial1-up-fivestar.png", Texture.class);
        assetManager.load("menu/Tutorial1/tutorial1-down-fourstar.png", Texture.class);
        assetManager.load("menu/Tutorial1/tutorial1-up-fourstar.png", Texture.class);
        assetManager.load("menu/Tutorial1/tutorial1-down-threestar.png", Texture.class);
        assetManager.load("menu/Tutorial1/tutorial1-up-threestar.png", Texture.class);
        assetManager.load("menu/Tutorial1/tutorial1-down-twostar.png", Texture.class);
        assetManager.load("menu/Tutorial1/tutorial1-up-twostar.png", Texture.class);
        assetManager.load("menu/Tutorial1/tutorial1-down-onestar.png", Texture.class);
        assetManager.load("menu/Tutorial1/tutorial1-up-onestar.png", Texture.class);
        assetManager.load("menu/Tutorial1/tutorial1-down-zerostar.png", Texture.class);
        assetManager.load("menu/Tutorial1/tutorial1-up-zerostar.png", Texture.class);
        assetManager.load("menu/Tutorial1/tutorial1-down-lock.png", Texture.class);
        assetManager.load("menu/Tutorial1/tutorial1-up-lock.png", Texture.class);
        assetManager.load("menu/Tutorial1/levelname.png", Texture.class);

        // Level 2's sixteen button images (up and down for each star count and for the lock), then
        // its name image.
        assetManager.load("menu/Tutorial2/tutorial2-down-sixstar.png", Texture.class);
        assetManager.load("menu/Tutorial2/tutorial2-up-sixstar.png", Texture.class);
        assetManager.load("menu/Tutorial2/tutorial2-down-fivestar.png", Texture.class);
        assetManager.load("menu/Tutorial2/tutorial2-up-fivestar.png", Texture.class);
        assetManager.load("menu/Tutorial2/tutorial2-down-fourstar.png", Texture.class);
        assetManager.load("menu/Tutorial2/tutorial2-up-fourstar.png", Texture.class);
        assetManager.load("menu/Tutorial2/tutorial2-down-threestar.png", Texture.class);
        assetManager.load("menu/Tutorial2/tutorial2-up-threestar.png", Texture.class);
        assetManager.load("menu/Tutorial2/tutorial2-down-twostar.png", Texture.class);
        assetManager.load("menu/Tutorial2/tutorial2-up-twostar.png", Texture.class);
        assetManager.load("menu/Tutorial2/tutorial2-down-onestar.png", Texture.class);
        assetManager.load("menu/Tutorial2/tutorial2-up-onestar.png", Texture.class);
        assetManager.load("menu/Tutorial2/tutorial2-down-zerostar.png", Texture.class);
        assetManager.load("menu/Tutorial2/tutorial2-up-zerostar.png", Texture.class);
        assetManager.load("menu/Tutorial2/tutorial2-down-lock.png", Texture.class);
        assetManager.load("menu/Tutorial2/tutorial2-up-lock.png", Texture.class);
        assetManager.load("menu/Tutorial2/levelname.png", Texture.class);
        // Level 2's panel lock image, queued with its set so it is ready if the level is still
        // locked.
        assetManager.load("menu/StarsLocks/level2.png", Texture.class);

        // Level 3's set, same layout as level 2's. The lock image follows the name image.
        assetManager.load("menu/Tutorial3/tutorial3-down-sixstar.png", Texture.class);
        assetManager.load("menu/Tutorial3/tutorial3-up-sixstar.png", Texture.class);
        assetManager.load("menu/Tutorial3/tutorial3-down-fivestar.png", Texture.class);
        assetManager.load("menu/Tutorial3/tutorial3-up-fivestar.png", Texture.class);
        assetManager.load("menu/Tutorial3/tutorial3-down-fourstar.png", Texture.class);
        assetManager.load("menu/Tutorial3/tutorial3-up-fourstar.png", Texture.class);
        assetManager.load("menu/Tutorial3/tutorial3-down-threestar.png", Texture.class);
        assetManager.load("menu/Tutorial3/tutorial3-up-threestar.png", Texture.class);
        assetManager.load("menu/Tutorial3/tutorial3-down-twostar.png", Texture.class);
        assetManager.load("menu/Tutorial3/tutorial3-up-twostar.png", Texture.class);
        assetManager.load("menu/Tutorial3/tutorial3-down-onestar.png", Texture.class);
        assetManager.load("menu/Tutorial3/tutorial3-up-onestar.png", Texture.class);
        assetManager.load("menu/Tutorial3/tutorial3-down-zerostar.png", Texture.class);
        assetManager.load("menu/Tutorial3/tutorial3-up-zerostar.png", Texture.class);
        assetManager.load("menu/Tutorial3/tutorial3-down-lock.png", Texture.class);
        assetManager.load("menu/Tutorial3/tutorial3-up-lock.png", Texture.class);
        assetManager.load("menu/Tutorial3/levelname.png", Texture.class);
        // Lock image for level 3, shown until 6 stars are earned.
        assetManager.load("menu/StarsLocks/level3.png", Texture.class);

        // Level 4's set, the last of page one.
        assetManager.load("menu/Tutorial4/tutorial4-down-sixstar.png", Texture.class);
        assetManager.load("menu/Tutorial4/tutorial4-up-sixstar.png", Texture.class);
        assetManager.load("menu/Tutorial4/tutorial4-down-fivestar.png", Texture.class);
        assetManager.load("menu/Tutorial4/tutorial4-up-fivestar.png", Texture.class);
        assetManager.load("menu/Tutorial4/tutorial4-down-fourstar.png", Texture.class);
        assetManager.load("menu/Tutorial4/tutorial4-up-fourstar.png", Texture.class);
        assetManager.load("menu/Tutorial4/tutorial4-down-threestar.png", Texture.class);
        assetManager.load("menu/Tutorial4/tutorial4-up-threestar.png", Texture.class);
        assetManager.load("menu/Tutorial4/tutorial4-down-twostar.png", Texture.class);
        assetManager.load("menu/Tutorial4/tutorial4-up-twostar.png", Texture.class);
        assetManager.load("menu/Tutorial4/tutorial4-down-onestar.png", Texture.class);
        assetManager.load("menu/Tutorial4/tutorial4-up-onestar.png", Texture.class);
        assetManager.load("menu/Tutorial4/tutorial4-down-zerostar.png", Texture.class);
        assetManager.load("menu/Tutorial4/tutorial4-up-zerostar.png", Texture.class);
        assetManager.load("menu/Tutorial4/tutorial4-down-lock.png", Texture.class);
        assetManager.load("menu/Tutorial4/tutorial4-up-lock.png", Texture.class);
        assetManager.load("menu/Tutorial4/levelname.png", Texture.class);
        // Lock image for level 4, shown until 9 stars are earned.
        assetManager.load("menu/StarsLocks/level4.png", Texture.class);

        // Level 5's set, the first of page two.
        assetManager.load("menu/IsThereAnybodyOutThere/isthereanybody-down-sixstar.png", Texture.class);
        assetManager.load("menu/IsThereAnybodyOutThere/isthereanybody-up-sixstar.png", Texture.class);
        assetManager.load("menu/IsThereAnybodyOutThere/isthereanybody-down-fivestar.png", Texture.class);
        assetManager.load("menu/IsThereAnybodyOutThere/isthereanybody-up-fivestar.png", Texture.class);
        assetManager.load("menu/IsThereAnybodyOutThere/isthereanybody-down-fourstar.png", Texture.class);
        assetManager.load("menu/IsThereAnybodyOutThere/isthereanybody-up-fourstar.png", Texture.class);
        assetManager.load("menu/IsThereAnybodyOutThere/isthereanybody-down-threestar.png", Texture.class);
        assetManager.load("menu/IsThereAnybodyOutThere/isthereanybody-up-threestar.png", Texture.class);
        assetManager.load("menu/IsThereAnybodyOutThere/isthereanybody-down-twostar.png", Texture.class);
        assetManager.load("menu/IsThereAnybodyOutThere/isthereanybody-up-twostar.png", Texture.class);
        assetManager.load("menu/IsThereAnybodyOutThere/isthereanybody-down-onestar.png", Texture.class);
        assetManager.load("menu/IsThereAnybodyOutThere/isthereanybody-up-onestar.png", Texture.class);
        assetManager.load("menu/IsThereAnybodyOutThere/isthereanybody-down-zerostar.png", Texture.class);
        assetManager.load("menu/IsThereAnybodyOutThere/isthereanybody-up-zerostar.png", Texture.class);
        assetManager.load("menu/IsThereAnybodyOutThere/isthereanybody-down-lock.png", Texture.class);
        assetManager.load("menu/IsThereAnybodyOutThere/isthereanybody-up-lock.png", Texture.class);
        assetManager.load("menu/IsThereAnybodyOutThere/levelname.png", Texture.class);
        // Lock image for level 5, shown until the total reaches 20.
        assetManager.load("menu/StarsLocks/level5.png", Texture.class);

        // Level 6's set.
        assetManager.load("menu/Roulette/roulette-down-sixstar.png", Texture.class);
        assetManager.load("menu/Roulette/roulette-up-sixstar.png", Texture.class);
        assetManager.load("menu/Roulette/roulette-down-fivestar.png", Texture.class);
        assetManager.load("menu/Roulette/roulette-up-fivestar.png", Texture.class);
        assetManager.load("menu/Roulette/roulette-down-fourstar.png", Texture.class);
        assetManager.load("menu/Roulette/roulette-up-fourstar.png", Texture.class);
        assetManager.load("menu/Roulette/roulette-down-threestar.png", Texture.class);
        assetManager.load("menu/Roulette/roulette-up-threestar.png", Texture.class);
        assetManager.load("menu/Roulette/roulette-down-twostar.png", Texture.class);
        assetManager.load("menu/Roulette/roulette-up-twostar.png", Texture.class);
        assetManager.load("menu/Roulette/roulette-down-onestar.png", Texture.class);
        assetManager.load("menu/Roulette/roulette-up-onestar.png", Texture.class);
        assetManager.load("menu/Roulette/roulette-down-zerostar.png", Texture.class);
        assetManager.load("menu/Roulette/roulette-up-zerostar.png", Texture.class);
        assetManager.load("menu/Roulette/roulette-down-lock.png", Texture.class);
        assetManager.load("menu/Roulette/roulette-up-lock.png", Texture.class);
        assetManager.load("menu/Roulette/levelname.png", Texture.class);
        // Lock image for level 6, shown until the total reaches 25.
        assetManager.load("menu/StarsLocks/level6.png", Texture.class);

        // Level 7's set.
        assetManager.load("menu/CantHelpFallingInLove/canthelp-down-sixstar.png", Texture.class);
        assetManager.load("menu/CantHelpFallingInLove/canthelp-up-sixstar.png", Texture.class);
        assetManager.load("menu/CantHelpFallingInLove/canthelp-down-fivestar.png", Texture.class);
        assetManager.load("menu/CantHelpFallingInLove/canthelp-up-fivestar.png", Texture.class);
        assetManager.load("menu/CantHelpFallingInLove/canthelp-down-fourstar.png", Texture.class);
        assetManager.load("menu/CantHelpFallingInLove/canthelp-up-fourstar.png", Texture.class);
        assetManager.load("menu/CantHelpFallingInLove/canthelp-down-threestar.png", Texture.class);
        assetManager.load("menu/CantHelpFallingInLove/canthelp-up-threestar.png", Texture.class);
        assetManager.load("menu/CantHelpFallingInLove/canthelp-down-twostar.png", Texture.class);
        assetManager.load("menu/CantHelpFallingInLove/canthelp-up-twostar.png", Texture.class);
        assetManager.load("menu/CantHelpFallingInLove/canthelp-down-onestar.png", Texture.class);
        assetManager.load("menu/CantHelpFallingInLove/canthelp-up-onestar.png", Texture.class);
        assetManager.load("menu/CantHelpFallingInLove/canthelp-down-zerostar.png", Texture.class);
        assetManager.load("menu/CantHelpFallingInLove/canthelp-up-zerostar.png", Texture.class);
        assetManager.load("menu/CantHelpFallingInLove/canthelp-down-lock.png", Texture.class);
        assetManager.load("menu/CantHelpFallingInLove/canthelp-up-lock.png", Texture.class);
        assetManager.load("menu/CantHelpFallingInLove/levelname.png", Texture.class);
        // Lock image for level 7, shown until the total reaches 30.
        assetManager.load("menu/StarsLocks/level7.png", Texture.class);

        // Level 8's set, the last of page two.
        assetManager.load("menu/MinuetinG/minueting-down-sixstar.png", Texture.class);
        assetManager.load("menu/MinuetinG/minueting-up-sixstar.png", Texture.class);
        assetManager.load("menu/MinuetinG/minueting-down-fivestar.png", Texture.class);
        assetManager.load("menu/MinuetinG/minueting-up-fivestar.png", Texture.class);
        assetManager.load("menu/MinuetinG/minueting-down-fourstar.png", Texture.class);
        assetManager.load("menu/MinuetinG/minueting-up-fourstar.png", Texture.class);
        assetManager.load("menu/MinuetinG/minueting-down-threestar.png", Texture.class);
        assetManager.load("menu/MinuetinG/minueting-up-threestar.png", Texture.class);
        assetManager.load("menu/MinuetinG/minueting-down-twostar.png", Texture.class);
        assetManager.load("menu/MinuetinG/minueting-up-twostar.png", Texture.class);
        assetManager.load("menu/MinuetinG/minueting-down-onestar.png", Texture.class);
        assetManager.load("menu/MinuetinG/minueting-up-onestar.png", Texture.class);
        assetManager.load("menu/MinuetinG/minueting-down-zerostar.png", Texture.class);
        assetManager.load("menu/MinuetinG/minueting-up-zerostar.png", Texture.class);
        assetManager.load("menu/MinuetinG/minueting-down-lock.png", Texture.class);
        assetManager.load("menu/MinuetinG/minueting-up-lock.png", Texture.class);
        assetManager.load("menu/MinuetinG/levelname.png", Texture.class);
        // Lock image for level 8, shown until the total reaches 35.
        assetManager.load("menu/StarsLocks/level8.png", Texture.class);

        // Level 9's set, the first of page three.
        assetManager.load("menu/StairwayToHeaven/stairway-down-sixstar.png", Texture.class);
        assetManager.load("menu/StairwayToHeaven/stairway-up-sixstar.png", Texture.class);
        assetManager.load("menu/StairwayToHeaven/stairway-down-fivestar.png", Texture.class);
        assetManager.load("menu/StairwayToHeaven/stairway-up-fivestar.png", Texture.class);
        assetManager.load("menu/StairwayToHeaven/stairway-down-fourstar.png", Texture.class);
        assetManager.load("menu/StairwayToHeaven/stairway-up-fourstar.png", Texture.class);
        assetManager.load("menu/StairwayToHeaven/stairway-down-threestar.png", Texture.class);
        assetManager.load("menu/StairwayToHeaven/stairway-up-threestar.png", Texture.class);
        assetManager.load("menu/StairwayToHeaven/stairway-down-twostar.png", Texture.class);
        assetManager.load("menu/StairwayToHeaven/stairway-up-twostar.png", Texture.class);
        assetManager.load("menu/StairwayToHeaven/stairway-down-onestar.png", Texture.class);
        assetManager.load("menu/StairwayToHeaven/stairway-up-onestar.png", Texture.class);
        assetManager.load("menu/StairwayToHeaven/stairway-down-zerostar.png", Texture.class);
        assetManager.load("menu/StairwayToHeaven/stairway-up-zerostar.png", Texture.class);
        assetManager.load("menu/StairwayToHeaven/stairway-down-lock.png", Texture.class);
        assetManager.load("menu/StairwayToHeaven/stairway-up-lock.png", Texture.class);
        assetManager.load("menu/StairwayToHeaven/levelname.png", Texture.class);
        // Lock image for level 9, shown until the total reaches 40.
        assetManager.load("menu/StarsLocks/level9.png", Texture.class);

        // Level 10's set.
        assetManager.load("menu/Lullaby/lullaby-down-sixstar.png", Texture.class);
        assetManager.load("menu/Lullaby/lullaby-up-sixstar.png", Texture.class);
        assetManager.load("menu/Lullaby/lullaby-down-fivestar.png", Texture.class);
        assetManager.load("menu/Lullaby/lullaby-up-fivestar.png", Texture.class);
        assetManager.load("menu/Lullaby/lullaby-down-fourstar.png", Texture.class);
        assetManager.load("menu/Lullaby/lullaby-up-fourstar.png", Texture.class);
        assetManager.load("menu/Lullaby/lullaby-down-threestar.png", Texture.class);
        assetManager.load("menu/Lullaby/lullaby-up-threestar.png", Texture.class);
        assetManager.load("menu/Lullaby/lullaby-down-twostar.png", Texture.class);
        assetManager.load("menu/Lullaby/lullaby-up-twostar.png", Texture.class);
        assetManager.load("menu/Lullaby/lullaby-down-onestar.png", Texture.class);
        assetManager.load("menu/Lullaby/lullaby-up-onestar.png", Texture.class);
        assetManager.load("menu/Lullaby/lullaby-down-zerostar.png", Texture.class);
        assetManager.load("menu/Lullaby/lullaby-up-zerostar.png", Texture.class);
        assetManager.load("menu/Lullaby/lullaby-down-lock.png", Texture.class);
        assetManager.load("menu/Lullaby/lullaby-up-lock.png", Texture.class);
        assetManager.load("menu/Lullaby/levelname.png", Texture.class);
        // Lock image for level 10, shown until the total reaches 45.
        assetManager.load("menu/StarsLocks/level10.png", Texture.class);

        // Level 11's set; its file names use the romancepick prefix.
        assetManager.load("menu/Romance/romancepick-down-sixstar.png", Texture.class);
        assetManager.load("menu/Romance/romancepick-up-sixstar.png", Texture.class);
        assetManager.load("menu/Romance/romancepick-down-fivestar.png", Texture.class);
        assetManager.load("menu/Romance/romancepick-up-fivestar.png", Texture.class);
        assetManager.load("menu/Romance/romancepick-down-fourstar.png", Texture.class);
        assetManager.load("menu/Romance/romancepick-up-fourstar.png", Texture.class);
        assetManager.load("menu/Romance/romancepick-down-threestar.png", Texture.class);
        assetManager.load("menu/Romance/romancepick-up-threestar.png", Texture.class);
        assetManager.load("menu/Romance/romancepick-down-twostar.png", Texture.class);
        assetManager.load("menu/Romance/romancepick-up-twostar.png", Texture.class);
        assetManager.load("menu/Romance/romancepick-down-onestar.png", Texture.class);
        assetManager.load("menu/Romance/romancepick-up-onestar.png", Texture.class);
        assetManager.load("menu/Romance/romancepick-down-zerostar.png", Texture.class);
        assetManager.load("menu/Romance/romancepick-up-zerostar.png", Texture.class);
        assetManager.load("menu/Romance/romancepick-down-lock.png", Texture.class);
        assetManager.load("menu/Romance/romancepick-up-lock.png", Texture.class);
        assetManager.load("menu/Romance/levelname.png", Texture.class);
        // Lock image for level 11, shown until the total reaches 50.
        assetManager.load("menu/StarsLocks/level11.png", Texture.class);

        // Level 12's set, the last of page three.
        assetManager.load("menu/NothingElseMatters/nothingelsepick-down-sixstar.png", Texture.class);
        assetManager.load("menu/NothingElseMatters/nothingelsepick-up-sixstar.png", Texture.class);
        assetManager.load("menu/NothingElseMatters/nothingelsepick-down-fivestar.png", Texture.class);
        assetManager.load("menu/NothingElseMatters/nothingelsepick-up-fivestar.png", Texture.class);
        assetManager.load("menu/NothingElseMatters/nothingelsepick-down-fourstar.png", Texture.class);
        assetManager.load("menu/NothingElseMatters/nothingelsepick-up-fourstar.png", Texture.class);
        assetManager.load("menu/NothingElseMatters/nothingelsepick-down-threestar.png", Texture.class);
        assetManager.load("menu/NothingElseMatters/nothingelsepick-up-threestar.png", Texture.class);
        assetManager.load("menu/NothingElseMatters/nothingelsepick-down-twostar.png", Texture.class);
        assetManager.load("menu/NothingElseMatters/nothingelsepick-up-twostar.png", Texture.class);
        assetManager.load("menu/NothingElseMatters/nothingelsepick-down-onestar.png", Texture.class);
        assetManager.load("menu/NothingElseMatters/nothingelsepick-up-onestar.png", Texture.class);
        assetManager.load("menu/NothingElseMatters/nothingelsepick-down-zerostar.png", Texture.class);
        assetManager.load("menu/NothingElseMatters/nothingelsepick-up-zerostar.png", Texture.class);
        assetManager.load("menu/NothingElseMatters/nothingelsepick-down-lock.png", Texture.class);
        assetManager.load("menu/NothingElseMatters/nothingelsepick-up-lock.png", Texture.class);
        assetManager.load("menu/NothingElseMatters/levelname.png", Texture.class);
        // Lock image for level 12, shown until the total reaches 55.
        assetManager.load("menu/StarsLocks/level12.png", Texture.class);

        // Level 13's set, the first of page four.
        assetManager.load("menu/HerFavoriteSong/herfavoritesong-down-sixstar.png", Texture.class);
        assetManager.load("menu/HerFavoriteSong/herfavoritesong-up-sixstar.png", Texture.class);
        assetManager.load("menu/HerFavoriteSong/herfavoritesong-down-fivestar.png", Texture.class);
        assetManager.load("menu/HerFavoriteSong/herfavoritesong-up-fivestar.png", Texture.class);
        assetManager.load("menu/HerFavoriteSong/herfavoritesong-down-fourstar.png", Texture.class);
        assetManager.load("menu/HerFavoriteSong/herfavoritesong-up-fourstar.png", Texture.class);
        assetManager.load("menu/HerFavoriteSong/herfavoritesong-down-threestar.png", Texture.class);
        assetManager.load("menu/HerFavoriteSong/herfavoritesong-up-threestar.png", Texture.class);
        assetManager.load("menu/HerFavoriteSong/herfavoritesong-down-twostar.png", Texture.class);
        assetManager.load("menu/HerFavoriteSong/herfavoritesong-up-twostar.png", Texture.class);
        assetManager.load("menu/HerFavoriteSong/herfavoritesong-down-onestar.png", Texture.class);
        assetManager.load("menu/HerFavoriteSong/herfavoritesong-up-onestar.png", Texture.class);
        assetManager.load("menu/HerFavoriteSong/herfavoritesong-down-zerostar.png", Texture.class);
        assetManager.load("menu/HerFavoriteSong/herfavoritesong-up-zerostar.png", Texture.class);
        assetManager.load("menu/HerFavoriteSong/herfavoritesong-down-lock.png", Texture.class);
        assetManager.load("menu/HerFavoriteSong/herfavoritesong-up-lock.png", Texture.class);
        assetManager.load("menu/HerFavoriteSong/levelname.png", Texture.class);
        // Lock image for level 13, shown until the total reaches 60.
        assetManager.load("menu/StarsLocks/level13.png", Texture.class);

        // Level 14's set. The get calls below must use these exact file names.
        assetManager.load("menu/Yesterday/yesterdat-down-sixstar.png", Texture.class);
        assetManager.load("menu/Yesterday/yesterdat-up-sixstar.png", Texture.class);
        assetManager.load("menu/Yesterday/yesterdat-down-fivestar.png", Texture.class);
        assetManager.load("menu/Yesterday/yesterdat-up-fivestar.png", Texture.class);
        assetManager.load("menu/Yesterday/yesterdat-down-fourstar.png", Texture.class);
        assetManager.load("menu/Yesterday/yesterdat-up-fourstar.png", Texture.class);
        assetManager.load("menu/Yesterday/yesterdat-down-threestar.png", Texture.class);
        assetManager.load("menu/Yesterday/yesterdat-up-threestar.png", Texture.class);
        assetManager.load("menu/Yesterday/yesterdat-down-twostar.png", Texture.class);
        assetManager.load("menu/Yesterday/yesterdat-up-twostar.png", Texture.class);
        assetManager.load("menu/Yesterday/yesterdat-down-onestar.png", Texture.class);
        assetManager.load("menu/Yesterday/yesterdat-up-onestar.png", Texture.class);
        assetManager.load("menu/Yesterday/yesterdat-down-zerostar.png", Texture.class);
        assetManager.load("menu/Yesterday/yesterdat-up-zerostar.png", Texture.class);
        assetManager.load("menu/Yesterday/yesterdat-down-lock.png", Texture.class);
        assetManager.load("menu/Yesterday/yesterdat-up-lock.png", Texture.class);
        assetManager.load("menu/Yesterday/levelname.png", Texture.class);
        // Lock image for level 14, shown until the total reaches 65.
        assetManager.load("menu/StarsLocks/level14.png", Texture.class);

        // Level 15's set.
        assetManager.load("menu/DimancheMatinSoleil/dimanche-down-sixstar.png", Texture.class);
        assetManager.load("menu/DimancheMatinSoleil/dimanche-up-sixstar.png", Texture.class);
        assetManager.load("menu/DimancheMatinSoleil/dimanche-down-fivestar.png", Texture.class);
        assetManager.load("menu/DimancheMatinSoleil/dimanche-up-fivestar.png", Texture.class);
        assetManager.load("menu/DimancheMatinSoleil/dimanche-down-fourstar.png", Texture.class);
        assetManager.load("menu/DimancheMatinSoleil/dimanche-up-fourstar.png", Texture.class);
        assetManager.load("menu/DimancheMatinSoleil/dimanche-down-threestar.png", Texture.class);
        assetManager.load("menu/DimancheMatinSoleil/dimanche-up-threestar.png", Texture.class);
        assetManager.load("menu/DimancheMatinSoleil/dimanche-down-twostar.png", Texture.class);
        assetManager.load("menu/DimancheMatinSoleil/dimanche-up-twostar.png", Texture.class);
        assetManager.load("menu/DimancheMatinSoleil/dimanche-down-onestar.png", Texture.class);
        assetManager.load("menu/DimancheMatinSoleil/dimanche-up-onestar.png", Texture.class);
        assetManager.load("menu/DimancheMatinSoleil/dimanche-down-zerostar.png", Texture.class);
        assetManager.load("menu/DimancheMatinSoleil/dimanche-up-zerostar.png", Texture.class);
        assetManager.load("menu/DimancheMatinSoleil/dimanche-down-lock.png", Texture.class);
        assetManager.load("menu/DimancheMatinSoleil/dimanche-up-lock.png", Texture.class);
        assetManager.load("menu/DimancheMatinSoleil/levelname.png", Texture.class);
        // Lock image for level 15, shown until the total reaches 70.
        assetManager.load("menu/StarsLocks/level15.png", Texture.class);

        // Level 16's set, the last queued.
        assetManager.load("menu/TearsInHeaven/tearsinheaven-down-sixstar.png", Texture.class);
        assetManager.load("menu/TearsInHeaven/tearsinheaven-up-sixstar.png", Texture.class);
        assetManager.load("menu/TearsInHeaven/tearsinheaven-down-fivestar.png", Texture.class);
        assetManager.load("menu/TearsInHeaven/tearsinheaven-up-fivestar.png", Texture.class);
        assetManager.load("menu/TearsInHeaven/tearsinheaven-down-fourstar.png", Texture.class);
        assetManager.load("menu/TearsInHeaven/tearsinheaven-up-fourstar.png", Texture.class);
        assetManager.load("menu/TearsInHeaven/tearsinheaven-down-threestar.png", Texture.class);
        assetManager.load("menu/TearsInHeaven/tearsinheaven-up-threestar.png", Texture.class);
        assetManager.load("menu/TearsInHeaven/tearsinheaven-down-twostar.png", Texture.class);
        assetManager.load("menu/TearsInHeaven/tearsinheaven-up-twostar.png", Texture.class);
        assetManager.load("menu/TearsInHeaven/tearsinheaven-down-onestar.png", Texture.class);
        assetManager.load("menu/TearsInHeaven/tearsinheaven-up-onestar.png", Texture.class);
        assetManager.load("menu/TearsInHeaven/tearsinheaven-down-zerostar.png", Texture.class);
        assetManager.load("menu/TearsInHeaven/tearsinheaven-up-zerostar.png", Texture.class);
        assetManager.load("menu/TearsInHeaven/tearsinheaven-down-lock.png", Texture.class);
        assetManager.load("menu/TearsInHeaven/tearsinheaven-up-lock.png", Texture.class);
        assetManager.load("menu/TearsInHeaven/levelname.png", Texture.class);
        // Lock image for level 16, shown until the total reaches 75.
        assetManager.load("menu/StarsLocks/level16.png", Texture.class);

        // Blocks until every queued texture is loaded. AssetManager.get throws for a path that is
        // not loaded, so all the fetches must come after this call.
        assetManager.finishLoading();

        // Each fetch must repeat its load path exactly. A mismatch fails here with an
        // asset-not-loaded error, not at load time.
        arrowLeftDisable = assetManager.get("menu/arrowleftdisable.png");
        arrowLeftEnable = assetManager.get("menu/arrowleftenable.png");
        arrowRightDisable = assetManager.get("menu/arrowrightdisable.png");
        arrowRightEnable = assetManager.get("menu/arrowrightenable.png");
        backButtonDown = assetManager.get("menu/backbutton-down.png");
        backButtonUp = assetManager.get("menu/backbutton-up.png");
        bigLock = assetManager.get("menu/biglock.png");
        bigStarSix = assetManager.get("menu/bigstarssix.png");
        bigStarFive = assetManager.get("menu/bigstarsfive.png");
        bigStarFour = assetManager.get("menu/bigstarsfour.png");
        bigStarThree = assetManager.get("menu/bigstarsthree.png");
        bigStarTwo = assetManager.get("menu/bigstarstwo.png");
        bigStarOne = assetManager.get("menu/bigstarsone.png");
        bigStarZero = assetManager.get("menu/bigstarszero.png");
        playButtonDown = assetManager.get("menu/playbutton-down.png");
        playButtonUp = assetManager.get("menu/playbutton-up.png");
        backgroundEffect = assetManager.get("menu/background.png");
        playDisableButton = assetManager.get("menu/playbuttondisable.png");
        // Mirrors the load loop and fetches the one star-total image whose number equals
        // totalStars. If none was loaded, totalStarGained stays unset.
        for (int i = 0; i < 100; i++) {
            if (i == totalStars) {
                totalStarGained = assetManager.get("menu/StarsLocks/" + i + ".png");
            }
        }

        // Level 1's textures, fetched into fields so they can be registered in the skin further
        // down.
        tutorialOneSixStarDown = assetManager.get("menu/Tutorial1/tutorial1-down-sixstar.png");
        tutorialOneSixStarUp = assetManager.get("menu/Tutorial1/tutorial1-up-sixstar.png");
        tutorialOneFiveStarDown = assetManager.get("menu/Tutorial1/tutorial1-down-fivestar.png");
        tutorialOneFiveStarUp = assetManager.get("menu/Tutorial1/tutorial1-up-fivestar.png");
        tutorialOneFourStarDown = assetManager.get("menu/Tutorial1/tutorial1-down-fourstar.png");
        tutorialOneFourStarUp = assetManager.get("menu/Tutorial1/tutorial1-up-fourstar.png");
        tutorialOneThreeStarDown = assetManager.get("menu/Tutorial1/tutorial1-down-threestar.png");
        tutorialOneThreeStarUp = assetManager.get("menu/Tutorial1/tutorial1-up-threestar.png");
        tutorialOneTwoStarDown = assetManager.get("menu/Tutorial1/tutorial1-down-twostar.png");
        tutorialOneTwoStarUp = assetManager.get("menu/Tutorial1/tutorial1-up-twostar.png");
        tutorialOneOneStarDown = assetManager.get("menu/Tutorial1/tutorial1-down-onestar.png");
        tutorialOneOneStarUp = assetManager.get("menu/Tutorial1/tutorial1-up-onestar.png");
        tutorialOneZeroStarDown = assetManager.get("menu/Tutorial1/tutorial1-down-zerostar.png");
        tutorialOneZeroStarUp = assetManager.get("menu/Tutorial1/tutorial1-up-zerostar.png");
        tutorialOneLockDown = assetManager.get("menu/Tutorial1/tutorial1-down-lock.png");
        tutorialOneLockUp = assetManager.get("menu/Tutorial1/tutorial1-up-lock.png");
        tutorialOneLevelName = assetManager.get("menu/Tutorial1/levelname.png");

        // Level 2's textures and its lock image.
        tutorialTwoSixStarDown = assetManager.get("menu/Tutorial2/tutorial2-down-sixstar.png");
        tutorialTwoSixStarUp = assetManager.get("menu/Tutorial2/tutorial2-up-sixstar.png");
        tutorialTwoFiveStarDown = assetManager.get("menu/Tutorial2/tutorial2-down-fivestar.png");
        tutorialTwoFiveStarUp = assetManager.get("menu/Tutorial2/tutorial2-up-fivestar.png");
        tutorialTwoFourStarDown = assetManager.get("menu/Tutorial2/tutorial2-down-fourstar.png");
        tutorialTwoFourStarUp = assetManager.get("menu/Tutorial2/tutorial2-up-fourstar.png");
        tutorialTwoThreeStarDown = assetManager.get("menu/Tutorial2/tutorial2-down-threestar.png");
        tutorialTwoThreeStarUp = assetManager.get("menu/Tutorial2/tutorial2-up-threestar.png");
        tutorialTwoTwoStarDown = assetManager.get("menu/Tutorial2/tutorial2-down-twostar.png");
        tutorialTwoTwoStarUp = assetManager.get("menu/Tutorial2/tutorial2-up-twostar.png");
        tutorialTwoOneStarDown = assetManager.get("menu/Tutorial2/tutorial2-down-onestar.png");
        tutorialTwoOneStarUp = assetManager.get("menu/Tutorial2/tutorial2-up-onestar.png");
        tutorialTwoZeroStarDown = assetManager.get("menu/Tutorial2/tutorial2-down-zerostar.png");
        tutorialTwoZeroStarUp = assetManager.get("menu/Tutorial2/tutorial2-up-zerostar.png");
        tutorialTwoLockDown = assetManager.get("menu/Tutorial2/tutorial2-down-lock.png");
        tutorialTwoLockUp = assetManager.get("menu/Tutorial2/tutorial2-up-lock.png");
        tutorialTwoLevelName = assetManager.get("menu/Tutorial2/levelname.png");
        // Assigned here and registered in the skin as tutorialTwoDetailLock before
        // levelTwoDetailLock is built.
        tutorialTwoDetailLock = assetManager.get("menu/StarsLocks/level2.png");

        // Level 3's textures and lock image.
        tutorialThreeSixStarDown = assetManager.get("menu/Tutorial3/tutorial3-down-sixstar.png");
        tutorialThreeSixStarUp = assetManager.get("menu/Tutorial3/tutorial3-up-sixstar.png");
        tutorialThreeFiveStarDown = assetManager.get("menu/Tutorial3/tutorial3-down-fivestar.png");
        tutorialThreeFiveStarUp = assetManager.get("menu/Tutorial3/tutorial3-up-fivestar.png");
        tutorialThreeFourStarDown = assetManager.get("menu/Tutorial3/tutorial3-down-fourstar.png");
        tutorialThreeFourStarUp = assetManager.get("menu/Tutorial3/tutorial3-up-fourstar.png");
        tutorialThreeThreeStarDown = assetManager.get("menu/Tutorial3/tutorial3-down-threestar.png");
        tutorialThreeThreeStarUp = assetManager.get("menu/Tutorial3/tutorial3-up-threestar.png");
        tutorialThreeTwoStarDown = assetManager.get("menu/Tutorial3/tutorial3-down-twostar.png");
        tutorialThreeTwoStarUp = assetManager.get("menu/Tutorial3/tutorial3-up-twostar.png");
        tutorialThreeOneStarDown = assetManager.get("menu/Tutorial3/tutorial3-down-onestar.png");
        tutorialThreeOneStarUp = assetManager.get("menu/Tutorial3/tutorial3-up-onestar.png");
        tutorialThreeZeroStarDown = assetManager.get("menu/Tutorial3/tutorial3-down-zerostar.png");
        tutorialThreeZeroStarUp = assetManager.get("menu/Tutorial3/tutorial3-up-zerostar.png");
        tutorialThreeLockDown = assetManager.get("menu/Tutorial3/tutorial3-down-lock.png");
        tutorialThreeLockUp = assetManager.get("menu/Tutorial3/tutorial3-up-lock.png");
        tutorialThreeLevelName = assetManager.get("menu/Tutorial3/levelname.png");
        tutorialThreeDetailLock = assetManager.get("menu/StarsLocks/level3.png");

        // Level 4's textures and lock image.
        tutorialFourSixStarDown = assetManager.get("menu/Tutorial4/tutorial4-down-sixstar.png");
        tutorialFourSixStarUp = assetManager.get("menu/Tutorial4/tutorial4-up-sixstar.png");
        tutorialFourFiveStarDown = assetManager.get("menu/Tutorial4/tutorial4-down-fivestar.png");
        tutorialFourFiveStarUp = assetManager.get("menu/Tutorial4/tutorial4-up-fivestar.png");
        tutorialFourFourStarDown = assetManager.get("menu/Tutorial4/tutorial4-down-fourstar.png");
        tutorialFourFourStarUp = assetManager.get("menu/Tutorial4/tutorial4-up-fourstar.png");
        tutorialFourThreeStarDown = assetManager.get("menu/Tutorial4/tutorial4-down-threestar.png");
        tutorialFourThreeStarUp = assetManager.get("menu/Tutorial4/tutorial4-up-threestar.png");
        tutorialFourTwoStarDown = assetManager.get("menu/Tutorial4/tutorial4-down-twostar.png");
        tutorialFourTwoStarUp = assetManager.get("menu/Tutorial4/tutorial4-up-twostar.png");
        tutorialFourOneStarDown = assetManager.get("menu/Tutorial4/tutorial4-down-onestar.png");
        tutorialFourOneStarUp = assetManager.get("menu/Tutorial4/tutorial4-up-onestar.png");
        tutorialFourZeroStarDown = assetManager.get("menu/Tutorial4/tutorial4-down-zerostar.png");
        tutorialFourZeroStarUp = assetManager.get("menu/Tutorial4/tutorial4-up-zerostar.png");
        tutorialFourLockDown = assetManager.get("menu/Tutorial4/tutorial4-down-lock.png");
        tutorialFourLockUp = assetManager.get("menu/Tutorial4/tutorial4-up-lock.png");
        tutorialFourLevelName = assetManager.get("menu/Tutorial4/levelname.png");
        tutorialFourDetailLock = assetManager.get("menu/StarsLocks/level4.png");

        // Level 5's textures and lock image.
        isThereAnybodySixStarDown = assetManager.get("menu/IsThereAnybodyOutThere/isthereanybody-down-sixstar.png");
        isThereAnybodySixStarUp = assetManager.get("menu/IsThereAnybodyOutThere/isthereanybody-up-sixstar.png");
        isThereAnybodyFiveStarDown = assetManager.get("menu/IsThereAnybodyOutThere/isthereanybody-down-fivestar.png");
        isThereAnybodyFiveStarUp = assetManager.get("menu/IsThereAnybodyOutThere/isthereanybody-up-fivestar.png");
        isThereAnybodyFourStarDown = assetManager.get("menu/IsThereAnybodyOutThere/isthereanybody-down-fourstar.png");
        isThereAnybodyFourStarUp = assetManager.get("menu/IsThereAnybodyOutThere/isthereanybody-up-fourstar.png");
        isThereAnybodyThreeStarDown = assetManager.get("menu/IsThereAnybodyOutThere/isthereanybody-down-threestar.png");
        isThereAnybodyThreeStarUp = assetManager.get("menu/IsThereAnybodyOutThere/isthereanybody-up-threestar.png");
        isThereAnybodyTwoStarDown = assetManager.get("menu/IsThereAnybodyOutThere/isthereanybody-down-twostar.png");
        isThereAnybodyTwoStarUp = assetManager.get("menu/IsThereAnybodyOutThere/isthereanybody-up-twostar.png");
        isThereAnybodyOneStarDown = assetManager.get("menu/IsThereAnybodyOutThere/isthereanybody-down-onestar.png");
        isThereAnybodyOneStarUp = assetManager.get("menu/IsThereAnybodyOutThere/isthereanybody-up-onestar.png");
        isThereAnybodyZeroStarDown = assetManager.get("menu/IsThereAnybodyOutThere/isthereanybody-down-zerostar.png");
        isThereAnybodyZeroStarUp = assetManager.get("menu/IsThereAnybodyOutThere/isthereanybody-up-zerostar.png");
        isThereAnybodyLockDown = assetManager.get("menu/IsThereAnybodyOutThere/isthereanybody-down-lock.png");
        isThereAnybodyLockUp = assetManager.get("menu/IsThereAnybodyOutThere/isthereanybody-up-lock.png");
        isThereAnybodyLevelName = assetManager.get("menu/IsThereAnybodyOutThere/levelname.png");
        isThereAnybodyDetailLock = assetManager.get("menu/StarsLocks/level5.png");

        // Level 6's textures and lock image.
        rouletteSixStarDown = assetManager.get("menu/Roulette/roulette-down-sixstar.png");
        rouletteSixStarUp = assetManager.get("menu/Roulette/roulette-up-sixstar.png");
        rouletteFiveStarDown = assetManager.get("menu/Roulette/roulette-down-fivestar.png");
        rouletteFiveStarUp = assetManager.get("menu/Roulette/roulette-up-fivestar.png");
        rouletteFourStarDown = assetManager.get("menu/Roulette/roulette-down-fourstar.png");
        rouletteFourStarUp = assetManager.get("menu/Roulette/roulette-up-fourstar.png");
        rouletteThreeStarDown = assetManager.get("menu/Roulette/roulette-down-threestar.png");
        rouletteThreeStarUp = assetManager.get("menu/Roulette/roulette-up-threestar.png");
        rouletteTwoStarDown = assetManager.get("menu/Roulette/roulette-down-twostar.png");
        rouletteTwoStarUp = assetManager.get("menu/Roulette/roulette-up-twostar.png");
        rouletteOneStarDown = assetManager.get("menu/Roulette/roulette-down-onestar.png");
        rouletteOneStarUp = assetManager.get("menu/Roulette/roulette-up-onestar.png");
        rouletteZeroStarDown = assetManager.get("menu/Roulette/roulette-down-zerostar.png");
        rouletteZeroStarUp = assetManager.get("menu/Roulette/roulette-up-zerostar.png");
        rouletteLockDown = assetManager.get("menu/Roulette/roulette-down-lock.png");
        rouletteLockUp = assetManager.get("menu/Roulette/roulette-up-lock.png");
        rouletteLevelName = assetManager.get("menu/Roulette/levelname.png");
        rouletteDetailLock = assetManager.get("menu/StarsLocks/level6.png");

        // Level 7's textures and lock image.
        cantHelpFallingSixStarDown = assetManager.get("menu/CantHelpFallingInLove/canthelp-down-sixstar.png");
        cantHelpFallingSixStarUp = assetManager.get("menu/CantHelpFallingInLove/canthelp-up-sixstar.png");
        cantHelpFallingFiveStarDown = assetManager.get("menu/CantHelpFallingInLove/canthelp-down-fivestar.png");
        cantHelpFallingFiveStarUp = assetManager.get("menu/CantHelpFallingInLove/canthelp-up-fivestar.png");
        cantHelpFallingFourStarDown = assetManager.get("menu/CantHelpFallingInLove/canthelp-down-fourstar.png");
        cantHelpFallingFourStarUp = assetManager.get("menu/CantHelpFallingInLove/canthelp-up-fourstar.png");
        cantHelpFallingThreeStarDown = assetManager.get("menu/CantHelpFallingInLove/canthelp-down-threestar.png");
        cantHelpFallingThreeStarUp = assetManager.get("menu/CantHelpFallingInLove/canthelp-up-threestar.png");
        cantHelpFallingTwoStarDown = assetManager.get("menu/CantHelpFallingInLove/canthelp-down-twostar.png");
        cantHelpFallingTwoStarUp = assetManager.get("menu/CantHelpFallingInLove/canthelp-up-twostar.png");
        cantHelpFallingOneStarDown = assetManager.get("menu/CantHelpFallingInLove/canthelp-down-onestar.png");
        cantHelpFallingOneStarUp = assetManager.get("menu/CantHelpFallingInLove/canthelp-up-onestar.png");
        cantHelpFallingZeroStarDown = assetManager.get("menu/CantHelpFallingInLove/canthelp-down-zerostar.png");
        cantHelpFallingZeroStarUp = assetManager.get("menu/CantHelpFallingInLove/canthelp-up-zerostar.png");
        cantHelpFallingLockDown = assetManager.get("menu/CantHelpFallingInLove/canthelp-down-lock.png");
        cantHelpFallingLockUp = assetManager.get("menu/CantHelpFallingInLove/canthelp-up-lock.png");
        cantHelpFallingLevelName = assetManager.get("menu/CantHelpFallingInLove/levelname.png");
        cantHelpFallingDetailLock = assetManager.get("menu/StarsLocks/level7.png");

        // Level 8's textures and lock image.
        minuetInGSixStarDown = assetManager.get("menu/MinuetinG/minueting-down-sixstar.png");
        minuetInGSixStarUp = assetManager.get("menu/MinuetinG/minueting-up-sixstar.png");
        minuetInGFiveStarDown = assetManager.get("menu/MinuetinG/minueting-down-fivestar.png");
        minuetInGFiveStarUp = assetManager.get("menu/MinuetinG/minueting-up-fivestar.png");
        minuetInGFourStarDown = assetManager.get("menu/MinuetinG/minueting-down-fourstar.png");
        minuetInGFourStarUp = assetManager.get("menu/MinuetinG/minueting-up-fourstar.png");
        minuetInGThreeStarDown = assetManager.get("menu/MinuetinG/minueting-down-threestar.png");
        minuetInGThreeStarUp = assetManager.get("menu/MinuetinG/minueting-up-threestar.png");
        minuetInGTwoStarDown = assetManager.get("menu/MinuetinG/minueting-down-twostar.png");
        minuetInGTwoStarUp = assetManager.get("menu/MinuetinG/minueting-up-twostar.png");
        minuetInGOneStarDown = assetManager.get("menu/MinuetinG/minueting-down-onestar.png");
        minuetInGOneStarUp = assetManager.get("menu/MinuetinG/minueting-up-onestar.png");
        minuetInGZeroStarDown = assetManager.get("menu/MinuetinG/minueting-down-zerostar.png");
        minuetInGZeroStarUp = assetManager.get("menu/MinuetinG/minueting-up-zerostar.png");
        minuetInGLockDown = assetManager.get("menu/MinuetinG/minueting-down-lock.png");
        minuetInGLockUp = assetManager.get("menu/MinuetinG/minueting-up-lock.png");
        minuetInGLevelName = assetManager.get("menu/MinuetinG/levelname.png");
        minuetInGDetailLock = assetManager.get("menu/StarsLocks/level8.png");

        // Level 9's textures and lock image.
        stairwayToHeavenSixStarDown = assetManager.get("menu/StairwayToHeaven/stairway-down-sixstar.png");
        stairwayToHeavenSixStarUp = assetManager.get("menu/StairwayToHeaven/stairway-up-sixstar.png");
        stairwayToHeavenFiveStarDown = assetManager.get("menu/StairwayToHeaven/stairway-down-fivestar.png");
        stairwayToHeavenFiveStarUp = assetManager.get("menu/StairwayToHeaven/stairway-up-fivestar.png");
        stairwayToHeavenFourStarDown = assetManager.get("menu/StairwayToHeaven/stairway-down-fourstar.png");
        stairwayToHeavenFourStarUp = assetManager.get("menu/StairwayToHeaven/stairway-up-fourstar.png");
        stairwayToHeavenThreeStarDown = assetManager.get("menu/StairwayToHeaven/stairway-down-threestar.png");
        stairwayToHeavenThreeStarUp = assetManager.get("menu/StairwayToHeaven/stairway-up-threestar.png");
        stairwayToHeavenTwoStarDown = assetManager.get("menu/StairwayToHeaven/stairway-down-twostar.png");
        stairwayToHeavenTwoStarUp = assetManager.get("menu/StairwayToHeaven/stairway-up-twostar.png");
        stairwayToHeavenOneStarDown = assetManager.get("menu/StairwayToHeaven/stairway-down-onestar.png");
        stairwayToHeavenOneStarUp = assetManager.get("menu/StairwayToHeaven/stairway-up-onestar.png");
        stairwayToHeavenZeroStarDown = assetManager.get("menu/StairwayToHeaven/stairway-down-zerostar.png");
        stairwayToHeavenZeroStarUp = assetManager.get("menu/StairwayToHeaven/stairway-up-zerostar.png");
        stairwayToHeavenLockDown = assetManager.get("menu/StairwayToHeaven/stairway-down-lock.png");
        stairwayToHeavenLockUp = assetManager.get("menu/StairwayToHeaven/stairway-up-lock.png");
        stairwayToHeavenLevelName = assetManager.get("menu/StairwayToHeaven/levelname.png");
        stairwayToHeavenDetailLock = assetManager.get("menu/StarsLocks/level9.png");

        // Level 10's textures and lock image.
        lullabySixStarDown = assetManager.get("menu/Lullaby/lullaby-down-sixstar.png");
        lullabySixStarUp = assetManager.get("menu/Lullaby/lullaby-up-sixstar.png");
        lullabyFiveStarDown = assetManager.get("menu/Lullaby/lullaby-down-fivestar.png");
        lullabyFiveStarUp = assetManager.get("menu/Lullaby/lullaby-up-fivestar.png");
        lullabyFourStarDown = assetManager.get("menu/Lullaby/lullaby-down-fourstar.png");
        lullabyFourStarUp = assetManager.get("menu/Lullaby/lullaby-up-fourstar.png");
        lullabyThreeStarDown = assetManager.get("menu/Lullaby/lullaby-down-threestar.png");
        lullabyThreeStarUp = assetManager.get("menu/Lullaby/lullaby-up-threestar.png");
        lullabyTwoStarDown = assetManager.get("menu/Lullaby/lullaby-down-twostar.png");
        lullabyTwoStarUp = assetManager.get("menu/Lullaby/lullaby-up-twostar.png");
        lullabyOneStarDown = assetManager.get("menu/Lullaby/lullaby-down-onestar.png");
        lullabyOneStarUp = assetManager.get("menu/Lullaby/lullaby-up-onestar.png");
        lullabyZeroStarDown = assetManager.get("menu/Lullaby/lullaby-down-zerostar.png");
        lullabyZeroStarUp = assetManager.get("menu/Lullaby/lullaby-up-zerostar.png");
        lullabyLockDown = assetManager.get("menu/Lullaby/lullaby-down-lock.png");
        lullabyLockUp = assetManager.get("menu/Lullaby/lullaby-up-lock.png");
        lullabyLevelName = assetManager.get("menu/Lullaby/levelname.png");
        lullabyDetailLock = assetManager.get("menu/StarsLocks/level10.png");

        // Level 11's textures and lock image.
        romanceSixStarDown = assetManager.get("menu/Romance/romancepick-down-sixstar.png");
        romanceSixStarUp = assetManager.get("menu/Romance/romancepick-up-sixstar.png");
        romanceFiveStarDown = assetManager.get("menu/Romance/romancepick-down-fivestar.png");
        romanceFiveStarUp = assetManager.get("menu/Romance/romancepick-up-fivestar.png");
        romanceFourStarDown = assetManager.get("menu/Romance/romancepick-down-fourstar.png");
        romanceFourStarUp = assetManager.get("menu/Romance/romancepick-up-fourstar.png");
        romanceThreeStarDown = assetManager.get("menu/Romance/romancepick-down-threestar.png");
        romanceThreeStarUp = assetManager.get("menu/Romance/romancepick-up-threestar.png");
        romanceTwoStarDown = assetManager.get("menu/Romance/romancepick-down-twostar.png");
        romanceTwoStarUp = assetManager.get("menu/Romance/romancepick-up-twostar.png");
        romanceOneStarDown = assetManager.get("menu/Romance/romancepick-down-onestar.png");
        romanceOneStarUp = assetManager.get("menu/Romance/romancepick-up-onestar.png");
        romanceZeroStarDown = assetManager.get("menu/Romance/romancepick-down-zerostar.png");
        romanceZeroStarUp = assetManager.get("menu/Romance/romancepick-up-zerostar.png");
        romanceLockDown = assetManager.get("menu/Romance/romancepick-down-lock.png");
        romanceLockUp = assetManager.get("menu/Romance/romancepick-up-lock.png");
        romanceLevelName = assetManager.get("menu/Romance/levelname.png");
        romanceDetailLock = assetManager.get("menu/StarsLocks/level11.png");

        // Level 12's textures and lock image.
        nothingElseMattersSixStarDown = assetManager.get("menu/NothingElseMatters/nothingelsepick-down-sixstar.png");
        nothingElseMattersSixStarUp = assetManager.get("menu/NothingElseMatters/nothingelsepick-up-sixstar.png");
        nothingElseMattersFiveStarDown = assetManager.get("menu/NothingElseMatters/nothingelsepick-down-fivestar.png");
        nothingElseMattersFiveStarUp = assetManager.get("menu/NothingElseMatters/nothingelsepick-up-fivestar.png");
        nothingElseMattersFourStarDown = assetManager.get("menu/NothingElseMatters/nothingelsepick-down-fourstar.png");
        nothingElseMattersFourStarUp = assetManager.get("menu/NothingElseMatters/nothingelsepick-up-fourstar.png");
        nothingElseMattersThreeStarDown = assetManager.get("menu/NothingElseMatters/nothingelsepick-down-threestar.png");
        nothingElseMattersThreeStarUp = assetManager.get("menu/NothingElseMatters/nothingelsepick-up-threestar.png");
        nothingElseMattersTwoStarDown = assetManager.get("menu/NothingElseMatters/nothingelsepick-down-twostar.png");
        nothingElseMattersTwoStarUp = assetManager.get("menu/NothingElseMatters/nothingelsepick-up-twostar.png");
        nothingElseMattersOneStarDown = assetManager.get("menu/NothingElseMatters/nothingelsepick-down-onestar.png");
        nothingElseMattersOneStarUp = assetManager.get("menu/NothingElseMatters/nothingelsepick-up-onestar.png");
        nothingElseMattersZeroStarDown = assetManager.get("menu/NothingElseMatters/nothingelsepick-down-zerostar.png");
        nothingElseMattersZeroStarUp = assetManager.get("menu/NothingElseMatters/nothingelsepick-up-zerostar.png");
        nothingElseMattersLockDown = assetManager.get("menu/NothingElseMatters/nothingelsepick-down-lock.png");
        nothingElseMattersLockUp = assetManager.get("menu/NothingElseMatters/nothingelsepick-up-lock.png");
        nothingElseMattersLevelName = assetManager.get("menu/NothingElseMatters/levelname.png");
        nothingElseMattersDetailLock = assetManager.get("menu/StarsLocks/level12.png");

        // Level 13's textures and lock image.
        herFavoriteSixStarDown = assetManager.get("menu/HerFavoriteSong/herfavoritesong-down-sixstar.png");
        herFavoriteSixStarUp = assetManager.get("menu/HerFavoriteSong/herfavoritesong-up-sixstar.png");
        herFavoriteFiveStarDown = assetManager.get("menu/HerFavoriteSong/herfavoritesong-down-fivestar.png");
        herFavoriteFiveStarUp = assetManager.get("menu/HerFavoriteSong/herfavoritesong-up-fivestar.png");
        herFavoriteFourStarDown = assetManager.get("menu/HerFavoriteSong/herfavoritesong-down-fourstar.png");
        herFavoriteFourStarUp = assetManager.get("menu/HerFavoriteSong/herfavoritesong-up-fourstar.png");
        herFavoriteThreeStarDown = assetManager.get("menu/HerFavoriteSong/herfavoritesong-down-threestar.png");
        herFavoriteThreeStarUp = assetManager.get("menu/HerFavoriteSong/herfavoritesong-up-threestar.png");
        herFavoriteTwoStarDown = assetManager.get("menu/HerFavoriteSong/herfavoritesong-down-twostar.png");
        herFavoriteTwoStarUp = assetManager.get("menu/HerFavoriteSong/herfavoritesong-up-twostar.png");
        herFavoriteOneStarDown = assetManager.get("menu/HerFavoriteSong/herfavoritesong-down-onestar.png");
        herFavoriteOneStarUp = assetManager.get("menu/HerFavoriteSong/herfavoritesong-up-onestar.png");
        herFavoriteZeroStarDown = assetManager.get("menu/HerFavoriteSong/herfavoritesong-down-zerostar.png");
        herFavoriteZeroStarUp = assetManager.get("menu/HerFavoriteSong/herfavoritesong-up-zerostar.png");
        herFavoriteLockDown = assetManager.get("menu/HerFavoriteSong/herfavoritesong-down-lock.png");
        herFavoriteLockUp = assetManager.get("menu/HerFavoriteSong/herfavoritesong-up-lock.png");
        herFavoriteLevelName = assetManager.get("menu/HerFavoriteSong/levelname.png");
        herFavoriteDetailLock = assetManager.get("menu/StarsLocks/level13.png");

        // Level 14's textures and lock image.
        yesterdaySixStarDown = assetManager.get("menu/Yesterday/yesterdat-down-sixstar.png");
        yesterdaySixStarUp = assetManager.get("menu/Yesterday/yesterdat-up-sixstar.png");
        yesterdayFiveStarDown = assetManager.get("menu/Yesterday/yesterdat-down-fivestar.png");
        yesterdayFiveStarUp = assetManager.get("menu/Yesterday/yesterdat-up-fivestar.png");
        yesterdayFourStarDown = assetManager.get("menu/Yesterday/yesterdat-down-fourstar.png");
        yesterdayFourStarUp = assetManager.get("menu/Yesterday/yesterdat-up-fourstar.png");
        yesterdayThreeStarDown = assetManager.get("menu/Yesterday/yesterdat-down-threestar.png");
        yesterdayThreeStarUp = assetManager.get("menu/Yesterday/yesterdat-up-threestar.png");
        yesterdayTwoStarDown = assetManager.get("menu/Yesterday/yesterdat-down-twostar.png");
        yesterdayTwoStarUp = assetManager.get("menu/Yesterday/yesterdat-up-twostar.png");
        yesterdayOneStarDown = assetManager.get("menu/Yesterday/yesterdat-down-onestar.png");
        yesterdayOneStarUp = assetManager.get("menu/Yesterday/yesterdat-up-onestar.png");
        yesterdayZeroStarDown = assetManager.get("menu/Yesterday/yesterdat-down-zerostar.png");
        yesterdayZeroStarUp = assetManager.get("menu/Yesterday/yesterdat-up-zerostar.png");
        yesterdayLockDown = assetManager.get("menu/Yesterday/yesterdat-down-lock.png");
        yesterdayLockUp = assetManager.get("menu/Yesterday/yesterdat-up-lock.png");
        yesterdayLevelName = assetManager.get("menu/Yesterday/levelname.png");
        yesterdayDetailLock = assetManager.get("menu/StarsLocks/level14.png");

        // Level 15's textures and lock image.
        dimancheSixStarDown = assetManager.get("menu/DimancheMatinSoleil/dimanche-down-sixstar.png");
        dimancheSixStarUp = assetManager.get("menu/DimancheMatinSoleil/dimanche-up-sixstar.png");
        dimancheFiveStarDown = assetManager.get("menu/DimancheMatinSoleil/dimanche-down-fivestar.png");
        dimancheFiveStarUp = assetManager.get("menu/DimancheMatinSoleil/dimanche-up-fivestar.png");
        dimancheFourStarDown = assetManager.get("menu/DimancheMatinSoleil/dimanche-down-fourstar.png");
        dimancheFourStarUp = assetManager.get("menu/DimancheMatinSoleil/dimanche-up-fourstar.png");
        dimancheThreeStarDown = assetManager.get("menu/DimancheMatinSoleil/dimanche-down-threestar.png");
        dimancheThreeStarUp = assetManager.get("menu/DimancheMatinSoleil/dimanche-up-threestar.png");
        dimancheTwoStarDown = assetManager.get("menu/DimancheMatinSoleil/dimanche-down-twostar.png");
        dimancheTwoStarUp = assetManager.get("menu/DimancheMatinSoleil/dimanche-up-twostar.png");
        dimancheOneStarDown = assetManager.get("menu/DimancheMatinSoleil/dimanche-down-onestar.png");
        dimancheOneStarUp = assetManager.get("menu/DimancheMatinSoleil/dimanche-up-onestar.png");
        dimancheZeroStarDown = assetManager.get("menu/DimancheMatinSoleil/dimanche-down-zerostar.png");
        dimancheZeroStarUp = assetManager.get("menu/DimancheMatinSoleil/dimanche-up-zerostar.png");
        dimancheLockDown = assetManager.get("menu/DimancheMatinSoleil/dimanche-down-lock.png");
        dimancheLockUp = assetManager.get("menu/DimancheMatinSoleil/dimanche-up-lock.png");
        dimancheLevelName = assetManager.get("menu/DimancheMatinSoleil/levelname.png");
        dimancheDetailLock = assetManager.get("menu/StarsLocks/level15.png");

        // Level 16's textures and lock image, the last fetch before the skin is built.
        tearsInHeavenSixStarDown = assetManager.get("menu/TearsInHeaven/tearsinheaven-down-sixstar.png");
        tearsInHeavenSixStarUp = assetManager.get("menu/TearsInHeaven/tearsinheaven-up-sixstar.png");
        tearsInHeavenFiveStarDown = assetManager.get("menu/TearsInHeaven/tearsinheaven-down-fivestar.png");
        tearsInHeavenFiveStarUp = assetManager.get("menu/TearsInHeaven/tearsinheaven-up-fivestar.png");
        tearsInHeavenFourStarDown = assetManager.get("menu/TearsInHeaven/tearsinheaven-down-fourstar.png");
        tearsInHeavenFourStarUp = assetManager.get("menu/TearsInHeaven/tearsinheaven-up-fourstar.png");
        tearsInHeavenThreeStarDown = assetManager.get("menu/TearsInHeaven/tearsinheaven-down-threestar.png");
        tearsInHeavenThreeStarUp = assetManager.get("menu/TearsInHeaven/tearsinheaven-up-threestar.png");
        tearsInHeavenTwoStarDown = assetManager.get("menu/TearsInHeaven/tearsinheaven-down-twostar.png");
        tearsInHeavenTwoStarUp = assetManager.get("menu/TearsInHeaven/tearsinheaven-up-twostar.png");
        tearsInHeavenOneStarDown = assetManager.get("menu/TearsInHeaven/tearsinheaven-down-onestar.png");
        tearsInHeavenOneStarUp = assetManager.get("menu/TearsInHeaven/tearsinheaven-up-onestar.png");
        tearsInHeavenZeroStarDown = assetManager.get("menu/TearsInHeaven/tearsinheaven-down-zerostar.png");
        tearsInHeavenZeroStarUp = assetManager.get("menu/TearsInHeaven/tearsinheaven-up-zerostar.png");
        tearsInHeavenLockDown = assetManager.get("menu/TearsInHeaven/tearsinheaven-down-lock.png");
        tearsInHeavenLockUp = assetManager.get("menu/TearsInHeaven/tearsinheaven-up-lock.png");
        tearsInHeavenLevelName = assetManager.get("menu/TearsInHeaven/levelname.png");
        tearsInHeavenDetailLock = assetManager.get("menu/StarsLocks/level16.png");


        // Skin built in code, not from a JSON file. Each texture is registered by name so that
        // newDrawable and the ImageButton and Image constructors can find it.
        skin = new Skin();

        skin.add("arrowLeftDisable", arrowLeftDisable);
        skin.add("arrowLeftEnable", arrowLeftEnable);
        skin.add("arrowRightDisable", arrowRightDisable);
        skin.add("arrowRightEnable", arrowRightEnable);
        skin.add("backButtonDown", backButtonDown);
        skin.add("backButtonUp", backButtonUp);
        skin.add("bigLock", bigLock);
        skin.add("bigStarSix", bigStarSix);
        skin.add("bigStarFive", bigStarFive);
        skin.add("bigStarFour", bigStarFour);
        skin.add("bigStarThree", bigStarThree);
        skin.add("bigStarTwo", bigStarTwo);
        skin.add("bigStarOne", bigStarOne);
        skin.add("bigStarZero", bigStarZero);
        skin.add("playButtonDown", playButtonDown);
        skin.add("playButtonUp", playButtonUp);
        // Registered under one fixed name whatever the total is, so the top-bar Image is built the
        // same way every time.
        skin.add("totalStarGained", totalStarGained);
        skin.add("playDisableButton", playDisableButton);


        // All four states use the same arrow image, so the arrow looks the same when pressed or
        // hovered.
        ImageButton.ImageButtonStyle arrowLeftEnableStyle = new ImageButton.ImageButtonStyle();
        arrowLeftEnableStyle.up = skin.newDrawable("arrowLeftEnable");
        arrowLeftEnableStyle.down = skin.newDrawable("arrowLeftEnable");
        arrowLeftEnableStyle.checked = skin.newDrawable("arrowLeftEnable");
        arrowLeftEnableStyle.over = skin.newDrawable("arrowLeftEnable");
        // Registered as a style so the arrow buttons below can be built by name.
        skin.add("arrowLeftEnableButton", arrowLeftEnableStyle);

        ImageButton.ImageButtonStyle arrowRightEnableStyle = new ImageButton.ImageButtonStyle();
        arrowRightEnableStyle.up = skin.newDrawable("arrowRightEnable");
        arrowRightEnableStyle.down = skin.newDrawable("arrowRightEnable");
        arrowRightEnableStyle.checked = skin.newDrawable("arrowRightEnable");
        arrowRightEnableStyle.over = skin.newDrawable("arrowRightEnable");
        skin.add("arrowRightEnableButton", arrowRightEnableStyle);

        // The outer arrows of the first and last pages are Images built from the disabled textures
        // and take no taps. The six inner arrows are buttons.
        arrowLeftPageOne = new Image(skin, "arrowLeftDisable");
        arrowRightPageOne = new ImageButton(skin, "arrowRightEnableButton");
        arrowLeftPageTwo = new ImageButton(skin, "arrowLeftEnableButton");
        arrowRightPageTwo = new ImageButton(skin, "arrowRightEnableButton");
        arrowLeftPageThree = new ImageButton(skin, "arrowLeftEnableButton");
        arrowRightPageThree = new ImageButton(skin, "arrowRightEnableButton");
        arrowLeftPageFour = new ImageButton(skin, "arrowLeftEnableButton");
        arrowRightPageFour = new Image(skin, "arrowRightDisable");

        // Right arrows fling the pane for 0.5 s with an x velocity of -500, left arrows with +500.
        // The sign of the velocity is the only difference between the two directions.
        arrowRightPageOne.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                scroll.fling(0.5f, -500, 0);
            }
        });

        // Page two's left arrow uses positive velocity, the opposite of the right arrows.
        arrowLeftPageTwo.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                scroll.fling(0.5f, 500, 0);
            }
        });
        // Page two's right arrow, flung like page one's.
        arrowRightPageTwo.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                scroll.fling(0.5f, -500, 0);
            }
        });
        // Page three's left arrow.
        arrowLeftPageThree.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                scroll.fling(0.5f, 500, 0);
            }
        });
        // Page three's right arrow, the last forward fling. Page four's right arrow is an Image.
        arrowRightPageThree.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                scroll.fling(0.5f, -500, 0);
            }
        });
        // Page four's left arrow, the only way back from the last page other than dragging.
        arrowLeftPageFour.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                scroll.fling(0.5f, 500, 0);
            }
        });
        // The back button switches to its down image while pressed and while hovered; checked
        // keeps the up image.
        ImageButton.ImageButtonStyle backButtonStyle = new ImageButton.ImageButtonStyle();
        backButtonStyle.up = skin.newDrawable("backButtonUp");
        backButtonStyle.down = skin.newDrawable("backButtonDown");
        backButtonStyle.checked = skin.newDrawable("backButtonUp");
        backButtonStyle.over = skin.newDrawable("backButtonDown");
        skin.add("backButton", backButtonStyle);
        backImageButton = new ImageButton(skin, "backButton");
        // Plays the click, switches to a new IntroScreen, then disposes this screen's stage and
        // skin. This screen is not shown again after that.
        backImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                game.setScreen(new IntroScreen(game, adController));
                dispose();
            }
        });

        // Detail-panel images, built once here. arrangeTable only moves them between tables.
        bigLockImage = new Image(skin, "bigLock");
        bigLockSixStar = new Image(skin, "bigStarSix");
        bigLockFiveStar = new Image(skin, "bigStarFive");
        bigLockFourStar = new Image(skin, "bigStarFour");
        bigLockThreeStar = new Image(skin, "bigStarThree");
        bigLockTwoStar = new Image(skin, "bigStarTwo");
        bigLockOneStar = new Image(skin, "bigStarOne");
        bigLockZeroStar = new Image(skin, "bigStarZero");
        // Created from the star-total name registered above. It shows the total as it was when
        // this screen was built.
        totalStarsImage = new Image(skin, "totalStarGained");
        playDisableImage = new Image(skin, "playDisableButton");

        // One style for all sixteen play buttons; they differ only in their listeners.
        ImageButton.ImageButtonStyle playButtonStyle = new ImageButton.ImageButtonStyle();
        playButtonStyle.up = skin.newDrawable("playButtonUp");
        playButtonStyle.down = skin.newDrawable("playButtonDown");
        playButtonStyle.checked = skin.newDrawable("playButtonUp");
        playButtonStyle.over = skin.newDrawable("playButtonDown");
        skin.add("playButton", playButtonStyle);
        playImageButton1 = new ImageButton(skin, "playButton");
        playImageButton2 = new ImageButton(skin, "playButton");
        playImageButton3 = new ImageButton(skin, "playButton");
        playImageButton4 = new ImageButton(skin, "playButton");
        playImageButton5 = new ImageButton(skin, "playButton");
        playImageButton6 = new ImageButton(skin, "playButton");
        playImageButton7 = new ImageButton(skin, "playButton");
        playImageButton8 = new ImageButton(skin, "playButton");
        playImageButton9 = new ImageButton(skin, "playButton");
        playImageButton10 = new ImageButton(skin, "playButton");
        playImageButton11 = new ImageButton(skin, "playButton");
        playImageButton12 = new ImageButton(skin, "playButton");
        playImageButton13 = new ImageButton(skin, "playButton");
        playImageButton14 = new ImageButton(skin, "playButton");
        playImageButton15 = new ImageButton(skin, "playButton");
        playImageButton16 = new ImageButton(skin, "playButton");

        // Level 1's play button. It passes level1State and the number 1 to LoadingScreen.
        // arrangeTable shows this button only when level 1 is not locked.
        playImageButton1.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                // The try is required because building or showing LoadingScreen can throw the
                // checked InterruptedException. On that path only the stack trace is printed.
                try {
                    game.setScreen(new LoadingScreen(game, adController, level1State, 1));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Disposes this screen's stage and skin once the game has switched to
                // LoadingScreen.
                dispose();
            }
        });
        // Level 2's play button. It reads level2State when tapped, so an unlock made in the
        // constructor's pass is passed on as state 0.
        playImageButton2.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                try {
                    game.setScreen(new LoadingScreen(game, adController, level2State, 2));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });
        // Level 3's play button, starting LoadingScreen with level3State and 3.
        playImageButton3.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                try {
                    game.setScreen(new LoadingScreen(game, adController, level3State, 3));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });
        // Level 4's play button, starting LoadingScreen with level4State and 4.
        playImageButton4.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                try {
                    game.setScreen(new LoadingScreen(game, adController, level4State, 4));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });
        // Level 5's play button. The level number passed, 5, matches the Levels preference key
        // level5.
        playImageButton5.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                try {
                    game.setScreen(new LoadingScreen(game, adController, level5State, 5));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });
        // Level 6's play button, starting LoadingScreen with level6State and 6.
        playImageButton6.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                try {
                    game.setScreen(new LoadingScreen(game, adController, level6State, 6));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });
        // Level 7's play button, starting LoadingScreen with level7State and 7.
        playImageButton7.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                try {
                    game.setScreen(new LoadingScreen(game, adController, level7State, 7));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });
        // Level 8's play button, starting LoadingScreen with level8State and 8.
        playImageButton8.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                try {
                    game.setScreen(new LoadingScreen(game, adController, level8State, 8));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });
        // Level 9's play button, starting LoadingScreen with level9State and 9.
        playImageButton9.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                try {
                    game.setScreen(new LoadingScreen(game, adController, level9State, 9));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });
        // Level 10's play button, starting LoadingScreen with level10State and 10.
        playImageButton10.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                try {
                    game.setScreen(new LoadingScreen(game, adController, level10State, 10));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });
        // Level 11's play button, starting LoadingScreen with level11State and 11.
        playImageButton11.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                try {
                    game.setScreen(new LoadingScreen(game, adController, level11State, 11));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });
        // Level 12's play button, starting LoadingScreen with level12State and 12.
        playImageButton12.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                try {
                    game.setScreen(new LoadingScreen(game, adController, level12State, 12));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });

        // Level 13's play button, starting LoadingScreen with level13State and 13.
        playImageButton13.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                try {
                    game.setScreen(new LoadingScreen(game, adController, level13State, 13));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });
        // Level 14's play button, starting LoadingScreen with level14State and 14.
        playImageButton14.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                try {
                    game.setScreen(new LoadingScreen(game, adController, level14State, 14));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });
        // Level 15's play button, starting LoadingScreen with level15State and 15.
        playImageButton15.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                try {
                    game.setScreen(new LoadingScreen(game, adController, level15State, 15));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });
        // Level 16's play button, the last one, starting LoadingScreen with level16State and 16.
        playImageButton16.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                try {
                    game.setScreen(new LoadingScreen(game, adController, level16State, 16));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                dispose();
            }
        });

        // Registers level 1's textures under their field names. The switch below refers to them by
        // these exact strings.
        skin.add("tutorialOneSixStarDown", tutorialOneSixStarDown);
        skin.add("tutorialOneSixStarUp", tutorialOneSixStarUp);
        skin.add("tutorialOneFiveStarDown", tutorialOneFiveStarDown);
        skin.add("tutorialOneFiveStarUp", tutorialOneFiveStarUp);
        skin.add("tutorialOneFourStarDown", tutorialOneFourStarDown);
        skin.add("tutorialOneFourStarUp", tutorialOneFourStarUp);
        skin.add("tutorialOneThreeStarDown", tutorialOneThreeStarDown);
        skin.add("tutorialOneThreeStarUp", tutorialOneThreeStarUp);
        skin.add("tutorialOneTwoStarDown", tutorialOneTwoStarDown);
        skin.add("tutorialOneTwoStarUp", tutorialOneTwoStarUp);
        skin.add("tutorialOneOneStarDown", tutorialOneOneStarDown);
        skin.add("tutorialOneOneStarUp", tutorialOneOneStarUp);
        skin.add("tutorialOneZeroStarDown", tutorialOneZeroStarDown);
        skin.add("tutorialOneZeroStarUp", tutorialOneZeroStarUp);
        skin.add("tutorialOneLockDown", tutorialOneLockDown);
        skin.add("tutorialOneLockUp", tutorialOneLockUp);
        skin.add("tutorialOneLevelName", tutorialOneLevelName);

        // Picks level 1's button images from its state: 0 to 6 use the matching star images and 7
        // the lock images. Up and checked share the resting image; down and over share the pressed
        // one. Only these eight values register the levelOne style the next constructor needs.
        ImageButton.ImageButtonStyle levelsButtonStyle1 = new ImageButton.ImageButtonStyle();
        switch (level1State) {
            case 0:
                levelsButtonStyle1.up = skin.newDrawable("tutorialOneZeroStarUp");
                levelsButtonStyle1.down = skin.newDrawable("tutorialOneZeroStarDown");
                levelsButtonStyle1.checked = skin.newDrawable("tutorialOneZeroStarUp");
                levelsButtonStyle1.over = skin.newDrawable("tutorialOneZeroStarDown");
                skin.add("levelOne", levelsButtonStyle1);
                break;
            case 1:
                levelsButtonStyle1.up = skin.newDrawable("tutorialOneOneStarUp");
                levelsButtonStyle1.down = skin.newDrawable("tutorialOneOneStarDown");
                levelsButtonStyle1.checked = skin.newDrawable("tutorialOneOneStarUp");
                levelsButtonStyle1.over = skin.newDrawable("tutorialOneOneStarDown");
                skin.add("levelOne", levelsButtonStyle1);
                break;
            case 2:
                levelsButtonStyle1.up = skin.newDrawable("tutorialOneTwoStarUp");
                levelsButtonStyle1.down = skin.newDrawable("tutorialOneTwoStarDown");
                levelsButtonStyle1.checked = skin.newDrawable("tutorialOneTwoStarUp");
                levelsButtonStyle1.over = skin.newDrawable("tutorialOneTwoStarDown");
                skin.add("levelOne", levelsButtonStyle1);
                break;
            case 3:
                levelsButtonStyle1.up = skin.newDrawable("tutorialOneThreeStarUp");
                levelsButtonStyle1.down = skin.newDrawable("tutorialOneThreeStarDown");
                levelsButtonStyle1.checked = skin.newDrawable("tutorialOneThreeStarUp");
                levelsButtonStyle1.over = skin.newDrawable("tutorialOneThreeStarDown");
                skin.add("levelOne", levelsButtonStyle1);
                break;
            case 4:
                levelsButtonStyle1.up = skin.newDrawable("tutorialOneFourStarUp");
                levelsButtonStyle1.down = skin.newDrawable("tutorialOneFourStarDown");
                levelsButtonStyle1.checked = skin.newDrawable("tutorialOneFourStarUp");
                levelsButtonStyle1.over = skin.newDrawable("tutorialOneFourStarDown");
                skin.add("levelOne", levelsButtonStyle1);
                break;
            case 5:
                levelsButtonStyle1.up = skin.newDrawable("tutorialOneFiveStarUp");
                levelsButtonStyle1.down = skin.newDrawable("tutorialOneFiveStarDown");
                levelsButtonStyle1.checked = skin.newDrawable("tutorialOneFiveStarUp");
                levelsButtonStyle1.over = skin.newDrawable("tutorialOneFiveStarDown");
                skin.add("levelOne", levelsButtonStyle1);
                break;
            case 6:
                levelsButtonStyle1.up = skin.newDrawable("tutorialOneSixStarUp");
                levelsButtonStyle1.down = skin.newDrawable("tutorialOneSixStarDown");
                levelsButtonStyle1.checked = skin.newDrawable("tutorialOneSixStarUp");
                levelsButtonStyle1.over = skin.newDrawable("tutorialOneSixStarDown");
                skin.add("levelOne", levelsButtonStyle1);
                break;
            // State 7 gives the lock images. The button still takes taps, so a locked level can be
            // opened in the panel.
            case 7:
                levelsButtonStyle1.up = skin.newDrawable("tutorialOneLockUp");
                levelsButtonStyle1.down = skin.newDrawable("tutorialOneLockDown");
                levelsButtonStyle1.checked = skin.newDrawable("tutorialOneLockUp");
                levelsButtonStyle1.over = skin.newDrawable("tutorialOneLockDown");
                skin.add("levelOne", levelsButtonStyle1);
                break;

        }
        // Built by style name, so it must follow the switch that registered levelOne.
        levelOneImageButton = new ImageButton(skin, "levelOne");
        levelOneNameImage = new Image(skin, "tutorialOneLevelName");
        // Tapping any level button, locked or not, plays the click, rebuilds the panel for that
        // level and saves it as lastLevel. The flush keeps the choice even if the app is closed
        // straight away.
        levelOneImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                // Passes the field's current state, so the panel shows a star image or, for 7, the
                // lock image and the disabled play image.
                arrangeTable(level1State, 1);
                generalPreferences.putInteger("lastLevel", 1);
                generalPreferences.flush();

            }
        });

        // Registers level 2's textures, including its lock image, before its style and Images are
        // built.
        skin.add("tutorialTwoSixStarDown", tutorialTwoSixStarDown);
        skin.add("tutorialTwoSixStarUp", tutorialTwoSixStarUp);
        skin.add("tutorialTwoFiveStarDown", tutorialTwoFiveStarDown);
        skin.add("tutorialTwoFiveStarUp", tutorialTwoFiveStarUp);
        skin.add("tutorialTwoFourStarDown", tutorialTwoFourStarDown);
        skin.add("tutorialTwoFourStarUp", tutorialTwoFourStarUp);
        skin.add("tutorialTwoThreeStarDown", tutorialTwoThreeStarDown);
        skin.add("tutorialTwoThreeStarUp", tutorialTwoThreeStarUp);
        skin.add("tutorialTwoTwoStarDown", tutorialTwoTwoStarDown);
        skin.add("tutorialTwoTwoStarUp", tutorialTwoTwoStarUp);
        skin.add("tutorialTwoOneStarDown", tutorialTwoOneStarDown);
        skin.add("tutorialTwoOneStarUp", tutorialTwoOneStarUp);
        skin.add("tutorialTwoZeroStarDown", tutorialTwoZeroStarDown);
        skin.add("tutorialTwoZeroStarUp", tutorialTwoZeroStarUp);
        skin.add("tutorialTwoLockDown", tutorialTwoLockDown);
        skin.add("tutorialTwoLockUp", tutorialTwoLockUp);
        skin.add("tutorialTwoLevelName", tutorialTwoLevelName);
        skin.add("tutorialTwoDetailLock", tutorialTwoDetailLock);

        // Same choice as for level 1, keyed on level2State. With 3 or more stars at startup this
        // is state 0 or higher rather than 7.
        ImageButton.ImageButtonStyle levelsButtonStyle2 = new ImageButton.ImageButtonStyle();
        switch (level2State) {
            case 0:
                levelsButtonStyle2.up = skin.newDrawable("tutorialTwoZeroStarUp");
                levelsButtonStyle2.down = skin.newDrawable("tutorialTwoZeroStarDown");
                levelsButtonStyle2.checked = skin.newDrawable("tutorialTwoZeroStarUp");
                levelsButtonStyle2.over = skin.newDrawable("tutorialTwoZeroStarDown");
                skin.add("levelTwo", levelsButtonStyle2);
                break;
            case 1:
                levelsButtonStyle2.up = skin.newDrawable("tutorialTwoOneStarUp");
                levelsButtonStyle2.down = skin.newDrawable("tutorialTwoOneStarDown");
                levelsButtonStyle2.checked = skin.newDrawable("tutorialTwoOneStarUp");
                levelsButtonStyle2.over = skin.newDrawable("tutorialTwoOneStarDown");
                skin.add("levelTwo", levelsButtonStyle2);
                break;
            case 2:
                levelsButtonStyle2.up = skin.newDrawable("tutorialTwoTwoStarUp");
                levelsButtonStyle2.down = skin.newDrawable("tutorialTwoTwoStarDown");
                levelsButtonStyle2.checked = skin.newDrawable("tutorialTwoTwoStarUp");
                levelsButtonStyle2.over = skin.newDrawable("tutorialTwoTwoStarDown");
                skin.add("levelTwo", levelsButtonStyle2);
                break;
            case 3:
                levelsButtonStyle2.up = skin.newDrawable("tutorialTwoThreeStarUp");
                levelsButtonStyle2.down = skin.newDrawable("tutorialTwoThreeStarDown");
                levelsButtonStyle2.checked = skin.newDrawable("tutorialTwoThreeStarUp");
                levelsButtonStyle2.over = skin.newDrawable("tutorialTwoThreeStarDown");
                skin.add("levelTwo", levelsButtonStyle2);
                break;
            case 4:
                levelsButtonStyle2.up = skin.newDrawable("tutorialTwoFourStarUp");
                levelsButtonStyle2.down = skin.newDrawable("tutorialTwoFourStarDown");
                levelsButtonStyle2.checked = skin.newDrawable("tutorialTwoFourStarUp");
                levelsButtonStyle2.over = skin.newDrawable("tutorialTwoFourStarDown");
                skin.add("levelTwo", levelsButtonStyle2);
                break;
            case 5:
                levelsButtonStyle2.up = skin.newDrawable("tutorialTwoFiveStarUp");
                levelsButtonStyle2.down = skin.newDrawable("tutorialTwoFiveStarDown");
                levelsButtonStyle2.checked = skin.newDrawable("tutorialTwoFiveStarUp");
                levelsButtonStyle2.over = skin.newDrawable("tutorialTwoFiveStarDown");
                skin.add("levelTwo", levelsButtonStyle2);
                break;
            case 6:
                levelsButtonStyle2.up = skin.newDrawable("tutorialTwoSixStarUp");
                levelsButtonStyle2.down = skin.newDrawable("tutorialTwoSixStarDown");
                levelsButtonStyle2.checked = skin.newDrawable("tutorialTwoSixStarUp");
                levelsButtonStyle2.over = skin.newDrawable("tutorialTwoSixStarDown");
                skin.add("levelTwo", levelsButtonStyle2);
                break;
            // Lock images for level 2, used while the total is below 3.
            case 7:
                levelsButtonStyle2.up = skin.newDrawable("tutorialTwoLockUp");
                levelsButtonStyle2.down = skin.newDrawable("tutorialTwoLockDown");
                levelsButtonStyle2.checked = skin.newDrawable("tutorialTwoLockUp");
                levelsButtonStyle2.over = skin.newDrawable("tutorialTwoLockDown");
                skin.add("levelTwo", levelsButtonStyle2);
                break;

        }
        // Built from the levelTwo style registered in the switch above.
        levelTwoImageButton = new ImageButton(skin, "levelTwo");
        levelTwoNameImage = new Image(skin, "tutorialTwoLevelName");
        // Rebuilds the panel for level 2 and stores 2 as lastLevel, so the next visit starts on
        // page one with level 2 shown.
        levelTwoImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                arrangeTable(level2State, 2);
                generalPreferences.putInteger("lastLevel", 2);
                generalPreferences.flush();

            }
        });
        // Level 2's lock Image, built from the name registered above. arrangeTable adds it only
        // when level2State is 7.
        levelTwoDetailLock = new Image(skin, "tutorialTwoDetailLock");

        // Registers level 3's textures.
        skin.add("tutorialThreeSixStarDown", tutorialThreeSixStarDown);
        skin.add("tutorialThreeSixStarUp", tutorialThreeSixStarUp);
        skin.add("tutorialThreeFiveStarDown", tutorialThreeFiveStarDown);
        skin.add("tutorialThreeFiveStarUp", tutorialThreeFiveStarUp);
        skin.add("tutorialThreeFourStarDown", tutorialThreeFourStarDown);
        skin.add("tutorialThreeFourStarUp", tutorialThreeFourStarUp);
        skin.add("tutorialThreeThreeStarDown", tutorialThreeThreeStarDown);
        skin.add("tutorialThreeThreeStarUp", tutorialThreeThreeStarUp);
        skin.add("tutorialThreeTwoStarDown", tutorialThreeTwoStarDown);
        skin.add("tutorialThreeTwoStarUp", tutorialThreeTwoStarUp);
        skin.add("tutorialThreeOneStarDown", tutorialThreeOneStarDown);
        skin.add("tutorialThreeOneStarUp", tutorialThreeOneStarUp);
        skin.add("tutorialThreeZeroStarDown", tutorialThreeZeroStarDown);
        skin.add("tutorialThreeZeroStarUp", tutorialThreeZeroStarUp);
        skin.add("tutorialThreeLockDown", tutorialThreeLockDown);
        skin.add("tutorialThreeLockUp", tutorialThreeLockUp);
        skin.add("tutorialThreeLevelName", tutorialThreeLevelName);
        skin.add("tutorialThreeDetailLock", tutorialThreeDetailLock);


        // Picks level 3's images from level3State; 6 stars at startup moves it off the lock case.
        ImageButton.ImageButtonStyle levelsButtonStyle3 = new ImageButton.ImageButtonStyle();
        switch (level3State) {
            case 0:
                levelsButtonStyle3.up = skin.newDrawable("tutorialThreeZeroStarUp");
                levelsButtonStyle3.down = skin.newDrawable("tutorialThreeZeroStarDown");
                levelsButtonStyle3.checked = skin.newDrawable("tutorialThreeZeroStarUp");
                levelsButtonStyle3.over = skin.newDrawable("tutorialThreeZeroStarDown");
                skin.add("levelThree", levelsButtonStyle3);
                break;
            case 1:
                levelsButtonStyle3.up = skin.newDrawable("tutorialThreeOneStarUp");
                levelsButtonStyle3.down = skin.newDrawable("tutorialThreeOneStarDown");
                levelsButtonStyle3.checked = skin.newDrawable("tutorialThreeOneStarUp");
                levelsButtonStyle3.over = skin.newDrawable("tutorialThreeOneStarDown");
                skin.add("levelThree", levelsButtonStyle3);
                break;
            case 2:
                levelsButtonStyle3.up = skin.newDrawable("tutorialThreeTwoStarUp");
                levelsButtonStyle3.down = skin.newDrawable("tutorialThreeTwoStarDown");
                levelsButtonStyle3.checked = skin.newDrawable("tutorialThreeTwoStarUp");
                levelsButtonStyle3.over = skin.newDrawable("tutorialThreeTwoStarDown");
                skin.add("levelThree", levelsButtonStyle3);
                break;
            case 3:
                levelsButtonStyle3.up = skin.newDrawable("tutorialThreeThreeStarUp");
                levelsButtonStyle3.down = skin.newDrawable("tutorialThreeThreeStarDown");
                levelsButtonStyle3.checked = skin.newDrawable("tutorialThreeThreeStarUp");
                levelsButtonStyle3.over = skin.newDrawable("tutorialThreeThreeStarDown");
                skin.add("levelThree", levelsButtonStyle3);
                break;
            case 4:
                levelsButtonStyle3.up = skin.newDrawable("tutorialThreeFourStarUp");
                levelsButtonStyle3.down = skin.newDrawable("tutorialThreeFourStarDown");
                levelsButtonStyle3.checked = skin.newDrawable("tutorialThreeFourStarUp");
                levelsButtonStyle3.over = skin.newDrawable("tutorialThreeFourStarDown");
                skin.add("levelThree", levelsButtonStyle3);
                break;
            case 5:
                levelsButtonStyle3.up = skin.newDrawable("tutorialThreeFiveStarUp");
                levelsButtonStyle3.down = skin.newDrawable("tutorialThreeFiveStarDown");
                levelsButtonStyle3.checked = skin.newDrawable("tutorialThreeFiveStarUp");
                levelsButtonStyle3.over = skin.newDrawable("tutorialThreeFiveStarDown");
                skin.add("levelThree", levelsButtonStyle3);
                break;
            case 6:
                levelsButtonStyle3.up = skin.newDrawable("tutorialThreeSixStarUp");
                levelsButtonStyle3.down = skin.newDrawable("tutorialThreeSixStarDown");
                levelsButtonStyle3.checked = skin.newDrawable("tutorialThreeSixStarUp");
                levelsButtonStyle3.over = skin.newDrawable("tutorialThreeSixStarDown");
                skin.add("levelThree", levelsButtonStyle3);
                break;
            // Lock images for level 3, used while the total is below 6.
            case 7:
                levelsButtonStyle3.up = skin.newDrawable("tutorialThreeLockUp");
                levelsButtonStyle3.down = skin.newDrawable("tutorialThreeLockDown");
                levelsButtonStyle3.checked = skin.newDrawable("tutorialThreeLockUp");
                levelsButtonStyle3.over = skin.newDrawable("tutorialThreeLockDown");
                skin.add("levelThree", levelsButtonStyle3);
                break;

        }
        // Level 3's page button, built from levelThree.
        levelThreeImageButton = new ImageButton(skin, "levelThree");
        levelThreeNameImage = new Image(skin, "tutorialThreeLevelName");
        // Rebuilds the panel for level 3 and stores 3 as lastLevel.
        levelThreeImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                arrangeTable(level3State, 3);
                generalPreferences.putInteger("lastLevel", 3);
                generalPreferences.flush();

            }
        });
        // Level 3's lock Image for the panel.
        levelThreeDetailLock = new Image(skin, "tutorialThreeDetailLock");

        // Registers level 4's textures.
        skin.add("tutorialFourSixStarDown", tutorialFourSixStarDown);
        skin.add("tutorialFourSixStarUp", tutorialFourSixStarUp);
        skin.add("tutorialFourFiveStarDown", tutorialFourFiveStarDown);
        skin.add("tutorialFourFiveStarUp", tutorialFourFiveStarUp);
        skin.add("tutorialFourFourStarDown", tutorialFourFourStarDown);
        skin.add("tutorialFourFourStarUp", tutorialFourFourStarUp);
        skin.add("tutorialFourThreeStarDown", tutorialFourThreeStarDown);
        skin.add("tutorialFourThreeStarUp", tutorialFourThreeStarUp);
        skin.add("tutorialFourTwoStarDown", tutorialFourTwoStarDown);
        skin.add("tutorialFourTwoStarUp", tutorialFourTwoStarUp);
        skin.add("tutorialFourOneStarDown", tutorialFourOneStarDown);
        skin.add("tutorialFourOneStarUp", tutorialFourOneStarUp);
        skin.add("tutorialFourZeroStarDown", tutorialFourZeroStarDown);
        skin.add("tutorialFourZeroStarUp", tutorialFourZeroStarUp);
        skin.add("tutorialFourLockDown", tutorialFourLockDown);
        skin.add("tutorialFourLockUp", tutorialFourLockUp);
        skin.add("tutorialFourLevelName", tutorialFourLevelName);
        skin.add("tutorialFourDetailLock", tutorialFourDetailLock);

        // Picks level 4's images from level4State.
        ImageButton.ImageButtonStyle levelsButtonStyle4 = new ImageButton.ImageButtonStyle();
        switch (level4State) {
            case 0:
                levelsButtonStyle4.up = skin.newDrawable("tutorialFourZeroStarUp");
                levelsButtonStyle4.down = skin.newDrawable("tutorialFourZeroStarDown");
                levelsButtonStyle4.checked = skin.newDrawable("tutorialFourZeroStarUp");
                levelsButtonStyle4.over = skin.newDrawable("tutorialFourZeroStarDown");
                skin.add("levelFour", levelsButtonStyle4);
                break;
            case 1:
                levelsButtonStyle4.up = skin.newDrawable("tutorialFourOneStarUp");
                levelsButtonStyle4.down = skin.newDrawable("tutorialFourOneStarDown");
                levelsButtonStyle4.checked = skin.newDrawable("tutorialFourOneStarUp");
                levelsButtonStyle4.over = skin.newDrawable("tutorialFourOneStarDown");
                skin.add("levelFour", levelsButtonStyle4);
                break;
            case 2:
                levelsButtonStyle4.up = skin.newDrawable("tutorialFourTwoStarUp");
                levelsButtonStyle4.down = skin.newDrawable("tutorialFourTwoStarDown");
                levelsButtonStyle4.checked = skin.newDrawable("tutorialFourTwoStarUp");
                levelsButtonStyle4.over = skin.newDrawable("tutorialFourTwoStarDown");
                skin.add("levelFour", levelsButtonStyle4);
                break;
            case 3:
                levelsButtonStyle4.up = skin.newDrawable("tutorialFourThreeStarUp");
                levelsButtonStyle4.down = skin.newDrawable("tutorialFourThreeStarDown");
                levelsButtonStyle4.checked = skin.newDrawable("tutorialFourThreeStarUp");
                levelsButtonStyle4.over = skin.newDrawable("tutorialFourThreeStarDown");
                skin.add("levelFour", levelsButtonStyle4);
                break;
            case 4:
                levelsButtonStyle4.up = skin.newDrawable("tutorialFourFourStarUp");
                levelsButtonStyle4.down = skin.newDrawable("tutorialFourFourStarDown");
                levelsButtonStyle4.checked = skin.newDrawable("tutorialFourFourStarUp");
                levelsButtonStyle4.over = skin.newDrawable("tutorialFourFourStarDown");
                skin.add("levelFour", levelsButtonStyle4);
                break;
            case 5:
                levelsButtonStyle4.up = skin.newDrawable("tutorialFourFiveStarUp");
                levelsButtonStyle4.down = skin.newDrawable("tutorialFourFiveStarDown");
                levelsButtonStyle4.checked = skin.newDrawable("tutorialFourFiveStarUp");
                levelsButtonStyle4.over = skin.newDrawable("tutorialFourFiveStarDown");
                skin.add("levelFour", levelsButtonStyle4);
                break;
            case 6:
                levelsButtonStyle4.up = skin.newDrawable("tutorialFourSixStarUp");
                levelsButtonStyle4.down = skin.newDrawable("tutorialFourSixStarDown");
                levelsButtonStyle4.checked = skin.newDrawable("tutorialFourSixStarUp");
                levelsButtonStyle4.over = skin.newDrawable("tutorialFourSixStarDown");
                skin.add("levelFour", levelsButtonStyle4);
                break;
            // Lock images for level 4, used while the total is below 9.
            case 7:
                levelsButtonStyle4.up = skin.newDrawable("tutorialFourLockUp");
                levelsButtonStyle4.down = skin.newDrawable("tutorialFourLockDown");
                levelsButtonStyle4.checked = skin.newDrawable("tutorialFourLockUp");
                levelsButtonStyle4.over = skin.newDrawable("tutorialFourLockDown");
                skin.add("levelFour", levelsButtonStyle4);
                break;

        }
        // Level 4's page button, the last one on page one.
        levelFourImageButton = new ImageButton(skin, "levelFour");
        levelFourNameImage = new Image(skin, "tutorialFourLevelName");
        // Rebuilds the panel for level 4 and stores 4 as lastLevel. 4/16 is 0.25, which still maps
        // to page one in render.
        levelFourImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                arrangeTable(level4State, 4);
                generalPreferences.putInteger("lastLevel", 4);
                generalPreferences.flush();

            }
        });
        // Level 4's lock Image for the panel.
        levelFourDetailLock = new Image(skin, "tutorialFourDetailLock");

        // Registers level 5's textures.
        skin.add("isThereAnybodySixStarDown", isThereAnybodySixStarDown);
        skin.add("isThereAnybodySixStarUp", isThereAnybodySixStarUp);
        skin.add("isThereAnybodyFiveStarDown", isThereAnybodyFiveStarDown);
        skin.add("isThereAnybodyFiveStarUp", isThereAnybodyFiveStarUp);
        skin.add("isThereAnybodyFourStarDown", isThereAnybodyFourStarDown);
        skin.add("isThereAnybodyFourStarUp", isThereAnybodyFourStarUp);
        skin.add("isThereAnybodyThreeStarDown", isThereAnybodyThreeStarDown);
        skin.add("isThereAnybodyThreeStarUp", isThereAnybodyThreeStarUp);
        skin.add("isThereAnybodyTwoStarDown", isThereAnybodyTwoStarDown);
        skin.add("isThereAnybodyTwoStarUp", isThereAnybodyTwoStarUp);
        skin.add("isThereAnybodyOneStarDown", isThereAnybodyOneStarDown);
        skin.add("isThereAnybodyOneStarUp", isThereAnybodyOneStarUp);
        skin.add("isThereAnybodyZeroStarDown", isThereAnybodyZeroStarDown);
        skin.add("isThereAnybodyZeroStarUp", isThereAnybodyZeroStarUp);
        skin.add("isThereAnybodyLockDown", isThereAnybodyLockDown);
        skin.add("isThereAnybodyLockUp", isThereAnybodyLockUp);
        skin.add("isThereAnybodyLevelName", isThereAnybodyLevelName);
        skin.add("isThereAnybodyDetailLock", isThereAnybodyDetailLock);

        // Picks level 5's images from level5State.
        ImageButton.ImageButtonStyle levelsButtonStyle5 = new ImageButton.ImageButtonStyle();
        switch (level5State) {
            case 0:
                levelsButtonStyle5.up = skin.newDrawable("isThereAnybodyZeroStarUp");
                levelsButtonStyle5.down = skin.newDrawable("isThereAnybodyZeroStarDown");
                levelsButtonStyle5.checked = skin.newDrawable("isThereAnybodyZeroStarUp");
                levelsButtonStyle5.over = skin.newDrawable("isThereAnybodyZeroStarDown");
                skin.add("levelFive", levelsButtonStyle5);
                break;
            case 1:
                levelsButtonStyle5.up = skin.newDrawable("isThereAnybodyOneStarUp");
                levelsButtonStyle5.down = skin.newDrawable("isThereAnybodyOneStarDown");
                levelsButtonStyle5.checked = skin.newDrawable("isThereAnybodyOneStarUp");
                levelsButtonStyle5.over = skin.newDrawable("isThereAnybodyOneStarDown");
                skin.add("levelFive", levelsButtonStyle5);
                break;
            case 2:
                levelsButtonStyle5.up = skin.newDrawable("isThereAnybodyTwoStarUp");
                levelsButtonStyle5.down = skin.newDrawable("isThereAnybodyTwoStarDown");
                levelsButtonStyle5.checked = skin.newDrawable("isThereAnybodyTwoStarUp");
                levelsButtonStyle5.over = skin.newDrawable("isThereAnybodyTwoStarDown");
                skin.add("levelFive", levelsButtonStyle5);
                break;
            case 3:
                levelsButtonStyle5.up = skin.newDrawable("isThereAnybodyThreeStarUp");
                levelsButtonStyle5.down = skin.newDrawable("isThereAnybodyThreeStarDown");
                levelsButtonStyle5.checked = skin.newDrawable("isThereAnybodyThreeStarUp");
                levelsButtonStyle5.over = skin.newDrawable("isThereAnybodyThreeStarDown");
                skin.add("levelFive", levelsButtonStyle5);
                break;
            case 4:
                levelsButtonStyle5.up = skin.newDrawable("isThereAnybodyFourStarUp");
                levelsButtonStyle5.down = skin.newDrawable("isThereAnybodyFourStarDown");
                levelsButtonStyle5.checked = skin.newDrawable("isThereAnybodyFourStarUp");
                levelsButtonStyle5.over = skin.newDrawable("isThereAnybodyFourStarDown");
                skin.add("levelFive", levelsButtonStyle5);
                break;
            case 5:
                levelsButtonStyle5.up = skin.newDrawable("isThereAnybodyFiveStarUp");
                levelsButtonStyle5.down = skin.newDrawable("isThereAnybodyFiveStarDown");
                levelsButtonStyle5.checked = skin.newDrawable("isThereAnybodyFiveStarUp");
                levelsButtonStyle5.over = skin.newDrawable("isThereAnybodyFiveStarDown");
                skin.add("levelFive", levelsButtonStyle5);
                break;
            case 6:
                levelsButtonStyle5.up = skin.newDrawable("isThereAnybodySixStarUp");
                levelsButtonStyle5.down = skin.newDrawable("isThereAnybodySixStarDown");
                levelsButtonStyle5.checked = skin.newDrawable("isThereAnybodySixStarUp");
                levelsButtonStyle5.over = skin.newDrawable("isThereAnybodySixStarDown");
                skin.add("levelFive", levelsButtonStyle5);
                break;
            // Lock images for level 5, used while the total is below 20.
            case 7:
                levelsButtonStyle5.up = skin.newDrawable("isThereAnybodyLockUp");
                levelsButtonStyle5.down = skin.newDrawable("isThereAnybodyLockDown");
                levelsButtonStyle5.checked = skin.newDrawable("isThereAnybodyLockUp");
                levelsButtonStyle5.over = skin.newDrawable("isThereAnybodyLockDown");
                skin.add("levelFive", levelsButtonStyle5);
                break;

        }
        // Level 5's page button, the first on page two.
        levelFiveImageButton = new ImageButton(skin, "levelFive");
        levelFiveNameImage = new Image(skin, "isThereAnybodyLevelName");
        // Rebuilds the panel for level 5 and stores 5 as lastLevel. 5/16 is 0.3125, so the next
        // visit opens on page two.
        levelFiveImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                arrangeTable(level5State, 5);
                generalPreferences.putInteger("lastLevel", 5);
                generalPreferences.flush();

            }
        });
        // Level 5's lock Image for the panel.
        levelFiveDetailLock = new Image(skin, "isThereAnybodyDetailLock");

        // Registers level 6's textures.
        skin.add("rouletteSixStarDown", rouletteSixStarDown);
        skin.add("rouletteSixStarUp", rouletteSixStarUp);
        skin.add("rouletteFiveStarDown", rouletteFiveStarDown);
        skin.add("rouletteFiveStarUp", rouletteFiveStarUp);
        skin.add("rouletteFourStarDown", rouletteFourStarDown);
        skin.add("rouletteFourStarUp", rouletteFourStarUp);
        skin.add("rouletteThreeStarDown", rouletteThreeStarDown);
        skin.add("rouletteThreeStarUp", rouletteThreeStarUp);
        skin.add("rouletteTwoStarDown", rouletteTwoStarDown);
        skin.add("rouletteTwoStarUp", rouletteTwoStarUp);
        skin.add("rouletteOneStarDown", rouletteOneStarDown);
        skin.add("rouletteOneStarUp", rouletteOneStarUp);
        skin.add("rouletteZeroStarDown", rouletteZeroStarDown);
        skin.add("rouletteZeroStarUp", rouletteZeroStarUp);
        skin.add("rouletteLockDown", rouletteLockDown);
        skin.add("rouletteLockUp", rouletteLockUp);
        skin.add("rouletteLevelName", rouletteLevelName);
        skin.add("rouletteDetailLock", rouletteDetailLock);

        // Picks level 6's images from level6State.
        ImageButton.ImageButtonStyle levelsButtonStyle6 = new ImageButton.ImageButtonStyle();
        switch (level6State) {
            case 0:
                levelsButtonStyle6.up = skin.newDrawable("rouletteZeroStarUp");
                levelsButtonStyle6.down = skin.newDrawable("rouletteZeroStarDown");
                levelsButtonStyle6.checked = skin.newDrawable("rouletteZeroStarUp");
                levelsButtonStyle6.over = skin.newDrawable("rouletteZeroStarDown");
                skin.add("levelSix", levelsButtonStyle6);
                break;
            case 1:
                levelsButtonStyle6.up = skin.newDrawable("rouletteOneStarUp");
                levelsButtonStyle6.down = skin.newDrawable("rouletteOneStarDown");
                levelsButtonStyle6.checked = skin.newDrawable("rouletteOneStarUp");
                levelsButtonStyle6.over = skin.newDrawable("rouletteOneStarDown");
                skin.add("levelSix", levelsButtonStyle6);
                break;
            case 2:
                levelsButtonStyle6.up = skin.newDrawable("rouletteTwoStarUp");
                levelsButtonStyle6.down = skin.newDrawable("rouletteTwoStarDown");
                levelsButtonStyle6.checked = skin.newDrawable("rouletteTwoStarUp");
                levelsButtonStyle6.over = skin.newDrawable("rouletteTwoStarDown");
                skin.add("levelSix", levelsButtonStyle6);
                break;
            case 3:
                levelsButtonStyle6.up = skin.newDrawable("rouletteThreeStarUp");
                levelsButtonStyle6.down = skin.newDrawable("rouletteThreeStarDown");
                levelsButtonStyle6.checked = skin.newDrawable("rouletteThreeStarUp");
                levelsButtonStyle6.over = skin.newDrawable("rouletteThreeStarDown");
                skin.add("levelSix", levelsButtonStyle6);
                break;
            case 4:
                levelsButtonStyle6.up = skin.newDrawable("rouletteFourStarUp");
                levelsButtonStyle6.down = skin.newDrawable("rouletteFourStarDown");
                levelsButtonStyle6.checked = skin.newDrawable("rouletteFourStarUp");
                levelsButtonStyle6.over = skin.newDrawable("rouletteFourStarDown");
                skin.add("levelSix", levelsButtonStyle6);
                break;
            case 5:
                levelsButtonStyle6.up = skin.newDrawable("rouletteFiveStarUp");
                levelsButtonStyle6.down = skin.newDrawable("rouletteFiveStarDown");
                levelsButtonStyle6.checked = skin.newDrawable("rouletteFiveStarUp");
                levelsButtonStyle6.over = skin.newDrawable("rouletteFiveStarDown");
                skin.add("levelSix", levelsButtonStyle6);
                break;
            case 6:
                levelsButtonStyle6.up = skin.newDrawable("rouletteSixStarUp");
                levelsButtonStyle6.down = skin.newDrawable("rouletteSixStarDown");
                levelsButtonStyle6.checked = skin.newDrawable("rouletteSixStarUp");
                levelsButtonStyle6.over = skin.newDrawable("rouletteSixStarDown");
                skin.add("levelSix", levelsButtonStyle6);
                break;
            // Lock images for level 6, used while the total is below 25.
            case 7:
                levelsButtonStyle6.up = skin.newDrawable("rouletteLockUp");
                levelsButtonStyle6.down = skin.newDrawable("rouletteLockDown");
                levelsButtonStyle6.checked = skin.newDrawable("rouletteLockUp");
                levelsButtonStyle6.over = skin.newDrawable("rouletteLockDown");
                skin.add("levelSix", levelsButtonStyle6);
                break;

        }
        // Level 6's page button.
        levelSixImageButton = new ImageButton(skin, "levelSix");
        levelSixNameImage = new Image(skin, "rouletteLevelName");
        // Rebuilds the panel for level 6 and stores 6 as lastLevel.
        levelSixImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                arrangeTable(level6State, 6);
                generalPreferences.putInteger("lastLevel", 6);
                generalPreferences.flush();

            }
        });
        // Level 6's lock Image for the panel.
        levelSixDetailLock = new Image(skin, "rouletteDetailLock");

        // Registers level 7's textures.
        skin.add("cantHelpFallingSixStarDown", cantHelpFallingSixStarDown);
        skin.add("cantHelpFallingSixStarUp", cantHelpFallingSixStarUp);
        skin.add("cantHelpFallingFiveStarDown", cantHelpFallingFiveStarDown);
        skin.add("cantHelpFallingFiveStarUp", cantHelpFallingFiveStarUp);
        skin.add("cantHelpFallingFourStarDown", cantHelpFallingFourStarDown);
        skin.add("cantHelpFallingFourStarUp", cantHelpFallingFourStarUp);
        skin.add("cantHelpFallingThreeStarDown", cantHelpFallingThreeStarDown);
        skin.add("cantHelpFallingThreeStarUp", cantHelpFallingThreeStarUp);
        skin.add("cantHelpFallingTwoStarDown", cantHelpFallingTwoStarDown);
        skin.add("cantHelpFallingTwoStarUp", cantHelpFallingTwoStarUp);
        skin.add("cantHelpFallingOneStarDown", cantHelpFallingOneStarDown);
        skin.add("cantHelpFallingOneStarUp", cantHelpFallingOneStarUp);
        skin.add("cantHelpFallingZeroStarDown", cantHelpFallingZeroStarDown);
        skin.add("cantHelpFallingZeroStarUp", cantHelpFallingZeroStarUp);
        skin.add("cantHelpFallingLockDown", cantHelpFallingLockDown);
        skin.add("cantHelpFallingLockUp", cantHelpFallingLockUp);
        skin.add("cantHelpFallingLevelName", cantHelpFallingLevelName);
        skin.add("cantHelpFallingDetailLock", cantHelpFallingDetailLock);

        // Picks level 7's images from level7State.
        ImageButton.ImageButtonStyle levelsButtonStyle7 = new ImageButton.ImageButtonStyle();
        switch (level7State) {
            case 0:
                levelsButtonStyle7.up = skin.newDrawable("cantHelpFallingZeroStarUp");
                levelsButtonStyle7.down = skin.newDrawable("cantHelpFallingZeroStarDown");
                levelsButtonStyle7.checked = skin.newDrawable("cantHelpFallingZeroStarUp");
                levelsButtonStyle7.over = skin.newDrawable("cantHelpFallingZeroStarDown");
                skin.add("levelSeven", levelsButtonStyle7);
                break;
            case 1:
                levelsButtonStyle7.up = skin.newDrawable("cantHelpFallingOneStarUp");
                levelsButtonStyle7.down = skin.newDrawable("cantHelpFallingOneStarDown");
                levelsButtonStyle7.checked = skin.newDrawable("cantHelpFallingOneStarUp");
                levelsButtonStyle7.over = skin.newDrawable("cantHelpFallingOneStarDown");
                skin.add("levelSeven", levelsButtonStyle7);
                break;
            case 2:
                levelsButtonStyle7.up = skin.newDrawable("cantHelpFallingTwoStarUp");
                levelsButtonStyle7.down = skin.newDrawable("cantHelpFallingTwoStarDown");
                levelsButtonStyle7.checked = skin.newDrawable("cantHelpFallingTwoStarUp");
                levelsButtonStyle7.over = skin.newDrawable("cantHelpFallingTwoStarDown");
                skin.add("levelSeven", levelsButtonStyle7);
                break;
            case 3:
                levelsButtonStyle7.up = skin.newDrawable("cantHelpFallingThreeStarUp");
                levelsButtonStyle7.down = skin.newDrawable("cantHelpFallingThreeStarDown");
                levelsButtonStyle7.checked = skin.newDrawable("cantHelpFallingThreeStarUp");
                levelsButtonStyle7.over = skin.newDrawable("cantHelpFallingThreeStarDown");
                skin.add("levelSeven", levelsButtonStyle7);
                break;
            case 4:
                levelsButtonStyle7.up = skin.newDrawable("cantHelpFallingFourStarUp");
                levelsButtonStyle7.down = skin.newDrawable("cantHelpFallingFourStarDown");
                levelsButtonStyle7.checked = skin.newDrawable("cantHelpFallingFourStarUp");
                levelsButtonStyle7.over = skin.newDrawable("cantHelpFallingFourStarDown");
                skin.add("levelSeven", levelsButtonStyle7);
                break;
            case 5:
                levelsButtonStyle7.up = skin.newDrawable("cantHelpFallingFiveStarUp");
                levelsButtonStyle7.down = skin.newDrawable("cantHelpFallingFiveStarDown");
                levelsButtonStyle7.checked = skin.newDrawable("cantHelpFallingFiveStarUp");
                levelsButtonStyle7.over = skin.newDrawable("cantHelpFallingFiveStarDown");
                skin.add("levelSeven", levelsButtonStyle7);
                break;
            case 6:
                levelsButtonStyle7.up = skin.newDrawable("cantHelpFallingSixStarUp");
                levelsButtonStyle7.down = skin.newDrawable("cantHelpFallingSixStarDown");
                levelsButtonStyle7.checked = skin.newDrawable("cantHelpFallingSixStarUp");
                levelsButtonStyle7.over = skin.newDrawable("cantHelpFallingSixStarDown");
                skin.add("levelSeven", levelsButtonStyle7);
                break;
            // Lock images for level 7, used while the total is below 30.
            case 7:
                levelsButtonStyle7.up = skin.newDrawable("cantHelpFallingLockUp");
                levelsButtonStyle7.down = skin.newDrawable("cantHelpFallingLockDown");
                levelsButtonStyle7.checked = skin.newDrawable("cantHelpFallingLockUp");
                levelsButtonStyle7.over = skin.newDrawable("cantHelpFallingLockDown");
                skin.add("levelSeven", levelsButtonStyle7);
                break;

        }
        // Level 7's page button.
        levelSevenImageButton = new ImageButton(skin, "levelSeven");
        levelSevenNameImage = new Image(skin, "cantHelpFallingLevelName");
        // Rebuilds the panel for level 7 and stores 7 as lastLevel.
        levelSevenImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                arrangeTable(level7State, 7);
                generalPreferences.putInteger("lastLevel", 7);
                generalPreferences.flush();

            }
        });
        // Level 7's lock Image for the panel.
        levelSevenDetailLock = new Image(skin, "cantHelpFallingDetailLock");

        // Registers level 8's textures.
        skin.add("minuetInGSixStarDown", minuetInGSixStarDown);
        skin.add("minuetInGSixStarUp", minuetInGSixStarUp);
        skin.add("minuetInGFiveStarDown", minuetInGFiveStarDown);
        skin.add("minuetInGFiveStarUp", minuetInGFiveStarUp);
        skin.add("minuetInGFourStarDown", minuetInGFourStarDown);
        skin.add("minuetInGFourStarUp", minuetInGFourStarUp);
        skin.add("minuetInGThreeStarDown", minuetInGThreeStarDown);
        skin.add("minuetInGThreeStarUp", minuetInGThreeStarUp);
        skin.add("minuetInGTwoStarDown", minuetInGTwoStarDown);
        skin.add("minuetInGTwoStarUp", minuetInGTwoStarUp);
        skin.add("minuetInGOneStarDown", minuetInGOneStarDown);
        skin.add("minuetInGOneStarUp", minuetInGOneStarUp);
        skin.add("minuetInGZeroStarDown", minuetInGZeroStarDown);
        skin.add("minuetInGZeroStarUp", minuetInGZeroStarUp);
        skin.add("minuetInGLockDown", minuetInGLockDown);
        skin.add("minuetInGLockUp", minuetInGLockUp);
        skin.add("minuetInGLevelName", minuetInGLevelName);
        skin.add("minuetInGDetailLock", minuetInGDetailLock);

        // Picks level 8's images from level8State.
        ImageButton.ImageButtonStyle levelsButtonStyle8 = new ImageButton.ImageButtonStyle();
        switch (level8State) {
            case 0:
                levelsButtonStyle8.up = skin.newDrawable("minuetInGZeroStarUp");
                levelsButtonStyle8.down = skin.newDrawable("minuetInGZeroStarDown");
                levelsButtonStyle8.checked = skin.newDrawable("minuetInGZeroStarUp");
                levelsButtonStyle8.over = skin.newDrawable("minuetInGZeroStarDown");
                skin.add("levelEight", levelsButtonStyle8);
                break;
            case 1:
                levelsButtonStyle8.up = skin.newDrawable("minuetInGOneStarUp");
                levelsButtonStyle8.down = skin.newDrawable("minuetInGOneStarDown");
                levelsButtonStyle8.checked = skin.newDrawable("minuetInGOneStarUp");
                levelsButtonStyle8.over = skin.newDrawable("minuetInGOneStarDown");
                skin.add("levelEight", levelsButtonStyle8);
                break;
            case 2:
                levelsButtonStyle8.up = skin.newDrawable("minuetInGTwoStarUp");
                levelsButtonStyle8.down = skin.newDrawable("minuetInGTwoStarDown");
                levelsButtonStyle8.checked = skin.newDrawable("minuetInGTwoStarUp");
                levelsButtonStyle8.over = skin.newDrawable("minuetInGTwoStarDown");
                skin.add("levelEight", levelsButtonStyle8);
                break;
            case 3:
                levelsButtonStyle8.up = skin.newDrawable("minuetInGThreeStarUp");
                levelsButtonStyle8.down = skin.newDrawable("minuetInGThreeStarDown");
                levelsButtonStyle8.checked = skin.newDrawable("minuetInGThreeStarUp");
                levelsButtonStyle8.over = skin.newDrawable("minuetInGThreeStarDown");
                skin.add("levelEight", levelsButtonStyle8);
                break;
            case 4:
                levelsButtonStyle8.up = skin.newDrawable("minuetInGFourStarUp");
                levelsButtonStyle8.down = skin.newDrawable("minuetInGFourStarDown");
                levelsButtonStyle8.checked = skin.newDrawable("minuetInGFourStarUp");
                levelsButtonStyle8.over = skin.newDrawable("minuetInGFourStarDown");
                skin.add("levelEight", levelsButtonStyle8);
                break;
            case 5:
                levelsButtonStyle8.up = skin.newDrawable("minuetInGFiveStarUp");
                levelsButtonStyle8.down = skin.newDrawable("minuetInGFiveStarDown");
                levelsButtonStyle8.checked = skin.newDrawable("minuetInGFiveStarUp");
                levelsButtonStyle8.over = skin.newDrawable("minuetInGFiveStarDown");
                skin.add("levelEight", levelsButtonStyle8);
                break;
            case 6:
                levelsButtonStyle8.up = skin.newDrawable("minuetInGSixStarUp");
                levelsButtonStyle8.down = skin.newDrawable("minuetInGSixStarDown");
                levelsButtonStyle8.checked = skin.newDrawable("minuetInGSixStarUp");
                levelsButtonStyle8.over = skin.newDrawable("minuetInGSixStarDown");
                skin.add("levelEight", levelsButtonStyle8);
                break;
            // Lock images for level 8, used while the total is below 35.
            case 7:
                levelsButtonStyle8.up = skin.newDrawable("minuetInGLockUp");
                levelsButtonStyle8.down = skin.newDrawable("minuetInGLockDown");
                levelsButtonStyle8.checked = skin.newDrawable("minuetInGLockUp");
                levelsButtonStyle8.over = skin.newDrawable("minuetInGLockDown");
                skin.add("levelEight", levelsButtonStyle8);
                break;

        }
        // Level 8's page button, the last on page two.
        levelEightImageButton = new ImageButton(skin, "levelEight");
        levelEightNameImage = new Image(skin, "minuetInGLevelName");
        // Rebuilds the panel for level 8 and stores 8 as lastLevel. 8/16 is exactly 0.5, which
        // render maps to page two.
        levelEightImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                arrangeTable(level8State, 8);
                generalPreferences.putInteger("lastLevel", 8);
                generalPreferences.flush();

            }
        });
        // Level 8's lock Image for the panel.
        levelEightDetailLock = new Image(skin, "minuetInGDetailLock");

        // Registers level 9's textures.
        skin.add("stairwayToHeavenSixStarDown", stairwayToHeavenSixStarDown);
        skin.add("stairwayToHeavenSixStarUp", stairwayToHeavenSixStarUp);
        skin.add("stairwayToHeavenFiveStarDown", stairwayToHeavenFiveStarDown);
        skin.add("stairwayToHeavenFiveStarUp", stairwayToHeavenFiveStarUp);
        skin.add("stairwayToHeavenFourStarDown", stairwayToHeavenFourStarDown);
        skin.add("stairwayToHeavenFourStarUp", stairwayToHeavenFourStarUp);
        skin.add("stairwayToHeavenThreeStarDown", stairwayToHeavenThreeStarDown);
        skin.add("stairwayToHeavenThreeStarUp", stairwayToHeavenThreeStarUp);
        skin.add("stairwayToHeavenTwoStarDown", stairwayToHeavenTwoStarDown);
        skin.add("stairwayToHeavenTwoStarUp", stairwayToHeavenTwoStarUp);
        skin.add("stairwayToHeavenOneStarDown", stairwayToHeavenOneStarDown);
        skin.add("stairwayToHeavenOneStarUp", stairwayToHeavenOneStarUp);
        skin.add("stairwayToHeavenZeroStarDown", stairwayToHeavenZeroStarDown);
        skin.add("stairwayToHeavenZeroStarUp", stairwayToHeavenZeroStarUp);
        skin.add("stairwayToHeavenLockDown", stairwayToHeavenLockDown);
        skin.add("stairwayToHeavenLockUp", stairwayToHeavenLockUp);
        skin.add("stairwayToHeavenLevelName", stairwayToHeavenLevelName);
        skin.add("stairwayToHeavenDetailLock", stairwayToHeavenDetailLock);


        // Picks level 9's images from level9State.
        ImageButton.ImageButtonStyle levelsButtonStyle9 = new ImageButton.ImageButtonStyle();
        switch (level9State) {
            case 0:
                levelsButtonStyle9.up = skin.newDrawable("stairwayToHeavenZeroStarUp");
                levelsButtonStyle9.down = skin.newDrawable("stairwayToHeavenZeroStarDown");
                levelsButtonStyle9.checked = skin.newDrawable("stairwayToHeavenZeroStarUp");
                levelsButtonStyle9.over = skin.newDrawable("stairwayToHeavenZeroStarDown");
                skin.add("levelNine", levelsButtonStyle9);
                break;
            case 1:
                levelsButtonStyle9.up = skin.newDrawable("stairwayToHeavenOneStarUp");
                levelsButtonStyle9.down = skin.newDrawable("stairwayToHeavenOneStarDown");
                levelsButtonStyle9.checked = skin.newDrawable("stairwayToHeavenOneStarUp");
                levelsButtonStyle9.over = skin.newDrawable("stairwayToHeavenOneStarDown");
                skin.add("levelNine", levelsButtonStyle9);
                break;
            case 2:
                levelsButtonStyle9.up = skin.newDrawable("stairwayToHeavenTwoStarUp");
                levelsButtonStyle9.down = skin.newDrawable("stairwayToHeavenTwoStarDown");
                levelsButtonStyle9.checked = skin.newDrawable("stairwayToHeavenTwoStarUp");
                levelsButtonStyle9.over = skin.newDrawable("stairwayToHeavenTwoStarDown");
                skin.add("levelNine", levelsButtonStyle9);
                break;
            case 3:
                levelsButtonStyle9.up = skin.newDrawable("stairwayToHeavenThreeStarUp");
                levelsButtonStyle9.down = skin.newDrawable("stairwayToHeavenThreeStarDown");
                levelsButtonStyle9.checked = skin.newDrawable("stairwayToHeavenThreeStarUp");
                levelsButtonStyle9.over = skin.newDrawable("stairwayToHeavenThreeStarDown");
                skin.add("levelNine", levelsButtonStyle9);
                break;
            case 4:
                levelsButtonStyle9.up = skin.newDrawable("stairwayToHeavenFourStarUp");
                levelsButtonStyle9.down = skin.newDrawable("stairwayToHeavenFourStarDown");
                levelsButtonStyle9.checked = skin.newDrawable("stairwayToHeavenFourStarUp");
                levelsButtonStyle9.over = skin.newDrawable("stairwayToHeavenFourStarDown");
                skin.add("levelNine", levelsButtonStyle9);
                break;
            case 5:
                levelsButtonStyle9.up = skin.newDrawable("stairwayToHeavenFiveStarUp");
                levelsButtonStyle9.down = skin.newDrawable("stairwayToHeavenFiveStarDown");
                levelsButtonStyle9.checked = skin.newDrawable("stairwayToHeavenFiveStarUp");
                levelsButtonStyle9.over = skin.newDrawable("stairwayToHeavenFiveStarDown");
                skin.add("levelNine", levelsButtonStyle9);
                break;
            case 6:
                levelsButtonStyle9.up = skin.newDrawable("stairwayToHeavenSixStarUp");
                levelsButtonStyle9.down = skin.newDrawable("stairwayToHeavenSixStarDown");
                levelsButtonStyle9.checked = skin.newDrawable("stairwayToHeavenSixStarUp");
                levelsButtonStyle9.over = skin.newDrawable("stairwayToHeavenSixStarDown");
                skin.add("levelNine", levelsButtonStyle9);
                break;
            // Lock images for level 9, used while the total is below 40.
            case 7:
                levelsButtonStyle9.up = skin.newDrawable("stairwayToHeavenLockUp");
                levelsButtonStyle9.down = skin.newDrawable("stairwayToHeavenLockDown");
                levelsButtonStyle9.checked = skin.newDrawable("stairwayToHeavenLockUp");
                levelsButtonStyle9.over = skin.newDrawable("stairwayToHeavenLockDown");
                skin.add("levelNine", levelsButtonStyle9);
                break;

        }
        // Level 9's page button, the first on page three.
        levelNineImageButton = new ImageButton(skin, "levelNine");
        levelNineNameImage = new Image(skin, "stairwayToHeavenLevelName");
        // Rebuilds the panel for level 9 and stores 9 as lastLevel, which reopens the menu on page
        // three.
        levelNineImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                arrangeTable(level9State, 9);
                generalPreferences.putInteger("lastLevel", 9);
                generalPreferences.flush();

            }
        });
        // Level 9's lock Image for the panel.
        levelNineDetailLock = new Image(skin, "stairwayToHeavenDetailLock");

        // Registers level 10's textures.
        skin.add("lullabySixStarDown", lullabySixStarDown);
        skin.add("lullabySixStarUp", lullabySixStarUp);
        skin.add("lullabyFiveStarDown", lullabyFiveStarDown);
        skin.add("lullabyFiveStarUp", lullabyFiveStarUp);
        skin.add("lullabyFourStarDown", lullabyFourStarDown);
        skin.add("lullabyFourStarUp", lullabyFourStarUp);
        skin.add("lullabyThreeStarDown", lullabyThreeStarDown);
        skin.add("lullabyThreeStarUp", lullabyThreeStarUp);
        skin.add("lullabyTwoStarDown", lullabyTwoStarDown);
        skin.add("lullabyTwoStarUp", lullabyTwoStarUp);
        skin.add("lullabyOneStarDown", lullabyOneStarDown);
        skin.add("lullabyOneStarUp", lullabyOneStarUp);
        skin.add("lullabyZeroStarDown", lullabyZeroStarDown);
        skin.add("lullabyZeroStarUp", lullabyZeroStarUp);
        skin.add("lullabyLockDown", lullabyLockDown);
        skin.add("lullabyLockUp", lullabyLockUp);
        skin.add("lullabyLevelName", lullabyLevelName);
        skin.add("lullabyDetailLock", lullabyDetailLock);

        // Picks level 10's images from level10State.
        ImageButton.ImageButtonStyle levelsButtonStyle10 = new ImageButton.ImageButtonStyle();
        switch (level10State) {
            case 0:
                levelsButtonStyle10.up = skin.newDrawable("lullabyZeroStarUp");
                levelsButtonStyle10.down = skin.newDrawable("lullabyZeroStarDown");
                levelsButtonStyle10.checked = skin.newDrawable("lullabyZeroStarUp");
                levelsButtonStyle10.over = skin.newDrawable("lullabyZeroStarDown");
                skin.add("levelTen", levelsButtonStyle10);
                break;
            case 1:
                levelsButtonStyle10.up = skin.newDrawable("lullabyOneStarUp");
                levelsButtonStyle10.down = skin.newDrawable("lullabyOneStarDown");
                levelsButtonStyle10.checked = skin.newDrawable("lullabyOneStarUp");
                levelsButtonStyle10.over = skin.newDrawable("lullabyOneStarDown");
                skin.add("levelTen", levelsButtonStyle10);
                break;
            case 2:
                levelsButtonStyle10.up = skin.newDrawable("lullabyTwoStarUp");
                levelsButtonStyle10.down = skin.newDrawable("lullabyTwoStarDown");
                levelsButtonStyle10.checked = skin.newDrawable("lullabyTwoStarUp");
                levelsButtonStyle10.over = skin.newDrawable("lullabyTwoStarDown");
                skin.add("levelTen", levelsButtonStyle10);
                break;
            case 3:
                levelsButtonStyle10.up = skin.newDrawable("lullabyThreeStarUp");
                levelsButtonStyle10.down = skin.newDrawable("lullabyThreeStarDown");
                levelsButtonStyle10.checked = skin.newDrawable("lullabyThreeStarUp");
                levelsButtonStyle10.over = skin.newDrawable("lullabyThreeStarDown");
                skin.add("levelTen", levelsButtonStyle10);
                break;
            case 4:
                levelsButtonStyle10.up = skin.newDrawable("lullabyFourStarUp");
                levelsButtonStyle10.down = skin.newDrawable("lullabyFourStarDown");
                levelsButtonStyle10.checked = skin.newDrawable("lullabyFourStarUp");
                levelsButtonStyle10.over = skin.newDrawable("lullabyFourStarDown");
                skin.add("levelTen", levelsButtonStyle10);
                break;
            case 5:
                levelsButtonStyle10.up = skin.newDrawable("lullabyFiveStarUp");
                levelsButtonStyle10.down = skin.newDrawable("lullabyFiveStarDown");
                levelsButtonStyle10.checked = skin.newDrawable("lullabyFiveStarUp");
                levelsButtonStyle10.over = skin.newDrawable("lullabyFiveStarDown");
                skin.add("levelTen", levelsButtonStyle10);
                break;
            case 6:
                levelsButtonStyle10.up = skin.newDrawable("lullabySixStarUp");
                levelsButtonStyle10.down = skin.newDrawable("lullabySixStarDown");
                levelsButtonStyle10.checked = skin.newDrawable("lullabySixStarUp");
                levelsButtonStyle10.over = skin.newDrawable("lullabySixStarDown");
                skin.add("levelTen", levelsButtonStyle10);
                break;
            // Lock images for level 10, used while the total is below 45.
            case 7:
                levelsButtonStyle10.up = skin.newDrawable("lullabyLockUp");
                levelsButtonStyle10.down = skin.newDrawable("lullabyLockDown");
                levelsButtonStyle10.checked = skin.newDrawable("lullabyLockUp");
                levelsButtonStyle10.over = skin.newDrawable("lullabyLockDown");
                skin.add("levelTen", levelsButtonStyle10);
                break;

        }
        // Level 10's page button.
        levelTenImageButton = new ImageButton(skin, "levelTen");
        levelTenNameImage = new Image(skin, "lullabyLevelName");
        // Rebuilds the panel for level 10 and stores 10 as lastLevel.
        levelTenImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                arrangeTable(level10State, 10);
                generalPreferences.putInteger("lastLevel", 10);
                generalPreferences.flush();

            }
        });
        // Level 10's lock Image for the panel.
        levelTenDetailLock = new Image(skin, "lullabyDetailLock");

        // Registers level 11's textures.
        skin.add("romanceSixStarDown", romanceSixStarDown);
        skin.add("romanceSixStarUp", romanceSixStarUp);
        skin.add("romanceFiveStarDown", romanceFiveStarDown);
        skin.add("romanceFiveStarUp", romanceFiveStarUp);
        skin.add("romanceFourStarDown", romanceFourStarDown);
        skin.add("romanceFourStarUp", romanceFourStarUp);
        skin.add("romanceThreeStarDown", romanceThreeStarDown);
        skin.add("romanceThreeStarUp", romanceThreeStarUp);
        skin.add("romanceTwoStarDown", romanceTwoStarDown);
        skin.add("romanceTwoStarUp", romanceTwoStarUp);
        skin.add("romanceOneStarDown", romanceOneStarDown);
        skin.add("romanceOneStarUp", romanceOneStarUp);
        skin.add("romanceZeroStarDown", romanceZeroStarDown);
        skin.add("romanceZeroStarUp", romanceZeroStarUp);
        skin.add("romanceLockDown", romanceLockDown);
        skin.add("romanceLockUp", romanceLockUp);
        skin.add("romanceLevelName", romanceLevelName);
        skin.add("romanceDetailLock", romanceDetailLock);

        // Picks level 11's images from level11State.
        ImageButton.ImageButtonStyle levelsButtonStyle11 = new ImageButton.ImageButtonStyle();
        switch (level11State) {
            case 0:
                levelsButtonStyle11.up = skin.newDrawable("romanceZeroStarUp");
                levelsButtonStyle11.down = skin.newDrawable("romanceZeroStarDown");
                levelsButtonStyle11.checked = skin.newDrawable("romanceZeroStarUp");
                levelsButtonStyle11.over = skin.newDrawable("romanceZeroStarDown");
                skin.add("levelEleven", levelsButtonStyle11);
                break;
            case 1:
                levelsButtonStyle11.up = skin.newDrawable("romanceOneStarUp");
                levelsButtonStyle11.down = skin.newDrawable("romanceOneStarDown");
                levelsButtonStyle11.checked = skin.newDrawable("romanceOneStarUp");
                levelsButtonStyle11.over = skin.newDrawable("romanceOneStarDown");
                skin.add("levelEleven", levelsButtonStyle11);
                break;
            case 2:
                levelsButtonStyle11.up = skin.newDrawable("romanceTwoStarUp");
                levelsButtonStyle11.down = skin.newDrawable("romanceTwoStarDown");
                levelsButtonStyle11.checked = skin.newDrawable("romanceTwoStarUp");
                levelsButtonStyle11.over = skin.newDrawable("romanceTwoStarDown");
                skin.add("levelEleven", levelsButtonStyle11);
                break;
            case 3:
                levelsButtonStyle11.up = skin.newDrawable("romanceThreeStarUp");
                levelsButtonStyle11.down = skin.newDrawable("romanceThreeStarDown");
                levelsButtonStyle11.checked = skin.newDrawable("romanceThreeStarUp");
                levelsButtonStyle11.over = skin.newDrawable("romanceThreeStarDown");
                skin.add("levelEleven", levelsButtonStyle11);
                break;
            case 4:
                levelsButtonStyle11.up = skin.newDrawable("romanceFourStarUp");
                levelsButtonStyle11.down = skin.newDrawable("romanceFourStarDown");
                levelsButtonStyle11.checked = skin.newDrawable("romanceFourStarUp");
                levelsButtonStyle11.over = skin.newDrawable("romanceFourStarDown");
                skin.add("levelEleven", levelsButtonStyle11);
                break;
            case 5:
                levelsButtonStyle11.up = skin.newDrawable("romanceFiveStarUp");
                levelsButtonStyle11.down = skin.newDrawable("romanceFiveStarDown");
                levelsButtonStyle11.checked = skin.newDrawable("romanceFiveStarUp");
                levelsButtonStyle11.over = skin.newDrawable("romanceFiveStarDown");
                skin.add("levelEleven", levelsButtonStyle11);
                break;
            case 6:
                levelsButtonStyle11.up = skin.newDrawable("romanceSixStarUp");
                levelsButtonStyle11.down = skin.newDrawable("romanceSixStarDown");
                levelsButtonStyle11.checked = skin.newDrawable("romanceSixStarUp");
                levelsButtonStyle11.over = skin.newDrawable("romanceSixStarDown");
                skin.add("levelEleven", levelsButtonStyle11);
                break;
            // Lock images for level 11, used while the total is below 50.
            case 7:
                levelsButtonStyle11.up = skin.newDrawable("romanceLockUp");
                levelsButtonStyle11.down = skin.newDrawable("romanceLockDown");
                levelsButtonStyle11.checked = skin.newDrawable("romanceLockUp");
                levelsButtonStyle11.over = skin.newDrawable("romanceLockDown");
                skin.add("levelEleven", levelsButtonStyle11);
                break;

        }
        // Level 11's page button.
        levelElevenImageButton = new ImageButton(skin, "levelEleven");
        levelElevenNameImage = new Image(skin, "romanceLevelName");
        // Rebuilds the panel for level 11 and stores 11 as lastLevel.
        levelElevenImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                arrangeTable(level11State, 11);
                generalPreferences.putInteger("lastLevel", 11);
                generalPreferences.flush();

            }
        });
        // Level 11's lock Image for the panel.
        levelElevenDetailLock = new Image(skin, "romanceDetailLock");

        // Registers level 12's textures.
        skin.add("nothingElseMattersSixStarDown", nothingElseMattersSixStarDown);
        skin.add("nothingElseMattersSixStarUp", nothingElseMattersSixStarUp);
        skin.add("nothingElseMattersFiveStarDown", nothingElseMattersFiveStarDown);
        skin.add("nothingElseMattersFiveStarUp", nothingElseMattersFiveStarUp);
        skin.add("nothingElseMattersFourStarDown", nothingElseMattersFourStarDown);
        skin.add("nothingElseMattersFourStarUp", nothingElseMattersFourStarUp);
        skin.add("nothingElseMattersThreeStarDown", nothingElseMattersThreeStarDown);
        skin.add("nothingElseMattersThreeStarUp", nothingElseMattersThreeStarUp);
        skin.add("nothingElseMattersTwoStarDown", nothingElseMattersTwoStarDown);
        skin.add("nothingElseMattersTwoStarUp", nothingElseMattersTwoStarUp);
        skin.add("nothingElseMattersOneStarDown", nothingElseMattersOneStarDown);
        skin.add("nothingElseMattersOneStarUp", nothingElseMattersOneStarUp);
        skin.add("nothingElseMattersZeroStarDown", nothingElseMattersZeroStarDown);
        skin.add("nothingElseMattersZeroStarUp", nothingElseMattersZeroStarUp);
        skin.add("nothingElseMattersLockDown", nothingElseMattersLockDown);
        skin.add("nothingElseMattersLockUp", nothingElseMattersLockUp);
        skin.add("nothingElseMattersLevelName", nothingElseMattersLevelName);
        skin.add("nothingElseMattersDetailLock", nothingElseMattersDetailLock);

        // Picks level 12's images from level12State.
        ImageButton.ImageButtonStyle levelsButtonStyle12 = new ImageButton.ImageButtonStyle();
        switch (level12State) {
            case 0:
                levelsButtonStyle12.up = skin.newDrawable("nothingElseMattersZeroStarUp");
                levelsButtonStyle12.down = skin.newDrawable("nothingElseMattersZeroStarDown");
                levelsButtonStyle12.checked = skin.newDrawable("nothingElseMattersZeroStarUp");
                levelsButtonStyle12.over = skin.newDrawable("nothingElseMattersZeroStarDown");
                skin.add("levelTwelve", levelsButtonStyle12);
                break;
            case 1:
                levelsButtonStyle12.up = skin.newDrawable("nothingElseMattersOneStarUp");
                levelsButtonStyle12.down = skin.newDrawable("nothingElseMattersOneStarDown");
                levelsButtonStyle12.checked = skin.newDrawable("nothingElseMattersOneStarUp");
                levelsButtonStyle12.over = skin.newDrawable("nothingElseMattersOneStarDown");
                skin.add("levelTwelve", levelsButtonStyle12);
                break;
            case 2:
                levelsButtonStyle12.up = skin.newDrawable("nothingElseMattersTwoStarUp");
                levelsButtonStyle12.down = skin.newDrawable("nothingElseMattersTwoStarDown");
                levelsButtonStyle12.checked = skin.newDrawable("nothingElseMattersTwoStarUp");
                levelsButtonStyle12.over = skin.newDrawable("nothingElseMattersTwoStarDown");
                skin.add("levelTwelve", levelsButtonStyle12);
                break;
            case 3:
                levelsButtonStyle12.up = skin.newDrawable("nothingElseMattersThreeStarUp");
                levelsButtonStyle12.down = skin.newDrawable("nothingElseMattersThreeStarDown");
                levelsButtonStyle12.checked = skin.newDrawable("nothingElseMattersThreeStarUp");
                levelsButtonStyle12.over = skin.newDrawable("nothingElseMattersThreeStarDown");
                skin.add("levelTwelve", levelsButtonStyle12);
                break;
            case 4:
                levelsButtonStyle12.up = skin.newDrawable("nothingElseMattersFourStarUp");
                levelsButtonStyle12.down = skin.newDrawable("nothingElseMattersFourStarDown");
                levelsButtonStyle12.checked = skin.newDrawable("nothingElseMattersFourStarUp");
                levelsButtonStyle12.over = skin.newDrawable("nothingElseMattersFourStarDown");
                skin.add("levelTwelve", levelsButtonStyle12);
                break;
            case 5:
                levelsButtonStyle12.up = skin.newDrawable("nothingElseMattersFiveStarUp");
                levelsButtonStyle12.down = skin.newDrawable("nothingElseMattersFiveStarDown");
                levelsButtonStyle12.checked = skin.newDrawable("nothingElseMattersFiveStarUp");
                levelsButtonStyle12.over = skin.newDrawable("nothingElseMattersFiveStarDown");
                skin.add("levelTwelve", levelsButtonStyle12);
                break;
            case 6:
                levelsButtonStyle12.up = skin.newDrawable("nothingElseMattersSixStarUp");
                levelsButtonStyle12.down = skin.newDrawable("nothingElseMattersSixStarDown");
                levelsButtonStyle12.checked = skin.newDrawable("nothingElseMattersSixStarUp");
                levelsButtonStyle12.over = skin.newDrawable("nothingElseMattersSixStarDown");
                skin.add("levelTwelve", levelsButtonStyle12);
                break;
            // Lock images for level 12, used while the total is below 55.
            case 7:
                levelsButtonStyle12.up = skin.newDrawable("nothingElseMattersLockUp");
                levelsButtonStyle12.down = skin.newDrawable("nothingElseMattersLockDown");
                levelsButtonStyle12.checked = skin.newDrawable("nothingElseMattersLockUp");
                levelsButtonStyle12.over = skin.newDrawable("nothingElseMattersLockDown");
                skin.add("levelTwelve", levelsButtonStyle12);
                break;

        }
        // Level 12's page button, the last on page three.
        levelTwelveImageButton = new ImageButton(skin, "levelTwelve");
        levelTwelveNameImage = new Image(skin, "nothingElseMattersLevelName");
        // Rebuilds the panel for level 12 and stores 12 as lastLevel. 12/16 is 0.75, which render
        // still maps to page three.
        levelTwelveImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                arrangeTable(level12State, 12);
                generalPreferences.putInteger("lastLevel", 12);
                generalPreferences.flush();

            }
        });
        // Level 12's lock Image for the panel.
        levelTwelveDetailLock = new Image(skin, "nothingElseMattersDetailLock");

        // Registers level 13's textures.
        skin.add("herFavoriteSixStarDown", herFavoriteSixStarDown);
        skin.add("herFavoriteSixStarUp", herFavoriteSixStarUp);
        skin.add("herFavoriteFiveStarDown", herFavoriteFiveStarDown);
        skin.add("herFavoriteFiveStarUp", herFavoriteFiveStarUp);
        skin.add("herFavoriteFourStarDown", herFavoriteFourStarDown);
        skin.add("herFavoriteFourStarUp", herFavoriteFourStarUp);
        skin.add("herFavoriteThreeStarDown", herFavoriteThreeStarDown);
        skin.add("herFavoriteThreeStarUp", herFavoriteThreeStarUp);
        skin.add("herFavoriteTwoStarDown", herFavoriteTwoStarDown);
        skin.add("herFavoriteTwoStarUp", herFavoriteTwoStarUp);
        skin.add("herFavoriteOneStarDown", herFavoriteOneStarDown);
        skin.add("herFavoriteOneStarUp", herFavoriteOneStarUp);
        skin.add("herFavoriteZeroStarDown", herFavoriteZeroStarDown);
        skin.add("herFavoriteZeroStarUp", herFavoriteZeroStarUp);
        skin.add("herFavoriteLockDown", herFavoriteLockDown);
        skin.add("herFavoriteLockUp", herFavoriteLockUp);
        skin.add("herFavoriteLevelName", herFavoriteLevelName);
        skin.add("herFavoriteDetailLock", herFavoriteDetailLock);

        // Picks level 13's images from level13State.
        ImageButton.ImageButtonStyle levelsButtonStyle13 = new ImageButton.ImageButtonStyle();
        switch (level13State) {
            case 0:
                levelsButtonStyle13.up = skin.newDrawable("herFavoriteZeroStarUp");
                levelsButtonStyle13.down = skin.newDrawable("herFavoriteZeroStarDown");
                levelsButtonStyle13.checked = skin.newDrawable("herFavoriteZeroStarUp");
                levelsButtonStyle13.over = skin.newDrawable("herFavoriteZeroStarDown");
                skin.add("levelThirteen", levelsButtonStyle13);
                break;
            case 1:
                levelsButtonStyle13.up = skin.newDrawable("herFavoriteOneStarUp");
                levelsButtonStyle13.down = skin.newDrawable("herFavoriteOneStarDown");
                levelsButtonStyle13.checked = skin.newDrawable("herFavoriteOneStarUp");
                levelsButtonStyle13.over = skin.newDrawable("herFavoriteOneStarDown");
                skin.add("levelThirteen", levelsButtonStyle13);
                break;
            case 2:
                levelsButtonStyle13.up = skin.newDrawable("herFavoriteTwoStarUp");
                levelsButtonStyle13.down = skin.newDrawable("herFavoriteTwoStarDown");
                levelsButtonStyle13.checked = skin.newDrawable("herFavoriteTwoStarUp");
                levelsButtonStyle13.over = skin.newDrawable("herFavoriteTwoStarDown");
                skin.add("levelThirteen", levelsButtonStyle13);
                break;
            case 3:
                levelsButtonStyle13.up = skin.newDrawable("herFavoriteThreeStarUp");
                levelsButtonStyle13.down = skin.newDrawable("herFavoriteThreeStarDown");
                levelsButtonStyle13.checked = skin.newDrawable("herFavoriteThreeStarUp");
                levelsButtonStyle13.over = skin.newDrawable("herFavoriteThreeStarDown");
                skin.add("levelThirteen", levelsButtonStyle13);
                break;
            case 4:
                levelsButtonStyle13.up = skin.newDrawable("herFavoriteFourStarUp");
                levelsButtonStyle13.down = skin.newDrawable("herFavoriteFourStarDown");
                levelsButtonStyle13.checked = skin.newDrawable("herFavoriteFourStarUp");
                levelsButtonStyle13.over = skin.newDrawable("herFavoriteFourStarDown");
                skin.add("levelThirteen", levelsButtonStyle13);
                break;
            case 5:
                levelsButtonStyle13.up = skin.newDrawable("herFavoriteFiveStarUp");
                levelsButtonStyle13.down = skin.newDrawable("herFavoriteFiveStarDown");
                levelsButtonStyle13.checked = skin.newDrawable("herFavoriteFiveStarUp");
                levelsButtonStyle13.over = skin.newDrawable("herFavoriteFiveStarDown");
                skin.add("levelThirteen", levelsButtonStyle13);
                break;
            case 6:
                levelsButtonStyle13.up = skin.newDrawable("herFavoriteSixStarUp");
                levelsButtonStyle13.down = skin.newDrawable("herFavoriteSixStarDown");
                levelsButtonStyle13.checked = skin.newDrawable("herFavoriteSixStarUp");
                levelsButtonStyle13.over = skin.newDrawable("herFavoriteSixStarDown");
                skin.add("levelThirteen", levelsButtonStyle13);
                break;
            // Lock images for level 13, used while the total is below 60.
            case 7:
                levelsButtonStyle13.up = skin.newDrawable("herFavoriteLockUp");
                levelsButtonStyle13.down = skin.newDrawable("herFavoriteLockDown");
                levelsButtonStyle13.checked = skin.newDrawable("herFavoriteLockUp");
                levelsButtonStyle13.over = skin.newDrawable("herFavoriteLockDown");
                skin.add("levelThirteen", levelsButtonStyle13);
                break;

        }
        // Level 13's page button, the first on page four.
        levelThirteenImageButton = new ImageButton(skin, "levelThirteen");
        levelThirteenNameImage = new Image(skin, "herFavoriteLevelName");
        // Rebuilds the panel for level 13 and stores 13 as lastLevel, which reopens the menu on
        // the last page.
        levelThirteenImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                arrangeTable(level13State, 13);
                generalPreferences.putInteger("lastLevel", 13);
                generalPreferences.flush();

            }
        });
        // Level 13's lock Image for the panel.
        levelThirteenDetailLock = new Image(skin, "herFavoriteDetailLock");

        // Registers level 14's textures.
        skin.add("yesterdaySixStarDown", yesterdaySixStarDown);
        skin.add("yesterdaySixStarUp", yesterdaySixStarUp);
        skin.add("yesterdayFiveStarDown", yesterdayFiveStarDown);
        skin.add("yesterdayFiveStarUp", yesterdayFiveStarUp);
        skin.add("yesterdayFourStarDown", yesterdayFourStarDown);
        skin.add("yesterdayFourStarUp", yesterdayFourStarUp);
        skin.add("yesterdayThreeStarDown", yesterdayThreeStarDown);
        skin.add("yesterdayThreeStarUp", yesterdayThreeStarUp);
        skin.add("yesterdayTwoStarDown", yesterdayTwoStarDown);
        skin.add("yesterdayTwoStarUp", yesterdayTwoStarUp);
        skin.add("yesterdayOneStarDown", yesterdayOneStarDown);
        skin.add("yesterdayOneStarUp", yesterdayOneStarUp);
        skin.add("yesterdayZeroStarDown", yesterdayZeroStarDown);
        skin.add("yesterdayZeroStarUp", yesterdayZeroStarUp);
        skin.add("yesterdayLockDown", yesterdayLockDown);
        skin.add("yesterdayLockUp", yesterdayLockUp);
        skin.add("yesterdayLevelName", yesterdayLevelName);
        skin.add("yesterdayDetailLock", yesterdayDetailLock);

        // Picks level 14's images from level14State.
        ImageButton.ImageButtonStyle levelsButtonStyle14 = new ImageButton.ImageButtonStyle();
        switch (level14State) {
            case 0:
                levelsButtonStyle14.up = skin.newDrawable("yesterdayZeroStarUp");
                levelsButtonStyle14.down = skin.newDrawable("yesterdayZeroStarDown");
                levelsButtonStyle14.checked = skin.newDrawable("yesterdayZeroStarUp");
                levelsButtonStyle14.over = skin.newDrawable("yesterdayZeroStarDown");
                skin.add("levelFourteen", levelsButtonStyle14);
                break;
            case 1:
                levelsButtonStyle14.up = skin.newDrawable("yesterdayOneStarUp");
                levelsButtonStyle14.down = skin.newDrawable("yesterdayOneStarDown");
                levelsButtonStyle14.checked = skin.newDrawable("yesterdayOneStarUp");
                levelsButtonStyle14.over = skin.newDrawable("yesterdayOneStarDown");
                skin.add("levelFourteen", levelsButtonStyle14);
                break;
            case 2:
                levelsButtonStyle14.up = skin.newDrawable("yesterdayTwoStarUp");
                levelsButtonStyle14.down = skin.newDrawable("yesterdayTwoStarDown");
                levelsButtonStyle14.checked = skin.newDrawable("yesterdayTwoStarUp");
                levelsButtonStyle14.over = skin.newDrawable("yesterdayTwoStarDown");
                skin.add("levelFourteen", levelsButtonStyle14);
                break;
            case 3:
                levelsButtonStyle14.up = skin.newDrawable("yesterdayThreeStarUp");
                levelsButtonStyle14.down = skin.newDrawable("yesterdayThreeStarDown");
                levelsButtonStyle14.checked = skin.newDrawable("yesterdayThreeStarUp");
                levelsButtonStyle14.over = skin.newDrawable("yesterdayThreeStarDown");
                skin.add("levelFourteen", levelsButtonStyle14);
                break;
            case 4:
                levelsButtonStyle14.up = skin.newDrawable("yesterdayFourStarUp");
                levelsButtonStyle14.down = skin.newDrawable("yesterdayFourStarDown");
                levelsButtonStyle14.checked = skin.newDrawable("yesterdayFourStarUp");
                levelsButtonStyle14.over = skin.newDrawable("yesterdayFourStarDown");
                skin.add("levelFourteen", levelsButtonStyle14);
                break;
            case 5:
                levelsButtonStyle14.up = skin.newDrawable("yesterdayFiveStarUp");
                levelsButtonStyle14.down = skin.newDrawable("yesterdayFiveStarDown");
                levelsButtonStyle14.checked = skin.newDrawable("yesterdayFiveStarUp");
                levelsButtonStyle14.over = skin.newDrawable("yesterdayFiveStarDown");
                skin.add("levelFourteen", levelsButtonStyle14);
                break;
            case 6:
                levelsButtonStyle14.up = skin.newDrawable("yesterdaySixStarUp");
                levelsButtonStyle14.down = skin.newDrawable("yesterdaySixStarDown");
                levelsButtonStyle14.checked = skin.newDrawable("yesterdaySixStarUp");
                levelsButtonStyle14.over = skin.newDrawable("yesterdaySixStarDown");
                skin.add("levelFourteen", levelsButtonStyle14);
                break;
            // Lock images for level 14, used while the total is below 65.
            case 7:
                levelsButtonStyle14.up = skin.newDrawable("yesterdayLockUp");
                levelsButtonStyle14.down = skin.newDrawable("yesterdayLockDown");
                levelsButtonStyle14.checked = skin.newDrawable("yesterdayLockUp");
                levelsButtonStyle14.over = skin.newDrawable("yesterdayLockDown");
                skin.add("levelFourteen", levelsButtonStyle14);
                break;

        }
        // Level 14's page button.
        levelFourteenImageButton = new ImageButton(skin, "levelFourteen");
        levelFourteenNameImage = new Image(skin, "yesterdayLevelName");
        // Rebuilds the panel for level 14 and stores 14 as lastLevel.
        levelFourteenImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                arrangeTable(level14State, 14);
                generalPreferences.putInteger("lastLevel", 14);
                generalPreferences.flush();

            }
        });
        // Level 14's lock Image for the panel.
        levelFourteenDetailLock = new Image(skin, "yesterdayDetailLock");

        // Registers level 15's textures.
        skin.add("dimancheSixStarDown", dimancheSixStarDown);
        skin.add("dimancheSixStarUp", dimancheSixStarUp);
        skin.add("dimancheFiveStarDown", dimancheFiveStarDown);
        skin.add("dimancheFiveStarUp", dimancheFiveStarUp);
        skin.add("dimancheFourStarDown", dimancheFourStarDown);
        skin.add("dimancheFourStarUp", dimancheFourStarUp);
        skin.add("dimancheThreeStarDown", dimancheThreeStarDown);
        skin.add("dimancheThreeStarUp", dimancheThreeStarUp);
        skin.add("dimancheTwoStarDown", dimancheTwoStarDown);
        skin.add("dimancheTwoStarUp", dimancheTwoStarUp);
        skin.add("dimancheOneStarDown", dimancheOneStarDown);
        skin.add("dimancheOneStarUp", dimancheOneStarUp);
        skin.add("dimancheZeroStarDown", dimancheZeroStarDown);
        skin.add("dimancheZeroStarUp", dimancheZeroStarUp);
        skin.add("dimancheLockDown", dimancheLockDown);
        skin.add("dimancheLockUp", dimancheLockUp);
        skin.add("dimancheLevelName", dimancheLevelName);
        skin.add("dimancheDetailLock", dimancheDetailLock);

        // Picks level 15's images from level15State.
        ImageButton.ImageButtonStyle levelsButtonStyle15 = new ImageButton.ImageButtonStyle();
        switch (level15State) {
            case 0:
                levelsButtonStyle15.up = skin.newDrawable("dimancheZeroStarUp");
                levelsButtonStyle15.down = skin.newDrawable("dimancheZeroStarDown");
                levelsButtonStyle15.checked = skin.newDrawable("dimancheZeroStarUp");
                levelsButtonStyle15.over = skin.newDrawable("dimancheZeroStarDown");
                skin.add("levelFifteen", levelsButtonStyle15);
                break;
            case 1:
                levelsButtonStyle15.up = skin.newDrawable("dimancheOneStarUp");
                levelsButtonStyle15.down = skin.newDrawable("dimancheOneStarDown");
                levelsButtonStyle15.checked = skin.newDrawable("dimancheOneStarUp");
                levelsButtonStyle15.over = skin.newDrawable("dimancheOneStarDown");
                skin.add("levelFifteen", levelsButtonStyle15);
                break;
            case 2:
                levelsButtonStyle15.up = skin.newDrawable("dimancheTwoStarUp");
                levelsButtonStyle15.down = skin.newDrawable("dimancheTwoStarDown");
                levelsButtonStyle15.checked = skin.newDrawable("dimancheTwoStarUp");
                levelsButtonStyle15.over = skin.newDrawable("dimancheTwoStarDown");
                skin.add("levelFifteen", levelsButtonStyle15);
                break;
            case 3:
                levelsButtonStyle15.up = skin.newDrawable("dimancheThreeStarUp");
                levelsButtonStyle15.down = skin.newDrawable("dimancheThreeStarDown");
                levelsButtonStyle15.checked = skin.newDrawable("dimancheThreeStarUp");
                levelsButtonStyle15.over = skin.newDrawable("dimancheThreeStarDown");
                skin.add("levelFifteen", levelsButtonStyle15);
                break;
            case 4:
                levelsButtonStyle15.up = skin.newDrawable("dimancheFourStarUp");
                levelsButtonStyle15.down = skin.newDrawable("dimancheFourStarDown");
                levelsButtonStyle15.checked = skin.newDrawable("dimancheFourStarUp");
                levelsButtonStyle15.over = skin.newDrawable("dimancheFourStarDown");
                skin.add("levelFifteen", levelsButtonStyle15);
                break;
            case 5:
                levelsButtonStyle15.up = skin.newDrawable("dimancheFiveStarUp");
                levelsButtonStyle15.down = skin.newDrawable("dimancheFiveStarDown");
                levelsButtonStyle15.checked = skin.newDrawable("dimancheFiveStarUp");
                levelsButtonStyle15.over = skin.newDrawable("dimancheFiveStarDown");
                skin.add("levelFifteen", levelsButtonStyle15);
                break;
            case 6:
                levelsButtonStyle15.up = skin.newDrawable("dimancheSixStarUp");
                levelsButtonStyle15.down = skin.newDrawable("dimancheSixStarDown");
                levelsButtonStyle15.checked = skin.newDrawable("dimancheSixStarUp");
                levelsButtonStyle15.over = skin.newDrawable("dimancheSixStarDown");
                skin.add("levelFifteen", levelsButtonStyle15);
                break;
            // Lock images for level 15, used while the total is below 70.
            case 7:
                levelsButtonStyle15.up = skin.newDrawable("dimancheLockUp");
                levelsButtonStyle15.down = skin.newDrawable("dimancheLockDown");
                levelsButtonStyle15.checked = skin.newDrawable("dimancheLockUp");
                levelsButtonStyle15.over = skin.newDrawable("dimancheLockDown");
                skin.add("levelFifteen", levelsButtonStyle15);
                break;

        }
        // Level 15's page button.
        levelFifteenImageButton = new ImageButton(skin, "levelFifteen");
        levelFifteenNameImage = new Image(skin, "dimancheLevelName");
        // Rebuilds the panel for level 15 and stores 15 as lastLevel.
        levelFifteenImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                arrangeTable(level15State, 15);
                generalPreferences.putInteger("lastLevel", 15);
                generalPreferences.flush();
            }
        });
        // Level 15's lock Image for the panel.
        levelFifteenDetailLock = new Image(skin, "dimancheDetailLock");

        // Registers level 16's textures, the last level group.
        skin.add("tearsInHeavenSixStarDown", tearsInHeavenSixStarDown);
        skin.add("tearsInHeavenSixStarUp", tearsInHeavenSixStarUp);
        skin.add("tearsInHeavenFiveStarDown", tearsInHeavenFiveStarDown);
        skin.add("tearsInHeavenFiveStarUp", tearsInHeavenFiveStarUp);
        skin.add("tearsInHeavenFourStarDown", tearsInHeavenFourStarDown);
        skin.add("tearsInHeavenFourStarUp", tearsInHeavenFourStarUp);
        skin.add("tearsInHeavenThreeStarDown", tearsInHeavenThreeStarDown);
        skin.add("tearsInHeavenThreeStarUp", tearsInHeavenThreeStarUp);
        skin.add("tearsInHeavenTwoStarDown", tearsInHeavenTwoStarDown);
        skin.add("tearsInHeavenTwoStarUp", tearsInHeavenTwoStarUp);
        skin.add("tearsInHeavenOneStarDown", tearsInHeavenOneStarDown);
        skin.add("tearsInHeavenOneStarUp", tearsInHeavenOneStarUp);
        skin.add("tearsInHeavenZeroStarDown", tearsInHeavenZeroStarDown);
        skin.add("tearsInHeavenZeroStarUp", tearsInHeavenZeroStarUp);
        skin.add("tearsInHeavenLockDown", tearsInHeavenLockDown);
        skin.add("tearsInHeavenLockUp", tearsInHeavenLockUp);
        skin.add("tearsInHeavenLevelName", tearsInHeavenLevelName);
        skin.add("tearsInHeavenDetailLock", tearsInHeavenDetailLock);

        // Picks level 16's images from level16State.
        ImageButton.ImageButtonStyle levelsButtonStyle16 = new ImageButton.ImageButtonStyle();
        switch (level16State) {
            case 0:
                levelsButtonStyle16.up = skin.newDrawable("tearsInHeavenZeroStarUp");
                levelsButtonStyle16.down = skin.newDrawable("tearsInHeavenZeroStarDown");
                levelsButtonStyle16.checked = skin.newDrawable("tearsInHeavenZeroStarUp");
                levelsButtonStyle16.over = skin.newDrawable("tearsInHeavenZeroStarDown");
                skin.add("levelSixteen", levelsButtonStyle16);
                break;
            case 1:
                levelsButtonStyle16.up = skin.newDrawable("tearsInHeavenOneStarUp");
                levelsButtonStyle16.down = skin.newDrawable("tearsInHeavenOneStarDown");
                levelsButtonStyle16.checked = skin.newDrawable("tearsInHeavenOneStarUp");
                levelsButtonStyle16.over = skin.newDrawable("tearsInHeavenOneStarDown");
                skin.add("levelSixteen", levelsButtonStyle16);
                break;
            case 2:
                levelsButtonStyle16.up = skin.newDrawable("tearsInHeavenTwoStarUp");
                levelsButtonStyle16.down = skin.newDrawable("tearsInHeavenTwoStarDown");
                levelsButtonStyle16.checked = skin.newDrawable("tearsInHeavenTwoStarUp");
                levelsButtonStyle16.over = skin.newDrawable("tearsInHeavenTwoStarDown");
                skin.add("levelSixteen", levelsButtonStyle16);
                break;
            case 3:
                levelsButtonStyle16.up = skin.newDrawable("tearsInHeavenThreeStarUp");
                levelsButtonStyle16.down = skin.newDrawable("tearsInHeavenThreeStarDown");
                levelsButtonStyle16.checked = skin.newDrawable("tearsInHeavenThreeStarUp");
                levelsButtonStyle16.over = skin.newDrawable("tearsInHeavenThreeStarDown");
                skin.add("levelSixteen", levelsButtonStyle16);
                break;
            case 4:
                levelsButtonStyle16.up = skin.newDrawable("tearsInHeavenFourStarUp");
                levelsButtonStyle16.down = skin.newDrawable("tearsInHeavenFourStarDown");
                levelsButtonStyle16.checked = skin.newDrawable("tearsInHeavenFourStarUp");
                levelsButtonStyle16.over = skin.newDrawable("tearsInHeavenFourStarDown");
                skin.add("levelSixteen", levelsButtonStyle16);
                break;
            case 5:
                levelsButtonStyle16.up = skin.newDrawable("tearsInHeavenFiveStarUp");
                levelsButtonStyle16.down = skin.newDrawable("tearsInHeavenFiveStarDown");
                levelsButtonStyle16.checked = skin.newDrawable("tearsInHeavenFiveStarUp");
                levelsButtonStyle16.over = skin.newDrawable("tearsInHeavenFiveStarDown");
                skin.add("levelSixteen", levelsButtonStyle16);
                break;
            case 6:
                levelsButtonStyle16.up = skin.newDrawable("tearsInHeavenSixStarUp");
                levelsButtonStyle16.down = skin.newDrawable("tearsInHeavenSixStarDown");
                levelsButtonStyle16.checked = skin.newDrawable("tearsInHeavenSixStarUp");
                levelsButtonStyle16.over = skin.newDrawable("tearsInHeavenSixStarDown");
                skin.add("levelSixteen", levelsButtonStyle16);
                break;
            // Lock images for level 16, used while the total is below 75.
            case 7:
                levelsButtonStyle16.up = skin.newDrawable("tearsInHeavenLockUp");
                levelsButtonStyle16.down = skin.newDrawable("tearsInHeavenLockDown");
                levelsButtonStyle16.checked = skin.newDrawable("tearsInHeavenLockUp");
                levelsButtonStyle16.over = skin.newDrawable("tearsInHeavenLockDown");
                skin.add("levelSixteen", levelsButtonStyle16);
                break;

        }
        // Level 16's page button, the last cell of page four.
        levelSixteenImageButton = new ImageButton(skin, "levelSixteen");
        levelSixteenNameImage = new Image(skin, "tearsInHeavenLevelName");
        // Rebuilds the panel for level 16 and stores 16 as lastLevel. 16/16 is 1, which render
        // maps to the last page.
        levelSixteenImageButton.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                clickSound.play(.7f);
                arrangeTable(level16State, 16);
                generalPreferences.putInteger("lastLevel", 16);
                generalPreferences.flush();
            }
        });
        // Level 16's lock Image for the panel.
        levelSixteenDetailLock = new Image(skin, "tearsInHeavenDetailLock");

        // Adds a default BitmapFont and a LabelStyle using it, both named default. Skin names are
        // kept per type, so the two entries do not clash, and a Label built from this skin without
        // a style name gets this style.
        skin.add("default", new BitmapFont());

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = skin.getFont("default");
        skin.add("default", labelStyle);

        // Shows the panel for the remembered level, after every actor it uses has been built. A
        // lastLevel outside 1 to 16 matches no case, so arrangeTable is not called and the stage
        // stays empty.
        switch (lastLevel) {
            case 1:
                arrangeTable(level1State, 1);
                break;
            case 2:
                arrangeTable(level2State, 2);
                break;
            case 3:
                arrangeTable(level3State, 3);
                break;
            case 4:
                arrangeTable(level4State, 4);
                break;
            case 5:
                arrangeTable(level5State, 5);
                break;
            case 6:
                arrangeTable(level6State, 6);
                break;
            case 7:
                arrangeTable(level7State, 7);
                break;
            case 8:
                arrangeTable(level8State, 8);
                break;
            case 9:
                arrangeTable(level9State, 9);
                break;
            case 10:
                arrangeTable(level10State, 10);
                break;
            case 11:
                arrangeTable(level11State, 11);
                break;
            case 12:
                arrangeTable(level12State, 12);
                break;
            case 13:
                arrangeTable(level13State, 13);
                break;
            case 14:
                arrangeTable(level14State, 14);
                break;
            case 15:
                arrangeTable(level15State, 15);
                break;
            case 16:
                arrangeTable(level16State, 16);
                break;
        }

    }


	/**
	 * Each frame clears the screen, draws the background with the game's batch, steps and draws
	 * the stage, and on the first frame only scrolls to the page of the last level.
	 */
	@Override
	public void render(float delta) {
		// RGB 71, 85, 94 out of 255, fully opaque. glClear fills the whole window, so this colour
		// shows wherever the background and stage leave gaps, such as FitViewport bars.
		Gdx.gl.glClearColor(71/255f, 85/255f, 94/255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        

        // Uses camera.combined, which the FitViewport keeps up to date, so the background is
        // scaled and placed like the stage.
        game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		game.batch.draw(backgroundEffect, 0, 0);
		game.batch.end();


        // Steps actions by the real frame time, capped at 1/30 s. A long frame therefore advances
        // flings and other actions by at most one thirtieth of a second.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();
        
        
        //Scroll to last unlocked level
        if(scrollTime==0){
        	// Turns the level into a fraction of 16. For example, lastLevel 6 gives 0.375, which
        	// falls in (0.25, 0.5] and selects page two.
        	float scrollPercent = lastLevel/16f;
        	// The four pages sit at scroll percents 0, 0.3333, 0.6666 and 1. Levels 1 to 4 map to
        	// 0, 5 to 8 to 0.3333, 9 to 12 to 0.6666 and 13 to 16 to 1. Upper bounds are
        	// inclusive, so 4/16 = 0.25 stays on page one. Values above 16 match no branch.
        	if(scrollPercent <= .25){
        		scroll.setScrollPercentX(0f);
        	}
        	else if(scrollPercent > .25 && scrollPercent <=0.5){
        		scroll.setScrollPercentX(0.3333f);
        	}
        	else if(scrollPercent > .5 && scrollPercent <=0.75){
        		scroll.setScrollPercentX(0.6666f);
        	}
        	else if(scrollPercent > .75 && scrollPercent <=1){
        		scroll.setScrollPercentX(1f);
        	}
        	
        	// This runs after stage.draw, so the tables are laid out before the position is set.
        	// The increment keeps it from running again.
        	scrollTime++;
        }
	}
	/**
	 * Rebuilds the whole layout for one chosen level: the top bar, all four pages, and a panel
	 * with the level's play button (or the disabled image when levelState is 7), its name, and its
	 * star or lock image. level should be 1 to 16 and levelState that level's state. Called from
	 * the constructor and from every level-button listener.
	 */
	private void arrangeTable(int levelState, int level){
		// Clearing first makes repeated calls replace the old rows instead of adding new ones
		// after them.
		mainTable.clear();
		mainTable.setFillParent(true);
		// Called on every rebuild; adding the same table again does not put a second copy on the
		// stage.
		stage.addActor(mainTable);
		// Sets a short fling time and no gap between pages. These values are the same on every
		// call.
		scroll.setFlingTime(.1f);
		scroll.setPageSpacing(0);

		topTable.clear();
		// expandX on the back cell takes the spare width and pushes the star total to the right.
		topTable.add(backImageButton).align(Align.left).pad(10f, 10f, 0f, 0f).expandX();
		// A left pad of 638 places the star total near the right edge of the 800-wide view.
		topTable.add(totalStarsImage).right().pad(10f, 638f, 0, 0);

		//Page One
		levels14Container.clear();
		// Each page's arrow and row tables are cleared before the same actors are added back, so
		// nothing is left over from an earlier call.
		leftArrowTable14.clear();
		leftArrowTable14.add(arrowLeftPageOne).pad(30f, 10f, 0f, 10f).align(Align.center);
		rightArrowTable14.clear();
		rightArrowTable14.add(arrowRightPageOne).pad(30f, 10f, 0f, 10f).align(Align.center);
		levels14.clear();
		// defaults() gives every cell added afterwards a 30-unit top pad, which spaces the row
		// below the top bar.
		levels14.defaults().pad(30f, 5f, 5f, 5f);
		// One row of three cells: left arrow, level row, right arrow. expand shares the spare
		// width among them.
		levels14Container.add(leftArrowTable14).expand();
		levels14.row();
		levels14.add(levelOneImageButton);
		levels14.add(levelTwoImageButton);
		levels14.add(levelThreeImageButton);
		levels14.add(levelFourImageButton);
		
		levels14Container.add(levels14).expand();
		levels14Container.add(rightArrowTable14).expand();
		// Pages are added in order, so page one is at scroll percent 0 and page four at 1.
		scroll.addPage(levels14Container);
		
		//Page Two
		levels58Container.clear();
		// Page two repeats page one's steps with its own arrows and levels 5 to 8.
		leftArrowTable58.clear();
		leftArrowTable58.add(arrowLeftPageTwo).pad(30f, 10f, 0f, 10f).align(Align.center);
		rightArrowTable58.clear();
		rightArrowTable58.add(arrowRightPageTwo).pad(30f, 10f, 0f, 10f).align(Align.center);
		levels58.clear();
		levels58.defaults().pad(30f, 5f, 5f, 5f);
		levels58Container.add(leftArrowTable58).expand();
		levels58.row();
		levels58.add(levelFiveImageButton);
		levels58.add(levelSixImageButton);
		levels58.add(levelSevenImageButton);
		levels58.add(levelEightImageButton);
		
		levels58Container.add(levels58);
		levels58Container.add(rightArrowTable58);
		scroll.addPage(levels58Container);
		
		//Page Three
		levels912Container.clear();
		// Page three repeats the same steps for levels 9 to 12.
		leftArrowTable912.clear();
		leftArrowTable912.add(arrowLeftPageThree).pad(30f, 10f, 0f, 10f).align(Align.center);
		rightArrowTable912.clear();
		rightArrowTable912.add(arrowRightPageThree).pad(30f, 10f, 0f, 10f).align(Align.center);
		levels912.clear();
		levels912.defaults().pad(30f, 5f, 5f, 5f);
		levels912Container.add(leftArrowTable912).expand();
		levels912.row();
		levels912.add(levelNineImageButton);
		levels912.add(levelTenImageButton);
		levels912.add(levelElevenImageButton);
		levels912.add(levelTwelveImageButton);
		
		levels912Container.add(levels912).expand();
		levels912Container.add(rightArrowTable912).expand();
		scroll.addPage(levels912Container);
		
		//Page Four
		levels1316Container.clear();
		// Page four repeats the same steps for levels 13 to 16, with the disabled right arrow.
		leftArrowTable1316.clear();
		leftArrowTable1316.add(arrowLeftPageFour).pad(30f, 10f, 0f, 10f).align(Align.center);
		rightArrowTable1316.clear();
		rightArrowTable1316.add(arrowRightPageFour).pad(30f, 10f, 0f, 10f).align(Align.center);
		levels1316.clear();
		levels1316.defaults().pad(30f, 5f, 5f, 5f);
		levels1316Container.add(leftArrowTable1316).expand();
		levels1316.row();
		levels1316.add(levelThirteenImageButton);
		levels1316.add(levelFourteenImageButton);
		levels1316.add(levelFifteenImageButton);
		levels1316.add(levelSixteenImageButton);
		
		levels1316Container.add(levels1316).expand();
		levels1316Container.add(rightArrowTable1316).expand();
		scroll.addPage(levels1316Container);

		downTable.clear();
		// Left- and top-aligned, with an 80-unit left pad and a 48-unit top pad, so the panel
		// starts below the page row.
		downTable.left();
		downTable.padLeft(80).padTop(48).top();

		playTable.clear();
		playTable.padTop(10f); //Keep it to have playButton top align with nameTable first row

		//Add in the correct play buttons
		switch (level) {

		case 1:
			// A locked level gets the shared disabled image instead of its play button, so it
			// cannot be started from the panel.
			if(levelState!=7)
				playTable.add(playImageButton1).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 2:
			// Level 2 keeps the disabled image until 3 stars open it.
			if(levelState!=7)
				playTable.add(playImageButton2).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 3:
			// Level 3 keeps the disabled image until 6 stars open it.
			if(levelState!=7)
				playTable.add(playImageButton3).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 4:
			// Level 4 keeps the disabled image until 9 stars open it.
			if(levelState!=7)
				playTable.add(playImageButton4).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 5:
			// Level 5 keeps the disabled image until the total reaches 20.
			if(levelState!=7)
				playTable.add(playImageButton5).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 6:
			// Level 6 keeps the disabled image until the total reaches 25.
			if(levelState!=7)
				playTable.add(playImageButton6).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 7:
			// Level 7 keeps the disabled image until the total reaches 30.
			if(levelState!=7)
				playTable.add(playImageButton7).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 8:
			// Level 8 keeps the disabled image until the total reaches 35.
			if(levelState!=7)
				playTable.add(playImageButton8).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 9:
			// Level 9 keeps the disabled image until the total reaches 40.
			if(levelState!=7)
				playTable.add(playImageButton9).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 10:
			// Level 10 keeps the disabled image until the total reaches 45.
			if(levelState!=7)
				playTable.add(playImageButton10).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 11:
			// Level 11 keeps the disabled image until the total reaches 50.
			if(levelState!=7)
				playTable.add(playImageButton11).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 12:
			// Level 12 keeps the disabled image until the total reaches 55.
			if(levelState!=7)
				playTable.add(playImageButton12).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 13:
			// Level 13 keeps the disabled image until the total reaches 60.
			if(levelState!=7)
				playTable.add(playImageButton13).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 14:
			// Level 14 keeps the disabled image until the total reaches 65.
			if(levelState!=7)
				playTable.add(playImageButton14).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 15:
			// Level 15 keeps the disabled image until the total reaches 70.
			if(levelState!=7)
				playTable.add(playImageButton15).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 16:
			// Level 16 keeps the disabled image until the total reaches 75.
			if(levelState!=7)
				playTable.add(playImageButton16).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		}
		// The play cell is added before the name table, so the button sits to the left of the
		// level name.
		downTable.add(playTable);

		nameTable.clear();
		// Top-aligned, with a 10-unit left pad separating it from the play cell.
		nameTable.top();
		nameTable.padLeft(10f);

		switch (level) {

		case 1:
			// padTop 12 here plus playTable's padTop 10 lines the name up with the top of the play
			// button. expandX lets the name row take the spare width.
			nameTable.add(levelOneNameImage).align(Align.left).padTop(12).expandX();
			break;

		case 2:
			nameTable.add(levelTwoNameImage).align(Align.left).padTop(12).expandX();
			break;

		case 3:
			nameTable.add(levelThreeNameImage).align(Align.left).padTop(12).expandX();
			break;

		case 4:
			nameTable.add(levelFourNameImage).align(Align.left).padTop(12).expandX();
			break;

		case 5:
			nameTable.add(levelFiveNameImage).align(Align.left).padTop(12).expandX();
			break;

		case 6:
			nameTable.add(levelSixNameImage).align(Align.left).padTop(12).expandX();
			break;

		case 7:
			nameTable.add(levelSevenNameImage).align(Align.left).padTop(12).expandX();
			break;

		case 8:
			nameTable.add(levelEightNameImage).align(Align.left).padTop(12).expandX();
			break;

		case 9:
			nameTable.add(levelNineNameImage).align(Align.left).padTop(12).expandX();
			break;

		case 10:
			nameTable.add(levelTenNameImage).align(Align.left).padTop(12).expandX();
			break;

		case 11:
			nameTable.add(levelElevenNameImage).align(Align.left).padTop(12).expandX();
			break;

		case 12:
			nameTable.add(levelTwelveNameImage).align(Align.left).padTop(12).expandX();
			break;

		case 13:
			nameTable.add(levelThirteenNameImage).align(Align.left).padTop(12).expandX();
			break;

		case 14:
			nameTable.add(levelFourteenNameImage).align(Align.left).padTop(12).expandX();
			break;

		case 15:
			nameTable.add(levelFifteenNameImage).align(Align.left).padTop(12).expandX();
			break;

		case 16:
			nameTable.add(levelSixteenNameImage).align(Align.left).padTop(12).expandX();
			break;

		}


		// Starts the second row, which holds the star or lock image under the name.
		nameTable.row();

		// States 0 to 6 show the big star image with that many stars, and 7 shows the level's own
		// lock image. Any other value adds nothing to this row.
		switch (levelState) {

		case 0:
			nameTable.add(bigLockZeroStar).top().left().padTop(8f); //Keep it to have actor top align with playButton top align
			break;

		case 1:
			nameTable.add(bigLockOneStar).top().left().padTop(8f); //Keep it to have actor top align with playButton top align
			break;

		case 2:
			nameTable.add(bigLockTwoStar).top().left().padTop(8f); //Keep it to have actor top align with playButton top align
			break;

		case 3:
			nameTable.add(bigLockThreeStar).top().left().padTop(8f); //Keep it to have actor top align with playButton top align
			break;

		case 4:
			nameTable.add(bigLockFourStar).top().left().padTop(8f); //Keep it to have actor top align with playButton top align
			break;

		case 5:
			nameTable.add(bigLockFiveStar).top().left().padTop(8f); //Keep it to have actor top align with playButton top align
			break;

		case 6:
			nameTable.add(bigLockSixStar).top().left().padTop(8f); //Keep it to have actor top align with playButton top align
			break;

		case 7:
			// For a locked level, the image is chosen by level number, because each level has its
			// own lock image loaded from StarsLocks/levelN.png.
			switch (level) {
			case 1:
				nameTable.add(levelOneDetailLock).top().left().padTop(8f);
				break;

			case 2:
				// Level 2's lock image, shown while it still needs 3 stars.
				nameTable.add(levelTwoDetailLock).top().left().padTop(8f);
				break;

			case 3:
				// Level 3's lock image.
				nameTable.add(levelThreeDetailLock).top().left().padTop(8f);
				break;

			case 4:
				// Level 4's lock image.
				nameTable.add(levelFourDetailLock).top().left().padTop(8f);
				break;

			case 5:
				// Level 5's lock image.
				nameTable.add(levelFiveDetailLock).top().left().padTop(8f);
				break;

			case 6:
				// Level 6's lock image.
				nameTable.add(levelSixDetailLock).top().left().padTop(8f);
				break;

			case 7:
				// Level 7's lock image.
				nameTable.add(levelSevenDetailLock).top().left().padTop(8f);
				break;

			case 8:
				// Level 8's lock image.
				nameTable.add(levelEightDetailLock).top().left().padTop(8f);
				break;

			case 9:
				// Level 9's lock image.
				nameTable.add(levelNineDetailLock).top().left().padTop(8f);
				break;

			case 10:
				// Level 10's lock image.
				nameTable.add(levelTenDetailLock).top().left().padTop(8f);
				break;

			case 11:
				// Level 11's lock image.
				nameTable.add(levelElevenDetailLock).top().left().padTop(8f);
				break;

			case 12:
				// Level 12's lock image.
				nameTable.add(levelTwelveDetailLock).top().left().padTop(8f);
				break;

			case 13:
				// Level 13's lock image.
				nameTable.add(levelThirteenDetailLock).top().left().padTop(8f);
				break;

			case 14:
				// Level 14's lock image.
				nameTable.add(levelFourteenDetailLock).top().left().padTop(8f);
				break;

			case 15:
				// Level 15's lock image.
				nameTable.add(levelFifteenDetailLock).top().left().padTop(8f);
				break;

			case 16:
				// Level 16's lock image.
				nameTable.add(levelSixteenDetailLock).top().left().padTop(8f);
				break;

			}
			break;
		}
		// The name table goes in the same row as the play cell, to its right.
		downTable.add(nameTable);

		// Three rows: the top bar, the scroll pane spanning two columns, then the panel, which
		// expands and fills the remaining space at the bottom.
		mainTable.add(topTable).align(Align.left);
		mainTable.row();
		mainTable.add(scroll).colspan(2);
		mainTable.row();
		mainTable.add(downTable).expand().fill();
	}


	/**
	 * Passes the new window size to the FitViewport. true re-centres the camera so the 800 by 480
	 * area stays in the middle.
	 */
	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	/**
	 * Empty. The constructor already installs input and builds the layout, so showing the screen
	 * needs no further step.
	 */
	@Override
	public void show() {

	}

	/**
	 * Empty. Resources are released only through dispose, which the back paths and play listeners
	 * call.
	 */
	@Override
	public void hide() {

	}

	/**
	 * Empty. Level states and lastLevel are flushed as soon as they change, so nothing is left to
	 * save here.
	 */
	@Override
	public void pause() {

	}

	/**
	 * Empty. Textures are held by assetManager and the skin, and nothing here reloads them.
	 */
	@Override
	public void resume() {

	}

	/**
	 * Releases the stage and the skin. Skin.dispose also disposes the disposable resources
	 * registered in it, such as the textures and the BitmapFont.
	 */
	@Override
	public void dispose() {
		stage.dispose();
		skin.dispose();
	}

	/**
	 * The back key goes to IntroScreen and disposes this screen. Returning true reports every
	 * key-down as handled, including keys other than back.
	 */
	@Override
	public boolean keyDown(int keycode) {
		if(keycode == Keys.BACK)
		{
			game.setScreen(new IntroScreen(game, adController));
			dispose();
		}
		return true;
	}

	/**
	 * Key releases are not handled; false reports the event as unhandled.
	 */
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	/**
	 * Typed characters are ignored.
	 */
	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	/**
	 * Touches are handled by the stage's actors, which receive them first; this screen does not
	 * act on them.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	/**
	 * Touch releases are ignored here for the same reason.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	/**
	 * Drags are left to the stage, where the scroll pane handles paging.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	/**
	 * Mouse movement is ignored.
	 */
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	/**
	 * Mouse-wheel scrolling is not handled here and returns false.
	 */
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
