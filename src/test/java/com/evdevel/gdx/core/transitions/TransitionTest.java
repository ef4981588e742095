/*
 * Pushes an AboutScene over the menu and pops it again through Director, checking that each slide
 * ends with the right scene current, the old one removed from the stage and both left at x 0.
 * While the about scene shows, the menu waits on director.scenes; after the pop the stack is empty
 * and director.target is cleared.
 */
package com.evdevel.gdx.core.transitions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.evdevel.scenes.AboutScene;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.evdevel.android.device.StartedGame;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.scenes.MenuScene;

@RunWith(RobolectricTestRunner.class)
public class TransitionTest {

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
	public void pushSlidesInTheNewSceneAndPopSlidesBack() {
		final Director director = Director.getIntance();
		final Scene menu = director.scene;
		assertTrue(menu instanceof MenuScene);

		// as MenuScene's about button does
		final AboutScene about = new AboutScene();
		director.pushScene(about);
		// The push has finished only when about is current and the menu has left the stage;
		// runUntil returns false if that never happens within its limit.
		assertTrue(game.runUntil(() -> director.scene == about && menu.getStage() == null, 10));
		assertEquals(0f, about.getX(), 0.01f);
		assertEquals(0f, about.getY(), 0.01f);
		assertSame(menu, director.scenes.peek());

		// as UILayer's close button does
		director.popScene();
		// The pop ends the same way in reverse: the menu is current and about has left the stage.
		assertTrue(game.runUntil(() -> director.scene == menu && about.getStage() == null, 10));
		assertEquals(0f, menu.getX(), 0.01f);
		assertTrue(director.scenes.isEmpty());
		assertNull(director.target);
	}
}
