/*
 * ReadingLayer calls this after its timed auto-hide, when the layer is already removed.
 */
package com.evdevel.gdx.core.interfaces;

/**
 * 进度层超时回调
 */
public interface TimerInterface {
	public void timeout();
}
