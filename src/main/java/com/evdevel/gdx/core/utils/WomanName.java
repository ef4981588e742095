/*
 * Holds a fixed public array of female character names; no selection logic lives here.
 */
package com.evdevel.gdx.core.utils;

/**
 * 随机女性角色名
 */
public class WomanName {

	public String[] woman = { "林若雪", "苏晓月", "叶清歌", "夏小雨", "沈梦瑶", "白芷兰", "柳如烟", "秦语嫣", "顾念心", "陆雪晴",
			"唐婉儿", "安静怡", "云舒", "慕容雪", "楚灵儿", "洛紫萱", "凌霜", "温如玉", "薛雨菲", "宁采月" };
}
