/*
 * A full-screen pause dialog that mutes music and effects while it is open. It restores the levels
 * kept in Singleton's lastMusic and lastSound when it closes, and the next_imgbtn button closes
 * it.
 */
package com.evdevel.android.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evdevel.android.pxsj20150206.R;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.utils.Singleton;

public class PauseDialog extends Dialog implements  android.view.View.OnClickListener{
	
	/**
	 * Set true by show and false by dismiss.
	 */
	public boolean isShow;
	public PauseDialog(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		setContentView(R.layout.pause_dialog);
		
		TextView btn_next = (TextView) findViewById(R.id.next_imgbtn);
		btn_next.setOnClickListener(this);
	}
	@Override
	public void show() {
		super.show();
		Director.getIntance().setVolume(0);
		Director.getIntance().setEffect(0);
		isShow = true;
	}
	@Override
	public void dismiss() {
		super.dismiss();
		Director.getIntance().setVolume(Singleton.getIntance().lastMusic);
		Director.getIntance().setEffect(Singleton.getIntance().lastSound);
		isShow = false;
	}
	@Override
	public void onClick(View v) {
		dismiss();
		switch (v.getId()) {
		case R.id.next_imgbtn:
			dismiss();
			break;		
		}		
	}	
}
