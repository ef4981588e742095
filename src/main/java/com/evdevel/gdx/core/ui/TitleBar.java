/*
 * Horizontal tab strip. Each added item is named by its index, placed right of the bar's current
 * width, and given one shared click listener. That listener selects the clicked item, deselects
 * the rest and reports the item to the TitleBarListener. The bar grows with each add, so its width
 * tracks the last item's right edge.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.evdevel.gdx.core.interfaces.SingleClickListener;

/**
 * 标签栏：标签从左到右排列，依次命名为"0","1",...，点击时选中它并通知监听
 */
public class TitleBar extends Group {
	private TitleBarListener titleBarListener;
	private Array<TitleBarItem> items = new Array<TitleBarItem>();
	private SingleClickListener listener = new SingleClickListener() {
		@Override
		public void onClick(InputEvent event, float x, float y) {
			Actor actor = event.getListenerActor();
			// Items are compared by identity with the listener's actor, so only the clicked item
			// ends up selected.
			for (TitleBarItem item : items)
				item.setSelected(item == actor);
			if (titleBarListener != null)
				titleBarListener.changeTitleBarItem(actor);
		}
	};

	/**
	 * 第一个标签默认选中
	 */
	public void addTitleBarItem(TitleBarItem item) {
		addTitleBarItem(item, items.size == 0, 0);
	}

	/**
	 * @param selected 是否选中
	 * @param gap 与前一个标签的间距
	 */
	public void addTitleBarItem(TitleBarItem item, boolean selected, int gap) {
		item.setName(String.valueOf(items.size));
		// Placement reads the bar's width, which each add sets to the previous item's right edge:
		// with the default gap 0, items 80 wide land at 0, 80 and 160.
		item.setPosition(getWidth() + gap, 0);
		item.setSelected(selected);
		item.addListener(listener);
		items.add(item);
		addActor(item);
		setSize(item.getX() + item.getWidth(), Math.max(getHeight(), item.getHeight()));
	}

	public void setTitleBarListener(TitleBarListener titleBarListener) {
		this.titleBarListener = titleBarListener;
	}

	public interface TitleBarListener {
		public void changeTitleBarItem(Actor item);
	}
}
