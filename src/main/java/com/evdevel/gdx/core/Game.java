/*
 * Serves as the libGDX application entry: its constructor hands the platform interfaces to
 * Director, and create builds the stages, opens the network client with a SQLite driver, URL and
 * the classes found in a service package, then starts a MenuScene through the loading scene.
 * render clears the colour buffer and delegates to Director, and dispose delegates too. Subclasses
 * can override the three getters to use a different database.
 */
package com.evdevel.gdx.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.evdevel.gdx.core.interfaces.BridgeListener;
import com.evdevel.gdx.core.interfaces.KeyBoardInterface;
import com.evdevel.gdx.core.scenes.MenuScene;
import com.evdevel.refect.utils.ClassFind;

import java.util.Set;

/**
 * @Description: 游戏全局控制器
 */
public class Game implements ApplicationListener {

	/**
	 * Set in create, so getIntance returns null before create has run.
	 */
	protected static Game intance;
	protected Director director;
	// =========================================================
	// Constructors
	// =========================================================

	public Game(KeyBoardInterface keyBoardInterface,
			BridgeListener bridgeListener) {
		director = Director.getIntance();
		director.initInterface(keyBoardInterface, bridgeListener);

	}

	public static Game getIntance() {
		return intance;
	}

	@Override
	public void create() {
		intance = this;
		director.initStage();
		director.initNetwork(getSqliteDriver(), getSqliteUrl(), getClassSet());
		director.runWithScene(new MenuScene());
		director.setDisplayFPS(false);
	}
	
	/**
	 * 不同客户端可以覆写，达到不同数据库
	 */
	public String getSqliteDriver() {
		return "org.sqlite.JDBC";
	}

	public String getSqliteUrl() {
		return "jdbc:sqlite:pxsj_server.sqlite";
	}

	public Set<Class<?>> getClassSet() {
		return ClassFind.getClasses("com.evdevel.server.services");
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public void setVolume(int val) {
		// The int is widened to the float volume that Director stores.
		director.setVolume(val);
	}

	public void setEffect(int val) {
		director.setEffect(val);
	}

	/* MAIN LOOP */
	@Override
	public void dispose() {
		director.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void render() {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		director.render();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {
	}

}
