package com.evdevel.gdx.core.layout;

/**
 * 组，子控件由调用者自己摆放
 */
public class Group extends com.badlogic.gdx.scenes.scene2d.Group {
}
