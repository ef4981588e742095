/*
 * SlideInTransition variant whose only change is the new scene's starting offset, taken from the
 * SLIDEINB entry of TransitionType.
 */
package com.evdevel.gdx.core.transitions;

import com.badlogic.gdx.math.Vector2;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.enums.TransitionType;

/**
 * 从下侧滑入
 */
public class SlideInBTransition extends SlideInTransition {

	public SlideInBTransition(Scene scene, float dura) {
		super(scene, dura);
	}

	@Override
	public Vector2 getInitializeSite() {
		return TransitionType.getValues(TransitionType.SLIDEINB);
	}
}
