/*
 * Mutable record of one upgrade entry with a name, a level limit, a next value, a silver amount
 * and five sundry slots. CharGeneral stores an upgrade_id that matches this class's upgrade_id.
 * The slots are separate fields, not an array, so code that reads them must handle each slot by
 * name, and adding a sixth slot means new fields and accessors.
 */
package com.brivato.obj;

public class Upgrade {
	private int upgrade_id;
	private String name;
	private int level_limit;
	private int next;
	private int silver;
	/**
	 * sundry1 pairs with sundry1_num, and the same holds for slots 2 to 5. Nothing stops an id
	 * from being set with a count of 0, or the reverse.
	 */
	private int sundry1;
	private int sundry1_num;
	private int sundry2;
	private int sundry2_num;
	private int sundry3;
	private int sundry3_num;
	private int sundry4;
	private int sundry4_num;
	private int sundry5;
	private int sundry5_num;

	public int getUpgrade_id() {
		return upgrade_id;
	}

	public void setUpgrade_id(int upgrade_id) {
		this.upgrade_id = upgrade_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel_limit() {
		return level_limit;
	}

	public void setLevel_limit(int level_limit) {
		this.level_limit = level_limit;
	}

	public int getNext() {
		return next;
	}

	public void setNext(int next) {
		this.next = next;
	}

	public int getSilver() {
		return silver;
	}

	public void setSilver(int silver) {
		this.silver = silver;
	}

	/**
	 * Getters return the raw field, so an unused slot reads as id 0 with count 0.
	 */
	public int getSundry1() {
		return sundry1;
	}

	public void setSundry1(int sundry1) {
		this.sundry1 = sundry1;
	}

	public int getSundry1_num() {
		return sundry1_num;
	}

	public void setSundry1_num(int sundry1_num) {
		this.sundry1_num = sundry1_num;
	}

	public int getSundry2() {
		return sundry2;
	}

	public void setSundry2(int sundry2) {
		this.sundry2 = sundry2;
	}

	public int getSundry2_num() {
		return sundry2_num;
	}

	public void setSundry2_num(int sundry2_num) {
		this.sundry2_num = sundry2_num;
	}

	public int getSundry3() {
		return sundry3;
	}

	public void setSundry3(int sundry3) {
		this.sundry3 = sundry3;
	}

	public int getSundry3_num() {
		return sundry3_num;
	}

	public void setSundry3_num(int sundry3_num) {
		this.sundry3_num = sundry3_num;
	}

	public int getSundry4() {
		return sundry4;
	}

	public void setSundry4(int sundry4) {
		this.sundry4 = sundry4;
	}

	public int getSundry4_num() {
		return sundry4_num;
	}

	public void setSundry4_num(int sundry4_num) {
		this.sundry4_num = sundry4_num;
	}

	public int getSundry5() {
		return sundry5;
	}

	public void setSundry5(int sundry5) {
		this.sundry5 = sundry5;
	}

	public int getSundry5_num() {
		return sundry5_num;
	}

	public void setSundry5_num(int sundry5_num) {
		this.sundry5_num = sundry5_num;
	}

}
