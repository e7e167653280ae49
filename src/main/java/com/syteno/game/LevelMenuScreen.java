package com.syteno.game;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Level selection screen: layout tables, textures, images, buttons
 * and per-level state.
 */
public class LevelMenuScreen implements Screen, InputProcessor{
    final PlayGuitar game;
    private OrthographicCamera camera;
    private Viewport viewport;

    /**
     * There is one state per level, sixteen in all. This matches the sixteen play buttons and the
     * four pages of four levels.
     */
    private  int level1State;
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
     * Field initializers run before the constructor body, so every table exists before any
     * constructor code fills or nests it.
     */
    private Table mainTable = new Table();
    private Table topTable = new Table();

    /**
     * pad(0, 40, 0, 40) is top, left, bottom, right, so each page container gets 40 units of space
     * on its left and right and none above or below. The four page containers keep matching
     * margins only while all four use the same values.
     */
    private Table levels14Container = new Table().pad(0, 40, 0, 40);
    private Table leftArrowTable14 = new Table();
    private Table rightArrowTable14 = new Table();
    private Table levels14 = new Table();

    private Table levels58Container = new Table().pad(0, 40, 0, 40);
    private Table leftArrowTable58 = new Table();
    private Table rightArrowTable58 = new Table();
    private Table levels58 = new Table();

    private Table levels912Container = new Table().pad(0, 40, 0, 40);
    private Table leftArrowTable912 = new Table();
    private Table rightArrowTable912= new Table();
    private Table levels912 = new Table();

    private Table levels1316Container = new Table().pad(0, 40, 0, 40);
    private Table leftArrowTable1316 = new Table();
    private Table rightArrowTable1316 = new Table();
    private Table levels1316 = new Table();

    private Table downTable = new Table();

    private Table nameTable = new Table();
    private Table playTable = new Table();

    private Stage stage;


    private PageScrollPane scroll = new PageScrollPane();


    private int scrollTime=0;


    private int lastLevel;
    private int totalStars;

    private Skin skin;
    private AdController adController;

    /**
     * This field is package-private and starts at 0, so other classes in com.syteno.game can read
     * or change it directly.
     */
    int levelSelected=0;

    /**
     * This field is final, so the constructor has to assign it exactly once. The same holds for
     * game.
     */
    private final Sound clickSound;


//background
    private Texture backgroundEffect;

    //back
    private Texture backButtonUp;
    /**
     * Textures hold native GPU memory that garbage collection does not free. Each one has to be
     * disposed, or unloaded through the AssetManager if it was loaded there.
     */
    private Texture backButtonDown;

    //arrows
    private Texture arrowRightEnable;
    private Texture arrowRightDisable;
    private Texture arrowLeftEnable;
    private Texture arrowLeftDisable;

    /**
     * The large star images cover zero to six stars plus a lock: eight states. Each level below
     * has the same eight states, each with an up and a down texture, which makes sixteen button
     * textures per level. A name texture and a detail-lock texture bring the total to eighteen, so
     * a new level needs all eighteen.
     */
    private Texture bigStarZero;
    private Texture bigStarOne;
    private Texture bigStarTwo;
    private Texture bigStarThree;
    private Texture bigStarFour;
    private Texture bigStarFive;
    private Texture bigStarSix;
    private Texture bigLock;
    private Texture totalStarGained;


    private Texture playButtonUp;
    private Texture playButtonDown;
    private Texture playDisableButton;

//levels

    //tutorial one

    private Texture tutorialOneSixStarUp;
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
    private Texture tutorialOneLevelName;
    /**
     * Level one's detail-lock Image is declared here, next to its textures. The other levels
     * declare theirs next to their level button.
     */
    private Image levelOneDetailLock;
    private Texture tutorialOneDetailLock;


    //tutorial two

    private Texture tutorialTwoSixStarUp;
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
    private Texture tutorialTwoDetailLock;


    //tutorial three

