package com.syteno.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

/**
 * Level-select screen: four scroll pages of four level buttons each (1–4, 5–8, 9–12, 13–16), and
 * below them a panel with the chosen level's name, its lock or star image, and a play button.
 */
public class LevelMenuScreen implements Screen, InputProcessor {
	final PlayGuitar game;
	private AdController adController;

	private OrthographicCamera camera;
	private Stage stage;

	private Texture backgroundEffect;
	/**
	 * Works as a once-only flag: render moves the pager to the last level's page while this is 0,
	 * then bumps it, so later frames never override the user's own paging.
	 */
	private int scrollTime=0;

	private Table mainTable = new Table();
	private Table topTable = new Table();
	private Table levels14Container = new Table().pad(0f, 40f, 0f, 40f);
	private Table leftArrowTable14 = new Table();
	private Table rightArrowTable14 = new Table();
	private Table levels14 = new Table();
	private Table levels58Container = new Table().pad(0f, 40f, 0f, 40f);
	private Table leftArrowTable58 = new Table();
	private Table rightArrowTable58 = new Table();
	private Table levels58 = new Table();
	private Table levels912Container = new Table().pad(0f, 40f, 0f, 40f);
	private Table leftArrowTable912 = new Table();
	private Table rightArrowTable912 = new Table();
	private Table levels912 = new Table();
	private Table levels1316Container = new Table().pad(0f, 40f, 0f, 40f);
	private Table leftArrowTable1316 = new Table();
	private Table rightArrowTable1316 = new Table();
	private Table levels1316 = new Table();
	private Table downTable = new Table();
	private Table nameTable = new Table();
	private Table playTable = new Table();
	private PageScrollPane scroll = new PageScrollPane();

	/**
	 * Expected in 1..16; render divides it by 16 to pick a page.
	 */
	private int lastLevel;


	private Skin skin;
	/**
	 * The outer arrows (left on page one, right on page four) are plain Images, while the inner
	 * arrows are ImageButtons.
	 */
	private Image arrowLeftPageOne;
	private ImageButton arrowRightPageOne;
	private ImageButton arrowLeftPageTwo, arrowRightPageTwo, arrowLeftPageThree, arrowRightPageThree, arrowLeftPageFour;
	private Image arrowRightPageFour;
	private ImageButton backImageButton;
	private Image bigLockSixStar, bigLockFiveStar, bigLockFourStar, bigLockThreeStar, bigLockTwoStar, bigLockOneStar, bigLockZeroStar;
	private Image totalStarsImage, playDisableImage;
	/**
	 * One play button per level; arrangeTable picks the one whose number equals its level
	 * argument.
	 */
	private ImageButton playImageButton1, playImageButton2, playImageButton3, playImageButton4, 
	playImageButton5, playImageButton6, playImageButton7, playImageButton8, playImageButton9, 
	playImageButton10, playImageButton11, playImageButton12, playImageButton13, playImageButton14,
	playImageButton15, playImageButton16;
	private ImageButton levelOneImageButton;
	private Image levelOneNameImage, levelOneDetailLock;
	private ImageButton levelTwoImageButton;
	private Image levelTwoNameImage, levelTwoDetailLock;
	private ImageButton levelThreeImageButton;
	private Image levelThreeNameImage, levelThreeDetailLock;
	private ImageButton levelFourImageButton;
	private Image levelFourNameImage, levelFourDetailLock;
	private ImageButton levelFiveImageButton;
	private Image levelFiveNameImage, levelFiveDetailLock;
	private ImageButton levelSixImageButton;
	private Image levelSixNameImage, levelSixDetailLock;
	private ImageButton levelSevenImageButton;
	private Image levelSevenNameImage, levelSevenDetailLock;
	private ImageButton levelEightImageButton;
	private Image levelEightNameImage, levelEightDetailLock;
	private ImageButton levelNineImageButton;
	private Image levelNineNameImage, levelNineDetailLock;
	private ImageButton levelTenImageButton;
	private Image levelTenNameImage, levelTenDetailLock;
	private ImageButton levelElevenImageButton;
	private Image levelElevenNameImage, levelElevenDetailLock;
	private ImageButton levelTwelveImageButton;
	private Image levelTwelveNameImage, levelTwelveDetailLock;
	private ImageButton levelThirteenImageButton;
	private Image levelThirteenNameImage, levelThirteenDetailLock;
	private ImageButton levelFourteenImageButton;
	private Image levelFourteenNameImage, levelFourteenDetailLock;
	private ImageButton levelFiftheenImageButton;
	private Image levelFifhteenNameImage, levelFiftheenDetailLock;
	private ImageButton levelSixteenImageButton;
	private Image levelSixteentNameImage, levelSixteenDetailLock;

