package com.evdevel.android.device;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.math.Matrix4;

/**
 * Stands in for the native members of libGDX's Matrix4 (libgdx.so), in Java: 4x4 matrices as
 * column-major float[16], vectors as x, y, z.
 */
@Implements(value = Matrix4.class, isInAndroidSdk = false)
public class ShadowMatrix4 {

	/** a = a * b */
	@Implementation
	protected static void mul(float[] a, float[] b) {
		float[] tmp = new float[16];
		for (int col = 0; col < 4; col++) {
			for (int row = 0; row < 4; row++) {
				float sum = 0;
				for (int k = 0; k < 4; k++) {
					sum += a[row + 4 * k] * b[k + 4 * col];
				}
				tmp[row + 4 * col] = sum;
			}
		}
		System.arraycopy(tmp, 0, a, 0, 16);
	}

	@Implementation
	protected static void mulVec(float[] mat, float[] vec) {
		transform(mat, vec, 0, true, false);
	}

	@Implementation
	protected static void mulVec(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
		for (int i = 0; i < numVecs; i++) {
			transform(mat, vecs, offset + i * stride, true, false);
		}
	}

	@Implementation
	protected static void prj(float[] mat, float[] vec) {
		transform(mat, vec, 0, true, true);
	}

	@Implementation
	protected static void prj(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
		for (int i = 0; i < numVecs; i++) {
			transform(mat, vecs, offset + i * stride, true, true);
		}
	}

	@Implementation
	protected static void rot(float[] mat, float[] vec) {
		transform(mat, vec, 0, false, false);
	}

	@Implementation
	protected static void rot(float[] mat, float[] vecs, int offset, int numVecs, int stride) {
		for (int i = 0; i < numVecs; i++) {
			transform(mat, vecs, offset + i * stride, false, false);
		}
	}

	/** Inverts in place; false (matrix unchanged) when it has no inverse. */
	@Implementation
	protected static boolean inv(float[] values) {
		// The inverse is found by Gauss-Jordan elimination in double and rounded to float at the
		// end, whereas libGDX computes in float, so the results can differ in the last bits.
		double[][] m = new double[4][8];
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				m[row][col] = values[row + 4 * col];
			}
			m[row][4 + row] = 1;
		}
		for (int col = 0; col < 4; col++) {
			int pivot = col;
			for (int row = col + 1; row < 4; row++) {
				if (Math.abs(m[row][col]) > Math.abs(m[pivot][col])) {
					pivot = row;
				}
			}
			if (m[pivot][col] == 0) {
				return false;
			}
			double[] swap = m[col];
			m[col] = m[pivot];
			m[pivot] = swap;
			double p = m[col][col];
			for (int k = 0; k < 8; k++) {
				m[col][k] /= p;
			}
			for (int row = 0; row < 4; row++) {
				if (row != col && m[row][col] != 0) {
					double f = m[row][col];
					for (int k = 0; k < 8; k++) {
						m[row][k] -= f * m[col][k];
					}
				}
			}
		}
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				values[row + 4 * col] = (float) m[row][4 + col];
			}
		}
		return true;
	}

	@Implementation
	protected static float det(float[] values) {
		// The determinant comes from elimination in double, whereas libGDX expands it in float, so
		// the value can differ in the last bits.
		double[][] m = new double[4][4];
		for (int row = 0; row < 4; row++) {
			for (int col = 0; col < 4; col++) {
				m[row][col] = values[row + 4 * col];
			}
		}
		double det = 1;
		for (int col = 0; col < 4; col++) {
			int pivot = col;
			for (int row = col + 1; row < 4; row++) {
				if (Math.abs(m[row][col]) > Math.abs(m[pivot][col])) {
					pivot = row;
				}
			}
			if (m[pivot][col] == 0) {
				return 0;
			}
			if (pivot != col) {
				double[] swap = m[col];
				m[col] = m[pivot];
				m[pivot] = swap;
				det = -det;
			}
			det *= m[col][col];
			for (int row = col + 1; row < 4; row++) {
				double f = m[row][col] / m[col][col];
				for (int k = col; k < 4; k++) {
					m[row][k] -= f * m[col][k];
				}
			}
		}
		return (float) det;
	}

	/** The vector at offset times the matrix: with translation or not, divided by w or not. */
	private static void transform(float[] mat, float[] v, int offset, boolean translate, boolean project) {
		float x = v[offset], y = v[offset + 1], z = v[offset + 2];
		float t = translate ? 1 : 0;
		float w = project ? x * mat[3] + y * mat[7] + z * mat[11] + mat[15] : 1;
		v[offset] = (x * mat[0] + y * mat[4] + z * mat[8] + t * mat[12]) / w;
		v[offset + 1] = (x * mat[1] + y * mat[5] + z * mat[9] + t * mat[13]) / w;
		v[offset + 2] = (x * mat[2] + y * mat[6] + z * mat[10] + t * mat[14]) / w;
	}
}
