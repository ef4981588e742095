/*
 * Pairs an object with one of its methods so that a request handler can be called by reflection
 * later with an argument array.
 */
package com.evdevel.refect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 一个对象上的一个方法,调用时把参数交给该方法
 */
public class MethodInstance {
	private Object target;
	private Method method;

	public MethodInstance(Object target, Method method) {
		this.target = target;
		this.method = method;
	}

	public Object getTarget() {
		return target;
	}

	public Method getMethod() {
		return method;
	}

	public Object invoke(Object[] args) throws Exception {
		try {
			// An exception thrown inside the handler arrives wrapped. Its cause is rethrown so
			// callers see the original exception, while Errors and other Throwables stay wrapped.
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof Exception)
				throw (Exception) cause;
			throw e;
		}
	}
}
