/*
 * Builds a YuanchengRole from the "jingshenboshi" resources that hits all cells around its own,
 * uses the "huoyanzhuiluo" effect and takes its stats from the Datas field of the same name.
 */
package com.evdevel.pxsj.player;

import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.utils.Datas;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.nornerel.roles.YuanchengRole;

public class Jingshenboshi extends YuanchengRole{
	public Jingshenboshi() {
		super("jingshenboshi");
		
		rolename = "精神博士";
		isDanTi = false;
	}

	@Override
	public List<Integer> getGongJiPoint() {
		// No row or range check is made and +10 is listed twice, so for cell 35 the list is 36,
		// 34, 45, 25, 45, 26, 44, 24, 46.
		List<Integer> list = new ArrayList<Integer>();
		list.add(pointNode .getBianHao() + 1);
		list.add(pointNode .getBianHao() - 1);
		list.add(pointNode.getBianHao() + 10);
		list.add(pointNode.getBianHao() - 10);
		list.add(pointNode.getBianHao() + 10);
		list.add(pointNode.getBianHao() - 9);
		list.add(pointNode.getBianHao() + 9);
		list.add(pointNode.getBianHao() - 11);
		list.add(pointNode.getBianHao() + 11);
		return list;
		
	}
	@Override
	public String getDarenTexiao() {
		return "huoyanzhuiluo";
	}
	@Override
	public void setData(int lev) {
		try {
			// On any caught reflection failure only a trace is printed and setData(int[][], int)
			// is never reached.
			Field field = Datas.class.getField("jingshenboshi");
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
		return "jingshenboshi-head";
	}
	@Override
	public void playSound() {
		ResFactory.getRes().playSound(LoadPubAssets.jingshenboshi);
	}
	
}
