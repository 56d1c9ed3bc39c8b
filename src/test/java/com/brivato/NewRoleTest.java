/*
 * A new account's login opens character creation; a name that is empty, longer than 12 GBK bytes
 * or holds a special character is refused with its toast and not sent, and a good name creates the
 * character and opens the main screen.
 */
package com.brivato;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.brivato.screens.main.MainScreen;
import com.brivato.screens.newrole.NewRoleScreen;
import org.junit.Test;
import testsupport.GdxTestApp;

import static org.junit.Assert.*;

public class NewRoleTest {

	@Test
	public void createCharacter() {
		Client.start("t" + System.nanoTime());
		Client.waitScreen(NewRoleScreen.class);
		refused(" ", "请至少给一个字儿。。。");
		refused("初次试炼生存演", "名字长度最多只能六个字");
		refused("ab@c", "名字不可以含有特殊字符");
		enter("新忍者");
		Client.waitScreen(MainScreen.class);
		assertEquals("新忍者", PlayerInfo.getInstance().getCharacters().getChar_name());
	}

	static void refused(String name, String toast) {
		enter(name);
		Client.waitToast(toast);
		GdxTestApp.frames(20);
		assertTrue(GameStart.getInstance().getScreen() instanceof NewRoleScreen);
		assertNull(PlayerInfo.getInstance().getCharacters());
	}

	/** Puts the name into the field, as the text input does, and clicks the enter button. */
	static void enter(final String name) {
		final TextField field = Client.find(TextField.class, f -> true);
		GdxTestApp.run(() -> {
			field.setText(name);
			return null;
		});
		Client.click(Client.find(ImageButton.class, b -> b.getY() == 70));
	}
}
