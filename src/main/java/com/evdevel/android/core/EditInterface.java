/*
 * An invisible single-line EditText that acts as the Android keyboard backend for the game's text
 * fields. Touches are only recorded. When show receives an Editable, the view is set up from it on
 * the handler's thread, focused, and fed the recorded touch so EditText's own handling runs. Every
 * text change is pushed back through commit. An IME NEXT action moves to the Editable returned by
 * next(false).
 */
package com.evdevel.android.core;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.evdevel.gdx.core.interfaces.Editable;
import com.evdevel.gdx.core.interfaces.KeyBoardInterface;

public class EditInterface extends EditText implements KeyBoardInterface {
	/**
	 * Created on the constructing thread; setValue, setHit and show post through it, so view
	 * changes run there even when the game thread calls them.
	 */
	private Handler handler = new Handler();
	/**
	 * The field currently bound for editing; while it is null, onTextChanged forwards nothing.
	 */
	private Editable editable;
	/**
	 * Last recorded touch, replayed by show; show does nothing until at least one touch has
	 * arrived.
	 */
	private MotionEvent event;
	/**
	 * Keyboard settings that onCreateInputConnection copies out; filled by showNext.
	 */
	private Info info;
	private InputFilter[] filters;
	public EditInterface(Context context ) {
		super(context );
		setPadding(0, 0, 0, 0);
		setSingleLine(true);
		//限制长度
		filters = new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)};
		// The same array instance is kept in filters so showNext can replace its first entry.
		setFilters(filters);
		info = new Info();
	}

	@Override
	public void setValue(final String text) {
		// setText fires onTextChanged, which commits the new text to whatever editable is bound
		// when the posted runnable runs.
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				setText(text);
			}
		});
	}

	@Override
	public void setHit(final String hit) {
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				setHint(hit);
			}
		});
		
	}

	@Override
	public String getValue() {
		return getText().toString();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		// Fires for programmatic changes from setValue as well as typing.
		if(editable != null)
			editable.commit(getValue());
	}

	@Override
	public void setPassword(boolean p) {
	}

	
	// 只记录触摸事件（复制一份，原事件分发后会被回收），显示输入框时再回放
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the touch unconsumed, so the rest of that gesture is not
		// delivered to this view.
		this.event = MotionEvent.obtain(event);
		return false;
	}
	
	private void doEvent(MotionEvent event){ 
		// Bypasses the recording override so the stored touch reaches EditText's own handling.
		super.onTouchEvent(event);	
	}
	
	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		// Copies Info into the editor attributes before the base class builds the connection, so
		// settings from showNext apply to the next connection.
		outAttrs.imeOptions = info.imeOptions;
		outAttrs.inputType = info.inputType;
		outAttrs.actionId = info.actionId;
		outAttrs.actionLabel = info.actionLabel;
		return super.onCreateInputConnection(outAttrs);
	}
	
	
	@Override
	public void onEditorAction(int actionCode) {
		// Only a NEXT action with a bound editable is handled here; every other action takes the
		// default path.
		if(editable!=null && actionCode == EditorInfo.IME_ACTION_NEXT){
			Editable next = editable.next(false);
			// Unbound before switching, so no text change during the switch is committed to the
			// previous field.
			editable = null;
			if(next!=null)		
				showNext(next);	
			else
				super.onEditorAction(actionCode);
		}else
			super.onEditorAction(actionCode);
			
	}
	@Override
	public void show(boolean visiable) {
		
	}
	
	private void showNext(Editable editable){
		String text = editable.getValue();
		
		// Password fields get the text-password type; all others get the visible-password
		// variation.
		if(editable.isPassWord())
			info.inputType =InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		else
			info.inputType =InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
		
		filters[0] = new InputFilter.LengthFilter(editable.getMaxLength());
		
		setInputType(info.inputType );
		
		// hasNext(false) chooses the action button: NEXT labelled "下一步" when another field
		// follows, otherwise DONE labelled "完成".
		if(editable.hasNext(false)){
			info.imeOptions =EditorInfo.IME_ACTION_NEXT;
			info.actionId =EditorInfo.IME_ACTION_NEXT;
			info.actionLabel = "下一步";
		}else{
			info.imeOptions =EditorInfo.IME_ACTION_DONE;
			info.actionId =EditorInfo.IME_ACTION_DONE;
			info.actionLabel = "完成";
		}
		setHit(editable.getHint()==null?"":editable.getHint());
		
		if(text !=null){
			setValue(text);
		}
		else
			setValue("");
		
		// Bound last; setHit and setValue were only posted, so the text change they cause arrives
		// later and commits to this new editable.
		this.editable = editable;
	
	}
	
	
	@Override
	public void show(final Editable editable) {
		// Unbinds first, so even on the early return no stale editable keeps receiving text.
		this.editable = null;
		if(event == null || editable == null)
			return;
		
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				showNext(editable);	 
				
				requestFocus(); 
				 
				doEvent(event);
			}
		});
		
	}
	/**
	 * Empty body: the view paints nothing, yet still takes focus and input.
	 */
	@Override
	public void draw(Canvas canvas) {
		 
	}
	
	class Info{
		public int inputType ;
		public int imeOptions;
		public int actionId;
		public String actionLabel;
	}
}
