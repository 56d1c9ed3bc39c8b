/*
 * The start of the game through GameStart as the launcher starts it, against the stand-in server:
 * an account that has a character logs in to the main screen with the pushed data in PlayerInfo,
 * an error reply is toasted, and a request that awaits its reply holds the screen's input back.
 */
package com.brivato;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.brivato.obj.CharGeneral;
import com.brivato.screens.main.MainScreen;
import org.junit.BeforeClass;
import org.junit.Test;
import testsupport.GdxTestApp;

import java.util.HashMap;

import static org.junit.Assert.*;

public class LoginTest {

	@BeforeClass
	public static void start() {
		Client.startWithCharacter("老玩家");
		Client.waitScreen(MainScreen.class);
	}

	@Test
	public void existingAccountShowsMainScreenWithItsData() {
		PlayerInfo info = PlayerInfo.getInstance();
		assertEquals("老玩家", info.getCharacters().getChar_name());
		CharGeneral head = info.getCharGeneralList().get(0);
		assertEquals("10001", head.getRes());
		assertEquals(1, head.getTeam_order());
		assertEquals(1, info.getCharScene().getScene_id());
		assertEquals(5, info.getCharSundryBySundryId(15).getNumber());
		assertNotNull(info.getSkillById(head.getSkill_id()));
		assertNotNull(ConfigInfo.getInstance().getUserCfg());
	}

	@Test
	public void errorReplyIsToasted() {
		GdxTestApp.run(() -> {
			GameStart.getInstance().sendRequest("nosuch", null);
			return null;
		});
		Client.waitToast("服务器返回严重错误～～～，命令leo改");
	}

	@Test
	public void requestAwaitingItsReplyHoldsInputBack() {
		InputProcessor screenInput = GdxTestApp.run(() -> Gdx.input.getInputProcessor());
		InputProcessor during = GdxTestApp.run(() -> {
			HashMap<String, String> para = GameURL.createPara();
			para.put("mid", "0");
			GameStart.getInstance().sendRequestAndWait("mail", para, 110);
			return Gdx.input.getInputProcessor();
		});
		assertNull(during);
		Client.waitReply();
		assertSame(screenInput, GdxTestApp.run(() -> Gdx.input.getInputProcessor()));
	}
}
