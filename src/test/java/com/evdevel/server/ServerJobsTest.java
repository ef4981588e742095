/*
 * Runs each service job through the client the way the scenes send it, then reads the result
 * straight from the database copy. setUp registers and logs in a new character and looks up its
 * leader hero, so every test works on a fresh user in a fresh database. The numbers asserted
 * follow from the defaults such a user has in the built database, which the tests themselves
 * imply: 1000 coins (mcoin), 200 power, and 50 gold bricks (hcoin). Tests often use setup writes
 * through ServerHelper.set to reach a state the client cannot reach quickly, such as moving a
 * timestamp back 30 minutes (1800000 ms).
 */
package com.evdevel.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONObject;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;


/** The jobs of the services, each through the client's request as the scene sends it. */
public class ServerJobsTest {
	private ServerHelper h;
	/**
	 * The id of the character newUser made, used in every query.
	 */
	private int uid;
	/**
	 * The id of that user's hero with isleader=1, the one the jobs equip and level.
	 */
	private int leader;

	@Before
	public void setUp() throws Exception {
		h = new ServerHelper();
		uid = h.newUser();
		leader = h.intValue("select id from hero where isleader=1 and user_id=?", uid);
	}

	/**
	 * money is the charge for the whole purchase, not the unit price; equipType is passed through
	 * as the service's kind of goods.
	 */
	private JSONObject buy(String code, int count, int money, int equipType) throws Exception {
		return h.post("buyItem", "{goods_code:'" + code + "',goods_count:" + count + ",money:" + money + ",type:0,equipType:" + equipType + "}");
	}

	/**
	 * The first matching row's id; items bought one per row give the first of them.
	 */
	private int bagId(String code) throws Exception {
		return h.intValue("select id from bag where goods_code=? and user_id=?", code, uid);
	}

	/**
	 * 1000 - 400 - 300 = 300 coins; the two helmets (equipType 0) take one row each, while the
	 * three materials (14) share one stack.
	 */
	@Test
	public void buyItemAddsOneRowAnItemOrOneStackAndCharges() throws Exception {
		JSONObject reply = buy("zb010", 2, 400, 0);
		assertEquals(0, reply.getInt("mess"));
		assertEquals(2, reply.getJSONArray("datas").size());
		assertEquals(0, buy("cl01", 3, 300, 14).getInt("mess"));
		assertEquals(300, h.intValue("select mcoin from user where id=?", uid));
		assertEquals(2, h.intValue("select count(*) from bag where goods_code='zb010' and user_id=?", uid));
		assertEquals(3, h.intValue("select count from bag where goods_code='cl01' and user_id=?", uid));
	}

	@Test
	public void deleteBagTakesOneOrTheRow() throws Exception {
		// A price of 0 buys the stack without spending the default coins.
		buy("cl01", 3, 0, 14);
		int id = bagId("cl01");
		// isDelete false takes one from the stack, 3 to 2; true deletes the row whatever the
		// count.
		assertEquals(0, h.post("deleteBag", "{bag_id:" + id + ",isDelete:false}").getInt("mess"));
		assertEquals(2, h.intValue("select count from bag where id=?", id));
		assertEquals(0, h.post("deleteBag", "{bag_id:" + id + ",isDelete:true}").getInt("mess"));
		assertNull(h.value("select id from bag where id=?", id));
	}

	@Test
	public void takeitAndTakedown() throws Exception {
		buy("zb010", 1, 0, 0);
		int id = bagId("zb010");
		// takeit sets hero_id on the bag row to the wearer, and takedown sets it back to null.
		assertEquals(0, h.post("takeit", "{equip_id:" + id + ",equip_type:0,equip_count:1,equip_code:'zb010',hero_id:" + leader + "}").getInt("code"));
		assertEquals(leader, h.intValue("select hero_id from bag where id=?", id));
		assertEquals(0, h.post("takedown", "{id:" + id + ",type:0,goods_code:'zb010',hero_id:" + leader + "}").getInt("code"));
		assertNull(h.value("select hero_id from bag where id=?", id));
	}

