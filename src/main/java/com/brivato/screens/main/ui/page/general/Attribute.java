/*
 * Draws a five-sided stat chart from five Triangle wedges that share one corner at the group's
 * origin. Each wedge is rotated 72 degrees past the previous one. The constructor makes
 * placeholder wedges and registers them with GameStart for disposal. setGeneral then turns five
 * stats into lengths up to triangleSize and reshapes each wedge from two of those lengths.
 */
package com.brivato.screens.main.ui.page.general;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.brivato.GameStart;
import com.brivato.obj.General;

/*
 * 武将属性
 * 分别为: 攻, 覆, 防, 血, 速
 */
public class Attribute extends Group {
	private String TAG = getClass().getSimpleName();

	private Triangle t1;
	private Triangle t2;
	private Triangle t3;
	private Triangle t4;
	private Triangle t5;
	private int triangleSize = 70;
	/**
	 * 70 * 0.3249 = 22.74, which the int casts below turn into 22.
	 */
	private float thirdPointX = (float) (triangleSize * 0.3249);

	public Attribute() {
		float alpha = 1.0f;
		Gdx.app.log(TAG, "thirdPointX " + thirdPointX);

		t1 = new Triangle();
		t1.setVector(triangleSize, triangleSize, (int) thirdPointX, 0, 1, 0, 0, alpha);
		// Rotations are 18, 90, 162, 234 and 306 degrees. Each is 72 degrees from the next, so
		// together the five wedges go once around the shared corner.
		t1.setRotation(18f);
		addActor(t1);

		t2 = new Triangle();
		t2.setVector(triangleSize, triangleSize, (int) thirdPointX, 0, 0, 1, 0, alpha);
		t2.setRotation(18f * 5f);
		addActor(t2);

		t3 = new Triangle();
		t3.setVector(triangleSize, triangleSize, (int) thirdPointX, 0, 0, 0, 1, alpha);
		t3.setRotation(18f * 9f);
		addActor(t3);

		t4 = new Triangle();
		t4.setVector(triangleSize, triangleSize, (int) thirdPointX, 0, 1, 1, 0, alpha);
		t4.setRotation(18f * 13f);
		addActor(t4);

		t5 = new Triangle();
		t5.setVector(triangleSize, triangleSize, (int) thirdPointX, 0, 1, 0, 1, alpha);
		t5.setRotation(18f * 17f);
		addActor(t5);

		
		// The wedges own GPU textures, so they are handed to GameStart to be disposed with its
		// other disposable elements.
		GameStart.getInstance().addDisposableEle(t1);
		GameStart.getInstance().addDisposableEle(t2);
		GameStart.getInstance().addDisposableEle(t3);
		GameStart.getInstance().addDisposableEle(t4);
		GameStart.getInstance().addDisposableEle(t5);

	}

	/**
	 * Each stat is divided by a fixed ceiling to get a rate, and the rate times triangleSize gives
	 * a length. For example, power 50 gives 0.5 and 35 pixels. Defense gets 20 added first, so
	 * defense 30 gives 50/50 = 1.0 and a full 70. Scope is the sum of the four attack widths,
	 * divided by 600.
	 */
	public void setGeneral(General general) {
		int power = general.getPower();
		int scope = general.getAttack_left_w() + general.getAttack_right_w() + general.getAttack_front_w()
				+ general.getAttack_behind_w();
		int defense = general.getDefense() + 20;
		int hp = general.getHp();
		int speed = general.getAttack_duration();

		float powerRate = power / 100f;
		float scopeRate = scope / 600f;
		float defenseRate = defense / 50f;
		float hpRate = hp / 250f;
		float speedRate = speed / 2000f;

		Gdx.app.log(TAG, "powerRate " + powerRate);
		Gdx.app.log(TAG, "scopeRate " + scopeRate);
		Gdx.app.log(TAG, "defenseRate " + defenseRate);
		Gdx.app.log(TAG, "hpRate " + hpRate);
		Gdx.app.log(TAG, "speedRate " + speedRate);

		float powerLine = triangleSize * powerRate;
		float scopeLine = triangleSize * scopeRate;
		float defenseLine = triangleSize * defenseRate;
		float hpLine = triangleSize * hpRate;
		float speedLine = triangleSize * speedRate;
		
		float sin18 = 0.309f;
		float cos18 = 0.95105f;

		// Each call sets one edge length as the second point's x, on the bottom row. The third
		// point is placed a length away from the shared corner at 18 degrees off vertical, using x
		// = length * sin18 and y = 70 - length * cos18. The four-argument overload keeps each
		// wedge's colour from the constructor.
		t1.setVector((int) speedLine, triangleSize, (int) (powerLine * sin18), (int) (triangleSize - powerLine * cos18));
		t2.setVector((int) powerLine, triangleSize, (int) (scopeLine * sin18), (int) (triangleSize - scopeLine * cos18));
		t3.setVector((int) scopeLine, triangleSize, (int) (defenseLine * sin18), (int) (triangleSize - defenseLine * cos18));
		t4.setVector((int) defenseLine, triangleSize, (int) (hpLine * sin18), (int) (triangleSize - hpLine * cos18));
		t5.setVector((int) hpLine, triangleSize, (int) (speedLine * sin18), (int) (triangleSize - speedLine * cos18));
	}

}
