/*
 * The battle of scene 1 through FightScreen as the start button opens it, against the stand-in
 * server: the pause button stops the fight and a second press runs it on; a lone head run into a
 * monster loses, and arrow keys after that leave the result window working; arrow keys turn the
 * hero chain (a second hero, hired over the wire, turns where the head did) and a wall loses; held
 * in the head's reach, the monsters fall one by one, the silver picked up counts on the HUD, the
 * last kill wins, and the result window's button sends fight/over, whose reply returns to the main
 * screen with the new silver and grade; on grade B twenty kills charge the skill, whose tap kills
 * the monsters present. Monsters are placed on the GL thread each frame (their spawn spots are
 * random), so each fight plays the same way.
 */
package com.brivato;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.brivato.screens.fight.FightScreen;
import com.brivato.screens.fight.obj.Fighter;
import com.brivato.screens.fight.obj.Item;
import com.brivato.screens.fight.ui.OverWindow;
import com.brivato.screens.fight.ui.Tip;
import com.brivato.screens.main.MainScreen;
import com.brivato.screens.main.ui.Flag;
import com.brivato.screens.main.ui.page.prepare.PreparePage;
import com.brivato.xge.rpg.ui.AnimationActor;
import com.brivato.xge.rpg.ui.CountingLabel;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import testsupport.GdxTestApp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;

@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the first runs with the one-hero team
public class FightTest {
	static final String WIN = "做了2周的版本，有诸多不足·后续将更精彩";
	static final String LOSS = "联系管理员，问问怎么玩-QQ：12345678";

	@BeforeClass
	public static void start() {
		Client.startWithCharacter("战斗者");
		Client.waitScreen(MainScreen.class);
	}

	@Test
	public void aPauseHoldsTheFightThenAnArrowKeyAfterTheHeadDiesOnAMonsterLeavesTheResultWorking() {
		startFight();
		Fighter head = fighter("headHero");
		ImageButton pause = Client.find(ImageButton.class, b -> b.getX() == 577);
		Client.click(pause);
		float x = GdxTestApp.run(() -> head.getX());
		GdxTestApp.frames(5);
		assertEquals(x, GdxTestApp.run(() -> head.getX()), 0);
		assertNotNull(Client.find(Label.class, l -> "暂停".equals(l.getText().toString())));
		for (Actor one : Client.actors())
			assertFalse(one instanceof OverWindow);
		Client.click(pause);
		assertTrue(GdxTestApp.run(() -> head.isRunning()));
		GdxTestApp.waitFor("the head to die", () -> {
			for (Actor one : head.getParent().getChildren())
				if (one instanceof Fighter && ((Fighter) one).getType() == Fighter.MONSTER)
					one.setPosition(head.getX(), head.getY());
			return !head.isRunning();
		}, 15000);
		key(Keys.LEFT);
		key(Keys.UP);
		assertEquals(LOSS, message());
		leave();
	}

	@Test
	public void arrowKeysTurnTheChainAndAWallLoses() {
		GdxTestApp.run(() -> { // a second hero for the chain
			HashMap<String, String> para = GameURL.createPara();
			para.put("general", "2");
			GameStart.getInstance().sendRequestAndWait("renwu", para, 50);
			return null;
		});
		Client.waitReply();
		startFight();
		Fighter head = fighter("headHero"), second = fighter("h1");
		key(Keys.LEFT);
		assertEquals(4, (int) GdxTestApp.run(() -> head.getDirection()));
		GdxTestApp.waitFor("the second to turn", () -> drive(head, false) && second.getDirection() == 4, 5000);
		GdxTestApp.run(() -> {
			assertEquals(head.getY(), second.getY(), 0);
			assertTrue(second.getX() > head.getX());
			return null;
		});
		key(Keys.DOWN);
		GdxTestApp.waitFor("the end", () -> !drive(head, false), 15000);
		assertEquals(LOSS, message());
		assertTrue(GdxTestApp.run(() -> head.getY()) < 40 + 30 + 3); // the bottom wall's top + half a body
		leave();
	}

	@Test
	public void theLastKillWinsAndTheResultReturnsWithSilverAndGrade() {
		startFight();
		Fighter head = fighter("headHero");
		CountingLabel silver = Client.find(CountingLabel.class, l -> true);
		Set<Fighter> seen = new HashSet<Fighter>();
		GdxTestApp.waitFor("the end", () -> {
			for (Actor one : head.getParent().getChildren())
				if (one instanceof Fighter && ((Fighter) one).getType() == Fighter.MONSTER)
					seen.add((Fighter) one);
			return !drive(head, true);
		}, 40000);
		assertEquals(WIN, message());
		GdxTestApp.frames(40); // the dead leave the field after 0.5 s
		assertEquals(4, seen.size());
		assertTrue(seen.stream().allMatch(m -> m.getParent() == null));
		int total = silver.getTotalNum();
		assertTrue(total > 0);
		assertEquals("" + total, silver.getText().toString());
		leave();
		Label silverL = (Label) Client.find(Flag.class, f -> true).getChildren().get(4); // the silver row
		assertEquals(GameCommon.joinComma(1000 + total), silverL.getText().toString());
		TextButton b = Client.button("B"); // C won: grade 1
		assertFalse(b.isDisabled());
		assertTrue(b.isChecked());
	}