	@Test
	public void upEquipRaisesLevelAndPaysStonesAndCoins() throws Exception {
		// Five forging stones; upEquip with count 2 and money 100 raises level 1 to 2, stones 5 to
		// 3, coins 1000 to 900, and adds one to the daily up_equip counter.
		buy("cl02", 5, 0, 15);
		buy("zb010", 1, 0, 0);
		int id = bagId("zb010");
		assertEquals(Boolean.TRUE, h.client.post("upEquip", ServerHelper.json("{id:" + id + ",count:2,money:100}")));
		assertEquals(2, h.intValue("select goods_lev from bag where id=?", id));
		assertEquals(3, h.intValue("select count from bag where goods_code='cl02' and user_id=?", uid));
		assertEquals(900, h.intValue("select mcoin from user where id=?", uid));
		assertEquals(1, h.intValue("select up_equip from day_mission where user_id=?", uid));
	}

	@Test
	public void upSkill() throws Exception {
		buy("cl01", 3, 0, 14);
		// The bag list names the stacks to spend and how much of each; reply 0 means done.
		Object reply = h.client.post("upSkill", ServerHelper.json("{user_id:" + uid + ",hero_id:" + leader + ",mcoin:100,bag:[{id:"
				+ bagId("cl01") + ",isDelete:false,count:1}]}"));
		assertEquals(0, reply);
		// Skill 1 to 2, cl01 3 to 2, coins 1000 to 900, and one up_skill counted.
		assertEquals(2, h.intValue("select skill_lev from hero where id=?", leader));
		assertEquals(2, h.intValue("select count from bag where goods_code='cl01'"));
		assertEquals(900, h.intValue("select mcoin from user where id=?", uid));
		assertEquals(1, h.intValue("select up_skill from day_mission where user_id=?", uid));
	}

	@Test
	public void upSkillThatFailsChangesNothing() throws Exception {
		buy("cl01", 3, 0, 14);
		int id = bagId("cl01");
		// 50 coins is less than the 100 asked for, so the first upSkill replies 1.
		h.set("update user set mcoin=50 where id=?", uid);
		assertEquals(1, h.client.post("upSkill", ServerHelper.json("{user_id:" + uid + ",hero_id:" + leader + ",mcoin:100,bag:[{id:"
				+ id + ",isDelete:false,count:1}]}")));
		// Coins are put back so only the missing stack can make the second call fail.
		h.set("update user set mcoin=1000 where id=?", uid);
		// the first stack in the client's cache is no longer in the bag
		assertEquals(1, h.client.post("upSkill", ServerHelper.json("{user_id:" + uid + ",hero_id:" + leader + ",mcoin:100,bag:[{id:"
				+ (id + 100) + ",isDelete:true},{id:" + id + ",isDelete:false,count:1}]}")));
		// The valid second stack is not spent either: skill, stack, coins and counter all keep
		// their values.
		assertEquals(1, h.intValue("select skill_lev from hero where id=?", leader));
		assertEquals(3, h.intValue("select count from bag where id=?", id));
		assertEquals(1000, h.intValue("select mcoin from user where id=?", uid));
		assertEquals(0, h.intValue("select up_skill from day_mission where user_id=?", uid));
	}

	@Test
	public void yanfaNeedsTheCrystalsItAsksFor() throws Exception {
		buy("cl03", 1, 0, 16);
		// One red crystal held but two asked for: refused.
		assertEquals(Boolean.FALSE, h.client.post("yanfa", ServerHelper.json("{code:'zb110',index:5,stone:2}")));
		// The column name is quoted because the column is named by a number.
		assertEquals(0, h.intValue("select \"5\" from myshop where user_id=?", uid));
		assertEquals(1, h.intValue("select count from bag where goods_code='cl03' and user_id=?", uid));
	}

	@Test
	public void aPotionTakenDownGoesBackOnOneStack() throws Exception {
		// 104 potions are bought; the query picks the stack of 5 among the rows the purchase made.
		buy("yphf01", 104, 0, 5);
		int id = h.intValue("select id from bag where goods_code='yphf01' and count=5 and user_id=?", uid);
		// Wearing the stack returns the id of the worn row, which takedown then names.
		int worn = h.post("takeit", "{equip_id:" + id + ",equip_type:5,equip_count:5,equip_code:'yphf01',hero_id:" + leader + "}").getInt("id");
		assertEquals(0, h.post("takedown", "{id:" + worn + ",type:5,goods_code:'yphf01',hero_id:" + leader + "}").getInt("code"));
		// Taken down, the 5 potions go back onto a stack, so the total stays 104.
		assertEquals(104, h.intValue("select sum(count) from bag where goods_code='yphf01' and user_id=?", uid));
	}

