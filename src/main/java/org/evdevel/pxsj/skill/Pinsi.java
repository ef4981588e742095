/*
 * A SkillData subclass that only forwards its JSONObject to the superclass.
 */
package org.evdevel.pxsj.skill;

import atg.taglib.json.util.JSONObject;

import com.evdevel.gdx.core.datas.SkillData;

public class Pinsi extends SkillData {

	public Pinsi(JSONObject json) {
		super(json);
	}
}
