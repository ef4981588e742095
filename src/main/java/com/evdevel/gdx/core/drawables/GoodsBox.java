/*
 * Shows a checkable slot for one Goods item: a centered icon, a count label such as "x3" near the
 * bottom, and an optional type label for the empty state. setGoods drives these pieces. A non-null
 * item enables touch, hides the type label, picks the icon and shows the count only above 1. A
 * null item disables touch, hides the icon and count, and shows the type label. The icon Image and
 * the count label are created on first use and reused afterwards.
 */
package com.evdevel.gdx.core.drawables;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.ui.CheckedPane;
import com.evdevel.gdx.core.utils.Goods;

/**
 * 物品盒子
 * */
public class GoodsBox extends CheckedPane{
	private Goods goods;
	private Image fontImage;
	private Label num;
	private boolean showNum;
	private Label typeLabel;
	public GoodsBox(CheckedPane.CheckedDivisionStyle style) {
		super(style);
	}

	public GoodsBox(Skin skin,String styleName) {
		super(skin,styleName);
		setIconZIndex(-1);
	}
	
	public GoodsBox(Skin skin) {
		super(skin);
		setIconZIndex(1);
	}
	
	public void setImage(Image image){
		if(image != null){
			if(fontImage == null){
				fontImage = image;
				// The icon is 20 smaller than the box and then scaled by 0.9 around its center;
				// for example, a 100x100 box gives an 80x80 image drawn at 72x72, still centered.
				fontImage.setSize(getWidth()-20, getHeight()-20);
				fontImage.setOrigin(fontImage.getWidth()/2, fontImage.getHeight()/2);
				fontImage.setScale(0.9f);
				fontImage.setPosition((getWidth() - fontImage.getWidth())/2,(getHeight()-fontImage.getHeight())/2);
				fontImage.setZIndex(0);
				addActor(fontImage);
			}else{
				fontImage.setVisible(true);
				fontImage.setDrawable(image.getDrawable());
			}
		}else if(fontImage != null){
			fontImage.setVisible(false);
		}
	}
	
	public void setTypeLabel(Label type){
		typeLabel = type;
		// The label is only added to the layout when no icon exists yet; otherwise it is just
		// stored for later show and hide.
		if(fontImage == null) add(typeLabel);
	}
	
	public TextureRegionDrawable getImageDrawable(){
		return fontImage == null ? null : (TextureRegionDrawable) fontImage.getDrawable();
	}
	
	public void setGoods(Goods goods) {
		this.goods = goods;
		if(goods != null){
			if(typeLabel != null)typeLabel.setVisible(false);
			setTouchable(Touchable.enabled);
			// Types 17 and above all share the "lb0" icon; lower types use the item's goods code
			// as the drawable name.
			if(goods.getType() >= 17){
				setImage(new Image(ResFactory.getRes().getDrawable("lb0")));
			}else{
				setImage(new Image(ResFactory.getRes().getDrawable(goods.getGoods_code())));
			}
			// The count label is positioned from the box width at the moment it is created and is
			// not moved later.
			if(num == null){				
				num = new Label("x"+goods.getCount(), ResFactory.getRes().getSkin());
				num.setWidth(50);
				num.setAlignment(Align.center);// 居中
				num.setVisible(false);
				num.setPosition((getWidth() - num.getWidth())/2,5);
				num.setZIndex(0);
				addActor(num);
			}
			if(goods.getCount() > 1){
				num.setText("x"+goods.getCount());
				num.setVisible(true);
			}else{
				num.setVisible(false);
			}
		}else{
			setTouchable(Touchable.disabled);
			setImage(null);
			if(num != null)num.setVisible(false);
			if(typeLabel != null)typeLabel.setVisible(true);
		}
	}
	public Goods getGoods() {
		return goods;
	}
	
	public int getNum(){
		// Drops the leading "x" and parses the rest, so "x3" gives 3; without a label it returns
		// 0.
		return num != null ? Integer.valueOf(num.getText().toString().substring(1)) : 0;
	}
	
	public void setShowNum(boolean showNum) {
		this.showNum = showNum;
		// The flag is stored even with no label yet, but setGoods later sets visibility from the
		// count and ignores it.
		if(num != null)num.setVisible(showNum);
	}
	public boolean isShowNum() {
		return showNum;
	}
	
	public void setNum(int num) {
		// Zero hides the label but its text still becomes "x0"; a non-zero value updates the text
		// without making the label visible.
		if(num == 0 && this.num != null){
			this.num.setVisible(false);
		}
		if(this.num != null)this.num.setText("x"+num);
	}
	
}
