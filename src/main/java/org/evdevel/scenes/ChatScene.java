/*
 * Builds a chat panel: a framed message list, a text box and a send button. The send button checks
 * the typed text and, if it passes, sends a "chat" JSON object holding the nickname, a time stamp
 * and the content through Director.send. chat (marked @Request("chat")) and loadData (which posts
 * "chatHistory") both append messages through getMessage. Each message is stored in the adapter as
 * a String array of name, time and content, and ChatAdapter turns each array into one row. create
 * must run first, because it builds the adapter that getMessage writes to.
 */
package org.evdevel.scenes;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.evdevel.anotation.Param;
import com.evdevel.anotation.Request;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.layout.Table;
import com.evdevel.gdx.core.ui.Adapter;
import com.evdevel.gdx.core.ui.EditView;
import com.evdevel.gdx.core.ui.ListView;
import com.evdevel.gdx.core.utils.MinGanCi;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.gdx.core.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChatScene extends UIScence{
	/**
	 * Holds one String array per message, read as name, time, content; it is null until create
	 * runs.
	 */
	ChatAdapter adapter;
	ListView listView;
	
	public ChatScene() {
		super(2);
	}
	
	@Override
	public void create() {
		super.create();
		
		Table layout = new Table(ResFactory.getRes().getDrawable("s25"));
		// Width minus 80 at x = 40 leaves a 40-pixel margin on each side.
		layout.setSize(uiLayer.getWidth()-80, 430);
		layout.setPosition(40, 20);
		uiLayer.addActor(layout);
		adapter = new ChatAdapter();
		
		// The list is 40 narrower than the panel and 310 high, so it fits inside the 330-high
		// inner frame it is added to.
		listView = new ListView(layout.getWidth() - 40,310);
		listView.setAdapter(adapter);
		
		Table center = new Table(ResFactory.getRes().getDrawable("s27"));
		center.setSize(layout.getWidth()-20, 330);
		
		// The inner frame spans two columns and ends its row, so the edit box and the send button
		// below each get one cell of the next row.
		layout.add(center).padBottom(10).colspan(2).row();
		center.add(listView);
		
		
		
		//底部输入框，发送按钮
		final EditView editView = new EditView("", ResFactory.getRes().getSkin(),"s27",Director.getIntance().keyBoardInterface);
		editView.setSize(550, 60);
		TextButton send = Tools.createTextButton("发送", ResFactory.getRes().getSkin(),"morenlan");
		send.addListener(new SingleClickListener() {
			@Override
			public void onClick(InputEvent event, float x, float y) {

				// HH gives a 24-hour clock, so a click at 2:05:09 pm yields "14:05:09"; a new
				// formatter is built on every click.
				SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");  //设置日期格式

				Date date = new Date();
				String time = df.format(date);// new Date()为获取当前系统时间，也可使用当前时间戳


				String content = editView.getText();
				// Only the exactly empty string is rejected; text made of spaces passes this check
				// and goes on to the sensitive-word check.
				if(content.equals("")){
					Director.getIntance().showToast("请至少输入一个字符");
				}else if(MinGanCi.isMinGan(content)){
					Director.getIntance().showToast("您输入的内容包含敏感词");
				}else{
					// The box is cleared before the JSON object is built, so the text is gone even
					// if a put below throws.
					editView.setText("");
					JSONObject obj = new JSONObject();
					try {
						obj.put("user_name", Singleton.getIntance().getUserData().getNickname());
						obj.put("time", time);
						obj.put("content", content);
						// Nothing is appended to the list here; the list grows only through
						// getMessage, which chat and loadData call.
						Director.getIntance().send("chat", obj);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

		layout.add(editView);
		layout.add(send);
	}
	
	@Override
	public Drawable setTitle() {
		return ResFactory.getRes().getDrawable("h94");
	}
	
	/**
	 * ChatAdapter.getView reads indices 0, 1 and 2, so callers must pass at least name, time and
	 * content, in that order.
	 */
	public void getMessage(String ... data){
		adapter.addItem(data);
	}

	
	@Request("chat")
	public void chat(@Param("user_name")String name,@Param("time")String time,@Param("content")String content){
		getMessage(name,time,content);
	}

	@Override
	public void loadData() {
		// The history entries are read with the key "name", while live messages use "user_name".
		Director.getIntance().post("chatHistory", 0, new NetDataCallbackAdapter<JSONArray>() {
			@Override
			public void callbackSuccess(JSONArray data) {
				if(data!=null){
					try {
						// A JSONException on one entry ends the loop; entries already appended
						// stay in the list.
						for(int i=0;i<data.length();i++){
							JSONObject object = data.getJSONObject(i);
							ChatScene.this.getMessage(object.getString("name"),object.getString("time"),object.getString("content"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					Director.getIntance().showToast("数据错误");
				}
			}
		});
	}
	
	
	class ChatAdapter extends Adapter<String []>{

		@Override
		public Actor getView(int position) {
			String[] data = getItem(position);
			
			Table division = new Table();
			
			// Header line joins name and time, e.g. "user1 12:00:01说 :", drawn in the "yellow"
			// label style.
			Label label_name = new Label(data[0]+" "+data[1]+"说 :", ResFactory.getRes().getSkin(), "yellow");
			label_name.setAlignment(Align.left);
			Label label_content = new Label(data[2], ResFactory.getRes().getSkin());
			label_content.setAlignment(Align.left);
			label_content.setWrap(true);
			
			division.superAdd(label_name).left().top().row();
			// Content is indented 10 and wraps at a fixed width of 750.
			division.superAdd(label_content).padLeft(10).top().left().width(750);
			// Laying out and then packing makes the row take the height of its wrapped text before
			// it is returned to the list.
			division.layout();
			division.pack();
			
			return division;
		}
	}
}