	@Test
	public void jianTiLiTakesPowerToEnterAStage() throws Exception {
		// Entering a stage costs 5 power, 200 to 195, and marks the leader as on the field
		// (shangchang 1).
		assertEquals(0, h.client.post("jianTiLi", ServerHelper.json("{isJianTiLi:true}")));
		assertEquals(195, h.intValue("select power from user where id=?", uid));
		assertEquals(1, h.intValue("select shangchang from hero where id=?", leader));
	}

	@Test
	public void escortsOfPlayersNearTheLevelAreListedWithTheirTimeLeft() throws Exception {
		long now = System.currentTimeMillis();
		// Two escorts started now, by users 5 and 1; only user 5's is listed.
		h.set("insert into escort (user_id,time) values (5,?),(1,?)", now, now);
		JSONArray list = (JSONArray) h.client.post("getmaterials", 0);
		assertEquals(1, list.size());
		assertEquals(5, list.getJSONObject(0).getInt("user_id"));
		// The time left of an escort just started is more than 29 minutes (1740000 ms).
		assertTrue(list.getJSONObject(0).getLong("time") > 29 * 60 * 1000);
	}

	@Test
	public void escortRawordPaysTheOwnerForAFinishedEscort() throws Exception {
		h.set("insert into escort (user_id,time) values (5,0)");
		String other = "{id:" + h.intValue("select id from escort where user_id=5") + ",money:100,reputation:10}";
		// Code 1 for an escort of another user.
		assertEquals(1, h.post("escortRaword", other).getInt("code"));
		// addmaterials starts the user's own escort; its id is in the reply's object.
		int mine = ((JSONObject) h.client.post("addmaterials", 1)).getJSONObject("object").getInt("id");
		// Claimed at once, the new escort is not finished yet: code 1.
		assertEquals(1, h.post("escortRaword", "{id:" + mine + ",money:100,reputation:10}").getInt("code"));
		// Moving the start back 30 minutes finishes it, so the claim pays with code 0 and removes
		// the row.
		h.set("update escort set time=time-1800000 where id=?", mine);
		assertEquals(0, h.post("escortRaword", "{id:" + mine + ",money:100,reputation:10}").getInt("code"));
		assertEquals(1, h.intValue("select count(*) from escort"));
		// Only the one claim paid: 1000 + 100 coins and 10 reputation.
		assertEquals(1100, h.intValue("select mcoin from user where id=?", uid));
		assertEquals(10, h.intValue("select reputation from user where id=?", uid));
	}

	@Test
	public void robEscortNeedsRobsLeftOnTheEscortAndThePlayer() throws Exception {
		// Three robs for the player; two finished escorts of other users.
		h.set("update user set robcount=3 where id=?", uid);
		h.set("insert into escort (user_id,time) values (5,0),(4,0)");
		for (int escort = 1; escort <= 2; escort++) {
			JSONObject rob = ServerHelper.json("{id:" + escort + ",money:100,reputation:10}");
			assertEquals(Boolean.TRUE, h.client.post("robEscort", rob));
			// Each escort allows two robs, so escort 1 takes a second; on escort 2 the player's
			// third rob uses the last of robcount, so a second rob there is refused.
			assertEquals(escort == 1, h.client.post("robEscort", rob));
			assertEquals(Boolean.FALSE, h.client.post("robEscort", rob));
		}
		// Escort 1 robbed twice ends at 0, escort 2 robbed once at 1.
		assertEquals("0,1", h.value("select group_concat(count) from escort order by id"));
		assertEquals(0, h.intValue("select robcount from user where id=?", uid));
		// Three robs at 100 coins each: 1000 + 300.
		assertEquals(1300, h.intValue("select mcoin from user where id=?", uid));
	}

