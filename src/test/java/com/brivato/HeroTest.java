/*
 * The hero jobs of the main screen against the stand-in server, clicked as a user would: the
 * roster's portrait opens that general's page; training raises the shown level and exp and spends
 * a scroll until the upgrade's level limit; the upgrade is refused without its level and done
 * with it, the page showing the silver left; recruiting refuses each shortfall and adds the new
 * general to the roster.
 */
package com.brivato;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Array;
import com.brivato.screens.main.MainScreen;
import com.brivato.screens.main.ui.page.MiddleArea;
import com.brivato.screens.main.ui.page.friends.CharGeneralBar;
import com.brivato.screens.main.ui.page.friends.FriendsPage;
import com.brivato.screens.main.ui.page.general.GeneralGridPage;
import com.brivato.screens.main.ui.page.main.MainPage;
import com.brivato.screens.main.ui.page.renwu.RenWuPage;
import com.brivato.screens.main.ui.page.upgrade.UpgradePage;
import com.brivato.screens.main.ui.page.xiuxing.XiuxingPage;
import org.junit.BeforeClass;
import org.junit.Test;
import testsupport.GdxTestApp;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Predicate;

import static org.junit.Assert.*;

public class HeroTest {

	@BeforeClass
	public static void start() {
		Client.startWithCharacter("练功者");
		Client.waitScreen(MainScreen.class);
	}

	@Test
	public void rosterPortraitOpensThatGeneralsPage() {
		Group grid = open(GeneralGridPage.class, () -> Client.click(row("赤影").getChildren().get(1)));
		ScrollPane pane = in(grid, ScrollPane.class, p -> true);
		Group pages = (Group) pane.getWidget();
		Group shown = (Group) pages.getChildren().get(Math.round(pane.getScrollX() / pane.getWidth()));
		assertNotNull(label(shown, "赤影"));
		assertNotNull(label(shown, "Lv: " + PlayerInfo.getInstance().getCharGeneralByGId(1).getLevel()));
	}

	@Test
	public void trainToTheLimitThenUpgrade() {
		Group upgrade = open(UpgradePage.class, () -> Client.click(rowButton("赤影", "升阶")));
		assertEquals("1/5", after(upgrade, "等级"));
		int sent = sent("upgrade");
		Client.click(in(upgrade, TextButton.class, b -> b.getText().toString().equals("升阶")));
		Client.waitToast("东西不够，得凑");
		GdxTestApp.frames(10);
		assertEquals(sent, sent("upgrade"));

		Group xiuxing = open(XiuxingPage.class, () -> Client.click(rowButton("赤影", "修行")));
		assertEquals("1", after(xiuxing, "等级"));
		assertEquals("5", after(xiuxing, "修行卷轴"));
		TextButton train = in(xiuxing, TextButton.class, b -> b.getText().toString().equals("修行"));
		Client.click(train);
		Client.waitReply();
		// a level 1 character trains 300 exp a scroll: level 3 at 300
		assertEquals("3", after(xiuxing, "等级"));
		assertEquals("300", after(xiuxing, "英雄经验 "));
		assertEquals("4", after(xiuxing, "修行卷轴"));
		for (int i = 0; i < 3; i++) {
			Client.click(train);
			Client.waitReply();
		}
		assertEquals("5", after(xiuxing, "等级"));
		assertEquals("1", after(xiuxing, "修行卷轴"));
		Client.click(train);
		Client.waitToast("等级到头儿拉，先升阶突破");

		upgrade = open(UpgradePage.class, () -> Client.click(rowButton("赤影", "升阶")));
		assertEquals("下忍", after(upgrade, "品阶"));
		Client.click(in(upgrade, TextButton.class, b -> b.getText().toString().equals("升阶")));
		Client.waitReply();
		assertEquals("中忍", after(upgrade, "品阶"));
		assertEquals("5/8", after(upgrade, "等级"));
		int silver = GdxTestApp.run(() -> PlayerInfo.getInstance().getCharacters().getSilver());
		assertTrue(after(upgrade, "银币").startsWith(silver + "/")); // what is left
	}

