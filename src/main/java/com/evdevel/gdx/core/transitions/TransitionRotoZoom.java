/*
 * Switches scenes by spinning and zooming: an old scene, if given, shrinks to scale 0 while
 * turning three full turns over the duration, then the handler disposes it and creates the
 * incoming scene. The incoming scene starts at scale 0 and grows to 1 while turning four full
 * turns. After that, data is loaded and showOver is called, or creatOver when there was no old
 * scene. The incoming scene is the inherited scene field, taken from performCreate when that field
 * is null.
 */
package com.evdevel.gdx.core.transitions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.enums.TransitionType;

/** 旋转缩小变化
 */
public class TransitionRotoZoom extends Transition{

	public TransitionRotoZoom(Scene scene,float duration) {
		super(scene,duration);
	}

	@Override
	public void execute(final TransitionHandler transitionHandler, final Scene scene, final Director.ChangeType changeType,
			final Director.LoadType loadType, final int stated) {
		if(scene!=null){
			// rotateBy is relative, so resetting to 0 makes the 1080 degrees start and end
			// upright.
			scene.setRotation(0);
			scene.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0,0, duration),Actions.rotateBy(360*3,duration)), 
					Actions.run(new Runnable() {
				@Override
				public void run() {
					// 第二步,卸载旧场景，生成当前场景
					transitionHandler.performDispose(changeType);
					Scene temp = transitionHandler.performCreate(TransitionRotoZoom.this.scene, getInitializeSite(), changeType);
					if (TransitionRotoZoom.this.scene == null)
						TransitionRotoZoom.this.scene = temp;

					TransitionRotoZoom.this.scene.setScale(0);
					TransitionRotoZoom.this.scene.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1f,1f, duration),
							Actions.rotateBy(360*4, duration)), Actions.run(new Runnable() {

						@Override
						public void run() {
							// Exact rotation and scale are set after the animation so the scene is
							// left upright at full size before its data is loaded.
							TransitionRotoZoom.this.scene.setRotation(0);
							TransitionRotoZoom.this.scene.setScale(1);
							// 第三步，加载数据
							transitionHandler.performLoadData(TransitionRotoZoom.this.scene, loadType, changeType, stated);
							
							TransitionRotoZoom.this.scene.showOver();
						}
					})));
				}
			})));
		}else{
			Scene temp = transitionHandler.performCreate(TransitionRotoZoom.this.scene, getInitializeSite(), changeType);
			if (TransitionRotoZoom.this.scene == null)
				TransitionRotoZoom.this.scene = temp;
			TransitionRotoZoom.this.scene.setScale(0);
			TransitionRotoZoom.this.scene.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1f,1f, duration),
					Actions.rotateBy(360*4, duration)), Actions.run(new Runnable() {

				@Override
				public void run() {
					TransitionRotoZoom.this.scene.setRotation(0);
					TransitionRotoZoom.this.scene.setScale(1);
					// 第三步，加载数据
					transitionHandler.performLoadData(TransitionRotoZoom.this.scene, loadType, changeType, stated);
					
					TransitionRotoZoom.this.scene.creatOver();
				}
			})));
		}
	}
	
	
	@Override
	public Vector2 getInitializeSite() {
		return TransitionType.getValues(TransitionType.ROTOZOOM);
	}

}
