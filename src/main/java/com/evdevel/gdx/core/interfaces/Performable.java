/*
 * One notification that TimerListener.update runs once per registered NoticeListener.
 */
package com.evdevel.gdx.core.interfaces;

/**
 * 对每个通知监听执行
 */
public interface Performable {
	public void execute(NoticeListener listener);
}
