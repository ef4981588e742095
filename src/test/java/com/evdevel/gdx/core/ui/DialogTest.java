/*
 * Opens the MusicDialog from the menu's button 3, waits for its slide-in actions to end, checks
 * that it sits centred on the stage, then closes it with 关闭 and waits for it to leave.
 * musicDialog() looks for the dialog among the current scene's direct children.
 */
package com.evdevel.gdx.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.evdevel.android.device.StartedGame;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.dialogs.MusicDialog;
import com.evdevel.gdx.core.scenes.MenuScene;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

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
	public void musicDialogSlidesOntoTheSceneAndLeavesOnClose() {
		game.waitForScene(MenuScene.class);
		game.waitFor("the menu", () -> game.findByName("3") != null);
		// MenuScene's button 3 shows a MusicDialog
		game.tap(game.findByName("3"));
		game.waitFor("a MusicDialog on the menu", () -> musicDialog() != null);
		final MusicDialog shown = musicDialog();
		// A slide in progress would leave the position mid-way, so the check waits until the
		// dialog has no actions left.
		game.waitFor("the slide to end", () -> shown.getActions().size == 0);
		// its 370x270 layout, centred on the 960x540 stage
		assertEquals(295, shown.getX(), 0.5f);
		assertEquals(135, shown.getY(), 0.5f);

		game.tap("关闭");
		game.waitFor("the dialog to leave", () -> shown.getStage() == null);
		assertTrue(game.scene() instanceof MenuScene);
	}

	/**
	 * Returns the first MusicDialog directly under Director's current scene, or null while none
	 * has been added.
	 */
	private static MusicDialog musicDialog() {
		for (Actor actor : Director.getIntance().scene.getChildren()) {
			if (actor instanceof MusicDialog)
				return (MusicDialog) actor;
		}
		return null;
	}
}
