/*
 * Builds the whole credits view in the constructor and keeps no other state. One sound and three
 * textures are loaded, and the two button textures are wrapped in a Skin-based ImageButton style.
 * The full-size credits image goes first and the back button on top of it, on a Stage fitted to an
 * 800x480 world. Because the stage is the input processor, the button's change event and the
 * stage's key listener both reach backToIntro. backToIntro swaps in a new IntroScreen and then
 * frees this screen's textures and stage, so nothing may render it afterwards.
 */
package com.syteno.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * Credits screen: the credits image and a back button in the 800x480 world. The button and the
 * BACK key return to a new IntroScreen.
 */
public class CreditsScreen implements Screen {

	final PlayGuitar game;
	private AdController adController;

	private Stage stage;

	private final Sound clickSound;
	private final Texture creditsTexture;
	private final Texture backButtonUp;
	private final Texture backButtonDown;

	public CreditsScreen(final PlayGuitar gam, final AdController adController) {
		this.game = gam;
		this.adController = adController;
		OrthographicCamera camera = new OrthographicCamera();
		camera.setToOrtho(false, 800, 480);
		// FitViewport keeps the 800x480 aspect and scales the world to fit the window, leaving
		// bars on the longer side.
		stage = new Stage(new FitViewport(800, 480, camera));
		// Touches and keys reach the stage's actors and listeners only once the stage is the
		// current input processor.
		Gdx.input.setInputProcessor(stage);
		// Android's BACK key then reaches the stage instead of closing the app.
		Gdx.input.setCatchBackKey(true);

		clickSound = Gdx.audio.newSound(Gdx.files.internal("click.WAV"));
		creditsTexture = new Texture(Gdx.files.internal("intro/credits.png"));
		backButtonUp = new Texture(Gdx.files.internal("menu/backbutton-up.png"));
		backButtonDown = new Texture(Gdx.files.internal("menu/backbutton-down.png"));

		Skin skin = new Skin();
		skin.add("backButtonUp", backButtonUp);
		skin.add("backButtonDown", backButtonDown);

		ImageButtonStyle backButtonStyle = new ImageButton.ImageButtonStyle();
		backButtonStyle.up = skin.newDrawable("backButtonUp");
		backButtonStyle.down = skin.newDrawable("backButtonDown");
		// The checked state reuses the up image and hover reuses the down image, so a hovered
		// button looks pressed.
		backButtonStyle.checked = skin.newDrawable("backButtonUp");
		backButtonStyle.over = skin.newDrawable("backButtonDown");
		skin.add("backButton", backButtonStyle);

		final ImageButton backButton = new ImageButton(skin, "backButton");
		// With y up in a 480-high world, the button's top edge sits 10 units below the top. A
		// 60-high button would span y 410 to 470.
		backButton.setPosition(10, 470 - backButton.getHeight());

		// Actors draw in insertion order, so the image is added first to stay under the button.
		stage.addActor(new Image(creditsTexture));
		stage.addActor(backButton);

		backButton.addListener(new ChangeListener() {
			public void changed (ChangeEvent event, Actor actor) {
				clickSound.play(0.7f);
				backToIntro();
			}
		});

		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				// Every key returns true, so each key event is marked handled here and not only
				// BACK.
				if (keycode == Keys.BACK) backToIntro();
				return true;
			}
		});
	}

	/**
	 * The new screen is set before dispose, so the game has moved on before this screen's textures
	 * and stage are freed.
	 */
	private void backToIntro() {
		game.setScreen(new IntroScreen(game, adController));
		dispose();
	}

	@Override
	public void render (float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The step is capped at 1/30 s. A 0.2 s stall therefore advances the stage's actions by
		// only 0.033 s. It reads Gdx.graphics for the frame time, not the delta argument.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		stage.draw();
	}

	@Override
	public void show() {
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera on the world, so the world point 400,240 stays in the
		// middle of the window.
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
		// Called from backToIntro after the screen switch; the textures and the stage must not be
		// used after this.
		creditsTexture.dispose();
		backButtonUp.dispose();
		backButtonDown.dispose();
		stage.dispose();
	}
}
