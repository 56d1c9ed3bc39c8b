/*
 * The main screen of a character that has won three fights: the header shows its name, level, exp
 * within the level and energy, and the energy countdown, fed by the game loop's GameTimer, adds
 * one energy after its minute and asks the server, whose push shows it too. The footer and home
 * page buttons open their pages, and the ones not open yet toast.
 */
package com.brivato;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.brivato.obj.Characters;
import com.brivato.screens.main.MainScreen;
import com.brivato.screens.main.ui.Footer;
import com.brivato.screens.main.ui.Header;
import com.brivato.screens.main.ui.JingLiCdLabel;
import com.brivato.screens.main.ui.page.MiddleArea;
import com.brivato.screens.main.ui.page.bag.BagPage;
import com.brivato.screens.main.ui.page.formation.FormationPage;
import com.brivato.screens.main.ui.page.friends.FriendsPage;
import com.brivato.screens.main.ui.page.mail.MailPage;
import com.brivato.screens.main.ui.page.main.HeadIcon;
import com.brivato.screens.main.ui.page.main.MainPage;
import com.brivato.screens.main.ui.page.renwu.RenWuPage;
import com.brivato.screens.main.ui.page.scene.ScenePage;
import com.brivato.timer.GameTimer;
import org.junit.BeforeClass;
import org.junit.Test;
import testsupport.GdxTestApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.*;

public class MainScreenTest {

	@BeforeClass
	public static void start() {
		Client.startServer();
		String account = "t" + System.nanoTime();
		Client.createCharacter(account, "青岚");
		winSceneOneThrice(account);
		Client.start(account);
		Client.waitScreen(MainScreen.class);
	}

	/** Wins scene 1 at its three grades over the wire: level 2, exp 120 and 5/20 energy. */
	static void winSceneOneThrice(String account) {
		try (Client.Wire wire = new Client.Wire(account)) {
			HashMap<String, String> para = new HashMap<String, String>();
			para.put("scene", "1");
			para.put("isWin", "1");
			para.put("silver", "0");
			para.put("drop", "0");
			for (int level = 0; level < 3; level++) {
				para.put("sub", "" + (101 + level));
				para.put("level", "" + level);
				assertEquals(1, wire.request("fight", para, 30));
				assertEquals(1, wire.request("fight/over", para, 31));
			}
		}
	}

	@Test
	public void headerShowsTheCharacterAndEnergyComesBackAfterItsMinute() {
		final Header header = Client.find(Header.class, h -> true);
		List<String> texts = new ArrayList<String>();
		for (Actor one : header.getChildren())
			if (one instanceof Label)
				texts.add(((Label) one).getText().toString());
		// level 2 starts at 100 exp and level 3 at 300
		for (String shown : new String[] { "青岚", "2", "20/200", "5/20" })
			assertTrue(shown + " in " + texts, texts.contains(shown));
		final Label energy = Client.find(Label.class, l -> l.getParent() == header
				&& l.getText().toString().equals("5/20"));
		final Label cd = (Label) Client.find(JingLiCdLabel.class, l -> true).getChildren().get(0);
		final Characters before = GdxTestApp.run(() -> PlayerInfo.getInstance().getCharacters());
		// the game loop's ticks, one second each, up to a second before and past the minute
		String[] seen = GdxTestApp.run(() -> {
			String left = cd.getText().toString();
			int seconds = Integer.parseInt(left.substring(0, 2)) * 60 + Integer.parseInt(left.substring(3));
			for (int i = 1; i < seconds; i++)
				GameTimer.getInstance().update(1f);
			String last = energy.getText() + " " + cd.getText();
			GameTimer.getInstance().update(1f);
			GameTimer.getInstance().update(1f);
			return new String[] { left, last, energy.getText().toString() };
		});
		assertTrue(seen[0], seen[0].matches("0[01]:\\d\\d"));
		assertEquals("5/20 00:01", seen[1]);
		assertEquals("6/20", seen[2]);
		// the energy request's reply: the server's character push
		GdxTestApp.waitFor("the server's push", () -> PlayerInfo.getInstance().getCharacters() != before, 10000);
		GdxTestApp.frames(2);
		assertEquals("6/20", GdxTestApp.run(() -> energy.getText().toString()));
	}

	@Test
	public void buttonsOpenTheirPages() {
		opens(() -> Client.ziButton("7"), ScenePage.class);
		opens(() -> Client.ziButton("3"), RenWuPage.class);
		opens(() -> Client.ziButton("1"), FriendsPage.class);
		opens(() -> Client.button("邮件"), MailPage.class);
		opens(() -> footerButton(3), BagPage.class);
		opens(() -> Client.find(HeadIcon.class, h -> "head_1".equals(h.getName())), FormationPage.class);
	}

	@Test
	public void buttonsNotOpenYetToast() {
		home();
		for (int i : new int[] { 2, 4, 5, 6 }) {
			int shown = toasts("即将开放");
			Client.click(footerButton(i));
			assertEquals(shown + 1, toasts("即将开放"));
		}
		String[][] zi = { { "8", "加我QQ来切磋一下：12345678" }, { "9", "会场施工中。。。" }, { "4", "召唤出来的小家伙还没出哺乳期呢" },
				{ "5", "嗯·是尾兽，确认不是尾行" }, { "2", "能力合格，不需要训练了" }, { "6", "期待有一天，我们会成为火影" } };
		for (String[] one : zi) {
			Client.click(Client.ziButton(one[0]));
			Client.waitToast(one[1]);
		}
		GdxTestApp.frames(20);
		assertEquals("MainPage", GdxTestApp.run(() -> GameStart.getInstance().getMainScreen().getShowingPageName()));
	}

	/** The footer's i-th button, 1 (home) to 6. */
	static Actor footerButton(int i) {
		return Client.find(Footer.class, f -> true).getChildren().get(i);
	}

	static void home() {
		Client.click(footerButton(1));
		waitPage(MainPage.class);
	}

	static void opens(Supplier<Actor> button, Class<?> page) {
		home();
		Client.click(button.get());
		waitPage(page);
	}

	/** Waits until the page is the showing one and the only page shown. */
	static void waitPage(final Class<?> page) {
		GdxTestApp.waitFor(page.getSimpleName(), () -> {
			MainScreen screen = GameStart.getInstance().getMainScreen();
			Group shown = screen.getPage(page);
			if (!page.getSimpleName().equals(screen.getShowingPageName()))
				return false;
			for (Actor one : shown.getParent().getChildren())
				if (one instanceof MiddleArea && one.isVisible() != (one == shown))
					return false;
			return true;
		}, 5000);
	}

	static int toasts(final String text) {
		return GdxTestApp.run(() -> {
			int n = 0;
			for (Actor one : GameStart.getInstance().toastStage.getActors())
				n += ((Label) one).getText().toString().equals(text) ? 1 : 0;
			return n;
		});
	}
}
