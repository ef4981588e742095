/*
 * Registers one-second media info for unregistered sources, then defers to Robolectric's shadow.
 */
package com.evdevel.android.device;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stands in for the device's media player as far as Robolectric's own shadow does not: a sound
 * file it has no media info for (all of them) plays as one second long, so the game's music can
 * be loaded and played.
 */
@Implements(MediaPlayer.class)
public class ShadowMediaPlayerInfo extends ShadowMediaPlayer {

	@Override
	public void doSetDataSource(DataSource dataSource) {
		if (getMediaInfo(dataSource) == null) {
			addMediaInfo(dataSource, new MediaInfo(1000, 0));
		}
		super.doSetDataSource(dataSource);
	}
}
