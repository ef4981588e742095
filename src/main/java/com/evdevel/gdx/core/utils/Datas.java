/*
 * Holds the game's static balance tables and shared lookup maps, and turns them into character
 * stats, stage positions and level progress. Stat methods scale per-class base values linearly
 * with level. Stage methods map between codes such as "xsgk05" and a world/map/region/slot
 * position by walking the cumulative counts in guanqiashu. Loader methods fill the static maps
 * from local SQL queries through asynchronous callbacks, so those maps stay empty until each
 * callback has run. upLev, setBag and the progress checks read and write the user and hero objects
 * held by Singleton.
 */
package com.evdevel.gdx.core.utils;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.datas.HeroData;
import com.evdevel.gdx.core.datas.UserData;
import com.evdevel.gdx.core.dialogs.MissionDiaLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 需要的数据
 */
public class Datas {
	public static JSONObject dayMisiionObj;
	public static JSONObject fightObject;
	public static String lan = "04c2c5";// 蓝色

	/**
	 * 主角基础属性值
	 */
	private static double[][] role = new double[][] { { 22, 13, 6, 9, 50, 11, 3 }, { 20, 11, 5, 10, 55, 20, 4 },
	{ 18, 10, 5, 11, 65, 8, 5 } };

	/**
	 * getHeroProperty reads only column 6 of these five rows; its other stats come from constants
	 * written inline in that method.
	 */
	private static double[][] hero = new double[][] { { 11, 5, 3, 5, 36, 20, 4 }, { 12, 6, 3, 5, 36, 20, 4 },
		{ 15, 7, 3, 5, 32, 15, 2 }, { 9, 6, 4, 5, 36, 15, 3 }, { 15, 8, 3, 4, 36, 10, 2 } };
	/**
	 * 技能的名字
	 */
	public static String[] skill_code = { "lianji", "youshui", "shuangji", "daoqu", "yiliao", "jitui", "jijin", "pinsi" };

	/**
	 * 英雄职业名字
	 */
	public static String[] player = { "shengguangjianshi", "youmingfashi", "linghunsheshou", "qiequmoren", "xuesejingling",
		"kuangmohuwei", "zongjiaolingxiu", "tiexueyongshi" };

	/**
	 * Filled by getReward and keyed by each reward row's "id".
	 */
	public static Map<Integer, JSONObject> onlineMap = new HashMap<Integer, JSONObject>();// 在线奖励

	/**
	 * Filled by getAllEquip and keyed by equipment "code"; a later row with the same code replaces
	 * an earlier one.
	 */
	public static Map<String, JSONObject> equipMap = new HashMap<String, JSONObject>();// 所有的装备
	/**
	 * 每个技能需要的水晶数
	 */
	public static int[] skill_shuijing = { 1, 4, 7, 10, 22, 34, 46, 58, 70, 82, 112, 142, 172, 202, 232, 282, 332, 382, 432, 482 };
	/**
	 * 每个技能需要的金币数
	 */
	public static int[] skill_mcoin = { 100, 500, 600, 700, 800, 900, 1000, 1100, 1200, 1300, 1400, 1500, 1600, 1700, 1800, 1900,
		2000, 2100, 2200, 2300 };

