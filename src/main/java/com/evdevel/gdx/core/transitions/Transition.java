/*
 * Base for scene changes: it holds the incoming scene and the duration of each step. execute
 * drives the animation and calls back into a TransitionHandler to dispose the old scene, create
 * the new one at getInitializeSite, and load its data.
 */
package com.evdevel.gdx.core.transitions;

import com.badlogic.gdx.math.Vector2;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Scene;

/**
 * 场景过渡
 */
public abstract class Transition {

	protected Scene scene;// 将要显示的场景
	protected float duration;

	public Transition(Scene scene, float duration) {
		this.scene = scene;
		this.duration = duration;
	}

	/**
	 * @param scene 当前(旧)场景
	 */
	public abstract void execute(TransitionHandler transitionHandler, Scene scene, Director.ChangeType changeType,
			Director.LoadType loadType, int stated);

	/** 新场景的初始位置 */
	public abstract Vector2 getInitializeSite();

	/**
	 * 由Director实现：卸载旧场景、生成新场景、加载数据
	 */
	public interface TransitionHandler {
		void performLoadData(Scene scene, Director.LoadType loadType, Director.ChangeType changeType, int stated);

		void performDispose(Director.ChangeType changeType);

		/**
		 * The scene passed in is the one the transition holds, which may be null; the scene that
		 * was actually created comes back.
		 */
		Scene performCreate(Scene scene, Vector2 site, Director.ChangeType changeType);
	}
}
