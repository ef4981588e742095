/*
 * Holds the items for a ListView and forwards each add, remove, clear or replace to the bound
 * view, which patches or rebuilds its children; getView builds the actor for one position.
 */
package com.evdevel.gdx.core.ui;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * ListView的数据，改动会显示到绑定的ListView上
 */
public abstract class Adapter<T> {
	protected List<T> items = new ArrayList<T>();
	/** setAdapter绑定的列表 */
	ListView listView;

	/**
	 * 第position项的视图，可以为null
	 */
	public abstract Actor getView(int position);

	public T getItem(int position) {
		return items.get(position);
	}

	public int getCount() {
		return items.size();
	}

	public void addItem(T item) {
		items.add(item);
		if (listView != null)
			listView.itemAdded(items.size() - 1);
	}

	public void removeItem(T item) {
		// Only the first equal item is removed; an item that is not in the list is ignored and
		// sends no notice.
		int position = items.indexOf(item);
		if (position < 0)
			return;
		items.remove(position);
		if (listView != null)
			listView.itemRemoved(position);
	}

	public void clear() {
		items.clear();
		if (listView != null)
			listView.itemsChanged();
	}

	/**
	 * Returns the live list, so edits made through it do not notify the ListView.
	 */
	public List<T> getItems() {
		return items;
	}

	/**
	 * Stores the given list without copying it, so later direct edits to that list are not
	 * reported either.
	 */
	public void setItems(List<T> items) {
		this.items = items;
		if (listView != null)
			listView.itemsChanged();
	}
}
