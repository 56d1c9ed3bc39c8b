/*
 * A monster of a fight: a General with its own npc id, which the scene script's groups refer to.
 */
package com.brivato.obj;

public class Npc extends General {
	private int npc_id;

	public int getNpc_id() {
		return npc_id;
	}

}
