/*
 * The rules the jobs rest on: PlayerInfo's merges of pushed data (general, mail and item by their
 * ids) and the formation swap; the config tables as MainScreen.readConfig loads them into
 * ConfigInfo, with the cross-references the pages read without checks and ConfigInfo's grouping;
 * GameCommon's formats for durations, numbers, quality styles and error replies.
 */
package com.brivato;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;
import com.brivato.obj.CharGeneral;
import com.brivato.obj.CharMail;
import com.brivato.obj.CharSundry;
import com.brivato.obj.General;
import com.brivato.obj.Protocol;
import com.brivato.obj.SceneAward;
import com.brivato.obj.SceneObj;
import com.brivato.obj.SubSceneObj;
import com.brivato.obj.Sundry;
import com.brivato.obj.Upgrade;
import com.brivato.screens.main.MainScreen;
import com.google.gson.Gson;
import org.junit.Test;
import testsupport.GdxTestApp;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import static org.junit.Assert.*;

public class RulesTest {
	static final Gson gson = new Gson();

	/**
	 * Single quotes become double quotes, so the JSON below can sit in Java strings without
	 * escapes; any apostrophe inside a value is turned into a quote as well.
	 */
	static <T> T json(String text, Class<T> type) {
		return gson.fromJson(text.replace('\'', '"'), type);
	}

	@Test
	public void playerInfoMergesPushesByIdAndSwapsFormation() {
		PlayerInfo info = PlayerInfo.getInstance();
		// Three generals in team places 1 to 3, wrapped in an ArrayList, which can grow, rather
		// than the fixed-size list Arrays.asList gives.
		List<CharGeneral> gens = new ArrayList<CharGeneral>(Arrays.asList(json(
				"[{'char_general_id':7,'team_order':1,'level':1},{'char_general_id':8,'team_order':2,'level':1},"
						+ "{'char_general_id':9,'team_order':3,'level':1}]", CharGeneral[].class)));
		// Kept so the checks below can show that a push of an existing id updates this same object
		// instead of replacing it.
		CharGeneral second = gens.get(1);
		info.updateCharGeneral(gens);
		// Id 8 already exists, so only its level changes, to 4; id 10 is new and is added, so the
		// list grows from 3 to 4.
		info.updateCharGeneralOne(json("{'char_general_id':8,'team_order':2,'level':4}", CharGeneral.class));
		info.updateCharGeneralOne(json("{'char_general_id':10,'team_order':99,'level':1}", CharGeneral.class));
		assertEquals(4, info.getCharGeneralList().size());
		assertSame(second, info.getCharGeneralByCharGId(8));
		assertEquals(4, second.getLevel());
		assertEquals(1, info.getCharGeneralByCharGId(7).getLevel());
		// After the swap, index 0 holds general 9 with team_order 1 and index 2 holds general 7
		// with team_order 3: the two trade both their list places and their team orders.
		info.switchGenOrder(7, 9);
		assertEquals(9, info.getCharGeneralList().get(0).getChar_general_id());
		assertEquals(1, info.getCharGeneralList().get(0).getTeam_order());
		assertEquals(7, info.getCharGeneralList().get(2).getChar_general_id());
		assertEquals(3, info.getCharGeneralList().get(2).getTeam_order());

		// Records every list handed to listeners, so the test sees what a mail page would be
		// given.
		final List<List<CharMail>> shown = new ArrayList<List<CharMail>>();
		info.addCharMailUpdateListener(list -> shown.add(list));
		info.updateCharMailList(new ArrayList<CharMail>(Arrays.asList(json(
				"[{'char_mail_id':1,'status':1},{'char_mail_id':2,'status':1}]", CharMail[].class))));
		List<CharMail> mails = shown.get(shown.size() - 1);
		CharMail first = mails.get(0);
		// The second push changes mail 1 to status 2 and brings the new mail 3; the checks show
		// the same list object, grown to 3, with mail 1 updated in place and mail 2 left at status
		// 1.
		info.updateCharMailList(Arrays.asList(json("[{'char_mail_id':1,'status':2},{'char_mail_id':3,'status':1}]",
				CharMail[].class)));
		assertSame(mails, shown.get(shown.size() - 1));
		assertEquals(3, mails.size());
		assertSame(first, mails.get(0));
		assertEquals(2, first.getStatus());
		assertEquals(1, mails.get(1).getStatus());

		info.updateCharSundryList(Arrays.asList(json("[{'char_sundry_id':5,'sundry_id':15,'number':5}]",
				CharSundry[].class)));
		CharSundry scroll = info.getCharSundryBySundryId(15);
		// Same char_sundry_id 5, so the count drops from 5 to 4 on the stored object; id 6 with
		// sundry 16 is new and is added.
		info.updateSundry(json("{'char_sundry_id':5,'sundry_id':15,'number':4}", CharSundry.class));
		info.updateSundry(json("{'char_sundry_id':6,'sundry_id':16,'number':1}", CharSundry.class));
		assertSame(scroll, info.getCharSundryBySundryId(15));
		assertEquals(4, scroll.getNumber());
		assertEquals(1, info.getCharSundryBySundryId(16).getNumber());
	}

