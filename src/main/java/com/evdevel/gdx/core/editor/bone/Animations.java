package com.evdevel.gdx.core.editor.bone;

/**
 * 骨骼动画集（Director.animMap 的值类型）
 */
public class Animations {
}
