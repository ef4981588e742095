package com.evdevel.android.device;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.utils.BufferUtils;

/**
 * Stands in for the native members of libGDX's BufferUtils (libgdx.so), in Java: direct buffers in
 * native order, freed by the garbage collector; copies go to the buffer's start plus a byte offset,
 * ignoring its position, as the native code does. There is no address: it is always 0.
 */
@Implements(value = BufferUtils.class, isInAndroidSdk = false)
public class ShadowBufferUtils {

	/**
	 * The buffer stays readable and writable after this call, unlike libGDX, whose native free
	 * releases the memory still behind the buffer.
	 */
	@Implementation
	protected static void freeMemory(ByteBuffer buffer) {
	}

	@Implementation
	protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
		// allocateDirect gives a zeroed buffer, whereas libGDX takes this memory from malloc and
		// leaves its content unset.
		return ByteBuffer.allocateDirect(numBytes).order(ByteOrder.nativeOrder());
	}

	@Implementation
	protected static long getBufferAddress(Buffer buffer) {
		return 0;
	}

	@Implementation
	protected static void clear(ByteBuffer buffer, int numBytes) {
		write(ByteBuffer.allocate(numBytes), buffer, 0);
	}

	@Implementation
	protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
		copyJni(src, offset, dst, 0, numFloats << 2);
	}

	@Implementation
	protected static void copyJni(byte[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		write(ByteBuffer.wrap(src, srcOffset, numBytes).slice(), dst, dstOffset);
	}

	@Implementation
	protected static void copyJni(char[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer bytes = bytes(numBytes);
		bytes.asCharBuffer().put(src, srcOffset, numBytes >> 1);
		write(bytes, dst, dstOffset);
	}

	@Implementation
	protected static void copyJni(short[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer bytes = bytes(numBytes);
		bytes.asShortBuffer().put(src, srcOffset, numBytes >> 1);
		write(bytes, dst, dstOffset);
	}

	@Implementation
	protected static void copyJni(int[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer bytes = bytes(numBytes);
		bytes.asIntBuffer().put(src, srcOffset, numBytes >> 2);
		write(bytes, dst, dstOffset);
	}

	@Implementation
	protected static void copyJni(long[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer bytes = bytes(numBytes);
		bytes.asLongBuffer().put(src, srcOffset, numBytes >> 3);
		write(bytes, dst, dstOffset);
	}

	@Implementation
	protected static void copyJni(float[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer bytes = bytes(numBytes);
		bytes.asFloatBuffer().put(src, srcOffset, numBytes >> 2);
		write(bytes, dst, dstOffset);
	}

	@Implementation
	protected static void copyJni(double[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer bytes = bytes(numBytes);
		bytes.asDoubleBuffer().put(src, srcOffset, numBytes >> 3);
		write(bytes, dst, dstOffset);
	}

	@Implementation
	protected static void copyJni(Buffer src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer bytes = bytes(numBytes);
		read(src, srcOffset, bytes);
		write(bytes, dst, dstOffset);
	}

	private static ByteBuffer bytes(int numBytes) {
		return ByteBuffer.allocate(numBytes).order(ByteOrder.nativeOrder());
	}

	/** Reads bytes.remaining() bytes from the buffer's start plus offset into bytes. */
	private static void read(Buffer src, int offset, ByteBuffer bytes) {
		ByteBuffer out = bytes.duplicate().order(ByteOrder.nativeOrder());
		if (src instanceof ByteBuffer) {
			ByteBuffer in = ((ByteBuffer) src).duplicate();
			in.clear().position(offset).limit(offset + out.remaining());
			out.put(in);
		} else if (src instanceof FloatBuffer) {
			FloatBuffer in = ((FloatBuffer) src).duplicate();
			in.clear().position(offset >> 2).limit((offset + out.remaining()) >> 2);
			out.asFloatBuffer().put(in);
		} else if (src instanceof ShortBuffer) {
			ShortBuffer in = ((ShortBuffer) src).duplicate();
			in.clear().position(offset >> 1).limit((offset + out.remaining()) >> 1);
			out.asShortBuffer().put(in);
		} else if (src instanceof CharBuffer) {
			CharBuffer in = ((CharBuffer) src).duplicate();
			in.clear().position(offset >> 1).limit((offset + out.remaining()) >> 1);
			out.asCharBuffer().put(in);
		} else if (src instanceof IntBuffer) {
			IntBuffer in = ((IntBuffer) src).duplicate();
			in.clear().position(offset >> 2).limit((offset + out.remaining()) >> 2);
			out.asIntBuffer().put(in);
		} else if (src instanceof LongBuffer) {
			LongBuffer in = ((LongBuffer) src).duplicate();
			in.clear().position(offset >> 3).limit((offset + out.remaining()) >> 3);
			out.asLongBuffer().put(in);
		} else {
			DoubleBuffer in = ((DoubleBuffer) src).duplicate();
			in.clear().position(offset >> 3).limit((offset + out.remaining()) >> 3);
			out.asDoubleBuffer().put(in);
		}
	}

	/** Writes bytes (native order) to the buffer's start plus offset. */
	private static void write(ByteBuffer bytes, Buffer dst, int offset) {
		bytes.order(ByteOrder.nativeOrder());
		if (dst instanceof ByteBuffer) {
			ByteBuffer out = ((ByteBuffer) dst).duplicate();
			out.clear().position(offset);
			// Writing past the capacity throws BufferOverflowException here, whereas the native
			// copy writes on without a check.
			out.put(bytes);
		} else if (dst instanceof FloatBuffer) {
			FloatBuffer out = ((FloatBuffer) dst).duplicate();
			out.clear().position(offset >> 2);
			out.put(bytes.asFloatBuffer());
		} else if (dst instanceof ShortBuffer) {
			ShortBuffer out = ((ShortBuffer) dst).duplicate();
			out.clear().position(offset >> 1);
			out.put(bytes.asShortBuffer());
		} else if (dst instanceof CharBuffer) {
			CharBuffer out = ((CharBuffer) dst).duplicate();
			out.clear().position(offset >> 1);
			out.put(bytes.asCharBuffer());
		} else if (dst instanceof IntBuffer) {
			IntBuffer out = ((IntBuffer) dst).duplicate();
			out.clear().position(offset >> 2);
			out.put(bytes.asIntBuffer());
		} else if (dst instanceof LongBuffer) {
			LongBuffer out = ((LongBuffer) dst).duplicate();
			out.clear().position(offset >> 3);
			out.put(bytes.asLongBuffer());
		} else {
			DoubleBuffer out = ((DoubleBuffer) dst).duplicate();
			out.clear().position(offset >> 3);
			out.put(bytes.asDoubleBuffer());
		}
	}
}
