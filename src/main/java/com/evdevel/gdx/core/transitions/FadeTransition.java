/*
 * Switches scenes with a fade: an old scene, if given, fades to transparent over the duration,
 * then the handler disposes it and creates the incoming scene, which starts at alpha 0 and fades
 * in. Data is loaded only after the fade-in ends, followed by showOver for a replacement or
 * creatOver when there was no old scene. The inherited scene field is the incoming scene; when it
 * is null, the one returned by performCreate is stored there.
 */
package com.evdevel.gdx.core.transitions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.enums.TransitionType;

/**
 * 淡入淡出渐变方式
 */
public class FadeTransition extends Transition{
	
	
	/**构造*/
	public FadeTransition(Scene scene,float dura) {
		super(scene, dura);
	}
	@Override
	public void execute(final TransitionHandler transitionHandler,final Scene scene, final Director.ChangeType changeType,final Director.LoadType loadType,final int stated) {
		//第一步,如果有旧场景,先淡出
		if(scene!=null){
			scene.addAction(Actions.sequence(Actions.fadeOut(duration),
			    Actions.run(new Runnable() {
			    	@Override
			    	public void run() {
			    		// 第二步,卸载旧场景，生成当前场景
			    		transitionHandler.performDispose(changeType);
			    		// The parameter scene shadows the field, so the incoming scene has to be
			    		// reached as FadeTransition.this.scene inside the callbacks.
			    		Scene temp = transitionHandler.performCreate(FadeTransition.this.scene,getInitializeSite(), changeType);
			    		if(FadeTransition.this.scene==null)
			    			FadeTransition.this.scene=temp;
			    		
			    		// Alpha is zeroed first because fadeIn animates from the current alpha to
			    		// 1; a scene created opaque would otherwise appear at once with no fade.
			    		FadeTransition.this.scene.getColor().a=0f;
			    		FadeTransition.this.scene.addAction(Actions.sequence(Actions.fadeIn(FadeTransition.this.duration), Actions.run(new Runnable() {
							@Override
							public void run() {
								//第三步，加载数据
			    		    	transitionHandler.performLoadData(FadeTransition.this.scene, loadType, changeType, stated);
			    		    	FadeTransition.this.scene.showOver();
							}
			    		})));
			    		
			    	}
			    })));
		}else{//第一个场景
			Scene temp = transitionHandler.performCreate(FadeTransition.this.scene,getInitializeSite(), changeType);
			if(FadeTransition.this.scene==null)
				FadeTransition.this.scene=temp;
    		FadeTransition.this.scene.getColor().a=0f;
    		FadeTransition.this.scene.addAction(Actions.sequence(Actions.fadeIn(duration), Actions.run(new Runnable() {
				@Override
				public void run() {
					//第三步，加载数据
    		    	transitionHandler.performLoadData(FadeTransition.this.scene, loadType, changeType, stated);
    		    	FadeTransition.this.scene.creatOver();
				}
    		})));
		}
	}
	
	@Override
	public Vector2 getInitializeSite() {
		 return TransitionType.getValues(TransitionType.FADE);
	}

}
