/*
 * Moves a chain of fighters as one snake. The first fighter is the head and steers, and each later
 * fighter is placed one body behind the previous one and handed turn points so it follows the same
 * path. Speed and running state are held here and pushed to every fighter, including fighters
 * added later. When removeFighter empties the chain, the listener is told.
 */
package com.brivato.screens.fight.obj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.brivato.screens.fight.FightScreen;

/**
 * 多人移动(我方人员化蛇模式)
 */
public class Snake {
	
	public static final int DEFAULT_SPEED = 1;
	private SnakeListener listener;
	private Array<Fighter> fighters = new Array<Fighter>();
	
	private int speed = DEFAULT_SPEED;
	private int direction = FightScreen.DIRECTION_STOP;
	private String TAG = getClass().getSimpleName();
	
	/**
	 * 是否移动
	 */
	private boolean isRunning = false;
	
	public Snake(int direction) {
		this.direction = direction;
	}
	
	/**
	 * f must already have a parent, since its parent is used here and toBack relies on it.
	 */
	public void addFighter(Fighter f) {
		f.getParent().getX();
		f.setSnake(this);
		if (fighters.size > 0) {
			Fighter lastF = fighters.get(fighters.size-1);
			//拐弯步骤，重要！！
			f.turn(lastF.getDirection());
			// Copying the tail's recorded turn points makes the newcomer turn at the same spots as
			// the fighter ahead of it.
			if (lastF.isHasTurnPoint()) {
				IntArray turnX = lastF.getTurnX();
				IntArray turnY = lastF.getTurnY();
				IntArray turnDirection = lastF.getTurnDirection();
				for (int i = 0; i < turnX.size; i++) {
					f.turnAt(turnX.get(i), turnY.get(i), turnDirection.get(i));
				}
			}
			// Placed one body behind the tail, against its facing: a tail at (100,200) facing 1
			// with f 40 tall puts f at (100,160).
			switch (lastF.getDirection()) {
			case FightScreen.DIRECTION_UP://上
				f.setX(lastF.getX());
				f.setY(lastF.getY()-f.getBodySizeH());
				break;
			case FightScreen.DIRECTION_RIGHT://右
				f.setX(lastF.getX()-f.getBodySizeW());
				f.setY(lastF.getY());
				break;
			case FightScreen.DIRECTION_DOWN://下
				f.setX(lastF.getX());
				f.setY(lastF.getY()+lastF.getBodySizeH());
				// In a downward chain the follower sits above the tail, so it is moved back to
				// draw behind it.
				f.toBack();
				break;
			case FightScreen.DIRECTION_LEFT://左
				f.setX(lastF.getX()+lastF.getBodySizeW());
				f.setY(lastF.getY());
				break;
			default:
				Gdx.app.log(TAG, "ERROR!!!!");
				break;
			}
		} else {//初始化
			f.turn(direction);
		}
		f.setSpeed(speed);
		f.setRunning(isRunning);
		fighters.add(f);
	}
	
	public Array<Fighter> getFighters(){
		return fighters;
	}
	
	public void turn(int direction) {
		switch (direction) {
		case FightScreen.DIRECTION_UP://上
			up();
			break;
		case FightScreen.DIRECTION_RIGHT://右
			right();
			break;
		case FightScreen.DIRECTION_DOWN://下
			down();
			break;
		case FightScreen.DIRECTION_LEFT://左
			left();
			break;
		default:
			Gdx.app.log(TAG, "ERROR!!!!");
			break;
		}
	}
	
	/**
	 * Ignored when already facing up or facing down, so the chain never reverses into itself; with
	 * no fighters, get(0) throws.
	 */
	public void up() {
		if (direction == FightScreen.DIRECTION_DOWN || direction == FightScreen.DIRECTION_UP) return;
		direction = FightScreen.DIRECTION_UP;
		fighters.get(0).up();
		fighters.get(0).setX(fighters.get(0).getX());
		fighters.get(0).setY(fighters.get(0).getY());
		// Each follower gets a turn at the head's position, truncated to int, so it turns where
		// the head did.
		for (int i = 1; i < fighters.size; i++) {
			fighters.get(i).turnAt((int)fighters.get(0).getX(), (int)fighters.get(0).getY(), FightScreen.DIRECTION_UP);
		}
	}
	
	public void right() {
		if (direction == FightScreen.DIRECTION_LEFT || direction == FightScreen.DIRECTION_RIGHT) return;
		direction = FightScreen.DIRECTION_RIGHT;
		fighters.get(0).right();
		fighters.get(0).setX(fighters.get(0).getX());
		fighters.get(0).setY(fighters.get(0).getY());
		for (int i = 1; i < fighters.size; i++) {
			fighters.get(i).turnAt((int)fighters.get(0).getX(), (int)fighters.get(0).getY(), FightScreen.DIRECTION_RIGHT);
		}
	}
	
	public void down() {
		if (direction == FightScreen.DIRECTION_UP || direction == FightScreen.DIRECTION_DOWN) return;
		direction = FightScreen.DIRECTION_DOWN;
		fighters.get(0).down();
		fighters.get(0).setX(fighters.get(0).getX());
		fighters.get(0).setY(fighters.get(0).getY());
		for (int i = 1; i < fighters.size; i++) {
			fighters.get(i).turnAt((int)fighters.get(0).getX(), (int)fighters.get(0).getY(), FightScreen.DIRECTION_DOWN);
		}
	}
	
	public void left() {
		if (direction == FightScreen.DIRECTION_RIGHT || direction == FightScreen.DIRECTION_LEFT) return;
		direction = FightScreen.DIRECTION_LEFT;
		fighters.get(0).left();
		fighters.get(0).setX(fighters.get(0).getX());
		fighters.get(0).setY(fighters.get(0).getY());
		for (int i = 1; i < fighters.size; i++) {
			fighters.get(i).turnAt((int)fighters.get(0).getX(), (int)fighters.get(0).getY(), FightScreen.DIRECTION_LEFT);
		}
	}
	
	public float getSpeed() {
		return speed;
	}
	
	public void setSpeed(int speed) {
		this.speed = speed;
		for (int i = 0; i < fighters.size; i++) {
			fighters.get(i).setSpeed(speed);
		}
	}
	
	public boolean isRunning() {
		return isRunning;
	}

	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
		for (Fighter f : fighters) {
			f.setRunning(isRunning);
		}
	}
	
	public int getDirection() {
		return direction;
	}
	
	/**
	 * Walks from tail to head calling die on each fighter; going backwards keeps the lower indices
	 * valid if die removes the fighter from this array.
	 */
	public void destroy() {
		Gdx.app.log(TAG, "destroy "+fighters.size);
		for (int i = fighters.size-1; i >= 0; i--) {
			if (fighters.get(i) != null) {
				Gdx.app.log(TAG, "destroy die "+"");
				fighters.get(i).die();
			} else {
				Gdx.app.log(TAG, "?? ");
			}
		}
	}
	
	public void act(float delta) {
	}
	
	public int findIndex(Fighter fighter) {
		return fighters.indexOf(fighter, true);
	}
	
	public int size() {
		return fighters.size;
	}
	
	/**
	 * The listener fires only when this removal empties the chain and a listener is set.
	 */
	public void removeFighter(Fighter fighter) {
		fighters.removeValue(fighter, false);
		if (fighters.size == 0 && listener != null) {
			listener.die(this);
		}
	}
	
	public void setListener(SnakeListener listener) {
		this.listener = listener;
	}
}
