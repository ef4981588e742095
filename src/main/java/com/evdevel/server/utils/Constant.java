/*
 * Holds the shared reply codes and the currency type codes.
 */
package com.evdevel.server.utils;

public class Constant {
	public static final int SUCCESS = 0;     //升级成功
	public static final int FAIL = 1;        //升级失败
	
	/**
	 * Type codes that select a column in Tools.modifyMoney.
	 */
	public static final int MCOIN = 0;
	public static final int HCOIN = 1;
	public static final int REPUTATION = 2;
	public static final int HUNNENG = 3;
	public static final int SHUIJING = 4;
	public static final int POWER = 5;
}
