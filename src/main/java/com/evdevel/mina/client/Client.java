/*
 * Client that routes named incoming requests to registered objects. regist scans a target's public
 * methods for @Request and files each under the annotation's value; findMethodInstance hands the
 * base class a copy of the matching list. connect follows a successful base connect with a
 * "connect" post and reports the overall result to the listener; close notifies the listener after
 * every base close.
 */
package com.evdevel.mina.client;

import com.evdevel.Exception.TimeroutException;
import com.evdevel.anotation.Request;
import com.evdevel.mina.client.inerfaces.ClientListener;
import com.evdevel.refect.MethodInstance;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 客户端:注册对象的@Request方法接收服务端的推送
 */
public class Client extends BaseClient {
	private Map<String, List<MethodInstance>> methods = new HashMap<String, List<MethodInstance>>();
	private ClientListener clientListener;

	public Client(String driver, String dburl, Set<Class<?>> classes) {
		super(driver, dburl, classes);
	}

	public void setClientListener(ClientListener clientListener) {
		this.clientListener = clientListener;
	}

	/**
	 * 连接服务器,并发送connect请求
	 */
	@Override
	public boolean connect(Object args) {
		boolean connect = super.connect(args);
		if (connect) {
			try {
				// A timeout on this post turns an open connection into a failed connect, both for
				// the listener and for the return value.
				post("connect", args);
			} catch (TimeroutException e) {
				connect = false;
			}
		}
		if (clientListener != null) {
			if (connect)
				clientListener.showConnect();
			else
				clientListener.onConnectFail();
		}
		return connect;
	}

	@Override
	public boolean close() {
		boolean close = super.close();
		if (clientListener != null)
			clientListener.showClose();
		return close;
	}

	/**
	 * 注册对象上带@Request的方法
	 */
	public void regist(Object target) {
		synchronized (methods) {
			// getMethods includes inherited public methods; registering the same target twice adds
			// its handlers twice.
			for (Method m : target.getClass().getMethods()) {
				Request request = m.getAnnotation(Request.class);
				if (request == null)
					continue;
				List<MethodInstance> list = methods.get(request.value());
				if (list == null) {
					list = new ArrayList<MethodInstance>();
					methods.put(request.value(), list);
				}
				list.add(new MethodInstance(target, m));
			}
		}
	}

	public void unregist(Object target) {
		synchronized (methods) {
			// Emptied lists stay in the map, so findMethodInstance then returns an empty copy
			// rather than null.
			for (List<MethodInstance> list : methods.values()) {
				for (Iterator<MethodInstance> it = list.iterator(); it.hasNext();) {
					if (it.next().getTarget() == target)
						it.remove();
				}
			}
		}
	}

	@Override
	public List<MethodInstance> findMethodInstance(String name) {
		synchronized (methods) {
			List<MethodInstance> list = methods.get(name);
			// The copy is made under the lock, so callers can iterate it while other threads
			// register or unregister.
			return list == null ? null : new ArrayList<MethodInstance>(list);
		}
	}
}
