/*
 * The bag, mail and formation jobs of the main screen against the stand-in server, clicked as a
 * user would: using an item lowers its count in the bag, claiming a mail takes it off the list and
 * adds its silver to the flag, a formation swap trades the two generals' places in the team, and a
 * general in a place past the five icons still counts in the team panel.
 */
package com.brivato;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.obj.CharGeneral;
import com.brivato.screens.main.MainScreen;
import com.brivato.screens.main.ui.Flag;
import com.brivato.screens.main.ui.page.bag.BagPage;
import com.brivato.screens.main.ui.page.bag.SundryBar;
import com.brivato.screens.main.ui.page.formation.FormationPage;
import com.brivato.screens.main.ui.page.mail.MailBar;
import com.brivato.screens.main.ui.page.mail.MailPage;
import com.brivato.screens.main.ui.page.main.HeadIcon;
import com.brivato.screens.main.ui.page.main.MainPage;
import com.brivato.screens.main.ui.page.main.TeamArea;
import com.google.gson.Gson;
import org.junit.BeforeClass;
import org.junit.Test;
import testsupport.GdxTestApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.brivato.HeroTest.*;
import static org.junit.Assert.*;

public class HomeTest {

	@BeforeClass
	public static void start() {
		Client.startWithCharacter("背包客");
		Client.waitScreen(MainScreen.class);
	}

	@Test
	public void usingAnItemLowersItsCount() {
		Group bag = open(BagPage.class, () -> Client.click(footer("beibao")));
		assertEquals("x 2", after(in(bag, SundryBar.class, r -> label(r, "兵粮丸") != null), "兵粮丸"));
		Client.click(Client.button("使用"));
		GdxTestApp.waitFor("the count to drop",
				() -> "x 1".equals(after(in(bag, SundryBar.class, r -> label(r, "兵粮丸") != null), "兵粮丸")), 10000);
	}

	@Test
	public void claimedMailLeavesTheListAndPaysItsSilver() {
		home();
		Group mails = open(MailPage.class, () -> Client.click(Client.button("邮件")));
		int silver = PlayerInfo.getInstance().getCharacters().getSilver();
		Client.click(in(in(mails, MailBar.class, r -> label(r, "新手银币") != null), TextButton.class, b -> true));
		Client.waitReply();
		assertFalse(shownRow(MailBar.class, "新手银币"));
		assertTrue(shownRow(MailBar.class, "新手礼包"));
		assertNotNull(label(Client.find(Flag.class, f -> true), GameCommon.joinComma(silver + 500)));
	}

	@Test
	public void formationSwapTradesTheTeamsPlaces() {
		if (PlayerInfo.getInstance().getCharGeneralList().size() < 2) {
			GdxTestApp.run(() -> {
				HashMap<String, String> para = GameURL.createPara();
				para.put("general", "2");
				GameStart.getInstance().sendRequestAndWait("renwu", para, 50);
				return null;
			});
			Client.waitReply();
		}
		home();
		assertEquals("10001", head(1));
		assertEquals("10002", head(2));
		open(FormationPage.class, () -> Client.click(Client.find(HeadIcon.class, h -> "head_1".equals(h.getName()))));
		open(MainPage.class, () -> Client.click(Client.button("更换")));
		assertEquals("10002", head(1));
		assertEquals("10001", head(2));
	}

	@Test
	public void aGeneralInTheSixthPlaceCountsInTheTeamPanel() {
		home();
		List<CharGeneral> team = PlayerInfo.getInstance().getCharGeneralList();
		try {
			GdxTestApp.run(() -> { // a push of the whole list, one more general in place 6
				CharGeneral sixth = new Gson().fromJson(new Gson().toJson(team.get(0)), CharGeneral.class);
				sixth.setChar_general_id(-1);
				sixth.setTeam_order(6);
				List<CharGeneral> all = new ArrayList<CharGeneral>(team);
				all.add(sixth);
				PlayerInfo.getInstance().updateCharGeneral(all);
				return null;
			});
			String counter = "( " + (team.size() + 1) + "/" + PlayerInfo.getInstance().getCharacters().getTeam_size() + " )";
			assertNotNull(label(Client.find(TeamArea.class, t -> true), counter));
		} finally {
			GdxTestApp.run(() -> {
				PlayerInfo.getInstance().updateCharGeneral(team);
				return null;
			});
		}
	}

	/** The portrait's region in the team's place. */
	static String head(int place) {
		HeadIcon icon = Client.find(HeadIcon.class, h -> ("head_" + place).equals(h.getName()));
		Image portrait = (Image) icon.getChildren().get(2);
		return ((AtlasRegion) ((TextureRegionDrawable) portrait.getDrawable()).getRegion()).name;
	}

	static boolean shownRow(Class<? extends Group> type, String text) {
		for (Actor one : Client.actors())
			if (type.isInstance(one) && Client.shown(one) && label((Group) one, text) != null)
				return true;
		return false;
	}
}
