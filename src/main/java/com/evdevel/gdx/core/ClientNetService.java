/*
 * Extends the networking client so each incoming JSON message is dispatched on its "do" field to
 * UI reactions, and the key of the latest outgoing request is remembered. The send overloads all
 * funnel into the three-argument form, which stores the key in reqimg when progress is true before
 * delegating to the superclass. messageReceived lets the superclass handle the message first, then
 * parses it, shows a warning dialog on "offline" and updates the user's goods map on
 * "onBillingFinish", and finally hides the progress indicator.
 */
package com.evdevel.gdx.core;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.evdevel.gdx.core.dialogs.WarningDialog;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.utils.Goods;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;
import com.evdevel.mina.client.Client;
import com.evdevel.net.IoSession;

import java.util.Set;

public class ClientNetService extends Client {

	public ClientNetService(String driver, String dburl,
			Set<Class<?>> classes) {
		super(driver, dburl, classes);
	}

	/**
	 * Key of the last request sent with progress on; null until the first such send, and not
	 * cleared when its reply arrives.
	 */
	private String reqimg;// 等待的请求
	

	
	

	/**
	 * 接受到数据
	 */
	@Override
	public void messageReceived(IoSession session, Object message)
			throws Exception {
		 System.out.println("client rec:" + message.toString());
		super.messageReceived(session, message);
		
		final JSONObject data = new JSONObject(message.toString());
		String name = data.getString("do");
		if(name.equals(reqimg)){
			Director.getIntance().hiddenProgress();
		}
		if(name.equals("offline")){
			final WarningDialog warningDialog = new WarningDialog("您的账号在别处登录~!", "确定",null);
			warningDialog.setLeftClickListener(new SingleClickListener() {
				
				@Override
				public void onClick(InputEvent event, float x, float y) {
					Director.getIntance().backMenuScene();
				}
			});
			warningDialog.show(Director.getIntance().scriptStage);
		}else if(name.equals("onBillingFinish")){
				JSONObject param = data.getJSONObject("param");
				// Code 0 is success: each entry of datas becomes Goods and is stored by id,
				// replacing any goods already under that id.
				if(param.getInt("code")==0){
					Director.getIntance().showToast("购买商品成功!");
					JSONArray datas = param.getJSONArray("datas");
					for(int i=0;i<datas.length();i++){
						JSONObject p  = datas.getJSONObject(i);
						Goods goods = Tools.setEquip(p);
						Singleton.getIntance().getUserData().getGoodsMap().put(goods.getId(), goods);
						
					}
				}else{
					Director.getIntance().showToast("商品购买失败,请联系客服!");
				}
		}

		Director.getIntance().hiddenProgress();
	}

	@Override
	public boolean send(String msg, Object obj) {
		return send(msg, obj, true);
	}
	
	public boolean send(String msg) {
		
		return send(msg,new JSONObject());
	}

	public boolean send(String msg, Object obj, boolean progress) {

		// 记录发送数据的key
		if (progress)
			 reqimg =msg;
		return super.send(msg, obj);
	}

}
