/*
 * Sends the client's login-side requests to a server through a fresh ServerHelper per test and
 * checks the reply codes (0 for success, 1 for refusal with data.info), the exact key sets a login
 * returns, and the rows written to the database. keys() collects a JSONObject's top-level keys so
 * that whole shapes can be compared: an added or missing key fails the test.
 */
package com.evdevel.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

/** Registering, logging in and the other LoginService jobs, as MenuScene, SelectScene and Singleton send them. */
public class LoginServiceTest {
	private ServerHelper h;

	@Before
	public void setUp() throws Exception {
		h = new ServerHelper();
	}

	private static Set<String> keys(JSONObject obj) {
		Set<String> keys = new HashSet<String>();
		for (Iterator<?> it = obj.keys(); it.hasNext();)
			keys.add((String) it.next());
		return keys;
	}

	@Test
	public void quickRegistGivesAFreeAccountThatCanBeRegistered() throws Exception {
		// quickRegist2 hands back a username and password that are still free, so hasregist
		// answers 0 and regist and login with them succeed.
		JSONObject account = (JSONObject) h.client.post("quickRegist2", 0);
		String name = account.getString("username");
		assertEquals(0, h.post("hasregist", "{loginname:'" + name + "',password:'" + account.getString("password") + "'}").getInt("code"));
		assertEquals(0, h.post("regist", "{role:2,nickname:'快客',user:{loginname:'" + name + "',password:'"
				+ account.getString("password") + "',headimage:'headimage2'}}").getInt("code"));
		assertEquals(0, h.login(name, account.getString("password")).getInt("code"));
	}

	@Test
	public void takenNamesAreRefusedWithInfo() throws Exception {
		// npc01 already exists, so hasregist answers 1 with the taken-name info.
		JSONObject reply = h.post("hasregist", "{loginname:'npc01',password:'x'}");
		assertEquals(1, reply.getInt("code"));
		assertEquals("该用户名已被注册", reply.getJSONObject("data").getString("info"));
		// The login name is new but the nickname is already used, which is refused with the
		// nickname info.
		reply = h.regist("newname", "李青云", 1);
		assertEquals(1, reply.getInt("code"));
		assertEquals("该昵称已被使用", reply.getJSONObject("data").getString("info"));
	}

	@Test
	public void createdCharacterLogsInWithEverythingTheClientMaps() throws Exception {
		assertEquals(0, h.regist("hero3", "法师", 3).getInt("code"));
		JSONObject reply = h.login("hero3", "pw");
		assertEquals(0, reply.getInt("code"));
		JSONObject data = reply.getJSONObject("data");
		// Exactly these eight keys: the client reads each of them and nothing else.
		assertEquals(new HashSet<String>(Arrays.asList("user", "heros", "equips", "allequip", "onlinetimer", "uplev", "shop", "daymission")), keys(data));
		JSONObject user = data.getJSONObject("user");
		assertEquals(new HashSet<String>(Arrays.asList("id", "loginname", "nickname", "headimage", "user_lev", "exp", "mcoin", "hcoin",
				"power", "city", "mission_id", "mission_status", "progress")), keys(user));
		assertEquals("法师", user.getString("nickname"));
		// A character registered with role 3 reports headimage3.
		assertEquals("headimage3", user.getString("headimage"));
		JSONObject hero = data.getJSONArray("heros").getJSONObject(0);
		assertEquals(3, hero.getInt("role"));
		assertEquals(1, hero.getInt("isleader"));
		// The new character gets rank 6 in the rank table.
		assertEquals(6, h.intValue("select rank from rank where user_id=?", user.getInt("id")));
		assertEquals(new HashSet<String>(Arrays.asList("id", "totaltime", "get_timer_lev_1", "get_timer_lev_2", "get_timer_lev_3",
				"get_timer_lev_4", "get_lev_1", "get_lev_2", "get_lev_3", "get_lev_4")), keys(data.getJSONObject("onlinetimer")));
		assertEquals(new HashSet<String>(Arrays.asList("id", "get_up_lev_1", "get_up_lev_2", "get_up_lev_3", "get_up_lev_4", "get_lev_1",
				"get_lev_2", "get_lev_3", "get_lev_4")), keys(data.getJSONObject("uplev")));
		// The counts are fixed: 10 keys in shop and 17 entries in allequip.
		assertEquals(10, keys(data.getJSONObject("shop")).size());
		assertEquals(17, data.getJSONArray("allequip").size());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		// Registered first, so the refusal comes from the password, not from an unknown name.
		h.regist("hero1", "剑士", 1);
		JSONObject reply = h.login("hero1", "nope");
		assertEquals(1, reply.getInt("code"));
		assertEquals("用户名或密码错误", reply.getJSONObject("data").getString("info"));
	}

	@Test
	public void changedPasswordLogsIn() throws Exception {
		h.newUser();
		assertEquals(Boolean.TRUE, h.client.post("modif", "newpw"));
		// After modif the old password is refused (1) and the new one accepted (0).
		assertEquals(1, h.login("tester", "pw").getInt("code"));
		assertEquals(0, h.login("tester", "newpw").getInt("code"));
	}

	@Test
	public void offlineStoresTheOnlineTimeLeft() throws Exception {
		int uid = h.newUser();
		// Waits 20 ms so some online time has passed before going offline.
		Thread.sleep(20);
		h.client.send("offline", 0);
		// offline is sent without waiting for a reply; the chatHistory post waits for one, which
		// gives offline time to be handled before the table is read.
		h.client.post("chatHistory", 0);
		long left = Long.parseLong(h.value("select totaltime from onlinetime where user_id=?", uid));
		// The stored time left must be above 0 and below five minutes, 5 * 60 * 1000 = 300000 ms.
		assertTrue(left > 0 && left < 5 * 60 * 1000);
	}

	@Test
	public void getHeroByIdShowsAnotherPlayersHeroesAndWornEquipment() throws Exception {
		h.newUser();
		// Asks for user 1, not the new user: the reply holds that player's two heroes and three
		// worn items, and the first hero's user_id is 1.
		JSONObject reply = h.post("getHeroById", "{id:'1'}");
		JSONArray heros = reply.getJSONArray("heros");
		assertEquals(2, heros.size());
		assertEquals(3, reply.getJSONArray("equips").size());
		assertEquals(1, heros.getJSONObject(0).getInt("user_id"));
	}
}
