/*
 * One formation-page row for a candidate general, showing its portrait, a grade label, its level
 * and its name, plus a button. Clicking swaps this general with the one the formation page was
 * opened for. It sends a "formation" request with both ids, applies the same swap to PlayerInfo at
 * once, and opens the main page. FormationPage must have received a general through openGeneral
 * before any click.
 */
package com.brivato.screens.main.ui.page.formation;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.GameStart;
import com.brivato.GameURL;
import com.brivato.GlobalValues;
import com.brivato.PlayerInfo;
import com.brivato.obj.CharGeneral;
import com.brivato.screens.main.ui.page.main.MainPage;

import java.util.HashMap;

public class ForGeneralBar extends Group{
	private Skin skin;
	private Image head;
	private Label nameL, starNL, levelNl;
	private CharGeneral charGeneral;

	public ForGeneralBar(Skin skin, CharGeneral charGeneral) {
		this.skin = skin;
		this.charGeneral = charGeneral;
		Image im = new Image(skin.getDrawable("lbbj"));
		addActor(im);
		this.setWidth(im.getWidth());
		this.setHeight(im.getHeight());
		
		Image shangzhen = new Image(skin.getDrawable("shangzhen"));
		shangzhen.setX(13f);
		shangzhen.setY(15f);
		addActor(shangzhen);
		
		// The head atlas must already be loaded; the portrait region is looked up by the general's
		// res name.
		TextureAtlas atlas = GameStart.getInstance().getManager().get("data/head.atlas", TextureAtlas.class);
		head = new Image(atlas.findRegion(charGeneral.getRes()));
		head.setX(shangzhen.getX()+shangzhen.getWidth()+5);
		head.setY(12);
		addActor(head);
		
		Label costL = new Label("品级: " , skin);
		costL.setX(head.getX() + head.getWidth() + 10);
		costL.setY(9);
		addActor(costL);

		// The grade value is fixed text and does not come from charGeneral.
		starNL = new Label("下忍", skin);
		starNL.setX(costL.getX() + costL.getWidth() + 10);
		starNL.setY(costL.getY());
		addActor(starNL);
		
		Label levelL = new Label("等级: " , skin);
		levelL.setX(costL.getX());
		// Labels stack upward, each at the previous y plus its height minus 4. For example, with y
		// 9 and height 20, level sits at 25 and name at 41.
		levelL.setY(costL.getY() + costL.getHeight() - 4);
		addActor(levelL);

		levelNl = new Label(charGeneral.getLevel() + "", skin);
		levelNl.setX(levelL.getX() + levelL.getWidth() + 10);
		levelNl.setY(levelL.getY());
		addActor(levelNl);

		nameL = new Label(charGeneral.getName(), skin);
		nameL.setX(costL.getX());
		nameL.setY(levelL.getY() + levelL.getHeight() - 4);
		addActor(nameL);
		
		String btnStr = "更换";
		// Team order 99 only changes the button label; both labels call the same bombUp.
		if(charGeneral.getTeam_order()==GlobalValues.GENERAL_TEAM_ORDER_99){
			btnStr="上阵";
		}
		
		TextButton hire = new TextButton(btnStr, skin.get("style2", TextButton.TextButtonStyle.class));
		hire.setX(getWidth() - hire.getWidth() - 20);
		hire.setY((getHeight() - hire.getHeight()) / 2);
		hire.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				bombUp();
			}
			
		});
		addActor(hire);
	}

	protected void bombUp() {
		HashMap<String, String> para = GameURL.createPara();
		FormationPage formationPage = (FormationPage) GameStart.getInstance()
				.getMainScreen().getPage(FormationPage.class);
		// getCharGeneral returns null until openGeneral has run on the formation page.
		int gid1 = formationPage.getCharGeneral().getChar_general_id();
		int gid2 = charGeneral.getChar_general_id();
		para.put("gid1", ""+gid1);
		para.put("gid2", ""+gid2);
		GameStart.getInstance().sendRequest("formation", para);
		// The local order swap is made right after sending, without checking any response.
		PlayerInfo.getInstance().switchGenOrder(gid1, gid2);
		MainPage mainPage = (MainPage) GameStart.getInstance().getMainScreen().getPage(MainPage.class);
		// Opening the main page also closes the formation page through MiddleArea.open.
		mainPage.open();
	}
}
