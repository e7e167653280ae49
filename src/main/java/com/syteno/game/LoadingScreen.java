/*
 * Shows a fixed background while the shared asset manager loads everything one level needs, then
 * hands control to that level's screen. The constructor uses the level number to pick one of
 * sixteen managerLoadN methods, which queue textures and sounds on game.assetManager; the only
 * thing read at once is the loading background itself. Each render call clears the frame and lets
 * the manager do one step of work, drawing the background until update reports the whole queue
 * finished. On that frame the same level number chooses which of sixteen screen classes to build,
 * passing the game, the ad controller and the level state through unchanged, and this screen then
 * frees its background. The switch in the constructor and the switch in render must use the same
 * numbers, or a level would open with another level's assets queued.
 */
package com.syteno.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;

/**
 * Implements every Screen callback, but only render and dispose do work; show, resize, pause,
 * resume and hide are empty, so none of those events changes the camera, the queue or the texture.
 */
public class LoadingScreen implements Screen{

	/**
	 * Shared game object: it supplies the SpriteBatch used for drawing and the asset manager that
	 * the load methods fill and render polls, and setScreen is called on it to leave this screen.
	 */
	final PlayGuitar game;
	/**
	 * Held only so it can be handed to whichever level screen render builds; no method of this
	 * class calls it.
	 */
	private AdController adController;
	/**
	 * Passed unchanged as the third constructor argument of the level screen; nothing here reads
	 * or changes it otherwise.
	 */
	private int levelState;
	/**
	 * Read by render to pick the next screen; the constructor switches on its own parameter lvl,
	 * which holds the same value, so both switches see one number.
	 */
	private int level;
	
	/**
	 * Orthographic camera fixed at an 800 by 480 world, set up once in the constructor and never
	 * moved; render only refreshes its matrices.
	 */
	OrthographicCamera camera;
	
	/**
	 * Owned by this screen alone, unlike the queued assets: it is created directly in the
	 * constructor and released in dispose, and nothing else frees it.
	 */
	private Texture loadingBackgroundTexture;

	/**
	 * Builds the camera and background, then queues the chosen level's assets.
	 * InterruptedException is a checked exception, so any code that constructs this screen must
	 * catch or declare it, just as render does for the level screens.
	 */
	public LoadingScreen(final PlayGuitar gam, AdController ads, int levelStatus, int lvl) throws InterruptedException{
		game = gam;
		adController = ads;
		levelState = levelStatus;
		level = lvl;
		
		camera = new OrthographicCamera();
		// With yDown false the origin is the bottom-left corner and y grows upward, so drawing at
		// (0, 0) in render puts the texture's lower-left corner at the lower-left of the 800 by
		// 480 view.
		camera.setToOrtho(false, 800, 480);
		
		// Read at once with new Texture instead of queued, because it must be drawable on the
		// first render, before the manager has finished anything; the path is resolved against the
		// internal files root.
		loadingBackgroundTexture = new Texture(Gdx.files.internal("Game/loadingbackground.png"));
		
		// Queue only the assets of the chosen level
		switch(lvl){
		// Each case calls the loader with the same number, and render's switch maps the same
		// numbers to screens, so a new level needs a loader call here and a screen case there.
		case 1:
			managerLoad1();
			break;
		case 2:
			managerLoad2();
			break;
		case 3:
			managerLoad3();
			break;
		case 4:
			managerLoad4();
			break;
		case 5:
			managerLoad5();
			break;
		case 6:
			managerLoad6();
			break;
		case 7:
			managerLoad7();
			break;
		case 8:
			managerLoad8();
			break;
		case 9:
			managerLoad9();
			break;
		case 10:
			managerLoad10();
			break;
		case 11:
			managerLoad11();
			break;
		case 12:
			managerLoad12();
			break;
		case 13:
			managerLoad13();
			break;
		case 14:
			managerLoad14();
			break;
		case 15:
			managerLoad15();
			break;
		case 16:
			managerLoad16();
			break;
		// A lvl outside 1 to 16 queues nothing at all; only the background texture above has been
		// created.
		default:
			break;
		}
		
	}
	

