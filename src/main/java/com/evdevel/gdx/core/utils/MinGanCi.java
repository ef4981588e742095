/*
 * Flags text that contains any listed word as a case-insensitive substring, by lowercasing both
 * sides; null text is never flagged.
 */
package com.evdevel.gdx.core.utils;

/**
 * 敏感词检查
 */
public class MinGanCi {

	private static final String[] WORDS = { "操你", "傻逼", "他妈的", "去死", "法轮", "管理员", "客服", "系统公告",
			"admin", "fuck", "shit" };

	/**
	 * 含有敏感词时返回true
	 */
	public static boolean isMinGan(String text) {
		if (text == null)
			return false;
		String lower = text.toLowerCase();
		for (String word : WORDS) {
			if (lower.contains(word.toLowerCase()))
				return true;
		}
		return false;
	}
}
