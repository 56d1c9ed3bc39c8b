/*
 * The player's character as the server sends it: name, level, cumulative exp, energy and its
 * maximum, team size and the three currencies. Energy is also changed on the client.
 */
package com.brivato.obj;

public class Characters {
	private int char_id;
	private String char_name;
	private int level;
	private int exp;
	private int energy;
	private int max_energy;
	private int team_size;
	private int honor;
	private int silver;
	private int gold;

	public int getChar_id() {
		return char_id;
	}

	public String getChar_name() {
		return char_name;
	}

	public int getLevel() {
		return level;
	}

	public int getExp() {
		return exp;
	}

	public int getEnergy() {
		return energy;
	}

	public void setEnergy(int energy) {
		this.energy = energy;
	}

	public int getMax_energy() {
		return max_energy;
	}

	public int getTeam_size() {
		return team_size;
	}

	public int getHonor() {
		return honor;
	}

	public int getSilver() {
		return silver;
	}

	public int getGold() {
		return gold;
	}

}
