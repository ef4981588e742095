/*
 * Single access point for game resources. It creates the GameAssetManager lazily, and looks images
 * up by name across registered skins. Sounds and music are served only if already loaded.
 * Animations come from the manager, or else are parsed straight from internal files and cached
 * until clearAnimations. Nothing touches Gdx until a getter is first called.
 */
package com.evdevel.gdx.core.assets;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.editor.normal.ArcticAction;

/**
 * 资源工厂：按名字取图片、皮肤、声音、音乐和动画。构造时不访问 Gdx。
 */
public class ResFactory {

	public static final String SKIN = "skin/default.json";

	/**
	 * Created on the first getRes call.
	 */
	private static ResFactory res;

	private GameAssetManager manager;
	/** 图片来源：已加载的图集（包成 Skin）和 UI 皮肤，按登记顺序查找 */
	private Map<String, Skin> drawables = new LinkedHashMap<String, Skin>();
	/** 未经资源管理器加载、直接读取的动画 */
	private Map<String, ArcticAction.Anim[]> animations = new HashMap<String, ArcticAction.Anim[]>();

	private ResFactory() {
	}

	public static ResFactory getRes() {
		if (res == null)
			res = new ResFactory();
		return res;
	}

	public GameAssetManager getManager() {
		// Created lazily so the private constructor never touches Gdx.
		if (manager == null)
			manager = new GameAssetManager();
		return manager;
	}

	public Skin getSkin() {
		// Requires SKIN to have finished loading, otherwise AssetManager throws.
		return getManager().get(SKIN, Skin.class);
	}

	public void putDrawable(String key, Skin skin) {
		drawables.put(key, skin);
	}

	public void removeDrawable(String key) {
		drawables.remove(key);
	}

	/**
	 * Skins are checked in registration order, and the first one that has the name as a region,
	 * drawable or nine-patch wins, so a duplicate name resolves to the earliest registered skin.
	 */
	private Skin findSkin(String name) {
		for (Skin skin : drawables.values()) {
			if (skin.has(name, TextureRegion.class) || skin.has(name, Drawable.class) || skin.has(name, NinePatch.class))
				return skin;
		}
		// A missing name is logged and gives null rather than throwing.
		Gdx.app.error("ResFactory", "no drawable: " + name);
		return null;
	}

	public Drawable getDrawable(String name) {
		Skin skin = findSkin(name);
		// A null from findSkin passes straight through to the caller.
		return skin == null ? null : skin.getDrawable(name);
	}

	/**
	 * type 可为 TextureRegion、NinePatch、Drawable 或 Sprite
	 */
	public <T> T getDrawable(String name, Class<T> type) {
		Skin skin = findSkin(name);
		// A name registered only under some other type is not found by findSkin, so this returns
		// null.
		return skin == null ? null : skin.get(name, type);
	}

	public void playSound(String path) {
		// Plays only when already loaded, at Director's effect volume; otherwise it does nothing.
		if (getManager().isLoaded(path))
			getManager().get(path, Sound.class).play(Director.getIntance().getEffect());
	}

	public Music getMusic(String path) {
		// Returns null instead of throwing when the music is not loaded.
		if (!getManager().isLoaded(path))
			return null;
		return getManager().get(path, Music.class);
	}

	public ArcticAction.Anim[] getAnims(String path) {
		// A copy loaded by the manager is preferred; otherwise the file is parsed once and kept in
		// animations.
		if (getManager().isLoaded(path))
			return getManager().get(path, ArcticAction.Anim[].class);
		ArcticAction.Anim[] anims = animations.get(path);
		if (anims == null) {
			// Parse errors propagate, and nothing is cached for that path.
			anims = ArcticAction.parse(Gdx.files.internal(path));
			animations.put(path, anims);
		}
		return anims;
	}

	public void clearAnimations() {
		animations.clear();
	}
}
