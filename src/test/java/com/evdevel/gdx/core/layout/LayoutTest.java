/*
 * Checks two layouts on the menu: the vertical column of buttons 1 to 4 and the content table of
 * the music dialog that button 3 opens. Positions are taken in stage coordinates, and the game
 * first runs for a while so the checks do not catch a layout still animating.
 */
package com.evdevel.gdx.core.layout;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.evdevel.android.device.StartedGame;
import com.evdevel.gdx.core.scenes.MenuScene;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest {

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
	public void menuColumnAndDialogTableSitWhereTheCallersPutThem() {
		game.waitForScene(MenuScene.class);
		game.waitFor("the menu", () -> game.findByName("4") != null);
		game.run(1000);

		// menu 1: a vertical LinearGroup, margin 10, of buttons 1 to 4 in that order, top down
		Vector2 above = null;
		// Top edge of button 1, recorded so the column's vertical middle can be worked out after
		// the loop.
		float top = 0;
		for (int i = 1; i <= 4; i++) {
			Actor button = game.findByName(String.valueOf(i));
			// The local origin converted to the stage gives the button's bottom-left corner.
			Vector2 corner = button.localToStageCoordinates(new Vector2());
			if (above == null)
				top = corner.y + button.getHeight();
			else {
				// above holds the previous button's bottom-centre, so this button's top must sit
				// 10 below it and its centre x must match.
				assertEquals("button " + i + " 10 below the one before", above.y - 10, corner.y + button.getHeight(), 0.5f);
				assertEquals("button " + i + " centred under the one before", above.x, corner.x + button.getWidth() / 2, 0.5f);
			}
			above = new Vector2(corner.x + button.getWidth() / 2, corner.y);
		}
		// the column is added to the 180x320 menu table at (450, 50) and sits in its middle
		assertEquals(450 + 90, above.x, 0.5f);
		// The midpoint between button 1's top and button 4's bottom must be the table's middle, 50
		// + 320 / 2 = 210.
		assertEquals(50 + 160, (top + above.y) / 2, 0.5f);

		// MusicDialog sets its content table to 370x270 and adds it: it keeps that size
		game.tap(game.findByName("3"));
		// The 音乐 label's parent is the dialog's content table; another 500 ms lets it finish
		// laying out before it is measured.
		Actor content = game.waitForText("音乐").getParent();
		game.run(500);
		assertEquals(370, content.getWidth(), 0.5f);
		assertEquals(270, content.getHeight(), 0.5f);
	}
}
