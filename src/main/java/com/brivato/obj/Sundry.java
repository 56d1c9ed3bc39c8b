/*
 * Config row of an item: name, icon region in sun.atlas, description, whether it can be used
 * from the bag (1) and its quality (1 to 5).
 */
package com.brivato.obj;

public class Sundry {
	private int sundry_id;
	private String name;
	private String icon;
	private String description;
	private int usable;
	private int quality;

	public int getSundry_id() {
		return sundry_id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getDescription() {
		return description;
	}

	public int getUsable() {
		return usable;
	}

	public int getQuality() {
		return quality;
	}

}
