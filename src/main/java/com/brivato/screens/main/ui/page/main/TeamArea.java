/*
 * Team panel with a header and member counter, five head icons in a row, and a leader-skill line.
 * The icons are named head_1 to head_5 so updateCharGeneral can find them by team order. Each icon
 * also gets a listener that shows a toast picked by its index, on top of the icon's own click
 * handling. The counter combines memberNum from general updates with teamSize from character
 * updates, in whichever order they arrive.
 */
package com.brivato.screens.main.ui.page.main;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.GameStart;
import com.brivato.listeners.CharGeneralListener;
import com.brivato.listeners.CharactersListener;
import com.brivato.obj.CharGeneral;
import com.brivato.obj.Characters;

import java.util.List;

public class TeamArea extends Group implements CharGeneralListener, CharactersListener {

	private Skin skin;
	private Label teamLabel;
	private int memberNum;
	private int teamSize;

	private final String headPre = "head_";

	public TeamArea(Skin skin) {
		this.skin = skin;
		Image img = new Image(skin.getDrawable("huobbj"));
		addActor(img);
		setWidth(img.getWidth());
		setHeight(img.getHeight());

		Label title = new Label("我的伙伴", skin.get("default", Label.LabelStyle.class));
		title.setX(67);
		title.setY(getHeight() - 45);
		addActor(title);

		// Placeholder text until the first update. After only one kind of update has arrived, the
		// other number still reads 0.
		teamLabel = new Label("( 4/12 )", skin.get("default", Label.LabelStyle.class));
		teamLabel.setX(title.getX() + title.getWidth() + 10);
		teamLabel.setY(title.getY());
		addActor(teamLabel);

		int iconBaseY = 64;
		HeadIcon h1 = new HeadIcon(skin);
		h1.setX(20);
		h1.setY(iconBaseY);
		h1.setName(headPre + 1);
		h1.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				joke(0);
			}
		});
		addActor(h1);

		for (int i = 1; i < 5; i++) {
			// Icons two to five start 40 pixels after the first and are 115 apart. With a 100 wide
			// first icon at 20, they sit at x 160, 275, 390 and 505.
			int x = (int) (h1.getX() + h1.getWidth() + 40 + (i - 1) * 115);
			HeadIcon h = new HeadIcon(skin);
			h.setX(x);
			h.setY(h1.getY());
			h.setName(headPre + (i + 1));
			// Copied to a final local so each listener keeps its own index.
			final int joke = i;
			h.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					joke(joke);
				}
			});
			addActor(h);
		}

		Label leaderSkill = new Label("队长技能: 全体成员加班时间延长20%", skin);
		leaderSkill.setX(30);
		leaderSkill.setY(20);
		addActor(leaderSkill);
	}

	protected void joke(int i) {
		String toast = null;
		switch (i) {
			case 0:
				toast = "除了不写代码·什么都写的--阿甲";
				break;
			case 1:
				toast = "拥有像素眼的美术小哥--阿乙";
				break;
			case 2:
				toast = "写代码掉光了头发的--Alex";
				break;
			case 3:
				toast = "Welcome to ExampleStudio--Bob";
				break;
			case 4:
				toast = "卧槽，为什么给我用女头像--阿丙";
				break;
			default:
				break;
		}
		GameStart.getInstance().toast(toast);
	}

	private void freshTeamLabel() {
		teamLabel.setText("( " + memberNum + "/" + teamSize + " )");
	}

	@Override
	public void updateCharGeneral(List<CharGeneral> charGeneralList) {
		for (CharGeneral one : charGeneralList) {
			// A general whose team order is below 9 goes into the icon named head_ plus that
			// order, if there is one (head_1 to head_5); findActor looks the icon up by that name.
			if (one.getTeam_order() < 9) {
				HeadIcon headIcon = (HeadIcon) this.findActor(headPre + one.getTeam_order());
				if (headIcon != null)
					headIcon.setCharGeneral(one);
			}
		}
		// Counts every general in the list, whether or not it got an icon.
		memberNum = charGeneralList.size();
		freshTeamLabel();
	}

	@Override
	public void updateCharacters(Characters c) {
		teamSize = c.getTeam_size();
		freshTeamLabel();
	}

}
