/*
 * Contract for text widgets edited through the native input box: it pushes text in with commit,
 * reads value, password flag, max length and hint, and moves focus with next and hasNext.
 */
package com.evdevel.gdx.core.interfaces;

/**
 * 可编辑控件，由本地输入框回调
 */
public interface Editable {
	/**
	 * 本地输入框的文字改变
	 */
	public void commit(String text);

	/**
	 * 下一个输入框，没有返回null
	 */
	public Editable next(boolean up);

	public boolean hasNext(boolean up);

	public String getValue();

	public boolean isPassWord();

	public int getMaxLength();

	public String getHint();
}
