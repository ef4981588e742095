/*
 * Shows a one-line NPC speech box: a portrait, the NPC's name and wrapped text, with a confirm
 * button. The NPC is picked from the user's city index held by Singleton. Confirming hides the
 * dialog and then calls queding, an empty hook for subclasses to override.
 */
package com.evdevel.gdx.core.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Group;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Dialog;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

public class DuiHuaDialog extends Dialog {
	String[] npcName = new String[] { "白子墨", "黛莉儿"};
	Image role;
	Label rolename;
	Label duihuaLabel;
	Table layout;
	String content;

	public DuiHuaDialog(String content) {
		super("", ResFactory.getRes().getSkin(), TransitionType.SLIDEINT);
		layout = new Table(960, 540);
		add(layout).size(layout.getWidth(), layout.getHeight());
		// The content must be stored before init, which builds the text label from it.
		this.content=content;
		init();
	}

	public void init() {
		// The city index selects both the drawable ("npc" plus city+1, so city 0 gives "npc1") and
		// npcName; npcName has two entries, so the index must be 0 or 1.
		role = new Image(ResFactory.getRes().getDrawable("npc"+(Singleton.getIntance().getUserData().getCity()+1)));
		rolename = new Label(npcName[Singleton.getIntance().getUserData().getCity()] + ":", ResFactory.getRes().getSkin());
		rolename.setColor(Color.YELLOW);

		if (Singleton.getIntance().getUserData().getCity()== 0) {
			role.setPosition(150, 85);
		} else {
			role.setPosition(100, 85);
		}

		Table bgTable = new Table(ResFactory.getRes().getDrawable("s30"));
		bgTable.setSize(650, 150);
		// The box is centred and then shifted right 95 and down 20: x = (960-650)/2+95 = 250, y =
		// (540-150)/2-20 = 175.
		bgTable.setPosition((layout.getWidth() - bgTable.getWidth()) / 2 + 95,
				(layout.getHeight() - bgTable.getHeight()) / 2 - 20);

		layout.addActor(bgTable);
		Group roleGroup = new Group();
		roleGroup.setSize(layout.getWidth(), layout.getHeight());
		roleGroup.addActor(role);
		// Offsetting this layout-sized group by the box's position cancels it out, so the
		// portrait's 150,85 or 100,85 are layout coordinates even though the group sits inside the
		// box.
		roleGroup.setPosition(-bgTable.getX(), -bgTable.getY());
		bgTable.addActor(roleGroup);
		rolename.setPosition(130, 115);
		bgTable.addActor(rolename);
		duihuaLabel = new Label(content,ResFactory.getRes().getSkin());
		// A 500-wide wrapped label starting at x=130 ends at 630, inside the 650-wide box.
		duihuaLabel.setWidth(500);
		duihuaLabel.setWrap(true);
		// top-left alignment
		duihuaLabel.setAlignment(Align.top | Align.left);
		duihuaLabel.setColor(Color.valueOf("defdf8"));
		duihuaLabel.setPosition(130, 85);
		bgTable.addActor(duihuaLabel);
		
		TextButton fanhui = Tools.createTextButton("确定", ResFactory.getRes().getSkin(), "morenlan");
		fanhui.setSize(115, 44);
		fanhui.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {
				hide();
				// The dialog is hidden first; any subclass action runs afterwards.
				queding();
			}
		});
		fanhui.setPosition(bgTable.getWidth()  -fanhui.getWidth()- 20, 5);
		bgTable.addActor(fanhui);
	}
	public void queding(){
		
	}
}
