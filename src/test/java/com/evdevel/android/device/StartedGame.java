/*
 * Drives the whole game under Robolectric. start builds MainActivity, resets the process-wide
 * statics left by earlier tests, creates the surface and frames until the menu is up. Tests then
 * tap, type, press back, pause and resume, and wait with waitFor, waitForScene, waitForText or
 * settle. Game time moves only through frame, which first runs due main-looper messages and then
 * one GLThread frame. screen() turns both libGDX stages, or a showing Android dialog, into text
 * for failure messages. sql and value reach the embedded server's SQLite file directly.
 */
package com.evdevel.android.device;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.evdevel.android.core.EditInterface;
import com.evdevel.android.pxsj.MainActivity;
import com.evdevel.gdx.core.Director;
import com.evdevel.gdx.core.Scene;
import com.evdevel.gdx.core.assets.Assets;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.datas.MissionData;
import com.evdevel.gdx.core.interfaces.Editable;
import com.evdevel.gdx.core.scenes.LoadingScene;
import com.evdevel.gdx.core.scenes.MenuScene;
import com.evdevel.gdx.core.ui.Dialog;
import com.evdevel.gdx.core.utils.Datas;
import com.evdevel.gdx.core.utils.Singleton;
import com.evdevel.server.services.BaseService;

import org.evdevel.scenes.FightScene;

/**
 * Runs the whole game under Robolectric as a device would: MainActivity on a 960x540 landscape
 * screen, frames drawn by the GL thread stand-in, taps and keys through the activity's window.
 * Screen points are pixels from the top left, as on the device.
 */
public class StartedGame {

	public static final int WIDTH = 960;
	public static final int HEIGHT = 540;
	private static final long FRAME_MILLIS = 16;
	private static final long TIMEOUT_MILLIS = 30000;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	private final GLThread glThread;
	private long lastFrame;

	private StartedGame() {
		// Qualifiers must be set before the activity is built, so its configuration is a landscape
		// 960 by 540 dp screen at mdpi, where one dp is one pixel.
		RuntimeEnvironment.setQualifiers("w" + WIDTH + "dp-h" + HEIGHT + "dp-land-mdpi");
		// setup takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		glThread = new GLThread(activity);
	}

	/**
	 * Starts the game: the activity is created and shown, the surface appears and the game's create
	 * runs; then frames until the start-up loading is over and the menu is the current scene.
	 */
	public static StartedGame start() {
		StartedGame harness = new StartedGame();
		// Statics are reset before the game's create runs, so create sees an empty director and
		// fresh assets.
		harness.freshProcess();
		harness.glThread.create(WIDTH, HEIGHT);
		harness.waitForScene(MenuScene.class);
		return harness;
	}

	/**
	 * Each start on a device is a new process; Robolectric keeps static fields from the tests before
	 * in the same JVM, so the game's process-wide state starts over here: the scene director's
	 * scenes, the loaded assets, the player's data and missions, and the embedded server's map of logged-in
	 * users (else the same
	 * user id logging in again in a later test is taken for a second login and the first is told
	 * "logged in elsewhere").
	 */
	private void freshProcess() {
		Director director = Director.getIntance();
		// Without this, scene() could still return a scene left by a previous test, and
		// waitForScene could match it at once.
		director.scene = null;
		director.scenes.clear();
		director.readingLayer = null;
		director.curMusic = null;
		try {
			ResFactory res = ResFactory.getRes();
			// The old asset manager, animations and skins map are emptied before a new Assets is
			// installed.
			res.getManager().clear();
			res.clearAnimations();
			skins().clear();
			director.assets = new Assets();
			// A new Singleton is built through its declared no-argument constructor and stored in
			// the static singleton field, replacing the one earlier tests filled.
			Constructor<Singleton> constructor = Singleton.class.getDeclaredConstructor();
			constructor.setAccessible(true);
			Field singleton = Singleton.class.getDeclaredField("singleton");
			singleton.setAccessible(true);
			singleton.set(null, constructor.newInstance());
			// The field is static, hence get(null); the cast leaves its key and value types open
			// because only clear is needed.
			Field loggedIn = BaseService.class.getDeclaredField("idHRequestMapping");
			loggedIn.setAccessible(true);
			((Map<?, ?>) loggedIn.get(null)).clear();
			MissionData.setNull();
			Datas.mission.clear();
		} catch (ReflectiveOperationException e) {
			// If a member this reset relies on cannot be found or reached, start stops at once
			// with an IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	/** One frame, about 16 ms after the last: the main thread's due messages, then the game's frame. */
	public void frame() {
		// Paces frames in real time. If the last frame was 5 ms ago, this sleeps 11 ms; if 16 ms
		// or more have passed, it does not sleep.
		long wait = lastFrame + FRAME_MILLIS - System.currentTimeMillis();
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				// The interrupt flag is set again and the frame still runs.
				Thread.currentThread().interrupt();
			}
		}
		lastFrame = System.currentTimeMillis();
		// Anything posted to the Android main thread runs before the game frame, so that frame
		// sees its effects.
		shadowOf(Looper.getMainLooper()).idle();
		glThread.frame();
	}

