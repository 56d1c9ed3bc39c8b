/*
 * Mutable record of a general's stats. Every field is an int except name and res, and each has a
 * plain getter and setter with no checks. CharGeneral extends it, and its update method rewrites
 * level, hp, attack_duration, the four attack_*_w values, res, skill_id, power and defense. Those
 * are the fields that change for a character's copy, while the rest keep the values from when the
 * object was first filled.
 */
package com.brivato.obj;

public class General {
	private int general_id;
	private String name;
	/**
	 * level and level_limit are never compared here, so setLevel accepts a value above
	 * level_limit.
	 */
	private int level;
	private int level_limit;
	private int hp;
	private int run_speed;
	private int attack_duration;
	private int body_size;
	/**
	 * The four directional attack_*_w values are stored independently. Nothing here relates them
	 * to each other or to body_size.
	 */
	private int attack_front_w;
	private int attack_behind_w;
	private int attack_left_w;
	private int attack_right_w;
	/**
	 * res and name are the only reference fields, so they are the only ones that can be null. Both
	 * stay null until set.
	 */
	private String res;
	private int skill_id;
	private int power;
	private int defense;
	/**
	 * element, cost and type are not copied by CharGeneral.update, so they keep their first values
	 * for the object's whole life.
	 */
	private int element;
	private int cost;
	private int type;

	public int getGeneral_id() {
		return general_id;
	}

	public void setGeneral_id(int general_id) {
		this.general_id = general_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel_limit() {
		return level_limit;
	}

	public void setLevel_limit(int level_limit) {
		this.level_limit = level_limit;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getRun_speed() {
		return run_speed;
	}

	public void setRun_speed(int run_speed) {
		this.run_speed = run_speed;
	}

	public int getAttack_duration() {
		return attack_duration;
	}

	public void setAttack_duration(int attack_duration) {
		this.attack_duration = attack_duration;
	}

	public int getBody_size() {
		return body_size;
	}

	public void setBody_size(int body_size) {
		this.body_size = body_size;
	}

	public int getAttack_front_w() {
		return attack_front_w;
	}

	public void setAttack_front_w(int attack_front_w) {
		this.attack_front_w = attack_front_w;
	}

	public int getAttack_behind_w() {
		return attack_behind_w;
	}

	public void setAttack_behind_w(int attack_behind_w) {
		this.attack_behind_w = attack_behind_w;
	}

	public int getAttack_left_w() {
		return attack_left_w;
	}

	public void setAttack_left_w(int attack_left_w) {
		this.attack_left_w = attack_left_w;
	}

	public int getAttack_right_w() {
		return attack_right_w;
	}

	public void setAttack_right_w(int attack_right_w) {
		this.attack_right_w = attack_right_w;
	}

	public String getRes() {
		return res;
	}

	public void setRes(String res) {
		this.res = res;
	}

	public int getSkill_id() {
		return skill_id;
	}

	public void setSkill_id(int skill_id) {
		this.skill_id = skill_id;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getDefense() {
		return defense;
	}

	public void setDefense(int defense) {
		this.defense = defense;
	}

	public int getElement() {
		return element;
	}

	public void setElement(int element) {
		this.element = element;
	}

	public int getCost() {
		return cost;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
