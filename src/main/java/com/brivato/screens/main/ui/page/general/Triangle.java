package com.brivato.screens.main.ui.page.general;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.brivato.GameCommon;

/**
 * Draws one filled triangle as an image, rendering it into a 70x70 pixmap and uploading that to a
 * texture. The texture is rebuilt on every setVector call and freed by dispose, with the renderer.
 */
public class Triangle extends Group implements Disposable {

	Texture texture;
	ShapeRenderer shapeRenderer = new ShapeRenderer();
	/**
	 * The last colour used. The four-argument setVector reuses it.
	 */
	private Color color = Color.WHITE;
	private Image t;

	public Triangle() {
		t = new Image();
		addActor(t);
	}

	/**
	 * The first corner is fixed at pixmap (0, 70). Pixmap rows run top-down, so this is the
	 * image's bottom-left, which is the actor's origin that Attribute rotates around. Only
	 * coordinates from 0 to 70 land inside the pixmap.
	 */
	public void setVector(int x2, int y2, int x3, int y3, float r, float g, float b, float a) {

		color = new Color(r, g, b, a);

		int maxW = 70;
		int maxH = 70;

		// The previous texture is freed before a new one replaces it, so repeated calls do not
		// leak GPU memory.
		if (texture != null) {
			texture.dispose();
		}

		Pixmap pixmap = new Pixmap(maxW, maxH, Pixmap.Format.RGBA4444);
		pixmap.setColor(color);
		pixmap.fillTriangle(0, maxH, x2, y2, x3, y3);

		texture = new Texture(pixmap);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// The pixmap is no longer needed once its pixels are in the texture.
		pixmap.dispose();
		t.setDrawable(GameCommon.getTextureRegionDrawable(texture));
		t.setWidth(maxW);
		t.setHeight(maxH);
		t.invalidate();
	}

	public void setVector(int x2, int y2, int x3, int y3) {
		// Changes only the shape and keeps the colour from the last full call.
		setVector(x2, y2, x3, y3, color.r, color.g, color.b, color.a);
	}

	@Override
	public void dispose() {
		if (texture != null) {
			texture.dispose();
		}
		shapeRenderer.dispose();
	}
}
