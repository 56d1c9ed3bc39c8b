/*
 * String constants naming data groups such as map, scene, sub_scene, sundry, general and upgrade.
 * The class holds no state.
 */
package com.brivato.obj;

public class GameVersion {
	public static final String MAP_KEY = "map";
	public static final String SCENE_KEY = "scene";
	public static final String SUB_SCENE_KEY = "sub_scene";
	public static final String SUNDRY_KEY = "sundry";
	public static final String GENERAL_KEY = "general";
	public static final String GENERAL_LEVEL_KEY = "general_level";
	public static final String SCENE_AWARD_KEY = "scene_award";
	public static final String UPGRADE_KEY = "upgrade";
}
