/*
 * The Android entry activity that connects the game to platform services. initGame builds a Game
 * with an embedded SQLite server (driver, database path and service classes), initializes billing,
 * and applies the SDK's music setting. As BridgeListener, the activity sends JSON queries to Dao,
 * and sends payments, exit and more-games to GameInterface. Pausing shows PauseDialog.
 */
package com.evdevel.android.pxsj;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;

import atg.taglib.json.util.JSONArray;
import atg.taglib.json.util.JSONException;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.evdevel.android.core.AssetsDatabaseManager;
import com.evdevel.android.core.Dao;
import com.evdevel.android.core.EditInterface;
import com.evdevel.android.core.GameActivity;
import com.evdevel.android.core.PauseDialog;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Game;
import com.evdevel.gdx.core.interfaces.BridgeListener;
import com.evdevel.gdx.core.scenes.LoadingScene;
import com.evdevel.server.services.BaseService;
import com.evdevel.server.services.ChatService;
import com.evdevel.server.services.ChongZhiService;
import com.evdevel.server.services.DailyServie;
import com.evdevel.server.services.EquipService;
import com.evdevel.server.services.EscortService;
import com.evdevel.server.services.LoginService;
import com.evdevel.server.services.RankService;
import com.evdevel.server.services.RewardService;
import com.evdevel.server.services.SkillService;
import com.evdevel.server.services.TongjilingService;
import com.evdevel.server.services.UserService;

import java.util.LinkedHashSet;
import java.util.Set;

public class MainActivity extends GameActivity implements BridgeListener {

	public Dao dao;
	public PauseDialog pause;
	private ProgressDialog mProgressDialog;

	@Override
	public void initGame(Bundle savedInstanceState, EditInterface editInterface) {
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");

		// Initialized before the game is created and before isMusicEnabled is queried below.
		GameInterface.initializeApp(this);
		pause = new PauseDialog(this);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// With useGL20 false, libGDX uses the OpenGL ES 1.x backend.
		cfg.useGL20 = false;

		Game game = new Game(editInterface, this) {

			@Override
			public String getSqliteDriver() {
				return "org.sqldroid.SQLDroidDriver";
			}

			@Override
			public String getSqliteUrl() {
				// SqliteManager creates the database file on first call. The URL is then
				// "jdbc:sqldroid:" followed by the files directory plus
				// "/com.evdevel.android.pxsj/com.evdevel.android.pxsj".
				return "jdbc:sqldroid:"
						+ SqliteManager.getDataBasePath(MainActivity.this.getApplication(), "com.evdevel.android.pxsj",
								"com.evdevel.android.pxsj", "pxsj_server.sqlite");
			}

			@Override
			public Set<Class<?>> getClassSet() {
				// A LinkedHashSet keeps insertion order, so the service classes come back in the
				// order listed.
				Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
				classes.add(BaseService.class);
				classes.add(ChatService.class);
				classes.add(ChongZhiService.class);
				classes.add(DailyServie.class);
				classes.add(EquipService.class);
				classes.add(EscortService.class);
				classes.add(LoginService.class);
				classes.add(RankService.class);
				classes.add(RewardService.class);
				classes.add(SkillService.class);
				classes.add(TongjilingService.class);
				classes.add(UserService.class);
				return classes;
			}

		};
		

		initialize(game, cfg);
		
		// When the SDK reports music disabled, effects and volume are both zeroed after
		// initialize.
		if (!GameInterface.isMusicEnabled()) {
			game.setEffect(0);
			game.setVolume(0);
		}

	}
	

	@Override
	protected void onPause() {
		super.onPause();
		// The dialog is shown through a posted runnable rather than inside onPause itself;
		// dismissing it later restores the saved volumes.
		handler.post(new Runnable() {
			@Override
			public void run() {
				pause.show();
			}
		});
	}

	/**
	 * 初始化数据库
	 */
	@Override
	public void initDatabase() {
		AssetsDatabaseManager.initManager(this);
		// 获取管理对象，因为数据库需要通过管理对象才能够获取
		dao = new Dao();
		
		
	}

	@Override
	public JSONArray getJson(String sql) throws JSONException {
		// Needs initDatabase to have run first, because dao is assigned only there.
		return dao.getJson(sql);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Only the first back-key event (repeat count 0) is consumed: it is ignored during
		// LoadingScene, otherwise Director exits the game. Held-key repeats, other keys and any
		// exception fall through to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (event.getRepeatCount() == 0) {
					if (Director.getIntance().scene instanceof LoadingScene) {
						return handled;
					}
					Director.getIntance().exitGame();
					return handled;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
  
	@Override
	public void exitGame() {
		// The process is killed only when the user confirms in the SDK's exit dialog; cancelling
		// does nothing.
		GameInterface.exit(this, new GameInterface.GameExitCallback() {

					@Override
					public void onConfirmExit() {
						Process.killProcess(Process.myPid());

					}

					@Override
					public void onCancelExit() {
					}
				});
	}

	@Override
	public void order(String payCode, final PayBack payBack) {
		// Only result code 1 runs payBack.payback. Code 2 shows a retry toast, code 3 just logs,
		// and any other code is ignored.
		GameInterface.doBilling(this, true, true, payCode, null,
				new GameInterface.IPayCallback() {
					@Override
					public void onResult(int resultCode, String message,
							Object obj) {
						// 1 成功, 2 失败, 3 取消
						switch (resultCode) {
						case 1:
							payBack.payback();
							System.err.println("成功");
							break;
						case 2:
							System.err.println("失败");
							Director.getIntance().showToast("充值失败,请重试");
							break;
						case 3:
							System.err.println("取消");
							break;
						}
					}
				});
		
	}


	@Override
	public void moreGame() {
		GameInterface.viewMoreGames(this);
		
	}

}
