/*
 * A projectile fired by one fighter toward another's position. It flies as a scene2d move action,
 * then explodes into a square damage region reported to a DamageListener. Status goes from RUNNING
 * at construction to BOMBING when bomb runs, and to DEAD 0.3 s later.
 */
package com.brivato.screens.fight.obj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.GameCommon;
import com.brivato.xge.XGECommon;
import com.brivato.xge.rpg.ui.AnimationActor;

public class Bullet extends CollisionObj {
	private String TAG = this.getClass().getSimpleName();

	public static final int RUNNING = 1;
	public static final int BOMBING = 2;
	public static final int DEAD = 3;
	private float tx = 0;
	private float ty = 0;
	private DamageListener listener;
	private Fighter f;
	private SkillObj skill;
	private AnimationActor effect1;
	private AnimationActor effect2;
	private AssetManager manager;
	private int status;
	private Skin skin;
	private final float BULLET_LONGEST = 1500;

	public Bullet(AssetManager manager, Skin skin, SkillObj skill, Fighter f, Fighter tf, DamageListener hurtobjlistener) {
		// The collision box is a square whose side is the skill's front width.
		super(skin, skill.getAttackFrontW(), skill.getAttackFrontW());
		status = RUNNING;
		this.manager = manager;
		this.skin = skin;
		this.skill = skill;
		listener = hurtobjlistener;
		// The target position is captured here, so later movement of tf does not change the flight
		// path.
		tx = tf.getX();
		ty = tf.getY();
		this.f = f;
		// Both effects' JSON and atlas must already be loaded in the AssetManager, whose get
		// throws otherwise.
		effect1 = new AnimationActor(XGECommon.readAnimationGroup(manager.get(GameCommon.getEffectJson(skill.getEffect1()), JsonValue.class),
				manager.get(GameCommon.getEffectAtlas(skill.getEffect1()), TextureAtlas.class)));
		addActor(effect1);
		effect2 = new AnimationActor(XGECommon.readAnimationGroup(manager.get(GameCommon.getEffectJson(skill.getEffect2()), JsonValue.class),
				manager.get(GameCommon.getEffectAtlas(skill.getEffect2()), TextureAtlas.class)));
		effect2.setOrigin(effect2.getWidth() / 2, effect2.getHeight());
		effect2.setAddType(true);
		addActor(effect2);
	}

	public void fire() {
		float rtx = 0, rty = 0, rdistance = 0;
		float originDis = (float) Math.sqrt((getX() - tx) * (getX() - tx) + (getY() - ty) * (getY() - ty));
		// Region type 2 flies the full 1500 along the line toward the target; type 3 stops on the
		// target.
		if (skill.getRegionType() == SkillObj.REGION_TYPE_FAR) {
			// 計算方程式
			float bi = originDis / BULLET_LONGEST;
			// E.g. from (0,0) toward (300,400): originDis 500, bi 1/3, xcha -900, ycha -1200, so
			// the end point is (900,1200), 1500 away.
			float xcha = (getX() - tx) / bi;
			float ycha = (getY() - ty) / bi;
			rtx = getX() - xcha;
			rty = getY() - ycha;
			rdistance = BULLET_LONGEST;
		} else if (skill.getRegionType() == SkillObj.REGION_TYPE_BOMB) {
			rtx = tx;
			rty = ty;
			rdistance = originDis;
		} else {// other region types are not supported and fail here
			new Array<Object>().get(0);
		}
		// For that example asin(-0.8) is about -53 degrees, plus 90 gives 37; the end point lies
		// to the right, so the sign flips to -37.
		int rotation = Math.round((float) (Math.asin((getY() - ty) / originDis) / Math.PI * 180));
		rotation += 90;
		Gdx.app.log(TAG, "rotation " + rotation);
		if (getX() - rtx < 0)
			rotation *= -1;
		effect1.setRotation(rotation);
		effect2.setRotation(rotation);

		// Flight time is distance over fly speed; the following action calls bomb once the move
		// ends and returns true so it runs only once.
		float duration = rdistance / skill.getFlySpeed();
		addAction(Actions.sequence(Actions.moveTo(rtx, rty, duration), new Action() {

			@Override
			public boolean act(float delta) {
				bomb();
				return true;
			}
		}));
	}

	public void bomb() {
		Gdx.app.log(TAG, "bomb");
		// The region is a square centred on the bullet, with side twice attackLeftRightW.
		Rectangle attackRegion = new Rectangle();
		attackRegion.setX(getX() - skill.getAttackLeftRightW());
		attackRegion.setY(getY() - skill.getAttackLeftRightW());
		attackRegion.setWidth(skill.getAttackLeftRightW() * 2);
		attackRegion.setHeight(skill.getAttackLeftRightW() * 2);
		effect1.setVisible(false);
		effect2.setVisible(false);
		addAction(Actions.sequence(Actions.delay(0.3f), new Action() {

			@Override
			public boolean act(float delta) {
				status = DEAD;
				return true;
			}
		}));

		// Damage carries the shooter's power and category, with type 2.
		listener.damage(attackRegion, f.getPower(), f.getCategory(), 2);
		status = BOMBING;
	}

	public int getCategory() {
		return f.getCategory();
	}

	public int getStatus() {
		return status;
	}
}
