/*
 * Builds a YuanchengRole from the "shouwei" resources that hits the three cells of the column in
 * front of it, with stats read by reflection from the Datas field "shouwei".
 */
package com.evdevel.pxsj.player;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.utils.Datas;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.nornerel.roles.YuanchengRole;

public class Shouwei extends YuanchengRole{
	public Shouwei() {
		super("shouwei");
		
		rolename = "守卫";
		isDanTi = true;
	}

	@Override
	public List<Integer> getGongJiPoint() {
		List<Integer> list = new ArrayList<Integer>();
		// Ahead is column +1 for PLAYER and -1 otherwise, taken in the rows above, level and
		// below: cell 23 gives 14, 24, 34 for PLAYER and 12, 22, 32 otherwise, with no range
		// check.
		list.add(camp == PLAYER ? pointNode .getBianHao() - 9 : pointNode .getBianHao() - 11);
		list.add(camp == PLAYER ? pointNode .getBianHao() + 1 : pointNode .getBianHao() - 1);
		list.add(camp == PLAYER ? pointNode .getBianHao() + 11 : pointNode .getBianHao() + 9);
		return list;
	}
	

	@Override
	public void setData(int lev) {
		try {
			Field field = Datas.class.getField("shouwei");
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
		return "shouwei-head";
	}

	@Override
	public void playSound() {
		ResFactory.getRes().playSound(LoadPubAssets.shouwei);
	}
	
}