	@Test
	public void configTablesKeepTheirCrossReferences() throws Exception {
		GdxTestApp.start(GameStart.getInstance(), GameStart.width, GameStart.height);
		final AssetManager manager = GameStart.getInstance().getManager();
		// MainScreen is built on the app's thread, and finishLoading blocks until every queued
		// asset, the config JSON included, is loaded. readConfig is then invoked by reflection
		// with its access forced.
		GdxTestApp.run(() -> {
			MainScreen screen = new MainScreen(GameStart.getInstance(), manager);
			manager.finishLoading();
			Method readConfig = MainScreen.class.getDeclaredMethod("readConfig");
			readConfig.setAccessible(true);
			readConfig.invoke(screen);
			return null;
		});
		ConfigInfo cfg = ConfigInfo.getInstance();
		// The tables are parsed again from the loaded text, so ConfigInfo's grouping can be
		// compared with the raw file order.
		SceneObj[] scenes = gson.fromJson(manager.get("data/scene.json", String.class), SceneObj[].class);
		SceneAward[] awards = gson.fromJson(manager.get("data/scene_award.json", String.class), SceneAward[].class);
		Upgrade[] upgrades = gson.fromJson(manager.get("data/upgrade.json", String.class), Upgrade[].class);
		Sundry[] sundries = gson.fromJson(manager.get("data/sundry.json", String.class), Sundry[].class);

		assertNotNull("scenes of map 1", cfg.getSceneTempList(1));
		// For each scene, the ids of its map in file order must equal ConfigInfo's list for that
		// map. Each of its three sub scenes must resolve, and must have at least one award row.
		for (SceneObj s : scenes) {
			List<Integer> sameMap = new ArrayList<Integer>();
			for (SceneObj o : scenes)
				if (o.getMap_id() == s.getMap_id())
					sameMap.add(o.getScene_id());
			List<Integer> grouped = new ArrayList<Integer>();
			for (SceneObj o : cfg.getSceneTempList(s.getMap_id()))
				grouped.add(o.getScene_id());
			assertEquals(sameMap, grouped);
			for (int sub : new int[] { s.getSub_a(), s.getSub_b(), s.getSub_c() }) {
				SubSceneObj subScene = cfg.getSubScene(sub);
				assertNotNull("sub scene " + sub, subScene);
				Array<SceneAward> got = cfg.getSceneAwardById(subScene.getScene_award_id());
				assertTrue("awards of " + sub, got != null && got.size >= 1);
			}
		}
		// Award rows sharing a scene_award_id must come back grouped in file order, and each row's
		// sundry must exist.
		for (SceneAward a : awards) {
			List<Integer> sameId = new ArrayList<Integer>();
			for (SceneAward o : awards)
				if (o.getScene_award_id() == a.getScene_award_id())
					sameId.add(o.getSundry_id());
			List<Integer> grouped = new ArrayList<Integer>();
			for (SceneAward o : cfg.getSceneAwardById(a.getScene_award_id()))
				grouped.add(o.getSundry_id());
			assertEquals(sameId, grouped);
			assertNotNull("award sundry " + a.getSundry_id(), cfg.getSundryBySundryId(a.getSundry_id()));
		}

		assertNotNull(cfg.getSundryBySundryId(GlobalValues.JUAN_ID));
		assertNotNull(cfg.getUpgrade(1));
		// A next of 0 ends the upgrade chain, and a sundry of 0 is an empty cost slot; any other
		// id must resolve.
		for (Upgrade u : upgrades) {
			assertTrue("next of " + u.getUpgrade_id(), u.getNext() == 0 || cfg.getUpgrade(u.getNext()) != null);
			for (int sundry : new int[] { u.getSundry1(), u.getSundry2(), u.getSundry3() })
				assertTrue("upgrade sundry " + sundry, sundry == 0 || cfg.getSundryBySundryId(sundry) != null);
		}
		// top is the last level reachable from 1 without a gap: if levels 1 to 30 resolve, top is
		// 30.
		int top = 0;
		for (int level = 1; cfg.getGeneralLevel(level) != null; level++)
			top = level;
		assertTrue(top >= 2);
		for (int level = 1; level < top; level++)
			assertTrue(cfg.getGeneralLevel(level + 1).getExp() > cfg.getGeneralLevel(level).getExp());
		// The file's entry count must equal top, so no entry lies beyond a gap.
		assertEquals(top, gson.fromJson(manager.get("data/general_level.json", String.class), Object[].class).length);

		assertTrue(cfg.getGeneralList().size() >= 2);
		Set<String> heads = regions("data/head.atlas");
		for (General g : cfg.getGeneralList())
			assertTrue("head of " + g.getRes(), heads.contains(g.getRes()));
		Set<String> icons = regions("data/sun.atlas");
		for (Sundry s : sundries)
			assertTrue("icon " + s.getIcon(), icons.contains(s.getIcon()));
	}

