/*
 * Table whose add pins each cell to the actor's current width and height, while superAdd keeps the
 * stock preferred-size behaviour; extra constructors fix the table's own size, or size it to a
 * background's minimum size.
 */
package com.evdevel.gdx.core.layout;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.esotericsoftware.tablelayout.Cell;

/**
 * 表格布局：add时单元格取子控件当前的大小
 */
public class Table extends com.badlogic.gdx.scenes.scene2d.ui.Table {

	public Table() {
	}

	public Table(Skin skin) {
		super(skin);
	}

	/**
	 * 固定大小的容器
	 */
	public Table(float width, float height) {
		setSize(width, height);
	}

	/**
	 * 背景，大小取背景的大小
	 */
	public Table(Drawable background) {
		setBackground(background);
		setSize(background.getMinWidth(), background.getMinHeight());
	}

	public Table(TextureRegion background) {
		this(new TextureRegionDrawable(background));
	}

	/**
	 * 单元格固定为子控件当前的大小
	 */
	@Override
	public Cell add(Actor actor) {
		// The cell keeps the size read here, so the actor needs its final size before it is added;
		// resizing it later leaves the cell unchanged.
		return super.add(actor).size(actor.getWidth(), actor.getHeight());
	}

	/**
	 * 单元格按子控件的首选大小
	 */
	public Cell superAdd(Actor actor) {
		return super.add(actor);
	}
}
