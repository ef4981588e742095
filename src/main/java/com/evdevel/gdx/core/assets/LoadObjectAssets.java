/*
 * One asset group. load clears and rebuilds the path-to-type map through the subclass's
 * buildAssets, then queues each entry on the shared manager. Once loading is done, putDrawables
 * exposes atlases and skins to ResFactory. unloadAssets releases every path and forgets the map.
 */
package com.evdevel.gdx.core.assets;

import java.util.LinkedHashMap;
import java.util.Map;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * 一组资源：buildAssets 登记路径和类型，Assets 负责加载，unloadAssets 卸载
 */
public abstract class LoadObjectAssets {

	protected GameAssetManager assetManager;
	/**
	 * Kept in registration order; registering the same path twice keeps only the last type.
	 */
	private Map<String, Class<?>> mapping = new LinkedHashMap<String, Class<?>>();

	public LoadObjectAssets(GameAssetManager assetManager) {
		this.assetManager = assetManager;
	}

	public abstract void buildAssets();

	public void putAssetMaping(String fileName, Class<?> type) {
		mapping.put(fileName, type);
	}

	/**
	 * 重新登记并排队加载本组资源
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	void load() {
		// Cleared first so a reloaded group does not keep entries from its previous build.
		mapping.clear();
		buildAssets();
		for (Map.Entry<String, Class<?>> entry : mapping.entrySet()) {
			// Raw cast because a Class<?> cannot be passed where load expects Class<T>.
			assetManager.load(entry.getKey(), (Class) entry.getValue());
		}
	}

	/**
	 * 加载完成后，把本组的图集和皮肤登记为 ResFactory 的图片来源
	 */
	void putDrawables() {
		for (Map.Entry<String, Class<?>> entry : mapping.entrySet()) {
			String path = entry.getKey();
			// An atlas is wrapped in a Skin so ResFactory can look up its regions by name; types
			// other than atlas and skin are not registered.
			if (entry.getValue() == TextureAtlas.class)
				ResFactory.getRes().putDrawable(path, new Skin(assetManager.get(path, TextureAtlas.class)));
			else if (entry.getValue() == Skin.class)
				ResFactory.getRes().putDrawable(path, assetManager.get(path, Skin.class));
		}
	}

	/**
	 * 同步卸载本组资源；别的组仍引用的资源保留
	 */
	public void unloadAssets() {
		for (String path : mapping.keySet()) {
			// unload only drops one reference, so a path another group also loaded stays loaded.
			if (assetManager.isLoaded(path))
				assetManager.unload(path);
			// The drawable is removed only once the asset is really gone, so images still in use
			// by another group keep resolving.
			if (!assetManager.isLoaded(path))
				ResFactory.getRes().removeDrawable(path);
		}
		// Until the next load, putDrawables and unloadAssets do nothing for this group.
		mapping.clear();
	}
}
