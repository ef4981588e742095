package com.evdevel.mina.client.inerfaces;

/**
 * 连接状态的回调
 */
public interface ClientListener {
	/**
	 * 连接成功
	 */
	void showConnect();

	/**
	 * 连接失败
	 */
	void onConnectFail();

	/**
	 * 连接关闭
	 */
	void showClose();
}
