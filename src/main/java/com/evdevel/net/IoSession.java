/*
 * Links two sides in memory. write appends to the out list and wakes waiters on it, and
 * nextMessage blocks on the in list until a message arrives. The peer session is built with the
 * same two lists swapped, so each side's out list is the other side's in list. Both methods lock
 * the list itself, which pairs a writer with the reader waiting on that list. close marks only
 * this side and wakes only its own readers.
 */
package com.evdevel.net;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存中的连接:写入out列表,从in列表读取;另一端的会话用同样两个列表,方向相反
 */
public class IoSession {
	private List<String> out;
	private List<String> in;
	private volatile boolean closed = false;
	private Map<String, Object> attributes = new ConcurrentHashMap<String, Object>();

	public IoSession(List<String> out, List<String> in) {
		this.out = out;
		this.in = in;
	}

	/**
	 * 写出一条消息,不阻塞;已关闭的会话丢弃消息
	 */
	public void write(String message) {
		if (closed)
			return;
		// Notifying under the same lock that the peer's nextMessage waits on wakes that reader.
		synchronized (out) {
			out.add(message);
			out.notifyAll();
		}
	}

	/**
	 * 等待并取出下一条消息;本会话关闭或线程被中断时抛出异常
	 */
	public String nextMessage() throws InterruptedException {
		synchronized (in) {
			// A loop rather than an if, because a wakeup can be spurious or another reader may
			// take the message first. Messages still queued are returned even after close; the
			// exception comes only once the list is empty.
			while (in.isEmpty()) {
				if (closed)
					throw new IllegalStateException("session closed");
				in.wait();
			}
			return in.remove(0);
		}
	}

	public void close() {
		closed = true;
		// Wakes readers blocked on this side so they see closed and throw instead of waiting for
		// ever.
		synchronized (in) {
			in.notifyAll();
		}
	}

	public boolean isClosed() {
		return closed;
	}

	public Object getAttribute(String key) {
		return attributes.get(key);
	}

	public void setAttribute(String key, Object value) {
		attributes.put(key, value);
	}

	public Object removeAttribute(String key) {
		return attributes.remove(key);
	}
}
