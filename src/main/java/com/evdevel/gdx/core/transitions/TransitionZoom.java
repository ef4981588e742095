/*
 * Zoom transition. When an old scene exists, it scales to zero over duration; then the handler
 * disposes it, and zoomIn creates the new scene, scales it from zero to one over another duration,
 * loads its data and signals the scene. With no old scene only the zoom-in runs, and the scene is
 * told that creation is over rather than that showing is over.
 */
package com.evdevel.gdx.core.transitions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.enums.TransitionType;

/** 缩小放大变化
 */
public class TransitionZoom extends Transition {

	public TransitionZoom(Scene scene, float duration) {
		super(scene, duration);
	}

	/**
	 * The old scene shrinks to 0, then the new scene grows from 0 to 1, each in duration.
	 */
	@Override
	public void execute(final TransitionHandler transitionHandler, final Scene scene, final Director.ChangeType changeType,
			final Director.LoadType loadType, final int stated) {
		if (scene != null) {
			scene.addAction(Actions.sequence(Actions.scaleTo(0, 0, duration), Actions.run(new Runnable() {
				@Override
				public void run() {
					// 第二步,卸载旧场景，生成当前场景
					transitionHandler.performDispose(changeType);
					zoomIn(transitionHandler, changeType, loadType, stated, false);
				}
			})));
		} else {
			// No old scene is treated as the first scene, so zoomIn later calls creatOver instead
			// of showOver.
			zoomIn(transitionHandler, changeType, loadType, stated, true);
		}
	}

	private void zoomIn(final TransitionHandler transitionHandler, final Director.ChangeType changeType,
			final Director.LoadType loadType, final int stated, final boolean first) {
		Scene temp = transitionHandler.performCreate(scene, getInitializeSite(), changeType);
		// If the transition was built without a scene, the created one is adopted, so the scaling
		// and the load callback have a target.
		if (scene == null)
			scene = temp;
		scene.setScale(0);
		scene.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, duration), Actions.run(new Runnable() {
			@Override
			public void run() {
				// 第三步，加载数据
				transitionHandler.performLoadData(scene, loadType, changeType, stated);
				if (first)
					scene.creatOver();
				else
					scene.showOver();
			}
		})));
	}

	@Override
	public Vector2 getInitializeSite() {
		return TransitionType.getValues(TransitionType.ZOOM);
	}

}