	@Test
	public void recruitRefusesEachShortfallThenAddsTheGeneral() {
		home();
		open(RenWuPage.class, () -> Client.click(Client.ziButton("3")));
		hire(3); // 500 honour, the character has 100: the server refuses
		Client.waitToast("不知道什么原因，招募失败列啊，不过我猜你是已经有了不能再招了");
		hire(4);
		Client.waitToast("等级不足，无法招募");
		hire(2);
		Client.waitToast("招募成功列啊！");
		hire(2);
		Client.waitToast("您已经招募过这个英雄");
		hire(3); // team size 2 is full now
		Client.waitToast("队伍上限不足，无法招募");
		assertEquals(2, PlayerInfo.getInstance().getCharGeneralList().size());
		assertNotNull(row("青岚"));
	}

	/** Clicks 招募 on the recruit page's row of the general (rows follow general.json from its 2nd). */
	static void hire(int generalId) {
		Group rows = in(GameStart.getInstance().getMainScreen().getPage(RenWuPage.class), VerticalGroup.class, g -> true);
		Client.click(in((Group) rows.getChildren().get(generalId - 2), TextButton.class, b -> true));
		Client.waitReply();
	}

	/** The roster row of the general, opening the roster from the home page. */
	static CharGeneralBar row(String name) {
		home();
		Group roster = open(FriendsPage.class, () -> Client.click(Client.ziButton("1")));
		return in(roster, CharGeneralBar.class, r -> label(r, name) != null);
	}

	static TextButton rowButton(String name, String text) {
		return in(row(name), TextButton.class, b -> b.getText().toString().equals(text));
	}

	// page helpers, also used by HomeTest

	/** Does the click, then waits until the page of the class is the only page shown. */
	static <T extends MiddleArea> T open(Class<T> type, Runnable click) {
		click.run();
		MainScreenTest.waitPage(type);
		return GameStart.getInstance().getMainScreen().getPage(type);
	}

	/** Opens the home page by the footer's button and waits until its buttons stand still. */
	static void home() {
		final MainPage main = open(MainPage.class, () -> Client.click(footer("shouye")));
		final Array<Actor> all = Client.actors();
		GdxTestApp.waitFor("the home page's buttons", () -> {
			for (Actor one : all)
				if (one.isDescendantOf(main) && one.getActions().size > 0)
					return false;
			return true;
		}, 5000);
	}

	/** The footer's button of that style. */
	static ImageButton footer(String style) {
		Skin skin = GameStart.getInstance().getManager().get("data/uiskin.json", Skin.class);
		return Client.find(ImageButton.class, b -> b.getStyle() == skin.get(style, ImageButtonStyle.class));
	}

	static <T extends Actor> T in(Group group, Class<T> type, Predicate<T> match) {
		return Client.find(type, one -> one.isDescendantOf(group) && match.test(one));
	}

	/** The text of the label that follows the caption among the group's children. */
	static String after(Group group, String caption) {
		return GdxTestApp.run(() -> {
			Array<Actor> children = group.getChildren();
			for (int i = 0; i < children.size - 1; i++)
				if (children.get(i) instanceof Label && ((Label) children.get(i)).getText().toString().equals(caption))
					return ((Label) children.get(i + 1)).getText().toString();
			throw new AssertionError("no " + caption);
		});
	}

	static Label label(Group group, String text) {
		for (Actor one : group.getChildren())
			if (one instanceof Label && ((Label) one).getText().toString().equals(text))
				return (Label) one;
		return null;
	}

	/** How many requests of the url the stand-in server has logged. */
	static int sent(String url) {
		try {
			int n = 0;
			for (String line : Files.readAllLines(Paths.get("target/stub-server.log")))
				if (line.contains(" " + url + " {"))
					n++;
			return n;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