	@Test
	public void theRankRewardIsTakenOnceWhileItIsDue() throws Exception {
		JSONObject reward = ServerHelper.json("{count:2,reward1:3000,reward2:'cl01',count2:10}");
		// status 1 marks the rank reward as due.
		h.set("update rank set status=1 where user_id=?", uid);
		assertEquals(0, ((JSONObject) h.client.post("rankraward", reward)).getInt("code"));
		// A second claim while already taken gives code 1.
		assertEquals(1, ((JSONObject) h.client.post("rankraward", reward)).getInt("code"));
		h.set("update rank set status=1 where user_id=?", uid);
		assertEquals(Boolean.TRUE, h.client.post("getAward", ServerHelper.json("{money:100,reputation:10}")));
		assertEquals(Boolean.FALSE, h.client.post("getAward", ServerHelper.json("{money:100,reputation:10}")));
		// 1000 + 3000 from rankraward + 100 from getAward; reward2 and count2 put 10 cl01 in the
		// bag.
		assertEquals(4100, h.intValue("select mcoin from user where id=?", uid));
		assertEquals(10, h.intValue("select count from bag where goods_code='cl01' and user_id=?", uid));
	}

	@Test
	public void upcountBuysChallengesWithTheGoldBricksHeld() throws Exception {
		// A negative count and 51, more than the 50 bricks held, are refused.
		assertEquals(Boolean.FALSE, h.client.post("upcount", -5));
		assertEquals(Boolean.FALSE, h.client.post("upcount", 51));
		assertEquals(Boolean.TRUE, h.client.post("upcount", 3));
		assertEquals(47, h.intValue("select hcoin from user where id=?", uid));
		// Three challenges cost 3 bricks, 50 to 47, and take the rank count to 13.
		assertEquals(13, h.intValue("select count from rank where user_id=?", uid));
	}

	@Test
	public void anOnlineGiftIsPaidOnceWhenItsTimeIsUp() throws Exception {
		JSONObject gift = ServerHelper.json("{money:100,num:1}");
		// Before its time the gift replies mess 1.
		assertEquals(1, ((JSONObject) h.client.post("onlineRaward", gift)).getInt("mess"));
		h.set("update onlinetime set logintime=logintime-1800000 where user_id=?", uid);
		// After moving the login time back 30 minutes the gift pays, mess 0.
		assertEquals(0, ((JSONObject) h.client.post("onlineRaward", gift)).getInt("mess"));
		h.set("update onlinetime set logintime=logintime-1800000 where user_id=?", uid);
		// The same gift again, even after another 30 minutes, is refused: only 100 coins were
		// added.
		assertEquals(1, ((JSONObject) h.client.post("onlineRaward", gift)).getInt("mess"));
		assertEquals(1100, h.intValue("select mcoin from user where id=?", uid));
	}

	@Test
	public void aLevelGiftIsPaidOnceAtItsLevel() throws Exception {
		JSONObject gift = ServerHelper.json("{money:0,num:2,goods_code:'cl01',count:3}");
		// At the new character's level the level-20 gift is not due.
		assertEquals(1, ((JSONObject) h.client.post("uplevRaward", gift)).getInt("mess"));
		h.set("update user set user_lev=20 where id=?", uid);
		assertEquals(0, ((JSONObject) h.client.post("uplevRaward", gift)).getInt("mess"));
		// Already paid at level 20, so the second claim is refused; the bag holds the one payout
		// of 3 cl01.
		assertEquals(1, ((JSONObject) h.client.post("uplevRaward", gift)).getInt("mess"));
		assertEquals(3, h.intValue("select count from bag where goods_code='cl01' and user_id=?", uid));
	}

