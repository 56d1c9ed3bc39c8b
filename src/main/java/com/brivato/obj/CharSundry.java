/*
 * Mutable record that ties a sundry_id to a character by char_id, with a number and a status.
 * update refreshes those two values in place.
 */
package com.brivato.obj;

public class CharSundry {
	private int char_sundry_id;
	private int char_id;
	private int sundry_id;
	private int number;
	private int status;

	public int getChar_sundry_id() {
		return char_sundry_id;
	}

	public void setChar_sundry_id(int char_sundry_id) {
		this.char_sundry_id = char_sundry_id;
	}

	public int getChar_id() {
		return char_id;
	}

	public void setChar_id(int char_id) {
		this.char_id = char_id;
	}

	public int getSundry_id() {
		return sundry_id;
	}

	public void setSundry_id(int sundry_id) {
		this.sundry_id = sundry_id;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Keeps this object's three ids and takes only number and status from the argument, so the
	 * argument's ids are ignored even if they differ. A null argument throws NullPointerException.
	 */
	public void update(CharSundry sundryUpdate) {
		this.number = sundryUpdate.getNumber();
		this.status = sundryUpdate.getStatus();
	}

}
