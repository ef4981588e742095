/*
 * Registers paths and types for the fight screen through putAssetMaping. These are the shared
 * fight atlas, a stage atlas picked from the user's city and Datas.selectZhangJie, animation and
 * atlas pairs for up to three monsters named in Datas.fightObject, and a fixed set of effect
 * animations. isContent keeps names listed in PxsjTools.player out of the monster registration.
 */
package com.evdevel.gdx.core.assets;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.evdevel.gdx.core.editor.normal.ArcticAction;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.PxsjTools;
import com.evdevel.gdx.core.utils.Singleton;

public class LoadFightingAssets extends LoadObjectAssets {

	public LoadFightingAssets(GameAssetManager assetManager) {
		super(assetManager);

	}

	@Override
	public void buildAssets() {
		putAssetMaping("fight/fight.pack", TextureAtlas.class);
		// City 0 gives the "xssj" prefix and any other city gives "mfsj". For example, city 2 with
		// chapter 4 yields "mfsj4", which the next check skips because LoadHomeAssets registers
		// fight/mfsj4.pack and fight/mfsj1.pack itself.
		String guanname = (Singleton.getIntance().getUserData().getCity() == 0 ? "xssj" : "mfsj") + Datas.selectZhangJie;
		if (!guanname.equals("mfsj4") && !guanname.equals("mfsj1"))
			putAssetMaping("fight/" + guanname + ".pack", TextureAtlas.class);
		
		if(Datas.fightObject != null){
			try {
				JSONObject object = Datas.fightObject;
				// getString throws for a missing key. That skips every later monster, but the
				// effect list after the catch is still registered.
				String guaiwu1_name = object.getString("guaiwu1_name");
				if(!isContent(guaiwu1_name)){
					putAssetMaping("arc/" + guaiwu1_name + ".arc", ArcticAction.Anim[].class);
					putAssetMaping("arc/" + guaiwu1_name + ".pack", TextureAtlas.class);
					System.out.println("arc/" + guaiwu1_name + ".pack");
				}
				String guaiwu2_name = object.getString("guaiwu2_name");
				// A blank name or a name found in PxsjTools.player registers nothing for this
				// slot.
				if((object.has("guaiwu2_name")) && !guaiwu2_name.trim().equals("")&&!isContent(guaiwu2_name)){
					putAssetMaping("arc/" + guaiwu2_name + ".arc", ArcticAction.Anim[].class);
					putAssetMaping("arc/" + guaiwu2_name + ".pack", TextureAtlas.class);
					System.out.println("arc/" + guaiwu2_name + ".pack");
				}
				String guaiwu3_name = object.getString("guaiwu3_name");
				if((object.has("guaiwu3_name")) && !guaiwu3_name.trim().equals("")&&!isContent(guaiwu3_name)){
					putAssetMaping("arc/" + guaiwu3_name + ".arc", ArcticAction.Anim[].class);
					putAssetMaping("arc/" + guaiwu3_name + ".pack", TextureAtlas.class);
					System.out.println("arc/" + guaiwu3_name + ".pack");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// These effects are registered for every fight, whether or not fightObject is set.
		putAssetMaping("arc/beidajitexiao1.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/beidajitexiao2.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/beidajitexiao3.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/beidajitexiao4.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/beidajitexiao5.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/danyaofashe.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/daoguang.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/huoyanzhuiluo.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/lashen.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/liuguangtexiao.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/mofabaopo.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/qiangyan.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/qiequmorenpujixiaoguo.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/shejian.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/texiao.atlas", TextureAtlas.class);

	}
	/**
	 * Does a linear exact-match scan over PxsjTools.player and stops at the first hit; it returns
	 * false for an empty array, and every entry must be non-null.
	 */
	public boolean isContent(String name){
		boolean isContaint = false;
		for (int i = 0; i < PxsjTools.player.length; i++) {
			if(PxsjTools.player[i].equals(name)){
				isContaint = true;
				break;
			}
		}
		return isContaint;
	}

}
