/*
 * Skills, each with a display name and a description template in which %d marks the skill's
 * numeric value.
 */
package com.evdevel.gdx.core.enums;

/**
 * 技能
 */
public enum SkillEnum {
	LIANJI("连击","每次使用连击时，给对方造成1*%d的伤害。"),
	YOUSHUI("游说","每次使用游说时，有%d%的概率让对方沉默。"),
	SHUANGJI("双击","每次使用双击时，给对方造成1*%d的伤害。"),
	DAOQU("盗取","每次使用盗取后，让对方的法力减少%d点。"),
	YILIAO("医疗","每次使用医疗时，给1个友方恢复%d点生命力。"),
	JITUI("击退","每次使用击退时，有%d%的概率让对方后退。"),
	JIJIN("激进","每次使用激进时，给1个友方增加%d%的攻击力。"),
	PINSI("频死","每次使用濒死时，给场上所有敌人造成1*%d的伤害。");

	private String name;
	private String desc;
	SkillEnum(String name,String desc){
		this.name=name;
		this.desc=desc;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * The one-argument constructor leaves desc null; no constant here uses it.
	 */
	SkillEnum(String name){
		this.name=name;
	}


}
