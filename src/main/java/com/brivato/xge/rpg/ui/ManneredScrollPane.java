/*
 * A horizontal scroll pane of pages: addActor puts a page at the end of its row (a HorizontalGroup
 * inside), clear removes the pages, and gotoPage jumps to one (an index out of range goes to the
 * nearest end). pagesInView pages share the pane's width. With snap, a drag settles on the nearest
 * page and a fling turns one page in its direction.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class ManneredScrollPane extends ScrollPane {
	private HorizontalGroup pages;
	private int pagesInView;
	private boolean snap;

	public ManneredScrollPane(int pagesInView, boolean snap) {
		super(new HorizontalGroup());
		pages = (HorizontalGroup) getWidget();
		this.pagesInView = pagesInView;
		this.snap = snap;
		setScrollingDisabled(false, true);
	}

	private float getPageWidth() {
		return getWidth() / pagesInView;
	}

	@Override
	public void addActor(Actor page) {
		pages.addActor(page);
	}

	/** Removes the pages; the pane keeps its own listeners. */
	@Override
	public void clear() {
		pages.clearChildren();
	}

	public void gotoPage(int index) {
		setScrollX(index * getPageWidth());
		updateVisualScroll();
	}

	@Override
	public void act(float delta) {
		if (snap && isFlinging() && getVelocityX() != 0) {
			// a fling to the left shows the next page
			float page = getScrollX() / getPageWidth();
			setScrollX((float) (getVelocityX() < 0 ? Math.ceil(page) : Math.floor(page)) * getPageWidth());
			setVelocityX(0);
		} else if (snap && !isPanning() && !isFlinging()) {
			setScrollX(Math.round(getScrollX() / getPageWidth()) * getPageWidth());
		}
		super.act(delta);
	}
}
