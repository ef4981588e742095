/*
 * Actor that plays frame animations described by Anim arrays. The constructor slices the given
 * regions into one region per clip, once, and sizes the actor from action 0. act advances time
 * through the current action's frames and calls the onUpdate and onActEnd hooks. draw renders
 * every clip of the current frame, offset from the actor's position. playAction switches actions
 * and restarts from frame 0.
 */
package com.evdevel.gdx.core.editor.normal;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.evdevel.gdx.core.assets.ResFactory;
import com.evdevel.gdx.core.interfaces.Orderable;

/**
 * 帧动画。一个 .arc 文件是 JSON 数组，每个元素是一个动作：
 * <pre>
 * [ {"name":"normal", "frames":[ {"t":0.2, "clips":[ {"img":0, "x":0, "y":0, "w":0, "h":0, "dx":-40, "dy":0} ]} ]}, ... ]
 * </pre>
 * t 为该帧持续秒数；clip 画第 img 张图（构造时传入的 TextureRegion）的子区域 x,y,w,h
 * （w 或 h 为 0 表示整张图），左下角相对锚点 (getX(), getY()) 偏移 dx,dy。
 * 角色的动作顺序为 normal, walk, fight, wound, death；特效只用第 0 个动作。
 */
public class ArcticAction extends Actor implements Orderable {

	/**
	 * 一个动作
	 */
	public static class Anim {
		public String name;
		/** 每帧持续时间（秒） */
		public float[] times;
		/** 每帧的图块，每块为 {img, x, y, w, h, dx, dy} */
		public float[][][] clips;
	}

	protected Anim[] anims;
	protected TextureRegion[] regions;
	/**
	 * Same shape as the clips, [action][frame][clip], with each region already cut out.
	 */
	private TextureRegion[][][] parts;
	private int animIndex;
	/**
	 * -1 means the next act enters frame 0 without spending any delta.
	 */
	private int framIndex = -1;
	private float stateTime;
	/**
	 * Raised by every playAction so act can tell whether onActEnd started another action.
	 */
	private int playCount;

	public ArcticAction() {
	}

	public ArcticAction(String path, Texture... textures) {
		this(ResFactory.getRes().getAnims(path), toRegions(textures));
	}

	public ArcticAction(String path, TextureRegion... regions) {
		this(ResFactory.getRes().getAnims(path), regions);
	}

	/**
	 * Each clip's img selects from regions; an index past the array throws here.
	 */
	public ArcticAction(Anim[] anims, TextureRegion... regions) {
		this.anims = anims;
		this.regions = regions;
		parts = new TextureRegion[anims.length][][];
		float width = 0, height = 0;
		for (int a = 0; a < anims.length; a++) {
			float[][][] clips = anims[a].clips;
			parts[a] = new TextureRegion[clips.length][];
			for (int f = 0; f < clips.length; f++) {
				parts[a][f] = new TextureRegion[clips[f].length];
				for (int c = 0; c < clips[f].length; c++) {
					float[] clip = clips[f][c];
					TextureRegion region = regions[(int) clip[0]];
					// A sub-region is cut only if both w and h are positive, e.g. {1, 10, 20, 0,
					// 30, ...} uses the whole of image 1.
					if (clip[3] > 0 && clip[4] > 0)
						region = new TextureRegion(region, (int) clip[1], (int) clip[2], (int) clip[3], (int) clip[4]);
					parts[a][f][c] = region;
					// The size is the widest and tallest single clip of action 0, ignoring dx and
					// dy offsets.
					if (a == 0) {
						width = Math.max(width, region.getRegionWidth());
						height = Math.max(height, region.getRegionHeight());
					}
				}
			}
		}
		setSize(width, height);
	}

	/**
	 * Each texture becomes one full-size region.
	 */
	private static TextureRegion[] toRegions(Texture... textures) {
		TextureRegion[] regions = new TextureRegion[textures.length];
		for (int i = 0; i < textures.length; i++)
			regions[i] = new TextureRegion(textures[i]);
		return regions;
	}

