package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK's ad size: a width and a height in dp. The banner
 * is 320x50.
 */
public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	private final int width;
	private final int height;

	public AdSize(final int width, final int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
