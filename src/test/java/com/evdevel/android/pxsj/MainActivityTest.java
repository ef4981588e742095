/*
 * Robolectric tests that boot the whole game with StartedGame.start() and drive it the way a
 * player would, by tapping actors, waiting for scenes and text, and then checking the global state
 * that Singleton and Director hold. The helpers menu(), characterScreen() and home() build on each
 * other, so each test starts at the depth it needs: menu, then SelectScene after the first login,
 * then HomeScene after a character is made. The game field is shared between whichever helper or
 * test started the game and the @After method that stops it.
 */
package com.evdevel.android.pxsj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Process;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import com.evdevel.android.device.StartedGame;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.evdevel.android.pxsj20150206.R;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.datas.UserData;
import com.evdevel.gdx.core.dialogs.ChongZhiDialog;
import com.evdevel.gdx.core.scenes.MenuScene;
import com.evdevel.gdx.core.utils.Singleton;

import org.evdevel.scenes.HomeScene;
import org.evdevel.scenes.SelectScene;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Set by menu() or directly by a test; stop() shuts it down after each test.
	 */
	private StartedGame game;

	@After
	public void stop() {
		if (game != null) {
			game.stop();
		}
	}

	/** Starts the game and waits for the menu's login button (#10) to appear after the logo drops. */
	private Actor menu() {
		game = StartedGame.start();
		// waitFor polls the predicate while the game runs; the button is looked up again
		// afterwards because the lambda cannot hand back what it found.
		game.waitFor("the login button", () -> game.findByName("10") != null);
		return game.findByName("10");
	}

	private void characterScreen() {
		// With no account yet, tapping login leads to SelectScene; waiting for the 创建 text makes
		// sure that button exists before home() taps it.
		Actor login = menu();
		game.tap(login);
		game.waitForScene(SelectScene.class);
		game.waitForText("创建");
	}

	private void home() {
		characterScreen();
		game.tap("创建");
		game.waitForScene(HomeScene.class);
	}

	@Test
	public void startsLoadsAndShowsTheMenu() {
		menu();
		assertTrue(game.scene() instanceof MenuScene);
		assertNotNull(game.findByName("11"));
	}

	@Test
	public void firstLoginQuickRegistersAndShowsTheCharacterScreen() {
		characterScreen();
		assertNotNull(Singleton.getIntance().getAccount());
	}

	@Test
	public void creatingACharacterLogsInAndShowsHome() {
		home();
		assertNotNull(Singleton.getIntance().getUserData());
	}

	@Test
	public void pauseShowsThePauseDialogAndItsButtonLeavesIt() {
		menu();
		// Pausing shows the pause dialog and sets Director's volume to 0; after resume, the
		// dialog's next_imgbtn click hides it and restores the volume to Singleton.lastMusic.
		game.pause();
		assertTrue(game.activity.pause.isShowing());
		assertEquals(0, Director.getIntance().getVolume(), 0);
		game.resume();
		game.activity.pause.findViewById(R.id.next_imgbtn).performClick();
		assertFalse(game.activity.pause.isShowing());
		assertEquals(Singleton.getIntance().lastMusic, Director.getIntance().getVolume(), 0);
	}

	@Test
	public void backKeyOnTheMenuAsksTheBillingExit() {
		menu();
		// ShadowProcess records a kill instead of ending the JVM, so the back key's exit can be
		// observed: not killed before, killed after.
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		game.back();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void rechargeIsAnsweredUnpaidAndLeavesTheMoney() {
		home();
		UserData user = Singleton.getIntance().getUserData();
		// The coin counts are taken before the purchase so the end of the test can check that a
		// failed payment changed neither of them.
		int hcoin = user.getHcoin();
		int mcoin = user.getMcoin();
		// The dialog is built on the game thread through postRunnable, not on the test thread.
		Gdx.app.postRunnable(() -> new ChongZhiDialog().show());
		game.waitForText("购买");
		game.settle();
		game.tap("购买");
		game.waitForText("确定");
		game.settle();
		game.tap("确定");
		game.waitForText("充值失败,请重试");
		// Runs 500 ms more after the failure text, so a late coin update would still show up in
		// the asserts below.
		game.run(500);
		assertEquals(hcoin, user.getHcoin());
		assertEquals(mcoin, user.getMcoin());
	}

	@Test
	public void daoGivesTheShippedRowsInOrderWithNullAsEmpty() throws JSONException {
		game = StartedGame.start();
		// getJson turns each result row into a JSON object; tab_dayMission must have 13 rows with
		// ids 1 to 13 in that order.
		JSONArray days = game.activity.getJson("select * from tab_dayMission");
		assertEquals(13, days.length());
		for (int i = 0; i < days.length(); i++) {
			assertEquals(i + 1, days.getJSONObject(i).getInt("id"));
		}
		// An SQL NULL comes back as an empty string, not as a missing key.
		assertEquals("", game.activity.getJson("select null as heisejingti").getJSONObject(0).getString("heisejingti"));
		try {
			game.activity.getJson("select * from no_such_table");
			fail();
		} catch (JSONException e) {
			// SQL errors reach the game as JSONException
		}
	}
}
