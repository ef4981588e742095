/*
 * A SkillData subclass that only forwards its JSONObject to the superclass.
 */
package org.evdevel.pxsj.skill;

import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.core.datas.SkillData;

public class Jitui extends SkillData {
	
	public Jitui(JSONObject json){
		super(json);
	}
}
