package com.evdevel.gdx.core.assets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.evdevel.android.device.StartedGame;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.datas.UserData;
import com.evdevel.gdx.core.utils.Singleton;

@RunWith(RobolectricTestRunner.class)
public class ResFactoryTest {

	private StartedGame game;
	private ResFactory res = ResFactory.getRes();

	@Before
	public void start() {
		game = StartedGame.start();
	}

	@After
	public void stop() {
		game.stop();
	}

	@Test
	public void publicGroupNamesAreFound() {
		assertNotNull(res.getDrawable("m1")); // MenuScene
		assertNotNull(res.getDrawable("ui-backgroud")); // LoadingScene, loading.pack
		assertNotNull(res.getDrawable("point", NinePatch.class)); // WarningDialog
		assertNotNull(res.getDrawable("s44", TextureRegion.class)); // FightOverDialog, skin atlas
		assertNotNull(res.getSkin().get("morenlan", TextButtonStyle.class)); // Tools.createTextButton
		assertNotNull(res.getSkin().get("yellow", LabelStyle.class));
		assertNotNull(res.getSkin().getPatch("s23")); // Toast
		assertTrue(res.getManager().isLoaded(LoadPubAssets.anjian, Sound.class)); // SingleClickListener
		assertNotNull(res.getMusic(LoadPubAssets.denglu)); // Director.setMusic for the menu
	}

	@Test
	public void poppingTheFightGroupKeepsWhatHomeStillHolds() {
		UserData user = new UserData();
		user.setMission_id(1); // the intro: home also loads arc/texiao.atlas
		Singleton.getIntance().setUserData(user);
		game.loadGroup(3);
		game.loadGroup(2);
		assertNotNull(res.getDrawable("win", TextureRegion.class)); // fight/fight.pack
		assertNotNull(res.getAnims("arc/shejian.arc"));

		Director.getIntance().assets.unloadAssets();
		assertNull(res.getDrawable("win"));
		assertNotNull(res.getDrawable("huoyanzhuiluo", TextureRegion.class)); // YingShiDialog's effect
		assertNotNull(res.getDrawable("qiequmoren", TextureRegion.class));
		Director.getIntance().assets.unloadAssets();
		assertNull(res.getDrawable("qiequmoren"));
		assertNotNull(res.getDrawable("m1"));
	}
}
