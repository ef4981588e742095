/*
 * Registers the home screen's assets. These are the home atlas and icon animation, six fixed
 * animation and atlas pairs, the pairs for PxsjTools.player from index 1, and four fight atlases,
 * including the two that LoadFightingAssets skips.
 */
package com.evdevel.gdx.core.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.evdevel.gdx.core.editor.normal.ArcticAction;
import com.evdevel.gdx.core.utils.PxsjTools;
import com.evdevel.gdx.core.utils.Singleton;

public class LoadHomeAssets extends LoadObjectAssets {

	public LoadHomeAssets(GameAssetManager assetManager) {
		super(assetManager);
	}

	@Override
	public void buildAssets() {
		putAssetMaping("home/home.pack", TextureAtlas.class);

		putAssetMaping("home/tubiao.arc", ArcticAction.Anim[].class);

		putAssetMaping("arc/shengguangjianshi1.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/shengguangjianshi1.pack", TextureAtlas.class);

		putAssetMaping("arc/shengguangjianshi2.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/shengguangjianshi2.pack", TextureAtlas.class);

		putAssetMaping("arc/linghunsheshou1.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/linghunsheshou1.pack", TextureAtlas.class);

		putAssetMaping("arc/linghunlieshou2.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/linghunlieshou2.pack", TextureAtlas.class);

		putAssetMaping("arc/youmingfashi1.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/youmingfashi1.pack", TextureAtlas.class);

		putAssetMaping("arc/youmingfashi2.arc", ArcticAction.Anim[].class);
		putAssetMaping("arc/youmingfashi2.pack", TextureAtlas.class);

		// Only with mission 1 at status 0 are these three effect assets added; they are the same
		// paths LoadFightingAssets registers for every fight.
		if (Singleton.getIntance().getUserData().getMission_id() == 1 && Singleton.getIntance().getUserData().getMission_status() == 0) {
			putAssetMaping("arc/huoyanzhuiluo.arc", ArcticAction.Anim[].class);
			putAssetMaping("arc/liuguangtexiao.arc", ArcticAction.Anim[].class);
			putAssetMaping("arc/texiao.atlas", TextureAtlas.class);
		}
		// Index 0 is skipped, so an array of length 5 registers 4 pairs, 8 entries in all.
		for (int i = 1; i < PxsjTools.player.length; i++) {
			putAssetMaping("arc/" + PxsjTools.player[i] + ".arc", ArcticAction.Anim[].class);
			putAssetMaping("arc/" + PxsjTools.player[i] + ".pack", TextureAtlas.class);
		}
		// mfsj4 and mfsj1 are registered here because LoadFightingAssets leaves them out of its
		// stage atlas step.
		putAssetMaping("fight/mfsj4.pack", TextureAtlas.class);
		putAssetMaping("fight/mfsj1.pack", TextureAtlas.class);
		putAssetMaping("fight/mfsjge.pack", TextureAtlas.class);

		putAssetMaping("fight/xssjge.pack", TextureAtlas.class);
	}

}
