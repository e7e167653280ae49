/*
 * Builds the title screen by loading a click sound and seven textures, registering them in a Skin,
 * and building three image buttons that swap images when pressed. The buttons sit over a full
 * background on an 800x480 FitViewport stage. Because the stage receives input, a press fires a
 * ChangeListener that plays the click and then either switches to another screen and disposes this
 * one, or asks the game's share hook to share. Each frame, render clears the screen, advances the
 * stage by a capped step and draws it.
 */
package com.syteno.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

public class IntroScreen implements Screen {

	/**
	 * Used to switch screens and to reach the share hook.
	 */
	final PlayGuitar game;
	/**
	 * This screen never shows ads itself; it only passes this controller on to the screens it
	 * opens.
	 */
	private AdController adController;

	private OrthographicCamera camera;
	private Stage stage;
	private Viewport viewport;


	private final Sound clickSound;
	private final Texture backgroundTexture;
	private final Texture playPickUp;
	private final Texture playPickDown;
	private final Texture sharePickUp;
	private final Texture sharePickDown;
	private final Texture creditsPickUp;
	private final Texture creditsPickDown;


	public IntroScreen(final PlayGuitar gam, final AdController adController) {

		// initialize variables	
		this.game = gam;
		this.adController = adController;
		camera = new OrthographicCamera();
		// This makes an 800x480 world with y pointing up, and the FitViewport below keeps that
		// aspect ratio by letterboxing the window.
		camera.setToOrtho(false, 800, 480);
		viewport = new FitViewport(800, 480, camera);

		stage = new Stage(viewport);
		// The stage must be the input processor, or the buttons never receive touches.
		Gdx.input.setInputProcessor(stage);

		clickSound = Gdx.audio.newSound(Gdx.files.internal("click.WAV"));
        backgroundTexture = new Texture(Gdx.files.internal("intro/background.png"));
        playPickUp = new Texture(Gdx.files.internal("intro/playpickup.png"));
        playPickDown = new Texture(Gdx.files.internal("intro/playpickdown.png"));
        sharePickUp = new Texture(Gdx.files.internal("intro/sharepickup.png"));
        sharePickDown = new Texture(Gdx.files.internal("intro/sharepickdown.png"));
        creditsPickUp = new Texture(Gdx.files.internal("intro/creditspickup.png"));
        creditsPickDown = new Texture(Gdx.files.internal("intro/creditspickdown.png"));


		// create a 'skin'
		Skin skin = new Skin();

		// register the textures in the skin
		skin.add("background", backgroundTexture);
        skin.add("playPickUp", playPickUp);
        skin.add("playPickDown",playPickDown);
        skin.add("sharePickUp", sharePickUp);
        skin.add("sharePickDown",sharePickDown);
        skin.add("creditsPickUp", creditsPickUp);
        skin.add("creditsPickDown",creditsPickDown);
		
        // The checked state reuses the up image, so a toggled button looks unpressed, while
        // hovering shows the pressed image.
        ImageButtonStyle playPickStyle = new ImageButton.ImageButtonStyle();
        playPickStyle.up = skin.newDrawable("playPickUp");
        playPickStyle.down = skin.newDrawable("playPickDown");
        playPickStyle.checked = skin.newDrawable("playPickUp");
        playPickStyle.over = skin.newDrawable("playPickDown");
        skin.add("playPick", playPickStyle);
        
        ImageButtonStyle sharePickStyle = new ImageButton.ImageButtonStyle();
        sharePickStyle.up = skin.newDrawable("sharePickUp");
        sharePickStyle.down = skin.newDrawable("sharePickDown");
        sharePickStyle.checked = skin.newDrawable("sharePickUp");
        sharePickStyle.over = skin.newDrawable("sharePickDown");
        skin.add("sharePick", sharePickStyle);
        
        ImageButtonStyle creditsPickStyle = new ImageButton.ImageButtonStyle();
        creditsPickStyle.up = skin.newDrawable("creditsPickUp");
        creditsPickStyle.down = skin.newDrawable("creditsPickDown");
        creditsPickStyle.checked = skin.newDrawable("creditsPickUp");
        creditsPickStyle.over = skin.newDrawable("creditsPickDown");
        skin.add("creditsPick", creditsPickStyle);
		
        // add image buttons
		final ImageButton playPickButton = new ImageButton(skin, "playPick");
		final ImageButton sharePickButton = new ImageButton(skin, "sharePick");
		final ImageButton creditsPickButton = new ImageButton(skin, "creditsPick");
        final Image backgroundImage = new Image(backgroundTexture);
        

        
        // Positions are in 800x480 world units, measured from the bottom-left corner; for example,
        // the play button's corner is at (365, 94).
        backgroundImage.setPosition(0, 0);
        playPickButton.setPosition(365, 94);
        sharePickButton.setPosition(585, 78);
        creditsPickButton.setPosition(652, 219);

        // Actors draw in the order they are added, so the background goes first and the buttons
        // appear on top.
        stage.addActor(backgroundImage);
        stage.addActor(playPickButton);
        stage.addActor(sharePickButton);
        stage.addActor(creditsPickButton);
        

		// add listeners
		playPickButton.addListener(new ChangeListener() {
			public void changed (ChangeEvent event, Actor actor) {
				// Plays the click at 70% volume.
				clickSound.play(0.7f);
				game.setScreen(new LevelMenuScreen(game, adController));
				// The game's setScreen only hides the old screen, so this screen releases its
				// textures and stage itself after the switch.
				dispose();
			} 
		});
		
		sharePickButton.addListener(new ChangeListener() {
			public void changed (ChangeEvent event, Actor actor) {
				clickSound.play(0.7f);
				// Sharing keeps this screen open, so nothing is disposed here.
				game.shareResolver.shareApp();
			}
		});
		
		// This works like the play button but opens the credits screen.
		creditsPickButton.addListener(new ChangeListener() {
			public void changed (ChangeEvent event, Actor actor) {
				clickSound.play(0.7f);
				game.setScreen(new CreditsScreen(game, adController));
				dispose();
			}
		});

	}	

	@Override
	public void render (float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Update world, capping the time step
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));

		// Draw stage
		stage.draw();
	}

	@Override
	public void show() {
	}

	@Override
	public void resize(int width, int height) {
		// Passing true re-centres the camera, so the 800x480 world stays centred after a resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		// Releases every texture the buttons and background draw from, plus the stage.
		backgroundTexture.dispose();
        playPickUp.dispose();
        playPickDown.dispose();
        sharePickUp.dispose();
        sharePickDown.dispose();
        creditsPickUp.dispose();
        creditsPickDown.dispose();
		stage.dispose();
	}
}
