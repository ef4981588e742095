/*
 * Base for timers that TimepieceAdapter ticks every frame. Subclasses implement initialize and may
 * override tick. update broadcasts to every NoticeListener through a Performable. get and set read
 * and write a subclass's own fields by name using reflection.
 */
package com.evdevel.gdx.core.interfaces;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 计时器，由TimepieceAdapter每帧驱动
 */
public abstract class TimerListener {
	/**
	 * Notified in the order they were added; listeners are never removed.
	 */
	private List<NoticeListener> listeners = new ArrayList<NoticeListener>();

	public TimerListener() {
	}

	/**
	 * 数据填好后初始化
	 */
	public abstract void initialize();

	/**
	 * 每帧调用
	 */
	public void tick(float delta) {
	}

	public void addNoticeListenerItem(NoticeListener listener) {
		listeners.add(listener);
	}

	/**
	 * 通知所有监听
	 */
	public void update(Performable performable) {
		for (NoticeListener listener : listeners) {
			performable.execute(listener);
		}
	}

	/**
	 * 读取子类的字段
	 */
	public <T> T get(String name, Class<T> type) {
		try {
			// Only fields declared on the runtime class itself are found; inherited ones throw,
			// wrapped as IllegalArgumentException carrying the name.
			Field field = getClass().getDeclaredField(name);
			field.setAccessible(true);
			// A value of the wrong type fails the cast and is wrapped the same way.
			return type.cast(field.get(this));
		} catch (Exception e) {
			throw new IllegalArgumentException(name, e);
		}
	}

	/**
	 * 修改子类的字段
	 */
	public void set(String name, Object value) {
		try {
			Field field = getClass().getDeclaredField(name);
			field.setAccessible(true);
			// A primitive field accepts its boxed value; any mismatch is rethrown as
			// IllegalArgumentException.
			field.set(this, value);
		} catch (Exception e) {
			throw new IllegalArgumentException(name, e);
		}
	}
}
