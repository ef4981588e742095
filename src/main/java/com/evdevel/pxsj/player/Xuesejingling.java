/*
 * Defines a JinChengRole under the key "xuesejingling" that returns fixed codes for its skill,
 * head image and effects, and plays its own sound asset.
 */
package com.evdevel.pxsj.player;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;

import java.util.List;

import org.nornerel.roles.JinChengRole;

public class Xuesejingling extends JinChengRole {
	public Xuesejingling() {
		super("xuesejingling");
		rolename = "血色精灵";
		isDanTi = true;
	}
	
	@Override
	public List<Integer> getGongJiPoint() {
		
		return super.getGongJiPoint();
	}
	@Override
	public String getSkillCode() {
		return "yiliao";
	}
	@Override
	public void setData(int lev) {
		// Passes the fixed value 5 and the level to the inherited two-argument setData.
		setData(5, lev);
	}
	@Override
	public String getHeadImage() {
		return "head5";
	}
	
	@Override
	public String getDarenTexiao() {
		return "beidajitexiao5";
	}

	@Override
	public String getFighTexiao() {
		return "liuguangtexiao";
	}
	@Override
	public void playSound() {
		ResFactory.getRes().playSound(LoadPubAssets.xuesejingling);
	}
}
