/*
 * Holds a fixed list of ten male given names in a public instance array.
 */
package com.evdevel.server.utils;

/**
 * 男性名字
 */
public class ManName {
	public String[] man = { "李青云", "张无锋", "萧天行", "楚云飞", "陆长风", "韩松", "秦战", "赵子轩", "叶寒", "沈言" };
}
