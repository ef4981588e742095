/*
 * Lays children out in a single row when orientation is 0, or a column for any other value, and
 * re-runs whenever children, margin, gravity or size change. arrange sums child lengths along the
 * main axis and takes the largest cross size, then resizes the group on each axis the caller has
 * not set, then places children from a start point chosen by gravity. The public size setters mark
 * an axis fixed for good, while arrange resizes through super so the flags stay unset. The sizing
 * flag stops the sizeChanged callback from re-entering arrange during that resize.
 */
package com.evdevel.gdx.core.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * 线性布局：0 水平从左到右，1 垂直从上到下。大小随子控件变化，
 * 调用者设定过的宽或高保持不变，子控件在其中按gravity对齐
 */
public class LinearGroup extends Group {
	private int orientation;
	/** 相邻子控件的间距，可以为负 */
	private float margin;
	/** Align的组合，默认居中 */
	private int gravity = Align.center;
	/**
	 * fixedWidth and fixedHeight are never cleared once set; sizing is true only while arrange
	 * itself resizes the group.
	 */
	private boolean fixedWidth, fixedHeight, sizing;

	public LinearGroup(int orientation) {
		this.orientation = orientation;
	}

	public void setMargin(float margin) {
		this.margin = margin;
		arrange();
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
		arrange();
	}

	@Override
	public void setWidth(float width) {
		fixedWidth = true;
		super.setWidth(width);
	}

	@Override
	public void setHeight(float height) {
		fixedHeight = true;
		super.setHeight(height);
	}

	@Override
	public void setSize(float width, float height) {
		fixedWidth = fixedHeight = true;
		super.setSize(width, height);
	}

	@Override
	protected void childrenChanged() {
		arrange();
	}

	@Override
	protected void sizeChanged() {
		arrange();
	}

	private void arrange() {
		if (sizing)
			return;
		SnapshotArray<Actor> children = getChildren();
		boolean horizontal = orientation == 0;
		float length = 0, breadth = 0;
		for (int i = 0; i < children.size; i++) {
			Actor actor = children.get(i);
			// Margin is added only between items, so n children contribute n-1 margins; a negative
			// margin makes them overlap.
			length += (horizontal ? actor.getWidth() : actor.getHeight()) + (i > 0 ? margin : 0);
			breadth = Math.max(breadth, horizontal ? actor.getHeight() : actor.getWidth());
		}
		sizing = true;
		if (!fixedWidth)
			super.setWidth(horizontal ? length : breadth);
		if (!fixedHeight)
			super.setHeight(horizontal ? breadth : length);
		sizing = false;
		float width = getWidth(), height = getHeight();
		// 主轴起点
		float position;
		if (horizontal)
			position = (gravity & Align.left) != 0 ? 0 : (gravity & Align.right) != 0 ? width - length : (width - length) / 2;
		else
			position = (gravity & Align.top) != 0 ? height : (gravity & Align.bottom) != 0 ? length : (height + length) / 2;
		for (int i = 0; i < children.size; i++) {
			Actor actor = children.get(i);
			if (horizontal) {
				float y = (gravity & Align.top) != 0 ? height - actor.getHeight() : (gravity & Align.bottom) != 0 ? 0 : (height - actor.getHeight()) / 2;
				actor.setPosition(position, y);
				position += actor.getWidth() + margin;
			} else {
				float x = (gravity & Align.left) != 0 ? 0 : (gravity & Align.right) != 0 ? width - actor.getWidth() : (width - actor.getWidth()) / 2;
				// The child's height is subtracted before placing it, because setPosition takes
				// its bottom-left corner.
				position -= actor.getHeight();
				actor.setPosition(x, position);
				position -= margin;
			}
		}
	}
}
