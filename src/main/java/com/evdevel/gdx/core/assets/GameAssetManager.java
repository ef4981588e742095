/*
 * libGDX AssetManager that can also load Anim arrays from .arc files. The constructor registers a
 * synchronous loader that hands each file to ArcticAction.parse and declares no dependencies.
 */
package com.evdevel.gdx.core.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.evdevel.gdx.core.editor.normal.ArcticAction;
import com.evdevel.gdx.core.editor.normal.ArcticAction.Anim;

/**
 * 资源管理器，另可加载 .arc 动画（ArcticAction.Anim[]）
 */
public class GameAssetManager extends AssetManager {

	public GameAssetManager() {
		super();
		// Registered in the constructor so load(path, Anim[].class) works from the first use.
		setLoader(Anim[].class, new ArcLoader(new InternalFileHandleResolver()));
	}

	/**
	 * Synchronous loader, so parsing happens inside AssetManager.update on the calling thread.
	 */
	static class ArcLoader extends SynchronousAssetLoader<Anim[], AssetLoaderParameters<Anim[]>> {

		public ArcLoader(FileHandleResolver resolver) {
			super(resolver);
		}

		@Override
		public Anim[] load(AssetManager assetManager, String fileName, FileHandle file,
				AssetLoaderParameters<Anim[]> parameter) {
			// The file comes from the internal file resolver, so paths are relative to the app's
			// internal assets.
			return ArcticAction.parse(file);
		}

		@SuppressWarnings("rawtypes")
		@Override
		public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file,
				AssetLoaderParameters<Anim[]> parameter) {
			// Returning null tells AssetManager that an .arc file depends on nothing else.
			return null;
		}
	}
}
