/*
 * Fights stages offline with the game's fight classes instead of through the screens. Per stage
 * and try, a FightScene loads its players and enemies into the test maps, and FightJsonArray
 * computes the whole fight as a JSON array whose last entry is the outcome. start() must run
 * first: it creates a character so the mission and stage tables load, then loads every monster's
 * animation and atlas. The main test carries a level and exp through the missions in order.
 * role(), fight(Role...) and turn() build hand-placed fights and read one role's action in one
 * round.
 */
package org.evdevel.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evdevel.pxsj.fight.FightJsonArray;
import org.evdevel.pxsj.fight.PointNodeGroup;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nornerel.roles.Role;
import org.robolectric.RobolectricTestRunner;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evdevel.android.device.StartedGame;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.editor.normal.ArcticAction;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

/**
 * Every main-line stage, fought with the game's own fight code (FightScene's roles, FightJsonArray)
 * by each of the three starting heroes alone, at the level that the chain brings it to: the exp of
 * the stages and missions before it, raised as the game raises levels (Datas.getLevAndExp, the
 * server's rule). Fights have random hits: each is to be won in most tries. Then the rules of the
 * same fight code (turn order, skills) in small fights on chosen cells.
 */
@RunWith(RobolectricTestRunner.class)
public class StageFightsTest {

	/**
	 * A stage counts as lost when wins * 2 <= TRIES, so 10 wins of 20 fails and 11 passes.
	 */
	private static final int TRIES = 20;
	/**
	 * Each name is loaded by start() as arc/<name>.arc and arc/<name>.pack.
	 */
	private static final String[] MONSTERS = { "dijing", "yongbing", "shouwei", "jiaozhong", "kuangzhanshi", "jingshenboshi", "anheijiaozhu" };
	private StartedGame game;

	@After
	public void stop() {
		game.stop();
	}

	/** Starts the game with a new character and loads the monsters' animations, as LoadFightingAssets loads a stage's. */
	private void start() {
		game = StartedGame.start();
		game.waitFor("the login button", () -> game.findByName("10") != null);
		game.tap(game.findByName("10"));
		game.waitForScene(SelectScene.class);
		game.waitForText("创建");
		game.tap("创建");
		game.waitForScene(HomeScene.class);
		// The chain loop reads Datas.mission and Datas.guanka, so both must be filled before it
		// starts.
		game.waitFor("the missions", () -> Datas.mission.size() >= 60 && Datas.guanka.size() > 0);
		for (String name : MONSTERS) {
			ResFactory.getRes().getManager().load("arc/" + name + ".arc", ArcticAction.Anim[].class);
			ResFactory.getRes().getManager().load("arc/" + name + ".pack", TextureAtlas.class);
		}
		// finishLoading blocks until every queued asset is in, which the get calls below need.
		ResFactory.getRes().getManager().finishLoading();
		for (String name : MONSTERS) {
			String pack = "arc/" + name + ".pack";
			// Each atlas is wrapped in a Skin and registered under its pack path.
			ResFactory.getRes().putDrawable(pack, new Skin(ResFactory.getRes().getManager().get(pack, TextureAtlas.class)));
		}
	}

	@Test
	public void eachStartingHeroWinsEveryMainLineStageAtTheLevelOfTheChain() throws Exception {
		start();
		List<String> lost = new ArrayList<String>();
		// Carried across all missions, starting as a level 1 hero with no exp.
		int lev = 1, exp = 0;
		PrintStream out = System.out;
		for (JSONObject mission : Datas.mission) {
			if (mission.getInt("id") == 26)
				continue; // the client goes from 25 to 27
			// Scans all 96 stage names for each mission and keeps those of this mission in
			// guanName order. Names with no stage entry are skipped.
			for (int i = 1; i <= 96; i++) {
				JSONObject stage = Datas.guanka.get(Datas.guanName[i - 1]);
				if (stage == null || !stage.getString("mission_code").equals(mission.getString("code")))
					continue;
				StringBuilder line = new StringBuilder(stage.getString("shijie") + " lev " + lev + ":");
				for (int role = 1; role <= 3; role++) {
					// The fight code prints to System.out, so output is silenced for the tries and
					// restored before reporting.
					System.setOut(new PrintStream(OutputStream.nullOutputStream()));
					int wins = 0;
					for (int t = 0; t < TRIES; t++) {
						if (fight(stage, role, lev))
							wins++;
					}
					System.setOut(out);
					line.append(" ").append(wins);
					if (wins * 2 <= TRIES)
						lost.add(stage.getString("shijie") + " role " + role + " lev " + lev + " " + wins + "/" + TRIES);
				}
				// One line per stage: its shijie, the level, and the wins of roles 1 to 3.
				System.err.println(line);
				// The level rises only after all three heroes have fought, so each stage is fought
				// at the level reached before it.
				int[] up = Datas.getLevAndExp(lev, exp, stage.getInt("win_exp"));
				lev = up[0];
				exp = up[1];
			}
			// Mission exp is added after all of the mission's stages.
			int[] up = Datas.getLevAndExp(lev, exp, mission.getInt("exp"));
			lev = up[0];
			exp = up[1];
		}
		assertTrue(lost.toString(), lost.isEmpty());
	}

