/*
 * The scene page and the battle preparation of a new character, against the stand-in server: the
 * map tabs and the scene list follow the character's progress, a row opens the preparation of its
 * scene, whose difficulty tabs follow the scene's grade; the start button gets a FightResp and
 * opens the battle, and once the energy is spent the server's refusal is toasted.
 */
package com.brivato;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.brivato.screens.fight.FightScreen;
import com.brivato.screens.main.MainScreen;
import com.brivato.screens.main.ui.page.MiddleArea;
import com.brivato.screens.main.ui.page.prepare.PreparePage;
import com.brivato.screens.main.ui.page.scene.SceneBar;
import com.brivato.screens.main.ui.page.scene.ScenePage;
import org.junit.Test;
import testsupport.GdxTestApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.*;

public class SceneTest {

	@Test
	public void scenesAndGradesFollowProgress() {
		Client.startWithCharacter("闯关者");
		Client.waitScreen(MainScreen.class);
		Client.click(Client.ziButton("7"));
		waitShown(ScenePage.class);
		assertFalse(Client.button("火之国").isDisabled());
		assertTrue(Client.button("波之国").isDisabled());
		Client.click(Client.button("波之国"));
		Client.waitToast("关卡未开启，不过看不出来，缺少资源");
		assertEquals(Arrays.asList("初次试炼"), rows());

		Client.click(Client.find(SceneBar.class, b -> true));
		PreparePage prepare = waitShown(PreparePage.class);
		Client.find(Label.class, l -> l.getParent() == prepare && l.getText().toString().equals("初次试炼"));
		TextButton c = Client.button("C"), b = Client.button("B"), a = Client.button("A");
		assertTrue(!c.isDisabled() && c.isChecked() && b.isDisabled() && a.isDisabled());
		Client.click(b);
		Client.waitToast("请先完成C级挑战");
		assertTrue(c.isChecked() && !b.isChecked());

		fight("1", "101", "0", "1"); // a won C: scene 2 opens
		Client.click(Client.button("返回"));
		waitShown(ScenePage.class);
		assertEquals(Arrays.asList("生存演习", "初次试炼"), rows());

		Client.click(Client.find(SceneBar.class, one -> "初次试炼".equals(name(one))));
		waitShown(PreparePage.class);
		for (int i = 0; i < 3; i++) // 3 x 5 of the 15 energy left, on tab B now
			fight("1", "102", "1", "0");
		assertEquals(0, PlayerInfo.getInstance().getCharacters().getEnergy());
		Client.click(Client.ziButton("11"));
		Client.waitToast("不太确定为啥战斗失败，我估计是你体力不够了。");
		GdxTestApp.frames(10);
		assertTrue(GameStart.getInstance().getScreen() instanceof MainScreen);
	}

	/** Starts the battle with the start button and ends it with the reply to the result. */
	static void fight(String scene, String sub, String level, String isWin) {
		Client.click(Client.ziButton("11"));
		Client.waitScreen(FightScreen.class);
		GdxTestApp.run(() -> {
			HashMap<String, String> para = new HashMap<String, String>();
			para.put("isWin", isWin);
			para.put("scene", scene);
			para.put("sub", sub);
			para.put("level", level);
			para.put("silver", "0");
			para.put("drop", "0");
			GameStart.getInstance().sendRequest("fight/over", para);
			return null;
		});
		Client.waitScreen(MainScreen.class);
	}

	static <T extends MiddleArea> T waitShown(Class<T> type) {
		T page = GdxTestApp.run(() -> GameStart.getInstance().getMainScreen().getPage(type));
		GdxTestApp.waitFor(type.getSimpleName(), () -> page.isVisible(), 5000);
		GdxTestApp.frames(30); // the rows slide in
		return page;
	}

	/** The names of the scenes listed, top row first. */
	static List<String> rows() {
		List<String> names = new ArrayList<String>();
		for (Actor one : Client.actors())
			if (one instanceof SceneBar && Client.shown(one))
				names.add(name((SceneBar) one));
		return names;
	}

	static String name(SceneBar bar) {
		for (Actor one : bar.getChildren())
			if (one instanceof Label && ((Label) one).getFontScaleX() == 2)
				return ((Label) one).getText().toString();
		return null;
	}
}
