/*
 * Keeps personal settings, currently two music switches stored as the strings ON and OFF, and
 * writes them out as formatted JSON.
 */
package com.brivato.config;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.OrderedMap;

/**
 * 用于个人设置相关读写
 *
 */
public class UserCfg {
	public static final String OFF = "0";
	public static final String ON = "1";
	public static final int NOT_DONE = 0;
	
	
	
	public String getMusic1() {
		return music1;
	}

	public void setMusic1(String music1) {
		this.music1 = music1;
	}
	
	public String getMusic2() {
		return music2;
	}

	public void setMusic2(String music2) {
		this.music2 = music2;
	}

	/**
	 * Both switches default to ON when the object is created.
	 */
	private String music1 = ON;
	private String music2 = ON;

	public static String getOn() {
		return ON;
	}
	
	public static String getOff() {
		return OFF;
	}
	
	public static int getNotDone() {
		return NOT_DONE;
	}
	/**
	 * 
	 * @return 返回设置json串
	 * 
	 */
	public String toJson() {
		// An OrderedMap keeps insertion order, so the output always lists music1 before music2.
		OrderedMap<String, String> map = new OrderedMap<String, String>();
		map.put("music1", music1);
		map.put("music2", music2);
	    return new Json().prettyPrint(map);
	}
	
}
