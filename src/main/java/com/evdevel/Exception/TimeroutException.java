/*
 * Checked exception that only carries a message, signalling that a request's reply never arrived
 * in time.
 */
package com.evdevel.Exception;

/**
 * 请求等待回复超时
 */
public class TimeroutException extends Exception {
	private static final long serialVersionUID = 1L;

	public TimeroutException(String message) {
		super(message);
	}
}
