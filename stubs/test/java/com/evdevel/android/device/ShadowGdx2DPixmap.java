package com.evdevel.android.device;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

/**
 * Stands in for the native members of libGDX's Gdx2DPixmap (gdx2d in libgdx.so), in Java: images
 * are decoded with javax.imageio into their natural or the requested gdx2d format, pixels are
 * kept in a direct buffer laid out as gdx2d does, colours come and go as RGBA8888. Drawing writes
 * the colour as it is (no blending) and scales to the nearest pixel.
 */
@Implements(value = Gdx2DPixmap.class, isInAndroidSdk = false)
public class ShadowGdx2DPixmap {

	private static final int ALPHA = 1, LUMINANCE_ALPHA = 2, RGB888 = 3, RGBA8888 = 4, RGB565 = 5, RGBA4444 = 6;
	private static final Map<Long, Pixels> pixmaps = new HashMap<Long, Pixels>();
	/**
	 * Handles count up from 1 and only key the map, whereas libGDX puts the memory address of the
	 * gdx2d pixmap in nativeData[0].
	 */
	private static long nextHandle = 1;
	private static String failureReason = "";

	private static class Pixels {
		final ByteBuffer buffer;
		final int width, height, format;

		Pixels(int width, int height, int format) {
			this.width = width;
			this.height = height;
			this.format = format;
			// A new pixmap starts zeroed (transparent black) here, whereas gdx2d takes its pixel
			// memory from malloc and sets no content.
			buffer = ByteBuffer.allocateDirect(width * height * bytesPerPixel(format)).order(ByteOrder.nativeOrder());
		}
	}

