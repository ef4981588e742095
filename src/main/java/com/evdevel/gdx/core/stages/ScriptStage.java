/*
 * Stage subclass that passes the virtual size and aspect-ratio flag straight to Stage.
 */
package com.evdevel.gdx.core.stages;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * 对话框、提示和读取层所在的舞台，画在游戏舞台之上并先收到输入
 */
public class ScriptStage extends Stage {

	public ScriptStage(float width, float height, boolean keepAspectRatio) {
		super(width, height, keepAspectRatio);
	}
}
