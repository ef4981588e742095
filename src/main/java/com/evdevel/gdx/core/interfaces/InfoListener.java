/*
 * Told which stat changed; UserData.update passes the new int value as val.
 */
package com.evdevel.gdx.core.interfaces;

import com.evdevel.gdx.core.enums.Info;

/**
 * 用户数据改变的监听
 */
public interface InfoListener {
	public void update(Info info, Object val);
}
