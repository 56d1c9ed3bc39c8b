/*
 * Builds the pre-battle page for one scene: difficulty tabs C/B/A, four buff toggles, fixed and
 * random reward labels, a team-size counter, a row of animated team members, and buttons to go
 * back, buy a friend or start. updateCharGeneral turns the team into idList and redraws the
 * heroes. setMission then stores the scene, unlocks tabs from the player's saved status and calls
 * setSubScene to fill the rewards. Start sends a "fight" request. process takes the reply for
 * protocol 30 and calls go, which spends energy and opens FightScreen with the chosen sub scene,
 * level, team ids and buff flags. setMission reads idList.size, so the team must be set before a
 * scene is shown.
 */
package com.brivato.screens.main.ui.page.prepare;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.AudioManager;
import com.brivato.ConfigInfo;
import com.brivato.GameCommon;
import com.brivato.GameStart;
import com.brivato.GameURL;
import com.brivato.GlobalValues;
import com.brivato.PlayerInfo;
import com.brivato.ProtocolListener;
import com.brivato.listeners.CharGeneralListener;
import com.brivato.obj.CharGeneral;
import com.brivato.obj.Characters;
import com.brivato.obj.FightResp;
import com.brivato.obj.Protocol;
import com.brivato.obj.ProtocolHead;
import com.brivato.obj.SceneAward;
import com.brivato.obj.SceneObj;
import com.brivato.obj.SubSceneObj;
import com.brivato.obj.Sundry;
import com.brivato.screens.fight.FightScreen;
import com.brivato.screens.main.ui.page.MiddleArea;
import com.brivato.screens.main.ui.page.scene.ScenePage;
import com.brivato.ui.TIButton;
import com.brivato.xge.XGECommon;
import com.brivato.xge.rpg.ui.AnimationActor;
import com.brivato.xge.rpg.ui.HorizontalGroup;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class PreparePage extends MiddleArea implements ProtocolListener,
		CharGeneralListener {

	/**
	 * Holds every shadow and animation actor added by resetActors, two per team member, so the
	 * next rebuild can remove them from the page.
	 */
	private Array<Actor> actors = new Array<Actor>();

	private TextButton levelC;

	private TextButton levelB;

	private TextButton levelA;

	private SceneObj sceneObj;

	private Label missionName;

	private TIButton buyFriend;

	private TIButton go;

	private Image nameBack;

	private HorizontalGroup hg;

	private Label title2;
	private Label title3;

	/**
	 * Char general ids ordered by team slot, starting at slot 1; passed to FightScreen and counted
	 * for the team-size label.
	 */
	private Array<Integer> idList;

	private BuffIcon buff1;
	private BuffIcon buff2;
	private BuffIcon buff3;
	private BuffIcon buff4;
	/**
	 * Sub scene currently shown and its tab index (0 = C, 1 = B, 2 = A); both are sent by
	 * requestGo and passed on by go.
	 */
	private int showingSubSceneId;
	private int level;
	private Label teamSizeL;

	public PreparePage(final Skin skin, float width, float height) {
		super(skin, width, height);

		final Image topBar = new Image(skin.getDrawable("renwulbbj"));
		topBar.setY(height - 60 - topBar.getHeight());
		addActor(topBar);

		TextButton backBtn = new TextButton("返回",
				skin.get("style2", TextButtonStyle.class));
		backBtn.setX(10);
		backBtn.setY(topBar.getY() + 30);
		backBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				back();
			}
		});
		addActor(backBtn);

		// Grouping the three check-style buttons keeps at most one tab checked at a time.
		final ButtonGroup missionLevel = new ButtonGroup();

		levelC = new TextButton("C", skin.get("style2-check",
				TextButtonStyle.class));
		levelC.setX(320);
		levelC.setY(backBtn.getY());
		levelC.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Tab C always maps to sub_a with level 0, B to sub_b with 1, and A to sub_c with
				// 2.
				setSubScene(sceneObj.getSub_a(), 0);
			}
		});
		addActor(levelC);

		levelB = new TextButton("B", skin.get("style2-check",
				TextButtonStyle.class));
		levelB.setX(levelC.getX() + levelC.getWidth() + 5);
		levelB.setY(backBtn.getY());
		levelB.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The click listener still fires on a disabled tab, so this check shows a toast
				// instead of switching sub scene.
				if (levelB.isDisabled()) {
					GameStart.getInstance().toast("请先完成C级挑战");
				} else {
					setSubScene(sceneObj.getSub_b(), 1);
				}
			}
		});
		addActor(levelB);

		levelA = new TextButton("A", skin.get("style2-check",
				TextButtonStyle.class));
		levelA.setX(levelB.getX() + levelB.getWidth() + 5);
		levelA.setY(backBtn.getY());
		levelA.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (levelA.isDisabled()) {
					GameStart.getInstance().toast("请先完成B级挑战");
				} else {
					setSubScene(sceneObj.getSub_c(), 2);
				}
			}
		});
		addActor(levelA);

		missionLevel.add(levelC);
		missionLevel.add(levelB);
		missionLevel.add(levelA);

		TextureAtlas atlas = GameStart.getInstance().getManager()
				.get("data//zi.atlas", TextureAtlas.class);

		ImageButtonStyle buttonStyle = skin.get("style3",
				ImageButtonStyle.class);
		buyFriend = new TIButton(atlas.findRegion("10"), buttonStyle);
		// Both buttons sit 20 px either side of the page centre; showAnimation repeats these X
		// values because close slides them 300 px away.
		buyFriend.setX(getWidth() / 2 - buyFriend.getWidth() - 20);
		buyFriend.setY(80);
		// Origins at the centre make the scale-in animation grow each button from its middle.
		buyFriend.setOrigin(buyFriend.getWidth() / 2, buyFriend.getHeight() / 2);
		buyFriend.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				buyFriend();
			}
		});
		addActor(buyFriend);

		ImageButtonStyle buttonStyle2 = skin.get("style4",
				ImageButtonStyle.class);
		go = new TIButton(atlas.findRegion("11"), buttonStyle2);
		go.setX(getWidth() / 2 + 20);
		go.setY(buyFriend.getY());
		go.setOrigin(go.getWidth() / 2, go.getHeight() / 2);
		go.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				requestGo();
			}
		});
		addActor(go);

		buff1 = new BuffIcon(skin, 1);
		// The four buffs form a row across the centre: buff1 and buff4 sit 130 px out, buff2 and
		// buff3 15 px out, all 50 px above the buttons.
		buff1.setX(getWidth() / 2 - buff1.getWidth() - 130);
		buff1.setY(go.getY() + go.getHeight() + 50);
		addActor(buff1);

		buff2 = new BuffIcon(skin, 2);
		buff2.setX(getWidth() / 2 - buff2.getWidth() - 15);
		buff2.setY(buff1.getY());
		addActor(buff2);

		buff3 = new BuffIcon(skin, 3);
		buff3.setX(getWidth() / 2 + 15);
		buff3.setY(buff1.getY());
		addActor(buff3);

		buff4 = new BuffIcon(skin, 4);
		buff4.setX(getWidth() / 2 + 130);
		buff4.setY(buff1.getY());
		addActor(buff4);

		Image canvas = new Image(skin.getDrawable("juanzbj"));
		canvas.setX((width - canvas.getWidth()) / 2);
		canvas.setY(buff1.getY() + 100);
		addActor(canvas);

		nameBack = new Image(skin.getDrawable("jinbibj"));
		nameBack.setX(canvas.getX() + 70);
		nameBack.setY(canvas.getY() + canvas.getHeight() - 90);
		addActor(nameBack);

		missionName = new Label("这是一个关卡", skin);
		missionName.setX(nameBack.getX() + 15);
		missionName.setY(nameBack.getY() + 4);
		addActor(missionName);

		Image teamSizeBack = new Image(skin.getDrawable("jinbibj"));
		teamSizeBack.setY(nameBack.getY());
		addActor(teamSizeBack);

		teamSizeL = new Label("12/12", skin);
		// centered
		teamSizeL.setAlignment(Align.center);
		addActor(teamSizeL);

		// Width is text width plus 30, giving 15 px padding on each side to match the label's +15
		// offset. X is set after the width so the right edge stays 70 px inside the canvas.
		teamSizeBack.setWidth(teamSizeL.getTextBounds().width + 30);
		teamSizeBack
				.setX(canvas.getX() + canvas.getWidth() - teamSizeBack.getWidth() - 70);
		teamSizeBack.invalidate();

		teamSizeL.setX(teamSizeBack.getX() + 15);
		teamSizeL.setY(teamSizeBack.getY() + 4);

		Label title = new Label("随机奖励", skin);
		title.setX(100);
		title.setY(canvas.getY() + canvas.getHeight() - 10);
		addActor(title);

		hg = new HorizontalGroup();
		hg.setX(title.getX() + title.getWidth() + 10);
		hg.setY(title.getY() + 18);
		addActor(hg);

		Label title1 = new Label("固定奖励", skin);
		title1.setX(100);
		title1.setY(title.getY() + title.getHeight() + 5);
		addActor(title1);

		title2 = new Label("EXP 314", skin.get("green", LabelStyle.class));
		title2.setX(title1.getX() + title1.getWidth() + 10);
		title2.setY(title1.getY());
		addActor(title2);

		title3 = new Label("金币 688", skin.get("brown", LabelStyle.class));
		title3.setX(title2.getX() + title2.getWidth() + 10);
		title3.setY(title1.getY());
		addActor(title3);
	}

	protected void requestGo() {
		HashMap<String, String> para = GameURL.createPara();
		para.put("scene", "" + sceneObj.getScene_id());
		para.put("sub", "" + showingSubSceneId);
		para.put("level", "" + level);

		GameStart.getInstance().sendRequestAndWait("fight", para, ProtocolHead.FIGHT);
	}

	protected void buyFriend() {
		AudioManager.getInstance().playClick();
		GameStart.getInstance().toast("我们期待与您的合作！");
	}

	protected void back() {
		AudioManager.getInstance().playClick();

		ScenePage missionPage = (ScenePage) GameStart.getInstance()
				.getMainScreen().getPage(ScenePage.class);
		missionPage.open();
	}

	/**
	 * Energy is lowered locally by the scene cost before the fight screen opens. The buff list
	 * follows buff1 to buff4 with 1 for on and 0 for off; for example, only buff2 and buff4 on
	 * gives [0, 1, 0, 1].
	 */
	protected void go(FightResp fightResp) {
		AudioManager.getInstance().playClick();

		Characters c = PlayerInfo.getInstance().getCharacters();
		c.setEnergy(c.getEnergy() - sceneObj.getCost());
		PlayerInfo.getInstance().updateCharacters(c);

		// 战斗Buff
		IntArray buffList = new IntArray();
		buffList.add(buff1.isBuffOn() ? 1 : 0);
		buffList.add(buff2.isBuffOn() ? 1 : 0);
		buffList.add(buff3.isBuffOn() ? 1 : 0);
		buffList.add(buff4.isBuffOn() ? 1 : 0);

		GameStart.getInstance().setScreen(
				new FightScreen(GameStart.getInstance(), GameStart
						.getInstance().getManager(), fightResp, idList,
						sceneObj.getScene_id(), showingSubSceneId, level,buffList));
		// Page music stops only after the fight screen has been set.
		AudioManager.getInstance().stopMusic();
	}

	@Override
	public void showAnimation() {
		setVisible(true);

		buyFriend.setX(getWidth() / 2 - buyFriend.getWidth() - 20);
		go.setX(getWidth() / 2 + 20);

		buyFriend.setColor(1, 1, 1, 0.2f);
		buyFriend.setScale(0.5f);
		go.setColor(1, 1, 1, 0.2f);
		go.setScale(0.5f);

		buyFriend.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.2f),
				Actions.alpha(1, 0.2f)));
		go.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.2f),
				Actions.alpha(1, 0.2f)));
	}

	@Override
	public float close() {
		buyFriend.addAction(Actions.parallel(Actions.moveBy(-300, 0, 0.2f,
				Interpolation.exp5Out), Actions.alpha(0.2f, 0.2f)));
		go.addAction(Actions.parallel(Actions.moveBy(300, 0, 0.2f,
				Interpolation.exp5Out), Actions.alpha(0.2f, 0.2f)));
		return super.close();
	}

	/**
	 * 刷新
	 */
	public void fresh() {
		// Reapplies the current scene so tab unlocking and the team count reflect the latest
		// player data; does nothing before the first setMission.
		if (sceneObj != null) {
			setMission(sceneObj);
		}
	}

	/**
	 * 设置场景
	 * 
	 * @param one
	 */
	public void setMission(SceneObj one) {
		this.sceneObj = one;
		int status = PlayerInfo.getInstance().getCharSceneStatus(
				one.getScene_id());

		// Only type 1 scenes show the tabs; any other type hides them and forces status 0, so it
		// always uses sub_a.
		if (one.getType() == GlobalValues.SCENE_TYPE_NORMAL) {
			levelC.setVisible(true);
			levelB.setVisible(true);
			levelA.setVisible(true);
		} else {
			levelC.setVisible(false);
			levelB.setVisible(false);
			levelA.setVisible(false);
			status = 0;
		}

		// All tabs start disabled and the switch unlocks them up to the status. For example,
		// status 1 enables C and B, checks B and shows sub_b. Status 2 or 3 unlocks all three. Any
		// other status leaves every tab disabled and keeps the previous sub scene and rewards.
		levelC.setDisabled(true);
		levelB.setDisabled(true);
		levelA.setDisabled(true);
		switch (status) {
		case 0:
			levelC.setDisabled(false);
			levelC.setChecked(true);
			setSubScene(one.getSub_a(), 0);
			break;
		case 1:
			levelC.setDisabled(false);
			levelB.setDisabled(false);
			levelB.setChecked(true);
			setSubScene(one.getSub_b(), 1);
			break;
		case 2:
		case 3:
			levelC.setDisabled(false);
			levelB.setDisabled(false);
			levelA.setDisabled(false);
			levelA.setChecked(true);
			setSubScene(one.getSub_c(), 2);
			break;
		}

		missionName.setText(one.getScene_name());
		nameBack.setWidth(missionName.getTextBounds().width + 30);
		nameBack.invalidate();
		// Shows the team size as idList.size over the team limit, e.g. "3/5"; idList is null until
		// updateCharGeneral has run.
		teamSizeL.setText(idList.size+"/"+PlayerInfo.getInstance()
				.getCharacters().getTeam_size());
	}

	public void setSubScene(int subSceneId, int level) {
		this.showingSubSceneId = subSceneId;
		this.level = level;
		SubSceneObj subScene = ConfigInfo.getInstance().getSubScene(subSceneId);

		title2.setText("EXP " + subScene.getExp());
		title3.setText("金币 " + subScene.getSilver());

		// 清除奖励列表
		hg.clear();

		Array<SceneAward> awards = ConfigInfo.getInstance()
				.getSceneAwardById(subScene.getScene_award_id());
		for (SceneAward one : awards) {
			// Award entries with sundry id 0 get no label.
			if (one.getSundry_id() == 0) {
				continue;
			}

			Sundry sundry = ConfigInfo.getInstance().getSundryBySundryId(
					one.getSundry_id());
			// The label style comes from the item's quality, and the trailing space separates
			// names in the horizontal row.
			Label item = new Label(sundry.getName() + " ", skin.get(
					GameCommon.getLabelStyleNameByQuality(sundry.getQuality()),
					LabelStyle.class));
			hg.addActor(item);
		}
	}

	/**
	 * 临时设置角色显示
	 * 
	 * @param idList
	 */
	private void tempSetChar(Array<Integer> idList) {
		this.idList = idList;
		resetActors();
	}

	/**
	 * 重新设置actors
	 */
	private void resetActors() {
		// Old actors are removed from the page before the list is cleared and rebuilt, so each
		// rebuild leaves only the current team on screen.
		for (Actor actor : actors) {
			actor.remove();
		}
		actors.clear();

		for (int index = 0; index < idList.size; index++) {
			String res = PlayerInfo.getInstance()
					.getCharGeneralByCharGId(idList.get(index)).getRes();

			Gdx.app.log(TAG, "resetActors " + res);

			// Members run right to left, 90 px apart: index 0 at x 500, index 1 at 410, index 2 at
			// 320.
			int x = 500 - index * 90;

			Image ying = new Image(skin.getDrawable("ying"));
			// The shadow is centred on x at height 400, while the animation starts at x and 50 px
			// higher, playing its looping "right" action.
			ying.setX(x - ying.getWidth() / 2);
			ying.setY(400);
			addActor(ying);
			actors.add(ying);

			AnimationActor actor = new AnimationActor(XGECommon
					.readAnimationGroup(GameStart.getInstance().getManager()
							.get(GameCommon.getHeroJson(res), JsonValue.class),
							GameStart.getInstance().getManager()
									.get(GameCommon.getHeroAtlas(res), TextureAtlas.class)));
			actor.setAction("right", true);
			actor.setX(x);
			actor.setY(ying.getY() + 50);
			addActor(actor);
			actors.add(actor);
		}
	}

	@Override
	public boolean process(Protocol p) {
		boolean solved = true;
		// Only protocol 30 is handled here; any other protocol returns false to report it was not
		// handled.
		if (p.getP() == ProtocolHead.FIGHT) {
			// Code 1 means success: the text payload is parsed into FightResp and go starts the
			// fight. Any other code only shows a toast, yet still returns true.
			if (p.getC() == ProtocolHead.CODE_SUCCESS) {
				Gson gson = new Gson();
				FightResp fightResp = gson.fromJson(p.getT(), FightResp.class);

				Gdx.app.log(TAG, "fightResp " + fightResp.getSilver());
				Gdx.app.log(TAG, "fightResp "
						+ fightResp.getScene_map().getWalls());
				Gdx.app.log(TAG, "fightResp "
						+ fightResp.getScene_map().getScene_map_id());

				go(fightResp);
			} else {
				GameStart.getInstance().toast("不太确定为啥战斗失败，我估计是你体力不够了。");
			}
		} else {
			solved = false;
		}

		return solved;
	}

	@Override
	public void updateCharGeneral(List<CharGeneral> charGeneralList) {
		HashMap<Integer, CharGeneral> genMap = new HashMap<Integer, CharGeneral>();
		for (CharGeneral one : charGeneralList) {
			// Keyed by team order, so if two generals share an order, the later one in the list
			// replaces the earlier one.
			genMap.put(one.getTeam_order(), one);
		}

		Array<Integer> localIdList = new Array<Integer>();
		// Slots 1 to 8 are read in order and the loop stops at the first empty slot; for example,
		// orders 1, 2 and 4 give only the first two ids.
		for (int index = 1; index <= 8; index++) {
			// 如果存在
			if (genMap.containsKey(index)) {
				localIdList.add(genMap.get(index).getChar_general_id());
			} else {
				break;
			}
		}
		tempSetChar(localIdList);
	}
}
