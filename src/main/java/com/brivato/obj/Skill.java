/*
 * A general's skill as the server sends it: how it reaches (regionType), the two effect
 * animations, the reach of the attack box to the front, sides and back, the flying speed of its
 * bullet and the sound it plays.
 */
package com.brivato.obj;

public class Skill {
	private int skill_id;
	private int regionType;
	private String effect1;
	private String effect2;
	private int attack_front_w;
	private int attack_left_right_w;
	private int attack_behind_w;
	private float flySpeed;
	private int music;

	public int getSkill_id() {
		return skill_id;
	}

	public int getRegionType() {
		return regionType;
	}

	public String getEffect1() {
		return effect1;
	}

	public String getEffect2() {
		return effect2;
	}

	public int getAttack_front_w() {
		return attack_front_w;
	}

	public int getAttack_left_right_w() {
		return attack_left_right_w;
	}

	public int getAttack_behind_w() {
		return attack_behind_w;
	}

	public float getFlySpeed() {
		return flySpeed;
	}

	public int getMusic() {
		return music;
	}

}
