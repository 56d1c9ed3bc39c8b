/*
 * Mutable, int-only record tied to a character by char_id, holding a type, a seconds value and an
 * update time, each behind a plain getter and setter.
 */
package com.brivato.obj;

public class CharCd {
	//cd id
	private int char_cd_id;
	//char id
	private int char_id;
	//type
	private int type;
	//time seconds
	private int seconds;
	//update time
	private int update_time;
	/**
	 * Every field is a primitive int, so an unset value reads as 0, never null, and no setter
	 * checks its range.
	 */
	public int getChar_cd_id() {
		return char_cd_id;
	}
	public void setChar_cd_id(int char_cd_id) {
		this.char_cd_id = char_cd_id;
	}
	public int getChar_id() {
		return char_id;
	}
	public void setChar_id(int char_id) {
		this.char_id = char_id;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getSeconds() {
		return seconds;
	}
	public void setSeconds(int seconds) {
		this.seconds = seconds;
	}
	public int getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(int update_time) {
		this.update_time = update_time;
	}

	
}