    private Texture tutorialThreeSixStarUp;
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
    private Texture tutorialThreeDetailLock;

    //tutorial four

    private Texture tutorialFourSixStarUp;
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
    private Texture tutorialFourDetailLock;

    //is there anybody

    private Texture isThereAnybodySixStarUp;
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
    private Texture isThereAnybodyDetailLock;

    //roulette

    private Texture rouletteSixStarUp;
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
    private Texture rouletteDetailLock;

    //cant help falling

    private Texture cantHelpFallingSixStarUp;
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
    private Texture cantHelpFallingDetailLock;

    //minuet in g

    private Texture minuetInGSixStarUp;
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
    private Texture minuetInGDetailLock;

//stairwayToHeaven

    private Texture stairwayToHeavenSixStarUp;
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
    private Texture stairwayToHeavenDetailLock;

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
    private Texture lullabyDetailLock;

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
    private Texture romanceDetailLock;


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
    private Texture nothingElseMattersDetailLock;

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
    private Texture herFavoriteDetailLock;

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
    private Texture yesterdayDetailLock;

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
    private Texture dimancheDetailLock;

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
    private Texture tearsInHeavenDetailLock;






//assetManager

    AssetManager assetManager;

//buttons

    private Image arrowLeftPageOne;
    /**
     * Each page has its own pair of arrows because a scene2d actor can have only one parent, and
     * adding one arrow to a second table would take it out of the first. The left arrow of page
     * one and the right arrow of page four are plain Images, not ImageButtons, so the two ends of
     * the page row have no up and down button looks.
     */
    private ImageButton arrowRightPageOne;

    private ImageButton arrowLeftPageTwo;
    private ImageButton arrowRightPageTwo;

    private ImageButton arrowLeftPageThree;
    private ImageButton arrowRightPageThree;

    private ImageButton arrowLeftPageFour;
    private Image arrowRightPageFour;

    private ImageButton backImageButton;

    /**
     * These are the large images for a level's detail view: one lock and one for each star count
     * from zero to six. They are the same eight states as the bigLock and bigStar textures.
     */
    private Image bigLockImage;
    private Image bigLockSixStar;
    private Image bigLockFiveStar;
    private Image bigLockFourStar;
    private Image bigLockThreeStar;
    private Image bigLockTwoStar;
    private Image bigLockOneStar;
    private Image bigLockZeroStar;

    private Image totalStarsImage;

    private Image playDisableImage;

    /**
     * There is one play button per level. playDisableImage is the separate image for the disabled
     * play state.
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
    private Image levelOneNameImage;
 
    private ImageButton levelTwoImageButton;
    private Image levelTwoNameImage;
    private Image levelTwoDetailLock;

    private ImageButton levelThreeImageButton;
    private Image levelThreeNameImage;
    private Image levelThreeDetailLock;

    private ImageButton levelFourImageButton;
    private Image levelFourNameImage;
    private Image levelFourDetailLock;

    private ImageButton levelFiveImageButton;
    private Image levelFiveNameImage;
    private Image levelFiveDetailLock;

    private ImageButton levelSixImageButton;
    private Image levelSixNameImage;
    private Image levelSixDetailLock;

    private ImageButton levelSevenImageButton;
    private Image levelSevenNameImage;
    private Image levelSevenDetailLock;

    private ImageButton levelEightImageButton;
    private Image levelEightNameImage;
    private Image levelEightDetailLock;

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

    private ImageButton levelThirteenImageButton;
    private Image levelThirteenNameImage;
    private Image levelThirteenDetailLock;

    private ImageButton levelFourteenImageButton;
    private Image levelFourteenNameImage;
    private Image levelFourteenDetailLock;

    private ImageButton levelFiftheenImageButton;
    private Image levelFifhteenNameImage;
    private Image levelFiftheenDetailLock;

    private ImageButton levelSixteenImageButton;
    private Image levelSixteentNameImage;
    private Image levelSixteenDetailLock;








}
