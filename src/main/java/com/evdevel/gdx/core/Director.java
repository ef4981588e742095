/*
 * Holds one shared director that owns the game stage, an overlay script stage, the asset loader,
 * the network client and the current music, and sends every scene change through replaceScene. A
 * change turns input off, builds a transition toward either the target or the loading scene, and
 * the transition calls back into transitionHandler to store or dispose the old scene, create or
 * pop the new one, and start asset loading. When loading completes, the loading scene hands over
 * to the stored target. Network and database calls run on new threads and post their results back
 * through Gdx.app.postRunnable, showing and hiding a reading layer around them. initInterface must
 * run before initStage, because initStage calls bridgeListener.
 */
package com.evdevel.gdx.core;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.evdevel.Exception.TimeroutException;
import com.evdevel.gdx.core.adapters.NetDataCallbackAdapter;
import com.evdevel.gdx.core.adapters.TimepieceAdapter;
import com.evdevel.gdx.core.assets.Assets;
import com.evdevel.gdx.core.assets.LoadPubAssets;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.dialogs.ConnectDialog;
import com.evdevel.gdx.core.dialogs.WarningDialog;
import com.evdevel.gdx.core.editor.bone.Animations;
import com.evdevel.gdx.core.editor.bone.Toast;
import com.evdevel.gdx.core.enums.TransitionType;
import com.evdevel.gdx.core.interfaces.BridgeListener;
import com.evdevel.gdx.core.interfaces.KeyBoardInterface;
import com.evdevel.gdx.core.interfaces.SingleClickListener;
import com.evdevel.gdx.core.interfaces.TimerInterface;
import com.evdevel.gdx.core.scenes.LoadingScene;
import com.evdevel.gdx.core.scenes.MenuScene;
import com.evdevel.gdx.core.stages.ScriptStage;
import com.evdevel.gdx.core.transitions.FadeTransition;
import com.evdevel.gdx.core.transitions.SlideInBTransition;
import com.evdevel.gdx.core.transitions.SlideInLTransition;
import com.evdevel.gdx.core.transitions.SlideInRTransition;
import com.evdevel.gdx.core.transitions.SlideInTTransition;
import com.evdevel.gdx.core.transitions.Transition;
import com.evdevel.gdx.core.transitions.TransitionRotoZoom;
import com.evdevel.gdx.core.transitions.TransitionZoom;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.mina.client.Client;
import com.evdevel.mina.client.inerfaces.ClientListener;

import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.evdevel.scenes.FightScene;
import org.evdevel.scenes.HomeScene;
import org.evdevel.scenes.UIScence;
import org.evdevel.scenes.UIScence2;

/**
 * 场景管理者
 */
public class Director implements ClientListener {

	/**
	 * Created eagerly when the class loads; the private constructor also builds the Assets loader.
	 */
	private static final Director director = new Director();
	/**
	 * Set in performLoadData once a transition reaches the arriving scene.
	 */
	public Scene scene;// 当前场景
	public LoadingScene loadingScene;
	/**
	 * Scene to show after the loading scene finishes; cleared after loadFinish, or when a change
	 * arrives with stated -1.
	 */
	public Scene target;// 需要跳转到的场景

	public ScriptStage scriptStage;
	public Stage gameStage;

	public Assets assets;
	/**
	 * performDispose pushes the outgoing scene here on PUSH, and performCreate pops from here when
	 * it is given a null scene on POP.
	 */
	public Stack<Scene> scenes = new Stack<Scene>();// 场景缓存
	public Client controller;
	private boolean warningshow;// 警告对话框
	public KeyBoardInterface keyBoardInterface;// 启动组件和窗口交互接口
	public BridgeListener bridgeListener;
	public Music curMusic;// 当前音乐
	public float music_volume = 1;
	public float sound_volume = 1;
	public ReadingLayer readingLayer;
	public Map<String, Animations> animMap;

	/**
	 * Advanced once per render call by the frame delta, through tick.
	 */
	public TimepieceAdapter timepieceAdapters = new TimepieceAdapter();

	// =========================================================
	// Constructors
	// =========================================================
	private Director() {
		assets = new Assets();
	}

