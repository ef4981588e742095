package org.evdevel.scenes;

import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.evdevel.pxsj.fight.FightJsonArray;
import org.evdevel.pxsj.fight.PointNodeGroup;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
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

/**
 * Every main-line stage, fought with the game's own fight code (FightScene's roles, FightJsonArray)
 * by each of the three starting heroes alone, at the level that the chain brings it to: the exp of
 * the stages and missions before it, raised as the game raises levels (Datas.getLevAndExp, the
 * server's rule). Fights have random hits: each is to be won in most tries.
 */
@RunWith(RobolectricTestRunner.class)
public class StageFightsTest {

	private static final int TRIES = 20;
	private static final String[] MONSTERS = { "dijing", "yongbing", "shouwei", "jiaozhong", "kuangzhanshi", "jingshenboshi", "anheijiaozhu" };
	private StartedGame game;

	@After
	public void stop() {
		game.stop();
	}

	@Test
	public void eachStartingHeroWinsEveryMainLineStageAtTheLevelOfTheChain() throws Exception {
		game = StartedGame.start();
		game.waitFor("the login button", () -> game.findByName("10") != null);
		game.tap(game.findByName("10"));
		game.waitForScene(SelectScene.class);
		game.waitForText("创建");
		game.tap("创建");
		game.waitForScene(HomeScene.class);
		game.waitFor("the missions", () -> Datas.mission.size() >= 60 && Datas.guanka.size() > 0);
		// the monsters' animations, as LoadFightingAssets loads a stage's
		for (String name : MONSTERS) {
			ResFactory.getRes().getManager().load("arc/" + name + ".arc", ArcticAction.Anim[].class);
			ResFactory.getRes().getManager().load("arc/" + name + ".pack", TextureAtlas.class);
		}
		ResFactory.getRes().getManager().finishLoading();
		for (String name : MONSTERS) {
			String pack = "arc/" + name + ".pack";
			ResFactory.getRes().putDrawable(pack, new Skin(ResFactory.getRes().getManager().get(pack, TextureAtlas.class)));
		}

		List<String> lost = new ArrayList<String>();
		int lev = 1, exp = 0;
		PrintStream out = System.out;
		for (JSONObject mission : Datas.mission) {
			if (mission.getInt("id") == 26)
				continue; // the client goes from 25 to 27
			for (int i = 1; i <= 96; i++) {
				JSONObject stage = Datas.guanka.get(Datas.guanName[i - 1]);
				if (stage == null || !stage.getString("mission_code").equals(mission.getString("code")))
					continue;
				StringBuilder line = new StringBuilder(stage.getString("shijie") + " lev " + lev + ":");
				for (int role = 1; role <= 3; role++) {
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
				System.err.println(line);
				int[] up = Datas.getLevAndExp(lev, exp, stage.getInt("win_exp"));
				lev = up[0];
				exp = up[1];
			}
			int[] up = Datas.getLevAndExp(lev, exp, mission.getInt("exp"));
			lev = up[0];
			exp = up[1];
		}
		assertTrue(lost.toString(), lost.isEmpty());
	}

	/** One fight of the stage by the hero of the role alone at the level, as FightScene sets it up. */
	private static boolean fight(JSONObject stage, int role, int lev) throws Exception {
		HeroData hero = new HeroData(new JSONObject("{id:1,role:" + role + ",lev:" + lev
				+ ",isleader:1,pos:31,skill_lev:1,property:'0,0,0,0,0,0,0'}"));
		hero.setProperty();
		Singleton.getIntance().getHeros().clear();
		Singleton.getIntance().getHeros().add(hero);
		FightScene scene = new FightScene(stage, 0);
		scene.pointNodeGroup = new PointNodeGroup();
		scene.playerMapsTest = new HashMap<>();
		scene.enemyMapsTest = new HashMap<>();
		scene.loadPlayer(true);
		scene.loadEnemy(true);
		JSONArray fight = new FightJsonArray(scene.playerMapsTest, scene.enemyMapsTest).getFightArray();
		return "win".equals(fight.get(fight.size() - 1));
	}
}
