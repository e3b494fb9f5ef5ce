package org.anddev.andengine.a.b;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundManager;

/*
 * Stand-in for the game engine (AndEngine): makes sounds from assets, under the asset folder set by
 * a(basePath). SoundPool loads files by path, so the asset is copied to the app's cache first.
 */
public final class b_2 {

	private static String basePath = "";

	private b_2() {
	}

	public static void a(final String path) {
		basePath = path;
	}

	public static Sound a(final SoundManager manager, final Context context, final String file) throws IOException {
		final File copy = new File(context.getCacheDir(), basePath + file);
		if (!copy.exists()) {
			copy.getParentFile().mkdirs();
			try (InputStream in = context.getAssets().open(basePath + file); OutputStream out = new FileOutputStream(copy)) {
				final byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) {
					out.write(buffer, 0, n);
				}
			}
		}
		return new Sound(manager, manager.getSoundPool().load(copy.getPath(), 1));
	}
}
