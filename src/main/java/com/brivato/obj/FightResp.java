/*
 * Bundle of fight data: a SceneMap, a SceneScript, a silver amount, a list of Npc objects and a
 * drop value, each set field by field.
 */
package com.brivato.obj;

import java.util.ArrayList;

public class FightResp {
	private SceneMap scene_map;
	private SceneScript scene_script;
	private int silver;
	private ArrayList<Npc> npc_list;
	/**
	 * drop is a single int, not a list, so it holds one value per object.
	 */
	private int drop;

	public SceneMap getScene_map() {
		return scene_map;
	}

	public void setScene_map(SceneMap scene_map) {
		this.scene_map = scene_map;
	}

	public SceneScript getScene_script() {
		return scene_script;
	}

	public void setScene_script(SceneScript scene_script) {
		this.scene_script = scene_script;
	}

	public int getSilver() {
		return silver;
	}

	public void setSilver(int silver) {
		this.silver = silver;
	}

	/**
	 * Returns the stored ArrayList itself, so changes made through it alter this object. It is
	 * null until setNpc_list is called.
	 */
	public ArrayList<Npc> getNpc_list() {
		return npc_list;
	}

	public void setNpc_list(ArrayList<Npc> npc_list) {
		this.npc_list = npc_list;
	}

	public int getDrop() {
		return drop;
	}

	public void setDrop(int drop) {
		this.drop = drop;
	}

}
