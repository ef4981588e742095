/*
 * A scene2d Group with empty lifecycle hooks that Director calls when it creates, loads, re-shows
 * or disposes a scene.
 */
package com.evdevel.gdx.core;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 基本场景类
 */
public abstract class Scene extends Group {
	

	public  Scene(){
		
	}
	/**
	 * 创建场景
	 */
	public void create() {
	}
	
	/**
	 * 加载资源
	 */
	public void loadData() {
	}

	public void show() {
	}

	/**
	 * 销毁
	 */
	public void dispose() {

	}
	
	public void showOver(){
		
	}
	public void creatOver(){
		
	}
}
