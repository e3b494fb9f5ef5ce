package br.com.dalvelio.realpiano;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.vungle.publisher.VunglePub;

/**
 * Shows an AdMob interstitial at most once per interval, and never while the remove-ads flag is
 * set.
 */
public class Interstitials {
	
	private final float MINUTES_TO_SHOW = 2f;
	
	final VunglePub vunglePub = VunglePub.getInstance();
	private InterstitialAd adMobInterstitial;
	private Context context;
	private Activity activity;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private boolean navigating;
	
	public Interstitials(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		
		// A separate preferences file, package name plus ".interstitial", holds the time of the
		// last shown ad.
		prefs = context.getSharedPreferences(context.getPackageName() + ".interstitial", Context.MODE_PRIVATE);
		editor = prefs.edit();
		
		startVungle();
		startAdMob();
	}
	
	
	public void maybeShowInterstitialAfterTime() {
		if (!Preferences.isRkadl()) {
			long lastLaunch = prefs.getLong("lastlaunch", 0);
			
			// 1000 * 60 * 2f = 120,000 ms, computed in float and cast to long before the sum (a
			// float holds today's epoch ms only to about 131 s). With no stored time (0) the first
			// loaded ad shows at once. The time is recorded only when an ad is actually shown.
			if ((lastLaunch + (long) (1000*60*MINUTES_TO_SHOW) < System.currentTimeMillis()) && (adMobInterstitial.isLoaded())) {
				
				adMobInterstitial.show();
				
				editor.putLong("lastlaunch", System.currentTimeMillis());
				editor.commit();
			}
			
		}
	}
	
	
	/*
	 * ADMOB
	 */
	
	private void startAdMob() {
		
		String admobInterstitialId = activity.getString(R.string.admob_interstitial_id);
		
		adMobInterstitial = new InterstitialAd(activity);
		adMobInterstitial.setAdUnitId(admobInterstitialId);

		adMobInterstitial.setAdListener(new AdListener() {
			
			@Override
			public void onAdClosed() {
				// Starts loading the next ad as soon as this one closes, so a later call has one
				// ready.
				requestNewInterstitial();
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				
				// tenta carregar depois de 20 seg
				Handler handler = new Handler();
				// Retries after 20,000 ms, and again after every further failure. The Handler
				// posts to the thread that received the failure callback.
				handler.postDelayed(new Runnable() {
					public void run() {
						requestNewInterstitial();
					}
				}, 20000);
			}
			
		});
		
		requestNewInterstitial();
	}
	

	private void requestNewInterstitial() {
		
		AdRequest adRequest = new AdRequest.Builder().build();
		
		adMobInterstitial.loadAd(adRequest);	
	}
	
	
	public void verifyNewInterstitial() {
		// Nothing is requested when ads are removed or an ad is already waiting.
		if (!Preferences.isRkadl() && !adMobInterstitial.isLoaded()) {
			this.requestNewInterstitial();
		}
	}
	
	
	/**
	 * Marks that the user is only going to another screen of this app, as the menu does when it
	 * opens the recordings.
	 */
	public void setNavigating() {
		navigating = true;
	}
	
	/**
	 * Answers whether the user only went to another screen of this app since the last check, and
	 * clears that mark when told to.
	 */
	public boolean isNavigating(boolean clear) {
		boolean wasNavigating = navigating;
		if (clear) {
			navigating = false;
		}
		return wasNavigating;
	}
	
	
	/*
	 * VUNGLE
	 */
	
	private void startVungle() {
		vunglePub.init(context, context.getString(R.string.vungle_id));
	}
	
	
	/**
	 * Forward the activity's pause and resume so the Vungle instance follows the lifecycle.
	 */
	public void onPause() {
		vunglePub.onPause();
	}
	
	public void onResume() {
		vunglePub.onResume();	
	}
	
	
}
