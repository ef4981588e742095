/*
 * UI tests run the real game under Robolectric through StartedGame, tapping actors by label or
 * name and waiting for scenes and texts before checking the client's Singleton data and the server
 * database. Each test first builds its start state with home, which logs in once to make a
 * character, stops the game, writes rows straight into the database, and starts the game again so
 * the next login loads them. Actor names like "0", "2", "4" and "11" are the home scene's buttons
 * that open the shop, bag, property and forge scenes. settle is called after a scene change or tab
 * switch before the next tap, and @After stops whichever game is running.
 */
package org.evdevel.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.evdevel.android.device.StartedGame;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.drawables.GoodsBox;
import com.evdevel.gdx.core.utils.Goods;
import com.evdevel.gdx.core.utils.Singleton;

import cn.cmgame.billing.api.GameInterface;

/**
 * Bag, gift pack, discard, equip, potion, shop buy and research, recharge, forge.
 * Each test creates a character, puts the bag rows and the main-line mission it needs into the
 * game's server database, starts the game again and logs in with the saved account.
 */
@RunWith(RobolectricTestRunner.class)
public class BagShopJobsTest {

	/**
	 * The running game; replaced at each login, stopped after every test.
	 */
	private StartedGame game;
	/**
	 * Id of the character home created, used in database queries.
	 */
	private int user;

	@After
	public void stop() {
		if (game != null) {
			game.stop();
		}
	}

	/**
	 * Home of a new character who has claimed mission 7's reward (mission 8 not yet accepted),
	 * with the given followers (roles 4, 5, ...) and one bag row per "code,count" or
	 * "code,count,level,hero" (worn by the hero of that index, 0 the leader).
	 */
	private void home(int followers, String... bag) {
		// The first run has no character yet, so it is made on the select scene by tapping the
		// button with that label.
		login();
		game.waitForScene(SelectScene.class);
		game.waitForText("创建");
		game.tap("创建");
		game.waitForScene(HomeScene.class);
		// Ids are read from the client's data while the game still runs.
		user = Singleton.getIntance().getUserData().getId();
		int leader = Singleton.getIntance().getHeros().get(0).getId();
		// Stopped before the database writes, so the next login reads the rows fresh.
		game.stop();
		// Puts the main line at mission 8 with status 0, just after mission 7's reward.
		StartedGame.sql("update user set mission_id=8, mission_status=0 where id=?", user);
		for (int i = 1; i <= followers; i++) {
			// Followers take ids leader + 1, leader + 2, ..., roles 4, 5, ... and zhanli 100.
			StartedGame.sql("insert into hero (id,user_id,role,zhanli) values (?,?,?,100)", leader + i, user, 3 + i);
		}
		for (String row : bag) {
			String[] f = row.split(",");
			// Rows with only code and count get level 1 and no wearer; otherwise the fourth field
			// is added to the leader's id to give the wearer.
			StartedGame.sql("insert into bag (user_id,goods_code,count,goods_lev,hero_id) values (?,?,?,?,?)", user, f[0], f[1],
					f.length > 2 ? f[2] : 1, f.length > 2 ? leader + Integer.parseInt(f[3]) : null);
		}
		login();
		game.waitForScene(HomeScene.class);
		// Waits for the home scene to finish loading before any test taps.
		game.settle();
	}

	private void login() {
		game = StartedGame.start();
		// The login button is the actor named 10; waitFor polls the check until it holds.
		game.waitFor("the login button", () -> game.findByName("10") != null);
		game.tap(game.findByName("10"));
	}

	/**
	 * Taps a home button by actor name, waits for the scene of the given type and lets it settle.
	 */
	private <T extends Scene> T open(String id, Class<T> type) {
		game.tap(game.findByName(id));
		T scene = game.waitForScene(type);
		game.settle();
		return scene;
	}

	/**
	 * Searches the client's goods map by code; null when none is held.
	 */
	private Goods goods(String code) {
		for (Goods g : Singleton.getIntance().getUserData().getGoodsMap().values()) {
			if (g.getGoods_code().equals(code)) {
				return g;
			}
		}
		return null;
	}

