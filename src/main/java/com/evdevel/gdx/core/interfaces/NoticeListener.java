/*
 * Receives the online time that a timer pushes out through a Performable.
 */
package com.evdevel.gdx.core.interfaces;

/**
 * 计时通知
 */
public interface NoticeListener {
	public void updateOnline(long onlinetime);
}
