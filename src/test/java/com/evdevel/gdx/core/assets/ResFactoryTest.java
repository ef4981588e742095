/*
 * Tests ResFactory against the game once it has started: names from the public group, skins and
 * sounds are present, loading and then popping groups keeps what a lower group still holds, and
 * the skin's default font has a glyph for every character the sources can show. res is read in the
 * field initializer, before start() boots the game, and every test queries it only after startup.
 * Each test gets a fresh game and stops it afterwards.
 */
package com.evdevel.gdx.core.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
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
		// Set first because the home group's contents depend on the user's mission_id.
		Singleton.getIntance().setUserData(user);
		// Group 3 (home) is loaded first and group 2 (fight) on top of it, so the first
		// unloadAssets pops fight and the second pops home.
		game.loadGroup(3);
		game.loadGroup(2);
		assertNotNull(res.getDrawable("win", TextureRegion.class)); // fight/fight.pack
		assertNotNull(res.getAnims("arc/shejian.arc"));

		// After the first pop, fight-only names such as win are gone, while home's effects are
		// still there.
		Director.getIntance().assets.unloadAssets();
		assertNull(res.getDrawable("win"));
		assertNotNull(res.getDrawable("huoyanzhuiluo", TextureRegion.class)); // YingShiDialog's effect
		assertNotNull(res.getDrawable("qiequmoren", TextureRegion.class));
		// The second pop removes home's names too, but the public group's m1 stays loaded.
		Director.getIntance().assets.unloadAssets();
		assertNull(res.getDrawable("qiequmoren"));
		assertNotNull(res.getDrawable("m1"));
	}

	@Test
	public void theSkinFontDrawsEveryCharacterTheGameShows() throws IOException {
		// what src/main shows: Java string and char literals, the SQL data, the GBK text assets
		Pattern literals = Pattern.compile("//[^\n]*|/\\*.*?\\*/|(\"(?:\\\\.|[^\"\\\\\n])*\"|'(?:\\\\.|[^'\\\\\n])+')",
				Pattern.DOTALL);
		// Alternation order matters: comments are matched first so quotes inside them are skipped,
		// and only group 1, a string or char literal, is kept. In "a\"b" // x the literal "a\"b"
		// keeps its escape via the \\. branch and the comment adds an empty string. DOTALL lets
		// block comments span lines. The kept literals keep their quote marks and backslashes, so
		// the font must cover those characters too.
		StringBuilder shown = new StringBuilder();
		for (Iterator<Path> files = Files.walk(Paths.get("src/main")).iterator(); files.hasNext();) {
			String file = files.next().toString();
			if (file.endsWith(".java")) {
				Matcher m = literals.matcher(new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
				while (m.find())
					shown.append(m.group(1) != null ? m.group(1) : "");
			} else if (file.endsWith(".sql") || file.endsWith(".txt")) {
				// .txt assets are decoded as GBK and .sql files as UTF-8; other files are ignored.
				shown.append(new String(Files.readAllBytes(Paths.get(file)), file.endsWith(".txt") ? "GBK" : "UTF-8"));
			}
		}
		BitmapFont font = res.getSkin().getFont("default-font");
		// Control characters such as newlines need no glyph; every other character must have one
		// in default-font.
		for (char c : shown.toString().toCharArray())
			assertTrue("a glyph for " + c, Character.isISOControl(c) || font.getData().getGlyph(c) != null);

		// The label width must equal the sum of the four glyphs' xadvance values, so the Label
		// lays out text by the advances alone, with nothing added.
		Label label = new Label("创建角色", res.getSkin());
		float advances = 0;
		for (char c : "创建角色".toCharArray())
			advances += font.getData().getGlyph(c).xadvance;
		assertTrue(advances > 0);
		assertEquals(advances, label.getWidth(), 0);
	}
}