	@Override
	public void render(float delta) {
		// Clears to opaque black on every frame, so only the background, and nothing from the
		// previous screen, shows.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// update recomputes camera.combined from the 800 by 480 setup; the batch copies that
		// matrix next, so the background is placed in world units rather than raw pixels.
		camera.update();
		// Set before batch.begin below, so the matrix is already in place when the batch starts
		// drawing.
		game.batch.setProjectionMatrix(camera.combined);
		
		// Switch to the level screen once every queued asset is loaded
		if(game.assetManager.update()){
			// Reached only on a frame where update returned true. On every earlier frame the
			// manager does part of its queue, so loading is spread over many frames with the
			// background drawn in each; update returns true only when everything queued on the
			// shared manager is done, including anything other code queued.
			switch(level){
			case 1:
				// The try is required because each level screen's constructor declares
				// InterruptedException; if it is thrown, setScreen is skipped, the stack trace is
				// printed and dispose below still runs.
				try {
					// Level 1 goes to TutorialOneScreen, built after managerLoad1 has queued the
					// 17 TutorialOne frames, the largest frame set of any loader.
					game.setScreen(new TutorialOneScreen(game, adController, levelState));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Runs after setScreen has installed the new screen, and frees the background here
				// because hide and the other callbacks in this class release nothing.
				dispose();
				break;
			case 2:
				try {
					// Level 2 pairs with managerLoad2, whose only tutorial images are two
					// TutorialTwo frames.
					game.setScreen(new TutorialTwoScreen(game, adController, levelState));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
				break;
			case 3:
				try {
					// Level 3 pairs with managerLoad3, which queues two TutorialThree frames and
					// 22 sound files.
					game.setScreen(new TutorialThreeScreen(game, adController, levelState));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
				break;
			case 4:
				try {
					// Level 4 is the last tutorial screen; its loader queues four TutorialFour
					// frames.
					game.setScreen(new TutorialFourScreen(game, adController, levelState));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
				break;
			case 5:
				try {
					// From level 5 up, the loaders queue no tutorial frames, only the shared
					// images and a level's own sound list.
					game.setScreen(new IsThereAnybodyScreen(game, adController, levelState));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
				break;
			case 6:
				try {
					// Level 6 pairs with managerLoad6, which queues 15 sound files, the
					// second-shortest list.
					game.setScreen(new RouletteScreen(game, adController, levelState));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
				break;
			case 7:
				try {
					// All sixteen cases pass the same three values in the same order: game,
					// adController, levelState.
					game.setScreen(new CantHelpFallingScreen(game, adController, levelState));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
				break;
			case 8:
				try {
					// Level 8 pairs with managerLoad8; levels 7, 8 and 14 each queue 26 sound
					// files, but not the same ones.
					game.setScreen(new MinuetinGScreen(game, adController, levelState));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
				break;
			case 9:
				try {
					// Level 9 pairs with managerLoad9, which queues 28 sound files.
					game.setScreen(new StairwayToHeavenScreen(game, adController, levelState));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
				break;
			case 10:
				try {
					// Level 10 pairs with managerLoad10, 23 sound files, the same count as level
					// 5.
					game.setScreen(new LullabyScreen(game, adController, levelState));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
				break;
			case 11:
				try {
					// Level 11 pairs with managerLoad11, whose 41 sound names are repeated at the
					// start of level 12's list.
					game.setScreen(new RomanceScreen(game, adController, levelState));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
				break;
			case 12:
				try {
					// Level 12 is the only level whose loader adds note textures outside the 0 to
					// 25 loop.
					game.setScreen(new NothingElseMattersScreen(game, adController, levelState));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
				break;
			case 13:
				try {
					// Level 13 pairs with managerLoad13, which queues 59 sound files, more than
					// any other loader.
					game.setScreen(new HerFavoriteSongScreen(game, adController, levelState));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
				break;
			case 14:
				try {
					// Level 14 pairs with managerLoad14, 26 sound files.
					game.setScreen(new YesterdayScreen(game, adController, levelState));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
				break;
			case 15:
				try {
					// Level 15 pairs with managerLoad15, 50 sound files, the second-longest list.
					game.setScreen(new DimancheScreen(game, adController, levelState));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
				break;
			case 16:
				try {
					// Level 16 is the highest number either switch accepts.
					game.setScreen(new TearsInHeavenScreen(game, adController, levelState));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dispose();
				break;
			// For a level outside 1 to 16, nothing was queued, so update can return true on the
			// first frame; no screen is set, nothing is disposed, and the return below ends every
			// such frame after the black clear, with no background drawn.
			default:
				break;
			}
			// The level's screen is set and this screen's background freed, so nothing more is
			// drawn here.
			return;
		}
		
		// Reached only while loading is unfinished; begin and end around the single draw make the
		// batch send it to the GPU this frame.
		game.batch.begin();
		
		// Drawn at the texture's own width and height from world point (0, 0); a texture smaller
		// than 800 by 480 leaves the cleared black showing at the top and right.
		game.batch.draw(loadingBackgroundTexture, 0, 0);
		
		game.batch.end();
	}

	/**
	 * Queues level 1's set: the 77 load calls every loader shares, 17 TutorialOne frames and 17
	 * soundbank files, 111 calls in all. A call only records a path and type; files are read
	 * later, in steps, when render calls update.
	 */
	private void managerLoad1(){
		
		// Nothing is read by this call, so a missing or unreadable file is reported while update
		// runs in render, not here.
		game.assetManager.load("Game/background.png", Texture.class);
		
		game.assetManager.load("Game/pause-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		
		// i runs from 0 to 25, so the loop queues 52 textures; for example i = 7 adds
		// Game/note7.png and Game/notehit7.png. Each loader repeats this loop with the same bound.
		for(int i = 0; i < 26; i++){
			game.assetManager.load("Game/note" + i + ".png", Texture.class);
			game.assetManager.load("Game/notehit" + i + ".png", Texture.class);
		}
		
		// From here to tick.wav, every loader queues the same list of paths in the same order, so
		// a change to the shared images has to be made in all sixteen methods.
		game.assetManager.load("Game/highlightmenu.png", Texture.class);
		
		game.assetManager.load("Game/play-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		game.assetManager.load("Game/restart-up.png", Texture.class);
		game.assetManager.load("Game/restart-down.png", Texture.class);
		game.assetManager.load("Game/back-up.png", Texture.class);
		game.assetManager.load("Game/back-down.png", Texture.class);
		
		game.assetManager.load("Game/metronome-off.png", Texture.class);
		game.assetManager.load("Game/metronome-on.png", Texture.class);
		
		// The game-over background, two button pairs and seven star images from sixstar down to
		// zerstar, twelve textures in all.
		game.assetManager.load("Game/gameoverbackground.png", Texture.class);
		game.assetManager.load("Game/restartgameover-up.png", Texture.class);
		game.assetManager.load("Game/restartgameover-down.png", Texture.class);
		game.assetManager.load("Game/backgameover-up.png", Texture.class);
		game.assetManager.load("Game/backgameover-down.png", Texture.class);
		game.assetManager.load("Game/sixstar.png", Texture.class);
		game.assetManager.load("Game/fivestar.png", Texture.class);
		game.assetManager.load("Game/fourstar.png", Texture.class);
		game.assetManager.load("Game/threestar.png", Texture.class);
		game.assetManager.load("Game/twostar.png", Texture.class);
		game.assetManager.load("Game/onestar.png", Texture.class);
		game.assetManager.load("Game/zerstar.png", Texture.class);
		
		// tick.wav sits at the internal root rather than under Game or soundbank, and is the only
		// .wav any loader queues.
		game.assetManager.load("tick.wav", Sound.class);
		
		// Seventeen frames, frame1 to frame17; no other loader queues anything under TutorialOne.
		game.assetManager.load("TutorialOne/frame1.png", Texture.class);
		game.assetManager.load("TutorialOne/frame2.png", Texture.class);
		game.assetManager.load("TutorialOne/frame3.png", Texture.class);
		game.assetManager.load("TutorialOne/frame4.png", Texture.class);
		game.assetManager.load("TutorialOne/frame5.png", Texture.class);
		game.assetManager.load("TutorialOne/frame6.png", Texture.class);
		game.assetManager.load("TutorialOne/frame7.png", Texture.class);
		game.assetManager.load("TutorialOne/frame8.png", Texture.class);
		game.assetManager.load("TutorialOne/frame9.png", Texture.class);
		game.assetManager.load("TutorialOne/frame10.png", Texture.class);
		game.assetManager.load("TutorialOne/frame11.png", Texture.class);
		game.assetManager.load("TutorialOne/frame12.png", Texture.class);
		game.assetManager.load("TutorialOne/frame13.png", Texture.class);
		game.assetManager.load("TutorialOne/frame14.png", Texture.class);
		game.assetManager.load("TutorialOne/frame15.png", Texture.class);
		game.assetManager.load("TutorialOne/frame16.png", Texture.class);
		game.assetManager.load("TutorialOne/frame17.png", Texture.class);
		
		
		// Seventeen sound files, listed by hand rather than built in a loop like the note
		// textures, so each name must match a file under soundbank exactly.
		game.assetManager.load("soundbank/10.mp3", Sound.class);
		game.assetManager.load("soundbank/13.mp3", Sound.class);
		game.assetManager.load("soundbank/20.mp3", Sound.class);
		game.assetManager.load("soundbank/21.mp3", Sound.class);
		game.assetManager.load("soundbank/23.mp3", Sound.class);
		game.assetManager.load("soundbank/25.mp3", Sound.class);
		game.assetManager.load("soundbank/28.mp3", Sound.class);
		game.assetManager.load("soundbank/30.mp3", Sound.class);
		game.assetManager.load("soundbank/32.mp3", Sound.class);
		game.assetManager.load("soundbank/40.mp3", Sound.class);
		game.assetManager.load("soundbank/42.mp3", Sound.class);
		game.assetManager.load("soundbank/44.mp3", Sound.class);
		game.assetManager.load("soundbank/50.mp3", Sound.class);
		game.assetManager.load("soundbank/52.mp3", Sound.class);
		game.assetManager.load("soundbank/55.mp3", Sound.class);
		game.assetManager.load("soundbank/60.mp3", Sound.class);
		game.assetManager.load("soundbank/63.mp3", Sound.class);
	}
	/**
	 * Level 2 set: the shared 77 calls, two TutorialTwo frames and 13 soundbank files, 92 calls in
	 * all; its 13 sound files are the fewest of any loader.
	 */
	private void managerLoad2(){
		
		game.assetManager.load("Game/background.png", Texture.class);
		
		game.assetManager.load("Game/pause-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		
		// Same 26-step loop as level 1; i = 0 gives Game/note0.png and Game/notehit0.png, the
		// lowest index queued.
		for(int i = 0; i < 26; i++){
			game.assetManager.load("Game/note" + i + ".png", Texture.class);
			game.assetManager.load("Game/notehit" + i + ".png", Texture.class);
		}
		
		game.assetManager.load("Game/highlightmenu.png", Texture.class);
		
		game.assetManager.load("Game/play-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		game.assetManager.load("Game/restart-up.png", Texture.class);
		game.assetManager.load("Game/restart-down.png", Texture.class);
		game.assetManager.load("Game/back-up.png", Texture.class);
		game.assetManager.load("Game/back-down.png", Texture.class);
		
		game.assetManager.load("Game/metronome-off.png", Texture.class);
		game.assetManager.load("Game/metronome-on.png", Texture.class);
		
		
		game.assetManager.load("Game/gameoverbackground.png", Texture.class);
		game.assetManager.load("Game/restartgameover-up.png", Texture.class);
		game.assetManager.load("Game/restartgameover-down.png", Texture.class);
		game.assetManager.load("Game/backgameover-up.png", Texture.class);
		game.assetManager.load("Game/backgameover-down.png", Texture.class);
		game.assetManager.load("Game/sixstar.png", Texture.class);
		game.assetManager.load("Game/fivestar.png", Texture.class);
		game.assetManager.load("Game/fourstar.png", Texture.class);
		game.assetManager.load("Game/threestar.png", Texture.class);
		game.assetManager.load("Game/twostar.png", Texture.class);
		game.assetManager.load("Game/onestar.png", Texture.class);
		game.assetManager.load("Game/zerstar.png", Texture.class);
		
		game.assetManager.load("tick.wav", Sound.class);
		
		// Only frame1 and frame2 here, against 17 frames for level 1.
		game.assetManager.load("TutorialTwo/frame1.png", Texture.class);
		game.assetManager.load("TutorialTwo/frame2.png", Texture.class);
		
		
		// Thirteen two-digit names, from 21 up to 63.
		game.assetManager.load("soundbank/21.mp3", Sound.class);
		game.assetManager.load("soundbank/30.mp3", Sound.class);
		game.assetManager.load("soundbank/32.mp3", Sound.class);
		game.assetManager.load("soundbank/34.mp3", Sound.class);
		game.assetManager.load("soundbank/40.mp3", Sound.class);
		game.assetManager.load("soundbank/42.mp3", Sound.class);
		game.assetManager.load("soundbank/44.mp3", Sound.class);
		game.assetManager.load("soundbank/50.mp3", Sound.class);
		game.assetManager.load("soundbank/52.mp3", Sound.class);
		game.assetManager.load("soundbank/60.mp3", Sound.class);
		game.assetManager.load("soundbank/61.mp3", Sound.class);
		game.assetManager.load("soundbank/62.mp3", Sound.class);
		game.assetManager.load("soundbank/63.mp3", Sound.class);
	}
	/**
	 * Level 3 set: the shared 77 calls, two TutorialThree frames and 22 soundbank files, 101 calls
	 * in all. Its sound list holds three-digit names such as 112 and 312, which levels 1 and 2
	 * never queue.
	 */
	private void managerLoad3(){
		
		game.assetManager.load("Game/background.png", Texture.class);
		
		game.assetManager.load("Game/pause-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		
		for(int i = 0; i < 26; i++){
			game.assetManager.load("Game/note" + i + ".png", Texture.class);
			game.assetManager.load("Game/notehit" + i + ".png", Texture.class);
		}
		
		game.assetManager.load("Game/highlightmenu.png", Texture.class);
		
		game.assetManager.load("Game/play-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		game.assetManager.load("Game/restart-up.png", Texture.class);
		game.assetManager.load("Game/restart-down.png", Texture.class);
		game.assetManager.load("Game/back-up.png", Texture.class);
		game.assetManager.load("Game/back-down.png", Texture.class);
		
		game.assetManager.load("Game/metronome-off.png", Texture.class);
		game.assetManager.load("Game/metronome-on.png", Texture.class);
		
		
		game.assetManager.load("Game/gameoverbackground.png", Texture.class);
		game.assetManager.load("Game/restartgameover-up.png", Texture.class);
		game.assetManager.load("Game/restartgameover-down.png", Texture.class);
		game.assetManager.load("Game/backgameover-up.png", Texture.class);
		game.assetManager.load("Game/backgameover-down.png", Texture.class);
		game.assetManager.load("Game/sixstar.png", Texture.class);
		game.assetManager.load("Game/fivestar.png", Texture.class);
		game.assetManager.load("Game/fourstar.png", Texture.class);
		game.assetManager.load("Game/threestar.png", Texture.class);
		game.assetManager.load("Game/twostar.png", Texture.class);
		game.assetManager.load("Game/onestar.png", Texture.class);
		game.assetManager.load("Game/zerstar.png", Texture.class);
		
		game.assetManager.load("tick.wav", Sound.class);
		
		// frame1 and frame2 under TutorialThree, the same count as level 2 but a different folder.
		game.assetManager.load("TutorialThree/frame1.png", Texture.class);
		game.assetManager.load("TutorialThree/frame2.png", Texture.class);
		
		
		// Ordered as text (10, 112, 114, 115, 12, ...) rather than by value; the order changes
		// only which file the manager starts on first, since update reports done only after all of
		// them.
		game.assetManager.load("soundbank/10.mp3", Sound.class);
		game.assetManager.load("soundbank/112.mp3", Sound.class);
		game.assetManager.load("soundbank/114.mp3", Sound.class);
		game.assetManager.load("soundbank/115.mp3", Sound.class);
		game.assetManager.load("soundbank/12.mp3", Sound.class);
		game.assetManager.load("soundbank/13.mp3", Sound.class);
		game.assetManager.load("soundbank/15.mp3", Sound.class);
		game.assetManager.load("soundbank/17.mp3", Sound.class);
		game.assetManager.load("soundbank/215.mp3", Sound.class);
		game.assetManager.load("soundbank/25.mp3", Sound.class);
		game.assetManager.load("soundbank/26.mp3", Sound.class);
		game.assetManager.load("soundbank/27.mp3", Sound.class);
		game.assetManager.load("soundbank/28.mp3", Sound.class);
		game.assetManager.load("soundbank/312.mp3", Sound.class);
		game.assetManager.load("soundbank/314.mp3", Sound.class);
		game.assetManager.load("soundbank/34.mp3", Sound.class);
		game.assetManager.load("soundbank/35.mp3", Sound.class);
		game.assetManager.load("soundbank/37.mp3", Sound.class);
		game.assetManager.load("soundbank/412.mp3", Sound.class);
		game.assetManager.load("soundbank/414.mp3", Sound.class);
		game.assetManager.load("soundbank/47.mp3", Sound.class);
		game.assetManager.load("soundbank/49.mp3", Sound.class);
		
	}
	/**
	 * Level 4 set: the shared 77 calls, four TutorialFour frames and 20 soundbank files, 101
	 * calls, the same total as level 3; it is the last loader that queues tutorial frames.
	 */
	private void managerLoad4(){
		
		game.assetManager.load("Game/background.png", Texture.class);
		
		game.assetManager.load("Game/pause-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		
		for(int i = 0; i < 26; i++){
			game.assetManager.load("Game/note" + i + ".png", Texture.class);
			game.assetManager.load("Game/notehit" + i + ".png", Texture.class);
		}
		
		game.assetManager.load("Game/highlightmenu.png", Texture.class);
		
		game.assetManager.load("Game/play-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		game.assetManager.load("Game/restart-up.png", Texture.class);
		game.assetManager.load("Game/restart-down.png", Texture.class);
		game.assetManager.load("Game/back-up.png", Texture.class);
		game.assetManager.load("Game/back-down.png", Texture.class);
		
		game.assetManager.load("Game/metronome-off.png", Texture.class);
		game.assetManager.load("Game/metronome-on.png", Texture.class);
		
		
		game.assetManager.load("Game/gameoverbackground.png", Texture.class);
		game.assetManager.load("Game/restartgameover-up.png", Texture.class);
		game.assetManager.load("Game/restartgameover-down.png", Texture.class);
		game.assetManager.load("Game/backgameover-up.png", Texture.class);
		game.assetManager.load("Game/backgameover-down.png", Texture.class);
		game.assetManager.load("Game/sixstar.png", Texture.class);
		game.assetManager.load("Game/fivestar.png", Texture.class);
		game.assetManager.load("Game/fourstar.png", Texture.class);
		game.assetManager.load("Game/threestar.png", Texture.class);
		game.assetManager.load("Game/twostar.png", Texture.class);
		game.assetManager.load("Game/onestar.png", Texture.class);
		game.assetManager.load("Game/zerstar.png", Texture.class);
		
		game.assetManager.load("tick.wav", Sound.class);
		
		// Four frames, frame1 to frame4.
		game.assetManager.load("TutorialFour/frame1.png", Texture.class);
		game.assetManager.load("TutorialFour/frame2.png", Texture.class);
		game.assetManager.load("TutorialFour/frame3.png", Texture.class);
		game.assetManager.load("TutorialFour/frame4.png", Texture.class);
		
		
		// Twenty two-digit names in numeric order, from 10 to 65.
		game.assetManager.load("soundbank/10.mp3", Sound.class);
		game.assetManager.load("soundbank/11.mp3", Sound.class);
		game.assetManager.load("soundbank/12.mp3", Sound.class);
		game.assetManager.load("soundbank/13.mp3", Sound.class);
		game.assetManager.load("soundbank/20.mp3", Sound.class);
		game.assetManager.load("soundbank/21.mp3", Sound.class);
		game.assetManager.load("soundbank/23.mp3", Sound.class);
		game.assetManager.load("soundbank/30.mp3", Sound.class);
		game.assetManager.load("soundbank/31.mp3", Sound.class);
		game.assetManager.load("soundbank/32.mp3", Sound.class);
		game.assetManager.load("soundbank/42.mp3", Sound.class);
		game.assetManager.load("soundbank/44.mp3", Sound.class);
		game.assetManager.load("soundbank/45.mp3", Sound.class);
		game.assetManager.load("soundbank/47.mp3", Sound.class);
		game.assetManager.load("soundbank/50.mp3", Sound.class);
		game.assetManager.load("soundbank/52.mp3", Sound.class);
		game.assetManager.load("soundbank/53.mp3", Sound.class);
		game.assetManager.load("soundbank/60.mp3", Sound.class);
		game.assetManager.load("soundbank/63.mp3", Sound.class);
		game.assetManager.load("soundbank/65.mp3", Sound.class);
		
	}
	/**
	 * Level 5 opens IsThereAnybodyScreen. No tutorial frames from here on, so its set is the
	 * shared 77 calls plus 23 soundbank files, 100 calls in all.
	 */
	private void managerLoad5(){
		
		game.assetManager.load("Game/background.png", Texture.class);
		
		game.assetManager.load("Game/pause-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		
		for(int i = 0; i < 26; i++){
			game.assetManager.load("Game/note" + i + ".png", Texture.class);
			game.assetManager.load("Game/notehit" + i + ".png", Texture.class);
		}
		
		game.assetManager.load("Game/highlightmenu.png", Texture.class);
		
		game.assetManager.load("Game/play-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		game.assetManager.load("Game/restart-up.png", Texture.class);
		game.assetManager.load("Game/restart-down.png", Texture.class);
		game.assetManager.load("Game/back-up.png", Texture.class);
		game.assetManager.load("Game/back-down.png", Texture.class);
		
		game.assetManager.load("Game/metronome-off.png", Texture.class);
		game.assetManager.load("Game/metronome-on.png", Texture.class);
		
		
		game.assetManager.load("Game/gameoverbackground.png", Texture.class);
		game.assetManager.load("Game/restartgameover-up.png", Texture.class);
		game.assetManager.load("Game/restartgameover-down.png", Texture.class);
		game.assetManager.load("Game/backgameover-up.png", Texture.class);
		game.assetManager.load("Game/backgameover-down.png", Texture.class);
		game.assetManager.load("Game/sixstar.png", Texture.class);
		game.assetManager.load("Game/fivestar.png", Texture.class);
		game.assetManager.load("Game/fourstar.png", Texture.class);
		game.assetManager.load("Game/threestar.png", Texture.class);
		game.assetManager.load("Game/twostar.png", Texture.class);
		game.assetManager.load("Game/onestar.png", Texture.class);
		game.assetManager.load("Game/zerstar.png", Texture.class);
		
		game.assetManager.load("tick.wav", Sound.class);
		
		
		// Twenty-three names; 112 and 210 are the only three-digit ones in this list.
		game.assetManager.load("soundbank/10.mp3", Sound.class);
		game.assetManager.load("soundbank/112.mp3", Sound.class);
		game.assetManager.load("soundbank/15.mp3", Sound.class);
		game.assetManager.load("soundbank/17.mp3", Sound.class);
		game.assetManager.load("soundbank/18.mp3", Sound.class);
		game.assetManager.load("soundbank/20.mp3", Sound.class);
		game.assetManager.load("soundbank/21.mp3", Sound.class);
		game.assetManager.load("soundbank/210.mp3", Sound.class);
		game.assetManager.load("soundbank/23.mp3", Sound.class);
		game.assetManager.load("soundbank/25.mp3", Sound.class);
		game.assetManager.load("soundbank/30.mp3", Sound.class);
		game.assetManager.load("soundbank/32.mp3", Sound.class);
		game.assetManager.load("soundbank/34.mp3", Sound.class);
		game.assetManager.load("soundbank/35.mp3", Sound.class);
		game.assetManager.load("soundbank/37.mp3", Sound.class);
		game.assetManager.load("soundbank/39.mp3", Sound.class);
		game.assetManager.load("soundbank/40.mp3", Sound.class);
		game.assetManager.load("soundbank/42.mp3", Sound.class);
		game.assetManager.load("soundbank/43.mp3", Sound.class);
		game.assetManager.load("soundbank/44.mp3", Sound.class);
		game.assetManager.load("soundbank/50.mp3", Sound.class);
		game.assetManager.load("soundbank/52.mp3", Sound.class);
		game.assetManager.load("soundbank/53.mp3", Sound.class);
	}
	/**
	 * Level 6 opens RouletteScreen: the shared 77 calls plus 15 soundbank files, 92 calls, the
	 * same total as level 2.
	 */
	private void managerLoad6(){
		
		game.assetManager.load("Game/background.png", Texture.class);
		
		game.assetManager.load("Game/pause-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		
		for(int i = 0; i < 26; i++){
			game.assetManager.load("Game/note" + i + ".png", Texture.class);
			game.assetManager.load("Game/notehit" + i + ".png", Texture.class);
		}
		
		game.assetManager.load("Game/highlightmenu.png", Texture.class);
		
		game.assetManager.load("Game/play-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		game.assetManager.load("Game/restart-up.png", Texture.class);
		game.assetManager.load("Game/restart-down.png", Texture.class);
		game.assetManager.load("Game/back-up.png", Texture.class);
		game.assetManager.load("Game/back-down.png", Texture.class);
		
		game.assetManager.load("Game/metronome-off.png", Texture.class);
		game.assetManager.load("Game/metronome-on.png", Texture.class);
		
		
		game.assetManager.load("Game/gameoverbackground.png", Texture.class);
		game.assetManager.load("Game/restartgameover-up.png", Texture.class);
		game.assetManager.load("Game/restartgameover-down.png", Texture.class);
		game.assetManager.load("Game/backgameover-up.png", Texture.class);
		game.assetManager.load("Game/backgameover-down.png", Texture.class);
		game.assetManager.load("Game/sixstar.png", Texture.class);
		game.assetManager.load("Game/fivestar.png", Texture.class);
		game.assetManager.load("Game/fourstar.png", Texture.class);
		game.assetManager.load("Game/threestar.png", Texture.class);
		game.assetManager.load("Game/twostar.png", Texture.class);
		game.assetManager.load("Game/onestar.png", Texture.class);
		game.assetManager.load("Game/zerstar.png", Texture.class);
		
		game.assetManager.load("tick.wav", Sound.class);
		
		// Fifteen two-digit names, starting at 23 and ending at 66.
		game.assetManager.load("soundbank/23.mp3", Sound.class);
		game.assetManager.load("soundbank/24.mp3", Sound.class);
		game.assetManager.load("soundbank/26.mp3", Sound.class);
		game.assetManager.load("soundbank/28.mp3", Sound.class);
		game.assetManager.load("soundbank/34.mp3", Sound.class);
		game.assetManager.load("soundbank/35.mp3", Sound.class);
		game.assetManager.load("soundbank/37.mp3", Sound.class);
		game.assetManager.load("soundbank/50.mp3", Sound.class);
		game.assetManager.load("soundbank/51.mp3", Sound.class);
		game.assetManager.load("soundbank/53.mp3", Sound.class);
		game.assetManager.load("soundbank/54.mp3", Sound.class);
		game.assetManager.load("soundbank/56.mp3", Sound.class);
		game.assetManager.load("soundbank/63.mp3", Sound.class);
		game.assetManager.load("soundbank/64.mp3", Sound.class);
		game.assetManager.load("soundbank/66.mp3", Sound.class);
	}
	/**
	 * Level 7 opens CantHelpFallingScreen: the shared 77 calls plus 26 soundbank files, 103 calls
	 * in all.
	 */
	private void managerLoad7(){
		
		game.assetManager.load("Game/background.png", Texture.class);
		
		game.assetManager.load("Game/pause-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		
		for(int i = 0; i < 26; i++){
			game.assetManager.load("Game/note" + i + ".png", Texture.class);
			game.assetManager.load("Game/notehit" + i + ".png", Texture.class);
		}
		
		game.assetManager.load("Game/highlightmenu.png", Texture.class);
		
		game.assetManager.load("Game/play-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		game.assetManager.load("Game/restart-up.png", Texture.class);
		game.assetManager.load("Game/restart-down.png", Texture.class);
		game.assetManager.load("Game/back-up.png", Texture.class);
		game.assetManager.load("Game/back-down.png", Texture.class);
		
		game.assetManager.load("Game/metronome-off.png", Texture.class);
		game.assetManager.load("Game/metronome-on.png", Texture.class);
		
		
		game.assetManager.load("Game/gameoverbackground.png", Texture.class);
		game.assetManager.load("Game/restartgameover-up.png", Texture.class);
		game.assetManager.load("Game/restartgameover-down.png", Texture.class);
		game.assetManager.load("Game/backgameover-up.png", Texture.class);
		game.assetManager.load("Game/backgameover-down.png", Texture.class);
		game.assetManager.load("Game/sixstar.png", Texture.class);
		game.assetManager.load("Game/fivestar.png", Texture.class);
		game.assetManager.load("Game/fourstar.png", Texture.class);
		game.assetManager.load("Game/threestar.png", Texture.class);
		game.assetManager.load("Game/twostar.png", Texture.class);
		game.assetManager.load("Game/onestar.png", Texture.class);
		game.assetManager.load("Game/zerstar.png", Texture.class);
		
		game.assetManager.load("tick.wav", Sound.class);
		
		
		// Twenty-six two-digit names in numeric order, from 10 to 67.
		game.assetManager.load("soundbank/10.mp3", Sound.class);
		game.assetManager.load("soundbank/12.mp3", Sound.class);
		game.assetManager.load("soundbank/13.mp3", Sound.class);
		game.assetManager.load("soundbank/15.mp3", Sound.class);
		game.assetManager.load("soundbank/17.mp3", Sound.class);
		game.assetManager.load("soundbank/18.mp3", Sound.class);
		game.assetManager.load("soundbank/20.mp3", Sound.class);
		game.assetManager.load("soundbank/21.mp3", Sound.class);
		game.assetManager.load("soundbank/23.mp3", Sound.class);
		game.assetManager.load("soundbank/25.mp3", Sound.class);
		game.assetManager.load("soundbank/27.mp3", Sound.class);
		game.assetManager.load("soundbank/30.mp3", Sound.class);
		game.assetManager.load("soundbank/32.mp3", Sound.class);
		game.assetManager.load("soundbank/33.mp3", Sound.class);
		game.assetManager.load("soundbank/34.mp3", Sound.class);
		game.assetManager.load("soundbank/35.mp3", Sound.class);
		game.assetManager.load("soundbank/37.mp3", Sound.class);
		game.assetManager.load("soundbank/40.mp3", Sound.class);
		game.assetManager.load("soundbank/42.mp3", Sound.class);
		game.assetManager.load("soundbank/44.mp3", Sound.class);
		game.assetManager.load("soundbank/50.mp3", Sound.class);
		game.assetManager.load("soundbank/52.mp3", Sound.class);
		game.assetManager.load("soundbank/53.mp3", Sound.class);
		game.assetManager.load("soundbank/60.mp3", Sound.class);
		game.assetManager.load("soundbank/63.mp3", Sound.class);
		game.assetManager.load("soundbank/67.mp3", Sound.class);
	}
	/**
	 * Level 8 opens MinuetinGScreen: the shared 77 calls plus 26 soundbank files, 103 calls. The
	 * count matches level 7, but the sets differ; for example, 22 and 210 are queued here and not
	 * there, and 18 and 27 there and not here.
	 */
	private void managerLoad8(){
		

		game.assetManager.load("Game/background.png", Texture.class);
		
		game.assetManager.load("Game/pause-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		
		for(int i = 0; i < 26; i++){
			game.assetManager.load("Game/note" + i + ".png", Texture.class);
			game.assetManager.load("Game/notehit" + i + ".png", Texture.class);
		}
		
		game.assetManager.load("Game/highlightmenu.png", Texture.class);
		
		game.assetManager.load("Game/play-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		game.assetManager.load("Game/restart-up.png", Texture.class);
		game.assetManager.load("Game/restart-down.png", Texture.class);
		game.assetManager.load("Game/back-up.png", Texture.class);
		game.assetManager.load("Game/back-down.png", Texture.class);
		
		game.assetManager.load("Game/metronome-off.png", Texture.class);
		game.assetManager.load("Game/metronome-on.png", Texture.class);
		
		
		game.assetManager.load("Game/gameoverbackground.png", Texture.class);
		game.assetManager.load("Game/restartgameover-up.png", Texture.class);
		game.assetManager.load("Game/restartgameover-down.png", Texture.class);
		game.assetManager.load("Game/backgameover-up.png", Texture.class);
		game.assetManager.load("Game/backgameover-down.png", Texture.class);
		game.assetManager.load("Game/sixstar.png", Texture.class);
		game.assetManager.load("Game/fivestar.png", Texture.class);
		game.assetManager.load("Game/fourstar.png", Texture.class);
		game.assetManager.load("Game/threestar.png", Texture.class);
		game.assetManager.load("Game/twostar.png", Texture.class);
		game.assetManager.load("Game/onestar.png", Texture.class);
		game.assetManager.load("Game/zerstar.png", Texture.class);
		
		game.assetManager.load("tick.wav", Sound.class);
		
		
		// 210 sits between 28 and 30 in this list; the position only sets load order.
		game.assetManager.load("soundbank/10.mp3", Sound.class);
		game.assetManager.load("soundbank/12.mp3", Sound.class);
		game.assetManager.load("soundbank/13.mp3", Sound.class);
		game.assetManager.load("soundbank/15.mp3", Sound.class);
		game.assetManager.load("soundbank/17.mp3", Sound.class);
		game.assetManager.load("soundbank/20.mp3", Sound.class);
		game.assetManager.load("soundbank/21.mp3", Sound.class);
		game.assetManager.load("soundbank/22.mp3", Sound.class);
		game.assetManager.load("soundbank/23.mp3", Sound.class);
		game.assetManager.load("soundbank/28.mp3", Sound.class);
		game.assetManager.load("soundbank/210.mp3", Sound.class);
		game.assetManager.load("soundbank/30.mp3", Sound.class);
		game.assetManager.load("soundbank/32.mp3", Sound.class);
		game.assetManager.load("soundbank/34.mp3", Sound.class);
		game.assetManager.load("soundbank/40.mp3", Sound.class);
		game.assetManager.load("soundbank/42.mp3", Sound.class);
		game.assetManager.load("soundbank/43.mp3", Sound.class);
		game.assetManager.load("soundbank/44.mp3", Sound.class);
		game.assetManager.load("soundbank/50.mp3", Sound.class);
		game.assetManager.load("soundbank/52.mp3", Sound.class);
		game.assetManager.load("soundbank/53.mp3", Sound.class);
		game.assetManager.load("soundbank/54.mp3", Sound.class);
		game.assetManager.load("soundbank/55.mp3", Sound.class);
		game.assetManager.load("soundbank/60.mp3", Sound.class);
		game.assetManager.load("soundbank/62.mp3", Sound.class);
		game.assetManager.load("soundbank/63.mp3", Sound.class);
	}
	/**
	 * Level 9 opens StairwayToHeavenScreen: the shared 77 calls plus 28 soundbank files, 105 calls
	 * in all.
	 */
	private void managerLoad9(){
		

		game.assetManager.load("Game/background.png", Texture.class);
		
		game.assetManager.load("Game/pause-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		
		for(int i = 0; i < 26; i++){
			game.assetManager.load("Game/note" + i + ".png", Texture.class);
			game.assetManager.load("Game/notehit" + i + ".png", Texture.class);
		}
		
		game.assetManager.load("Game/highlightmenu.png", Texture.class);
		
		game.assetManager.load("Game/play-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		game.assetManager.load("Game/restart-up.png", Texture.class);
		game.assetManager.load("Game/restart-down.png", Texture.class);
		game.assetManager.load("Game/back-up.png", Texture.class);
		game.assetManager.load("Game/back-down.png", Texture.class);
		
		game.assetManager.load("Game/metronome-off.png", Texture.class);
		game.assetManager.load("Game/metronome-on.png", Texture.class);
		
		
		game.assetManager.load("Game/gameoverbackground.png", Texture.class);
		game.assetManager.load("Game/restartgameover-up.png", Texture.class);
		game.assetManager.load("Game/restartgameover-down.png", Texture.class);
		game.assetManager.load("Game/backgameover-up.png", Texture.class);
		game.assetManager.load("Game/backgameover-down.png", Texture.class);
		game.assetManager.load("Game/sixstar.png", Texture.class);
		game.assetManager.load("Game/fivestar.png", Texture.class);
		game.assetManager.load("Game/fourstar.png", Texture.class);
		game.assetManager.load("Game/threestar.png", Texture.class);
		game.assetManager.load("Game/twostar.png", Texture.class);
		game.assetManager.load("Game/onestar.png", Texture.class);
		game.assetManager.load("Game/zerstar.png", Texture.class);
		
		game.assetManager.load("tick.wav", Sound.class);
		
		// Twenty-eight two-digit names in numeric order, from 10 to 63.
		game.assetManager.load("soundbank/10.mp3", Sound.class);
		game.assetManager.load("soundbank/11.mp3", Sound.class);
		game.assetManager.load("soundbank/12.mp3", Sound.class);
		game.assetManager.load("soundbank/13.mp3", Sound.class);
		game.assetManager.load("soundbank/15.mp3", Sound.class);
		game.assetManager.load("soundbank/17.mp3", Sound.class);
		game.assetManager.load("soundbank/18.mp3", Sound.class);
		game.assetManager.load("soundbank/20.mp3", Sound.class);
		game.assetManager.load("soundbank/21.mp3", Sound.class);
		game.assetManager.load("soundbank/23.mp3", Sound.class);
		game.assetManager.load("soundbank/25.mp3", Sound.class);
		game.assetManager.load("soundbank/30.mp3", Sound.class);
		game.assetManager.load("soundbank/32.mp3", Sound.class);
		game.assetManager.load("soundbank/33.mp3", Sound.class);
		game.assetManager.load("soundbank/35.mp3", Sound.class);
		game.assetManager.load("soundbank/40.mp3", Sound.class);
		game.assetManager.load("soundbank/42.mp3", Sound.class);
		game.assetManager.load("soundbank/43.mp3", Sound.class);
		game.assetManager.load("soundbank/44.mp3", Sound.class);
		game.assetManager.load("soundbank/45.mp3", Sound.class);
		game.assetManager.load("soundbank/46.mp3", Sound.class);
		game.assetManager.load("soundbank/47.mp3", Sound.class);
		game.assetManager.load("soundbank/50.mp3", Sound.class);
		game.assetManager.load("soundbank/52.mp3", Sound.class);
		game.assetManager.load("soundbank/53.mp3", Sound.class);
		game.assetManager.load("soundbank/57.mp3", Sound.class);
		game.assetManager.load("soundbank/58.mp3", Sound.class);
		game.assetManager.load("soundbank/63.mp3", Sound.class);
		
	}
	/**
	 * Level 10 opens LullabyScreen: the shared 77 calls plus 23 soundbank files, 100 calls, the
	 * same total as level 5.
	 */
	private void managerLoad10(){
		

		game.assetManager.load("Game/background.png", Texture.class);
		
		game.assetManager.load("Game/pause-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		
		for(int i = 0; i < 26; i++){
			game.assetManager.load("Game/note" + i + ".png", Texture.class);
			game.assetManager.load("Game/notehit" + i + ".png", Texture.class);
		}
		
		game.assetManager.load("Game/highlightmenu.png", Texture.class);
		
		game.assetManager.load("Game/play-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		game.assetManager.load("Game/restart-up.png", Texture.class);
		game.assetManager.load("Game/restart-down.png", Texture.class);
		game.assetManager.load("Game/back-up.png", Texture.class);
		game.assetManager.load("Game/back-down.png", Texture.class);
		
		game.assetManager.load("Game/metronome-off.png", Texture.class);
		game.assetManager.load("Game/metronome-on.png", Texture.class);
		
		
		game.assetManager.load("Game/gameoverbackground.png", Texture.class);
		game.assetManager.load("Game/restartgameover-up.png", Texture.class);
		game.assetManager.load("Game/restartgameover-down.png", Texture.class);
		game.assetManager.load("Game/backgameover-up.png", Texture.class);
		game.assetManager.load("Game/backgameover-down.png", Texture.class);
		game.assetManager.load("Game/sixstar.png", Texture.class);
		game.assetManager.load("Game/fivestar.png", Texture.class);
		game.assetManager.load("Game/fourstar.png", Texture.class);
		game.assetManager.load("Game/threestar.png", Texture.class);
		game.assetManager.load("Game/twostar.png", Texture.class);
		game.assetManager.load("Game/onestar.png", Texture.class);
		game.assetManager.load("Game/zerstar.png", Texture.class);
		
		game.assetManager.load("tick.wav", Sound.class);
		
		// Twenty-three two-digit names, from 10 to 64.
		game.assetManager.load("soundbank/10.mp3", Sound.class);
		game.assetManager.load("soundbank/12.mp3", Sound.class);
		game.assetManager.load("soundbank/14.mp3", Sound.class);
		game.assetManager.load("soundbank/15.mp3", Sound.class);
		game.assetManager.load("soundbank/20.mp3", Sound.class);
		game.assetManager.load("soundbank/22.mp3", Sound.class);
		game.assetManager.load("soundbank/23.mp3", Sound.class);
		game.assetManager.load("soundbank/25.mp3", Sound.class);
		game.assetManager.load("soundbank/27.mp3", Sound.class);
		game.assetManager.load("soundbank/31.mp3", Sound.class);
		game.assetManager.load("soundbank/32.mp3", Sound.class);
		game.assetManager.load("soundbank/34.mp3", Sound.class);
		game.assetManager.load("soundbank/37.mp3", Sound.class);
		game.assetManager.load("soundbank/40.mp3", Sound.class);
		game.assetManager.load("soundbank/42.mp3", Sound.class);
		game.assetManager.load("soundbank/47.mp3", Sound.class);
		game.assetManager.load("soundbank/50.mp3", Sound.class);
		game.assetManager.load("soundbank/52.mp3", Sound.class);
		game.assetManager.load("soundbank/54.mp3", Sound.class);
		game.assetManager.load("soundbank/55.mp3", Sound.class);
		game.assetManager.load("soundbank/60.mp3", Sound.class);
		game.assetManager.load("soundbank/62.mp3", Sound.class);
		game.assetManager.load("soundbank/64.mp3", Sound.class);
	}
	/**
	 * Level 11 opens RomanceScreen: the shared 77 calls plus 41 soundbank files, 118 calls.
	 * managerLoad12 starts its sound list with these same 41 names in the same order, so a change
	 * to one list may need the same change in the other.
	 */
	private void managerLoad11(){
		

		game.assetManager.load("Game/background.png", Texture.class);
		
		game.assetManager.load("Game/pause-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		
		for(int i = 0; i < 26; i++){
			game.assetManager.load("Game/note" + i + ".png", Texture.class);
			game.assetManager.load("Game/notehit" + i + ".png", Texture.class);
		}
		
		game.assetManager.load("Game/highlightmenu.png", Texture.class);
		
		game.assetManager.load("Game/play-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		game.assetManager.load("Game/restart-up.png", Texture.class);
		game.assetManager.load("Game/restart-down.png", Texture.class);
		game.assetManager.load("Game/back-up.png", Texture.class);
		game.assetManager.load("Game/back-down.png", Texture.class);
		
		game.assetManager.load("Game/metronome-off.png", Texture.class);
		game.assetManager.load("Game/metronome-on.png", Texture.class);
		
		
		game.assetManager.load("Game/gameoverbackground.png", Texture.class);
		game.assetManager.load("Game/restartgameover-up.png", Texture.class);
		game.assetManager.load("Game/restartgameover-down.png", Texture.class);
		game.assetManager.load("Game/backgameover-up.png", Texture.class);
		game.assetManager.load("Game/backgameover-down.png", Texture.class);
		game.assetManager.load("Game/sixstar.png", Texture.class);
		game.assetManager.load("Game/fivestar.png", Texture.class);
		game.assetManager.load("Game/fourstar.png", Texture.class);
		game.assetManager.load("Game/threestar.png", Texture.class);
		game.assetManager.load("Game/twostar.png", Texture.class);
		game.assetManager.load("Game/onestar.png", Texture.class);
		game.assetManager.load("Game/zerstar.png", Texture.class);
		
		game.assetManager.load("tick.wav", Sound.class);
		
		// Forty-one names: the two-digit ones in numeric order from 10 to 67, then 110, 111 and
		// 112 at the end.
		game.assetManager.load("soundbank/10.mp3", Sound.class);
		game.assetManager.load("soundbank/12.mp3", Sound.class);
		game.assetManager.load("soundbank/13.mp3", Sound.class);
		game.assetManager.load("soundbank/14.mp3", Sound.class);
		game.assetManager.load("soundbank/15.mp3", Sound.class);
		game.assetManager.load("soundbank/17.mp3", Sound.class);
		game.assetManager.load("soundbank/18.mp3", Sound.class);
		game.assetManager.load("soundbank/19.mp3", Sound.class);
		game.assetManager.load("soundbank/20.mp3", Sound.class);
		game.assetManager.load("soundbank/23.mp3", Sound.class);
		game.assetManager.load("soundbank/24.mp3", Sound.class);
		game.assetManager.load("soundbank/25.mp3", Sound.class);
		game.assetManager.load("soundbank/27.mp3", Sound.class);
		game.assetManager.load("soundbank/28.mp3", Sound.class);
		game.assetManager.load("soundbank/29.mp3", Sound.class);
		game.assetManager.load("soundbank/30.mp3", Sound.class);
		game.assetManager.load("soundbank/31.mp3", Sound.class);
		game.assetManager.load("soundbank/32.mp3", Sound.class);
		game.assetManager.load("soundbank/34.mp3", Sound.class);
		game.assetManager.load("soundbank/35.mp3", Sound.class);
		game.assetManager.load("soundbank/36.mp3", Sound.class);
		game.assetManager.load("soundbank/37.mp3", Sound.class);
		game.assetManager.load("soundbank/38.mp3", Sound.class);
		game.assetManager.load("soundbank/39.mp3", Sound.class);
		game.assetManager.load("soundbank/41.mp3", Sound.class);
		game.assetManager.load("soundbank/42.mp3", Sound.class);
		game.assetManager.load("soundbank/44.mp3", Sound.class);
		game.assetManager.load("soundbank/45.mp3", Sound.class);
		game.assetManager.load("soundbank/47.mp3", Sound.class);
		game.assetManager.load("soundbank/49.mp3", Sound.class);
		game.assetManager.load("soundbank/50.mp3", Sound.class);
		game.assetManager.load("soundbank/52.mp3", Sound.class);
		game.assetManager.load("soundbank/53.mp3", Sound.class);
		game.assetManager.load("soundbank/55.mp3", Sound.class);
		game.assetManager.load("soundbank/57.mp3", Sound.class);
		game.assetManager.load("soundbank/60.mp3", Sound.class);
		game.assetManager.load("soundbank/63.mp3", Sound.class);
		game.assetManager.load("soundbank/67.mp3", Sound.class);
		game.assetManager.load("soundbank/110.mp3", Sound.class);
		game.assetManager.load("soundbank/111.mp3", Sound.class);
		game.assetManager.load("soundbank/112.mp3", Sound.class);
		
	}
	/**
	 * Queues the assets for level 12, which opens NothingElseMattersScreen. This is the only
	 * method that adds note textures beyond the shared loop, and it has the third-largest sound
	 * list.
	 */
	private void managerLoad12(){
		

		// With the shared 77 calls, the 14 extra note textures and 49 sound files, this loader
		// makes 140 load calls, more than any other, so its loading screen stays up for the most
		// update steps.
		game.assetManager.load("Game/background.png", Texture.class);
		
		game.assetManager.load("Game/pause-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		
		// The loop ends at index 25, so names such as note905 fall outside it and are queued one
		// by one below.
		for(int i = 0; i < 26; i++){
			game.assetManager.load("Game/note" + i + ".png", Texture.class);
			game.assetManager.load("Game/notehit" + i + ".png", Texture.class);
		}
		
		game.assetManager.load("Game/highlightmenu.png", Texture.class);
		
		game.assetManager.load("Game/play-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		game.assetManager.load("Game/restart-up.png", Texture.class);
		game.assetManager.load("Game/restart-down.png", Texture.class);
		game.assetManager.load("Game/back-up.png", Texture.class);
		game.assetManager.load("Game/back-down.png", Texture.class);
		
		game.assetManager.load("Game/metronome-off.png", Texture.class);
		game.assetManager.load("Game/metronome-on.png", Texture.class);
		
		
		game.assetManager.load("Game/gameoverbackground.png", Texture.class);
		game.assetManager.load("Game/restartgameover-up.png", Texture.class);
		game.assetManager.load("Game/restartgameover-down.png", Texture.class);
		game.assetManager.load("Game/backgameover-up.png", Texture.class);
		game.assetManager.load("Game/backgameover-down.png", Texture.class);
		game.assetManager.load("Game/sixstar.png", Texture.class);
		game.assetManager.load("Game/fivestar.png", Texture.class);
		game.assetManager.load("Game/fourstar.png", Texture.class);
		game.assetManager.load("Game/threestar.png", Texture.class);
		game.assetManager.load("Game/twostar.png", Texture.class);
		game.assetManager.load("Game/onestar.png", Texture.class);
		game.assetManager.load("Game/zerstar.png", Texture.class);
		
		game.assetManager.load("tick.wav", Sound.class);
		
		// Seven note images and their seven notehit partners, 14 textures, queued as Texture like
		// the loop's images; each notehit name repeats the number of a note name above.
		game.assetManager.load("Game/note905.png", Texture.class);
		game.assetManager.load("Game/note920.png", Texture.class);
		game.assetManager.load("Game/note930.png", Texture.class);
		game.assetManager.load("Game/note970.png", Texture.class);
		game.assetManager.load("Game/note978.png", Texture.class);
		game.assetManager.load("Game/note9050.png", Texture.class);
		game.assetManager.load("Game/note9532.png", Texture.class);
		game.assetManager.load("Game/notehit905.png", Texture.class);
		game.assetManager.load("Game/notehit920.png", Texture.class);
		game.assetManager.load("Game/notehit930.png", Texture.class);
		game.assetManager.load("Game/notehit970.png", Texture.class);
		game.assetManager.load("Game/notehit978.png", Texture.class);
		game.assetManager.load("Game/notehit9050.png", Texture.class);
		game.assetManager.load("Game/notehit9532.png", Texture.class);
		
		// The first 41 entries equal managerLoad11's whole list in the same order; the last 8,
		// from 120 through 1532, are queued by no other loader.
		game.assetManager.load("soundbank/10.mp3", Sound.class);
		game.assetManager.load("soundbank/12.mp3", Sound.class);
		game.assetManager.load("soundbank/13.mp3", Sound.class);
		game.assetManager.load("soundbank/14.mp3", Sound.class);
		game.assetManager.load("soundbank/15.mp3", Sound.class);
		game.assetManager.load("soundbank/17.mp3", Sound.class);
		game.assetManager.load("soundbank/18.mp3", Sound.class);
		game.assetManager.load("soundbank/19.mp3", Sound.class);
		game.assetManager.load("soundbank/20.mp3", Sound.class);
		game.assetManager.load("soundbank/23.mp3", Sound.class);
		game.assetManager.load("soundbank/24.mp3", Sound.class);
		game.assetManager.load("soundbank/25.mp3", Sound.class);
		game.assetManager.load("soundbank/27.mp3", Sound.class);
		game.assetManager.load("soundbank/28.mp3", Sound.class);
		game.assetManager.load("soundbank/29.mp3", Sound.class);
		game.assetManager.load("soundbank/30.mp3", Sound.class);
		game.assetManager.load("soundbank/31.mp3", Sound.class);
		game.assetManager.load("soundbank/32.mp3", Sound.class);
		game.assetManager.load("soundbank/34.mp3", Sound.class);
		game.assetManager.load("soundbank/35.mp3", Sound.class);
		game.assetManager.load("soundbank/36.mp3", Sound.class);
		game.assetManager.load("soundbank/37.mp3", Sound.class);
		game.assetManager.load("soundbank/38.mp3", Sound.class);
		game.assetManager.load("soundbank/39.mp3", Sound.class);
		game.assetManager.load("soundbank/41.mp3", Sound.class);
		game.assetManager.load("soundbank/42.mp3", Sound.class);
		game.assetManager.load("soundbank/44.mp3", Sound.class);
		game.assetManager.load("soundbank/45.mp3", Sound.class);
		game.assetManager.load("soundbank/47.mp3", Sound.class);
		game.assetManager.load("soundbank/49.mp3", Sound.class);
		game.assetManager.load("soundbank/50.mp3", Sound.class);
		game.assetManager.load("soundbank/52.mp3", Sound.class);
		game.assetManager.load("soundbank/53.mp3", Sound.class);
		game.assetManager.load("soundbank/55.mp3", Sound.class);
		game.assetManager.load("soundbank/57.mp3", Sound.class);
		game.assetManager.load("soundbank/60.mp3", Sound.class);
		game.assetManager.load("soundbank/63.mp3", Sound.class);
		game.assetManager.load("soundbank/67.mp3", Sound.class);
		game.assetManager.load("soundbank/110.mp3", Sound.class);
		game.assetManager.load("soundbank/111.mp3", Sound.class);
		game.assetManager.load("soundbank/112.mp3", Sound.class);
		game.assetManager.load("soundbank/120.mp3", Sound.class);
		game.assetManager.load("soundbank/130.mp3", Sound.class);
		game.assetManager.load("soundbank/170.mp3", Sound.class);
		game.assetManager.load("soundbank/178.mp3", Sound.class);
		game.assetManager.load("soundbank/205.mp3", Sound.class);
		game.assetManager.load("soundbank/270.mp3", Sound.class);
		game.assetManager.load("soundbank/1050.mp3", Sound.class);
		game.assetManager.load("soundbank/1532.mp3", Sound.class);
		
	}
	/**
	 * Level 13 opens HerFavoriteSongScreen: the shared 77 calls plus 59 soundbank files, 136
	 * calls, second only to level 12 in total.
	 */
	private void managerLoad13(){
		

		game.assetManager.load("Game/background.png", Texture.class);
		
		game.assetManager.load("Game/pause-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		
		for(int i = 0; i < 26; i++){
			game.assetManager.load("Game/note" + i + ".png", Texture.class);
			game.assetManager.load("Game/notehit" + i + ".png", Texture.class);
		}
		
		game.assetManager.load("Game/highlightmenu.png", Texture.class);
		
		game.assetManager.load("Game/play-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		game.assetManager.load("Game/restart-up.png", Texture.class);
		game.assetManager.load("Game/restart-down.png", Texture.class);
		game.assetManager.load("Game/back-up.png", Texture.class);
		game.assetManager.load("Game/back-down.png", Texture.class);
		
		game.assetManager.load("Game/metronome-off.png", Texture.class);
		game.assetManager.load("Game/metronome-on.png", Texture.class);
		
		
		game.assetManager.load("Game/gameoverbackground.png", Texture.class);
		game.assetManager.load("Game/restartgameover-up.png", Texture.class);
		game.assetManager.load("Game/restartgameover-down.png", Texture.class);
		game.assetManager.load("Game/backgameover-up.png", Texture.class);
		game.assetManager.load("Game/backgameover-down.png", Texture.class);
		game.assetManager.load("Game/sixstar.png", Texture.class);
		game.assetManager.load("Game/fivestar.png", Texture.class);
		game.assetManager.load("Game/fourstar.png", Texture.class);
		game.assetManager.load("Game/threestar.png", Texture.class);
		game.assetManager.load("Game/twostar.png", Texture.class);
		game.assetManager.load("Game/onestar.png", Texture.class);
		game.assetManager.load("Game/zerstar.png", Texture.class);
		
		game.assetManager.load("tick.wav", Sound.class);
		
		// Ordered as text (10, 11, 110, 112, 117, 12, ...); 311, 313 and 316 appear in no other
		// loader's list.
		game.assetManager.load("soundbank/10.mp3", Sound.class);
		game.assetManager.load("soundbank/11.mp3", Sound.class);
		game.assetManager.load("soundbank/110.mp3", Sound.class);
		game.assetManager.load("soundbank/112.mp3", Sound.class);
		game.assetManager.load("soundbank/117.mp3", Sound.class);
		game.assetManager.load("soundbank/12.mp3", Sound.class);
		game.assetManager.load("soundbank/14.mp3", Sound.class);
		game.assetManager.load("soundbank/15.mp3", Sound.class);
		game.assetManager.load("soundbank/16.mp3", Sound.class);
		game.assetManager.load("soundbank/17.mp3", Sound.class);
		game.assetManager.load("soundbank/19.mp3", Sound.class);
		game.assetManager.load("soundbank/20.mp3", Sound.class);
		game.assetManager.load("soundbank/21.mp3", Sound.class);
		game.assetManager.load("soundbank/210.mp3", Sound.class);
		game.assetManager.load("soundbank/214.mp3", Sound.class);
		game.assetManager.load("soundbank/22.mp3", Sound.class);
		game.assetManager.load("soundbank/23.mp3", Sound.class);
		game.assetManager.load("soundbank/25.mp3", Sound.class);
		game.assetManager.load("soundbank/26.mp3", Sound.class);
		game.assetManager.load("soundbank/27.mp3", Sound.class);
		game.assetManager.load("soundbank/29.mp3", Sound.class);
		game.assetManager.load("soundbank/30.mp3", Sound.class);
		game.assetManager.load("soundbank/31.mp3", Sound.class);
		game.assetManager.load("soundbank/311.mp3", Sound.class);
		game.assetManager.load("soundbank/313.mp3", Sound.class);
		game.assetManager.load("soundbank/316.mp3", Sound.class);
		game.assetManager.load("soundbank/32.mp3", Sound.class);
		game.assetManager.load("soundbank/33.mp3", Sound.class);
		game.assetManager.load("soundbank/34.mp3", Sound.class);
		game.assetManager.load("soundbank/35.mp3", Sound.class);
		game.assetManager.load("soundbank/36.mp3", Sound.class);
		game.assetManager.load("soundbank/37.mp3", Sound.class);
		game.assetManager.load("soundbank/38.mp3", Sound.class);
		game.assetManager.load("soundbank/39.mp3", Sound.class);
		game.assetManager.load("soundbank/40.mp3", Sound.class);
		game.assetManager.load("soundbank/41.mp3", Sound.class);
		game.assetManager.load("soundbank/42.mp3", Sound.class);
		game.assetManager.load("soundbank/43.mp3", Sound.class);
		game.assetManager.load("soundbank/44.mp3", Sound.class);
		game.assetManager.load("soundbank/45.mp3", Sound.class);
		game.assetManager.load("soundbank/46.mp3", Sound.class);
		game.assetManager.load("soundbank/47.mp3", Sound.class);
		game.assetManager.load("soundbank/48.mp3", Sound.class);
		game.assetManager.load("soundbank/49.mp3", Sound.class);
		game.assetManager.load("soundbank/50.mp3", Sound.class);
		game.assetManager.load("soundbank/52.mp3", Sound.class);
		game.assetManager.load("soundbank/54.mp3", Sound.class);
		game.assetManager.load("soundbank/55.mp3", Sound.class);
		game.assetManager.load("soundbank/56.mp3", Sound.class);
		game.assetManager.load("soundbank/57.mp3", Sound.class);
		game.assetManager.load("soundbank/58.mp3", Sound.class);
		game.assetManager.load("soundbank/60.mp3", Sound.class);
		game.assetManager.load("soundbank/61.mp3", Sound.class);
		game.assetManager.load("soundbank/62.mp3", Sound.class);
		game.assetManager.load("soundbank/63.mp3", Sound.class);
		game.assetManager.load("soundbank/64.mp3", Sound.class);
		game.assetManager.load("soundbank/66.mp3", Sound.class);
		game.assetManager.load("soundbank/68.mp3", Sound.class);
		game.assetManager.load("soundbank/69.mp3", Sound.class);
		
	}
	/**
	 * Level 14 opens YesterdayScreen: the shared 77 calls plus 26 soundbank files, 103 calls, the
	 * same total as levels 7 and 8.
	 */
	private void managerLoad14(){
		

		game.assetManager.load("Game/background.png", Texture.class);
		
		game.assetManager.load("Game/pause-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		
		for(int i = 0; i < 26; i++){
			game.assetManager.load("Game/note" + i + ".png", Texture.class);
			game.assetManager.load("Game/notehit" + i + ".png", Texture.class);
		}
		
		game.assetManager.load("Game/highlightmenu.png", Texture.class);
		
		game.assetManager.load("Game/play-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		game.assetManager.load("Game/restart-up.png", Texture.class);
		game.assetManager.load("Game/restart-down.png", Texture.class);
		game.assetManager.load("Game/back-up.png", Texture.class);
		game.assetManager.load("Game/back-down.png", Texture.class);
		
		game.assetManager.load("Game/metronome-off.png", Texture.class);
		game.assetManager.load("Game/metronome-on.png", Texture.class);
		
		
		game.assetManager.load("Game/gameoverbackground.png", Texture.class);
		game.assetManager.load("Game/restartgameover-up.png", Texture.class);
		game.assetManager.load("Game/restartgameover-down.png", Texture.class);
		game.assetManager.load("Game/backgameover-up.png", Texture.class);
		game.assetManager.load("Game/backgameover-down.png", Texture.class);
		game.assetManager.load("Game/sixstar.png", Texture.class);
		game.assetManager.load("Game/fivestar.png", Texture.class);
		game.assetManager.load("Game/fourstar.png", Texture.class);
		game.assetManager.load("Game/threestar.png", Texture.class);
		game.assetManager.load("Game/twostar.png", Texture.class);
		game.assetManager.load("Game/onestar.png", Texture.class);
		game.assetManager.load("Game/zerstar.png", Texture.class);
		
		game.assetManager.load("tick.wav", Sound.class);
		
		// Twenty-six two-digit names in numeric order, from 10 to 63.
		game.assetManager.load("soundbank/10.mp3", Sound.class);
		game.assetManager.load("soundbank/12.mp3", Sound.class);
		game.assetManager.load("soundbank/13.mp3", Sound.class);
		game.assetManager.load("soundbank/20.mp3", Sound.class);
		game.assetManager.load("soundbank/21.mp3", Sound.class);
		game.assetManager.load("soundbank/22.mp3", Sound.class);
		game.assetManager.load("soundbank/23.mp3", Sound.class);
		game.assetManager.load("soundbank/24.mp3", Sound.class);
		game.assetManager.load("soundbank/25.mp3", Sound.class);
		game.assetManager.load("soundbank/27.mp3", Sound.class);
		game.assetManager.load("soundbank/30.mp3", Sound.class);
		game.assetManager.load("soundbank/32.mp3", Sound.class);
		game.assetManager.load("soundbank/34.mp3", Sound.class);
		game.assetManager.load("soundbank/35.mp3", Sound.class);
		game.assetManager.load("soundbank/40.mp3", Sound.class);
		game.assetManager.load("soundbank/41.mp3", Sound.class);
		game.assetManager.load("soundbank/42.mp3", Sound.class);
		game.assetManager.load("soundbank/43.mp3", Sound.class);
		game.assetManager.load("soundbank/44.mp3", Sound.class);
		game.assetManager.load("soundbank/50.mp3", Sound.class);
		game.assetManager.load("soundbank/52.mp3", Sound.class);
		game.assetManager.load("soundbank/53.mp3", Sound.class);
		game.assetManager.load("soundbank/54.mp3", Sound.class);
		game.assetManager.load("soundbank/60.mp3", Sound.class);
		game.assetManager.load("soundbank/62.mp3", Sound.class);
		game.assetManager.load("soundbank/63.mp3", Sound.class);
	}
	/**
	 * Level 15 opens DimancheScreen: the shared 77 calls plus 50 soundbank files, 127 calls; only
	 * level 13 queues more sound files.
	 */
	private void managerLoad15(){
		

		game.assetManager.load("Game/background.png", Texture.class);
		
		game.assetManager.load("Game/pause-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		
		for(int i = 0; i < 26; i++){
			game.assetManager.load("Game/note" + i + ".png", Texture.class);
			game.assetManager.load("Game/notehit" + i + ".png", Texture.class);
		}
		
		game.assetManager.load("Game/highlightmenu.png", Texture.class);
		
		game.assetManager.load("Game/play-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		game.assetManager.load("Game/restart-up.png", Texture.class);
		game.assetManager.load("Game/restart-down.png", Texture.class);
		game.assetManager.load("Game/back-up.png", Texture.class);
		game.assetManager.load("Game/back-down.png", Texture.class);
		
		game.assetManager.load("Game/metronome-off.png", Texture.class);
		game.assetManager.load("Game/metronome-on.png", Texture.class);
		
		
		game.assetManager.load("Game/gameoverbackground.png", Texture.class);
		game.assetManager.load("Game/restartgameover-up.png", Texture.class);
		game.assetManager.load("Game/restartgameover-down.png", Texture.class);
		game.assetManager.load("Game/backgameover-up.png", Texture.class);
		game.assetManager.load("Game/backgameover-down.png", Texture.class);
		game.assetManager.load("Game/sixstar.png", Texture.class);
		game.assetManager.load("Game/fivestar.png", Texture.class);
		game.assetManager.load("Game/fourstar.png", Texture.class);
		game.assetManager.load("Game/threestar.png", Texture.class);
		game.assetManager.load("Game/twostar.png", Texture.class);
		game.assetManager.load("Game/onestar.png", Texture.class);
		game.assetManager.load("Game/zerstar.png", Texture.class);
		
		game.assetManager.load("tick.wav", Sound.class);
		
		// Ordered as text, like levels 3 and 13; 211 and 510 here are queued by no other loader.
		game.assetManager.load("soundbank/10.mp3", Sound.class);
		game.assetManager.load("soundbank/11.mp3", Sound.class);
		game.assetManager.load("soundbank/110.mp3", Sound.class);
		game.assetManager.load("soundbank/12.mp3", Sound.class);
		game.assetManager.load("soundbank/13.mp3", Sound.class);
		game.assetManager.load("soundbank/15.mp3", Sound.class);
		game.assetManager.load("soundbank/17.mp3", Sound.class);
		game.assetManager.load("soundbank/19.mp3", Sound.class);
		game.assetManager.load("soundbank/20.mp3", Sound.class);
		game.assetManager.load("soundbank/21.mp3", Sound.class);
		game.assetManager.load("soundbank/210.mp3", Sound.class);
		game.assetManager.load("soundbank/211.mp3", Sound.class);
		game.assetManager.load("soundbank/22.mp3", Sound.class);
		game.assetManager.load("soundbank/23.mp3", Sound.class);
		game.assetManager.load("soundbank/25.mp3", Sound.class);
		game.assetManager.load("soundbank/27.mp3", Sound.class);
		game.assetManager.load("soundbank/28.mp3", Sound.class);
		game.assetManager.load("soundbank/30.mp3", Sound.class);
		game.assetManager.load("soundbank/31.mp3", Sound.class);
		game.assetManager.load("soundbank/312.mp3", Sound.class);
		game.assetManager.load("soundbank/32.mp3", Sound.class);
		game.assetManager.load("soundbank/33.mp3", Sound.class);
		game.assetManager.load("soundbank/34.mp3", Sound.class);
		game.assetManager.load("soundbank/35.mp3", Sound.class);
		game.assetManager.load("soundbank/36.mp3", Sound.class);
		game.assetManager.load("soundbank/37.mp3", Sound.class);
		game.assetManager.load("soundbank/38.mp3", Sound.class);
		game.assetManager.load("soundbank/40.mp3", Sound.class);
		game.assetManager.load("soundbank/42.mp3", Sound.class);
		game.assetManager.load("soundbank/44.mp3", Sound.class);
		game.assetManager.load("soundbank/45.mp3", Sound.class);
		game.assetManager.load("soundbank/46.mp3", Sound.class);
		game.assetManager.load("soundbank/47.mp3", Sound.class);
		game.assetManager.load("soundbank/48.mp3", Sound.class);
		game.assetManager.load("soundbank/49.mp3", Sound.class);
		game.assetManager.load("soundbank/50.mp3", Sound.class);
		game.assetManager.load("soundbank/510.mp3", Sound.class);
		game.assetManager.load("soundbank/52.mp3", Sound.class);
		game.assetManager.load("soundbank/53.mp3", Sound.class);
		game.assetManager.load("soundbank/54.mp3", Sound.class);
		game.assetManager.load("soundbank/55.mp3", Sound.class);
		game.assetManager.load("soundbank/56.mp3", Sound.class);
		game.assetManager.load("soundbank/57.mp3", Sound.class);
		game.assetManager.load("soundbank/59.mp3", Sound.class);
		game.assetManager.load("soundbank/60.mp3", Sound.class);
		game.assetManager.load("soundbank/62.mp3", Sound.class);
		game.assetManager.load("soundbank/65.mp3", Sound.class);
		game.assetManager.load("soundbank/67.mp3", Sound.class);
		game.assetManager.load("soundbank/68.mp3", Sound.class);
		game.assetManager.load("soundbank/69.mp3", Sound.class);
	}
	/**
	 * Level 16 opens TearsInHeavenScreen and is the highest level either switch handles: the
	 * shared 77 calls plus 28 soundbank files, 105 calls, the same total as level 9.
	 */
	private void managerLoad16(){
		

		game.assetManager.load("Game/background.png", Texture.class);
		
		game.assetManager.load("Game/pause-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		
		for(int i = 0; i < 26; i++){
			game.assetManager.load("Game/note" + i + ".png", Texture.class);
			game.assetManager.load("Game/notehit" + i + ".png", Texture.class);
		}
		
		game.assetManager.load("Game/highlightmenu.png", Texture.class);
		
		game.assetManager.load("Game/play-up.png", Texture.class);
		game.assetManager.load("Game/play-down.png", Texture.class);
		game.assetManager.load("Game/restart-up.png", Texture.class);
		game.assetManager.load("Game/restart-down.png", Texture.class);
		game.assetManager.load("Game/back-up.png", Texture.class);
		game.assetManager.load("Game/back-down.png", Texture.class);
		
		game.assetManager.load("Game/metronome-off.png", Texture.class);
		game.assetManager.load("Game/metronome-on.png", Texture.class);
		
		
		game.assetManager.load("Game/gameoverbackground.png", Texture.class);
		game.assetManager.load("Game/restartgameover-up.png", Texture.class);
		game.assetManager.load("Game/restartgameover-down.png", Texture.class);
		game.assetManager.load("Game/backgameover-up.png", Texture.class);
		game.assetManager.load("Game/backgameover-down.png", Texture.class);
		game.assetManager.load("Game/sixstar.png", Texture.class);
		game.assetManager.load("Game/fivestar.png", Texture.class);
		game.assetManager.load("Game/fourstar.png", Texture.class);
		game.assetManager.load("Game/threestar.png", Texture.class);
		game.assetManager.load("Game/twostar.png", Texture.class);
		game.assetManager.load("Game/onestar.png", Texture.class);
		game.assetManager.load("Game/zerstar.png", Texture.class);
		
		game.assetManager.load("tick.wav", Sound.class);
		
		// Twenty-eight names in text order; 110 and 210 are the only three-digit ones.
		game.assetManager.load("soundbank/10.mp3", Sound.class);
		game.assetManager.load("soundbank/110.mp3", Sound.class);
		game.assetManager.load("soundbank/12.mp3", Sound.class);
		game.assetManager.load("soundbank/13.mp3", Sound.class);
		game.assetManager.load("soundbank/14.mp3", Sound.class);
		game.assetManager.load("soundbank/15.mp3", Sound.class);
		game.assetManager.load("soundbank/17.mp3", Sound.class);
		game.assetManager.load("soundbank/19.mp3", Sound.class);
		game.assetManager.load("soundbank/20.mp3", Sound.class);
		game.assetManager.load("soundbank/210.mp3", Sound.class);
		game.assetManager.load("soundbank/22.mp3", Sound.class);
		game.assetManager.load("soundbank/23.mp3", Sound.class);
		game.assetManager.load("soundbank/26.mp3", Sound.class);
		game.assetManager.load("soundbank/29.mp3", Sound.class);
		game.assetManager.load("soundbank/31.mp3", Sound.class);
		game.assetManager.load("soundbank/32.mp3", Sound.class);
		game.assetManager.load("soundbank/33.mp3", Sound.class);
		game.assetManager.load("soundbank/34.mp3", Sound.class);
		game.assetManager.load("soundbank/37.mp3", Sound.class);
		game.assetManager.load("soundbank/42.mp3", Sound.class);
		game.assetManager.load("soundbank/44.mp3", Sound.class);
		game.assetManager.load("soundbank/50.mp3", Sound.class);
		game.assetManager.load("soundbank/52.mp3", Sound.class);
		game.assetManager.load("soundbank/54.mp3", Sound.class);
		game.assetManager.load("soundbank/60.mp3", Sound.class);
		game.assetManager.load("soundbank/62.mp3", Sound.class);
		game.assetManager.load("soundbank/64.mp3", Sound.class);
		game.assetManager.load("soundbank/67.mp3", Sound.class);
	}
	
	/**
	 * Empty: all setup happens in the constructor, so showing this screen adds nothing.
	 */
	@Override
	public void show() {
	}

	
	/**
	 * Empty: the camera keeps its 800 by 480 world whatever size the window takes.
	 */
	@Override
	public void resize(int width, int height) {
	}

	/**
	 * Empty: this screen keeps no state of its own that needs saving when the app pauses.
	 */
	@Override
	public void pause() {
	}

	/**
	 * Empty: nothing is rebuilt here, and loading simply carries on through the update calls in
	 * render.
	 */
	@Override
	public void resume() {
	}

	/**
	 * Empty, so leaving this screen frees nothing by itself; render calls dispose right after
	 * setScreen.
	 */
	@Override
	public void hide() {
	}

	/**
	 * Frees only the background texture made in the constructor; the assets queued by the load
	 * methods are left in game.assetManager untouched.
	 */
	@Override
	public void dispose() {
		loadingBackgroundTexture.dispose();
	}

}