	/**
	 * Small fights on chosen cells, the faster role first: roles of equal agility keep one order
	 * whichever is compared with which; 连击 after a killing hit strikes the next monster with that
	 * monster's attack and defence; 击退 leaves its target on its cell when the cell behind it holds
	 * another role or is off the grid, where the target stays within reach.
	 */
	@Test
	public void smallFightsOnChosenCellsKeepToTheRules() throws Exception {
		start();
		PointNodeGroup cells = new PointNodeGroup();
		Role one = role("dijing", 1, 1, 37, cells), two = role("dijing", 1, 2, 38, cells);
		// Equal agility forces compareTo past agility. The signs must be opposite whichever role
		// is compared with which.
		two.minJie = one.minJie;
		assertEquals(-Integer.signum(one.compareTo(two)), Integer.signum(two.compareTo(one)));

		// 圣光剑士 on 31; a gnome walks from 33 to 32 and one in heavier armour from 42 to 41, both next to it
		Role hero = role("shengguangjianshi", 0, 1, 31, cells);
		Role killed = role("dijing", 1, 1, 33, cells), next = role("dijing", 1, 2, 42, cells);
		// hp 1 makes the first hit kill, so 连击 must move on to next.
		killed.hp = 1;
		// Doubled defence sets next apart from killed, so the damage shows whose stats were used.
		next.fangYu *= 2;
		// The hero's action in round 0; entry 1 of fhitArray is the hit after the kill.
		JSONObject lianji = turn(fight(hero, killed, next), 0, hero).getJSONArray("fhitArray").getJSONObject(1);
		assertEquals(next.getInfo(), lianji.getString("zuoyong"));
		// Expected damage is gongJi squared times the skill's effect, over the target's gongJi
		// plus fangYu, to within 0.01.
		assertEquals(hero.gongJi * hero.gongJi * hero.skillData.getXiaoGuo() / (next.gongJi + next.fangYu), lianji.getDouble("shanghai"), 0.01);

		// 狂魔护卫 on 18 pushes the gnome on 28 towards 29, where another gnome stands
		cells = new PointNodeGroup();
		Role pushed = role("dijing", 1, 1, 28, cells), behind = role("dijing", 1, 2, 29, cells);
		hero = role("kuangmohuwei", 0, 1, 18, cells);
		JSONObject jitui = turn(fight(hero, pushed, behind), 0, hero).getJSONArray("fhitArray").getJSONObject(1);
		assertEquals("jitui", jitui.getString("skill_code"));
		// bianhao 0 on the 击退 entry is taken as the target kept on its cell.
		assertEquals(0, jitui.getInt("bianhao"));

		// the gnome walks from 19 to 29, next to 狂魔护卫 on 39, which pushes it towards the edge
		cells = new PointNodeGroup();
		hero = role("kuangmohuwei", 0, 1, 39, cells);
		pushed = role("dijing", 1, 1, 19, cells);
		JSONArray fight = fight(hero, pushed);
		assertEquals("jitui", turn(fight, 0, hero).getJSONArray("fhitArray").getJSONObject(1).getString("skill_code"));
		// In round 1 the gnome kept at the edge is still in reach and is hit again.
		JSONObject again = turn(fight, 1, hero);
		assertEquals("hit", again.getString("xingdong"));
		assertEquals(pushed.getInfo(), again.getJSONArray("fhitArray").getJSONObject(0).getString("hitRoleInfo"));
	}