	@Override
	public void render(float delta) {
		// The clear colour is given in 0–255 channel values scaled to the 0–1 range GL expects,
		// for example 71/255 ≈ 0.278.
		Gdx.gl.glClearColor((float)(71/255f), (float)(85/255f), (float)(94/255f), 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        

        game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		game.batch.draw(backgroundEffect, 0, 0);
		game.batch.end();


        // The step is capped at 1/30 s, so a long stall does not push one oversized step through
        // the stage's actions.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        stage.draw();
        
        
        //Scroll to last unlocked level
        if(scrollTime==0){
        	// The fraction is mapped to one of four page positions. For example, lastLevel 6 gives
        	// 0.375, which falls in (0.25, 0.5] and selects 0.3333, page two. A value of 0 or
        	// below lands on page one. Above 16, no branch matches and the pager stays where it
        	// is.
        	float scrollpercent = lastLevel/16f;
        	if(scrollpercent <= .25){
        		scroll.setScrollPercentX(0f);
        	}
        	else if(scrollpercent > .25 && scrollpercent <=0.5){
        		scroll.setScrollPercentX(0.3333f);
        	}
        	else if(scrollpercent > .5 && scrollpercent <=0.75){
        		scroll.setScrollPercentX(0.6666f);
        	}
        	else if(scrollpercent > .75 && scrollpercent <=1){
        		scroll.setScrollPercentX(1f);
        	}
        	
        	scrollTime++;
        }
	}
	/**
	 * Rebuilds the whole layout for one level. levelState 0–6 shows the matching star-lock image
	 * under the name. levelState 7 shows that level's detail lock and swaps the play button for
	 * playDisableImage. For a level outside 1–16, no play button and no name are added. For a
	 * levelState outside 0–7, the second name row stays empty.
	 */
	private void arrangeTable(int levelState, int level){
		// Each table is cleared before refilling, so a repeated call does not stack duplicate
		// cells into it.
		mainTable.clear();
		mainTable.setFillParent(true);
		stage.addActor(mainTable);
		scroll.setFlingTime(.1f);
		scroll.setPageSpacing(0);

		topTable.clear();
		topTable.add(backImageButton).align(Align.left).pad(10f, 10f, 0f, 0f).expandX();
		// The 638 left pad pushes the star total toward the right edge, across from the back
		// button.
		topTable.add(totalStarsImage).right().pad(10f, 638f, 0, 0);

		//Page One
		levels14Container.clear();
		leftArrowTable14.clear();
		leftArrowTable14.add(arrowLeftPageOne).pad(30f, 10f, 0f, 10f).align(Align.center);
		rightArrowTable14.clear();
		rightArrowTable14.add(arrowRightPageOne).pad(30f, 10f, 0f, 10f).align(Align.center);
		levels14.clear();
		// Table defaults only apply to cells added after they are set, so this must come before
		// the level buttons are added.
		levels14.defaults().pad(30f, 5f, 5f, 5f);
		// Each page lays out left arrow, four level buttons, right arrow, in that order from left
		// to right.
		levels14Container.add(leftArrowTable14).expand();
		levels14.row();
		levels14.add(levelOneImageButton);
		levels14.add(levelTwoImageButton);
		levels14.add(levelThreeImageButton);
		levels14.add(levelFourImageButton);
		
		levels14Container.add(levels14).expand();
		levels14Container.add(rightArrowTable14).expand();
		// Pages are shown in the order they are added, and render's 0 / 0.3333 / 0.6666 / 1
		// positions assume exactly these four pages.
		scroll.addPage(levels14Container);
		
		//Page Two
		levels58Container.clear();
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
		levels1316.add(levelFiftheenImageButton);
		levels1316.add(levelSixteenImageButton);
		
		levels1316Container.add(levels1316).expand();
		levels1316Container.add(rightArrowTable1316).expand();
		scroll.addPage(levels1316Container);

		downTable.clear();
		downTable.left();
		// The name and play panel is pinned to the top-left of the area below the pager.
		downTable.padLeft(80).padTop(48).top();

		playTable.clear();
		playTable.padTop(10f); //Keep it to have playButton top align with nameTable first row

		//Add in the correct play buttons
		switch (level) {

		case 1:
			// State 7 is the only one that disables play; states 0–6 all get the live button.
			if(levelState!=7)
				playTable.add(playImageButton1).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 2:
			if(levelState!=7)
				playTable.add(playImageButton2).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 3:
			if(levelState!=7)
				playTable.add(playImageButton3).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 4:
			if(levelState!=7)
				playTable.add(playImageButton4).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 5:
			if(levelState!=7)
				playTable.add(playImageButton5).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 6:
			if(levelState!=7)
				playTable.add(playImageButton6).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 7:
			if(levelState!=7)
				playTable.add(playImageButton7).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 8:
			if(levelState!=7)
				playTable.add(playImageButton8).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 9:
			if(levelState!=7)
				playTable.add(playImageButton9).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 10:
			if(levelState!=7)
				playTable.add(playImageButton10).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 11:
			if(levelState!=7)
				playTable.add(playImageButton11).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 12:
			if(levelState!=7)
				playTable.add(playImageButton12).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 13:
			if(levelState!=7)
				playTable.add(playImageButton13).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 14:
			if(levelState!=7)
				playTable.add(playImageButton14).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 15:
			if(levelState!=7)
				playTable.add(playImageButton15).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		case 16:
			if(levelState!=7)
				playTable.add(playImageButton16).align(Align.right);
			else
				playTable.add(playDisableImage).align(Align.right);
			break;

		}
		downTable.add(playTable);

		nameTable.clear();
		nameTable.top();
		nameTable.padLeft(10f);

		// The name image goes in the first row of nameTable, and the lock or star image goes in
		// the row started below it.
		switch (level) {

		case 1:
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
			nameTable.add(levelFifhteenNameImage).align(Align.left).padTop(12).expandX();
			break;

		case 16:
			nameTable.add(levelSixteentNameImage).align(Align.left).padTop(12).expandX();
			break;

		}


		nameTable.row();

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
			// In state 7 the image depends on the level, not on a star count, so it needs a second
			// lookup by level.
			switch (level) {
			case 1:
				nameTable.add(levelOneDetailLock).top().left().padTop(8f);
				break;

			case 2:
				nameTable.add(levelTwoDetailLock).top().left().padTop(8f);
				break;

			case 3:
				nameTable.add(levelThreeDetailLock).top().left().padTop(8f);
				break;

			case 4:
				nameTable.add(levelFourDetailLock).top().left().padTop(8f);
				break;

			case 5:
				nameTable.add(levelFiveDetailLock).top().left().padTop(8f);
				break;

			case 6:
				nameTable.add(levelSixDetailLock).top().left().padTop(8f);
				break;

			case 7:
				nameTable.add(levelSevenDetailLock).top().left().padTop(8f);
				break;

			case 8:
				nameTable.add(levelEightDetailLock).top().left().padTop(8f);
				break;

			case 9:
				nameTable.add(levelNineDetailLock).top().left().padTop(8f);
				break;

			case 10:
				nameTable.add(levelTenDetailLock).top().left().padTop(8f);
				break;

			case 11:
				nameTable.add(levelElevenDetailLock).top().left().padTop(8f);
				break;

			case 12:
				nameTable.add(levelTwelveDetailLock).top().left().padTop(8f);
				break;

			case 13:
				nameTable.add(levelThirteenDetailLock).top().left().padTop(8f);
				break;

			case 14:
				nameTable.add(levelFourteenDetailLock).top().left().padTop(8f);
				break;

			case 15:
				nameTable.add(levelFiftheenDetailLock).top().left().padTop(8f);
				break;

			case 16:
				nameTable.add(levelSixteenDetailLock).top().left().padTop(8f);
				break;

			}
			break;
		}
		downTable.add(nameTable);

		mainTable.add(topTable).align(Align.left);
		mainTable.row();
		// The pager spans two columns so it is not squeezed into the width of the top table's
		// column.
		mainTable.add(scroll).colspan(2);
		mainTable.row();
		mainTable.add(downTable).expand().fill();
	}


	@Override
	public void resize(int width, int height) {
		// Passing true re-centres the camera on the new viewport size.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// After this the stage and skin cannot be used, so this screen must not be shown again; a
		// new instance has to be built.
		stage.dispose();
		skin.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Every key returns true, so this screen consumes all key events, not only BACK.
		if(keycode == Keys.BACK)
		{
			// The screen is switched before disposing, so the Game's hide call on this screen runs
			// while its resources still exist.
			game.setScreen(new IntroScreen(game, adController));
			dispose();
		}
		return true;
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
		return false;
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
	public boolean scrolled(int amount) {
		return false;
	}
}