	@Test
	public void twentyKillsChargeTheSkillAndItsTapKillsEveryMonster() { // after the C win: tab B
		startFight("B");
		Fighter head = fighter("headHero");
		Tip tip = GdxTestApp.run(() -> { // hidden until the charge is full
			for (Actor one : Client.actors())
				if (one instanceof Tip)
					return (Tip) one;
			return null;
		});
		GdxTestApp.waitFor("a full charge", () -> drive(head, true) && tip.isVisible(), 60000);
		Set<Fighter> present = new HashSet<Fighter>();
		GdxTestApp.waitFor("a monster", () -> { // the rest wait in the corner
			drive(head, false);
			circle(head);
			for (Actor one : head.getParent().getChildren())
				if (one instanceof Fighter && ((Fighter) one).getType() == Fighter.MONSTER && ((Fighter) one).isRunning())
					present.add((Fighter) one);
			return !present.isEmpty();
		}, 15000);
		Client.click(Client.find(AnimationActor.class, a -> a.getListeners().size > 0 && a.isVisible())); // the ring
		GdxTestApp.waitFor("the skill's end", () -> present.stream().allMatch(m -> m.getParent() == null), 10000);
		assertFalse(GdxTestApp.run(() -> tip.isVisible()));
		assertEquals(WIN, message()); // they were the last
		leave();
	}

	/** Opens the preparation of scene 1 on its C tab and starts the fight. */
	static void startFight() {
		startFight("C");
	}

	/** Opens the preparation of scene 1 on the given grade's tab and starts the fight. */
	static void startFight(String grade) {
		PreparePage page = GdxTestApp.run(() -> {
			PreparePage one = GameStart.getInstance().getMainScreen().getPage(PreparePage.class);
			one.setMission(ConfigInfo.getInstance().getSceneTempList(1).get(0));
			one.open();
			return one;
		});
		GdxTestApp.waitFor("the preparation", () -> page.isVisible(), 5000);
		Client.click(Client.button(grade));
		Client.click(Client.ziButton("11"));
		Client.waitScreen(FightScreen.class);
	}

	/** Clicks the result window's button and waits for the main screen. */
	static void leave() {
		Client.click(Client.ziButton("12"));
		Client.waitScreen(MainScreen.class);
	}

	static Fighter fighter(String name) {
		return Client.find(Fighter.class, f -> name.equals(f.getName()));
	}

	static void key(int keycode) {
		GdxTestApp.run(() -> Gdx.input.getInputProcessor().keyDown(keycode));
	}

	/**
	 * On the GL thread, once a frame while the fight runs (returns whether it does): with attack,
	 * the live monsters that don't face the head are held 75 px ahead of it, inside its reach
	 * (60 px) and clear of its 60-px body, where only a monster facing the head reaches it; the
	 * head circles a 200-px square above its start, but not while a drop lies on the ground;
	 * every other monster waits in a far corner.
	 */
	static boolean drive(Fighter head, boolean attack) {
		int d = head.getDirection();
		for (Actor one : head.getParent().getChildren()) {
			if (!(one instanceof Fighter) || ((Fighter) one).getType() != Fighter.MONSTER || !((Fighter) one).isRunning())
				continue;
			boolean held = attack && ((Fighter) one).getDirection() != (d + 1) % 4 + 1; // the opposite heading
			one.setPosition(held ? head.getX() + (d == 2 ? 75 : d == 4 ? -75 : 0) : 1100,
					held ? head.getY() + (d == 1 ? 75 : d == 3 ? -75 : 0) : 1100);
		}
		return attack ? circle(head) : head.isRunning();
	}

	/** The head's square, as drive does it with attack. */
	static boolean circle(Fighter head) {
		int d = head.getDirection();
		for (Actor one : head.getStage().getRoot().getChildren())
			if (one instanceof Item && ((Item) one).getStatus() == Item.STATUS_LIVING)
				return head.isRunning();
		int turn = d == 1 && head.getY() > 626 ? Keys.RIGHT : d == 2 && head.getX() > 840 ? Keys.DOWN
				: d == 3 && head.getY() < 426 ? Keys.LEFT : d == 4 && head.getX() < 640 ? Keys.UP : 0;
		if (turn != 0)
			Gdx.input.getInputProcessor().keyDown(turn);
		return head.isRunning();
	}

	static String message() {
		OverWindow window = Client.find(OverWindow.class, w -> true);
		return GdxTestApp.run(() -> {
			for (Actor one : window.getChildren())
				if (one instanceof Label)
					return ((Label) one).getText().toString();
			return null;
		});
	}
}
