/*
 * Builds a JinChengRole with the inherited target list and skill "lianji", loading
 * "shengguangjianshi2" when the user's city is 0 and "shengguangjianshi1" otherwise.
 */
package com.evdevel.pxsj.player;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.utils.Singleton;

import java.util.List;

import org.nornerel.roles.JinChengRole;

public class Shengguangjianshi extends JinChengRole {
	public Shengguangjianshi() {
		super("shengguangjianshi"+(Singleton.getIntance().getUserData().getCity() == 0 ?2:1));
		rolename = "圣光剑士";
		isDanTi =true;
	}

	@Override
	public List<Integer> getGongJiPoint() {
		return super.getGongJiPoint();
	}

	@Override
	public String getSkillCode() {
		return "lianji";
	}

	@Override
	public void playSound() {
		// The city is read again here, so the sound follows its current value rather than the one
		// seen at construction.
		if(Singleton.getIntance().getUserData().getCity() == 0)
			ResFactory.getRes().playSound(LoadPubAssets.shengguangjianshi);
		else ResFactory.getRes().playSound(LoadPubAssets.shengguangjianshi2);
	}

}
