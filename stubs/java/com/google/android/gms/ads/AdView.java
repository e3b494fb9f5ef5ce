package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK's banner view, the one in layout main. There is
 * no network: a request loads at once and the listener hears onAdLoaded. The view takes the
 * banner's size (320x50 dp) when its layout lets it.
 */
public class AdView extends View {

	private AdListener adListener;

	public AdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public AdSize getAdSize() {
		return AdSize.BANNER;
	}

	public void setAdListener(final AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(final AdRequest adRequest) {
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	public void pause() {}

	public void resume() {}

	public void destroy() {}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize(Math.round(getAdSize().getWidth() * density), widthMeasureSpec),
				resolveSize(Math.round(getAdSize().getHeight() * density), heightMeasureSpec));
	}
}
