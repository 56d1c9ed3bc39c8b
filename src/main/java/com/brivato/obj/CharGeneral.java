/*
 * Per-character copy of a General that adds its own row id, the owning char_id, a team order, an
 * upgrade_id and exp on top of the inherited stats. The update method refreshes an existing object
 * in place from a newer one, so every holder of this reference sees the new values without
 * swapping objects.
 */
package com.brivato.obj;

public class CharGeneral extends General {
	private int char_general_id;
	private int char_id;
	/**
	 * 站位
	 */
	private int team_order;
	private int upgrade_id;
	private int exp;

	public int getChar_general_id() {
		return char_general_id;
	}

	public void setChar_general_id(int char_general_id) {
		this.char_general_id = char_general_id;
	}

	public int getChar_id() {
		return char_id;
	}

	public void setChar_id(int char_id) {
		this.char_id = char_id;
	}

	public int getTeam_order() {
		return team_order;
	}

	public void setTeam_order(int team_order) {
		this.team_order = team_order;
	}

	public int getUpgrade_id() {
		return upgrade_id;
	}

	public void setUpgrade_id(int upgrade_id) {
		this.upgrade_id = upgrade_id;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	/**
	 * Copies only the fields that change per character. Ids, name, level_limit, run_speed,
	 * body_size, element, cost and type keep their old values. A null argument throws
	 * NullPointerException at the first getter.
	 */
	public void update(CharGeneral general) {
		setLevel(general.getLevel());
		setExp(general.getExp());
		setTeam_order(general.getTeam_order());
		setUpgrade_id(general.getUpgrade_id());
		setHp(general.getHp());
		setAttack_duration(general.getAttack_duration());
		setAttack_behind_w(general.getAttack_behind_w());
		setAttack_front_w(general.getAttack_front_w());
		setAttack_left_w(general.getAttack_left_w());
		setAttack_right_w(general.getAttack_right_w());
		setRes(general.getRes());
		setSkill_id(general.getSkill_id());
		setPower(general.getPower());
		setDefense(general.getDefense());
	}

}
