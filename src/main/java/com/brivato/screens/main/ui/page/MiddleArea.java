/*
 * Base class for pages shown in the main screen's middle area; each page starts hidden. open()
 * asks the main screen to close the page currently showing, records this class's simple name as
 * the showing page, and shows this page once the closing page's delay has passed. close() hides
 * the page after 0.2 seconds and returns that delay, so the next page can wait for it.
 */
package com.brivato.screens.main.ui.page;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.GameStart;

public class MiddleArea extends Group{

	protected String TAG = this.getClass().getSimpleName();
	protected Skin skin;
	
	public MiddleArea(Skin skin, float width, float height) {
		this.skin = skin;
		this.setWidth(width);
		this.setHeight(height);
		this.setVisible(false);
	}
	
	public boolean open() {
		String shown = GameStart.getInstance().getMainScreen().getShowingPageName();
		// Pages are identified by simple class name, so opening the page that is already showing
		// returns false and changes nothing.
		if(shown!=null && shown.equals(this.getClass().getSimpleName())) {
			return false;
		}else{
			// The delay returned by closePage is used as the wait before showing; with 0 the page
			// appears at once, and with 0.2 it appears 0.2 seconds later.
			float time = GameStart.getInstance().getMainScreen().closePage(GameStart.getInstance().getMainScreen().getShowingPageName());
			GameStart.getInstance().getMainScreen().setShowingPageName(this.getClass().getSimpleName());
			if(time==0) {
				this.showAnimation();
			}else {
				// The inline action returns true, so it finishes after one call and showAnimation
				// runs only once.
				this.addAction(Actions.sequence(Actions.delay(time), new Action() {

					@Override
					public boolean act(float delta) {
						MiddleArea.this.showAnimation();
						return true;
					}
				}));
			}
			return true;
		}
	}
	
	/**
	 * 页面显示动画
	 */
	public void showAnimation() {
		this.setVisible(true);
	}
	
	/**
	 * 页面关闭动画
	 * @return 关闭动画所需时间
	 */
	public float close() {
		this.addAction(Actions.sequence(Actions.delay(0.2f), new Action() {

			@Override
			public boolean act(float delta) {
				MiddleArea.this.setVisible(false);
				return true;
			}
		}));
		// This must match the delay above, because open() on the next page waits exactly this
		// long.
		return 0.2f;
	}
}
