package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the China Mobile game billing SDK (cn.cmgame.billing.api.GameInterface), which
 * cannot be had here. Only the members the game calls: no splash, music on, exit confirmed at
 * once, more-games does nothing. Every payment is answered unpaid (2, failed) at once; only the
 * one payment after a test's own call of payNext() is answered paid (1).
 */
public class GameInterface {

	private static boolean payNext;

	/** For tests only: the next payment is answered paid. */
	public static void payNext() {
		payNext = true;
	}

	public static void initializeApp(Activity activity) {
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void exit(Context context, GameExitCallback callback) {
		callback.onConfirmExit();
	}

	public static void doBilling(Context context, boolean useSms, boolean isRepeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		boolean paid = payNext;
		payNext = false;
		callback.onResult(paid ? 1 : 2, billingIndex, null);
	}

	public static void viewMoreGames(Context context) {
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}
}
