/*
 * Drives the started game through its fight-related screens by tapping labelled buttons and found
 * actors, then checks what shows on screen and the shared UserData and hero list that Singleton
 * holds. Each test first builds its starting point through home(mission, status, progress, city).
 * That helper creates a character, rewrites its server rows with StartedGame.sql, then stops and
 * restarts the game so the login reloads the rewritten state. From the home screen, open and stage
 * walk the buttons to a scene or a chosen stage, and the test taps on into the fight, its
 * settlement or a sweep.
 */
package org.evdevel.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import atg.taglib.json.util.JSONArray;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evdevel.android.device.StartedGame;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.datas.UserData;
import com.evdevel.gdx.core.dialogs.FightOverDialog;
import com.evdevel.gdx.core.ui.Progress;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Singleton;

/**
 * Jobs of the game (skill training, followers, formation, stage choice, the fight and its
 * settlement, sweep), walked through the screens of the started game.
 */
@RunWith(RobolectricTestRunner.class)
public class FightJobsTest {

	/**
	 * Null until login() starts a game. Each login replaces it, so by the time a test runs, home()
	 * has left it holding the restarted instance.
	 */
	private StartedGame game;

	@After
	public void stop() {
		// A test that failed before login() never started a game, so there is nothing to stop.
		if (game != null) {
			game.stop();
		}
	}

	/** Starts the game and taps 登录: a quick register the first time, the saved account after. */
	private void login() {
		game = StartedGame.start();
		game.waitFor("the login button", () -> game.findByName("10") != null);
		game.tap(game.findByName("10"));
	}

	/**
	 * A new character, given in the server's database what the mission chain gives up to the
	 * mission (those before it claimed, stages cleared up to guanName[progress - 2], the leader at
	 * about the level they bring, mission + 3; past mission 9
	 * its follower, role 4, placed on node 21 for mission 11; past mission 12 its magic crystal) in
	 * the city (0 the present world, 1 the magic one, as a teleport leaves it). Then the game
	 * starts again, as a new process without the mission cache, and logs in to the home screen.
	 */
	private UserData home(int mission, int status, int progress, int city) throws Exception {
		login();
		// On a fresh start the first login lands on character selection, where 创建 makes the
		// character that the SQL below targets.
		game.waitForScene(SelectScene.class);
		game.waitForText("创建");
		game.tap("创建");
		game.waitForScene(HomeScene.class);
		// The id is read from the running client right after creation, before the restart.
		int id = Singleton.getIntance().getUserData().getId();
		StartedGame.sql("update user set mission_id=?,mission_status=?,progress=?,city=? where id=?", mission, status, progress, city, id);
		// The leader's level follows the mission. For the default mission 13, the leader is set to
		// level 16.
		StartedGame.sql("update hero set lev=? where isleader=1 and user_id=?", mission + 3, id);
		if (mission > 9) {
			// Only mission 11 places the follower on node 21; any later mission inserts it on 0,
			// the position the formation test returns it to.
			StartedGame.sql("insert into hero (user_id,role,pos,isleader,zhanli) values (?,4,?,0,84)", id, mission == 11 ? 21 : 0);
		}
		if (mission > 12) {
			StartedGame.sql("insert into bag (user_id,goods_code,count) values (?,'cl01',1)", id);
		}
		// Without this restart the client would keep the mission, level and city it loaded before
		// the SQL ran.
		game.stop();
		login();
		game.waitForScene(HomeScene.class);
		game.settle();
		return Singleton.getIntance().getUserData();
	}

	/** Mission 13 (skill training) not yet accepted; stages up to mfgk07 cleared; the present world. */
	private UserData home() throws Exception {
		return home(13, 0, 15, 0);
	}

	/** Taps the home screen's button of the id and waits for the scene it opens. */
	private void open(String id, Class<? extends Scene> scene) {
		game.tap(game.findByName(id));
		game.waitForScene(scene);
		game.settle();
	}

