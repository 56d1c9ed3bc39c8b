/*
 * Spawns a short-lived melee hit at a fighter's position: it plays the daog effect rotated to the
 * fighter's facing, builds the hit rectangle from the skill's reach and deals damage once through
 * the listener, all inside the constructor. A delayed action then removes the group and any debug
 * rectangle after totalDuration.
 */
package com.brivato.screens.fight.obj;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.screens.fight.FightScreen;
import com.brivato.xge.rpg.Common;
import com.brivato.xge.rpg.ui.AnimationActor;

/**
 * 立即产生伤害
 */
public class Physics extends Group {
	
	private final float totalDuration = 0.3f;//秒
	
	private AssetManager manager;
	private Skin skin;
	private SkillObj skill;
	private AnimationActor effect;
	
	private Image testRegion;
	
	/**
	 * 
	 * @param manager
	 * @param skin
	 * @param skill 技能
	 * @param f 攻击者
	 * @param listener 伤害处理类
	 */
	public Physics(AssetManager manager, Skin skin, SkillObj skill, Fighter f, DamageListener listener) {
		this.manager = manager;
		this.skin = skin;
		this.skill = skill;
		
		setX(f.getX());
		setY(f.getY());
		
		//按攻击者朝向旋转
		switch (f.getDirection()) {
		// Facing 1 keeps rotation 0; 2 gives -90, 3 gives 180, 4 gives 90, and any other value
		// stays 0.
		case FightScreen.DIRECTION_RIGHT:
			setRotation(-90);
			break;
		case FightScreen.DIRECTION_DOWN:
			setRotation(180);
			break;
		case FightScreen.DIRECTION_LEFT:
			setRotation(90);
			break;
		default:
			break;
		}
		
		//初始化特效
		effect = new AnimationActor(
				Common.readAnimationGroup(manager.get("data/effects/daog/daog.json", JsonValue.class),
						manager.get("data/effects/daog/daog.atlas", TextureAtlas.class)));
		effect.setAddType(true);
		// The per-region time is totalDuration split over the atlas region count, so 6 regions
		// give 0.05 s each and the whole run spans 0.3 s.
		int size = manager.get("data/effects/daog/daog.atlas", TextureAtlas.class).getRegions().size;
		effect.setAction("run", totalDuration/size, 0);
		addActor(effect);
		
		//计算攻击区域
		Rectangle attackRegion = new Rectangle();
		// Front reach points along the facing. With front 100, side 20, back 20 and the fighter at
		// (200,300), facing 1 gives x 180..220 and y 280..400, while facing 3 gives y 200..320. An
		// unknown direction leaves an empty rectangle at 0,0.
		switch (f.getDirection()) {
		case FightScreen.DIRECTION_UP:
			attackRegion.setX(f.getX()-skill.getAttackLeftRightW());
			attackRegion.setY(f.getY()-skill.getAttackBehindW());
			attackRegion.setWidth(skill.getAttackLeftRightW()*2);
			attackRegion.setHeight(skill.getAttackFrontW()+skill.getAttackBehindW());
			break;
		case FightScreen.DIRECTION_RIGHT:
			attackRegion.setX(f.getX()-skill.getAttackBehindW());
			attackRegion.setY(f.getY()-skill.getAttackLeftRightW());
			attackRegion.setWidth(skill.getAttackFrontW()+skill.getAttackBehindW());
			attackRegion.setHeight(skill.getAttackLeftRightW()*2);
			break;
		case FightScreen.DIRECTION_DOWN:
			attackRegion.setX(f.getX()-skill.getAttackLeftRightW());
			attackRegion.setY(f.getY()-skill.getAttackFrontW());
			attackRegion.setWidth(skill.getAttackLeftRightW()*2);
			attackRegion.setHeight(skill.getAttackFrontW()+skill.getAttackBehindW());
			break;
		case FightScreen.DIRECTION_LEFT:
			attackRegion.setX(f.getX()-skill.getAttackFrontW());
			attackRegion.setY(f.getY()-skill.getAttackLeftRightW());
			attackRegion.setWidth(skill.getAttackFrontW()+skill.getAttackBehindW());
			attackRegion.setHeight(skill.getAttackLeftRightW()*2);
			break;
		default:
			break;
		}
		// Drawn on the fighter's parent rather than this rotated group, because the rectangle is
		// in the parent's coordinates.
		if (FightScreen.debug) {// 测试显示
			testRegion = new Image(skin.getDrawable("hong"));
			f.getParent().addActor(testRegion);
			testRegion.setX(attackRegion.getX());
			testRegion.setY(attackRegion.getY());
			testRegion.setWidth(attackRegion.getWidth());
			testRegion.setHeight(attackRegion.getHeight());
			testRegion.invalidate(); // 刷新
		}
		// 伤害处理，减血
		listener.damage(attackRegion, f.getPower(), f.getCategory(), 1);

		// 时间结束后，移除当前对象
		addAction(Actions.sequence(Actions.delay(totalDuration), new Action() {
			@Override
			public boolean act(float delta) {
				// testRegion is not a child of this group, so it has to be removed separately;
				// returning true ends the action.
				if (testRegion != null) testRegion.remove();
				Physics.this.remove();
				return true;
			}
		}));
	}
}
