/*
 * Mutable, int-only record for a sub scene. It points by id to a scene map, a scene award and a
 * scene script, and holds a formation value plus silver and exp amounts. The ids are plain ints,
 * not object references, so getting the matching SceneAward or SceneScript means looking it up by
 * that id.
 */
package com.brivato.obj;

public class SubSceneObj {
	private int sub_scene_id;
	private int scene_map_id;
	/**
	 * Unset ids read as 0, and nothing here tells 0 apart from a real id.
	 */
	private int scene_award_id;
	private int scene_script_id;
	private int formation;
	/**
	 * silver and exp are stored as any int, with no lower bound or overflow check.
	 */
	private int silver;
	private int exp;
	
	public int getSub_scene_id() {
		return sub_scene_id;
	}

	public void setSub_scene_id(int sub_scene_id) {
		this.sub_scene_id = sub_scene_id;
	}

	public int getSilver() {
		return silver;
	}

	public void setSilver(int silver) {
		this.silver = silver;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getScene_award_id() {
		return scene_award_id;
	}

	public void setScene_award_id(int scene_award_id) {
		this.scene_award_id = scene_award_id;
	}

	public int getScene_map_id() {
		return scene_map_id;
	}

	public void setScene_map_id(int scene_map_id) {
		this.scene_map_id = scene_map_id;
	}

	public int getScene_script_id() {
		return scene_script_id;
	}

	public void setScene_script_id(int scene_script_id) {
		this.scene_script_id = scene_script_id;
	}

	public int getFormation() {
		return formation;
	}

	public void setFormation(int formation) {
		this.formation = formation;
	}

}
