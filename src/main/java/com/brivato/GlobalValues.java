package com.brivato;

/**
 * 
 * 项目全局通用变量 
 * 
 */
public class GlobalValues {

	/** 1:达到标准 */
	public static final int USABLE = 1;

	/** 1: 军团荣誉 */
	public static final int HONOR_COST_TYPE = 1;

	/** 2:军团资金 */
	public static final int SHARE_COST_TYPE = 2;

	/** 15:卷轴ID */
	public static final int JUAN_ID = 15;

	/** 1:精力CD类型 */
	public static final int JINGLI_CD_TYPE1 = 1;

	/** 1分钟 */
	public static final int JINGLI_CD_SECONDS = 60;

	/** 1:普通关卡 */
	public static final int SCENE_TYPE_NORMAL = 1;

	/** 2:BOSS关卡 */
	public static final int SCENE_TYPE_BOSS = 2;

	/** 3:藏宝关卡 */
	public static final int SCENE_TYPE_HIDE = 3;

	/** 一般队伍ID */
	public static final int GENERAL_TEAM_ORDER_99 = 99;

	/**
	 * 普通邮件 - 不含奖励
	 */
	public static final int MAIL_TYPE_SUNDRY = 1;

	/**
	 * 普通邮件 - 含奖励
	 */
	public static final int MAIL_TYPE_MONEY = 2;
}
