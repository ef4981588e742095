/*
 * Wraps one skill entry read from JSON and derives its display text and per-level numbers. Values
 * come from Datas arrays indexed by level minus one, some reached by field names built from the
 * skill code.
 */
package com.evdevel.gdx.core.datas;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.core.enums.SkillEnum;
import com.evdevel.gdx.core.utils.Datas;

import java.lang.reflect.Field;

public class SkillData {

	private String skill_code;

	private int skill_lev;
	private SkillEnum skillEnum;
	
	public SkillData(JSONObject obj){
		try {
			skill_code = obj.getString("skill_code");
			skill_lev = obj.getInt("skill_lev");
			// The code is upper-cased to match the SkillEnum constant name.
			skillEnum = SkillEnum.valueOf(skill_code.toUpperCase());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getSkill_code() {
		return skill_code;
	}

	public void setSkill_code(String skill_code) {
		this.skill_code = skill_code;
	}

	public String getSkill_name() {
		return skillEnum.getName();
	}


	public String getSkill_desc() {
		// Every "%d" is replaced with the float's string form, e.g. 1.5 gives "1.5" and 10 gives
		// "10.0".
		return skillEnum.getDesc().replace("%d", getXiaoGuo()+"");
	}

	public int getSkill_lev() {
		return skill_lev;
	}

	public void setSkill_lev(int skill_lev) {
		this.skill_lev = skill_lev;
	}
	
	public float getXiaoGuo(){
		float xiaoguo = 0;
		try {
			// Reads the public static float array named code + "XiaoGuo" on Datas; level 1 uses
			// element 0. On a caught failure, returns 0.
			Field field = Datas.class.getField(skill_code+"XiaoGuo");
			float[] xiaohaos = (float[]) field.get(Datas.class);
			xiaoguo = xiaohaos[skill_lev-1];
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return xiaoguo;
	}
	
	public int getXiaoHaoFaLi(){
		int xiaohao = 0;
		try {
			// Here the Datas field name is exactly the skill code and holds an int array; caught
			// failures yield 0.
			Field field = Datas.class.getField(skill_code);
			int[] xiaohaos = (int[]) field.get(Datas.class);
			xiaohao = xiaohaos[skill_lev-1];
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return xiaohao;
	}

	public int getShengjiShuijing() {
		return Datas.skill_shuijing[skill_lev-1];
	}

	public int getShengjiMcoin() {
		return Datas.skill_mcoin[skill_lev-1];
	}

}
