/*
 * Holds shared constants: result codes, the two currency type codes with their display names, the
 * login server port and host, and the base and actual screen sizes.
 */
package com.evdevel.gdx.core;

/**
 * The four screen size fields are not final, so other code can reassign them at run time; all
 * other fields are fixed constants.
 */
public class Constant {
	/**
	 * 成功
	 */
	public static final int SUCCESS = 0;
	/**
	 * 失败
	 */
	public static final int FAIL = 1;
	
	 /**
     * 货币类型 硬币  
     */
    public static final int MCOIN = 0 ;
    /**
     * 货币类型 点券  
     */
    public static final int HCOIN = 1;
    /**
     * 金币 
     */
    public final static String MCOINNAME = "金币";
    /**
     * 点券 
     */
    public final static String HCOINNAME = "点券";
	// 游戏服务器的IP和端口号
	/** 登录服务器TCP端口*/
	public static final int TCP_PORT = 7615;
	/** 登录服务器IP*/
	public static final String SERVER_HOST = "203.0.113.10";

	/**
	 * 游戏基础宽度
	 */
	public static int BASE_WIDTH = 960;
	/**
	 * 游戏基础高度
	 */
	public static int BASE_HEIGHT = 540;
	/**
	 * 游戏实际宽度
	 */
	public static int SCREEN_WIDTH = 960;
	/**
	 * 游戏实际高度
	 */
	public static int SCREEN_HEIGHT = 540;

}
