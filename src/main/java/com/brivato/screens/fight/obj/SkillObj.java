/*
 * Holds one skill's attack data: the attack kind (near, far or bomb), the hit-area reach that
 * Physics uses to build its rectangle, fly speed, two effect names and a music id. It is filled
 * either from a JSON node or from a Skill, and both paths go through the full constructor.
 */
package com.brivato.screens.fight.obj;

import com.badlogic.gdx.utils.JsonValue;
import com.brivato.obj.Skill;

/**
 * 技能，数据
 */
public class SkillObj {
	//普通攻击
	public static final int REGION_TYPE_NEAR = 1;
	//远攻,飞行
	public static final int REGION_TYPE_FAR = 2;
	//爆炸
	public static final int REGION_TYPE_BOMB = 3;
	
	//攻击方式，　1：普通攻击　    2：远攻,飞行        3：爆炸
	private int regionType;
	//攻击范围(根据攻击朝向计算)
	private int attackFrontW = 100;//攻击距离，即范围宽
	private int attackLeftRightW = 20;//所在行左右范围
	private int attackBehindW = 20;//攻击背向距离
	private float flySpeed=200;//飞行速度
	//特效
	private String effect1;
	private String effect2;
	
	private int music;
	
	/**
	 * Every other constructor delegates here, so the field initial values (100, 20, 20, 200) never
	 * survive construction. No range check is done, so a zero or negative reach is passed on
	 * unchanged.
	 */
	public SkillObj(int regionType, String effect1, String effect2,
			int attackFrontW, int attackLeftRightW, int attackBehindW,float flySpeed,int music) {
		this.regionType = regionType;
		this.effect1 = effect1;
		this.effect2 = effect2;
		this.attackFrontW = attackFrontW;
		this.attackLeftRightW = attackLeftRightW;
		this.attackBehindW = attackBehindW;
		this.flySpeed=flySpeed;
		this.music=music;
	}
	
	/**
	 * All eight keys must be present, because libGDX getInt, getString and getFloat without a
	 * default throw on a missing child.
	 */
	public SkillObj(JsonValue json) {
		this(json.getInt("regionType"), json.getString("effect1"), json.getString("effect2"),
				json.getInt("attackFrontW"), json.getInt("attackLeftRightW"), json.getInt("attackBehindW"),
				json.getFloat("flySpeed"),json.getInt("music"));
	}

	/**
	 * Maps Skill's snake_case reach getters onto the camel-case fields one to one.
	 */
	public SkillObj(Skill skill) {
		this(skill.getRegionType(), skill.getEffect1(), skill.getEffect2(), skill.getAttack_front_w(), skill.getAttack_left_right_w(),
				skill.getAttack_behind_w(),skill.getFlySpeed(),skill.getMusic());
	}

	/**
	 * Not checked against the REGION_TYPE_* constants, so any int is kept.
	 */
	public int getRegionType() {
		return regionType;
	}


	public void setRegionType(int regionType) {
		this.regionType = regionType;
	}


	public int getAttackFrontW() {
		return attackFrontW;
	}


	public void setAttackFrontW(int attackFrontW) {
		this.attackFrontW = attackFrontW;
	}


	public int getAttackLeftRightW() {
		return attackLeftRightW;
	}


	public void setAttackLeftRightW(int attackLeftRightW) {
		this.attackLeftRightW = attackLeftRightW;
	}


	public int getAttackBehindW() {
		return attackBehindW;
	}


	public void setAttackBehindW(int attackBehindW) {
		this.attackBehindW = attackBehindW;
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	public void setFlySpeed(float flySpeed) {
		this.flySpeed = flySpeed;
	}

	public String getEffect1() {
		return effect1;
	}


	public void setEffect1(String effect1) {
		this.effect1 = effect1;
	}


	public String getEffect2() {
		return effect2;
	}


	public void setEffect2(String effect2) {
		this.effect2 = effect2;
	}

	public int getMusic() {
		return music;
	}

	public void setMusic(int music) {
		this.music = music;
	}
	
	
	
}
