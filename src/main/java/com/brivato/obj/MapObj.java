/*
 * Config row of a world map: its id and the name shown on the map tab.
 */
package com.brivato.obj;

public class MapObj {
	private int map_id;
	private String map_name;

	public int getMap_id() {
		return map_id;
	}

	public String getMap_name() {
		return map_name;
	}

}
