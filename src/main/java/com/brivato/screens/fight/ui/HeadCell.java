/*
 * Shows a hero portrait slot. A background texture sets the group's size, an optional head image
 * from the atlas is centred on it, and clicks are passed to a single HeadCellClickListener. The
 * cell also keeps a numeric status: setHead switches between an empty slot and a placed one, while
 * setStatus changes the head's tint and fades it for the selected state.
 */
package com.brivato.screens.fight.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class HeadCell extends Group {

	public final static int STATUS_LOCK = -1;

	public final static int STATUS_NULL = 0;

	public final static int STATUS_PLACED = 1;

	public final static int STATUS_SELECTED = 2;

	private TextureAtlas atlas;

	private Skin skin;

	public HeadCell(final Skin skin, final TextureAtlas atlas, final Texture backTex,
			final String id) {
		this.skin = skin;
		this.atlas = atlas;
		heroId = id;

		Gdx.app.log("", "atlas " + atlas);

		Image back = new Image(backTex);
		addActor(back);
		// The group takes the background's size, so the head centring below is relative to it; a
		// 100-wide back and an 80-wide head give head x = 10.
		setWidth(back.getWidth());
		setHeight(back.getHeight());

		if (id != null) {
			head = new Image(atlas.findRegion(id));
			head.setX((getWidth() - head.getWidth()) / 2);
			head.setY((getHeight() - head.getHeight()) / 2);
			addActor(head);
		}

		addListener(new ClickListener() {

			@Override
			public void clicked(final InputEvent event, final float x, final float y) {
				if (listener != null) {
					listener.click(HeadCell.this);
				}
			}

		});
	}

	public HeadCell(final Skin skin, final TextureAtlas atlas, final Texture backTex) {
		this(skin, atlas, backTex, null);
	}

	private HeadCellClickListener listener;

	private Image head;

	private int status = STATUS_NULL;

	private String heroId = null;

	public void setHead(final String id) {
		Gdx.app.log("HeadCell", "id " + id);
		heroId = id;

		// The head image is created only once. Later calls just swap its drawable, so the cell
		// never holds more than one head child.
		if (head == null) {
			head = new Image(atlas.findRegion(id));
			head.setX((getWidth() - head.getWidth()) / 2);
			head.setY((getHeight() - head.getHeight()) / 2);
			addActor(head);
		}

		if (id != null) {
			head.setDrawable(new TextureRegionDrawable(atlas.findRegion(id)));
			// Status is assigned directly here, so any tint left by an earlier setStatus stays on
			// the head.
			status = STATUS_PLACED;
		} else {
			head.setDrawable(null);
			status = STATUS_NULL;
		}
	}

	public String getHeroId() {
		return heroId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(final int status) {
		this.status = status;
		// PLACED and SELECTED tint the head image, so a head must already exist from setHead or
		// the id constructor. NULL, LOCK and any other value leave the tint unchanged.
		switch (status) {
		case STATUS_NULL:
			break;
		case STATUS_PLACED:
			head.setColor(1, 1, 1, 1);
			break;
		case STATUS_SELECTED:
			head.setColor(1, 1, 1, 0.7f);
			break;
		default:
			break;
		}
	}

	public void setListener(final HeadCellClickListener listener) {
		this.listener = listener;
	}
}