	@Test
	public void bagShowsEachTabsGoodsAndTheirDetails() {
		home(0, "zb010,1", "yphf01,2", "cl01,3", "lb00,1");
		open("2", BagScene.class);
		// The equipment tab is shown first, so the helmet is found without a tab tap.
		assertNotNull(game.find("学徒法冠"));
		game.tap("材料");
		game.settle();
		assertNotNull(game.find("魔法水晶"));
		assertNotNull(game.find("x3"));
	}

	@Test
	public void aBagOfFortyGoodsOpensOnATabWithoutAny() {
		home(0, Collections.nCopies(40, "cl01,2").toArray(new String[0]));
		open("2", BagScene.class);
		game.tap("材料");
		game.settle();
		// Forty stacks of 2 show forty labels reading x2: none of the rows are dropped.
		assertEquals(40, game.findAll(Label.class).stream().filter(l -> "x2".contentEquals(l.getText())).count());
	}

	@Test
	public void openingTheGiftPackPutsASuitInTheBag() {
		home(0, "lb00,1");
		open("2", BagScene.class);
		game.tap("礼包");
		game.settle();
		game.tap("使用");
		// Opening removes the pack from the client's goods.
		game.waitFor("the gift opened", () -> goods("lb00") == null);
		game.tap("装备");
		game.settle();
		assertNotNull(game.find("学徒法冠"));
		// The suit leaves four goods in the map.
		assertEquals(4, Singleton.getIntance().getUserData().getGoodsMap().size());
	}

	@Test
	public void discardingTakesOneFromTheStack() {
		home(0, "cl01,3");
		open("2", BagScene.class);
		game.tap("材料");
		game.settle();
		game.tap("丢弃");
		game.waitForText("确定");
		game.settle();
		game.tap("确定");
		game.waitForText("丢弃成功!");
		// Discarding one takes the stack from 3 to 2, in the data and on the label.
		assertEquals(2, goods("cl01").getCount());
		assertNotNull(game.find("x2"));
	}

	@Test
	public void equippingFillsTheSlotAndUnequippingEmptiesIt() {
		home(0, "zb010,1");
		open("4", PropertyScene.class);
		// Goods actors are named by their bag row id.
		game.tap(game.findByName(goods("zb010").getId() + ""));
		game.tap("装备");
		game.waitFor("the helmet worn", () -> slot("zb010") != null);
		// The test expects the worn helmet to leave the client's goods map.
		assertNull(goods("zb010"));
		game.settle();
		game.tap(slot("zb010"));
		game.tap("卸下");
		game.waitForText("确定");
		game.settle();
		game.tap("确定");
		// Taken off, it is back among the goods and no worn slot shows it.
		game.waitFor("the helmet back in the bag", () -> goods("zb010") != null);
		assertNull(slot("zb010"));
	}

	@Test
	public void anAttackPotionRaisesTheHerosAttack() {
		home(0, "ypts02,2");
		HeroData hero = Singleton.getIntance().getHeros().get(0);
		int attack = hero.getAtk();
		open("4", PropertyScene.class);
		game.tap("药品");
		game.settle();
		game.tap(game.findByName(goods("ypts02").getId() + ""));
		game.tap("使用");
		game.waitForText("基础属性提升了");
		// One attack potion adds 1 to the leader's attack and leaves 1 of 2.
		assertEquals(attack + 1, hero.getAtk());
		assertEquals(1, goods("ypts02").getCount());
		// The second field of property records the rise.
		assertEquals("0,1,0,0,0,0,0", StartedGame.value("select property from hero where isleader=1 and user_id=?", user));
	}

	@Test
	public void buyingChargesCoinsAndFillsTheBag() {
		home(0);
		open("0", ShopScene.class);
		game.tap("购买");
		game.waitForText("购买成功!");
		// The first item is bought by default: 1000 coins down to 800.
		assertEquals(800, Singleton.getIntance().getUserData().getMcoin());
		assertNotNull(goods("zb010"));
	}

	@Test
	public void plusStopsAtWhatTheItemsCurrencyAffords() {
		home(0);
		open("0", ShopScene.class);
		game.tap("皮甲");
		// The count stays at 3, leaving 100 coins.
		plus(4); // 1200 of 1000 coins: refused at 900
		game.tap("购买");
		game.waitForText("购买成功!");
		assertEquals(100, Singleton.getIntance().getUserData().getMcoin());
		assertEquals("3", StartedGame.value("select count(*) from bag where goods_code='zb030' and user_id=?", user));
		game.tap("药品");
		game.settle();
		game.tap("力量药剂");
		plus(10); // 5 gold bricks each, 50 bricks: refused at 10 (the 100 coins are another currency)
		// Ten potions show 10, not a cost of 55.
		assertNotNull(game.find("10"));
		assertNull(game.find("55"));
	}

