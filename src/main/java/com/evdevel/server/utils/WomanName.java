/*
 * Holds a fixed list of ten female given names in a public instance array.
 */
package com.evdevel.server.utils;

/**
 * 女性名字
 */
public class WomanName {
	public String[] woman = { "林雪儿", "苏婉清", "叶灵珊", "沈若兰", "柳如烟", "白月华", "秦紫萱", "唐诗韵", "夏语冰", "慕容雪" };
}
