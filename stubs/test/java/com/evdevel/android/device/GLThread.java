package com.evdevel.android.device;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

/**
 * Stands in for the device's GL thread, which never gets a surface here (there is no EGL): it
 * hands libGDX the no-op GL and a screen of the given size (which creates the game), draws frames
 * when asked, and, from a thread of its own as on a device, answers the pause and destroy that
 * the activity's onPause waits for with one frame each.
 */
public class GLThread {

	private final AndroidGraphics graphics;
	private final GL10 gl = NoopGL.create();
	private final Field pause;
	private final Field destroy;
	private volatile boolean stopped;

	public GLThread(AndroidApplication application) {
		graphics = (AndroidGraphics) application.getGraphics();
		try {
			pause = AndroidGraphics.class.getDeclaredField("pause");
			pause.setAccessible(true);
			destroy = AndroidGraphics.class.getDeclaredField("destroy");
			destroy.setAccessible(true);
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The surface appears: libGDX sets up GL, then the game's create and resize run. */
	public void create(int width, int height) {
		try {
			// On a device, onSurfaceCreated runs before onSurfaceChanged, but that method also
			// reads the EGL context and config. Only setupGL, the GL setup part of that method, is
			// called here.
			Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
			setupGL.setAccessible(true);
			setupGL.invoke(graphics, gl);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		graphics.onSurfaceChanged(gl, width, height);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				answerPauseAndDestroy();
			}
		}, "GLThread stand-in");
		thread.setDaemon(true);
		thread.start();
	}

	/** One frame: posted runnables, input events, then the game's render. */
	public void frame() {
		graphics.onDrawFrame(gl);
	}

	/** Ends the thread that answers pause and destroy. */
	public void stop() {
		stopped = true;
	}

	private void answerPauseAndDestroy() {
		try {
			while (!stopped) {
				boolean destroying = destroy.getBoolean(graphics);
				if (destroying || pause.getBoolean(graphics)) {
					graphics.onDrawFrame(gl);
					if (destroying) {
						return;
					}
				} else {
					Thread.sleep(1);
				}
			}
		} catch (IllegalAccessException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
