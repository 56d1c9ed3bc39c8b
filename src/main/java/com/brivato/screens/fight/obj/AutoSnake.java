/*
 * Drives a Snake automatically. When the head fighter has travelled the chosen target distance, it
 * turns a quarter left or right and probes that way for rocks. It reverses if the gap is too
 * short, then picks a random run length that stops short of the nearest obstacle. Directions are
 * coded 1 up, 2 right, 3 down, 4 left.
 */
package com.brivato.screens.fight.obj;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.brivato.GameCommon;
import com.brivato.screens.fight.FightScreen;
import com.brivato.xge.rpg.Common;

public class AutoSnake extends Snake {
	private String TAG = this.getClass().getSimpleName();
	/**
	 * Smallest clearance accepted before reversing; starts at 30 and becomes the head's body width
	 * once the first fighter is added.
	 */
	private int minDis = 30;
	private int targetDistance;
	/**
	 * 障礙
	 */
	private Array<CollisionObj> rockList;

	public AutoSnake(int direction) {
		super(direction);
	}

	public void addFighter(Fighter fighter) {
		super.addFighter(fighter);
		// Only the first fighter, the head, triggers the initial turn; randTurn runs before minDis
		// is updated, so that turn still uses the default of 30.
		if (getFighters().size == 1) {
			randTurn();
			minDis = fighter.getBodySizeW();
		}
	}

	/**
	 * 随机新的目标
	 */
	private void randTarget(int longestDis) {
		Common.timeStamp("randTarget start" + " " + (longestDis - minDis));
		// Inclusive range, e.g. longestDis 200 with minDis 30 gives a target from 1 to 170,
		// keeping at least minDis of room; boxed in, with no such room, the target is 1.
		targetDistance = MathUtils.random(1, Math.max(1, longestDis - minDis));
	}

	public void setRocks(Array<CollisionObj> rocks) {
		this.rockList = rocks;
	}

	/**
	 * @return 随机方向
	 */
	private int randDirection() {
		int t = MathUtils.random(1);
		int d = 1;
		if (t == 0)
			d = -1;
		return adjustDirection(getDirection() + d);
	};

	private int adjustDirection(int td) {
		// Wraps any value into 1..4, e.g. 0 becomes 4 and 5 becomes 1.
		for (; td <= 0; td += 4)
			;
		for (; td >= 5; td -= 4)
			;
		return td;
	}

	@Override
	public void act(float delta) {
		/** 如果到达目的寻找新方向 **/
		if (targetDistance <= getFighters().get(0).getDistanceOnLine()) {
			randTurn();
		}
	}

	private void randTurn() {
		// 计算新方向
		int td = randDirection();
		// 查找最远距离
		int longestDis = (int) getLongestDis(td);
		// 如果最远距离不可以的话,反方向
		if (longestDis < minDis) {
			// Adding 2 gives the opposite direction, e.g. 3 becomes 5, wrapped to 1.
			td = adjustDirection(td + 2);
			longestDis = (int) getLongestDis(td);
		}
		// 方向调整
		turn(td);
		// 随机目标
		randTarget(longestDis);
	}

	/**
	 * 得到移动方向的最远距离
	 */
	private float getLongestDis(int direction) {
		Fighter head = getFighters().get(0);
		Rectangle r = head.getBodyRec();
		Rectangle headRec = new Rectangle(r);
		// Head rectangle moved into stage coordinates so the probe can be compared with the rocks.
		Vector2 v = head.localToStageCoordinates(new Vector2(r.x, r.y));
		headRec.x = v.x;
		headRec.y = v.y;

		Rectangle temp = new Rectangle();
		// Probe strip, e.g. a 20x20 head at (100,50) going right gives x 120, y 50, 1600 wide and
		// 20 high.
		int longestLength = 1600;
		switch (direction) {
		case FightScreen.DIRECTION_UP:// 上
			temp.x = headRec.x;
			temp.y = headRec.y + headRec.height;
			temp.width = headRec.width;
			temp.height = longestLength;
			break;
		case FightScreen.DIRECTION_DOWN:// 下
			temp.x = headRec.x;
			temp.y = headRec.y - longestLength;
			temp.width = headRec.width;
			temp.height = longestLength;
			break;
		case FightScreen.DIRECTION_RIGHT:// 右
			temp.x = headRec.x + headRec.width;
			temp.y = headRec.y ;
			temp.width = longestLength;
			temp.height = headRec.height;
			break;
		case FightScreen.DIRECTION_LEFT:// 左
			temp.x = headRec.x- longestLength;
			temp.y = headRec.y ;
			temp.width = longestLength;
			temp.height = headRec.height;
			break;
		}
		Array<Rectangle> lapsWalls = GameCommon.getOverlaps(temp, rockList);
		float distance = 0;
		switch (direction) {
		case FightScreen.DIRECTION_UP:// 上
			distance = 1600;
			// The nearest hit is the smallest obstacle y; the gap is then measured from the head's
			// bottom edge.
			for (Rectangle laps : lapsWalls) {
				if (laps.getY() < distance) {
					distance = laps.getY();
				}
			}
			distance -= headRec.getY();
			break;
		case FightScreen.DIRECTION_DOWN:// 下
			distance = 0;
			for (Rectangle laps : lapsWalls) {
				if (laps.getY() + laps.getHeight() > distance) {
					distance = laps.getY() + laps.getHeight();
				}
			}
			distance = headRec.getY() - distance;
			break;
		case FightScreen.DIRECTION_RIGHT:// 右
			distance = 1600;
			for (Rectangle laps : lapsWalls) {
				if (laps.getX() < distance) {
					distance = laps.getX();
				}
			}
			distance -= headRec.getX();
			break;
		case FightScreen.DIRECTION_LEFT:// 左
			distance = 0;
			for (Rectangle laps : lapsWalls) {
				if (laps.getX() + laps.getWidth() > distance) {
					distance = laps.getX() + laps.getWidth();
				}
			}
			distance = headRec.getX() - distance;
			break;
		}
		return distance;
	}
}
