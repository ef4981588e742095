/*
 * Base scene that adds a full-screen background and a centred UILayer whose panel comes from the
 * overridden setBackgroudTable. The type passed at construction picks the background (5 uses m1,
 * others the user's city image), the panel width, and whether the inner s25 panel is drawn.
 * Subclasses supply the title drawable through setTitle, which returns null here.
 */
package org.evdevel.scenes;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.layers.UILayer;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.utils.Singleton;

public class UIScence extends Scene {
	protected UILayer uiLayer;
	public UIScence() {}
	private int type = 0;
	public UIScence(int type) {
		this.type = type;
	}
	@Override
	public void create() {
		Image backgroud;
		if(type != 5){
			backgroud = setBackgroud();
		}else{
			backgroud = setBackgroud2();
		}
		if(backgroud!=null)
			addActor(backgroud);
		uiLayer = new UILayer(setTitle(), 0) {
			@Override
			public Table setBackgroudTable() {
				Table table = new Table(ResFactory.getRes().getDrawable("s23"));
				int type = UIScence.this.type;
				// Types 0, 4 and 5 get a 930 by 520 panel and types 1 and 2 get 780 by 520; any
				// other type keeps the size the s23 drawable gives.
				if(type == 0||type==4||type == 5){
					table.setSize(930, 520);
				}else if(type == 1||type == 2){
					table.setSize(780, 520);
				}
				Table titleTable = new Table();
				Group group1 = UIScence.this.setGroup(table.getWidth());
				Group group2 = UIScence.this.setGroup(table.getWidth());
				group2.setOrigin(group2.getWidth()/2, group2.getHeight()/2);
				// The second half is mirrored by a negative x scale about its centre, so the
				// header reads as two symmetric halves.
				group2.setScaleX(-1);
				titleTable.add(group1);
				titleTable.add(group2);
				titleTable.pack();
				titleTable.setPosition(0, table.getHeight() - titleTable.getHeight());
				table.addActor(titleTable);
				
				// The inner panel is drawn for types 0 and 1 only: 10 narrower, 110 shorter,
				// centred and 5 above the bottom; for example, 780 by 520 gives 770 by 410.
				if(type!=2&&type != 4&&type != 5){
					Table downTable = new Table(ResFactory.getRes().getDrawable("s25"));
					downTable.setSize(table.getWidth()-10,table.getHeight()-110);
					downTable.setPosition((table.getWidth() - downTable.getWidth())/2, 5);
					table.addActor(downTable);
				}
				
				return table;
			}
		};
		uiLayer.setPosition((getWidth()-uiLayer.getWidth())/2, (getHeight()-uiLayer.getHeight())/2);
		addActor(uiLayer);
	}
	
	public Image setBackgroud(){
		Image image = new Image(ResFactory.getRes().getDrawable("homebg"+Singleton.getIntance().getUserData().getCity()));
		image.setSize(getWidth(), getHeight());
		return image;
	}
	public Image setBackgroud2(){
		Image image = new Image(ResFactory.getRes().getDrawable("m1"));
		image.setSize(getWidth(), getHeight());
		return image;
	}
	
	/**
	 * Builds a strip of half the panel width with h67 centred in its left half shifted right by
	 * 20, and h68 centred in its right half shifted left by 50.
	 */
	public Group setGroup(float width){
		Group group1 = new Group();
		Image image1 = new Image(ResFactory.getRes().getDrawable("s26"));
		image1.setWidth(width/2);
		
		group1.addActor(image1);
		group1.setSize(image1.getWidth(), image1.getHeight());
		

		Image image2 = new Image(ResFactory.getRes().getDrawable("h67"));
		image2.setPosition((image1.getWidth()/2-image2.getWidth())/2+20, (image1.getHeight()-image2.getHeight())/2);
		
		Image image3 = new Image(ResFactory.getRes().getDrawable("h68"));
		image3.setPosition(image1.getWidth()/2 + (image1.getWidth()/2-image3.getWidth())/2-50, (image1.getHeight()-image3.getHeight())/2);
		
		group1.addActor(image2);
		group1.addActor(image3);
		return group1;
	}
	
	public Drawable setTitle(){
		return null;
	}
	@Override
	public void show() {
	}
	@Override
	public void loadData() {
	}
	
	
	
	
}
