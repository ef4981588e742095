/*
 * Label-based single-line field that is never edited in place. A click records it as the shared
 * editing field and hands it to a KeyBoardInterface, which shows a native input and writes the
 * text back through commit. draw rebuilds the displayed string from the stored text every frame,
 * using the hint or a mask, so the Label's own text is only a rendering copy. next and hasNext
 * walk the stage to find the neighbouring EditView by position, for keyboard navigation.
 */
package com.evdevel.gdx.core.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.evdevel.gdx.core.interfaces.Editable;
import com.evdevel.gdx.core.interfaces.KeyBoardInterface;

/**
 * 单行输入框：点击后由本地输入框编辑，输入的文字经commit回来。
 * 样式为同名的LabelStyle
 */
public class EditView extends Label implements Editable {
	/** 正在本地输入框里编辑的输入框 */
	private static EditView editing;
	private KeyBoardInterface keyBoardInterface;
	/**
	 * volatile because commit writes it from the input thread while draw reads it on the render
	 * thread.
	 */
	private volatile String text;
	private String hint;
	private boolean passwordMode;
	private char passwordCharacter = '*';

	public EditView(String text, Skin skin, String styleName, KeyBoardInterface keyBoardInterface) {
		super(text, skin, styleName);
		this.text = text;
		this.keyBoardInterface = keyBoardInterface;
		setAlignment(Align.left);
		setTouchable(Touchable.enabled);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				editing = EditView.this;
				EditView.this.keyBoardInterface.show(EditView.this);
			}
		});
	}

	/**
	 * 默认宽度与TextField相同
	 */
	@Override
	public float getPrefWidth() {
		return 150;
	}

	@Override
	public String getText() {
		return text;
	}

	/**
	 * 正在编辑时同时改本地输入框
	 */
	public void setText(String text) {
		this.text = text;
		// Only the field currently recorded as editing pushes its value to the native input; any
		// other field just stores it.
		if (editing == this)
			keyBoardInterface.setValue(text);
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setPasswordMode(boolean passwordMode) {
		this.passwordMode = passwordMode;
	}

	public void setPasswordCharacter(char passwordCharacter) {
		this.passwordCharacter = passwordCharacter;
	}

	/**
	 * 显示的文字：空时为提示，密码用掩码
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		String shown = text;
		// The hint shows only when the text is empty; otherwise password mode shows one mask
		// character per character, so "abc" draws as "***".
		if (shown.length() == 0 && hint != null)
			shown = hint;
		else if (passwordMode)
			shown = new String(new char[shown.length()]).replace('\0', passwordCharacter);
		// Label's setText is called through super, because this class's setText only stores the
		// value and never reaches the Label.
		super.setText(shown);
		super.draw(batch, parentAlpha);
	}

	/**
	 * 本地输入框的文字改变，在安卓线程调用
	 */
	@Override
	public void commit(String text) {
		this.text = text;
	}

	@Override
	public Editable next(boolean up) {
		// The found field becomes the shared editing field, or null when none is left in that
		// direction.
		editing = findNext(up);
		return editing;
	}

	@Override
	public boolean hasNext(boolean up) {
		return findNext(up) != null;
	}

	@Override
	public String getValue() {
		return text;
	}

	@Override
	public boolean isPassWord() {
		return passwordMode;
	}

	@Override
	public int getMaxLength() {
		return Integer.MAX_VALUE;
	}

	@Override
	public String getHint() {
		return hint;
	}

	/**
	 * 舞台上的下一个输入框：先向下，同一行向右；up时反向
	 */
	private EditView findNext(boolean up) {
		if (getStage() == null)
			return null;
		// Each field's bottom-left corner in stage coordinates is compared, so fields in different
		// groups are ordered on one scale.
		Vector2 current = localToStageCoordinates(new Vector2());
		EditView best = null;
		Vector2 bestCoords = new Vector2();
		Array<Actor> actors = new Array<Actor>();
		actors.add(getStage().getRoot());
		// Depth-first walk over every actor on the stage; only the candidate's own visibility is
		// checked, not that of its parent groups.
		while (actors.size > 0) {
			Actor actor = actors.pop();
			if (actor instanceof Group)
				actors.addAll(((Group) actor).getChildren());
			if (!(actor instanceof EditView) || actor == this || !actor.isVisible())
				continue;
			Vector2 coords = actor.localToStageCoordinates(new Vector2());
			// Going down, a candidate lies lower (smaller y) or on the same row to the right; XOR
			// with up flips the test to above, or on the same row at or left of this field.
			if ((coords.y < current.y || (coords.y == current.y && coords.x > current.x)) ^ up) {
				// Going down picks the highest candidate, leftmost on ties; up flips it to the
				// lowest, rightmost on ties. Fields at y 300, 200 and 100, with this one at 200:
				// down finds 100, up finds 300.
				if (best == null || (coords.y > bestCoords.y || (coords.y == bestCoords.y && coords.x < bestCoords.x)) ^ up) {
					best = (EditView) actor;
					bestCoords.set(coords);
				}
			}
		}
		return best;
	}
}
