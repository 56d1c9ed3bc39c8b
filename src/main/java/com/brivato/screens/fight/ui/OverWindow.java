/*
 * Builds the end-of-fight panel: a background, a pass or fail title, three stars, a message label,
 * an optional dropped-item name and a confirm button. The constructor stores the fight result
 * values so that over(), which runs when the button is clicked, can send them as string parameters
 * on the fight/over request.
 */
package com.brivato.screens.fight.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.ConfigInfo;
import com.brivato.GameStart;
import com.brivato.obj.Sundry;
import com.brivato.ui.TIButton;

import java.util.HashMap;

public class OverWindow extends Group {

	private boolean isWin = false;

	private int sceneId = 0;

	private int showingSubSceneId = 0;

	private int level;

	private int silver;

	private int dropId;

	public OverWindow(final Skin skin, final boolean isWin, final int sceneId,
			final int showingSubSceneId, final int level, final int silver, final int dropId) {
		this.isWin = isWin;
		this.sceneId = sceneId;
		this.showingSubSceneId = showingSubSceneId;
		this.level = level;
		this.silver = silver;
		this.dropId = dropId;

		Image back = new Image(skin.getDrawable("mianb"));
		addActor(back);
		setWidth(back.getWidth());
		setHeight(back.getHeight());

		Image title;
		if (isWin) {
			title = new Image(skin.getDrawable("pass"));
		} else {
			title = new Image(skin.getDrawable("fail"));
		}
		title.setX((getWidth() - title.getWidth()) / 2);
		title.setY(getHeight() - title.getHeight());
		addActor(title);

		Image star1 = new Image(skin.getDrawable("star"));
		star1.setX((getWidth() - star1.getWidth()) / 2);
		// The middle star is centred at a fixed height, and the two side stars are placed from its
		// position.
		star1.setY(290);
		addActor(star1);

		Image star2 = new Image(skin.getDrawable("star"));
		// Scaling works around this centre origin, so the 0.8 scale shrinks each side star in
		// place rather than toward its corner.
		star2.setOrigin(star2.getWidth() / 2, star2.getHeight() / 2);
		// The side stars sit 30 pixels outside the middle star's edges and 20 pixels lower.
		star2.setX(star1.getX() - 30 - star2.getWidth());
		star2.setY(star1.getY() - 20);
		star2.setScale(0.8f);
		addActor(star2);

		Image star3 = new Image(skin.getDrawable("star"));
		star3.setOrigin(star3.getWidth() / 2, star3.getHeight() / 2);
		star3.setX(star1.getX() + star1.getWidth() + 30);
		star3.setY(star1.getY() - 20);
		star3.setScale(0.8f);
		addActor(star3);

		// Both assets are fetched with get rather than queued, so they must already be loaded in
		// the asset manager before this window is built.
		final TextureAtlas atlas =
				GameStart.getInstance().getManager().get("data//zi.atlas", TextureAtlas.class);
		Skin uiSkin = GameStart.getInstance().getManager().get("data/uiskin.json", Skin.class);
		TIButton ok =
				new TIButton(atlas.findRegion("12"),
						uiSkin.get("style5", ImageButton.ImageButtonStyle.class));
		ok.setX((getWidth() - ok.getWidth()) / 2);
		ok.setY(50);
		ok.addListener(new ClickListener() {
			public void clicked(final InputEvent event, final float x, final float y) {
				over();
			}
		});
		addActor(ok);

		Label overL;
		if (isWin) {
			overL = new Label("做了2周的版本，有诸多不足·后续将更精彩", skin);
		} else {
			overL = new Label("联系管理员，问问怎么玩-QQ：12345678", skin);
		}
		overL.setX((getWidth() - overL.getWidth()) / 2);
		// The message sits 170 above the button; with the button at y 50, that puts it at y 220.
		overL.setY(ok.getY() + 170);
		addActor(overL);

		// A dropId of zero means there is no drop. Any other id must resolve to a Sundry, whose
		// name is placed 3 pixels below the message.
		if (dropId != 0) {
			Sundry sundry = ConfigInfo.getInstance().getSundryBySundryId(dropId);
			Label dropItem = new Label(sundry.getName(), skin);
			dropItem.setX((getWidth() - dropItem.getWidth()) / 2);
			dropItem.setY(overL.getY() - dropItem.getHeight() - 3);
			addActor(dropItem);
		}
	}

	protected void over() {
		HashMap<String, String> para = new HashMap<String, String>();

		// The win flag is sent as 1 or 0, and every other value is sent as its decimal string.
		if (isWin) {
			para.put("isWin", "1");
		} else {
			para.put("isWin", "0");
		}

		para.put("scene", "" + sceneId);
		para.put("sub", "" + showingSubSceneId);
		para.put("level", "" + level);
		para.put("silver", "" + silver);
		para.put("drop", "" + dropId);

		GameStart.getInstance().sendRequest("fight/over", para);
	}
}
