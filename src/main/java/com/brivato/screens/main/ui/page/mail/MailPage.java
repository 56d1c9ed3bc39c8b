/*
 * Mail screen with a top bar image and, below it, a vertical scroll list. The list is rebuilt from
 * scratch each time a mail list update arrives.
 */
package com.brivato.screens.main.ui.page.mail;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.brivato.listeners.CharMailUpdateListener;
import com.brivato.obj.CharMail;
import com.brivato.screens.main.ui.page.MiddleArea;

import java.util.List;

public class MailPage extends MiddleArea implements CharMailUpdateListener {

	private VerticalGroup group;

	public MailPage(Skin skin, float width, float height) {
		super(skin, width, height);

		Image topBar = new Image(skin.getDrawable("renwulbbj"));
		// The bar sits 60 pixels below the page top. Its y then becomes the scroll pane's height,
		// so the list fills exactly the space under the bar.
		topBar.setY(height - 60 - topBar.getHeight());
		addActor(topBar);

		group = new VerticalGroup();
		ScrollPane pane = new ScrollPane(group);
		pane.setHeight(topBar.getY());
		pane.setWidth(getWidth());
		addActor(pane);
	}

	@Override
	public void updateMail(List<CharMail> mailList) {
		// Old bars are dropped first so repeated updates never duplicate rows. Only mails whose
		// status equals 1 get a new bar.
		group.clear();
		for (CharMail mail : mailList) {
			if (mail.getStatus() == 1) {
				MailBar bar = new MailBar(skin, mail);
				group.addActor(bar);
			}
		}
	}
}
