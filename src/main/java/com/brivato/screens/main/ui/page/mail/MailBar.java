/*
 * Builds one row of the mail list: a background sized to the group, the mail title, an optional
 * reward text and a claim button. Clicking the button sends a "mail" request carrying this mail's
 * id. The row never changes itself afterwards, so any refresh has to come from whoever rebuilds
 * the list.
 */
package com.brivato.screens.main.ui.page.mail;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.GameStart;
import com.brivato.GameURL;
import com.brivato.GlobalValues;
import com.brivato.obj.CharMail;
import com.brivato.obj.ProtocolHead;
import com.brivato.ui.SundryIcon;

import java.util.HashMap;

public class MailBar extends Group {

	private Skin skin;
	private CharMail mail;

	public MailBar(Skin skin, CharMail mail) {
		this.skin = skin;
		this.mail = mail;

		Image back = new Image(skin.getDrawable("lbbj"));
		addActor(back);
		// The group takes the background's size, and the button position below is computed from
		// it, so this has to come first.
		setWidth(back.getWidth());
		setHeight(back.getHeight());

		Label title = new Label(mail.getTitle(), skin);
		addActor(title);

		// Mail types other than 1 and 2 show only the title and the button.
		if (mail.getType() == GlobalValues.MAIL_TYPE_SUNDRY) {
			// 物品
			SundryIcon icon = new SundryIcon(mail.getAward_id());
			// The reward starts 20 pixels past the title's right edge, and the count label sits
			// flush after it. For example, a title ending at 120 puts the icon at 140.
			icon.setX(title.getX() + title.getWidth() + 20);
			addActor(icon);

			Label numberL = new Label(" x " + mail.getNumber(), skin);
			numberL.setX(icon.getX() + icon.getWidth());
			addActor(numberL);
		} else if (mail.getType() == GlobalValues.MAIL_TYPE_MONEY) {
			// 货币
			String moneyName = null;
			// Award id 1 picks the first currency name; every other id falls to the second.
			if (mail.getAward_id() == 1) {
				moneyName = "金币";
			} else {
				moneyName = "银币";
			}
			Label moneyL = new Label(moneyName, skin);
			moneyL.setX(title.getX() + title.getWidth() + 20);
			addActor(moneyL);

			Label numberL = new Label(" x " + mail.getNumber(), skin);
			numberL.setX(moneyL.getX() + moneyL.getWidth());
			addActor(numberL);
		}

		TextButton getBtn = new TextButton("领取", skin.get("style2", TextButton.TextButtonStyle.class));
		// Right-aligned with a 20 pixel margin and centred vertically within the background's
		// height.
		getBtn.setX(getWidth() - getBtn.getWidth() - 20);
		getBtn.setY((getHeight() - getBtn.getHeight()) / 2);
		addActor(getBtn);
		getBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				requestMail();
			}
		});
	}

	protected void requestMail() {
		HashMap<String, String> para = GameURL.createPara();
		// The id goes out as a string, built by concatenating it with an empty string.
		para.put("mid", "" + mail.getChar_mail_id());
		GameStart.getInstance().sendRequestAndWait("mail", para, ProtocolHead.MAIL);
	}
}
