/*
 * A pickup that lives for livingTime seconds: a delayed action created in the constructor marks it
 * dead and hidden, and act makes it blink during the last part of its life. Field initialisers run
 * before the constructor body, so the delay uses the 8-second value. type and content tell the
 * rest of the game what kind of item this is and which entry it carries.
 */
package com.brivato.screens.fight.obj;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Item extends CollisionObj {
	/**
	 * obj status
	 */
	public final static int STATUS_DIE = 0;
	public final static int STATUS_LIVING = 1;
	/**
	 * 英雄类型,物品掉落类型
	 */
	public final static int HERO_TYPE=99;
	public final static int DROP_TYPE=100;
	/**
	 * 小金币掉落类型 物品id
	 */
	public final static int SMALL_GOLD=1000;
	/**
	 * 大金币掉落类型 物品id
	 */
	public final static int  BIG_GOLD=1001;

	/**
	 * 物品状态
	 */
	private int status=STATUS_LIVING;
	/**
	 * 物品存活时间
	 */
	private float livingTime=8;
	/**
	 * 物品刚刚生产出来动画时间
	 */
	private float actingTime =4;
	/**
	 * 物品状态计时器
	 */
	private float timer =0;
	/**
	 * 物品可见消失 计时器
	 */
	private float visibleTimer =0;
	/**
	 * 物品类型
	 */
	private int type=0;
	private int content;
	
	public Item(Skin skin,final int bodySizeW,final int bodySizeH) {
		super(skin,bodySizeW,bodySizeH);
		addAction(Actions.sequence(Actions.delay(livingTime),new Action(){
			@Override
			public boolean act(float delta) {
				itemRemove();
				return true;
			}
			
		}));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// After actingTime, visibility toggles at an interval of (livingTime - timer)/5, which
		// shrinks as time passes. For example, at 4 s it toggles every 0.8 s and at 7 s every 0.2
		// s. Blinking stops once status is STATUS_DIE.
		if(status!=STATUS_DIE){
			timer+=delta;
			if(timer >= actingTime){
				visibleTimer+=delta;
				if(visibleTimer >= (livingTime - timer)/5){
					this.setVisible(!this.isVisible());
					visibleTimer=0;
				}
			}
		}
	}
	
	/**
	 * Only marks and hides the item; it stays in its parent, and other code is expected to check
	 * getStatus.
	 */
	public void itemRemove() {
		status = STATUS_DIE;
		setVisible(false);
	}
	
	public int getStatus() {
		return status;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getContent() {
		return content;
	}
	public void setContent(int content) {
		this.content = content;
	}
}