	/**
	 * 读取 .arc 文件
	 */
	public static Anim[] parse(FileHandle file) {
		// An action without "frames" or a frame without "clips" leaves get returning null, and
		// reading .size then throws.
		JsonValue root = new JsonReader().parse(file);
		Anim[] anims = new Anim[root.size];
		int a = 0;
		for (JsonValue action = root.child(); action != null; action = action.next(), a++) {
			Anim anim = new Anim();
			anim.name = action.getString("name", "");
			JsonValue frames = action.get("frames");
			anim.times = new float[frames.size];
			anim.clips = new float[frames.size][][];
			int f = 0;
			for (JsonValue frame = frames.child(); frame != null; frame = frame.next(), f++) {
				// A frame without "t" lasts 0.1 seconds.
				anim.times[f] = frame.getFloat("t", 0.1f);
				JsonValue clips = frame.get("clips");
				anim.clips[f] = new float[clips.size][];
				int c = 0;
				for (JsonValue clip = clips.child(); clip != null; clip = clip.next(), c++) {
					// img, x, y, w and h are read as ints and dx, dy as floats; this order fixes
					// the indices 0..6 used by the constructor and draw.
					anim.clips[f][c] = new float[] { clip.getInt("img", 0), clip.getInt("x", 0), clip.getInt("y", 0),
							clip.getInt("w", 0), clip.getInt("h", 0), clip.getFloat("dx", 0), clip.getFloat("dy", 0) };
				}
			}
			anims[a] = anim;
		}
		return anims;
	}

	/**
	 * 从第 0 帧开始播放动作 index
	 */
	public void playAction(int index) {
		// The index is not checked; act and draw simply skip an action that does not exist.
		animIndex = index;
		framIndex = -1;
		stateTime = 0;
		playCount++;
	}

	public int getAnimIndex() {
		return animIndex;
	}

	/**
	 * 每次 act 调用；changed 只在进入新的一帧时为 true（一次最多前进一帧）
	 */
	protected void onUpdate(float delta, int animindex, int framindex, int framsize, boolean changed) {
	}

	/**
	 * 动作最后一帧播完时调用；回调中没有开始别的动作时，当前动作从头循环
	 */
	protected void onActEnd(int animindex, float delta) {
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Nothing happens for a missing, out-of-range or frameless action.
		if (anims == null || animIndex < 0 || animIndex >= anims.length || anims[animIndex].times.length == 0)
			return;
		Anim anim = anims[animIndex];
		boolean changed = false;
		// The first act after playAction only shows frame 0 and reports changed; time starts
		// counting on the next call.
		if (framIndex < 0) {
			framIndex = 0;
			stateTime = 0;
			changed = true;
		} else {
			stateTime += delta;
			// Leftover time carries over, e.g. t = 0.2 with stateTime 0.15 and delta 0.1 moves one
			// frame on with 0.05 left, never more than one frame per call.
			if (stateTime >= anim.times[framIndex]) {
				stateTime -= anim.times[framIndex];
				if (framIndex < anim.times.length - 1) {
					framIndex++;
					changed = true;
				} else {
					// Snapshot taken so a playAction inside onActEnd is detected and its restart
					// kept.
					int count = playCount;
					onActEnd(animIndex, delta);
					// 循环：下一次 act 重新进入第 0 帧
					if (count == playCount)
						framIndex = -1;
					// onUpdate is skipped on the call where the action ends.
					return;
				}
			}
		}
		onUpdate(delta, animIndex, framIndex, anim.times.length, changed);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (anims == null || animIndex < 0 || animIndex >= anims.length || anims[animIndex].times.length == 0)
			return;
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// Before the first act, framIndex is -1 and frame 0 is drawn.
		int f = Math.max(framIndex, 0);
		float[][] clips = anims[animIndex].clips[f];
		TextureRegion[] frame = parts[animIndex][f];
		for (int c = 0; c < clips.length; c++) {
			// The corner is drawn at anchor + (dx, dy), so the origin (-dx, -dy) measured from
			// that corner falls back on the anchor.
			float dx = clips[c][5], dy = clips[c][6];
			// 以锚点为原点缩放，scaleX 为负时左右镜像
			batch.draw(frame[c], getX() + dx, getY() + dy, -dx, -dy, frame[c].getRegionWidth(), frame[c].getRegionHeight(),
					getScaleX(), getScaleY(), getRotation());
		}
	}

	public void walkTo(float x, float y, float speed, Runnable runnable) {
		// Moves at 150 * speed units per second, e.g. 300 units at speed 1 take 2 seconds.
		float duration = (float) Math.hypot(x - getX(), y - getY()) / (150 * speed);
		// The runnable runs only after the move has completed.
		if (runnable != null)
			addAction(Actions.sequence(Actions.moveTo(x, y, duration), Actions.run(runnable)));
		else
			addAction(Actions.moveTo(x, y, duration));
	}

	public void walkTo(float x, float y, float speed) {
		walkTo(x, y, speed, null);
	}

	@Override
	public float getOrderY() {
		// The y position is the sort key, so with larger values drawn first, lower actors are
		// drawn over higher ones.
		return getY();
	}
}
