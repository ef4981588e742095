/*
 * Builds a dialog where the logged-in user sets a new password: it shows the login name, two
 * password fields, a confirm button and a back button. The confirm handler checks the input in a
 * fixed order: new password not empty, new password at most 10 characters, repeat not empty, and
 * both equal. The first failing check shows a toast, prints to stdout and stops. Only when every
 * check passes is the new password posted under "modif". The callback result decides whether the
 * stored account is updated, and the dialog hides either way. The back button only hides the
 * dialog.
 */
package com.evdevel.gdx.core.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Dialog;
import com.evdevel.gdx.core.ui.EditView;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

public class YonghuzhongxinDialog extends Dialog{
	public YonghuzhongxinDialog(){
		super("", ResFactory.getRes().getSkin(),TransitionType.SLIDEINT);		
		
		// Fixed 530x380 outer table; the content table with the "s25" background is sized to fill
		// it exactly.
		final Table layout = new Table(530f,380);
		add(layout);
		Table content = new Table(ResFactory.getRes().getDrawable("s25"));//要显示的内容表格
		content.setSize(layout.getWidth(),layout.getHeight());
		layout.add(content);
		
		Label username = new Label("您的账号:",ResFactory.getRes().getSkin(),"white-font");
		Label usernameLabel = new Label(Singleton.getIntance().getUserData().getLoginname(),ResFactory.getRes().getSkin());
		usernameLabel.setSize(320, 60);
		usernameLabel.setAlignment(Align.left);// 左对齐
		
		Label paw = new Label("新设密码:",ResFactory.getRes().getSkin(),"white-font");
		final EditView pawEditView = new EditView("",ResFactory.getRes().getSkin(), "s27",Director.getIntance().keyBoardInterface);
		pawEditView.setSize(320,60);
		
		Label newpaw = new Label("确认新密码:",ResFactory.getRes().getSkin(),"white-font");
		final EditView repawEditView = new EditView("",ResFactory.getRes().getSkin(), "s27",Director.getIntance().keyBoardInterface);
		repawEditView.setSize(320,60);
		
		// Each row pairs a caption cell with a field cell, so the grid has two columns, which the
		// button row spans through colspan(2).
		content.add(username).expandX().padBottom(10);
		content.add(usernameLabel).expandX().padTop(10).padBottom(5).row();
		content.add(paw).expandX().padBottom(10);
		content.add(pawEditView).expandX().padBottom(10).row();
		content.add(newpaw).expandX().padBottom(10);
		content.add(repawEditView).expandX().padBottom(10).row();
		
		Table downTable = new Table(layout.getWidth(),80);
		// The negative bottom padding pulls the button row down past the content table's lower
		// edge.
		content.add(downTable).padTop(20).padBottom(-30).colspan(2);
		final TextButton queding = Tools.createTextButton("确定", ResFactory.getRes().getSkin(), "morenlan");
		queding.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event,float x, float y) {
				// "".equals(null) is false, so a null text falls through to the second test and is
				// rejected the same way as an empty one.
				if("".equals(pawEditView.getText()) || pawEditView.getText() == null){
					Director.getIntance().showToast("密码不能为空!");
					System.out.println("密码不能为空！");
				}else{
					// Only length() is checked, so 10 characters pass and 11 are rejected,
					// whatever their encoded size.
					if(pawEditView.getText().length() > 10){
						Director.getIntance().showToast("密码不能超过10个字节!");
						System.out.println("密码不能超过10个字节!");
					}else{
						if("".equals(repawEditView.getText()) || repawEditView.getText() == null){
							Director.getIntance().showToast("重复密码不能为空!");
							System.out.println("重复密码不能为空！");
						}else{
							//判断两边内容是否一样,若不一样就弹框，提示
							if(!repawEditView.getText().equals(pawEditView.getText())){
								Director.getIntance().showToast("两次密码不一致!");
								System.out.println("两次密码不一致！");
							}else{
								// The dialog is hidden only from inside callbackSuccess, so this
								// branch itself leaves it open.
								Director.getIntance().post("modif", pawEditView.getText(), new NetDataCallbackAdapter<Boolean>() {
									@Override
									public void callbackSuccess(Boolean data) {
										if (data){
											// Saves the unchanged login name with the new
											// password, so the stored account matches what the
											// server accepted.
											Singleton.getIntance().setAccount(Singleton.getIntance().getUserData().getLoginname(),pawEditView.getText());
											Director.getIntance().showToast("密码修改成功!");
											YonghuzhongxinDialog.this.hide();
										}
										else{
											Director.getIntance().showToast("密码修改失败!");
											YonghuzhongxinDialog.this.hide();
										}
									}
								});
							}
						}
					}
				}
			}
		});
		TextButton fanhui = Tools.createTextButton("返回", ResFactory.getRes().getSkin(), "morenlan");
		downTable.add(queding).expand();
		downTable.add(fanhui).expand();
		
		fanhui.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event,float x, float y) {
				YonghuzhongxinDialog.this.hide();
			}
		});
	}
}
