/*
 * A button that draws a border region centered on itself, with an optional halo image taken from
 * the style's ray region. The halo is a child that turns a full circle backwards every 1.5 seconds
 * and can be hidden with setEffect. The preferred size grows to fit the ray region, and z decides
 * whether the button's own drawing goes under or over the border.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * 
 * 图文按钮<br/>
 */
public class TextImageButton extends Button {

	protected TextImageButtonStyle style;//样式
	protected TextureRegion    border;//边框
	protected Image            light;//光环
	/**
	 * Defaults to 0, which draws the button content first and the border on top; a negative value
	 * puts the border underneath.
	 */
	protected int              z;
	private boolean            effect = true;
	private Color              borderColor = null;

	public void setBorder(TextureRegion border) {
		this.border = border;
	}

	/**
	 * 图文按钮<br/>
	 * @param region 边框
	 * @param style 样式
	 */
	public TextImageButton(TextureRegion region, TextImageButtonStyle style) {
		super(style);
		this.style = style;
		setWidth(getPrefWidth());
		setHeight(getPrefHeight());
		border = region;
		if (style.ray != null) {
			light = new Image(style.ray);
			// With the origin at the image center, the rotation spins in place; the position
			// centers it on the preferred size set just above.
			light.setOrigin(light.getWidth() / 2, light.getHeight() / 2);
			light.setPosition((getWidth() - light.getWidth()) / 2,
					(getHeight() - light.getHeight()) / 2);
			light.addAction(Actions.forever(Actions.rotateBy(-360, 1.5f)));
			add(light);
		}
	}

	public TextImageButton(TextureRegion region, Skin skin) {
		this(region, skin.get(TextImageButtonStyle.class));
		setSkin(skin);
	}

	public TextImageButton(TextureRegion region, Skin skin, String styleName) {
		this(region, skin.get(styleName, TextImageButtonStyle.class));
		setSkin(skin);
	}

	public void setEffect(boolean effect) {
		// Without a halo the call does nothing and effect keeps its value; an unchanged value is
		// also skipped.
		if (light != null && this.effect != effect) {
			this.effect = effect;
			light.setVisible(effect);
		}
	}

	public Image getLight() {
		return light;
	}

	@Override
	public float getPrefWidth() {
		float width = super.getPrefWidth();
		if (style.ray != null)
			width = Math.max(width, style.ray.getRegionWidth());
		return width;
	}

	@Override
	public float getPrefHeight() {
		float height = super.getPrefHeight();
		if (style.ray != null)
			height = Math.max(height, style.ray.getRegionHeight());
		return height;
	}

	public void setIconZIndex(int i) {
		z = i;
	}

	@Override
	public void setStyle(ButtonStyle style) {
		if (!(style instanceof TextImageButtonStyle))
			throw new IllegalArgumentException("style must be a TextButtonStyle.");
		super.setStyle(style);
		this.style = (TextImageButtonStyle) style;
	}

	public void setBorderColor(Color color) {
		borderColor = color;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (z >= 0)
			super.draw(batch, parentAlpha);
		Color color = getColor();
		// Color.tmp is a shared scratch color, so this value holds only until something else
		// writes it; batch.setColor copies it.
		color = Color.tmp.set(color.r, color.g, color.b, color.a * parentAlpha);
		// A set borderColor replaces the actor tint entirely, so its alpha is not multiplied by
		// parentAlpha.
		if (borderColor != null)
			color = borderColor;
		batch.setColor(color);
		// The border is drawn at its region size and centered on the button, with a fixed scale of
		// 1 and no rotation whatever the actor's own scale and rotation.
		batch.draw(border, getX() + (getWidth() - border.getRegionWidth()) / 2,
				getY() + (getHeight() - border.getRegionHeight()) / 2, getOriginX(),
				getOriginY(), border.getRegionWidth(), border.getRegionHeight(), 1, 1, 0);
		if (z < 0)
			super.draw(batch, parentAlpha);

	}

	public static class TextImageButtonStyle extends ButtonStyle {
		public TextureRegion ray;// 光环

		public TextImageButtonStyle() {
		}

		public TextImageButtonStyle(Drawable up, Drawable down, Drawable checked) {
			super(up, down, checked);
		}

		public TextImageButtonStyle(Drawable up, Drawable down, Drawable checked,
				TextureRegion region) {
			this(up, down, checked);
			ray = region;
		}

		public TextImageButtonStyle(TextImageButtonStyle style) {
			super(style);
			ray = style.ray;
		}
	}
}
