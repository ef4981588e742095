/*
 * Drives asset groups for each game state. setStated queues a group on the shared GameAssetManager
 * and pushes it on the stack. handler is polled every frame: it advances loading, registers the
 * new group's drawables once, reports progress and fires loadFinish exactly once. unloadAssets
 * pops and unloads the top group unless it is the common one.
 */
package com.evdevel.gdx.core.assets;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 资源组管理。statedAssets 的下标就是 Director 传来的 stated：
 * 0 公共资源，1 菜单（无额外资源），2 战斗，3 主城。
 * 已加载的组按栈保存，unloadAssets 卸载栈顶的组（公共资源除外）。
 * 构造时不访问 Gdx。
 */
public class Assets {

	public static List<LoadObjectAssets> statedAssets = new ArrayList<LoadObjectAssets>();

	private GameAssetManager manager;
	private Stack<LoadObjectAssets> loaded = new Stack<LoadObjectAssets>();
	private LoadEventListener listener;
	private boolean registered;

	public Assets() {
		manager = ResFactory.getRes().getManager();
		// The list is static, so it is cleared first; otherwise a second Assets would append a
		// duplicate set and the indices would shift.
		statedAssets.clear();
		statedAssets.add(new LoadPubAssets(manager));
		// Index 1 queues nothing, so handler finishes as soon as the manager's queue is empty.
		statedAssets.add(new LoadObjectAssets(manager) {
			@Override
			public void buildAssets() {
			}
		});
		statedAssets.add(new LoadFightingAssets(manager));
		statedAssets.add(new LoadHomeAssets(manager));
	}

	/**
	 * 开始加载第 stated 组，进度由 handler 通知 listener
	 */
	public void setStated(int stated, LoadEventListener listener) {
		// An index outside 0..3 throws IndexOutOfBoundsException before anything is queued.
		LoadObjectAssets assets = statedAssets.get(stated);
		assets.load();
		loaded.push(assets);
		// Reset so the newly pushed group's drawables are registered after its load completes.
		registered = false;
		this.listener = listener;
	}

	/**
	 * 只卸载不加载：没有等待中的加载
	 */
	public void setState() {
		listener = null;
	}

	public void unloadAssets() {
		// Compared by identity with group 0, so the common group is never popped or unloaded.
		if (!loaded.isEmpty() && loaded.peek() != statedAssets.get(0))
			loaded.pop().unloadAssets();
	}

	/**
	 * 加载界面每帧调用
	 */
	public void handler() {
		if (listener == null)
			return;
		// update returns false while work is queued; meanwhile the listener gets the manager's
		// 0..1 fraction.
		if (!manager.update()) {
			listener.getProgress(manager.getProgress());
			return;
		}
		if (!registered) {
			// Only the top group, the one most recently pushed by setStated, is registered.
			loaded.peek().putDrawables();
			registered = true;
		}
		listener.getProgress(1f);
		// Progress 1 is reported every frame until the listener's isFinish agrees, which lets it
		// delay the switch.
		if (listener.isFinish()) {
			// The listener is cleared before loadFinish, so a setStated made inside that callback
			// keeps its new listener.
			LoadEventListener l = listener;
			listener = null;
			l.loadFinish();
		}
	}

	public interface LoadEventListener {
		void loadFinish();

		boolean isFinish();

		void getProgress(float progress);
	}
}
