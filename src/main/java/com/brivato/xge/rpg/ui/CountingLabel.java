/*
 * A label showing a running total that starts at 0, such as the silver picked up in a battle.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CountingLabel extends Label {
	private int totalNum = 0;

	public CountingLabel(LabelStyle style) {
		super("0", style);
	}

	public void addOnNum(int num) {
		totalNum += num;
		setText("" + totalNum);
	}

	public int getTotalNum() {
		return totalNum;
	}
}
