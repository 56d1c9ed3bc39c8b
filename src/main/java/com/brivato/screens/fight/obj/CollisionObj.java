/*
 * Gives a scene2d Group a collision rectangle centred on its local origin. It tests overlap
 * against rectangles and other CollisionObj instances after converting positions to stage
 * coordinates.
 */
package com.brivato.screens.fight.obj;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.brivato.screens.fight.FightScreen;

public class CollisionObj extends Group {
	//碰撞框
	private Rectangle bodyRec = new Rectangle();
	private int bodySizeW;
	private int bodySizeH;

	public CollisionObj(Skin skin, int width, int height) {
		super();
		bodyRec.width = width;
		bodyRec.height = height;
		// Integer division centres the box, e.g. width 41 gives x of -20.
		bodyRec.x = -width / 2;
		bodyRec.y = -height / 2;

		// 显示碰撞框
		if (FightScreen.debug) {
			Image testImg = new Image(skin.getDrawable("hong"));
			addActor(testImg);
			testImg.setWidth(bodyRec.width);
			testImg.setHeight(bodyRec.height);
			testImg.setX(bodyRec.x);
			testImg.setY(bodyRec.y);
		}
		bodySizeW = width;
		bodySizeH = height;
	}

	public int getBodySizeW() {
		return bodySizeW;
	}

	/**
	 * Changing these size fields does not resize bodyRec.
	 */
	public void setBodySizeW(int bodySizeW) {
		this.bodySizeW = bodySizeW;
	}

	public int getBodySizeH() {
		return bodySizeH;
	}

	public void setBodySizeH(int bodySizeH) {
		this.bodySizeH = bodySizeH;
	}


	/**
	 * Returns the live rectangle, so changes to it alter later collision tests.
	 */
	public Rectangle getBodyRec() {
		return bodyRec;
	}

	public boolean hit(Array<CollisionObj> targets) {
		// Stops at the first overlapping target; an empty array gives false.
		for (CollisionObj target : targets) {
			if (overlaps(target))
				return true;
		}
		return false;
	}

	/**
	 * 如果和碰撞框重叠
	 */
	public boolean overlaps(CollisionObj target) {
		// Only the corner is converted to stage coordinates; width and height are used unscaled.
		Vector2 v = target.localToStageCoordinates(new Vector2(target.getBodyRec().x, target.getBodyRec().y));
		Rectangle targetRec = new Rectangle(v.x, v.y, target.getBodyRec().width, target.getBodyRec().height);
		return overlaps(targetRec);
	}

	public boolean overlaps(Rectangle rec) {
		Vector2 v = localToStageCoordinates(new Vector2(bodyRec.x, bodyRec.y));
		Rectangle thisRec = new Rectangle(v.x, v.y, bodyRec.width, bodyRec.height);
		return rec.overlaps(thisRec);
	}

}
