/*
 * Builds a clickable tab that stacks two tables, one backed by the style's selected region and one
 * by its noselected region, and puts a copy of the title in each. Each constructor sets the title
 * and the skin style, sizes the item from getPrefWidth/getPrefHeight, then calls init, which needs
 * style and scale already set. setSelected then shows one layer and hides the other, and the
 * margin setters pad both copies alike.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.evdevel.gdx.core.layout.Table;

public   class TitleBarItem extends Table{
	/**
	 * Skin style with the two background regions; the skin must have one registered under this
	 * class, and under the given name for the named constructors.
	 */
	static  class TitleBarItemStyle {
		public TextureRegion selected, noselected;
		public TitleBarItemStyle() {
		}
		public TitleBarItemStyle(TextureRegion selected,
				TextureRegion noselected) {
			super();
			this.selected = selected;
			this.noselected = noselected;
		}
	}
	/**字体*/
	private Object titleName;
	/**是否被选中*/
	private boolean isSelected;
	public  Table seldiv ,noseldiv;
	public Actor font1,font2;
	private TitleBarItemStyle style;
	private float scale;
	public TitleBarItem(Object titleName,  Skin skin) {
		super(skin);
		this.titleName= titleName;
		this.setStyle(skin.get(TitleBarItemStyle.class));
		setWidth(getPrefWidth());
		setHeight(getPrefHeight());
		this.setTouchable(Touchable.enabled);
		scale =1;
		init();
	}
	public TitleBarItem(Object titleName,  Skin skin,float scale) {
		super(skin);
		this.titleName= titleName;
		this.setStyle(skin.get(TitleBarItemStyle.class));
		setWidth(getPrefWidth());
		setHeight(getPrefHeight());
		this.setTouchable(Touchable.enabled);
		this.scale=scale;
		init();
	}
	public TitleBarItem(Object titleName,  Skin skin,String styleName,float scale) {
		super(skin);
		this.titleName= titleName;
		this.setStyle(skin.get(styleName,TitleBarItemStyle.class));
		setWidth(getPrefWidth());
		setHeight(getPrefHeight());
		this.setTouchable(Touchable.enabled);
		this.scale=scale;
		init();
	}
	public TitleBarItem(Object titleName,  Skin skin,String styleName) {
		super(skin);
		this.titleName= titleName;
		this.setStyle(skin.get(styleName,TitleBarItemStyle.class));
		setWidth(getPrefWidth());
		setHeight(getPrefHeight());
		this.setTouchable(Touchable.enabled);
		scale =1;
		init();
	}
	/**
	 * Runs from every constructor. A scene2d actor has only one parent, so a Label title is copied
	 * into a second Label for the selected layer, and a TextureRegion gets two separate Images.
	 * The scale applies only to Label titles.
	 */
	public void init(){
		seldiv = new Table(style.selected);
		noseldiv = new Table(style.noselected);
		if(titleName instanceof Label){
			font1 = (Actor) titleName;
			Label label = ((Label) titleName);
			label.setFontScale(scale);
			font2 = new Label(label.getText(), label.getStyle());
			((Label)font2).setFontScale(scale);
		}else if(titleName instanceof TextureRegion){
			font1 = new Image((TextureRegion) titleName);
			font2 = new Image((TextureRegion) titleName);
		}
		// The selected layer's title gets 5 more bottom padding, and that layer sits 5 below the
		// item's y, so the two states place the title differently.
		noseldiv.superAdd(font1).padBottom(15);
		seldiv.superAdd(font2).padBottom(20);;
		seldiv.setY(getY()-5);
		// noseldiv is added first, so seldiv draws over it until setSelected hides one of them.
		addActor(noseldiv);
		addActor(seldiv);
	}
	
	/**上间距*/
	public void setMarginTop(float marginTop) {
		// Both cells get the same padding so that switching state does not move the title;
		// setMarginLeft works the same way.
		noseldiv.getCell(font1).padTop(marginTop);
		seldiv.getCell(font2).padTop(marginTop);
	}
	public void setMarginLeft(float marginLeft) {
		noseldiv.getCell(font1).padLeft(marginLeft);
		seldiv.getCell(font2).padLeft(marginLeft);
	}
	
	/**是否被选中*/
	public void setSelected(boolean Selected) {
		this.isSelected = Selected;
		if(isSelected){
			seldiv.setVisible(true);
			noseldiv.setVisible(false);
		}else{
			seldiv.setVisible(false);
			noseldiv.setVisible(true);
		}
	}
	public  boolean isSelected() {
		return isSelected;
	}
	
	
	public void setStyle (TitleBarItemStyle style) {
		if (style == null) throw new IllegalArgumentException("style cannot be null.");
		this.style = style;
	}
	/**
	 * Takes the largest of the layout's own width and the two region widths, skipping null
	 * regions; for example layout 80, selected 120 and noselected 100 give 120. style must already
	 * be set.
	 */
	public float getPrefWidth () {
		float width = super.getPrefWidth();
		if (style.selected != null) width = Math.max(width, style.selected.getRegionWidth());
		if (style.noselected != null) width = Math.max(width, style.noselected.getRegionWidth());
		return width;
	}
	public float getPrefHeight () {
		float height = super.getPrefHeight();
		if (style.selected != null) height = Math.max(height, style.selected.getRegionHeight());
		if (style.noselected != null) height = Math.max(height, style.noselected.getRegionHeight());
			return height;
	}
	
	
}
