/*
 * Runs periodic maintenance on one java.util.Timer that the constructor sets up: a task every half
 * hour, daily tasks at 12:00 and 18:00, and a midnight reset. Each first run time comes from the
 * current clock by setting Calendar fields past their normal range and letting the lenient
 * Calendar roll them into the next hour or day. Every run body catches its own exceptions, because
 * an exception escaping a TimerTask stops the Timer thread and every later task with it. Only
 * daily24Task changes data.
 */
package com.evdevel.server.services;

import com.evdevel.anotation.Service;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时任务
 * */
@Service
public class DailyServie extends BaseService {
	
	public DailyServie() {
		//初始化 时间任务
		Calendar cal1 = Calendar.getInstance();//现在时间
		System.out.println("现在时间" + cal1.getTime());
		Calendar cal = Calendar.getInstance();
		// Next half-hour boundary: at 10:17 the first run is 10:30:00, and at 10:45 minute 60
		// rolls over to 11:00:00; it then repeats every 30 minutes.
		if(cal1.get(Calendar.MINUTE)<30)
			cal.set(Calendar.MINUTE, 30);
		else
			cal.set(Calendar.MINUTE, 60);
		cal.set(Calendar.SECOND, 0);
		System.out.println("执行时间" + cal.getTime());
		Timer timer = new Timer();//半小时 检查
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				try {
					halfHourTask();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, cal.getTime(), 1000 * 60 * 30);
		
		//在中午12点检查
		cal.set(Calendar.MINUTE, 0);
		// Minute 0 is set just above; hour 36 rolls to 12:00 the next day, e.g. a start at 14:10
		// first runs tomorrow at 12:00.
		if(cal1.get(Calendar.HOUR_OF_DAY)<12)
			cal.set(Calendar.HOUR_OF_DAY, 12);
		else
			cal.set(Calendar.HOUR_OF_DAY, 36);
		System.out.println("执行时间" + cal.getTime());
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				try {
					daily12Task();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, cal.getTime(), 1000 * 60 * 60 * 24);
		
		//再晚上18点检查
		cal.set(Calendar.DAY_OF_MONTH, cal1.get(Calendar.DAY_OF_MONTH));
		// The day is reset just above to undo the noon step's rollover, so 18 means 18:00 today
		// and 42 means 18:00 tomorrow.
		if(cal1.get(Calendar.HOUR_OF_DAY)<18)
			cal.set(Calendar.HOUR_OF_DAY, 18);
		else
			cal.set(Calendar.HOUR_OF_DAY, 42);
		System.out.println("执行时间" + cal.getTime());
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				try {
					daily18Task();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, cal.getTime(), 1000 * 60 * 60 * 24);
		
		//在24点板块执行 重设时间
		cal.set(Calendar.DAY_OF_MONTH, cal1.get(Calendar.DAY_OF_MONTH));
		// Hour 24 of today rolls to 00:00 of the next day, the first midnight run.
		cal.set(Calendar.HOUR_OF_DAY, 24);
		System.out.println("执行时间" + cal.getTime());
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				try {
					daily24Task();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, cal.getTime(), 1000 * 60 * 60 * 24);
	}
	
	/**
	 * 24点的时候修改数据库
	 * */
	protected void daily24Task() {
		// Resets the daily counters, raises power to 200 only for users below it, and stamps every
		// user's last_update with the current time in milliseconds.
		System.out.println("每天0点执行任务");
		set("update onlinetime set totaltime=0,get_lev_1=0,get_lev_2=0,get_lev_3=0,get_lev_4=0");
		set("update rank set `status`=1,count=10");
		set("update day_mission set guai=0,dijing=0,yongbing=0,shouwei=0,jiaozhong=0,kuangzhanshi=0,up_equip=0,up_skill=0,guan1=0,guan10=0,guan5=0,pkHaoyou=0,jingji=0,is_lingqu='0,0,0,0,0,0,0,0,0,0,0,0,0'");
		set("update `user` set power=200 where power<200");//小于200的时候恢复到200初值
		set("update user set last_update="+System.currentTimeMillis());
	}
	/*12.00*/
	protected void daily12Task() {
		System.out.println("每天12点执行任务");
	}
	/*18.00*/
	protected void daily18Task() {
		System.out.println("每天18点执行任务");
	}
	/*0 ，0.30 0：0.60*/
	protected void halfHourTask() {
		System.out.println("半小时任务");
	}
}