	@Test
	public void fightOverGivesCoinsExpDropsAndCountsKills() throws Exception {
		// Coins 1000 + 50 + 10 = 1060; 40 exp is enough for level 2; each drop adds its e-prefixed
		// extra; two kills in shadiArray.
		JSONObject reply = h.post("fightOver", "{type:0,isSuccess:true,mcoin:50,emcoin:10,exp:40,mofashuijing:1,emofashuijing:1,"
				+ "yinkemoshi:2,eyinkemoshi:0,heisejingti:1,shadiArray:['dijing','yongbing']}");
		assertEquals(0, reply.getInt("info"));
		// The reply gives the bag row id of the cl01 stack the mofashuijing drop went to.
		assertEquals(bagId("cl01"), reply.getInt("mofashuijing"));
		assertEquals(1060, h.intValue("select mcoin from user where id=?", uid));
		assertEquals(2, h.intValue("select user_lev from user where id=?", uid));
		// Ordered by goods code: cl01 gets 1 + 1, cl02 2 + 0, cl03 1.
		assertEquals("2,2,1", h.value("select group_concat(count) from bag where user_id=? order by goods_code", uid));
		assertEquals(2, h.intValue("select guai from day_mission where user_id=?", uid));
		assertEquals(1, h.intValue("select guan1 from day_mission where user_id=?", uid));
	}

	@Test
	public void aMissionsLastStageAdvancesTheProgressUpToTheLastStage() throws Exception {
		for (int progress : new int[] { 50, 96 }) {
			h.set("update user set progress=? where id=?", progress, uid);
			assertEquals(0, h.post("setMissionComplete", "{mission_id:24,isAddProgress:true,progress:" + progress + "}").getInt("info"));
			// Completing the mission adds one to progress, 50 to 51, but 96 stays 96.
			assertEquals(Math.min(progress + 1, 96), h.intValue("select progress from user where id=?", uid));
		}
	}

	@Test
	public void claimingAMissionMovesToTheNextAndFrom25To27AsTheClientDoes() throws Exception {
		for (int mission : new int[] { 24, 25 }) {
			h.set("update user set mission_id=?,mission_status=2 where id=?", mission, uid);
			assertEquals(0, h.client.post("setNextMission", ServerHelper.json("{mission_id:" + mission + ",mcoin:0,exp:0}")));
			// Claiming 24 leads to 25, claiming 25 skips to 27, and either resets mission_status
			// to 0.
			assertEquals(mission == 25 ? 27 : mission + 1, h.intValue("select mission_id from user where id=?", uid));
			assertEquals(0, h.intValue("select mission_status from user where id=?", uid));
		}
	}

	@Test
	public void lingquClaimsADailyMission() throws Exception {
		JSONObject reply = h.post("lingqu", "{mcoin:100,exp:10,lingqu:'1,0,0,0,0,0,0,0,0,0,0,0,0'}");
		assertEquals(0, reply.getInt("code"));
		assertEquals(1100, h.intValue("select mcoin from user where id=?", uid));
		// The claimed-flags string is stored as the client sent it.
		assertEquals("1,0,0,0,0,0,0,0,0,0,0,0,0", h.value("select is_lingqu from day_mission where user_id=?", uid));
	}

	@Test
	public void setCitySwitchesTheWorld() throws Exception {
		assertEquals(Boolean.TRUE, h.client.post("setCity", 0));
		// Switching the world sets city to 1.
		assertEquals(1, h.intValue("select city from user where id=?", uid));
	}

	@Test
	public void baocunzhanjuSavesTheFormation() throws Exception {
		// The formation maps a hero id to a position; the key is quoted because it is a number.
		assertEquals(0, h.client.post("baocunzhanju", ServerHelper.json("{'" + leader + "':33}")));
		assertEquals(33, h.intValue("select pos from hero where id=?", leader));
	}

	@Test
	public void worldChatIsPushedAndKeptInHistory() throws Exception {
		ServerHelper.ChatListener listener = new ServerHelper.ChatListener();
		h.client.regist(listener);
		h.client.send("chat", ServerHelper.json("{user_name:'测试者',content:'大家好'}"));
		assertEquals("测试者:大家好", listener.lines.poll(5, TimeUnit.SECONDS));
		JSONArray history = (JSONArray) h.client.post("chatHistory", 0);
		// The message just sent is the last entry of the history.
		JSONObject last = history.getJSONObject(history.size() - 1);
		assertEquals("测试者", last.getString("name"));
		assertEquals("大家好", last.getString("content"));
	}

