/*
 * Names the scene transition styles, and getValues gives the incoming scene's starting offset in
 * stage widths and heights.
 */
package com.evdevel.gdx.core.enums;

import com.badlogic.gdx.math.Vector2;

/**
 * 场景过渡方式
 */
public enum TransitionType {
	FADE, SLIDEINB, SLIDEINL, SLIDEINR, SLIDEINT, ROTOZOOM, ZOOM;

	/**
	 * 新场景的初始位置（舞台宽高的倍数）
	 */
	public static Vector2 getValues(TransitionType type) {
		// e.g. SLIDEINL gives (-1, 0): start one stage width to the left; FADE, ROTOZOOM and ZOOM
		// start in place.
		switch (type) {
		case SLIDEINB:
			return new Vector2(0, -1);
		case SLIDEINL:
			return new Vector2(-1, 0);
		case SLIDEINR:
			return new Vector2(1, 0);
		case SLIDEINT:
			return new Vector2(0, 1);
		default:
			return new Vector2(0, 0);
		}
	}
}
