/*
 * Describes an equipment item. Goods fills the common fields from JSON; the Equip constructor then
 * looks up the item's growth coefficients and profession in Datas.equipMap by goods_code and sets
 * them by reflection. getShuXing turns the type, level and coefficients into two stat values and
 * rewrites desc with the current and next-level figures. Static helpers give the gem and coin cost
 * of a level.
 */
package com.evdevel.gdx.core.utils;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import java.lang.reflect.Field;
import java.util.Iterator;

public  class Equip extends Goods implements Cloneable {
	/**
	 * 攻击力增长系数
	 */
	private double effect_up;
	private double effect_up2;
	/**
	 * 攻击力上限系数
	 */
	private double effect_k;
	private double effect_k2;
	/**
	 * 消耗魔币
	 */
	private int xiaohaoMcoin = 1000;
	
	private String desc;
	int hp = 0;
	int mp = 0;
	int atk = 0, def = 0, crit = 0, hit = 0, agility = 0;
	/**
	 * 职业限制
	 */
	int profession = 0;

	public int getProfession() {
		return profession;
	}

	public void setProfession(int profession) {
		this.profession = profession;
	}


	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Equip(JSONObject obj) {
		super(obj);
		// 实例化后，需要设置其属性
		// 取出其子对象
		try {
			// goods_code must be present in Datas.equipMap: a missing entry makes temp null, and
			// that NullPointerException is not one of the exceptions caught below.
			JSONObject temp = Datas.equipMap.get(obj.getString("goods_code"));
			JSONObject temp2 = new JSONObject();
			temp2.put("effect_up", temp.getDouble("effect_up"));
			temp2.put("effect_up2", temp.getDouble("effect_up2"));
			temp2.put("effect_k", temp.getDouble("effect_k"));
			temp2.put("effect_k2", temp.getDouble("effect_k2"));
			// An empty profession string leaves profession at 0.
			if (!temp.getString("profession").equals(""))
				temp2.put("profession", temp.getInt("profession"));

			// 遍历key ， 取得对应的值，进行设置其属性
			for (Iterator<?> it = temp2.keys(); it.hasNext();) {
				String key = (String) it.next();
				// 通过反射设置属性信息
				Field field = this.getClass().getDeclaredField(key);
				field.setAccessible(true);
				if (temp2.get(key) == null || temp2.get(key).equals("")) {
					continue;
				}
				field.set(this, temp2.get(key));
				
			}
		}  catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public Equip(String goods_code, int lev) {
		super(goods_code, lev);
	}
	
	
	public Equip(String goods_code, int lev,int hcoin,int mcoin) {
		super(goods_code, lev, hcoin, mcoin);
	}

	/**
	 * 获得升级到下一级，需要的魔币
	 * 
	 * @return
	 */
	public int getXiaohaoMcoin() {
		// 1000 times 1.1 to the power 2*(level-1), truncated: level 1 gives 1000, level 2 gives
		// 1210 and level 3 gives 1464.
		return (int)(xiaohaoMcoin*Math.pow(1.1, (getGoods_lev()-1)*2));
	}

	public int[] getShuXing() {
		int[] shuxing = new int[2];
		// Types 1 and 2 grow both values by the up coefficients. Types 0 and 3 add 1 per level to
		// effect, and type 4 grows only the first value. Other types return {0,0} and leave desc
		// as it was. Example: type 1 with effect 10 and effect_up 2.5 at level 3 gives 10+2*2.5 =
		// 15 now and 17 at the next level.
		switch (type) {
		case 1:
			shuxing[0] = (int) (effect + (getGoods_lev() - 1) * effect_up);
			shuxing[1] = (int) (effect2 + (getGoods_lev() - 1) * effect_up2);
			desc = "攻击力:" + shuxing[0] + "->"
					+ (int) (effect + (getGoods_lev()) * effect_up) + " 命中率:"
					+ shuxing[1] + "->"
					+ (int) (effect2 + (getGoods_lev()) * effect_up2);
			break;
		case 2:
			shuxing[0] = (int) (effect + (getGoods_lev() - 1) * effect_up);
			shuxing[1] = (int) (effect2 + (getGoods_lev() - 1) * effect_up2);
			desc = "生命力:" + shuxing[0] + "->"
					+ (int) (effect + (getGoods_lev()) * effect_up) + " 防御力:"
					+ shuxing[1] + "->"
					+ (int) (effect2 + (getGoods_lev()) * effect_up2);
			break;
		case 0:
			shuxing[0] = (int) ((getGoods_lev() - 1) * 1 + effect);
			shuxing[1] = 0;
			desc = "法力:" + shuxing[0] + "->" + (int) ((getGoods_lev()) * 1 + effect);
			break;
		case 3:
			shuxing[0] = (int) ((getGoods_lev() - 1) * 1 + effect);
			shuxing[1] = 0;
			desc = "敏捷:" + shuxing[0] + "->" + (int) ((getGoods_lev()) * 1 + effect);
			break;
				
		case 4:
			shuxing[0] = (int) (effect + (getGoods_lev() - 1) * effect_up);
			shuxing[1] = 0;
			desc = "暴击率:" + shuxing[0] + "->"
					+ (int) (effect + (getGoods_lev()) * effect_up);
			break;
		}
		return shuxing;
	}

	/*
	 * 下次售价
	 * 
	 */
	public int getMcoin() {
		// Overrides Goods.getMcoin with a fixed 100, so the mcoin field is not returned for
		// equipment.
		return 100;
	}

	public double getEffect_up() {
		return effect_up;
	}

	public void setEffect_up(double effect_up) {
		this.effect_up = effect_up;
	}

	public double getEffect_up2() {
		return effect_up2;
	}

	public void setEffect_up2(double effect_up2) {
		this.effect_up2 = effect_up2;
	}

	public double getEffect_k() {
		return effect_k;
	}

	public void setEffect_k(double effect_k) {
		this.effect_k = effect_k;
	}

	public double getEffect_k2() {
		return effect_k2;
	}

	public void setEffect_k2(double effect_k2) {
		this.effect_k2 = effect_k2;
	}


	/**
	 * Shallow copy through Object.clone, so the copy shares the info JSONObject; the result is
	 * null only if clone throws.
	 */
	public static Equip cloneEquip(Equip equip) {
		Equip tmep = null;
		try {
			tmep = (Equip) equip.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return tmep;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/** 根据等级升级所需的宝石数 */
	public static int getStone(int lev) {
		// Needs 2^(lev-1)-1 gems: level 1 needs 0 and level 4 needs 7.
		return (int) (Math.pow(2, lev - 1) - 1);
	}

	/** 根据等级升级所需的魔币 */
	public static int getMcoin(int lev) {
		// Costs 100 plus 150 per level above 1, so level 3 costs 400.
		return 100 + (lev - 1) * 150;
	}
}