	/** Frames for the given time. */
	public void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		// The loop ends on wall time, so the number of frames depends on speed; at 16 ms pacing,
		// run(1000) gives about 62 frames, and fewer when frames are slow.
		while (System.currentTimeMillis() < end) {
			frame();
		}
	}

	/** Frames until the condition holds or the seconds have passed; whether it holds. */
	public boolean runUntil(BooleanSupplier condition, int seconds) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		// The condition is checked before every frame, so one that already holds returns true
		// without a frame; it is also checked once more after the last frame before false is
		// returned.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			frame();
		}
		return true;
	}

	/** Loads the asset group of the given stated number as Director does, by frames. */
	public void loadGroup(int stated) {
		// An array holds the flag so the anonymous listener can set it.
		final boolean[] loaded = { false };
		final Assets assets = Director.getIntance().assets;
		assets.setStated(stated, new Assets.LoadEventListener() {
			// The only callback that matters here: it marks the group as loaded. isFinish always
			// answers true, and progress is ignored.
			public void loadFinish() {
				loaded[0] = true;
			}

			public boolean isFinish() {
				return true;
			}

			public void getProgress(float progress) {
			}
		});
		// Each check first calls assets.handler and then reads the flag; if loading is not done, a
		// frame follows and the check repeats.
		waitFor("asset group " + stated, () -> {
			assets.handler();
			return loaded[0];
		});
	}

	/** Frames until the condition holds; fails with what the screen shows after 30 s. */
	public void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				// The failure message ends with screen(), so the assertion shows what was on the
				// screen when time ran out.
				throw new AssertionError("timed out waiting for " + what + "; the screen shows:\n" + screen());
			}
			frame();
		}
	}

	/**
	 * Frames until no scene change is under way and the screen (as screen() tells it, and the
	 * actors being animated once) has not changed for a second; at most 30 s. Returns every text
	 * that showed meanwhile (see texts()).
	 */
	public Set<String> settle() {
		// since is reset whenever the screen text or the animated positions change. The loop goes
		// on while less than a second has passed since the last change or a scene change is under
		// way, and stops at 30 s. Unlike waitFor, it returns at the deadline without failing.
		long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		String last = screen() + animated();
		// Texts are collected on every frame, so a message that showed and vanished before
		// settling is still returned.
		Set<String> shown = new LinkedHashSet<String>(texts());
		long since = System.currentTimeMillis();
		while (System.currentTimeMillis() < end
				&& (System.currentTimeMillis() - since < 1000 || changingScene())) {
			frame();
			shown.addAll(texts());
			String now = screen() + animated();
			if (!now.equals(last)) {
				last = now;
				since = System.currentTimeMillis();
			}
		}
		return shown;
	}

	/** Where the visible actors with actions that end (not for ever) are, and their scale and alpha. */
	private String animated() {
		StringBuilder out = new StringBuilder();
		for (Actor actor : visibleActors()) {
			// An actor counts only if it has actions and none of its top-level actions is a
			// RepeatAction. A looping animation changes for ever, so counting it would keep settle
			// from ever seeing a quiet second.
			boolean ending = actor.getActions().size > 0;
			for (Action action : actor.getActions()) {
				ending &= !(action instanceof RepeatAction);
			}
			if (ending) {
				out.append(actor.getX()).append(',').append(actor.getY()).append(',').append(actor.getScaleX()).append(',')
						.append(actor.getColor().a).append(';');
			}
		}
		return out.toString();
	}

	/** Whether a scene change is under way: loading, or input off during a transition. */
	public boolean changingScene() {
		Director director = Director.getIntance();
		// Any one of three signs is enough: a target scene is pending, the loading scene is
		// current, or no input processor is installed.
		return director.target != null || director.scene instanceof LoadingScene
				|| Gdx.input.getInputProcessor() == null;
	}

	/** Waits until the current scene is of the given class and returns it. */
	public <T extends Scene> T waitForScene(final Class<T> type) {
		waitFor(type.getSimpleName(), new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// The scene must be of the type and no change may be under way, so a scene that is
				// set but still in its transition is not returned yet.
				return type.isInstance(scene()) && !changingScene();
			}
		});
		return type.cast(scene());
	}

	/** Waits until a visible actor shows the text, and returns it. */
	public Actor waitForText(final String text) {
		waitFor("\"" + text + "\"", new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return find(text) != null;
			}
		});
		// find runs again, so the first matching actor at this moment is returned.
		return find(text);
	}

	/**
	 * A tap at a screen point: down and up through the activity's window, or through the Android
	 * dialog's window while one shows over it, a frame after each.
	 */
	public void tap(float x, float y) {
		// A frame follows both the down and the up, so the game handles each event before the next
		// arrives.
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** A tap at the middle of the actor. */
	public void tap(Actor actor) {
		Vector2 point = screenPoint(actor);
		tap(point.x, point.y);
	}

	/** Taps the visible actor showing the text (see find); fails if there is none. */
	public void tap(String text) {
		Actor actor = find(text);
		if (actor == null) {
			// screen() is part of the message, so the failure lists what could have been tapped
			// instead.
			throw new AssertionError("nothing shows \"" + text + "\"; the screen shows:\n" + screen());
		}
		tap(actor);
	}

	/** Enters the chosen stage and skips the fight through the fight menu, to its settlement. */
	public void skipFight() {
		// Taps the enter button, waits for FightScene, opens the fight menu and lets it settle
		// before tapping skip, so the tap does not land while the menu is still moving. The method
		// returns once the settlement text "获得金钱:" shows.
		tap("进入");
		waitForScene(FightScene.class);
		tap("战斗菜单");
		waitForText("跳过战斗");
		settle();
		tap("跳过战斗");
		waitForText("获得金钱:");
	}

	/** The back key, down and up, through the activity, then a frame. */
	public void back() {
		// Both down and up are sent, as a key press on a device would send them.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	private static SQLiteDatabase db() {
		// The file is the app's files directory plus the package name twice. A new connection is
		// opened on each call and closed after it.
		return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getFilesDir()
				+ "/com.evdevel.android.pxsj/com.evdevel.android.pxsj", null, SQLiteDatabase.OPEN_READWRITE);
	}

	/** A statement on the game server's database file, the values as its parameters. */
	public static void sql(String sql, Object... values) {
		SQLiteDatabase db = db();
		// Values are bound as parameters, for example sql("update user set hcoin=? where id=?",
		// 100, 1).
		db.execSQL(sql, values);
		db.close();
	}

	/** The first column of the first row of a query on the server's database, the values as its parameters. */
	public static String value(String sql, Object... values) {
		// rawQuery takes only string arguments, so each value becomes text through String.valueOf;
		// 7 becomes "7".
		String[] args = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			args[i] = String.valueOf(values[i]);
		}
		SQLiteDatabase db = db();
		Cursor c = db.rawQuery(sql, args);
		// No row gives null, and the first column is read as a string whatever its type.
		String v = c.moveToFirst() ? c.getString(0) : null;
		c.close();
		db.close();
		return v;
	}

	/** Types into the game's input box (the EditInterface over the game), as the soft keyboard would. */
	public void type(String text) {
		// Pending main-thread work runs before the text is set; the frame afterwards lets the game
		// see the new text.
		shadowOf(Looper.getMainLooper()).idle();
		editInterface().setText(text);
		frame();
	}

	/** The activity goes to the background (the GL thread stand-in answers the pause). */
	public void pause() {
		controller.pause();
		// Idling the main looper runs work posted during the pause before this method returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity comes back, then a frame. */
	public void resume() {
		controller.resume();
		// A frame follows the resume, so the game draws once after coming back.
		frame();
	}

	/** Ends the GL thread stand-in's helper thread. */
	public void stop() {
		glThread.stop();
	}

	public Scene scene() {
		return Director.getIntance().scene;
	}

	/** The first visible actor on either stage showing exactly the text (label, text button or text field), or null. */
	public Actor find(String text) {
		for (Actor actor : visibleActors()) {
			if (text.equals(text(actor))) {
				return actor;
			}
		}
		return null;
	}

	/** The first visible actor on either stage with the name, or null. */
	public Actor findByName(String name) {
		for (Actor actor : visibleActors()) {
			if (name.equals(actor.getName())) {
				return actor;
			}
		}
		return null;
	}

	/** All visible actors of the type on either stage, in drawing order. */
	public <T extends Actor> List<T> findAll(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Actor actor : visibleActors()) {
			if (type.isInstance(actor)) {
				found.add(type.cast(actor));
			}
		}
		return found;
	}

	/**
	 * What the screen shows, as text: the current scene's class, then one line for each visible
	 * label, text button and input box (its text), each other actor that takes taps (#name, or
	 * without a name @ and the atlas region of its image) and each slider (its value and its ends),
	 * with the screen point of its middle. While an Android dialog shows over the game, its texts and
	 * buttons instead.
	 */
	public String screen() {
		StringBuilder out = new StringBuilder();
		Scene scene = scene();
		out.append("scene: ").append(scene == null ? "none" : scene.getClass().getSimpleName()).append('\n');
		android.app.Dialog dialog = androidDialog();
		if (dialog != null) {
			out.append("dialog: ").append(dialog.getClass().getSimpleName()).append('\n');
			screen(dialog.getWindow().getDecorView(), out);
			return out.toString();
		}
		for (Actor actor : visibleActors()) {
			String text = text(actor);
			String shown;
			// A label inside a TextButton is skipped because the button already lists the same
			// text.
			if (text != null && !(actor instanceof Label && actor.getParent() instanceof TextButton)) {
				// TextButtons get "button ", TextFields and Editables get "field ", and plain
				// labels get no prefix. The text is trimmed and its newlines become spaces, so "
				// 进入\n" shows as "进入" in quotes.
				shown = (actor instanceof TextButton ? "button " : actor instanceof TextField || actor instanceof Editable ? "field " : "")
						+ "\"" + text.trim().replace('\n', ' ') + "\"";
			} else if (actor instanceof Slider) {
				Slider slider = (Slider) actor;
				// The slider's left and right ends, both at half height, let a test tap any value
				// between them.
				Vector2 from = screenPoint(actor, 0), to = screenPoint(actor, actor.getWidth());
				shown = "slider " + slider.getValue() + " from " + Math.round(from.x) + " to " + Math.round(to.x);
			} else if (actor instanceof Button && actor.getName() != null || takesTaps(actor)) {
				shown = "button " + (actor.getName() != null ? "#" + actor.getName() : "@" + region(actor));
			} else {
				continue;
			}
			// Each line gives the rounded screen x and y of the actor's middle, the point tap
			// would use.
			Vector2 point = screenPoint(actor);
			out.append("  ").append(shown).append(" at ").append(Math.round(point.x)).append(' ')
					.append(Math.round(point.y)).append('\n');
		}
		return out.toString();
	}

	/** The texts of the visible actors, as screen() shows them, in drawing order. */
	public List<String> texts() {
		List<String> texts = new ArrayList<String>();
		for (Actor actor : visibleActors()) {
			String text = text(actor);
			if (text != null) {
				// Trimmed the same way as in screen(), but labels inside text buttons are kept,
				// and actors without text are left out.
				texts.add(text.trim().replace('\n', ' '));
			}
		}
		return texts;
	}

	/** The screen point of the actor's middle. */
	public Vector2 screenPoint(Actor actor) {
		return screenPoint(actor, actor.getWidth() / 2);
	}

	/** The screen point x from the actor's left, halfway up. */
	public static Vector2 screenPoint(Actor actor, float x) {
		// localToStageCoordinates adds the offsets of every parent. stageToScreenCoordinates then
		// turns stage units, which count y upwards, into screen pixels, which count y down from
		// the top, as touch expects.
		Vector2 point = actor.localToStageCoordinates(new Vector2(x, actor.getHeight() / 2));
		return actor.getStage().stageToScreenCoordinates(point);
	}

	/**
	 * Whether the actor takes taps itself: touchable, with a listener, under no untouchable group
	 * (scenes, dialogs and scroll panes only hold taps back or pass them on).
	 */
	private static boolean takesTaps(Actor actor) {
		// An actor must be enabled and have a listener. Dialogs, scenes and scroll panes are left
		// out even when they meet both conditions.
		if (actor.getTouchable() != Touchable.enabled || actor.getListeners().size == 0 || actor instanceof Dialog
				|| actor instanceof Scene || actor instanceof ScrollPane) {
			return false;
		}
		// One disabled ancestor anywhere up the tree is enough to exclude the actor; ancestors
		// that are childrenOnly still pass.
		for (Group parent = actor.getParent(); parent != null; parent = parent.getParent()) {
			if (parent.getTouchable() == Touchable.disabled) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The name of the atlas region of the actor's image: its own, its first child's with one, a
	 * button's style's without one, or else its parent's (an image-less cover over an item); or its
	 * class.
	 */
	private static String region(Actor actor) {
		Object image = drawable(actor);
		// The order of attempts is the actor's own drawable, then for a Button its style object,
		// then its parent's drawable.
		if (image == null && actor instanceof Button) {
			image = ((Button) actor).getStyle();
		}
		if (image == null && actor.getParent() != null) {
			image = drawable(actor.getParent());
		}
		// An atlas region carries its own name. Any other image is looked up as an object in every
		// loaded skin and then in the default skin.
		if (image instanceof TextureRegionDrawable && ((TextureRegionDrawable) image).getRegion() instanceof AtlasRegion) {
			return ((AtlasRegion) ((TextureRegionDrawable) image).getRegion()).name;
		}
		if (image != null) {
			List<Object> skins = new ArrayList<Object>(skins().values());
			skins.add(ResFactory.getRes().getSkin());
			for (Object skin : skins) {
				// The first skin that holds the object gives its name; a null result moves on to
				// the next skin.
				String name = ((Skin) skin).find(image);
				if (name != null) {
					return name;
				}
			}
		}
		// With no known image, the class's simple name stands in, for example "Image".
		return actor.getClass().getSimpleName();
	}

	/** ResFactory's skins of the loaded atlases, by name. */
	private static Map<?, ?> skins() {
		try {
			// ResFactory's private drawables map is read by reflection; region() treats its values
			// as Skins.
			Field drawables = ResFactory.class.getDeclaredField("drawables");
			drawables.setAccessible(true);
			return (Map<?, ?>) drawables.get(ResFactory.getRes());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Drawable drawable(Actor actor) {
		if (actor instanceof Image) {
			return ((Image) actor).getDrawable();
		}
		if (actor instanceof Button) {
			// A Button's drawable is the up drawable of its style, which can be null.
			return ((Button) actor).getStyle().up;
		}
		// A Table's own background comes before any image among its children.
		if (actor instanceof Table && ((Table) actor).getBackground() != null) {
			return ((Table) actor).getBackground();
		}
		if (actor instanceof Group) {
			// Depth-first: the first child in drawing order that yields any drawable wins,
			// including one found inside nested groups.
			for (Actor child : ((Group) actor).getChildren()) {
				Drawable drawable = drawable(child);
				if (drawable != null) {
					return drawable;
				}
			}
		}
		return null;
	}

	/** The Android dialog showing over the game, or null. */
	public android.app.Dialog androidDialog() {
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the most recently created dialog is checked, and it counts only while it is
		// showing.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The visible texts and buttons of an Android view tree, with the screen points of their middles. */
	private static void screen(View view, StringBuilder out) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			int[] at = new int[2];
			view.getLocationOnScreen(at);
			// A TextView is marked as a button when it is an Android Button or clickable. Its
			// point is its screen position plus half its width and height.
			out.append("  ").append(view instanceof android.widget.Button || view.isClickable() ? "button " : "").append('"')
					.append(((TextView) view).getText()).append("\" at ").append(at[0] + view.getWidth() / 2).append(' ')
					.append(at[1] + view.getHeight() / 2).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				screen(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static String text(Actor actor) {
		if (actor instanceof Label) {
			return ((Label) actor).getText().toString();
		}
		if (actor instanceof TextButton) {
			return ((TextButton) actor).getText().toString();
		}
		if (actor instanceof TextField) {
			return ((TextField) actor).getText();
		}
		// Other actors have no text here, so find never matches them and texts() leaves them out.
		return null;
	}

	private List<Actor> visibleActors() {
		List<Actor> actors = new ArrayList<Actor>();
		Director director = Director.getIntance();
		// The game stage comes first, so when both stages show the same text, find returns the
		// game stage's actor.
		for (Stage stage : new Stage[] { director.gameStage, director.scriptStage }) {
			if (stage != null) {
				collect(stage.getRoot(), actors);
			}
		}
		return actors;
	}

	private static void collect(Group group, List<Actor> actors) {
		for (Actor actor : group.getChildren()) {
			// An invisible group hides its whole subtree. Each child is listed right after its
			// parent, so the list follows drawing order with parents first.
			if (actor.isVisible()) {
				actors.add(actor);
				if (actor instanceof Group) {
					collect((Group) actor, actors);
				}
			}
		}
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The down time and event time are both now, and the meta state is 0. While an Android
		// dialog shows, the event goes to the dialog's window, because the dialog covers the game.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		android.app.Dialog dialog = androidDialog();
		(dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView().dispatchTouchEvent(event);
		// The event is recycled only after dispatch has returned.
		event.recycle();
	}

	private EditInterface editInterface() {
		return find(activity.getWindow().getDecorView());
	}

	private static EditInterface find(View view) {
		// Depth-first search through the activity's view tree; the first EditInterface found is
		// returned, or null when there is none.
		if (view instanceof EditInterface) {
			return (EditInterface) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditInterface found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
