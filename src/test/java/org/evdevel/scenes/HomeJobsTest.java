/*
 * Walks the menu and the home scene by taps, checking screen text, the shared client data in
 * Singleton and Director, and rows read back from the server. Dialog taps go through atRest, which
 * waits until the actor's screen point holds still across two checks while no scene change runs.
 * That keeps taps from landing on a dialog that is still sliding in. home() builds a new character
 * past the intro and cut-scene, and accept() takes the first mission. relogin() goes back through
 * the settings dialog and logs in again, which is how tests make the client reload rows they
 * changed with StartedGame.sql. Every test calls menu() or home() first.
 */
package org.evdevel.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.evdevel.android.device.StartedGame;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.datas.UserData;
import com.evdevel.gdx.core.dialogs.MissionDiaLog;
import com.evdevel.gdx.core.scenes.MenuScene;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Singleton;

/** The jobs of the menu and the home scene, each through the screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	private StartedGame game;

	@After
	public void stop() {
		if (game != null) {
			game.stop();
		}
	}

	/** Starts the game and waits for the menu's buttons. */
	private void menu() {
		game = StartedGame.start();
		game.waitFor("the login button", () -> game.findByName("10") != null);
	}

	/** Waits for the actor to show and come to rest (dialogs slide in) with input on. */
	private Actor atRest(String what, Supplier<Actor> find) {
		// A one-element array holds the last point because the lambda cannot assign a local. It
		// starts null, so the first check never counts as rest.
		Vector2[] last = { null };
		game.waitFor(what + " at rest", () -> {
			Actor actor = find.get();
			Vector2 point = actor == null ? null : game.screenPoint(actor);
			// Rest needs the same non-null point on two consecutive checks, so a missing or
			// still-moving actor keeps the wait going.
			boolean rest = point != null && point.equals(last[0]) && !game.changingScene();
			last[0] = point;
			return rest;
		});
		// Looks the actor up once more and returns what shows once rest was reached.
		return find.get();
	}

	private void tapWhenShown(String text) {
		game.tap(atRest(text, () -> game.find(text)));
	}

	/** A new character at home, intro and cut-scene skipped: the first mission dialog shows. */
	private void home() {
		menu();
		game.tap(game.findByName("10"));
		tapWhenShown("创建");
		game.waitForScene(HomeScene.class);
		// waitForText returns the actor it found, so the intro's 跳过 is tapped as soon as it shows.
		// The cut-scene's 跳过 is tapped after its first line.
		game.tap(game.waitForText("跳过"));
		game.waitForText("这里是哪里?");
		game.tap("跳过");
		game.waitForText("下一步");
	}

	/** Takes the first mission: its dialog closes and the guide arrow shows. */
	private void accept() {
		tapWhenShown("下一步");
		tapWhenShown("接受任务");
		tapWhenShown("继续任务");
		game.waitFor("the dialog to close", () -> game.find("继续任务") == null);
	}

	/** Taps the mission dialog's buttons in turn and waits for it to close. */
	private void mission(String... buttons) {
		for (String button : buttons) {
			tapWhenShown(button);
		}
		// Returns only when no MissionDiaLog is found, so the caller's next tap reaches the home
		// screen rather than the dialog.
		game.waitFor("the mission dialog to close", () -> game.findAll(MissionDiaLog.class).isEmpty());
	}

	/** Taps the home button of the id and waits for the scene it opens. */
	private void open(String id, Class<? extends Scene> scene) {
		game.tap(game.findByName(id));
		game.waitForScene(scene);
	}

	/** In the stage list, the stage of the name: enters it, skips its fight and taps its settlement. */
	private void fight(String stage) {
		// No 进入 tap follows the stage name here. skipFight ends the fight, and 获得金钱: is tapped
		// once at rest to leave the result.
		tapWhenShown(stage);
		game.skipFight();
		tapWhenShown("获得金钱:");
	}

	/** Back to the menu through the settings dialog and log in again with the saved account. */
	private void relogin() {
		// Button 53 opens the settings dialog holding 回主菜单. 确定 confirms leaving.
		game.tap(game.findByName("53"));
		tapWhenShown("回主菜单");
		tapWhenShown("确定");
		game.waitForScene(MenuScene.class);
		game.waitFor("the login button", () -> game.findByName("10") != null);
		// The saved account goes straight to the home scene, with no character selection in
		// between.
		game.tap(game.findByName("10"));
		game.waitForScene(HomeScene.class);
	}

	private static UserData user() {
		return Singleton.getIntance().getUserData();
	}

	private static int server(String column, String table, String where, Object... values) {
		// Builds the query from the given column, table and where text, binds the values to its
		// placeholders, and parses the single result as an int. It fits only numeric columns.
		return Integer.parseInt(StartedGame.value("select " + column + " from " + table + " where " + where, values));
	}

	private void closeUiScene() {
		// Closes through the UIScence's own close button and expects the menu back. The cast fails
		// if the current scene is not a UIScence.
		game.tap(((UIScence) game.scene()).uiLayer.getClose());
		game.waitForScene(MenuScene.class);
	}

	@Test
	public void backToMenuLogsOutAndTheSavedAccountLogsInAgain() {
		home();
		accept();
		int id = user().getId();
		// a second settings dialog over the first, and the music dialog over both
		game.tap(game.findByName("53"));
		game.tap(game.findByName("53"));
		tapWhenShown("游戏设置");
		relogin();
		assertNull(game.find("回主菜单"));
		assertNull(game.find("关闭"));
		// Same id, mission 1 and status 1 show that the saved account came back with the mission
		// taken in accept().
		assertEquals(id, user().getId());
		assertEquals(1, user().getMission_id());
		assertEquals(1, user().getMission_status());
	}

	@Test
	public void moreGamesLeavesTheMenuAsItIs() {
		menu();
		// Button 4 must leave the menu scene and its login button in place.
		game.tap(game.findByName("4"));
		game.settle();
		assertTrue(game.scene() instanceof MenuScene);
		assertNotNull(game.findByName("10"));
	}

	@Test
	public void helpShowsTheHelpText() {
		menu();
		game.tap(game.findByName("1"));
		game.waitForScene(HelpScene.class);
		game.waitFor("the help text", () -> game.findAll(Label.class).stream()
				.anyMatch(l -> l.getText().toString().startsWith("游戏帮助\n")));
		closeUiScene();
	}

	@Test
	public void aboutShowsTheAboutText() {
		menu();
		game.tap(game.findByName("2"));
		game.waitForScene(AboutScene.class);
		game.waitForText("双轨时空");
		closeUiScene();
	}

	@Test
	public void musicSliderSetsTheVolumeLive() {
		menu();
		game.tap(game.findByName("3"));
		Slider music = (Slider) atRest("the music slider", () -> game.findAll(Slider.class).stream().findFirst().orElse(null));
		// A point 20% along the slider's width, in screen coordinates, left of the middle, which
		// the 0.5 check below relies on.
		Vector2 point = StartedGame.screenPoint(music, music.getWidth() * 0.2f);
		game.tap(point.x, point.y);
		// The new value must reach Director's volume and Singleton.lastMusic exactly, with a delta
		// of 0.
		assertEquals(music.getValue(), Director.getIntance().getVolume(), 0);
		assertEquals(music.getValue(), Singleton.getIntance().lastMusic, 0);
		assertTrue(music.getValue() < 0.5f);
		game.tap("关闭");
		game.waitFor("the dialog to close", () -> game.findAll(Slider.class).isEmpty());
	}

	@Test
	public void enteringHomePlaysTheIntroThenTheCutSceneThenTheFirstMission() {
		menu();
		game.tap(game.findByName("10"));
		tapWhenShown("创建");
		game.waitForScene(HomeScene.class);
		String nickname = user().getNickname();
		game.waitFor("the intro", () -> game.findAll(Label.class).stream()
				.anyMatch(l -> l.getText().toString().startsWith(nickname + "，欢迎来到这片大陆。")));
		game.tap("跳过");
		game.waitForText("这里是哪里?");
		// The character is in city 1 during the cut-scene and in city 0 after it.
		assertEquals(1, user().getCity());
		game.tap("跳过");
		// skipped at once, not played to its end
		assertTrue(game.runUntil(() -> game.find("跳过") == null, 2));
		game.waitForText("你就是" + nickname + "吧? 城里最近不太平.");
		assertEquals(0, user().getCity());
		assertNotNull(game.find("100"));
	}

	@Test
	public void missionIsAcceptedCompletedSubmittedAndClaimed() throws Exception {
		home();
		tapWhenShown("下一步");
		tapWhenShown("接受任务");
		game.waitForText("接受任务成功!");
		tapWhenShown("继续任务");
		game.waitFor("the dialog to close", () -> game.find("继续任务") == null);
		assertNotNull(game.findByName("jiantou"));
		game.tap(game.findByName("10"));
		game.waitForText("恭喜完成任务，快去相应NPC处领取奖励!");
		tapWhenShown("提交任务");
		game.waitForText("提交任务成功!");
		tapWhenShown("领取奖励");
		game.waitForText("领取任务奖励成功!");
		int id = user().getId();
		game.waitForText("1100");
		game.waitForText("2级");
		game.waitForText("136");
		// The server row must agree with the screen: mission 2, status 0 (not yet accepted), and
		// leader zhanli 136.
		assertEquals(2, server("mission_id", "user", "id=?", id));
		assertEquals(0, server("mission_status", "user", "id=?", id));
		assertEquals(136, server("zhanli", "hero", "isleader=1 and user_id=?", id));
	}

	@Test
	public void missionLogGuideCompletesTheMissionLogMission() throws Exception {
		home();
		accept();
		int id = user().getId();
		// Moves the account to mission 3, accepted. relogin makes the client load it.
		StartedGame.sql("update user set mission_id=3,mission_status=1 where id=?", id);
		relogin();
		game.tap(game.findByName("1"));
		game.waitForScene(TestScene.class);
		tapWhenShown("确定");
		tapWhenShown("确定");
		game.waitForText("恭喜完成任务，快去相应NPC处领取奖励!");
		assertEquals(2, user().getMission_status());
		// Completion must reach both the client's UserData and the server row.
		assertEquals(2, server("mission_status", "user", "id=?", id));
	}

	@Test
	public void missionLogListsTheMissionsAndGoesBackHome() {
		home();
		accept();
		game.tap(game.findByName("1"));
		game.waitForScene(TestScene.class);
		game.waitForText("初到警局(未完成)");
		assertNotNull(game.find("你来到了城市警局, 局长有事相托。"));
		assertNotNull(game.find("去警局找局长谈话"));
		tapWhenShown("前往");
		game.waitForScene(HomeScene.class);
	}

	@Test
	public void dailyMissionIsClaimedOnceWithItsReward() throws Exception {
		home();
		accept();
		int id = user().getId();
		// Sets the gnome count to 20 on the server, the 20/20 the screen then shows.
		StartedGame.sql("update day_mission set dijing=20 where user_id=?", id);
		relogin();
		// Coins are read after the relogin, so the +200 reward is measured from the reloaded
		// value.
		int mcoin = user().getMcoin();
		game.tap(game.findByName("1"));
		game.waitForScene(TestScene.class);
		tapWhenShown("每日任务");
		tapWhenShown("消灭地精");
		game.waitForText("消灭地精(已完成)");
		assertNotNull(game.find("已消灭20/20"));
		game.tap("领取");
		game.waitForText("领取成功");
		assertEquals(mcoin + 200, user().getMcoin());
		assertEquals(mcoin + 200, server("mcoin", "user", "id=?", id));
		// Only the second of the thirteen comma-separated flags turns to 1.
		assertEquals("0,1,0,0,0,0,0,0,0,0,0,0,0", Datas.dayMisiionObj.getString("is_lingqu"));
	}

	@Test
	public void citySwitchTakesThePlayerToTheOtherWorld() {
		home();
		accept();
		// Kept to check that switching worlds changes Director's current Music.
		Music before = Director.getIntance().curMusic;
		game.tap(game.findByName("13"));
		tapWhenShown("确定");
		// The second tap comes after run(1000), while the switch's light ray still plays. It must
		// not start a switch back.
		game.run(1000);
		game.tap(game.findByName("13"));
		game.waitForText("那边的事情暂时解决了,看看这边有什么新情况.");
		assertNull("no second switch during the light ray", game.find("最近好累,好好睡一觉,休息一下."));
		assertEquals(1, user().getCity());
		assertNotSame(before, Director.getIntance().curMusic);
	}

	@Test
	public void aNewPlayerTakesMission4ToTheMagicWorldThroughTheCitySwitchItsArrowPointsAt() throws Exception {
		home();
		// The chain is walked as a new player would: missions are taken, submitted and claimed
		// through button 10, the stage list and the mission log.
		mission("下一步", "接受任务", "继续任务");
		game.tap(game.findByName("10"));
		mission("提交任务", "领取奖励");
		game.tap(game.findByName("10"));
		mission("下一步", "接受任务", "继续任务");
		open("5", XuanZhuangjie.class);
		tapWhenShown("进入");
		game.waitForScene(XuanGuan.class);
		fight("城外小路");
		fight("地精巢穴");
		game.waitForScene(HomeScene.class);
		mission("提交任务", "领取奖励");
		game.tap(game.findByName("10"));
		mission("接受任务", "继续任务");
		open("1", TestScene.class);
		tapWhenShown("确定");
		tapWhenShown("确定");
		tapWhenShown("前往");
		game.waitForScene(HomeScene.class);
		mission("提交任务", "领取奖励");
		assertEquals(4, user().getMission_id());
		// With mission 4 reached, the guide arrow's index must be 13, the button tapped next to
		// switch city.
		assertEquals(13, ((HomeScene) game.scene()).jiantouIndex);
		game.tap(game.findByName("13"));
		tapWhenShown("确定");
		game.waitForText("那边的事情暂时解决了,看看这边有什么新情况.");
		tapWhenShown("确定");
		game.waitFor("the dialog to close", () -> game.find("那边的事情暂时解决了,看看这边有什么新情况.") == null);
		game.tap(game.findByName("10"));
		mission("接受任务", "继续任务");
		// After the switch and the accept in the magic world, the arrow moves to index 5, the
		// button that opens the stage list.
		assertEquals(5, ((HomeScene) game.scene()).jiantouIndex);
		open("5", XuanZhuangjie.class);
		tapWhenShown("进入");
		game.waitForScene(XuanGuan.class);
		tapWhenShown("迷雾小径");
		game.tap("进入");
		game.waitForScene(FightScene.class);
		assertEquals(1, user().getCity());
		// The fight must run in city 1 on stage mfgk01.
		assertEquals("mfgk01", Datas.fightObject.getString("shijie"));
	}
}
