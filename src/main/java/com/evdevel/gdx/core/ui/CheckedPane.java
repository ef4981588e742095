/*
 * A button that draws an optional background, then a checkbox image picked from its checked state
 * and stretched over its bounds, with the normal button drawing placed under or over that image.
 * CheckedDivisionStyle adds the on, off and background drawables to ButtonStyle, and the preferred
 * size grows to fit the on image.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class CheckedPane extends Button{
	private Drawable image;
	private CheckedDivisionStyle style;
	/**
	 * A negative value draws the button's own content after the checkbox image, so it sits on top;
	 * zero or more draws it first, underneath. setIconZIndex changes it.
	 */
	protected int z=-1;
	
	/**
	 * @param style
	 */
	public CheckedPane(CheckedDivisionStyle style) {
		super(style);
		this.style = style;
		setWidth(getPrefWidth());
		setHeight(getPrefHeight());
	}

	public CheckedPane(Skin skin) {
		this(skin.get(CheckedDivisionStyle.class));
		setSkin(skin);
	}
	public CheckedPane(Skin skin, String styleName) {
		this(skin.get(styleName,CheckedDivisionStyle.class));
		setSkin(skin);
	}


	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (style.backgroud != null)
			style.backgroud.draw(batch, getX(), getY(), getWidth(), getHeight());

		if(z>=0)
			super.draw(batch, parentAlpha);
		
		// Falls back to checkboxOff when the pane is checked but has no on image, so checkboxOff
		// must be set for every draw.
		if (isChecked() && style.checkboxOn!=null) {
			image = style.checkboxOn;
		} else {
			image = style.checkboxOff;
		}
		
		Color color = getColor();
		// The tint's alpha is multiplied by parentAlpha so the image fades along with its parents.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		image.draw(batch, getX(), getY(), getWidth(), getHeight());
		
		if(z<0)
			super.draw(batch, parentAlpha);
		
	}
	
	@Override
	public float getPrefWidth() {
		float width = super.getPrefWidth();
		if (style.checkboxOn!=null)
			width = Math.max(width, style.checkboxOn.getMinWidth());
		return width;
	}

	@Override
	public float getPrefHeight() {
		float height = super.getPrefHeight();
		if (style.checkboxOn!=null)
			height = Math.max(height, style.checkboxOn.getMinHeight());
		return height;
	}

	
	@Override
	public void setStyle(ButtonStyle style) {
		if (!(style instanceof CheckedDivisionStyle))
			throw new IllegalArgumentException("style must be a TextButtonStyle.");
		super.setStyle(style);
		this.style = (CheckedDivisionStyle)style;
	}
	
	public void setIconZIndex(int i){
		z=i;
	}
	
	public static class CheckedDivisionStyle extends ButtonStyle {
		Drawable checkboxOn;
		Drawable checkboxOff;
		Drawable backgroud;
		public CheckedDivisionStyle() {
		}

		public CheckedDivisionStyle(Drawable checkboxOn, Drawable checkboxOff) {
			this.checkboxOn = checkboxOn;
			this.checkboxOff = checkboxOff;
		}
		
		public CheckedDivisionStyle(Drawable checkboxOn, Drawable checkboxOff,Drawable backgroud) {
			this.checkboxOn = checkboxOn;
			this.checkboxOff = checkboxOff;
			this.backgroud = backgroud;
			
		}
	}
}
