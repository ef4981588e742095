/*
 * Plain JUnit checks, run without the game, on the built SQLite client database at
 * target/assets/pxsj_client.sqlite, which is opened through the sqlite JDBC driver. rows() maps
 * each query's first column to its second, and the tests compare those maps with what the code
 * expects: mission ids and types, stage-to-mission order taken from Datas.guanName, monster names
 * that must name role classes, and reward ids.
 */
package com.evdevel.gdx.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.sqlite.JDBC;

/** The built client database (src/main/sql/pxsj_client.sql) against what the code reads from it. */
public class ClientDataTest {

	/** The first column of each row mapped to the second. */
	private static Map<String, String> rows(String sql) throws Exception {
		// A HashMap, so when the first column repeats, the last row wins; keys are strings, so
		// numeric ids are looked up as id + "".
		Map<String, String> rows = new HashMap<String, String>();
		// The connection is closed by try-with-resources even when the query fails.
		try (Connection conn = new JDBC().connect("jdbc:sqlite:target/assets/pxsj_client.sqlite", new Properties())) {
			ResultSet rs = conn.createStatement().executeQuery(sql);
			while (rs.next()) {
				rows.put(rs.getString(1), rs.getString(2));
			}
		}
		return rows;
	}

	@Test
	public void everyMissionHasARowWithTheTypeTheCodeTiesToItsId() throws Exception {
		Map<String, String> types = rows("select id, type from tab_mission");
		// Missions 1 to 60 must all exist, with no gaps.
		for (int id = 1; id <= 60; id++) {
			assertNotNull("mission " + id, types.get(id + ""));
		}
		// HomeScene 1, TestScene 3, BagScene 5, PropertyScene 6, ZhouzaoScene 8, ZiliaoshiDialog 10,
		// ZhanJuScene 11, XiulianchangScene 13, ShopScene 15 and 30, RankScene 26
		for (String tied : "1 jingchaju,3 renwu,5 beibao,6 juese,8 zhuangbei,10 shicong,11 canzhan,13 jineng,15 shangdian,26 jingji,30 yanfa".split(",")) {
			// Each entry is "id type": the type stored for that id must equal the word after the
			// space.
			assertEquals(tied, tied.split(" ")[1], types.get(tied.split(" ")[0]));
		}
		// BagScene guides mission 5 only in the magic world
		assertTrue(rows("select id, code from tab_mission where id=5").get("5").contains("mf"));
	}

	@Test
	public void theStagesInProgressOrderBelongToMissionsOfTheirWorldInOrder() throws Exception {
		// Maps each stage name (shijie) to its mission_code by joining the stage and monster
		// tables on id.
		Map<String, String> stages = rows("select shijie, mission_code from tab_guanqia join tab_guanwu using (id)");
		Map<String, String> missions = rows("select code, id from tab_mission");
		int last = 0;
		for (int p = 0; p < Datas.guanName.length; p++) {
			String stage = Datas.guanName[p];
			assertNotNull(stage, stages.get(stage));
			// The last stage in progress order is only checked for existence, not for a mission.
			if (p < Datas.guanName.length - 1) {
				String mission = missions.get(stages.get(stage));
				assertNotNull(stage + " of no mission", mission);
				// A stage and its mission must agree on containing "xs".
				assertEquals(stage, stage.contains("xs"), stages.get(stage).contains("xs"));
				// Mission ids must not decrease along the progress order: stages tied to missions
				// 2, 2, 4 pass, while 4 then 3 fails.
				assertTrue(stage, Integer.parseInt(mission) >= last);
				last = Integer.parseInt(mission);
			}
		}
	}

	@Test
	public void monstersAreRolesAndEveryRewardIdIsThere() throws Exception {
		for (int i = 1; i <= 3; i++) {
			// Runs once for each of the three monster columns; empty names are skipped.
			for (String name : rows("select guaiwu" + i + "_name, id from tab_guanwu").keySet()) {
				if (!name.isEmpty()) {
					// Loading with initialize set to false only checks that the class exists,
					// without running its static code; a missing class throws
					// ClassNotFoundException and the test errors.
					Class.forName("com.evdevel.pxsj.player." + Tools.initcap(name, Tools.UPPERCASE), false, getClass().getClassLoader());
				}
			}
		}
		// OnlineTimer 1-4, Uplev 5-8, RankDialog 9-15
		Map<String, String> reward = rows("select id, data from reward");
		// Reward ids 1 to 15 must all be present.
		for (int id = 1; id <= 15; id++) {
			assertNotNull("reward " + id, reward.get(id + ""));
		}
	}
}
