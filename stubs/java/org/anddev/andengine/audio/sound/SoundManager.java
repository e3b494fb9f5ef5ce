package org.anddev.andengine.audio.sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

/*
 * Stand-in for the game engine (AndEngine): the sound manager. Playback is handed on to Android's
 * SoundPool.
 */
public class SoundManager {

	private SoundPool soundPool;

	public synchronized SoundPool getSoundPool() {
		if (this.soundPool == null) {
			this.soundPool = new SoundPool.Builder().setMaxStreams(16).setAudioAttributes(new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build();
		}
		return this.soundPool;
	}
}
