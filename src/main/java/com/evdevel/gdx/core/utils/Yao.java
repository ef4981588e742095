/*
 * Potion-type goods, built by setEquip for template types above 6.
 */
package com.evdevel.gdx.core.utils;

import atg.taglib.json.util.JSONObject;

/**
 * 药品实体
 */
public class Yao extends Goods{

	public Yao(JSONObject object) {
		super(object);
	}

}