	public static Director getIntance() {
		return director == null ? new Director() : director;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public void replaceScene(TransitionType transitionType, Scene target,
			int stated, ChangeType changeType, LoadType loadType) {
		// The scene the transition moves to, which is either the real target or the loading scene.
		Scene tempScreen;
		/**
		 * 不需要切换场景
		 */
		if (loadType == LoadType.NOUNLOAD_NOLOAD
				|| loadType == LoadType.UNLOAD_NOLOAD) {
			tempScreen = target;
		} else {
			this.target = target;
			tempScreen = loadingScene;
		}
		// Input stays off during the transition; performLoadData turns it back on through
		// setInputProcessor.
		setInputDisable();

		Transition transition = null;

		// Every transition here lasts 0.6 seconds.
		switch (transitionType) {
		case FADE:
			transition = new FadeTransition(tempScreen, 0.6f);
			break;
		case SLIDEINB:
			transition = new SlideInBTransition(tempScreen, 0.6f);
			break;
		case SLIDEINL:
			transition = new SlideInLTransition(tempScreen, 0.6f);
			break;
		case SLIDEINR:
			transition = new SlideInRTransition(tempScreen, 0.6f);
			break;
		case SLIDEINT:
			transition = new SlideInTTransition(tempScreen, 0.6f);
			break;
		case ROTOZOOM:
			transition = new TransitionRotoZoom(tempScreen, 0.6f);
			break;
		case ZOOM:
			transition = new TransitionZoom(tempScreen, 0.6f);
			break;
		}
		// The current scene is passed as the outgoing one, and the transition reports its steps
		// back through transitionHandler.
		transition.execute(transitionHandler, scene, changeType, loadType,stated);
	}

	/**
	 * Callbacks the transition uses to swap the outgoing scene for the incoming one and to start
	 * loading.
	 */
	Transition.TransitionHandler transitionHandler = new Transition.TransitionHandler() {

		@Override
		public void performLoadData(Scene scene, LoadType loadType,ChangeType changeType, int stated) {
			Director.this.scene = scene;
			
			
			// 音乐处理
			if(changeType == ChangeType.CHANGE){
				setMusic(scene, true);
			}else if(stated ==2){
				setMusic(scene, true);
			}
			// A popped scene keeps the data it already loaded, so loadData runs only for scenes
			// that are not being popped.
			if(changeType!=ChangeType.POP)
				Director.this.scene.loadData();
			// Resets the loading scene so it can be shown again on the next loading change.
			loadingScene.reset();
			
			// The short push, pop and change overloads pass -1, which drops any target left over
			// from an earlier load.
			if(stated == -1)
				target = null;
			
			setInputProcessor();
			
			
			// Connects the asset loader to the loading scene: progress drives its bar, isFinish
			// waits for the bar to finish, and loadFinish moves on to the target.
			Assets.LoadEventListener loadEventListener = new Assets.LoadEventListener() {
				
				@Override
				public void loadFinish() {
					loadingScene.setIsloadData(false);
					// The one-argument changeScene uses SLIDEINR, stated -1 and NOUNLOAD_NOLOAD,
					// so this second transition neither unloads nor loads.
					changeScene(target);
					target = null;
				}
				
				@Override
				public boolean isFinish() {
					return loadingScene.isProgressFinish();
				}
				
				@Override
				public void getProgress(float progress) {
					loadingScene.processTo(progress);
				}
			};
			
			// UNLOAD types release the previous assets first; NOUNLOAD_NOLOAD starts no loading at
			// all.
			switch (loadType) {
			case UNLOAD_LOAD:
				assets.unloadAssets();
				assets.setStated(stated, loadEventListener);
				break;
			case UNLOAD_NOLOAD:
				assets.unloadAssets();
				assets.setState();
				break;
			case NOUNLOAD_LOAD:
				assets.setStated(stated, loadEventListener);
				break;
			default:
				break;
			}
			
		}

		@Override
		public void performDispose(ChangeType changeType) {
			// On PUSH the old scene is only taken off the stage and kept on the stack for a later
			// pop; any other change unregisters it from the controller and disposes it.
			if (scene != null) {
				if (changeType == ChangeType.PUSH) {
					scenes.push(scene);
				} else {
					controller.unregist(scene);
					scene.dispose();
				}
				scene.remove();
			}
			
		}

		@Override
		public Scene performCreate(Scene scene, Vector2 vector2,
				ChangeType changeType) {
			// A null scene means POP, so the scene comes from the stack and gets show instead of
			// create.
			boolean isback = false;
			if (scene == null) {
				// POP
				scene = scenes.pop();
				scene.show();
				isback  = true;
			} else {
				// A new scene is sized to the stage with its origin at its centre, then registered
				// with the controller before create runs.
				scene.setSize(gameStage.getWidth(), gameStage.getHeight());
				scene.setOrigin(scene.getWidth()/2, scene.getHeight()/2);
				controller.regist(scene);
				scene.create();
			}
			// vector2 gives the start position as a fraction of stage size; for example, (1, 0)
			// puts the scene one full stage width to the right.
			scene.setPosition(gameStage.getWidth() * vector2.x, gameStage.getHeight() * vector2.y);
			gameStage.addActor(scene);
			// A popped scene moves behind the outgoing scene, so it draws first and stays
			// underneath during the transition.
			if(isback)
				scene.toBack();
			return scene;
		}
	};
	

	public enum LoadType {
		UNLOAD_LOAD, // 卸载场景并且加载场景
		UNLOAD_NOLOAD, // 卸载场景
		NOUNLOAD_LOAD, // 直接加载场景
		NOUNLOAD_NOLOAD, // 不卸载也不加载
	}

	public enum ChangeType {
		CHANGE, PUSH, POP, // 三种切换方式 入栈 出栈 和简单切换
	}

	/**
	 * 场景两两切换
	 * 
	 * @param transitionType
	 *            过渡效果
	 * @param target
	 *            即将进入的场景
	 */
	public void pushScene(TransitionType transitionType, Scene target,int stated, LoadType loadType) {
		replaceScene(transitionType, target,stated, ChangeType.PUSH, loadType);
	}

	/**
	 * 出栈
	 * 
	 * @param transitionType
	 *            过渡效果
	 */
	public void popScene(TransitionType transitionType,int stated,LoadType loadType) {
		replaceScene(transitionType, null,stated, ChangeType.POP, loadType);
	}

	/**
	 * 切换场景 push过来的可以不卸载 同一张背景图片的两个场景也可以不卸载
	 * 
	 * @param transitionType
	 *            过渡效果
	 * @param target
	 *            即将进入的场景
	 */
	public void changeScene(TransitionType transitionType, Scene target,int stated,LoadType loadType) {
		replaceScene(transitionType, target,stated, ChangeType.CHANGE, loadType);
	}

	/**
	 * The short overloads use a slide, stated -1 and NOUNLOAD_NOLOAD, so no loading scene is
	 * shown.
	 */
	public void pushScene(Scene target) {
		pushScene(TransitionType.SLIDEINR, target,-1, LoadType.NOUNLOAD_NOLOAD);
	}

	public void popScene() {
		popScene(TransitionType.SLIDEINL,-1, LoadType.NOUNLOAD_NOLOAD);
	}

	public void changeScene(Scene target) {
		changeScene(TransitionType.SLIDEINR, target,-1, LoadType.NOUNLOAD_NOLOAD);
	}

	/**
	 * Both stages use the Constant base size, and the loading scene takes the game stage size;
	 * bridgeListener must already be set.
	 */
	public void initStage() {
		gameStage = new Stage(Constant.BASE_WIDTH, Constant.BASE_HEIGHT, true);
		scriptStage = new ScriptStage(Constant.BASE_WIDTH, Constant.BASE_HEIGHT, true);
		loadingScene = new LoadingScene(gameStage.getWidth(), gameStage.getHeight());
		bridgeListener.initDatabase();
		
	}

	public void initInterface(KeyBoardInterface keyBoardInterface,
			BridgeListener bridgeListener) {
		this.keyBoardInterface = keyBoardInterface;
		this.bridgeListener = bridgeListener;
	}

	/**
	 * The client reports connect failures and closes back to this director through onConnectFail
	 * and showClose.
	 */
	public void initNetwork(String driver, String dburl, Set<Class<?>> classes) {
		controller = new ClientNetService(driver, dburl, classes);
		controller.setClientListener(this);
	}

	/**
	 * stated 0 with NOUNLOAD_LOAD shows the loading scene first and switches to the given scene
	 * after assets load.
	 */
	public void runWithScene(Scene scene) {
		changeScene(TransitionType.SLIDEINR, scene,0, LoadType.NOUNLOAD_LOAD);
	}

	/**
	 * Unloads the current assets and also the first entry of Assets.statedAssets, then clears the
	 * animations and both stages.
	 */
	public void dispose() {
		if (assets != null) {
			assets.unloadAssets();
		}
		Assets.statedAssets.get(0).unloadAssets();
		ResFactory.getRes().clearAnimations();
		if (gameStage != null) {
			gameStage.dispose();
		}
		if(scriptStage != null){
			scriptStage.dispose();
		}
	}

	/**
	 * The script stage is drawn after the game stage, so it overlays it; timers then advance by
	 * the frame delta.
	 */
	public void render() {
		if (gameStage != null) {
			gameStage.act();
			gameStage.draw();
		}
		if(scriptStage != null){
			scriptStage.act();
			scriptStage.draw();
		}
		// 计算时钟
		tick(Gdx.graphics.getDeltaTime());
	}

	/**
	 * Pumps the asset loader, so loading moves forward only while this is called.
	 */
	public void cycle() {
		if (assets != null) {
			assets.handler();
		}
	}

	public void setDisplayFPS(boolean show) {
		if (show) {
			// Heap sizes are shown in MB with one decimal: 15,728,640 bytes times 10 is
			// 157,286,400, which shifted right by 20 gives 150, and 150 / 10f gives 15.0.
			final BitmapFont bitmapFont = new BitmapFont();
			Actor actor = new Actor() {
				@Override
				public void draw(SpriteBatch batch, float parentAlpha) {
					bitmapFont.drawMultiLine(
							batch,
							"FPS:"
									+ Gdx.graphics.getFramesPerSecond()
									+ " JavaHeap:"
									+ (Gdx.app.getJavaHeap() * 10 >> 20)
									/ 10f
									+ "MB NativeHeap:"
									+ (Gdx.app.getNativeHeap() * 10 >> 20)
									/ 10f + "MB", getX(), getY() + 30);

				}
			};
			scriptStage.addActor(actor);
		}
	}

	/**
	 * 执行多线程
	 * 
	 * @param runnable
	 */
	public void runThread(Runnable runnable) {
		// Each call starts a new thread.
		Thread t = new Thread(runnable);
		t.start();
	}

	public void setInputProcessor() {

		// The script stage is added first, so it gets each input event before the game stage.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
		inputMultiplexer.addProcessor(scriptStage);
		inputMultiplexer.addProcessor(gameStage);
		Gdx.input.setInputProcessor(inputMultiplexer);

	}

	public void setInputDisable() {
		Gdx.input.setInputProcessor(null);
	}

	public float getWidth() {
		return gameStage.getWidth();
	}

	public float getHeight() {
		return gameStage.getHeight();
	}

	public void showProgress() {
		showProgress(0);
	}

	public void showProgress(long timerout) {
		showProgress(timerout, null);
	}

	/**
	 * The reading layer is created on first use and reused afterwards.
	 */
	public void showProgress(long timerout, TimerInterface timer) {
		if (readingLayer == null)
			readingLayer = new ReadingLayer();
		readingLayer.show(timerout, timer);
	}

	public void cancelProgress() {
		if (readingLayer != null)
			readingLayer.cancel();
	}

	public void hiddenProgress() {
		if (readingLayer != null)
			readingLayer.hide();
	}

	public void postRunnable(Runnable runnable) {
		Gdx.app.postRunnable(runnable);
	}

	/**
	 * Connects on a background thread, and only when not already connected: with an empty string
	 * when there is no user data, otherwise with a JSON object holding the user id. If building
	 * the JSON fails, the trace is printed and no connect happens.
	 */
	public void connect() {
		if (!controller.isConnect()) {
			Director.getIntance().runThread(new Runnable() {
				
				@Override
				public void run() {
					if (Singleton.getIntance().getUserData() == null) {
						controller.connect("");	
					} else {
						try {
							JSONObject obj = new JSONObject();
							obj.put("id", Singleton.getIntance().getUserData().getId());
							controller.connect(obj);	
						} catch (JSONException e) {	
							e.printStackTrace();
						}		
					}	
				}
			});
		
		}
	}

	/**
	 * Runs the query through bridgeListener on a worker thread with the progress layer shown
	 * (timeout 15000), then calls the success or fail callback on the render thread and hides the
	 * progress.
	 */
	public <T> void local(final String sql,
			final NetDataCallbackAdapter<JSONArray> netDataCallbackAdapter) {
		showProgress(15000L);
		runThread(new Runnable() {

			@Override
			public void run() {
				JSONArray array = null;
				try {
					array = bridgeListener.getJson(sql);
					final JSONArray array1 = array;
					postRunnable(new Runnable() {

						@Override
						public void run() {
							netDataCallbackAdapter.callbackSuccess(array1);
							hiddenProgress();
						}
					});
				} catch (JSONException e) {
					postRunnable(new Runnable() {

						@Override
						public void run() {
							netDataCallbackAdapter.callbackFail();
							hiddenProgress();
						}
					});
				}
			}
		});
	}

	/**
	 * Sends on a worker thread and delivers the result or the timeout on the render thread, hiding
	 * the progress after either callback; it shows no progress itself.
	 */
	public <T> void post(final String url, final Object data,
			final NetDataCallbackAdapter<T> netDataCallbackAdapter) {
		runThread(new Runnable() {

			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				T entity;
				try {
					entity = (T) controller.post(url, data);
					System.out.println(entity);
					final T t = entity;
					postRunnable(new Runnable() {

						@Override
						public void run() {
							netDataCallbackAdapter.callbackSuccess(t);
							hiddenProgress();
						}
					});
				} catch (TimeroutException e) {
					postRunnable(new Runnable() {

						@Override
						public void run() {
							netDataCallbackAdapter.timesout();
							hiddenProgress();
						}
					});

				}
			}
		});
	}

