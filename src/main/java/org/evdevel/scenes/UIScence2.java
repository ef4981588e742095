/*
 * Alternative base scene with the user's city background and a centred UILayer created with mode
 * 1. The panel is 930 or 760 wide for type 0 or 1, and it is topped by an 80-high title strip:
 * mirrored h71 on the left, h66 in the middle, h71 on the right.
 */
package org.evdevel.scenes;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.layers.UILayer;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.utils.Singleton;

public class UIScence2 extends Scene {
	protected UILayer uiLayer;
	public UIScence2() {}
	private int type = 0;
	public UIScence2(int type) {
		this.type = type;
	}
	@Override
	public void create() {
		Image backgroud;
		backgroud = setBackgroud();
		if(backgroud!=null)
			addActor(backgroud);
		uiLayer = new UILayer(setTitle(),1) {
			@Override
			public Table setBackgroudTable() {
				Table table = new Table(ResFactory.getRes().getDrawable("s23"));
				if(UIScence2.this.type == 0)
					table.setSize(930, 520);
				else if(UIScence2.this.type == 1)
					table.setSize(760, 520);
				
				Table titleTable = new Table(table.getWidth(), 80);
				titleTable.setPosition(0, table.getHeight()-titleTable.getHeight());
				table.addActor(titleTable);
				
				TextureRegion textureRegion = new TextureRegion(ResFactory.getRes().getDrawable("h71", TextureRegion.class));
				// Flipping a new TextureRegion copied from h71 mirrors only the left ornament and
				// leaves h71 itself unflipped for rightImage.
				textureRegion.flip(true, false);
				Image leftImage = new Image(textureRegion);
				Image middleImage = new Image(ResFactory.getRes().getDrawable("h66"));
				Image rightImage = new Image(ResFactory.getRes().getDrawable("h71"));
				
				// Expanding both end cells pushes the ornaments outward and keeps h66 centred.
				titleTable.add(leftImage).expand();
				titleTable.add(middleImage);
				titleTable.add(rightImage).expand();
				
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
	public Drawable setTitle(){
		return null;
	}
	@Override
	public void show() {	}
	@Override
	public void loadData() {}
	
	
	
	
}
