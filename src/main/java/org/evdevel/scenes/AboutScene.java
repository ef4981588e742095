/*
 * Builds an about screen on UIScence: a title drawable named "about", plus a panel inside uiLayer
 * that holds a header group and a scrollable, word-wrapped label showing aboutText. All placement
 * numbers below are in the panel's own coordinates once added to it.
 */
package org.evdevel.scenes;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.utils.Tools;

public class AboutScene extends UIScence{
	String aboutText = "双轨时空";
	
	public AboutScene() {
		super(5);
	}
	
	@Override
	public Drawable setTitle() {
		return ResFactory.getRes().getDrawable("about");
	}
	@Override
	public void create() {
		super.create();
		Table layout = new Table(ResFactory.getRes().getDrawable("s29"));
		// Width minus 20 with x at 10 leaves a 10-unit margin on each side of uiLayer.
		layout.setSize(uiLayer.getWidth() - 20, 430);
		layout.setPosition(10, 20);
		uiLayer.addActor(layout);
		Group group = Tools.setGroupH(uiLayer.getWidth(), 250);
		group.setPosition(450, 410);
		layout.addActor(group);
		Label aboutTextLabel = new Label(aboutText, ResFactory.getRes().getSkin());
		aboutTextLabel.setSize(800, 380);
		// Wrapping makes the label break lines at its 800 width instead of growing sideways inside
		// the 820-wide pane.
		aboutTextLabel.setWrap(true);
		ScrollPane scrollPane = new ScrollPane(aboutTextLabel, ResFactory.getRes().getSkin());
		scrollPane.setSize(820, 400);
		scrollPane.setPosition(70, 40);
		layout.addActor(scrollPane);
	}
	
	
}
