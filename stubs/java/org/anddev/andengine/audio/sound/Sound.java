package org.anddev.andengine.audio.sound;

/*
 * Stand-in for the game engine (AndEngine): a loaded sound, played through its manager's SoundPool
 * at a rate (1 is the sample's own pitch, 2 an octave up) and a volume.
 */
public class Sound {

	private final SoundManager manager;
	private final int soundId;

	public Sound(final SoundManager manager, final int soundId) {
		this.manager = manager;
		this.soundId = soundId;
	}

	/** Plays the sound; answers the stream id, 0 when it did not play. */
	public int play(final float rate, final float volume) {
		return this.manager.getSoundPool().play(this.soundId, volume, volume, 1, 0, rate);
	}

	public void stop(final int streamId) {
		this.manager.getSoundPool().stop(streamId);
	}

	public void release() {
		this.manager.getSoundPool().unload(this.soundId);
	}
}
