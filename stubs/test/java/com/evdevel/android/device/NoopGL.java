package com.evdevel.android.device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stands in for the device's OpenGL ES 1.1 (GL10 and GL11), which does not exist here: every call
 * does nothing and answers its type's default, except the strings libGDX reads at start, new
 * texture and buffer names (counting up) and 2048 for any queried integer (e.g. the largest
 * texture size).
 */
public class NoopGL implements InvocationHandler {

	private static final int GL_VENDOR = 0x1F00;
	private static final int GL_RENDERER = 0x1F01;
	private static final int GL_VERSION = 0x1F02;

	private int nextName = 1;

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class },
				new NoopGL());
	}

	@Override
	public synchronized Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glGetString")) {
			switch ((Integer) args[0]) {
			case GL_VENDOR:
				return "NoopVendor";
			case GL_RENDERER:
				return "NoopRenderer";
			case GL_VERSION:
				return "OpenGL ES-CM 1.1 noop";
			default:
				// An unknown name gives "" here, whereas OpenGL ES gives null and records
				// GL_INVALID_ENUM.
				return "";
			}
		}
		if (name.equals("glGenTextures") || name.equals("glGenBuffers")) {
			fill(args, false);
		} else if (name.equals("glGetIntegerv")) {
			fill(args, true);
		} else if (name.equals("toString")) {
			return "NoopGL";
		} else if (name.equals("hashCode")) {
			return System.identityHashCode(proxy);
		} else if (name.equals("equals")) {
			return proxy == args[0];
		}
		Class<?> type = method.getReturnType();
		if (type == boolean.class) {
			return false;
		}
		if (type == int.class) {
			return 0;
		}
		if (type == float.class) {
			return 0f;
		}
		return null;
	}

	/** (n, IntBuffer) or (n, int[], offset) for names; (pname, IntBuffer) or (pname, int[], offset) for queries. */
	private void fill(Object[] args, boolean query) {
		// A query writes one value here even for names that return more on a device, such as
		// GL_MAX_VIEWPORT_DIMS, which returns two.
		int count = query ? 1 : (Integer) args[0];
		for (int i = 0; i < count; i++) {
			int value = query ? 2048 : nextName++;
			if (args[1] instanceof IntBuffer) {
				IntBuffer buffer = (IntBuffer) args[1];
				buffer.put(buffer.position() + i, value);
			} else {
				((int[]) args[1])[(Integer) args[2] + i] = value;
			}
		}
	}
}
