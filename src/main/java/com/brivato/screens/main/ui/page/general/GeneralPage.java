/*
 * Shows one general on a large backdrop: a half-body portrait, the name and level, the attack,
 * defense and HP values, and an Attribute stat chart. The constructor builds the layout with
 * placeholder text. setGeneral fills in the real values and asks GameStart to load the portrait
 * texture with this page as the listener. When loading finishes, update puts the texture into the
 * portrait image and fades it in.
 */
package com.brivato.screens.main.ui.page.general;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.GameCommon;
import com.brivato.GameStart;
import com.brivato.ResLoadedListener;
import com.brivato.obj.General;

/*
 * 武将界面, 用于展示单个武将
 */
public class GeneralPage extends Group implements ResLoadedListener<Texture>{
	private String TAG = getClass().getSimpleName();
	
	/**
	 * Portrait image. It has no drawable until update receives the loaded texture.
	 */
	private Image half;
	private Label nameL;
	private Label levelL;
	private Label powerL;
	private Label defenseL;
	private Label hpL;
	private Attribute attri;
	/**
	 * Name of the resource last given to update.
	 */
	private String showingHalf;

	public GeneralPage(Skin skin, float width, float height){
		setWidth(width);
		setHeight(height);
		
		// The backdrop texture must already be in the asset manager, because get is called
		// directly and does not load it.
		Texture backTex = GameStart.getInstance().getManager().get("data/damianb.png", Texture.class);
		Image back = new Image(backTex);
		back.setX((width - back.getWidth()) / 2);
		back.setY(10);
		addActor(back);
		
		Image ying = new Image(skin.getDrawable("renwuyingy"));
		ying.setX(back.getX() + 50);
		ying.setY(back.getY() + 270); 
		addActor(ying);
		
		half = new Image();
		half.setX(ying.getX()); 
		half.setY(ying.getY() +15);
		addActor(half);
		
		
		// The placeholder name is replaced in setGeneral.
		nameL = new Label("一二三四", skin);
		nameL.setX(240);
		nameL.setY(580);
		nameL.setFontScale(1.7f);
		addActor(nameL);
		
		levelL = new Label("Lv: 10", skin);
		// The level label's x follows the name's width, here the placeholder's; setGeneral moves it
		// after the new name.
		levelL.setX(nameL.getX() + nameL.getTextBounds().width + 5);
		levelL.setY(nameL.getY());
		levelL.setFontScale(1.7f);
		addActor(levelL);
		
		// Three copies of the same background sit side by side starting under the name. Each holds
		// one of the attack, defense and HP labels, 10 pixels in from its left edge.
		Image back1 = new Image(skin.getDrawable("shuxbj"));
		back1.setX(nameL.getX()); 
		back1.setY(nameL.getY() - back1.getHeight() - 10);
		addActor(back1);
		
		Image back2 = new Image(skin.getDrawable("shuxbj"));
		back2.setX(back1.getX() + back1.getWidth()); 
		back2.setY(back1.getY());
		addActor(back2);
		
		Image back3 = new Image(skin.getDrawable("shuxbj"));
		back3.setX(back2.getX() + back2.getWidth()); 
		back3.setY(back1.getY());
		addActor(back3);
		
		powerL = new Label("攻: 111", skin.get("brown", Label.LabelStyle.class));
		powerL.setX(back1.getX() + 10);
		powerL.setY(back1.getY() + 5);
		addActor(powerL);
		
		defenseL = new Label("防: 111", skin.get("green", Label.LabelStyle.class));
		defenseL.setX(back2.getX() + 10);
		defenseL.setY(powerL.getY());
		addActor(defenseL);
		
		hpL = new Label("血: 111", skin.get("red", Label.LabelStyle.class));
		hpL.setX(back3.getX() + 10);
		hpL.setY(powerL.getY());
		addActor(hpL);
		
		attri = new Attribute();
		// Attribute's origin is the chart's shared corner. The two decorations below are centred
		// on that point by subtracting half their size.
		attri.setX(410);
		attri.setY(405);
		addActor(attri);
		
		Image shuxybj = new Image(skin.getDrawable("shuxybj"));
		shuxybj.setX(attri.getX() - shuxybj.getWidth() / 2);
		shuxybj.setY(attri.getY() - shuxybj.getHeight() / 2);
		addActor(shuxybj);
		
		Image fire = new Image(skin.getDrawable("fire"));
		fire.setX(attri.getX() - fire.getWidth() / 2);
		fire.setY(attri.getY() - fire.getHeight() / 2);
		addActor(fire);
		
		
		
	}

	public void setGeneral(General general) {
		nameL.setText(general.getName());
		levelL.setText("Lv: " + general.getLevel());
		levelL.setX(nameL.getX() + nameL.getTextBounds().width + 5);
		powerL.setText("攻: " + general.getPower());
		defenseL.setText("防: " + general.getDefense());
		hpL.setText("血: " + general.getHp());
		
		// Reshapes the stat chart's wedges from this general's stats.
		attri.setGeneral(general);
		
		// Loading is asynchronous. The portrait appears only when GameStart calls update with this
		// page as the listener.
		GameStart.getInstance().loadRes("data/half/10001.png", this, Texture.class);
	}

	@Override
	public void update(String resName, Texture res) {
		Gdx.app.log(TAG, "update " + resName);
		showingHalf = resName;
		half.setVisible(true);
		half.setColor(1, 1, 1, 0);
		
		TextureRegionDrawable drawable = GameCommon.getTextureRegionDrawable(res);
		half.setDrawable(drawable);
		half.setWidth(drawable.getRegion().getRegionWidth());
		half.setHeight(drawable.getRegion().getRegionHeight());
		half.addAction(Actions.alpha(1, 1));
	}
}