	/**
	 * Same as post, except that success leaves the progress layer up and only a timeout hides it.
	 */
	public <T> void post1(final String url, final Object data,
			final NetDataCallbackAdapter<T> netDataCallbackAdapter) {
		runThread(new Runnable() {

			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				T entity;
				try {
					entity = (T) controller.post(url, data);
					System.out.println(entity);
					final T t = entity;
					postRunnable(new Runnable() {

						@Override
						public void run() {
							netDataCallbackAdapter.callbackSuccess(t);
						}
					});
				} catch (TimeroutException e) {
					postRunnable(new Runnable() {

						@Override
						public void run() {
							netDataCallbackAdapter.timesout();
							hiddenProgress();
						}
					});

				}
			}
		});
	}
	
	/**
	 * Runs on the calling thread and returns whatever the controller reports.
	 */
	public boolean send(String url,Object data){
		return controller.send(url, data);
	}

	public void showToast(String msg){
		Toast.makeText(getIntance().scriptStage, msg).show();
	}
	
	@Override
	public void showConnect() {
	}

	/**
	 * The client may call this off the render thread, so the dialog is built inside postRunnable;
	 * its retry calls connect again.
	 */
	@Override
	public void onConnectFail() {
		postRunnable(new Runnable() {

			@Override
			public void run() {
				hiddenProgress();
				ConnectDialog messageDialog = new ConnectDialog();
				messageDialog
						.setConnectAgainListener(new ConnectDialog.ConnectAgainListener() {

							@Override
							public void again() {
								connect();
							}
						});
				messageDialog.show();
			}
		});
	}

	/**
	 * Confirming the warning returns to a new MenuScene with stated 1 and UNLOAD_LOAD.
	 */
	@Override
	public void showClose() {
		postRunnable(new Runnable() {

			@Override
			public void run() {
				hiddenProgress();
				WarningDialog messageDialog = new WarningDialog("网络断开链接!",
						"确定", "");
				messageDialog.setLeftClickListener(new SingleClickListener() {
					@Override
					public void onClick(InputEvent event, float x, float y) {
						backMenuScene();
					}
				});

				messageDialog.show();
			}
		});
	}

	/**
	 * UNLOAD_LOAD releases the current assets and loads state 1 before the menu appears.
	 */
	public void backMenuScene() {
		Director.getIntance().changeScene(TransitionType.SLIDEINR,
				new MenuScene(),1, LoadType.UNLOAD_LOAD);
	}

	public float getRatio() {
		return 1f * Constant.SCREEN_WIDTH / Constant.BASE_WIDTH;
	}

	public Matrix4 getCombined() {
		return gameStage.getCamera().combined;
	}

	public void moreGame() {
		bridgeListener.moreGame();
	}

	public void exitGame() {
		bridgeListener.exitGame();
	}

	/**
	 * Acts only when ischange is true. A null scene picks yingshi; home and UI scenes with user
	 * data pick denglu for mission 1 with status 0, xianshi for city 0, and mofa otherwise;
	 * MenuScene picks denglu and FightScene picks fight. In every other case curMusic stays the
	 * stopped previous track, which then plays again.
	 */
	public void setMusic(Scene scene,boolean ischange) {
		if (ischange) {// 切换背景音乐
			if (curMusic != null && curMusic.isPlaying()) {
				curMusic.stop();
			}
			if (scene == null) {
				curMusic = ResFactory.getRes().getMusic(LoadPubAssets.yingshi);
			} else if (scene instanceof HomeScene || scene instanceof UIScence || scene instanceof UIScence2) {

				if (Singleton.getIntance().getUserData() != null) {
					if (Singleton.getIntance().getUserData().getMission_id() == 1
							&& Singleton.getIntance().getUserData()
									.getMission_status() == 0)
						curMusic = ResFactory.getRes().getMusic(
								LoadPubAssets.denglu);
					else if (Singleton.getIntance().getUserData().getCity() == 0) {
						curMusic = ResFactory.getRes().getMusic(
								LoadPubAssets.xianshi);
					} else {
						curMusic = ResFactory.getRes().getMusic(
								LoadPubAssets.mofa);
					}
				}

			} else if (scene instanceof MenuScene) {
				curMusic = ResFactory.getRes().getMusic(LoadPubAssets.denglu);
			} else if (scene instanceof FightScene) {
				curMusic = ResFactory.getRes().getMusic(LoadPubAssets.fight);
			}
			// The chosen track plays looping at music_volume.
			if (curMusic != null) {
				curMusic.setVolume(getVolume());
				curMusic.play();
				curMusic.setLooping(true);
			}
		}
	}

	public void setMusic2(String music) {
		if (curMusic != null && curMusic.isPlaying()) {
			curMusic.stop();
		}
		curMusic = ResFactory.getRes().getMusic(music);
		if (curMusic != null) {
			curMusic.setVolume(getVolume());
			curMusic.play();
			curMusic.setLooping(true);
		}
	}

	/**
	 * The victory track plays once, without looping.
	 */
	public void setVictoryMusic() {
		if (curMusic != null && curMusic.isPlaying())
			curMusic.stop();
		curMusic = ResFactory.getRes().getMusic(LoadPubAssets.victory);
		curMusic.setVolume(getVolume());
		curMusic.play();
		curMusic.setLooping(false);
	}

	public float getVolume() {
		return music_volume;
	}

	/**
	 * Applies to the playing track at once; setEffect only stores sound_volume.
	 */
	public void setVolume(float volume) {
		this.music_volume = volume;
		if (curMusic != null) {
			curMusic.setVolume(volume);
		}
	}

	public float getEffect() {
		return sound_volume;
	}

	public void setEffect(float effect) {
		this.sound_volume = effect;
	}

	public void tick(float delta) {
		timepieceAdapters.tick(delta);
	}
}
