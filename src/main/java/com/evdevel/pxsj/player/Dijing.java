/*
 * Builds a JinChengRole from the "dijing" resources, with isDanTi on, the inherited target list
 * and level stats read from the Datas field "dijing".
 */
package com.evdevel.pxsj.player;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.utils.Datas;

import java.lang.reflect.Field;
import java.util.List;

import org.nornerel.roles.JinChengRole;

public class Dijing extends JinChengRole {

	public Dijing() {
		super("dijing");
		rolename = "地精";
		isDanTi =true;
	}

	@Override
	public List<Integer> getGongJiPoint() {
		return super.getGongJiPoint();
	}

	@Override
	public void setData(int lev) {
		try {
			// Reads the static int[][] table by reflection and hands it to the inherited
			// setData(int[][], int); caught failures only print a trace and leave the stats unset.
			Field field = Datas.class.getField("dijing");
			int[][] datass = (int[][]) field.get(Datas.class);
			setData(datass, lev);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getHeadImage() {
		return "dijing-head";
	}
	@Override
	public void playSound() {
		ResFactory.getRes().playSound(LoadPubAssets.dijing);
	}

}
