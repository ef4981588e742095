/*
 * Shows a help screen: the text of the internal file help.txt is read line by line as GBK and
 * placed in a wrapping label inside a scroll pane.
 */
package org.evdevel.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.utils.Tools;

import java.io.BufferedReader;
import java.io.IOException;

public class HelpScene extends UIScence {
	public HelpScene() {
		// The no-argument form always passes 4; the second constructor lets the caller choose the
		// value.
		super(4);
	}
	public HelpScene(int type) {
		super(type);
	}
	
	@Override
	public void create() {
		super.create();
		Table layout = new Table(ResFactory.getRes().getDrawable("s29"));
		layout.setSize(uiLayer.getWidth() - 20, 430);
		layout.setPosition(10, 20);
		uiLayer.addActor(layout);
		
		
		
		Group group = Tools.setGroupH(uiLayer.getWidth(), 250);
		group.setPosition(450,410);
		layout.addActor(group);

		StringBuilder sb = new StringBuilder();
		String s;
		BufferedReader reader;
		try {
			// Each line gets its newline back, so the file's line breaks survive; if an
			// IOException occurs, the text read so far is still shown.
			reader = new BufferedReader(Gdx.files.internal("help.txt").reader("GBK"));
			while((s = reader.readLine())!=null){  
			  sb.append(s+"\n");
			}  
		} catch (IOException e) {
			e.printStackTrace();
		}
        
		
		Label label = new Label(sb.toString(),ResFactory.getRes().getSkin(),"yellow");
		label.setWrap(true);
		
		ScrollPane scrollPane = new ScrollPane(label);
		scrollPane.setSize(840, 370);
		scrollPane.setPosition(30, 50);
		// The scroll pane is added to uiLayer rather than to the framed table, so its position 30,
		// 50 is in uiLayer coordinates.
		uiLayer.addActor(scrollPane);
	}
	
	@Override
	public Drawable setTitle() {
		return ResFactory.getRes().getDrawable("help");
	}

}
