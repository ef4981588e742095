/*
 * Drives two list views after newPlayer() has brought a new character to HomeScene: the XuanGuan
 * level grid, checked for its cell count, its spacing and a story shown on click, and the chat
 * list, whose line has to arrive from the server. Scene pushes and data changes go through
 * Director.postRunnable, so they run on the game thread, and each check waits for the scene and
 * its widgets before measuring.
 */
package com.evdevel.gdx.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.evdevel.scenes.ChatScene;
import org.evdevel.scenes.HomeScene;
import org.evdevel.scenes.SelectScene;
import org.evdevel.scenes.XuanGuan;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.evdevel.android.device.StartedGame;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.scenes.MenuScene;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.PxsjTools;
import com.evdevel.gdx.core.utils.Singleton;

@RunWith(RobolectricTestRunner.class)
public class ListViewTest {

	private StartedGame game;

	@Before
	public void start() {
		game = StartedGame.start();
	}

	@After
	public void stop() {
		game.stop();
	}

	@Test
	public void theLevelListShowsEachLevelAndAClickShowsItsStory() throws Exception {
		newPlayer();

		// the first won fight moves progress to 1 (FightScene:1044); the level list needs it
		Director.getIntance().postRunnable(() -> Singleton.getIntance().getUserData().update("progress", 1));
		// then as XuanZhuangjie's first chapter button does
		final XuanGuan levels = new XuanGuan(0);
		// Posted after the progress update, so the level list is built only after progress has
		// been set.
		Director.getIntance().postRunnable(() -> Director.getIntance().pushScene(levels));
		// The scene being current is not enough: the ListView must also exist before the test
		// reads it.
		game.waitFor("the level list", () -> game.scene() == levels && !game.findAll(ListView.class).isEmpty());
		game.run(1000);

		// chapter 0, area 0: one CheckedPane a level, four a row, 5 apart
		ListView list = game.findAll(ListView.class).get(0);
		SnapshotArray<Actor> cells = list.getGridLayout().getChildren();
		// One cell for each level that Datas.guanqiashu gives for chapter 0.
		assertEquals(Datas.guanqiashu[0], cells.size);
		// The first two cells share a row (same y) and are 5 apart: cell 1's x equals cell 0's x
		// plus its width plus 5.
		assertEquals(cells.get(0).getY(), cells.get(1).getY(), 0.5f);
		assertEquals(cells.get(0).getX() + cells.get(0).getWidth() + 5, cells.get(1).getX(), 0.5f);

		int city = Singleton.getIntance().getUserData().getCity();
		// The expected story is the jianjie field of the level named by getguankaNameByint(city,
		// 0, 0, 1), passed through PxsjTools.zhuanzhi, so it matches the shown text exactly.
		String story = PxsjTools.zhuanzhi(Datas.guanka.get(Datas.getguankaNameByint(city, 0, 0, 1)).getString("jianjie"));
		assertNull("the second level's story is not shown before its click", game.find(story));
		game.tap(cells.get(1));
		game.waitForText(story);
	}

	@Test
	public void aChatLineArrivingFromTheServerShowsInTheChatList() {
		newPlayer();
		// as HomeScene's chat button does
		final ChatScene chat = new ChatScene();
		Director.getIntance().postRunnable(() -> Director.getIntance().pushScene(chat));
		// Waits for the chat scene's EditView as well, since the tap below needs it.
		game.waitFor("the chat scene", () -> game.scene() == chat && !game.findAll(EditView.class).isEmpty());
		game.run(1000);

		// the line is not added on sending: it comes back as a "chat" push on the network thread
		game.tap(game.findAll(EditView.class).get(0));
		game.type("hello");
		game.tap("发送");
		game.waitForText("hello");
	}

	/** A new account and character through MenuScene's login button and SelectScene, up to HomeScene. */
	private void newPlayer() {
		// Uses the no-account path: login registers and opens SelectScene, and 创建 with the default
		// name leads to HomeScene.
		game.waitForScene(MenuScene.class);
		game.waitFor("the login button", () -> game.findByName("10") != null);
		game.tap(game.findByName("10"));
		game.waitForScene(SelectScene.class);
		game.tap("创建");
		game.waitForScene(HomeScene.class);
	}
}