	@Implementation
	protected static synchronized ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len, int reqFormat) {
		BufferedImage image;
		try {
			image = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
		} catch (IOException e) {
			image = null;
		}
		if (image == null) {
			// Every decoding failure gives this one reason, whereas gdx2d reports its decoder's
			// own reason. Images that ImageIO cannot read fail here even where gdx2d's decoder
			// reads them, TGA for one.
			failureReason = "unknown image format";
			return null;
		}
		int components = image.getColorModel().getNumComponents();
		int format = reqFormat != 0 ? reqFormat : components;
		Pixels pixels = register(nativeData, image.getWidth(), image.getHeight(), format);
		for (int y = 0; y < pixels.height; y++) {
			for (int x = 0; x < pixels.width; x++) {
				int rgba;
				if (components <= 2) {
					int l = image.getRaster().getSample(x, y, 0);
					int a = components == 2 ? image.getRaster().getSample(x, y, 1) : 0xff;
					rgba = l << 24 | l << 16 | l << 8 | a;
				} else {
					int argb = image.getRGB(x, y);
					rgba = argb << 8 | argb >>> 24;
				}
				set(pixels, x, y, rgba);
			}
		}
		return pixels.buffer;
	}

	@Implementation
	protected static synchronized ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
		return register(nativeData, width, height, format).buffer;
	}

	@Implementation
	protected static synchronized void free(long pixmap) {
		// Only the map entry is removed, and the buffer already handed out stays usable, whereas
		// gdx2d frees the pixel memory behind it.
		pixmaps.remove(pixmap);
	}

	@Implementation
	protected static synchronized void clear(long pixmap, int color) {
		Pixels p = pixmaps.get(pixmap);
		fill(p, 0, 0, p.width, p.height, color);
	}

	@Implementation
	protected static synchronized void setPixel(long pixmap, int x, int y, int color) {
		set(pixmaps.get(pixmap), x, y, color);
	}

	@Implementation
	protected static synchronized int getPixel(long pixmap, int x, int y) {
		Pixels p = pixmaps.get(pixmap);
		if (x < 0 || y < 0 || x >= p.width || y >= p.height) {
			return 0;
		}
		return toRGBA8888(p.format, read(p, x, y));
	}

	@Implementation
	protected static synchronized void drawLine(long pixmap, int x, int y, int x2, int y2, int color) {
		Pixels p = pixmaps.get(pixmap);
		int dx = Math.abs(x2 - x), dy = -Math.abs(y2 - y);
		int sx = x < x2 ? 1 : -1, sy = y < y2 ? 1 : -1;
		int err = dx + dy;
		while (true) {
			set(p, x, y, color);
			if (x == x2 && y == y2) {
				return;
			}
			int e2 = 2 * err;
			if (e2 >= dy) {
				err += dy;
				x += sx;
			}
			if (e2 <= dx) {
				err += dx;
				y += sy;
			}
		}
	}

	@Implementation
	protected static synchronized void drawRect(long pixmap, int x, int y, int width, int height, int color) {
		drawLine(pixmap, x, y, x + width - 1, y, color);
		drawLine(pixmap, x, y + height - 1, x + width - 1, y + height - 1, color);
		drawLine(pixmap, x, y, x, y + height - 1, color);
		drawLine(pixmap, x + width - 1, y, x + width - 1, y + height - 1, color);
	}

	@Implementation
	protected static synchronized void drawCircle(long pixmap, int x, int y, int radius, int color) {
		Pixels p = pixmaps.get(pixmap);
		int px = radius, py = 0, err = 1 - radius;
		while (px >= py) {
			int[][] points = { { px, py }, { py, px }, { -py, px }, { -px, py }, { -px, -py }, { -py, -px }, { py, -px },
					{ px, -py } };
			for (int[] point : points) {
				set(p, x + point[0], y + point[1], color);
			}
			py++;
			if (err < 0) {
				err += 2 * py + 1;
			} else {
				px--;
				err += 2 * (py - px) + 1;
			}
		}
	}

	@Implementation
	protected static synchronized void fillRect(long pixmap, int x, int y, int width, int height, int color) {
		fill(pixmaps.get(pixmap), x, y, width, height, color);
	}

	@Implementation
	protected static synchronized void fillCircle(long pixmap, int x, int y, int radius, int color) {
		Pixels p = pixmaps.get(pixmap);
		for (int py = -radius; py <= radius; py++) {
			for (int px = -radius; px <= radius; px++) {
				if (px * px + py * py <= radius * radius) {
					set(p, x + px, y + py, color);
				}
			}
		}
	}

	@Implementation
	protected static synchronized void fillTriangle(long pixmap, int x1, int y1, int x2, int y2, int x3, int y3, int color) {
		Pixels p = pixmaps.get(pixmap);
		int area = (x2 - x1) * (y3 - y1) - (x3 - x1) * (y2 - y1);
		for (int y = Math.min(y1, Math.min(y2, y3)); y <= Math.max(y1, Math.max(y2, y3)); y++) {
			for (int x = Math.min(x1, Math.min(x2, x3)); x <= Math.max(x1, Math.max(x2, x3)); x++) {
				long a = (long) (x2 - x1) * (y - y1) - (long) (x - x1) * (y2 - y1);
				long b = (long) (x3 - x2) * (y - y2) - (long) (x - x2) * (y3 - y2);
				long c = (long) (x1 - x3) * (y - y3) - (long) (x - x3) * (y1 - y3);
				if (area >= 0 ? a >= 0 && b >= 0 && c >= 0 : a <= 0 && b <= 0 && c <= 0) {
					set(p, x, y, color);
				}
			}
		}
	}

	@Implementation
	protected static synchronized void drawPixmap(long src, long dst, int srcX, int srcY, int srcWidth, int srcHeight,
			int dstX, int dstY, int dstWidth, int dstHeight) {
		Pixels from = pixmaps.get(src);
		Pixels to = pixmaps.get(dst);
		for (int y = 0; y < dstHeight; y++) {
			for (int x = 0; x < dstWidth; x++) {
				int sx = srcX + x * srcWidth / dstWidth;
				int sy = srcY + y * srcHeight / dstHeight;
				if (sx >= 0 && sy >= 0 && sx < from.width && sy < from.height) {
					set(to, dstX + x, dstY + y, toRGBA8888(from.format, read(from, sx, sy)));
				}
			}
		}
	}

	/**
	 * The mode is dropped, so choosing Pixmap's SourceOver blending changes nothing here.
	 */
	@Implementation
	protected static void setBlend(int blend) {
	}

	/**
	 * The mode is dropped, so drawPixmap takes the nearest pixel even when Pixmap asks for
	 * BiLinear filtering.
	 */
	@Implementation
	protected static void setScale(int scale) {
	}

	@Implementation
	protected static String getFailureReason() {
		return failureReason;
	}

	private static Pixels register(long[] nativeData, int width, int height, int format) {
		Pixels pixels = new Pixels(width, height, format);
		long handle = nextHandle++;
		pixmaps.put(handle, pixels);
		nativeData[0] = handle;
		nativeData[1] = width;
		nativeData[2] = height;
		nativeData[3] = format;
		return pixels;
	}

	private static int bytesPerPixel(int format) {
		switch (format) {
		case ALPHA:
			return 1;
		case RGB888:
			return 3;
		case RGBA8888:
			return 4;
		default:
			return 2;
		}
	}

	private static void fill(Pixels p, int x, int y, int width, int height, int color) {
		for (int py = Math.max(y, 0); py < Math.min(y + height, p.height); py++) {
			for (int px = Math.max(x, 0); px < Math.min(x + width, p.width); px++) {
				set(p, px, py, color);
			}
		}
	}

	private static void set(Pixels p, int x, int y, int rgba) {
		if (x < 0 || y < 0 || x >= p.width || y >= p.height) {
			return;
		}
		int i = (y * p.width + x) * bytesPerPixel(p.format);
		int r = rgba >>> 24, g = rgba >>> 16 & 0xff, b = rgba >>> 8 & 0xff, a = rgba & 0xff;
		switch (p.format) {
		case ALPHA:
			p.buffer.put(i, (byte) a);
			break;
		case LUMINANCE_ALPHA:
			int l = (int) (0.2126f * r + 0.7152f * g + 0.0722f * b) & 0xff;
			p.buffer.putShort(i, (short) (l << 8 | a));
			break;
		case RGB888:
			p.buffer.put(i, (byte) r).put(i + 1, (byte) g).put(i + 2, (byte) b);
			break;
		case RGBA8888:
			p.buffer.put(i, (byte) r).put(i + 1, (byte) g).put(i + 2, (byte) b).put(i + 3, (byte) a);
			break;
		case RGB565:
			p.buffer.putShort(i, (short) ((r >> 3) << 11 | (g >> 2) << 5 | b >> 3));
			break;
		default:
			p.buffer.putShort(i, (short) ((r >> 4) << 12 | (g >> 4) << 8 | (b >> 4) << 4 | a >> 4));
			break;
		}
	}

	/** The stored pixel as an int in its own format. */
	private static int read(Pixels p, int x, int y) {
		int i = (y * p.width + x) * bytesPerPixel(p.format);
		ByteBuffer buf = p.buffer;
		switch (p.format) {
		case ALPHA:
			return buf.get(i) & 0xff;
		case RGB888:
			return (buf.get(i) & 0xff) << 16 | (buf.get(i + 1) & 0xff) << 8 | buf.get(i + 2) & 0xff;
		case RGBA8888:
			return (buf.get(i) & 0xff) << 24 | (buf.get(i + 1) & 0xff) << 16 | (buf.get(i + 2) & 0xff) << 8
					| buf.get(i + 3) & 0xff;
		default:
			return buf.getShort(i) & 0xffff;
		}
	}

	private static int toRGBA8888(int format, int pixel) {
		switch (format) {
		case ALPHA:
			return 0xffffff00 | pixel;
		case LUMINANCE_ALPHA:
			int l = pixel >> 8;
			return l << 24 | l << 16 | l << 8 | pixel & 0xff;
		case RGB888:
			return pixel << 8 | 0xff;
		case RGBA8888:
			return pixel;
		case RGB565:
			return ((pixel >> 11) * 255 / 31) << 24 | ((pixel >> 5 & 0x3f) * 255 / 63) << 16
					| ((pixel & 0x1f) * 255 / 31) << 8 | 0xff;
		default:
			return ((pixel >> 12) * 17) << 24 | ((pixel >> 8 & 0xf) * 17) << 16 | ((pixel >> 4 & 0xf) * 17) << 8
					| (pixel & 0xf) * 17;
		}
	}
}
