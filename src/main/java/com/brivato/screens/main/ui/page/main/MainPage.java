/*
 * Home page: a team panel across the top, the control area filling the remaining height below it,
 * and a mail button that opens the mail page. The team panel is registered with PlayerInfo for
 * both general and character updates, so its icons and counter follow the player's data.
 */
package com.brivato.screens.main.ui.page.main;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.GameStart;
import com.brivato.PlayerInfo;
import com.brivato.screens.main.ui.page.MiddleArea;
import com.brivato.screens.main.ui.page.mail.MailPage;

public class MainPage extends MiddleArea {

	private ControlArea controlArea;

	public MainPage(Skin skin, float width, float height) {
		super(skin, width, height);

		TeamArea teamArea = new TeamArea(skin);
		// The panel top sits 60 pixels below the page top, the same offset the mail page uses for
		// its bar.
		teamArea.setY(height - 60 - teamArea.getHeight());
		addActor(teamArea);

		PlayerInfo.getInstance().addCharGeneralListener(teamArea);
		PlayerInfo.getInstance().addCharactersListener(teamArea);

		controlArea = new ControlArea(skin, width, height - teamArea.getHeight());
		addActor(controlArea);

		TextButton mailBtn = new TextButton("邮件", skin.get("style2", TextButton.TextButtonStyle.class));
		mailBtn.setX(width - mailBtn.getWidth() - 20);
		// The button overlaps the panel's top edge by 10 pixels.
		mailBtn.setY(teamArea.getY() + teamArea.getHeight() - 10);
		mailBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				openMailPage();
			}
		});
		addActor(mailBtn);
	}

	protected void openMailPage() {
		MailPage mailPage = (MailPage) GameStart.getInstance().getMainScreen().getPage(
				MailPage.class);
		mailPage.open();
	}

	@Override
	public void showAnimation() {
		setVisible(true);
		controlArea.open();
	}

	@Override
	public float close() {
		// Starts the control rows sliding out, then returns whatever the base close returns.
		controlArea.close();
		return super.close();
	}

}
