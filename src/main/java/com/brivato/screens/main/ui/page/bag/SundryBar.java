/*
 * Builds one bag row. The background image sets the row size, the item definition is looked up by
 * id in ConfigInfo, and icon, name, count and description are laid out from left to right. A use
 * button is added only for usable items, and clicking it sends a "bag" request naming the owned
 * item record.
 */
package com.brivato.screens.main.ui.page.bag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.ConfigInfo;
import com.brivato.GameStart;
import com.brivato.GameURL;
import com.brivato.GlobalValues;
import com.brivato.obj.CharSundry;
import com.brivato.obj.General;
import com.brivato.obj.Sundry;

import java.util.HashMap;

public class SundryBar extends Group {
	private Skin skin;
	private Image head;
	private Label wenhao, lunkuo;
	private General general;
	private CharSundry charSundry;
	private Label costNL, levelNl;
	private Label nameL, costL;
	private TextureAtlas atlas;
	private String TAG = getClass().getSimpleName();

	public SundryBar(Skin skin, TextureAtlas atlas, CharSundry charSundry) {
		this.skin = skin;
		this.atlas = atlas;
		this.charSundry = charSundry;
		
		Image im = new Image(skin.getDrawable("lbbj"));
		addActor(im);
		// The row takes its size from the background, so the button's right-aligned and centred
		// positions depend on it.
		this.setWidth(im.getWidth());
		this.setHeight(im.getHeight());
		
		// sundry obj
		Sundry sundry = ConfigInfo.getInstance().getSundryBySundryId(charSundry.getSundry_id());

		Image head = new Image(atlas.findRegion(sundry.getIcon()));
		addActor(head);

		Label nameL = new Label(sundry.getName(), skin);
		nameL.setX(head.getX() + head.getWidth() + 10);
		nameL.setY(72);
		addActor(nameL);
		
		Label numL = new Label("x "+charSundry.getNumber(), skin);
		// The count follows the name's measured width, so a longer name pushes it further right.
		numL.setX(nameL.getX() + nameL.getWidth() + 10);
		numL.setY(nameL.getY());
		addActor(numL);

		Label des1L = new Label(sundry.getDescription(), skin);
		des1L.setX(nameL.getX());
		des1L.setY(30);
		addActor(des1L);

		// Only a usable value of exactly 1 gets a button.
		if(sundry.getUsable()==GlobalValues.USABLE) {
			TextButton btn = new TextButton("使用", skin.get("style2", TextButton.TextButtonStyle.class));
			btn.setX(getWidth() - btn.getWidth() - 20);
			// The button is centred vertically: with a row height of 100 and a button height of
			// 40, y is 30.
			btn.setY((getHeight() - btn.getHeight()) / 2);
			btn.addListener(new ClickListener(){

				@Override
				public void clicked(InputEvent event, float x, float y) {
					use();
				}
				
			});
			addActor(btn);
		}
	}

	/** 使用 **/
	protected void use() {
		Gdx.app.log(TAG, "use "+charSundry.getSundry_id());
		HashMap<String, String> para = GameURL.createPara();
		// The request carries the char_sundry_id of the owned record, while the log above prints
		// the item's sundry id.
		para.put("c_s_id", ""+charSundry.getChar_sundry_id());
		// The row and its count are not changed here.
		GameStart.getInstance().sendRequest("bag", para);
	}
}