	private void plus(int times) {
		for (int i = 0; i < times; i++) {
			// The plus button is the first Image named 1.
			game.tap(game.findAll(Image.class).stream().filter(image -> "1".equals(image.getName())).findFirst().get());
		}
		game.settle();
	}

	@Test
	public void researchSpendsStonesAcrossStacksAndTheResearchedItemIsBought() {
		// Two stacks of red crystals, 2 and 3, with coins raised to 5000 before the next login.
		home(0, "cl03,2", "cl03,3");
		game.stop();
		StartedGame.sql("update user set mcoin=5000 where id=?", user);
		login();
		game.waitForScene(HomeScene.class);
		game.settle();
		open("0", ShopScene.class);
		game.tap("未开发");
		game.settle();
		game.tap("研发");
		game.waitForText("研发成功");
		game.settle();
		game.tap("购买");
		game.waitForText("购买成功!");
		assertNotNull(goods("zb110"));
		assertNull(goods("zb010"));
		// The first research spends 2, leaving 3 crystals.
		assertEquals(3, goods("cl03").getCount());
		game.tap("未开发");
		game.settle();
		game.tap("研发");
		game.waitForText("研发成功");
		// The second spends 2 more, leaving 1, the same as in the database.
		assertEquals(1, goods("cl03").getCount());
		assertEquals("1", StartedGame.value("select count from bag where goods_code='cl03' and user_id=?", user));
	}

	@Test
	public void researchUnlocksAnItemForRedCrystals() {
		home(0, "cl03,2");
		open("0", ShopScene.class);
		game.tap("未开发");
		game.settle();
		game.tap("研发");
		game.waitForText("研发成功");
		// Shop array index 4 is the database column named 5.
		assertEquals(1, Singleton.getIntance().getUserData().getShop()[4]);
		assertEquals("1", StartedGame.value("select \"5\" from myshop where user_id=?", user));
		// Exactly 2 crystals are spent, so none are left.
		assertNull(goods("cl03"));
	}

	@Test
	public void aPaidRechargePutsTheItemInTheBag() {
		home(0);
		open("0", ShopScene.class);
		game.tap("充值");
		game.waitForText("购买");
		game.settle();
		GameInterface.payNext();
		// the first 购买 is the shop's own, the next the recharge list's first item
		game.tap(game.findAll(TextButton.class).stream().filter(b -> "购买".contentEquals(b.getText())).skip(1).findFirst().get());
		game.waitForText("确定");
		game.settle();
		game.tap("确定");
		game.waitForText("购买商品成功!");
		assertNotNull(goods("zb110"));
	}

	@Test
	public void forgingRaisesTheLevelOfTheChosenHerosItem() {
		// Three followers; a level 2 helmet worn by the fourth hero (index 3) and one forging
		// stone.
		home(3, "zb010,1,2,3", "cl02,1");
		open("11", ZhouzaoScene.class);
		game.tap("铸造"); // the leader wears nothing: nothing to forge
		game.tap(game.findByName("3")); // the fourth hero's head
		game.settle();
		game.tap("铸造");
		game.waitForText("升级成功");
		// Level 2 to 3; coins 1000 to 750, and the one stone is used up.
		assertEquals("3", StartedGame.value("select goods_lev from bag where goods_code='zb010' and user_id=?", user));
		assertEquals(750, Singleton.getIntance().getUserData().getMcoin());
		assertNull(goods("cl02"));
	}

	/**
	 * The GoodsBox showing goods of that code with a non-zero hero_id, that is, a worn slot; null
	 * when none.
	 */
	private GoodsBox slot(String code) {
		for (GoodsBox box : game.findAll(GoodsBox.class)) {
			if (box.getGoods() != null && box.getGoods().getGoods_code().equals(code) && box.getGoods().getHero_id() != 0) {
				return box;
			}
		}
		return null;
	}
}
