/*
 * Config row of a level: the cumulative exp that reaches it and the exp that one training
 * (tufei) gives at it.
 */
package com.brivato.obj;

public class GeneralLevel {
	private int level;
	private int exp;
	private int tufei;

	public int getLevel() {
		return level;
	}

	public int getExp() {
		return exp;
	}

	public int getTufei() {
		return tufei;
	}

}
