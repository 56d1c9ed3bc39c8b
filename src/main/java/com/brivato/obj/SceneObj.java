/*
 * Config row of a scene: its name, the map it lies on, its type (1 normal, 2 boss, 3 hidden), the
 * energy it costs and the sub scenes of its three difficulty tabs.
 */
package com.brivato.obj;

public class SceneObj {
	private int scene_id;
	private String scene_name;
	private int map_id;
	private int type;
	private int cost;
	private int sub_a;
	private int sub_b;
	private int sub_c;

	public SceneObj() {
	}

	public SceneObj(int scene_id, String scene_name, int type, int sub_a, int sub_b) {
		this.scene_id = scene_id;
		this.scene_name = scene_name;
		this.type = type;
		this.sub_a = sub_a;
		this.sub_b = sub_b;
	}

	public SceneObj(int scene_id, String scene_name, int type, int sub_a, int sub_b, int sub_c) {
		this(scene_id, scene_name, type, sub_a, sub_b);
		this.sub_c = sub_c;
	}

	public int getScene_id() {
		return scene_id;
	}

	public String getScene_name() {
		return scene_name;
	}

	public int getMap_id() {
		return map_id;
	}

	public int getType() {
		return type;
	}

	public int getCost() {
		return cost;
	}

	public int getSub_a() {
		return sub_a;
	}

	public int getSub_b() {
		return sub_b;
	}

	public int getSub_c() {
		return sub_c;
	}

}
