/*
 * Scrolling list built from an Adapter. setAdapter replaces all children with a ScrollPane that
 * wraps a GridLayout, then asks the adapter for one view per item and adds each non-null view to
 * the grid with a shared click listener. The adapter calls itemAdded, itemRemoved or itemsChanged
 * on edits. On the thread that created the list these patch the views at once; from any other
 * thread they only raise a flag, which act turns into a full rebuild on the next frame. views
 * keeps one slot per item, nulls included, so its positions match the adapter's.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * 滚动列表：Adapter的各项视图按列数排成网格，放在固定大小的滚动区里。
 * 点击一项回调它的位置
 */
public class ListView extends Group {
	private float marginX, marginY;
	private int columns = 1;
	private Adapter<?> adapter;
	private GridLayout gridLayout;
	private ListViewSelectedIndex listViewSelectedIndex;
	/** 与Adapter各项一一对应的视图，可以为null */
	private Array<Actor> views = new Array<Actor>();
	/** 渲染线程，其他线程的改动在下一帧重建 */
	private Thread thread = Thread.currentThread();
	private volatile boolean changed;
	private ClickListener clickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Lookup is by identity in views, which keeps null slots, so the position equals the
			// adapter index.
			int position = views.indexOf(event.getListenerActor(), true);
			if (listViewSelectedIndex != null && position >= 0)
				listViewSelectedIndex.click(position);
		}
	};

	public ListView(float width, float height) {
		setSize(width, height);
	}

	/**
	 * 列间距和行间距
	 */
	public void setMargin(float x, float y) {
		marginX = x;
		marginY = y;
		if (gridLayout != null)
			gridLayout.invalidateHierarchy();
	}

	public void setAdapter(Adapter<?> adapter) {
		setAdapter(adapter, 1);
	}

	/**
	 * 绑定并重建列表
	 */
	public void setAdapter(Adapter<?> adapter, int columns) {
		// The previous adapter is unbound only if it still points here, so it stops sending
		// updates to this list.
		if (this.adapter != null && this.adapter.listView == this)
			this.adapter.listView = null;
		this.adapter = adapter;
		this.columns = columns;
		adapter.listView = this;
		clearChildren();
		gridLayout = new GridLayout();
		ScrollPane pane = new ScrollPane(gridLayout);
		gridLayout.pane = pane;
		// The pane takes the ListView's size at this moment; resizing the ListView later does not
		// resize the pane.
		pane.setSize(getWidth(), getHeight());
		addActor(pane);
		itemsChanged();
	}

	public Adapter<?> getAdapter() {
		return adapter;
	}

	/**
	 * 第一次setAdapter之前为null
	 */
	public GridLayout getGridLayout() {
		return gridLayout;
	}

	public void setListViewSelectedIndex(ListViewSelectedIndex listViewSelectedIndex) {
		this.listViewSelectedIndex = listViewSelectedIndex;
	}

	void itemAdded(int position) {
		if (Thread.currentThread() != thread) {
			// Off the creating thread the index is dropped; the full rebuild on the next act
			// covers this change.
			changed = true;
			return;
		}
		Actor view = adapter.getView(position);
		views.add(view);
		// A null view keeps its slot in views but adds nothing to the grid, so grid child order
		// skips it.
		if (view != null) {
			view.addListener(clickListener);
			gridLayout.addActor(view);
		}
	}

	void itemRemoved(int position) {
		if (Thread.currentThread() != thread) {
			changed = true;
			return;
		}
		Actor view = views.removeIndex(position);
		if (view != null)
			gridLayout.removeActor(view);
	}

	void itemsChanged() {
		if (Thread.currentThread() != thread) {
			changed = true;
			return;
		}
		// The flag is cleared before rebuilding, so a change raised by another thread during the
		// rebuild leaves it set and triggers another pass.
		changed = false;
		views.clear();
		gridLayout.clearChildren();
		for (int i = 0; i < adapter.getCount(); i++)
			itemAdded(i);
	}

	@Override
	public void act(float delta) {
		if (changed)
			itemsChanged();
		super.act(delta);
	}

	/**
	 * 选中一项
	 */
	public interface ListViewSelectedIndex {
		public void click(int position);
	}

	/**
	 * 网格：从左上开始按行排列，列宽和行高取该列、该行最大的视图
	 */
	public class GridLayout extends WidgetGroup {
		private ScrollPane pane;

		public ScrollPane getPane() {
			return pane;
		}

		private float[] sizes(boolean rows) {
			SnapshotArray<Actor> children = getChildren();
			// Row count rounds up, so 7 children in 3 columns give 3 rows; the column count is
			// capped by the child count, so 2 children in 3 columns give 2 widths.
			float[] sizes = new float[rows ? (children.size + columns - 1) / columns : Math.min(columns, children.size)];
			for (int i = 0; i < children.size; i++) {
				Actor actor = children.get(i);
				int index = rows ? i / columns : i % columns;
				sizes[index] = Math.max(sizes[index], rows ? actor.getHeight() : actor.getWidth());
			}
			return sizes;
		}

		private float total(float[] sizes, float margin) {
			// Margins go only between entries: widths 50 and 60 with margin 10 total 120, and an
			// empty grid totals 0.
			float total = sizes.length > 1 ? margin * (sizes.length - 1) : 0;
			for (float size : sizes)
				total += size;
			return total;
		}

		@Override
		public float getPrefWidth() {
			return total(sizes(false), marginX);
		}

		@Override
		public float getPrefHeight() {
			return total(sizes(true), marginY);
		}

		@Override
		public void layout() {
			SnapshotArray<Actor> children = getChildren();
			float[] widths = sizes(false), heights = sizes(true);
			// Rows are filled from the grid's top downward, because y grows upward; each child
			// sits against its row's top edge.
			float y = getHeight();
			for (int i = 0; i < children.size; i++) {
				Actor actor = children.get(i);
				int column = i % columns;
				float x = 0;
				// x is the sum of the earlier column widths plus their margins, so column 2 starts
				// at widths[0] + widths[1] + 2 * marginX.
				for (int c = 0; c < column; c++)
					x += widths[c] + marginX;
				actor.setPosition(x, y - actor.getHeight());
				// y drops by the row's tallest height plus marginY only after the row's last
				// column or after the final child.
				if (column == columns - 1 || i == children.size - 1)
					y -= heights[i / columns] + marginY;
			}
		}
	}
}
