package com.syteno.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The game: holds the batch and the asset manager that the screens share, and opens the title
 * screen.
 */
public class PlayGuitar extends Game {

	public SpriteBatch batch;
	public AssetManager assetManager;
	public ShareResolver shareResolver;
	private AdController adController;

	public PlayGuitar(ShareResolver shareResolver, AdController adController) {
		this.shareResolver = shareResolver;
		this.adController = adController;
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		assetManager = new AssetManager();
		setScreen(new IntroScreen(this, adController));
	}

	@Override
	public void dispose() {
		super.dispose();
		batch.dispose();
		assetManager.dispose();
	}
}