	/** Bottom button 5, the chapter (from 0), the stage of the name: the stage list with it chosen. */
	private void stage(int chapter, String name) {
		open("5", XuanZhuangjie.class);
		// Chapters are picked by index among all text buttons found, so this relies on the chapter
		// buttons coming first.
		game.tap(game.findAll(TextButton.class).get(chapter));
		game.waitForScene(XuanGuan.class);
		game.settle();
		game.tap(name);
		game.settle();
	}

	/** The last visible text button showing the text: the one of the dialog over a scene. */
	private Actor lastButton(String text) {
		// Keeps overwriting, so the last match in findAll's order wins. Returns null when no
		// button shows the text.
		Actor found = null;
		for (TextButton button : game.findAll(TextButton.class)) {
			if (text.equals(button.getText().toString())) {
				found = button;
			}
		}
		return found;
	}

	@Test
	public void skillTrainingRaisesTheSkillPaysAndCompletesMission13() throws Exception {
		UserData user = home(13, 1, 15, 0);
		open("12", XiulianchangScene.class);
		game.tap("修炼");
		game.waitForText("修炼成功!");
		// One training leaves the leader at skill level 2.
		assertEquals(2, Singleton.getIntance().getHeros().get(0).getSkill_lev());
		assertNotNull(game.find("900"));
		game.waitForText("恭喜完成任务，快去相应NPC处领取奖励!");
		// Status 1, as home set it, must reach 2 once the training finishes the mission.
		assertEquals(2, user.getMission_status());
	}

	@Test
	public void followersShowTheirStatsAndSkill() throws Exception {
		home();
		open("14", ZiliaoshiDialog.class);
		assertNotNull(game.find("窃取魔人"));
		assertNotNull(game.find("84"));
		assertNotNull(game.find("盗取"));
	}

	@Test
	public void formationPlacesAFollowerAndSavesIt() throws Exception {
		home();
		open("123", ZhanJuScene.class);
		// A fixed point, given as an offset from StartedGame.HEIGHT, is tapped before 参战 so there
		// is a follower to place.
		game.tap(105, StartedGame.HEIGHT - 208);
		game.tap("参战");
		game.tap("保存战局");
		game.waitForText("保存战局成功!");
		// Index 1 is the follower that home() inserts for missions past 9. Saving moves it from 0
		// to node 21.
		assertEquals(21, Singleton.getIntance().getHeros().get(1).getPos());
		game.tap("撤下");
		game.tap("保存战局");
		// Polled rather than asserted at once, so the withdrawal may reach the shared hero after
		// the tap returns.
		game.waitFor("the follower withdrawn", () -> Singleton.getIntance().getHeros().get(1).getPos() == 0);
	}

	@Test
	public void enteringAStageOfTheMagicWorldTakesPowerAndStartsTheFight() throws Exception {
		// City 1 puts the character in the magic world, whose chapter 0 lists 迷雾深处.
		UserData user = home(13, 0, 15, 1);
		stage(0, "迷雾深处");
		assertNotNull(game.find("地精   *   3 "));
		game.tap("进入");
		game.waitForScene(FightScene.class);
		assertEquals(195, user.getPower());
	}

	@Test
	public void theFightRunsToItsEndAndSettles() throws Exception {
		UserData user = home();
		stage(0, "城外小路");
		game.tap("进入");
		game.waitForScene(FightScene.class);
		// runUntil gives the fight a limit of 90 to reach its settlement text and returns false if
		// it does not, which fails the assert instead of hanging.
		assertTrue(game.runUntil(() -> game.find("获得金钱:") != null, 90));
		// Winning must raise the coins above 1000, the amount the losing test also starts from.
		assertTrue(user.getMcoin() > 1000);
		game.settle();
		game.tap("获得金钱:");
		game.waitForScene(XuanGuan.class);
	}

