/*
 * Builds a dialogue box on a fixed 960x540 layout. It shows the player's half-length portrait, a
 * text panel with the nickname, one of four fixed lines chosen by the constructor's type, and one
 * confirm button. The constructor stores the type before init() runs, because init() indexes the
 * line array with it. Callers attach behaviour afterwards through setSingleClickListener, which
 * hooks the confirm button that init() creates.
 */
package com.evdevel.gdx.core.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.LinearGroup;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Dialog;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

public class SelectCityDialog extends Dialog {
	TextButton xiayibu;

	/**
	 * Indexed by type. Only 0 to 3 are valid; any other value makes init() throw
	 * ArrayIndexOutOfBoundsException.
	 */
	String[] duihua = new String[] { "最近好累,好好睡一觉,休息一下.", "现在该去那边看看了.",
			".....呃,睡醒了,又做了一些稀奇古怪的梦......", "那边的事情暂时解决了,看看这边有什么新情况." };

	SingleClickListener listener = null;
	Image role;
	Table layout;
int type;//获取对话框的类型
	public SelectCityDialog(int type) {
		super("", ResFactory.getRes().getSkin(), TransitionType.SLIDEINT);

		this.type=type;
		
		layout = new Table(960, 540);
		add(layout).size(layout.getWidth(), layout.getHeight());
		init();
	}

	private void init() {
		// The head image id must parse as an integer once "headimage" is stripped, or
		// Integer.valueOf throws NumberFormatException. For example, "headimage2" gives 2, and
		// with city 3 the portrait key below becomes "halfr23".
		int roleindex=Integer.valueOf(Singleton.getIntance().getUserData()
				.getHeadimage().replace("headimage", ""));
		// 对话框头像
		role = new Image(ResFactory.getRes().getDrawable("halfr"+
				Singleton.getIntance().getUserData().getHeadimage().replace("headimage", "")
				+Singleton.getIntance().getUserData().getCity()));
		
		// Portrait offsets depend on the head index; every index other than 1 and 2 shares the
		// last position.
		if(roleindex==1){
			role.setPosition(50, 85);
		}else if(roleindex==2){
			role.setPosition(110, 85);
		}else{
			role.setPosition(90, 100);
		}
		
		
		Label tolename = new Label(Singleton.getIntance().getUserData().getNickname()+ ":", ResFactory.getRes().getSkin());
		tolename.setColor(Color.YELLOW);

		Table bgTable = new Table(ResFactory.getRes().getDrawable("s30"));
		bgTable.setSize(650, 150);
		// Centres the 650x150 panel, then shifts it: x = (960-650)/2+95 = 250, y = (540-150)/2-20
		// = 175.
		bgTable.setPosition((layout.getWidth() - bgTable.getWidth()) / 2 + 95, (layout.getHeight() - bgTable.getHeight())/2 - 20);
		layout.addActor(bgTable);
		// Added after the panel, so the portrait draws on top of it.
		layout.addActor(role);
		tolename.setPosition(130, 115);
		bgTable.addActor(tolename);			
		
		// 主要内容
		Label duihuaLabel = new Label(duihua[type], ResFactory.getRes().getSkin());
		duihuaLabel.setWidth(500);
		duihuaLabel.setWrap(true);
		// 左上对齐
		duihuaLabel	.setAlignment(Align.top | Align.left);
		duihuaLabel.setColor(Color.valueOf("defdf8"));
		duihuaLabel.setPosition(130, 85);
		bgTable.addActor(duihuaLabel);
		// 按钮

		LinearGroup buttonHor = new LinearGroup(0);
		buttonHor.setMargin(50);
		xiayibu = Tools.createTextButton("确定", ResFactory.getRes().getSkin(),"morenlan");
		buttonHor.addActor(xiayibu);
		buttonHor.setPosition(bgTable.getWidth() - buttonHor.getWidth() - 20, 5);
		bgTable.addActor(buttonHor);

	}


	/**
	 * Works only after construction, since init() creates the button. Each call adds one more
	 * listener to the button, so calling it twice makes both fire.
	 */
	public void setSingleClickListener(SingleClickListener listener) {
		this.listener = listener;
		xiayibu.addListener(listener);
	}


}
