/*
 * Fixed user-facing text shown when hiring a hero or choosing a character name fails.
 */
package com.brivato;

public class ToastMessage {

	public static final String TEAM_SIZE_NOT_ENOUGH = "队伍上限不足，无法招募";
	public static final String HIRE_LEVEL_LIMIT = "等级不足，无法招募";
	public static final String DUPLICATE_HIRE = "您已经招募过这个英雄";
	public static final String NAME_DUPLICATED = "角色名重复";
	
}