	/**
	 * A role of the camp (0 the player's) with the id on the cell, loaded as FightScene loads a
	 * hero of level 10 (a starting hero as the leader, another as a follower) or a monster of
	 * level 1, with 10000 hp; the later it is made here, the faster.
	 */
	private static Role role(String name, int camp, int id, int cell, PointNodeGroup cells) throws Exception {
		// The class is com.evdevel.pxsj.player plus the name through Tools.initcap. A name with no
		// such class throws ClassNotFoundException.
		Role role = (Role) Class.forName("com.evdevel.pxsj.player." + Tools.initcap(name, Tools.UPPERCASE)).newInstance();
		if (camp == 0) {
			// code is the 1-based index in Datas.player, and codes up to 3 are made leaders. A
			// name not in the list gives 0.
			int code = Arrays.asList(Datas.player).indexOf(name) + 1;
			HeroData hero = new HeroData(new JSONObject("{id:" + id + ",role:" + code + ",lev:10,isleader:" + (code <= 3 ? 1 : 0)
					+ ",pos:" + cell + ",skill_lev:1,property:'0,0,0,0,0,0,0'}"));
			hero.setProperty();
			role.setData(hero);
		} else {
			role.setData(1);
		}
		role.camp = camp;
		role.setId(id);
		// The cell is taken from the shared group's node map, so every role of one fight stands on
		// the same grid.
		role.setPointNode(cells.getPointNodeMap().get(cell));
		role.hp = role.maxhp = 10000;
		// Agility is the running count, so the order roles are made sets their turn order. The tie
		// test overwrites it.
		role.minJie = ++made;
		return role;
	}

	/**
	 * Static, so the count keeps rising across tests run in one JVM. Only the relative order
	 * matters.
	 */
	private static int made;

	/** The fight of the roles, each in the map of its camp, as FightScene hands them to FightJsonArray. */
	private static JSONArray fight(Role... roles) {
		// Roles go to players on camp 0 and to enemies otherwise, keyed by id. Two roles of one
		// camp with the same id would replace each other, hence the distinct ids in the tests.
		Map<Integer, Role> players = new HashMap<>(), enemies = new HashMap<>();
		for (Role role : roles) {
			(role.camp == 0 ? players : enemies).put(role.getId(), role);
		}
		PrintStream out = System.out;
		System.setOut(new PrintStream(OutputStream.nullOutputStream()));
		JSONArray fight = new FightJsonArray(players, enemies).getFightArray();
		System.setOut(out);
		return fight;
	}

	/** What the role did in the round (from 0) of the fight. */
	private static JSONObject turn(JSONArray fight, int round, Role role) throws Exception {
		// Each round holds pairs of role info and action, and the first pair whose info matches is
		// returned.
		JSONArray turns = fight.getJSONArray(round);
		for (int i = 0; i < turns.size(); i++) {
			if (turns.getJSONArray(i).getString(0).equals(role.getInfo()))
				return turns.getJSONArray(i).getJSONObject(1);
		}
		throw new AssertionError(role.getInfo() + " has no turn in round " + round + ": " + turns);
	}

	/** One fight of the stage by the hero of the role alone at the level, as FightScene sets it up. */
	private static boolean fight(JSONObject stage, int role, int lev) throws Exception {
		HeroData hero = new HeroData(new JSONObject("{id:1,role:" + role + ",lev:" + lev
				+ ",isleader:1,pos:31,skill_lev:1,property:'0,0,0,0,0,0,0'}"));
		hero.setProperty();
		// The shared hero list is emptied and given this hero alone before the scene loads its
		// players.
		Singleton.getIntance().getHeros().clear();
		Singleton.getIntance().getHeros().add(hero);
		FightScene scene = new FightScene(stage, 0);
		// A new cell group and new test maps on every try, so no role from an earlier try remains.
		scene.pointNodeGroup = new PointNodeGroup();
		scene.playerMapsTest = new HashMap<>();
		scene.enemyMapsTest = new HashMap<>();
		scene.loadPlayer(true);
		scene.loadEnemy(true);
		JSONArray fight = new FightJsonArray(scene.playerMapsTest, scene.enemyMapsTest).getFightArray();
		// Only a last entry of win counts. Any other outcome is a loss.
		return "win".equals(fight.get(fight.size() - 1));
	}
}