	/**
	 * 技能等级
	 */
	public static int[] lianji = { 3, 3, 4, 5, 6, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 9, 9, 9, 9 };
	public static int[] youshui = { 4, 4, 5, 6, 7, 8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 10, 10, 10, 10 };
	public static int[] shuangji = { 2, 2, 3, 4, 5, 6, 6, 6, 6, 6, 6, 7, 7, 7, 7, 7, 8, 8, 8, 8 };
	public static int[] daoqu = { 3, 3, 4, 5, 6, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 9, 9, 9, 9 };
	public static int[] yiliao = { 3, 3, 4, 5, 6, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 9, 9, 9, 9 };
	public static int[] jitui = { 5, 5, 6, 7, 8, 9, 9, 9, 9, 9, 9, 10, 10, 10, 10, 10, 11, 11, 11, 11 };
	public static int[] jijin = { 4, 4, 5, 6, 7, 8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 10, 10, 10, 10 };
	public static int[] pinsi = { 3, 3, 4, 5, 6, 7, 7, 7, 7, 7, 7, 8, 8, 8, 8, 8, 9, 9, 9, 9 };
	/**
	 * 技能效果
	 */
	public static float[] lianjiXiaoGuo = { 1.5f, 1.55f, 1.6f, 1.65f, 1.7f, 1.75f, 1.8f, 1.85f, 1.9f, 1.95f, 2.0f, 2.05f, 2.1f,
		2.15f, 2.2f, 2.25f, 2.3f, 2.35f, 2.4f, 2.45f };
	public static float[] youshuiXiaoGuo = { 0.1f, 0.13f, 0.15f, 0.18f, 0.2f, 0.23f, 0.25f, 0.28f, 0.3f, 0.32f, 0.35f, 0.38f,
		0.4f, 0.43f, 0.45f, 0.48f, 0.5f, 0.53f, 0.55f, 0.6f };
	public static float[] shuangjiXiaoGuo = { 0.8f, 0.85f, 0.9f, 0.95f, 1.0f, 1.05f, 1.1f, 1.15f, 1.2f, 1.25f, 1.3f, 1.35f,
		1.4f, 1.45f, 1.5f, 1.55f, 1.6f, 1.65f, 1.7f, 1.75f };
	public static float[] daoquXiaoGuo = { 1.0f, 1.0f, 1.0f, 1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.0f, 3.0f, 3.0f, 3.0f, 3.0f, 3.0f,
		4.0f, 4.0f, 4.0f, 4.0f, 4.0f, 5.0f };
	public static float[] yiliaoXiaoGuo = { 5.0f, 10.0f, 15.0f, 20.0f, 25.0f, 30.0f, 35.0f, 40.0f, 45.0f, 50.0f, 55.0f, 60.0f,
		65.0f, 70.0f, 75.0f, 80.0f, 85.0f, 90.0f, 95.0f, 100.0f };
	public static float[] jituiXiaoGuo = { 0.3f, 0.33f, 0.36f, 0.39f, 0.42f, 0.45f, 0.48f, 0.51f, 0.54f, 0.57f, 0.6f, 0.63f,
		0.66f, 0.69f, 0.72f, 0.75f, 0.78f, 0.81f, 0.84f, 0.87f };
	public static float[] jijinXiaoGuo = { 0.1f, 0.13f, 0.15f, 0.18f, 0.2f, 0.23f, 0.25f, 0.28f, 0.3f, 0.32f, 0.35f, 0.38f,
		0.4f, 0.43f, 0.45f, 0.48f, 0.5f, 0.53f, 0.55f, 0.6f };
	public static float[] pinsiXiaoGuo = { 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f,
		1.9f, 2.0f, 2.1f, 2.2f, 2.3f, 2.4f };

	public static int[][] dijing = { { 22, 10, 7, 8, 50, 5, 3 }, { 60, 20, 21, 48, 100, 5, 3 }, { 140, 30, 33, 76, 135, 6, 3 },
		{ 450, 90, 200, 124, 195, 7, 3 }, { 563, 113, 250, 175, 259, 8, 3 }, { 703, 135, 300, 225, 321, 9, 3 },
		{ 844, 162, 330, 280, 390, 10, 3 }, { 900, 170, 380, 332, 455, 11, 3 }, { 1100, 180, 480, 384, 520, 12, 3 },
		{ 1300, 200, 500, 436, 585, 14, 3 }, };

	public static int[][] yongbing = { { 22, 10, 7, 8, 50, 5, 2 }, { 60, 20, 21, 48, 100, 5, 2 }, { 140, 30, 33, 76, 135, 6, 2 },
		{ 450, 90, 200, 124, 195, 7, 2 }, { 563, 113, 250, 175, 259, 8, 2 }, { 703, 135, 300, 225, 321, 9, 2 },
		{ 844, 162, 330, 280, 390, 10, 2 }, { 900, 170, 380, 332, 455, 11, 2 }, { 1100, 180, 480, 384, 520, 12, 2 },
		{ 1300, 200, 500, 436, 585, 14, 2 }, };

	public static int[][] shouwei = { { 22, 10, 7, 8, 50, 5, 1 }, { 60, 20, 21, 48, 100, 5, 1 }, { 140, 30, 33, 76, 135, 6, 1 },
		{ 180, 50, 55, 124, 195, 7, 1 }, { 266, 80, 78, 175, 259, 8, 1 }, { 337, 110, 101, 225, 321, 9, 1 },
		{ 417, 140, 125, 280, 390, 10, 1 }, { 492, 150, 148, 332, 455, 11, 1 }, { 567, 180, 171, 384, 520, 12, 1 },
		{ 641, 280, 240, 436, 585, 14, 1 }, };