	@Test
	public void skippingTheLastStageOfAMissionCompletesItAndGoesHome() throws Exception {
		UserData user = home(2, 1, 2, 0);
		stage(0, "地精巢穴");
		game.skipFight();
		game.settle();
		int mcoin = user.getMcoin();
		// the result lies over 战斗菜单 and takes the tap: it closes, no menu settles the fight again
		game.tap("战斗菜单");
		game.waitForScene(HomeScene.class);
		assertEquals(mcoin, user.getMcoin());
		// Clearing the mission's last stage moves progress from 2 to 3 and status from 1 to 2.
		assertEquals(3, user.getProgress());
		assertEquals(2, user.getMission_status());
		game.waitForText("提交任务");
	}

	@Test
	public void winningTheStageOfAFollowersMissionCompletesIt() throws Exception {
		UserData user = home(11, 1, 11, 0);
		open("5", XuanZhuangjie.class);
		game.tap("进入");
		game.waitForScene(XuanGuan.class);
		game.settle();
		// the guide arrow points at the tab of the mission's stage
		assertEquals(game.screenPoint(game.find("望海广场")).x, game.screenPoint(game.findByName("jiantou")).x, 55);
		game.tap("望海广场");
		game.settle();
		game.tap("教众据点");
		game.skipFight();
		assertEquals(2, user.getMission_status());
		assertEquals(12, user.getProgress());
		// the result's exp bar of each hero, the leader's and the follower's, fills to its own exp
		game.run(1500);
		FightOverDialog result = game.findAll(FightOverDialog.class).get(0);
		List<Float> bars = new ArrayList<Float>();
		// Only bars inside the result dialog are kept, in findAll's order. That order must match
		// the hero list for the two lists to be equal.
		for (Progress bar : game.findAll(Progress.class)) {
			if (bar.isDescendantOf(result)) {
				bars.add(bar.getPercent());
			}
		}
		List<Float> exps = new ArrayList<Float>();
		for (HeroData hero : Singleton.getIntance().getHeros()) {
			// Percent of the level's need, (lev - 1) * 7 + 30. At level 14 that need is 121, so 60
			// exp gives about 49.6. The cast makes this float division, and the list comparison is
			// exact.
			exps.add((float) hero.getExp() / ((hero.getLev() - 1) * 7 + 30) * 100);
		}
		assertEquals(exps, bars);
	}

	@Test
	public void losingAStageSettlesWithoutCountingAFriendMatch() throws Exception {
		// the leader at level 5, the stages open up to 城郊墓地, which the chain brings a leader of about 18 to
		UserData user = home(2, 1, 15, 0);
		stage(1, "城郊墓地");
		game.skipFight();
		// The last entry of fightArray holds the outcome.
		JSONArray fight = ((FightScene) game.scene()).fightArray;
		assertEquals("lose", fight.get(fight.size() - 1));
		// Integer division makes this 1000 + 65 = 1065. The wait lets the settlement arrive after
		// the fight.
		game.waitFor("the settlement", () -> user.getMcoin() == 1000 + 130 / 2);
		// pkHaoyou stays 0, so a lost stage does not add to that daily count.
		assertEquals(0, Datas.dayMisiionObj.getInt("pkHaoyou"));
	}

	@Test
	public void sweepingGivesTheRewardsOfEachRound() throws Exception {
		UserData user = home();
		stage(0, "城外小路");
		game.tap("扫荡");
		game.waitForText("消耗体力5点");
		game.settle();
		// The dialog's actor named 4 is tapped before confirming, and the result then lists a
		// second round.
		game.tap(game.findByName("4"));
		// The dialog's 扫荡 comes after the stage list's in findAll's order, so lastButton picks the
		// dialog's.
		game.tap(lastButton("扫荡"));
		game.waitFor("the rewards", () -> user.getMcoin() == 1100);
		assertNotNull(game.find("     第2轮"));
		assertEquals(190, user.getPower());
	}
}
