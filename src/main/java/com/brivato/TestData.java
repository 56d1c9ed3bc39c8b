/*
 * Supplies hard-coded sample data: a cached list of seven scene entries and a reward list.
 */
package com.brivato;

import com.badlogic.gdx.utils.Array;
import com.brivato.obj.Reward;
import com.brivato.obj.SceneObj;

public class TestData {
	
	private static Array<SceneObj> missionList = null;
	/**
	 * Built on the first call and cached in the static field, so every caller shares, and can
	 * change, the same Array.
	 */
	public static Array<SceneObj> getMissionList(){
		if(missionList == null){
			missionList = new Array<SceneObj>();
			missionList.add(new SceneObj(1, "再遇再不斩(光速)", 1, 350, 430, 2));
			missionList.add(new SceneObj(2, "隐雾的暗杀者(龟速)", 0, 240,402));
			missionList.add(new SceneObj(3, "第七班成立", 0, 214, 340));
			missionList.add(new SceneObj(4, "卡卡西的结论", 0, 180, 300));
			missionList.add(new SceneObj(5, "生存演习", 0, 140, 200));
			missionList.add(new SceneObj(6, "佐助与小樱", 0, 130, 140));
			missionList.add(new SceneObj(7, "漩涡鸣人登场", 0, 100, 100));
		}
		return missionList;
	}
	
	/**
	 * Unlike the mission list, a new Array holding one default-constructed Reward is built on each
	 * call.
	 */
	public static Array<Reward> getRewardList(){
		Array<Reward> list = new Array<Reward>();
		list.add(new Reward());
		return list;
	}
	
}