	public static int[][] jiaozhong = { { 22, 10, 7, 8, 50, 12, 3 }, { 60, 20, 21, 48, 100, 13, 3 }, { 140, 30, 33, 76, 135, 15, 3 },
		{ 180, 50, 55, 124, 195, 17, 3 }, { 266, 80, 78, 175, 259, 19, 3 }, { 337, 110, 101, 225, 321, 22, 3 },
		{ 417, 140, 125, 280, 390, 25, 3 }, { 492, 150, 148, 332, 455, 27, 3 }, { 567, 180, 171, 384, 520, 30, 3 },
		{ 641, 280, 240, 436, 585, 33, 3 }, };

	public static int[][] kuangzhanshi = { { 22, 10, 7, 8, 50, 5, 1 }, { 60, 20, 21, 48, 100, 5, 1 },
		{ 140, 30, 33, 76, 135, 6, 1 }, { 180, 50, 55, 124, 195, 7, 1 }, { 266, 80, 78, 175, 259, 8, 1 },
		{ 337, 110, 101, 225, 321, 9, 1 }, { 417, 140, 125, 280, 390, 10, 1 }, { 492, 150, 148, 332, 455, 11, 1 },
		{ 567, 180, 171, 384, 520, 12, 1 }, { 641, 280, 240, 436, 585, 14, 1 }, };

	public static int[][] jingshenboshi = { { 60, 12, 5, 10, 60, 15, 7 }, { 228, 48, 15, 60, 120, 16, 7 },
		{ 339, 73, 24, 95, 162, 18, 7 }, { 525, 116, 40, 155, 234, 22, 7 }, { 1600, 60, 45, 219, 150, 24, 7 },
		{ 919, 207, 73, 281, 385, 27, 7 }, { 1137, 257, 91, 350, 468, 31, 7 }, { 1341, 304, 107, 415, 546, 33, 7 },
		{ 1545, 350, 124, 480, 624, 37, 7 }, { 1749, 397, 141, 545, 702, 41, 7 }, };

	public static int[][] anheijiaozhu = { { 60, 12, 5, 10, 60, 15, 7 }, { 228, 40, 15, 60, 120, 16, 7 },
		{ 339, 60, 24, 95, 162, 18, 7 }, { 525, 75, 40, 155, 234, 22, 7 }, { 2000, 58, 55, 219, 150, 24, 7 },
		{ 2500, 207, 73, 281, 385, 27, 7 }, { 3600, 257, 91, 350, 468, 31, 7 }, { 4800, 304, 107, 415, 546, 33, 7 },
		{ 6000, 350, 124, 480, 624, 37, 7 }, { 8000, 397, 141, 545, 702, 41, 7 }, };

	public static int selectZhangJie = 1;// 标识当前选中的是哪一个章节

