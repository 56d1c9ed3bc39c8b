/*
 * Mutable pair that links a scene_award_id to a sundry_id. SubSceneObj refers to it through its
 * own scene_award_id field.
 */
package com.brivato.obj;

public class SceneAward {
	private int scene_award_id;
	private int sundry_id;

	public int getScene_award_id() {
		return scene_award_id;
	}

	public void setScene_award_id(int scene_award_id) {
		this.scene_award_id = scene_award_id;
	}

	public int getSundry_id() {
		return sundry_id;
	}

	public void setSundry_id(int sundry_id) {
		this.sundry_id = sundry_id;
	}

}
