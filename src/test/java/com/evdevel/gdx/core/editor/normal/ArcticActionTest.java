/*
 * Plays one attack between two Kuangmohuwei roles frame by frame and checks the damage, the
 * hitOver callback and both animations returning to NORMAL. Setup sets an empty UserData and loads
 * group 3 before any role is built, because the roles' .arc and .pack files come from that group;
 * teardown unloads the assets before stopping the game. A stub Role.World ignores every callback
 * except hitOver, which it counts.
 */
package com.evdevel.gdx.core.editor.normal;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornerel.roles.Role;
import org.robolectric.RobolectricTestRunner;

import com.evdevel.android.device.StartedGame;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.datas.UserData;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.pxsj.player.Kuangmohuwei;

@RunWith(RobolectricTestRunner.class)
public class ArcticActionTest {

	private StartedGame game;

	@Before
	public void start() {
		game = StartedGame.start();
		Singleton.getIntance().setUserData(new UserData());
		// the home group holds the player roles' .arc and .pack files
		game.loadGroup(3);
	}

	@After
	public void stop() {
		// Unloads the group loaded in start() before the game shuts down.
		Director.getIntance().assets.unloadAssets();
		game.stop();
	}

	@Test
	public void attackLandsOnItsLastFrameAndTheFightGoesOn() {
		Kuangmohuwei attacker = new Kuangmohuwei();
		Kuangmohuwei target = new Kuangmohuwei();
		// A one-element array so the anonymous World can increment the counter from inside its
		// method.
		final int[] hitOver = { 0 };
		Role.World world = new Role.World() {
			public Role findRole(Integer id) {
				return null;
			}

			public void death(Role role) {
			}

			public void hitOver() {
				hitOver[0]++;
			}

			public void bornth(Role role) {
			}

			public void pinsi(Role role) {
			}

			public List<Role> findRoles(int camp) {
				return null;
			}

			public void jianXue(Role role, float shanghai) {
			}

			public void jiaXue(Role role, float xue) {
			}
		};
		attacker.setWorld(world);
		target.setWorld(world);
		attacker.gongJi = 100;
		target.gongJi = 10;
		target.fangYu = 10;
		target.hp = 1000;
		target.isMingZhong = true;

		attacker.hitMore(Arrays.<Role> asList(target), false);
		// At most 100 frames of 0.05 s, which is 5 s of game time; the loop ends early once
		// hitOver has been counted, and if it never fires the asserts below fail instead of the
		// loop running forever.
		for (int i = 0; i < 100 && hitOver[0] == 0; i++) {
			attacker.act(0.05f);
			target.act(0.05f);
		}
		// 100*100/(10+10) lands on the last fight frame, the wound's end reports hitOver
		assertEquals(500f, target.hp, 0.01f);
		// Exactly one hitOver: a repeated report would show up as 2.
		assertEquals(1, hitOver[0]);
		assertEquals(Role.NORMAL, attacker.getAnimIndex());
		assertEquals(Role.NORMAL, target.getAnimIndex());
	}
}