	/**
	 * Level counts for the 12 regions, taken as 4 maps of 3 regions each, so region i is map i /
	 * 3, region i % 3. They sum to 48, which matches the 48 numbered codes per world prefix in
	 * guanName.
	 */
	public static int[] guanqiashu = { 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 6, 7 };
	/**
	 * Codes in progress order, with the two worlds interleaved; getMaxGuan and panduanIsopen index
	 * this with the user's progress minus one, so progress must lie in 1 to 96.
	 */
	public static String[] guanName = { "xsgk01", "xsgk02", "mfgk01", "mfgk02", "xsgk03", "xsgk04", "mfgk03", "mfgk04", "xsgk05",
		"xsgk06", "xsgk07", "mfgk05", "mfgk06", "mfgk07", "xsgk08", "xsgk09", "xsgk10", "mfgk08", "mfgk09", "mfgk10", "xsgk11",
		"xsgk12", "xsgk13", "mfgk11", "mfgk12", "mfgk13", "xsgk14", "xsgk15", "xsgk16", "xsgk17", "mfgk14", "mfgk15", "mfgk16",
		"mfgk17", "xsgk18", "xsgk19", "xsgk20", "xsgk21", "xsgk22", "xsgk23", "xsgk24", "xsgk25", "mfgk18", "mfgk19", "mfgk20",
		"mfgk21", "mfgk22", "mfgk23", "mfgk24", "mfgk25", "xsgk26", "xsgk27", "xsgk28", "xsgk29", "xsgk30", "xsgk31", "xsgk32",
		"xsgk33", "xsgk34", "xsgk35", "mfgk26", "mfgk27", "mfgk28", "mfgk29", "mfgk30", "mfgk31", "mfgk32", "mfgk33", "mfgk34",
		"mfgk35", "xsgk36", "xsgk37", "xsgk38", "xsgk39", "xsgk40", "xsgk41", "mfgk36", "mfgk37", "mfgk38", "mfgk39", "mfgk40",
		"mfgk41", "xsgk42", "xsgk43", "xsgk44", "xsgk45", "xsgk46", "xsgk47", "xsgk48", "mfgk42", "mfgk43", "mfgk44", "mfgk45",
		"mfgk46", "mfgk47", "mfgk48" };
	/**
	 * Indexed as [world][map][region], 2 x 4 x 3, which matches the positions that getGuanqian
	 * returns.
	 */
	public static String[][][] guankaName = {
		{ { "商业街道", "地铁车站", "望海广场" }, { "社区医院", "民营书馆", "国企校园" }, { "化学工厂", "废弃车间", "秘实验室" },
			{ "地下仓库", "水下通道", "地心控台" } },
			{ { "迷雾丛林", "深林沼泽", "暗影谜地" }, { "银色水滩", "湖底冥宫", "虹天瀑布" }, { "火焰山路", "冰火迷洞", "冰凌雪峰" },
				{ "通天云梯", "空中城堡", "梦幻天境" } } };
	/**
	 * Filled by getGuanka and keyed by the row's "shijie" column, so rows that share that value
	 * replace one another.
	 */
	public static Map<String, JSONObject> guanka = new HashMap<String, JSONObject>();

	/**
	 * Rows are appended by getMission and never cleared, so each call adds the full table again.
	 */
	public static List<JSONObject> mission = new ArrayList<JSONObject>();

	/**
	 * 引导的内容
	 */
	public static String[] yingdaos = { "你解决完成的任务会被标记上‘已完成’,当前选中的是你需要完成的任务.",
		"点击‘前往’,可以直接到达你任务的目的地.", "你已经获得了1个侍从,在这里可以查看侍从的各种信息和数据,根据远古契约的法则,你最多只能拥有5个侍从.",
		"你可以挑战排名比你高的前三名玩家.挑战胜利,你的排名会提升,同样,如果有人挑战你胜利,你的排名也会下将,初次进入,会根据你当前的战斗力进行排名.",
		"你每天默认可以挑战10次,次数用完后,可以增加挑战的次数,但需要一定的花费.",
		"你获得的所有道具，都会显示在背包中，背包存放的道具包括装备、药品、材料、礼包.",
		"你可以在背包中查看各个道具的信息,同时进行相关操作.例如在装备页面中,点击\"穿戴\"按钮,可以直接切换到角色界面进行装备的穿戴." };

	/**
	 * 根据职业代码和等级获取主角属性
	 * 
	 * @return
	 */
	public static int[] getRoleProperty(int index, int lev) {
		// Index is 1-based; only 1 to 3 match a branch, and any other index returns seven zeros.
		int temp = index - 1;
		double[] jichu = new double[7];
		int[] end = new int[7];
		if (temp == 0) {
			// Each stat is the base plus a per-level rate times (lev - 1), then rounded; for index
			// 1 at lev 10 this gives round(22 + 5.5 * 9) = round(71.5) = 72.
			jichu[0] = (int) Math.round(role[temp][0] + 5.5 * (lev - 1));

			jichu[1] = (int) Math.round(role[temp][1] + 3.9 * (lev - 1));

			jichu[2] = (int) Math.round(role[temp][2] + 1.8 * (lev - 1));

			jichu[3] = (int) Math.round(role[temp][3] + 4.5 * (lev - 1));

			jichu[4] = (int) Math.round(role[temp][4] + (lev - 1) * 5.0);

			// This stat rises by one every six levels: at lev 10, ceil(10 / 6.0) = 2, so the value
			// is 12.
			jichu[5] = (int) (Math.ceil((lev / 6.0)) + 10.0);

			jichu[6] = (int) role[temp][6];
		} else if (temp == 1) {
			jichu[0] = (int) Math.round(role[temp][0] + (lev - 1) * 5.0);

			jichu[1] = (int) Math.round(role[temp][1] + 3.3 * (lev - 1));

			jichu[2] = (int) Math.round(role[temp][2] + 1.62 * (lev - 1));

			jichu[3] = (int) Math.round(role[temp][3] + (lev - 1) * 5.0);

			jichu[4] = (int) Math.round(role[temp][4] + 5.5 * (lev - 1));

			// Here the stat rises by two every six levels from 20: at lev 7, (ceil(7 / 6.0) - 1) *
			// 2 + 20 = 22.
			jichu[5] = (int) ((Math.ceil((lev / 6.0)) - 1) * 2 + 20.0);

			jichu[6] = (int) role[temp][6];
		} else if (temp == 2) {
			jichu[0] = (int) Math.round(role[temp][0] + 4.5 * (lev - 1));

			jichu[1] = (int) Math.round(role[temp][1] + (lev - 1) * 3.0);

			jichu[2] = (int) Math.round(role[temp][2] + 1.62 * (lev - 1));

			jichu[3] = (int) Math.round(role[temp][3] + 5.5 * (lev - 1));

			jichu[4] = (int) Math.round(role[temp][4] + 6.5 * (lev - 1));

			jichu[5] = (int) (Math.ceil((lev / 6.0)) - 1 + 8.0);

			jichu[6] = (int) role[temp][6];
		}
		// The values are already whole numbers after rounding, so this copy only changes their
		// type to int.
		for (int i = 0; i < jichu.length; i++)
			end[i] = (int) jichu[i];
		return end;
	}

