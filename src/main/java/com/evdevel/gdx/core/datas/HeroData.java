/*
 * Holds one hero's stats. The constructor fills fields by reflection from JSON keys of the same
 * name. setProperty() builds the base stats from a role/level table in Datas plus seven per-hero
 * bonuses parsed from the comma-separated property string. Equipment bonuses are kept as running
 * totals: setEquipMap(Equip) adds them and removeEquip subtracts them. setZhanli() sums base and
 * equipment stats, so run it after setProperty() and any equipment change. Skill data is built
 * lazily through reflection and cached.
 */
package com.evdevel.gdx.core.datas;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Equip;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HeroData { int zhanli; int id; int user_id,lev,exp,isleader,role,pos; int shangchang,death,shadi;
int hp,mp,atk,def,crit,hit,agility;
/**
 * Seven per-hero bonuses parsed from property, in the order setProperty() uses them: hp, atk, def,
 * hit, crit, mp, agility.
 */
int[] pro;
String property;

/**
 * Keyed by the equipment id returned by Equip.getId().
 */
Map<Integer,Equip> equipMap;
int equiphp=0,equipmp=0,equipatk=0,equipdef=0,equipcrit=0,equiphit=0,equipagility=0;//装备的加属性
int propertyAll=0;
SkillData skillData;
int skill_lev;
public HeroData(JSONObject obj){
	equipMap=new HashMap<Integer, Equip>();
	try {
		Iterator<String> it= obj.keys();
		while(it.hasNext()){
			String key= it.next();
			// A JSON key with no matching field throws NoSuchFieldException. That exception is
			// caught outside the loop, so the remaining keys are left unassigned.
			Field field=this.getClass().getDeclaredField(key);
			field.setAccessible(false);
			// Null and empty-string values are skipped, so those fields keep their defaults.
			if(obj.get(key)==null||obj.get(key).equals(""))continue;
			// property is the only String field read here; every other key is read as an int.
			if("property".equals(key)){
				field.set(this, obj.getString(key));
			}else{
				field.set(this, obj.getInt(key));
			}
		}
	} catch (NoSuchFieldException e) {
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
public int getZhanli() {
	return zhanli;
}

/**
 * For example, base stats that add up to 300 plus equipment totals that add up to 50 give zhanli
 * 350.
 */
public void setZhanli() {
	this.zhanli =hp+mp+atk+def+crit+hit+agility+equiphp+equipmp+equipatk+equipdef+equipcrit+equiphit+equipagility;
}
public void setZhanli(int zhanli) {
	this.zhanli = zhanli;
}


public int getPropertyAll() {
	return propertyAll;
}

public void setPropertyAll(int propertyAll) {
	this.propertyAll = propertyAll;
}
public String getProperty() {
	return property;
}

/**
 * Stores the string and parses its first seven comma-separated numbers into pro, reusing the array
 * if it already exists. Fewer than seven parts throws ArrayIndexOutOfBoundsException, and a
 * non-numeric part throws NumberFormatException. For example, "10,5,3,2,1,4,6" gives pro[0]=10
 * through pro[6]=6.
 */
public void setProperty(String property) {
	this.property = property;
	String[] propertys=this.property.split(",");
	if(pro==null)pro=new int[7];
	for(int i=0;i<7;i++){
		pro[i]=Integer.valueOf(propertys[i]);
	}
}
public int[] getPro() {
	return pro;
}

public void setPro(int[] pro) {
	this.pro = pro;
}
/**
 * Same parse as setProperty(String), but it uses the stored property, which must already be set.
 */
public void setPro() {
	String[] propertys=property.split(",");
	if(pro==null)pro=new int[7];
	for(int i=0;i<7;i++){
		pro[i]=Integer.valueOf(propertys[i]);
	}
}
public Map<Integer, Equip> getEquipMap() {
	return equipMap;
}
public void setEquipMap(Map<Integer, Equip> equipMap) {
	this.equipMap = equipMap;
}

/**
 * Marks the equipment as owned by this hero and adds its bonuses. Adding the same equipment twice
 * replaces its map entry but adds its bonuses twice.
 */
public void setEquipMap(Equip equip) {
	equip.setHero_id(this.id);
	this.equipMap.put(equip.getId(),equip);
	jiashuxing(equip);
}
/**
 * Equipment types 1 and 2 read two values from getShuXing(), and types 0, 3 and 4 read one. Any
 * other type adds nothing. This mapping must stay in step with jianshuxing.
 */
public void jiashuxing(Equip equip){
	int[] shuxing=equip.getShuXing();
	switch (equip.getType()) {
	case 0:equipmp+=shuxing[0];break;
	case 1:equipatk+=shuxing[0];equiphit+=shuxing[1];break;
	case 2:equiphp+=shuxing[0];equipdef+=shuxing[1];break;
	case 3:equipagility+=shuxing[0];break;
	case 4:equipcrit+=shuxing[0];break;
	}
}


/**
 * Clears the owner id to 0 and subtracts the bonuses, whether or not the map held this equipment.
 */
public void removeEquip(Equip equip) {
	equip.setHero_id(0);
	this.equipMap.remove(equip.getId());
	jianshuxing(equip);
}
/**
 * Mirrors jiashuxing type by type, so equipping and then removing an item brings the totals back
 * to where they were.
 */
public void jianshuxing(Equip equip){
	int[] shuxing=equip.getShuXing();
	switch (equip.getType()) {
	case 0:equipmp-=shuxing[0];break;
	case 1:equipatk-=shuxing[0];equiphit-=shuxing[1];break;
	case 2:equiphp-=shuxing[0];equipdef-=shuxing[1];break;
	case 3:equipagility-=shuxing[0];break;
	case 4:equipcrit-=shuxing[0];break;
	}
}
public int getShangchang() {
	return shangchang;
}
public void setShangchang(int shangchang) {
	this.shangchang = shangchang;
}
public int getDeath() {
	return death;
}
public void setDeath(int death) {
	this.death = death;
}
public int getShadi() {
	return shadi;
}
public void setShadi(int shadi) {
	this.shadi = shadi;
}
public int getUser_id() {
	return user_id;
}
public void setUser_id(int user_id) {
	this.user_id = user_id;
}
public int getId() {
	return id;
}
public void setId(int id) {
	this.id = id;
}
public int getLev() {
	return lev;
}
public void setLev(int lev) {
	this.lev = lev;
}
public int getExp() {
	return exp;
}
public void setExp(int exp) {
	this.exp = exp;
}
public int getIsleader() {
	return isleader;
}
public void setIsleader(int isleader) {
	this.isleader = isleader;
}
public int getPos() {
	return pos;
}
public void setPos(int pos) {
	this.pos = pos;
}
public int getRole() {
	return role;
}
public void setRole(int role) {
	this.role = role;
}
public int getHp() {
	return hp;
}
public void setHp(int hp) {
	this.hp = hp;
}
public int getMp() {
	return mp;
}
public void setMp(int mp) {
	this.mp = mp;
}
public int getAtk() {
	return atk;
}
public void setAtk(int atk) {
	this.atk = atk;
}
public int getDef() {
	return def;
}
public void setDef(int def) {
	this.def = def;
}
public int getCrit() {
	return crit;
}
public void setCrit(int crit) {
	this.crit = crit;
}
public int getHit() {
	return hit;
}
public void setHit(int hit) {
	this.hit = hit;
}
public int getAgility() {
	return agility;
}
public void setAgility(int agility) {
	this.agility = agility;
}
/**
 * Re-parses pro first, so property must be set. Leaders (isleader 1) use the role table and others
 * use the hero table. Each stat is the table value plus the matching bonus: for example, a table
 * hp of 100 with pro[0]=10 sets hp to 110.
 */
public void setProperty() {
	this.setPro();
	int[] property;
	if(isleader==1){
		property= Datas.getRoleProperty(role, lev);
	}else{
		property= Datas.getHeroProperty(role, lev);
	}
	setHp(property[0]+pro[0]);
	setAtk(property[1]+pro[1]);
	setDef(property[2]+pro[2]);
	setHit(property[3]+pro[3]);
	setCrit(property[4]+pro[4]);
	setMp(property[5]+pro[5]);
	setAgility(property[6]+pro[6]);
}
public int getEquiphp() {
	return equiphp;
}
public void setEquiphp(int equiphp) {
	this.equiphp = equiphp;
}
public int getEquipmp() {
	return equipmp;
}
public void setEquipmp(int equipmp) {
	this.equipmp = equipmp;
}
public int getEquipatk() {
	return equipatk;
}
public void setEquipatk(int equipatk) {
	this.equipatk = equipatk;
}
public int getEquipdef() {
	return equipdef;
}
public void setEquipdef(int equipdef) {
	this.equipdef = equipdef;
}
public int getEquipcrit() {
	return equipcrit;
}
public void setEquipcrit(int equipcrit) {
	this.equipcrit = equipcrit;
}
public int getEquiphit() {
	return equiphit;
}
public void setEquiphit(int equiphit) {
	this.equiphit = equiphit;
}
public int getEquipagility() {
	return equipagility;
}
public void setEquipagility(int equipagility) {
	this.equipagility = equipagility;
}
/**
 * For roles 1 to 3, the user's nickname is returned when zhujue is true. Roles 4 to 8 always get
 * fixed names, and any other role gives an empty string.
 */
public String getName(boolean zhujue){
	String name="";
	switch (role) {
	case 1:name=zhujue?Singleton.getIntance().getUserData().getNickname():"圣光剑士";break;
	case 2:name=zhujue?Singleton.getIntance().getUserData().getNickname():"幽冥法师";break;
	case 3:name=zhujue?Singleton.getIntance().getUserData().getNickname():"灵魂射手";break;
	case 4:name="窃取魔人";break;
	case 5:name="血色精灵";break;
	case 6:name="狂魔护卫";break;
	case 7:name="宗教领袖";break;
	case 8:name="铁血勇者";break;

	default:
		break;
	}
	return name;
}
public int getSkill_lev() {
	return skill_lev;
}
public void setSkill_lev(int skill_lev) {
	this.skill_lev = skill_lev;
}
/**
 * Built once and cached. The skill code is looked up by role-1, so role must be at least 1. The
 * class name is the capitalised skill code inside a fixed package, and the class needs a
 * constructor taking a JSONObject. On any failure the error is printed and null is returned, and
 * the next call tries again. skill_lev is read only when the object is first built.
 */
public SkillData getSkillData() {
	if(skillData==null){
		JSONObject skillObj=new JSONObject();
		try {
			skillObj.put("skill_lev", skill_lev);
			String skill_code=Datas.skill_code[role-1];
			skillObj.put("skill_code", skill_code);
			Class<?> cal=Class.forName("org.evdevel.pxsj.skill."+Tools.initcap(skill_code, Tools.UPPERCASE));
			Constructor<?> constructor=cal.getConstructor(JSONObject.class);
			skillData=(SkillData) constructor.newInstance(skillObj);
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		
	}
	return skillData;
}

public void setSkillData(SkillData skillData) {
	this.skillData = skillData;
}


}
