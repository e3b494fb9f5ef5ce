package org.anddev.andengine.opengl.c.a.a;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/*
 * Stand-in for the game engine (AndEngine): makes texture regions from PNG assets, under the asset
 * folder set by a(basePath). A region's size is read from its file's header.
 */
public final class b_2 {

	private static String basePath = "";

	private b_2() {
	}

	public static void a(final String path) {
		basePath = path;
	}

	public static TextureRegion a(final a_2 atlas, final Context context, final String file, final int x, final int y) {
		try (InputStream in = context.getAssets().open(basePath + file)) {
			final DataInputStream data = new DataInputStream(in);
			data.skipBytes(16); // PNG signature, IHDR length and type
			final int width = data.readInt();
			final int height = data.readInt();
			if (x < 0 || y < 0 || x + width > atlas.width || y + height > atlas.height) {
				throw new IllegalArgumentException(file + " does not fit its atlas at (" + x + ", " + y + ")");
			}
			return new TextureRegion(file, x, y, width, height);
		} catch (final IOException e) {
			throw new IllegalArgumentException("No image " + basePath + file, e);
		}
	}
}