	/**
	 * 获取佣从属性
	 * 
	 * @param index
	 * @param lev
	 * @return
	 */
	public static int[] getHeroProperty(int index, int lev) {
		// Index is offset by 4, so only 4 to 8 match a branch; any other index returns seven
		// zeros.
		int temp = index - 4;
		double[] jichu = new double[7];
		int[] end = new int[7];
		if (temp == 0) {
			// Math.round rounds .5 up, so at lev 1 this gives 11, not 10.
			jichu[0] = (int) Math.round(10.5 + 4.9 * (lev - 1));

			jichu[1] = (int) Math.round(4.9 + 3.5 * (lev - 1));

			jichu[2] = (int) Math.round(3.2 + 3.2 * (lev - 1));

			jichu[3] = (int) Math.round(5.0 + (lev - 1) * 7.0);

			jichu[4] = (int) Math.round(36.0 + 4.8 * (lev - 1));

			// At lev 1 the ceiling is 1, so this stat starts at its constant (20 here, 15 for the
			// next two branches) and adds 2 every six levels.
			jichu[5] = (int) ((Math.ceil((lev / 6.0)) - 1) * 2 + 20.0);

			jichu[6] = (int) hero[temp][6];
		} else if (temp == 1) {
			jichu[0] = (int) Math.round(12.0 + 5.6 * (lev - 1));

			jichu[1] = (int) Math.round(5.6 + (lev - 1) * 4.0);

			jichu[2] = (int) Math.round(3.2 + 3.2 * (lev - 1));

			jichu[3] = (int) Math.round(5.0 + (lev - 1) * 7.0);

			jichu[4] = (int) Math.round(36.0 + 4.8 * (lev - 1));

			jichu[5] = (int) ((Math.ceil((lev / 6.0)) - 1) * 2 + 20.0);

			jichu[6] = (int) hero[temp][6];
		} else if (temp == 2) {
			jichu[0] = (int) Math.round(15.0 + (lev - 1) * 7.0);

			jichu[1] = (int) Math.round(7.0 + (lev - 1) * 5.0);

			jichu[2] = (int) Math.round(3.2 + 3.2 * (lev - 1));

			jichu[3] = (int) Math.round(5.0 + (lev - 1) * 7.0);

			jichu[4] = (int) Math.round(31.5 + 4.2 * (lev - 1));

			jichu[5] = (int) ((Math.ceil((lev / 6.0)) - 1) * 2 + 15.0);

			jichu[6] = (int) hero[temp][6];
		} else if (temp == 3) {
			jichu[0] = (int) Math.round(15.0 + (lev - 1) * 7.0);

			jichu[1] = (int) Math.round(7.0 + (lev - 1) * 5.0);

			jichu[2] = (int) Math.round(3.2 + 3.2 * (lev - 1));

			jichu[3] = (int) Math.round(5.0 + (lev - 1) * 7.0);

			jichu[4] = (int) Math.round(31.5 + 4.8 * (lev - 1));

			jichu[5] = (int) ((Math.ceil((lev / 6.0)) - 1) * 2 + 15.0);

			jichu[6] = (int) hero[temp][6];
		} else if (temp == 4) {
			jichu[0] = (int) Math.round(15.0 + (lev - 1) * 7.0);

			jichu[1] = (int) Math.round(7.0 + 5.5 * (lev - 1));

			jichu[2] = (int) Math.round(2.8 + 2.8 * (lev - 1));

			jichu[3] = (int) Math.round(4.0 + 5.6 * (lev - 1));

			jichu[4] = (int) Math.round(36.0 + 4.8 * (lev - 1));

			// This branch adds 1 per six-level step instead of 2: at lev 13 the value is 3 - 1 +
			// 20 = 22.
			jichu[5] = (int) (Math.ceil((lev / 6.0)) - 1 + 20.0);

			jichu[6] = (int) hero[temp][6];
		}

		for (int i = 0; i < jichu.length; i++)
			end[i] = (int) jichu[i];
		return end;
	}

