/*
 * Exposes the private text cache that the scene2d Label draws from, so callers can recolour part
 * of the laid-out text; the superclass field is looked up by reflection once and the Field is
 * reused.
 */
package com.evdevel.gdx.core.layout;

import java.lang.reflect.Field;

import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * 可以取得文字缓存的Label，用来给部分文字改色
 */
public class Label extends com.badlogic.gdx.scenes.scene2d.ui.Label {
	private static Field cacheField;

	public Label(CharSequence text, Skin skin) {
		super(text, skin);
	}

	/**
	 * draw绘制的文字缓存。先完成待做的布局，改动保持到下一次setText
	 */
	public BitmapFontCache getCache() {
		// Any pending layout runs first, so the cache already holds the current text and glyph
		// positions.
		validate();
		try {
			// libGDX 0.9.9 的Label没有公开它的缓存
			if (cacheField == null) {
				cacheField = com.badlogic.gdx.scenes.scene2d.ui.Label.class.getDeclaredField("cache");
				cacheField.setAccessible(true);
			}
			return (BitmapFontCache) cacheField.get(this);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
