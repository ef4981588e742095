/*
 * Keyed registry of TimerListener instances, where tick forwards one frame's delta to every
 * registered timer.
 */
package com.evdevel.gdx.core.adapters;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.evdevel.gdx.core.interfaces.TimerListener;

/**
 * 计时器表，登录线程放入，渲染线程每帧驱动
 */
public class TimepieceAdapter {
	/**
	 * Concurrent map, so a put from another thread while tick iterates does not throw.
	 */
	private Map<String, TimerListener> timers = new ConcurrentHashMap<String, TimerListener>();

	public void put(String key, TimerListener timer) {
		timers.put(key, timer);
	}

	public <T extends TimerListener> T get(String key, Class<T> type) {
		// A missing key gives null, and a timer of another type throws ClassCastException.
		return type.cast(timers.get(key));
	}

	public void tick(float delta) {
		for (TimerListener timer : timers.values()) {
			timer.tick(delta);
		}
	}
}
