/*
 * Callback base for network results: success must be implemented, while failure and timeout do
 * nothing unless overridden.
 */
package com.evdevel.gdx.core.adapters;

/**
 * 网络数据回调，在渲染线程执行
 */
public abstract class NetDataCallbackAdapter<T> {

	public abstract void callbackSuccess(T data);

	public void callbackFail() {
	}

	public void timesout() {
	}
}
