/*
 * One request to the game server: a url and its string parameters, turned into the UTF-8 JSON
 * text {"url": ..., "para": {...}} that travels in one frame. A null para is left out.
 */
package com.brivato.xge.socket;

import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.util.HashMap;

public class Request implements SendInterface {
	private String url;
	private HashMap<String, String> para;

	public Request(String url, HashMap<String, String> para) {
		this.url = url;
		this.para = para;
	}

	@Override
	public byte[] toByte() {
		return new Gson().toJson(this).getBytes(Charset.forName("UTF-8"));
	}
}