	@Test
	public void buyItemChargesFirstAndTakesAnExactBalance() throws Exception {
		// 1001 is more than the 1000 coins held: mess 1 and no row is made.
		assertEquals(1, buy("zb010", 1, 1001, 0).getInt("mess"));
		assertNull(h.value("select id from bag where user_id=?", uid));
		assertEquals(0, buy("zb010", 5, 1000, 0).getInt("mess"));
		// Exactly 1000 is taken, leaving 0, and five helmets make five rows.
		assertEquals(0, h.intValue("select mcoin from user where id=?", uid));
		assertEquals(5, h.intValue("select count(*) from bag where user_id=?", uid));
	}

	@Test
	public void fightOverWithoutExpOrDropsRepliesAddsNoEmptyStackAndCountsFriendFights() throws Exception {
		JSONObject reply = h.post("fightOver", "{type:0,isSuccess:true,mcoin:50,emcoin:0,mofashuijing:0,emofashuijing:0,"
				+ "yinkemoshi:99,eyinkemoshi:0,heisejingti:0}");
		assertEquals(0, reply.getInt("info"));
		// Zero-count drops add no rows; only the 99 cl02 stack is made.
		assertEquals("cl02:99", h.value("select group_concat(goods_code||':'||count) from bag where user_id=?", uid));
		for (int i = 0; i < 2; i++) {
			// Fights of type 2 count toward pkHaoyou in the daily missions.
			h.post("fightOver", "{type:2,isSuccess:true,mcoin:0,exp:0,emcoin:0}");
		}
		assertEquals(2, h.intValue("select pkHaoyou from day_mission where user_id=?", uid));
	}

	@Test
	public void mission29GivesTheBlackCrystalAndTheRole7Follower() throws Exception {
		JSONObject reply = h.post("setMissionComplete", "{mission_id:29,isAddProgress:false,progress:1}");
		// The first goods entry of the reply is the new cl03 row.
		assertEquals(bagId("cl03"), reply.getJSONArray("goods").getJSONObject(0).getInt("id"));
		assertEquals(7, reply.getJSONObject("hero").getInt("role"));
		assertEquals(1, h.intValue("select count(*) from hero where role=7 and user_id=?", uid));
	}

	@Test
	public void theGiftPackAddsOneHelmetToTwoBoughtOnes() throws Exception {
		buy("zb010", 2, 0, 0);
		h.post("setMissionComplete", "{mission_id:4,isAddProgress:false,progress:1}");
		// Completing mission 4 makes the gift pack available; getliwu opens it.
		h.client.post("getliwu", 0);
		// The pack's one helmet joins the two bought: 3 in all.
		assertEquals(3, h.intValue("select sum(count) from bag where goods_code='zb010' and user_id=?", uid));
	}

	@Test
	public void aStaminaItemAddsFiftyUpTo200() throws Exception {
		buy("tili", 2, 0, 17);
		h.set("update user set power=120 where id=?", uid);
		assertEquals(0, h.client.post("useEquip", ServerHelper.json("{goods_code:'tili',isDelete:false,bag_id:" + bagId("tili") + "}")));
		// One stamina item adds 50 power, 120 to 170.
		assertEquals(170, h.intValue("select power from user where id=?", uid));
	}

	@Test
	public void noGemWithoutAWantedOrder() throws Exception {
		h.client.post("getBaoshi", ServerHelper.json("{index:1,object:{goods_code:'cl03',goods_count:1}}"));
		// No order wanted: count1 stays 0, no gem enters the bag, and power stays 200.
		assertEquals(0, h.intValue("select count1 from tongjiling where user_id=?", uid));
		assertNull(h.value("select id from bag where user_id=?", uid));
		assertEquals(200, h.intValue("select power from user where id=?", uid));
	}

	@Test
	public void theFriendListRecommendsPlayersNearTheLevel() throws Exception {
		// besides the new player, the database's players at levels 12, 10, 8, 5 and 3: those within 5 of level 1
		h.regist("near", "近者", 2);
		// near lists the recommended players in the order the server sends them.
		JSONArray near = ((JSONObject) h.client.post("friend", 0)).getJSONArray("near");
		String names = "";
		for (int i = 0; i < near.size(); i++) {
			names += near.getJSONObject(i).getString("nickname") + " ";
		}
		// Nicknames joined with a trailing space each; the last is the character registered above.
		assertEquals("苏婉清 楚云飞 近者 ", names);
	}
}
