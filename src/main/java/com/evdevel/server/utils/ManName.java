package com.evdevel.server.utils;

/**
 * 男性名字
 */
public class ManName {
	public String[] man = { "李逍遥", "张无锋", "萧天行", "楚云飞", "陆长风", "韩立", "秦战", "赵子轩", "叶寒", "沈浪" };
}
