/*
 * Mutable record for one scene script: an int id plus four strings, time_line, show_line,
 * hero_line and attender. FightResp carries one of these. The strings are stored as given and
 * never parsed here, so their format is set by whatever fills them. Each stays null until set.
 */
package com.brivato.obj;

public class SceneScript {
	private int scene_script_id;
	private String time_line;
	private String show_line;
	private String hero_line;
	private String attender;

	public int getScene_script_id() {
		return scene_script_id;
	}

	public void setScene_script_id(int scene_script_id) {
		this.scene_script_id = scene_script_id;
	}

	public String getTime_line() {
		return time_line;
	}

	public void setTime_line(String time_line) {
		this.time_line = time_line;
	}

	public String getShow_line() {
		return show_line;
	}

	public void setShow_line(String show_line) {
		this.show_line = show_line;
	}

	public String getHero_line() {
		return hero_line;
	}

	public void setHero_line(String hero_line) {
		this.hero_line = hero_line;
	}

	public String getAttender() {
		return attender;
	}

	public void setAttender(String attender) {
		this.attender = attender;
	}

}