	/** The region names of an atlas: the unindented lines followed by a region's indented fields. */
	static Set<String> regions(String path) {
		// A Scanner delimited by \A reads the whole resource as one token, which is then split
		// into lines.
		InputStream in = RulesTest.class.getResourceAsStream("/" + path);
		String[] lines = new Scanner(in, "UTF-8").useDelimiter("\\A").next().split("\r?\n");
		Set<String> names = new HashSet<String>();
		// Stopping at i + 1 < length keeps the next-line lookup in range, so the last line is
		// never taken as a name.
		for (int i = 0; i + 1 < lines.length; i++)
			if (!lines[i].startsWith(" ") && lines[i + 1].startsWith("  rotate:"))
				names.add(lines[i].trim());
		return names;
	}

	@Test
	public void gameCommonFormats() {
		// Under a day the format is HH:MM:SS, where 3725 s is 1 h 2 min 5 s. Past 86399 it
		// switches to days: 90000 s, one day and one hour, shows as 2天.
		assertEquals("00:00:59", GameCommon.convertSecondsToStr(59));
		assertEquals("01:02:05", GameCommon.convertSecondsToStr(3725));
		assertEquals("23:59:59", GameCommon.convertSecondsToStr(86399));
		assertEquals("2天", GameCommon.convertSecondsToStr(90000));
		// Commas go every three digits from the right, and 999 has none.
		assertEquals("1,234,567", GameCommon.joinComma(1234567));
		assertEquals("999", GameCommon.joinComma(999));
		// Indices 0 to 6 map to these styles: 0, 1 and 6 give default, and 2 to 5 give colours.
		// Quality and upgrade rank share the same table here.
		String[] styles = { "default", "default", "green", "blue", "purple", "orange", "default" };
		for (int q = 0; q < styles.length; q++) {
			assertEquals(styles[q], GameCommon.getLabelStyleNameByQuality(q));
			assertEquals(styles[q], GameCommon.getLabelStyleNameByUpgrade(q));
		}
		// p -1 gives a fixed message, and the p 2 reply with c -1 gives the timeout text. Any
		// other reply is spelt out from its p, c and t, as in the third case.
		assertEquals("服务器返回严重错误～～～，命令leo改", GameCommon.getErrorMessage(json("{'p':-1,'c':0,'t':''}", Protocol.class)));
		assertEquals("你太长时间没动作了，估计是超时了，重新登录吧～～",
				GameCommon.getErrorMessage(json("{'p':2,'c':-1,'t':''}", Protocol.class)));
		assertEquals("错了 p 30 c 0 t x", GameCommon.getErrorMessage(json("{'p':30,'c':0,'t':'x'}", Protocol.class)));
	}
}
