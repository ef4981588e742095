/*
 * One-shot effect actor: Role.bofangTeXiao builds it by reflection, places it and plays animation
 * 0, and onActEnd removes it from its parent so it vanishes after one play.
 */
package org.nornerel.roles;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.editor.normal.ArcticAction;

public class Texiao extends ArcticAction{
	
	public Texiao() {
		super();
	}
	
	public Texiao(String name){
		super(ResFactory.getRes().getAnims("arc/"+name+".arc"), ResFactory.getRes().getDrawable(name,TextureRegion.class));
	}
	
	public Texiao(Anim[] anims, TextureRegion... textureRegions) {
		super(anims, textureRegions);
	}

	public Texiao(String path, Texture... textures) {
		super(path, textures);
	}

	public Texiao(String path, TextureRegion... textureRegions) {
		super(path, textureRegions);
	}
	/**
	 * 效果播放完，移除
	 */
	@Override
	protected void onActEnd(int animindex, float delta) {
		if(getParent()!=null)
			getParent().removeActor(Texiao.this);
	}
	
	public int getPianYiX(){
		return 0;
	}
	/**
	 * Added to the owner's y in Role.bofangTeXiao, raising the effect 80 unless overridden.
	 */
	public int getPianYiY(){
		return 80;
	}

	@Override
	public float getOrderY() {
		return 0;
	}


}