	public static void getReward() {
		// The query result arrives in the callback; onlineMap is not filled when this method
		// returns.
		Director.getIntance().local("select * from reward", new NetDataCallbackAdapter<JSONArray>() {
			@Override
			public void callbackSuccess(JSONArray array) {
				for (int i = 0; i < array.size(); i++) {
					// A row that fails to parse is logged and skipped, and the loop goes on to the
					// next row.
					try {
						JSONObject obj = array.getJSONObject(i);
						onlineMap.put(obj.getInt("id"), obj);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	public static void getAllEquip(JSONArray array) {
		for (int i = 0; i < array.size(); i++) {
			try {
				JSONObject obj = array.getJSONObject(i);
				// Each row records its 1-based position in the input array under "index" before it
				// is stored.
				obj.put("index", i + 1);
				equipMap.put(obj.getString("code"), obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据关卡代码获取大关卡和小关卡
	 * 
	 * @param guanCode
	 * @return {0:世界(0现世,1魔法);1:前面几大关卡;2:前面几小关卡;3:当前是这个大关卡下的第几小关卡}
	 */
	public static int[] getGuanqian(String guanCode) {
		int fanhui[] = new int[4];
		if (guanCode.contains("xsgk")) {// 表示取到的是现世的
			// The prefix is removed before parsing; a code with neither prefix is parsed whole,
			// and Integer.valueOf throws NumberFormatException if the remaining text is not a
			// number.
			guanCode = guanCode.replace("xsgk", "");
			fanhui[0] = 0;
		} else if (guanCode.contains("mfgk")) {// 表示取到的是魔法的
			guanCode = guanCode.replace("mfgk", "");
			fanhui[0] = 1;
		}
		int guanka = Integer.valueOf(guanCode);
		int guankaNum = 0;
		// Walks the region counts with a running total until the total reaches the stage number.
		// For "xsgk05" the totals go 2, 4, 7; 5 first fits at i = 2, giving map 0, region 2 and
		// slot 3 - (7 - 5) - 1 = 0.
		for (int i = 0; i < guanqiashu.length; i++) {
			guankaNum += guanqiashu[i];
			if (guanka > guankaNum) {
				continue;
			}
			fanhui[1] = i / 3;// 前面几大关卡
			fanhui[2] = i % 3;// 前面几小关卡
			// A stage that falls exactly on a running total is the last slot of its region.
			if (guanka == guankaNum) {// 表示是每个大关卡的最后一个小关卡
				fanhui[3] = guanqiashu[i] - 1;
			} else {
				fanhui[3] = guanqiashu[i] - (guankaNum - guanka) - 1;
			}
			break;
		}
		// A number above 48 never fits any region, so slots 1 to 3 stay 0.
		return fanhui;
	}

	/**
	 * 根据关卡数，获取名字
	 * 
	 * @param city
	 *            现世还是魔法
	 * @param word
	 *            第几个大地图
	 * @param quyu
	 *            第几个区域
	 * @param guan
	 *            在这个区域里面的第几个关
	 * @return
	 */
	public static String getguankaNameByint(int city, int word, int quyu, int guan) {
		String guanName;
		if (city == 0) {
			guanName = "xsgk";
		} else {
			guanName = "mfgk";
		}
		int guanshu = 0;
		// Adds the level counts of every region before this one, which is the inverse of the walk
		// in getGuanqian.
		for (int i = 0; i < word * 3 + quyu; i++) {
			guanshu += guanqiashu[i];
		}
		// Slots are 0-based, so adding 1 gives the 1-based stage number; for city 0, word 0, quyu
		// 2, guan 0 the earlier counts are 2 + 2 = 4, giving "xsgk05".
		int baseguan = guanshu + guan + 1;
		// Numbers below 10 are padded to two digits to match the codes in guanName.
		return guanName + (baseguan < 10 ? "0" + baseguan : baseguan);
	}

	/**
	 * 获取当前进度的关卡，以及当前城市所在世界中在它之前的一个关卡
	 * 
	 * @return {当前关卡所在世界的位置存当前关卡名字，另一个位置存找到的关卡名字}
	 */
	public static String[] getMaxGuan() {
		String fanhui[] = new String[2];
		String name = "";
		// Progress is 1-based, so the current stage is guanName[progress - 1].
		name = guanName[Singleton.getIntance().getUserData().getProgress() - 1];
		int shijie;
		if (name.contains("xsgk")) {// 表示取到的是现世的
			shijie = 0;
		} else {
			shijie = 1;
		}

		name = "";

		// Scans backward from the stage just before the current one for the nearest code whose
		// prefix matches the user's city; it stays empty if none is found, for example at progress
		// 1.
		for (int i = Singleton.getIntance().getUserData().getProgress() - 2; i >= 0; i--) {
			String guanname = guanName[i];
			if (guanname.contains(Singleton.getIntance().getUserData().getCity() == 0 ? "xsgk" : "mfgk")) {
				name = guanname;
				break;
			}
		}

		// The result is indexed by world: the current stage goes into its own world's slot, and
		// the scanned code goes into the other slot.
		fanhui[shijie] = guanName[Singleton.getIntance().getUserData().getProgress() - 1];
		fanhui[shijie == 0 ? 1 : 0] = name;
		return fanhui;
	}

	/**
	 * 判断当前地图是否开启
	 * 
	 * @param ditu
	 *            地图编号 从0开始
	 * @return {true表示已开启}
	 */
	public static boolean panduanIsopen(int ditu) {
		boolean z = false;
		String name = "";
		name = guanName[Singleton.getIntance().getUserData().getProgress() - 1];
		int shijie;
		if (name.contains("xsgk")) {// 表示取到的是现世的
			shijie = 0;
		} else {
			shijie = 1;
		}
		// When the current stage is in another world than the user's city, the user's furthest
		// stage in the city's world decides which maps are open.
		if (shijie != Singleton.getIntance().getUserData().getCity()) {
			name = "";
			for (int i = Singleton.getIntance().getUserData().getProgress() - 2; i >= 0; i--) {
				String guanname = guanName[i];
				if (guanname.contains(Singleton.getIntance().getUserData().getCity() == 0 ? "xsgk" : "mfgk")) {
					name = guanname;
					break;
				}
			}
			// With no earlier stage in the city's world, every map index counts as closed.
			if (!name.equals("")) {
				int[] b = getGuanqian(name);
				// A map is open when its index is not above the map that holds the reached stage;
				// map 0 is always open once any such stage exists.
				if (b[1] >= ditu)
					return true;
			}
			return z;
		}
		// Otherwise the current stage itself decides, through the same map comparison.
		int[] a = getGuanqian(name);
		if (a[1] >= ditu)
			z = true;
		return z;
	}

	/**
	 * 获取所有关卡
	 */
	public static void getGuanka() {
		Director.getIntance().local("select * from tab_guanqia INNER JOIN tab_guanwu on tab_guanqia.id=tab_guanwu.id",
				new NetDataCallbackAdapter<JSONArray>() {
			@Override
			public void callbackSuccess(JSONArray data) {
				// The try block wraps the whole loop, so one JSONException stops the remaining
				// rows, unlike getReward, which skips only the bad row.
				if (data != null)
					try {
						for (int i = 0; i < data.length(); i++) {
							JSONObject object = data.getJSONObject(i);
							guanka.put(object.getString("shijie"), object);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}
		});
	}

	/**
	 * 获取所有任务
	 */
	public static void getMission(final MissionDiaLog.MissionInterface missionInterface) {
		Director.getIntance().local("select * from tab_mission", new NetDataCallbackAdapter<JSONArray>() {
			@Override
			public void callbackSuccess(JSONArray data) {
				if (data != null)
					try {
						for (int i = 0; i < data.length(); i++) {
							JSONObject object = data.getJSONObject(i);
							mission.add(object);
						}
						// The callback runs only after every row has been added, so the receiver
						// sees the complete list; a parse error skips it.
						if (missionInterface != null)
							missionInterface.jixuMission();
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}
		});
	}

	/**
	 * 给用户和英雄增加经验并计算等级
	 * 
	 * @param isUpHero
	 *            是否给所有英雄升级
	 * @param exp
	 *            获取的经验
	 */
	public static void upLev(boolean isUpHero, int exp) {
		UserData userData = Singleton.getIntance().getUserData();
		// The user's level has no cap, unlike the hero levels below.
		int[] b = getLevAndExp(userData.getUser_lev(), userData.getExp(), exp);
		userData.update("user_lev", b[0]);
		userData.update("exp", b[1]);
		int size = Singleton.getIntance().getHeros().size();
		for (int i = 0; i < size; i++) {
			HeroData heroData = Singleton.getIntance().getHeros().get(i);
			if (isUpHero) {
				// Every hero gains the full exp amount, not a share of it.
				int[] a = getLevAndExp(heroData.getLev(), heroData.getExp(), exp);
				if (heroData.getIsleader() == 1) {
					// 主角
					heroData.setLev(a[0] > 100 ? 100 : a[0]);
				} else
					heroData.setLev(a[0] > 50 ? 50 : a[0]);
				heroData.setExp(a[1]);
				// Stats are set after the new level is stored, so they reflect that level, and
				// combat power is set after the stats.
				heroData.setProperty();
				heroData.setZhanli();
			} else {
				// Without isUpHero only the leader gains exp, its level is uncapped, and its stats
				// and combat power are not recalculated.
				if (heroData.getIsleader() == 1) {
					int[] a = getLevAndExp(heroData.getLev(), heroData.getExp(), exp);
					heroData.setLev(a[0]);
					heroData.setExp(a[1]);
				}
			}

		}
		if (isUpHero) {
			// The user's combat power is recalculated last, after every hero has been updated.
			userData.setZhanli();
		}
	}

	/**
	 * 获取英雄的等级和现有经验
	 * 
	 * @param lev
	 *            等级
	 * @param xianyou
	 *            现有经验
	 * @param exp
	 *            获取的经验
	 * @return
	 */
	public static int[] getLevAndExp(int lev, int xianyou, int exp) {
		int[] fanhui = new int[2];
		int i = exp + xianyou;
		// Leveling from lev needs (lev - 1) * 7 + 30 exp, so the amount needed grows by 7 per
		// level.
		int jiange = (lev - 1) * 7 + 30;
		int j = i;
		// The comparison is strict, so exp exactly equal to the amount needed does not level up.
		// From lev 1 with 10 held and 50 gained, 60 > 30 gives lev 2 with 30 left; then 30 > 37
		// fails, so the result is {2, 30}.
		while (j > jiange) {
			j -= jiange;
			lev += 1;
			i = j;
			jiange = (lev - 1) * 7 + 30;
		}
		fanhui[0] = lev;
		fanhui[1] = i;
		return fanhui;
	}

	/**
	 * 给背包加东西
	 * 
	 * @param bag_id
	 *            ,背包id
	 * @param num
	 *            数量
	 * @param code
	 *            代码
	 */
	public static void setBag(int bag_id, int num, String code) {
		Map<Integer, Goods> goodsMap = Singleton.getIntance().getUserData().getGoodsMap();
		// An existing bag entry only has its count raised by num; code is ignored in that case.
		if (goodsMap.containsKey(bag_id)) {
			Goods goods = goodsMap.get(bag_id);
			goods.setCount(goods.getCount() + num);
		} else {
			try {
				// A new entry is built as a JSON row at item level 1 with an empty hero_id, then
				// turned into a Goods object and stored under bag_id.
				JSONObject obj = new JSONObject();
				obj.put("id", bag_id);
				obj.put("goods_code", code);
				obj.put("goods_lev", 1);
				obj.put("user_id", Singleton.getIntance().getUserData().getId());
				obj.put("count", num);
				obj.put("hero_id", "");
				Goods goods = Tools.setEquip(obj);
				goodsMap.put(bag_id, goods);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
