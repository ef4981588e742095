/*
 * Registers through the menu's login button, types a name into SelectScene's EditView and checks
 * that the text field holds it and that the character created with 创建 logs in with it as the
 * nickname.
 */
package com.evdevel.gdx.core.ui;

import static org.junit.Assert.assertEquals;

import org.evdevel.scenes.SelectScene;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evdevel.android.device.StartedGame;
import com.evdevel.gdx.core.datas.UserData;
import com.evdevel.gdx.core.scenes.MenuScene;
import com.evdevel.gdx.core.utils.Singleton;

@RunWith(RobolectricTestRunner.class)
public class EditViewTest {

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
	public void theNameTypedOnSelectSceneBecomesTheNickname() {
		game.waitForScene(MenuScene.class);
		game.waitFor("the login button", () -> game.findByName("10") != null);
		// no account yet: the login button registers one and opens SelectScene
		game.tap(game.findByName("10"));
		game.waitForScene(SelectScene.class);

		// The time suffix, from 0 to 99999, makes each run unlikely to reuse a nickname, since
		// registration refuses names that are already taken.
		final String typed = "测" + System.currentTimeMillis() % 100000;
		// The first EditView on SelectScene is the name field.
		EditView name = game.findAll(EditView.class).get(0);
		game.tap(name);
		game.type(typed);
		assertEquals(typed, name.getText());

		game.tap("创建");
		// Waits until the user data exists and carries the typed nickname, which only happens once
		// the login with the new character has finished.
		game.waitFor("the login with the new character", () -> {
			UserData user = Singleton.getIntance().getUserData();
			return user != null && typed.equals(user.getNickname());
		});
	}
}
