/*
 * Runs an in-process request loop. The constructor builds a connection pool and a ServiceRefect,
 * then injects the pool into the services. connect() pairs two IoSessions over shared lists,
 * starts a worker thread and returns the client end. The worker reads JSON messages and invokes
 * the handler named by "do". currentThread and activity decide which worker may keep looping.
 */
package com.evdevel.pxsj.server;

import atg.taglib.json.util.JSONObject;

import com.evdevel.anotation.HReq;
import com.evdevel.anotation.Init;
import com.evdevel.anotation.Param;
import com.evdevel.anotation.SrcParam;
import com.evdevel.dao.ConnectionPool;
import com.evdevel.json.JsonCovert;
import com.evdevel.mina.handler.HRequset;
import com.evdevel.net.IoSession;
import com.evdevel.refect.MethodInstance;
import com.evdevel.refect.ServiceRefect;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Server implements Runnable {
	private ServiceRefect controller;
	private IoSession session;
	private IoSession clientSession;
	private Thread currentThread;
	private boolean activity = false;
	private final Object lock = new Object();
	private ConnectionPool connectionPool;

	public Server(String driver, String dburl, Set<Class<?>> classes) {
		connectionPool = new ConnectionPool(driver, dburl, "", "");
		try {
			// A failing createPool is only printed; construction still goes on to init.
			connectionPool.createPool();
		} catch (Exception e) {
			e.printStackTrace();
		}
		init(classes);
	}

	private void init(Set<Class<?>> classes) {
		try {
			controller = new ServiceRefect(classes);
			// Injection needs the controller's services, so it runs only after ServiceRefect is
			// built. If that constructor throws, no injection happens.
			initFeild();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only fields declared on each service's own class, annotated with Init and typed exactly
	 * ConnectionPool, receive the pool. Their previous accessibility flag is restored afterwards.
	 */
	private void initFeild() {
		try {
			List<Object> services = controller.getServices();
			for (Object s : services) {
				Field[] fields = s.getClass().getDeclaredFields();
				for (Field f : fields) {
					Init init = f.getAnnotation(Init.class);
					if (init != null) {
						if (f.getType().equals(ConnectionPool.class)) {
							boolean access = f.isAccessible();
							f.setAccessible(true);
							f.set(s, connectionPool);
							f.setAccessible(access);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void start() {
		if (currentThread != null) {
			// The old thread is detached and interrupted before the replacement starts, so its loop
			// ends. The activity flag is left unchanged.
			Thread t = currentThread;
			currentThread = null;
			t.interrupt();
		}
		currentThread = new Thread(this);
		currentThread.start();
	}

	@Override
	public void run() {
		activity = true;
		// Comparing with currentThread lets start() or stop() retire this thread just by replacing
		// or clearing that field.
		while (activity && Thread.currentThread() == currentThread) {
			String message;
			try {
				// A failed read is ignored silently, and the loop keeps reading while activity is
				// true and this is the current thread. stop() or the next connect ends the loop.
				message = session.nextMessage();
				try {
					// A message such as {"do":"h","param":{"a":1},"id":"3"} runs the handler
					// registered as h. Any exception while parsing or invoking is printed, and the
					// message is dropped.
					JSONObject data = new JSONObject(message);
					String name = data.getString("do");
					Object param = data.get("param");
					if (data.has("id")) {
						try {
							HRequset requset = new HRequset(session);
							// Only this branch sets an id on the request; otherwise both branches
							// dispatch the same way, and an unknown name is skipped.
							requset.setId(data.getString("id"));
							MethodInstance instance = controller
									.getHandler(name);
							if (instance != null) {
								instance.invoke(getParams(requset, param,
										instance.getMethod()));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						HRequset requset = new HRequset(session);
						MethodInstance instance = controller.getHandler(name);
						if (instance != null) {
							instance.invoke(getParams(requset, param,
									instance.getMethod()));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e2) {
			}

		}
		System.out.println("server stoped");
	}

	public void stop() {
		activity = false;
		if (currentThread != null) {
			Thread t = currentThread;
			currentThread = null;
			t.interrupt();
		}
	}

	/**
	 * Previous sessions are closed first. The lists are passed in opposite order, so one session's
	 * first list is the other's second. Returns null if setup throws.
	 */
	public IoSession connect() {
		IoSession session = null;
		synchronized (lock) {
			if (clientSession != null) {
				clientSession.close();
				clientSession = null;
			}
			if (this.session != null) {
				this.session.close();
				this.session = null;
			}
			try {
				List<String> send = new ArrayList<String>();
				List<String> recv = new ArrayList<String>();
				clientSession = new IoSession(send, recv);
				this.session = new IoSession(recv, send);
				start();
				session = clientSession;
			} catch (Exception e) {
			}
		}
		return session;
	}

	/**
	 * 参数解析
	 */
	private Object[] getParams(HRequset requset, Object params, Method method) {
		// Only the first annotation of each parameter is read. Param converts the named key of
		// params via JsonCovert, HReq gets the request, SrcParam gets the raw param, and any other
		// parameter stays null. After an exception, the partly filled array is still returned.
		Annotation[][] mAnnotations = method.getParameterAnnotations();
		Object[] args = new Object[method.getParameterTypes().length];
		Class[] paramTypes = method.getParameterTypes();
		try {
			for (int j = 0; j < paramTypes.length; j++) {
				Annotation[] annotations = mAnnotations[j];
				if (annotations.length > 0) {
					if (annotations[0] instanceof Param) {
						Param param = (Param) annotations[0];
						String name = param.value();
						Type type = paramTypes[j];
						args[j] = JsonCovert.covert(type, params, name);

					} else if (annotations[0] instanceof HReq) {
						args[j] = requset;
					} else if (annotations[0] instanceof SrcParam) {
						args[j] = params;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return args;
	}
}
