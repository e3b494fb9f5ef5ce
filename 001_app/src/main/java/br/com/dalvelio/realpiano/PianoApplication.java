package br.com.dalvelio.realpiano;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import audio.KolbAudioHost;
import ralvaria.com.kolbaudiolib.core.BaseAudioCore;
import ralvaria.com.kolbaudiolib.core.SPAudioCore;

/**
 * The app's Application. As the Flutter plug-in's audio host it gives the audio core of the
 * activity in front: the one resumed last, until it is destroyed (a pause, e.g. behind a
 * permission dialog, keeps it in front).
 */
public class PianoApplication extends Application implements KolbAudioHost {

	private Activity frontActivity;
	private SPAudioCore audioCore;

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity activity) {
				frontActivity = activity;
			}

			public void onActivityDestroyed(Activity activity) {
				if (activity == frontActivity) {
					frontActivity = null;
					audioCore = null;
				}
			}

			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
	}

	/**
	 * Made for the activity in front the first time it is asked for there, and kept while that
	 * activity stays in front; null while there is none.
	 */
	@Override
	public BaseAudioCore audioCore() {
		if (frontActivity == null) {
			return null;
		}
		if (audioCore == null || audioCore.getActivity().get() != frontActivity) {
			audioCore = new SPAudioCore(frontActivity);
		}
		return audioCore;
	}
}
