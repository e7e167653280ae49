package com.syteno.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

/**
 * A horizontal scroll pane whose content is one row of pages, each as wide as the pane. When a
 * pan, drag or fling ends, it settles on the nearest page.
 */
public class PageScrollPane extends ScrollPane {

	private Table content = new Table();
	private boolean wasMoving = false;

	public PageScrollPane() {
		super(null);
		setWidget(content);
	}

	/**
	 * A page that is already in the row keeps its place, so adding the same page again adds no
	 * blank page.
	 */
	public void addPage(Actor page) {
		if (page.getParent() != content) content.add(page).expandY().fillY();
	}

	public void setPageSpacing(float pageSpacing) {
		content.defaults().space(pageSpacing);
		for (Cell cell : content.getCells()) cell.space(pageSpacing);
		content.invalidate();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (isPanning() || isDragging() || isFlinging()) {
			wasMoving = true;
		} else if (wasMoving) {
			wasMoving = false;
			scrollToPage();
		}
	}

	/**
	 * The pane asks for the width of its widest page, so it shows one page at a time.
	 */
	@Override
	public float getPrefWidth() {
		float width = 0;
		for (Actor page : content.getChildren()) width = Math.max(width, ((Layout) page).getPrefWidth());
		return width;
	}

	@Override
	public void layout() {
		for (Cell cell : content.getCells()) cell.width(getWidth());
		content.invalidate();
		super.layout();
	}

	private void scrollToPage() {
		float scrollX = getScrollX();
		for (Actor page : content.getChildren()) {
			if (scrollX < page.getX() + page.getWidth() / 2) {
				setScrollX(MathUtils.clamp(page.getX(), 0, getMaxX()));
				return;
			}
		}
	}
}
