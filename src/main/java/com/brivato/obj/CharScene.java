/*
 * Mutable record that links a character to a map id and a scene id, with a free-form data string.
 * data starts as null and is stored as given, never parsed here.
 */
package com.brivato.obj;

public class CharScene {
	private int char_id;
	private int map_id;
	private int scene_id;
	private String data;

	public int getChar_id() {
		return char_id;
	}

	public void setChar_id(int char_id) {
		this.char_id = char_id;
	}

	public int getMap_id() {
		return map_id;
	}

	public void setMap_id(int map_id) {
		this.map_id = map_id;
	}

	public int getScene_id() {
		return scene_id;
	}

	public void setScene_id(int scene_id) {
		this.scene_id = scene_id;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
