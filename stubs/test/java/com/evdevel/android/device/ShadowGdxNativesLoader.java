package com.evdevel.android.device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * Stands in for loading libGDX's native library (libgdx.so), which libGDX 0.9.9 has for no host
 * machine it could run on here on every architecture: nothing is loaded; the native members the
 * game uses run as Java in ShadowMatrix4, ShadowBufferUtils and ShadowGdx2DPixmap.
 */
@Implements(value = GdxNativesLoader.class, isInAndroidSdk = false)
public class ShadowGdxNativesLoader {

	@Implementation
	protected static void load() {
	}
}
