/*
 * Static helpers shared by the services. They read reward values from app.properties, which is
 * loaded once on class initialisation. They also hold level and experience formulas, date
 * formatting, random names and chance rolls. modifyMoney turns a currency code from Constant into
 * a single update statement.
 */
package com.evdevel.server.utils;

import com.evdevel.server.services.BaseService;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Random;

public class Tools extends BaseService{
	public static Properties properties = new Properties();
	public static SimpleDateFormat format;
	
	static{
		try {
			properties.load(Thread.currentThread().getContextClassLoader().getResourceAsStream("app.properties"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// A single shared formatter, which is why getDateFormat is synchronized.
		format = new SimpleDateFormat("yyyy-MM-dd");
	}
	
	/**
	 * 按等级段计算数值：等级除以10向上取整后乘以系数
	 * 
	 * @param lev
	 *            玩家等级
	 * @param coeff
	 *            系数
	 */
	public static int getTheTaxData(int lev, int coeff) {
		if(lev<1 || lev>80) throw new IllegalArgumentException("等级必须是1到80的整数");
		// For example, lev 25 gives ceil(2.5)=3, so 3*coeff, while lev 10 gives 1*coeff.
		return (int) (Math.ceil((float)lev/10)*coeff);
	}
	
	public static int getOnlineRewards(int time) {
		// A time of 30 reads the key "30minutes". A missing key makes parseInt throw
		// NumberFormatException.
		return Integer.parseInt(properties.getProperty(time+"minutes"));
	}
	
	/**
	 * 得到竞技场奖励金币
	 * 
	 * @param rank
	 *            排名
	 * @return 排名超过50时返回0
	 */
	public static int getArenaRank(int rank) {
		// A rank of 7 selects rank_4_10, and ranks above 50 skip the properties lookup.
		if(rank<1) throw new IllegalArgumentException("排名必须大于0");
		String prop;
		if (rank == 1) {
			prop = "rank_1";
		}
		else if(rank>=2 && rank<=3) {
			prop = "rank_2_3";
		}
		else if(rank>=4 && rank<=10) {
			prop = "rank_4_10";
		}
		else if(rank>=11 && rank<=20) {
			prop = "rank_11_20";
		}
		else if(rank>=21 && rank<=50) {
			prop = "rank_21_50";
		}else {
			return 0;
		}
		return Integer.parseInt(properties.getProperty(prop));
	}
	
	/**
	 * 得到升级所需要的经验值
	 * 
	 * @param curlev
	 *            当前的等级
	 * @return 返回升级到下一个等级所需的经验值
	 */
	public static int getNextLevExp(int curlev) {
		if (curlev < 1 || curlev > 80)
			throw new IllegalArgumentException("等级必须是1-80的数");
		// Level 80 is the cap, so there is no next level and the method returns -1.
		if (curlev == 80) {
			return -1;
		} else {
			// Total experience for a level is floor(lev^1.5*10)*10. Level 1 gives 100 and level 2
			// gives floor(28.28)*10=280, so going from 1 to 2 returns 180.
			int curExp = (int) (Math.floor(Math.pow(curlev, 1.5) * 10) * 10);
			int nextExp = (int) (Math.floor(Math.pow(curlev + 1, 1.5) * 10) * 10);
			return nextExp - curExp;
		}
	}
	
	/**
	 * 获取一个时间字符串
	 */
	public static synchronized String getDateFormat(Date date){
		return format.format(date);
	}
	
	/**
	 * 首字母大写
	 */
	public static String initcap(String str){
		if (str != null && !"".equals(str)) {
			String one = str.substring(0, 1); //第一个字母
			str = str.replaceFirst(one, one.toUpperCase());
			return str;
		}
		return null;
	}
	/**
	 *   随机生成名字
	 */
	public static String getName(int sex){
		String[] names;
		if(sex==1){
			// A sex of 1 draws from the woman list; any other value draws from the man list.
			names = new WomanName().woman;
		} else {
			names = new ManName().man;
		}
		
		return names[new Random().nextInt(names.length)];
	}
	
	/**
	 * 加减货币
	 * @param type 货币类型
	 * @param count 变化量
	 * @param user_id
	 * @return 是否修改成功
	 */
	public static boolean modifyMoney(int type, int count, int user_id) {
		// The result is whatever set reports. An unknown type touches nothing and returns false.
		boolean result = false;
		switch (type) {
		case Constant.MCOIN:
			result = set("update user set mcoin=mcoin+"+count+" where id="+user_id);
			break;
		case Constant.HCOIN:
			result = set("update user set hcoin=hcoin+"+count+" where id="+user_id);
			break;
		case Constant.REPUTATION:
			result = set("update user set reputation=reputation+"+count+" where id="+user_id);
			break;
		case Constant.HUNNENG:
			result = set("update user set hunneng=hunneng+"+count+" where id="+user_id);
			break;
		case Constant.SHUIJING:
			result = set("update user set shuijing=shuijing+"+count+" where id="+user_id);
			break;
		case Constant.POWER:
			result = set("update user set power=power+"+count+" where id="+user_id);
			break;
		default:
			break;
		}
		return result;
	}
	
	/**
	 * 返回距离间隔结束的剩余毫秒数，间隔已过则返回0
	 */
	public static long setTime(long before, long interval) {
		// With before=1000 and interval=5000 at now=3000, 3000 ms remain.
		if (System.currentTimeMillis() - before > interval) {
			return 0;
		}
		return interval - (System.currentTimeMillis() - before);
	}
	
	/**
	 * 给定随机数，给定概率，判定是否成功！
	 */
	public static boolean RandomNum(float success) {
		boolean result = false;
		// The roll lies in [0,100), so success is a percentage: 30 passes about 30% of the time,
		// and 100 or more always passes.
		float rannum = new Random().nextFloat()*100;
		if (rannum <= success) {
			result = true;
		}
		return result;
	}
}
