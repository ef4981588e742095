/*
 * A tooltip group, created hidden and not touchable, that fills a padded Table with label rows
 * describing a Goods item. showdata rebuilds the rows from scratch on each call and resizes the
 * group to the table's minimum size. hidden only hides it, and nothing in this class makes it
 * visible.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.utils.Goods;
import com.evdevel.gdx.core.utils.Tools;

public class SkillBox extends Group{
	public float x,y;    
	String[] goodsString;
	Table table;
	public SkillBox(float x,float y){
		this.x=x;
		this.y=y;
		
		table = new Table(ResFactory.getRes().getDrawable("s5"));
		table.pad(20);
		addActor(table);
		setVisible(false);
		setTouchable(Touchable.disabled);
		
		goodsString = new String[4];
        
	}
	public void showdata(Goods effectData){
		table.clear();
		String[] titleString ;
		// Types up to 4 get four rows: name, wear requirement, equipment level and a description
		// formatted with the item's level. Other types get only the name and a description
		// formatted with level 0. Only titleString's length is read from goodsString, so leftover
		// slots from an earlier item are not shown.
		if(effectData.getType()<=4){
			titleString = new String[]{"道具名称:   ","穿戴需求:   ","装备等级:   ","功能描述:   "};
			goodsString[0] = effectData.getName();    //名称
	        goodsString[1]=  effectData.getDresslev()+"";
	        goodsString[2]=  effectData.getGoods_lev()+"";
	        
	        //装备
	        goodsString[3]=Tools.setEquipData(effectData.getInfo(), effectData.getGoods_lev());
		}else{
			titleString = new String[]{"道具名称:   ","功能描述:   "};
			goodsString[0] = effectData.getName();    //名称
			goodsString[1]=Tools.setEquipData(effectData.getInfo(),0);
		}
		
		for(int i=0;i<titleString.length;i++){
			LinearGroup group = new LinearGroup(0);
			group.setHeight(30);
			Label title = new Label(titleString[i],ResFactory.getRes().getSkin());
			title.setSize(80, 24);
			group.addActor(title);
			Label info = new Label(goodsString[i],ResFactory.getRes().getSkin());
			info.setSize(120, 24);
			info.setWrap(true);
			// 顶部左对齐
			info.setAlignment(Align.top | Align.left);
			group.addActor(info);
			// A row whose wrapped text is taller than 30 grows to the text's minimum height and is
			// pulled up 15 with a negative top pad.
			if(info.getMinHeight()>group.getHeight()){
				group.setHeight(info.getMinHeight());
				table.add(group).padTop(-15).row();
			}else{
				table.add(group).row();
			}
		}
        table.layout();
        table.pack();
        setSize(table.getMinWidth(),table.getMinHeight());
	}
	
	public void hidden(){
		setVisible(false);
	}
}
