package com.evdevel.gdx.core.transitions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.scenes.LoadingScene;

/**
 * 侧滑渐变
 */
public abstract class SlideInTransition extends Transition {
	
	/**
	 * Desc 侧滑渐变
	 */
	public SlideInTransition(Scene scene,float dura) {
		super(scene,dura);
	}

	/**
	 * 
	 * @param scene 当前(旧)场景
	 */
	@Override
	public void execute(final TransitionHandler transitionHandler,final Scene scene, final Director.ChangeType changeType,final Director.LoadType loadType,final int stated) {
		// 第一步 生成对象
		Scene temp = transitionHandler.performCreate(this.scene,getInitializeSite(), changeType);
		// The scene passed to the constructor wins; the created one is used only when that was
		// null.
		if(this.scene==null)
			this.scene=temp;
		// 第二步 播放移出动画
		if (scene != null) {
			
			// Both scenes move by the same offset, width * site.x and height * site.y. For
			// example, width 800 with site (1, 0) moves 800 units left.
			scene.addAction(Actions.sequence(Actions.moveTo(scene.getX() - scene.getWidth()
					* getInitializeSite().x, scene.getY() - scene.getHeight()
					* getInitializeSite().y, duration,
					Interpolation.fade), Actions.run(new Runnable() {
				@Override
				public void run() {		
					// Fires when the old scene finishes sliding. It is skipped when the old scene
					// is a LoadingScene.
					if(!(scene instanceof LoadingScene))
						SlideInTransition.this.scene.showOver();
				}
			})));
		}
		// 第三步播放移入动画

		this.scene.addAction(Actions.sequence(Actions.moveTo(this.scene.getX() - this.scene.getWidth()
				* getInitializeSite().x, this.scene.getY() - this.scene.getHeight()
				* getInitializeSite().y, duration, Interpolation.fade), Actions.run(new Runnable() {
			// Disposal waits until the slide-in ends, so the old scene stays intact while both
			// move.
			@Override
			public void run() {
				//第四步 卸载数据
				transitionHandler.performDispose(changeType);
				// 第五步 加载新数据
				transitionHandler.performLoadData(SlideInTransition.this.scene, loadType, changeType, stated);
				
				// The first scene ends with creatOver alone, as in the other transitions. A
				// replacing scene gets it too, after the showOver it had when the old scene (other
				// than the loading scene) slid out.
				SlideInTransition.this.scene.creatOver();
			}
		})));
	}
}
