/*
 * Fight map of a sub scene: the background image under data/, the walls as JSON text
 * [[x1,y1,x2,y2],...] and the fight music.
 */
package com.brivato.obj;

public class SceneMap {
	private int scene_map_id;
	private String image;
	private String walls;
	private int music;

	public int getScene_map_id() {
		return scene_map_id;
	}

	public String getImage() {
		return image;
	}

	public String getWalls() {
		return walls;
	}

	public int getMusic() {
		return music;
	}

}
