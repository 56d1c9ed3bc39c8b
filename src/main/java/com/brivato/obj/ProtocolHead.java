/*
 * Int constants used as protocol codes, split into request kinds such as LOGIN, CHAR_CD and MAIL,
 * and the result values CODE_FAIL and CODE_SUCCESS.
 */
package com.brivato.obj;

public class ProtocolHead {
	/**
	 * FATAL and CODE_NO_SESSION are both -1, and LOGIN and CODE_SUCCESS are both 1. A bare value
	 * therefore does not show which constant was meant and must be read in its field's context.
	 */
	public static final int FATAL = -1;
	public static final int CODE_NO_SESSION = -1;
	public static final int LOGIN = 1;
	public static final int SESSION = 2;
	public static final int CODE_FAIL = 0;
	public static final int CODE_SUCCESS = 1;
	public static final int LOGIN_CREATE = 3;
	public static final int CHAR_SCENE = 11;
	public static final int CHAR_CD = 20;
	public static final int CHAR_GENERAL = 40;
	public static final int CHAR_GENERAL_ONE = 41;
	public static final int FIGHT = 30;
	public static final int FIGHT_OVER = 31;
	public static final int BAG = 80;
	public static final int USE_SUNDRY = 81;
	public static final int UPGRADE = 90;
	public static final int HIRE = 50;
	public static final int SKILL = 60;
	public static final int XIUXING = 100;
	public static final int MAIL = 110;
}
