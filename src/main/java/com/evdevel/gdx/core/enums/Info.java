/*
 * Event kinds for changes to player values such as coins, diamonds, level and stamina.
 */
package com.evdevel.gdx.core.enums;

/**
 *	事件定义
 */
public enum Info {
	UPDATE_MCOIN,// 金币
	UPDATE_HCOIN,// 钻石
	UPDATE_USER_LEV,
	UPDATE_VIP_LEV,
	UPDATE_POWER,// 体力
	UPDATE_EXP,
	UPDATE_REPUTATION,// 功勋值
	UPDATE_TIAOZHAN_COUNT,
	UPDATE_PROGRESS,
	UPDATE_ZHANLI
}
