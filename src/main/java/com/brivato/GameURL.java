/*
 * Builds the parameter map of a request to the game server.
 */
package com.brivato;

import java.util.HashMap;

public class GameURL {

	/**
	 * A new, empty map for one request; values are strings, numbers written as ""+int.
	 */
	public static HashMap<String, String> createPara() {
		return new HashMap<String, String>();
	}
}
