/*
 * Sort key for draw order; ArcticAction returns its own y coordinate.
 */
package com.evdevel.gdx.core.interfaces;

/**
 * 战斗层按此值排序绘制，值大的先画
 */
public interface Orderable {
	public float getOrderY();
}
