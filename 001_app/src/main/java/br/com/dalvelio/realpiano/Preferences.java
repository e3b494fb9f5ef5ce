/*
 * Keeps the app's settings as static fields loaded from a SharedPreferences instance by
 * initPreferences. That call must come before any setter, because setters write through the stored
 * instance. Getters only read the cached fields, so a change made to the underlying preferences
 * elsewhere is not seen until initPreferences runs again. Each setter updates its field and then
 * commits that one key synchronously.
 */
package br.com.dalvelio.realpiano;

import android.content.SharedPreferences;

public class Preferences {
	
	// CHAVES
	private final static String RKADL = "example.developer.realpiano.rkadl";
	private final static String ANIMADO_PREF = "example.developer.realpiano.animado";
	private final static String REPEAT_PREF = "example.developer.realpiano.repeat";
	private final static String VIBRATE_PREF = "example.developer.realpiano.vibrate";
	private final static String KEY_PREF = "example.developer.realpiano.key";
	private final static String CHORD_1_PREF = "example.developer.realpiano.chord1";
	private final static String CHORD_2_PREF = "example.developer.realpiano.chord2";
	private final static String CHORD_3_PREF = "example.developer.realpiano.chord3";
	private final static String CHORD_4_PREF = "example.developer.realpiano.chord4";
	private final static String CHORD_5_PREF = "example.developer.realpiano.chord5";
	private final static String CHORD_6_PREF = "example.developer.realpiano.chord6";
	private final static String CHORD_7_PREF = "example.developer.realpiano.chord7";
	private final static String VOLUME_PREF = "example.developer.realpiano.volume";
	private final static String IMMERSIVE_MODE_PREF = "example.developer.realpiano.immersivemode";
	
	/**
	 * The only public key, so other code can read or write the notifications setting by name.
	 */
	public final static String NOTIFICATIONS = "example.developer.realpiano.notifications";
	
	
	// VALORES
	
	private static SharedPreferences sharedPreferences;
	
	/**
	 * Cached values hold Java defaults (false and 0) until initPreferences runs, not the defaults
	 * it applies.
	 */
	private static boolean rkadl;
	private static boolean animado;
	private static boolean repeat;
	private static boolean vibrate;
	private static int key;
	private static int chord1;
	private static int chord2;
	private static int chord3;
	private static int chord4;
	private static int chord5;
	private static int chord6;
	private static int chord7;
	private static int volume;
	private static boolean immersiveMode;
	private static boolean notifications;
	
	/**
	 * When a key is missing, defaults apply: animation, immersive mode and notifications on,
	 * repeat and vibrate off, and key 0. Volume defaults to 80 and the seven chord slots to 5, 20,
	 * 34, 40, 53, 69 and 79.
	 */
	public static void initPreferences(SharedPreferences sharedPreferences){
		
		Preferences.sharedPreferences = sharedPreferences;
		
		// Billing hides the ad banner only while this is true, and it defaults to false.
		rkadl = Preferences.sharedPreferences.getBoolean(RKADL, false);
		
		animado = Preferences.sharedPreferences.getBoolean(ANIMADO_PREF, true);
		
		repeat = Preferences.sharedPreferences.getBoolean(REPEAT_PREF, false);
		
		vibrate = Preferences.sharedPreferences.getBoolean(VIBRATE_PREF, false);
		
		key = Preferences.sharedPreferences.getInt(KEY_PREF, 0);
		
		chord1 = Preferences.sharedPreferences.getInt(CHORD_1_PREF, 5);
		chord2 = Preferences.sharedPreferences.getInt(CHORD_2_PREF, 20);
		chord3 = Preferences.sharedPreferences.getInt(CHORD_3_PREF, 34);
		chord4 = Preferences.sharedPreferences.getInt(CHORD_4_PREF, 40);
		chord5 = Preferences.sharedPreferences.getInt(CHORD_5_PREF, 53);
		chord6 = Preferences.sharedPreferences.getInt(CHORD_6_PREF, 69);
		chord7 = Preferences.sharedPreferences.getInt(CHORD_7_PREF, 79);
		
		volume = Preferences.sharedPreferences.getInt(VOLUME_PREF, 80);
		
		immersiveMode = Preferences.sharedPreferences.getBoolean(IMMERSIVE_MODE_PREF, true);
		
		notifications = Preferences.sharedPreferences.getBoolean(NOTIFICATIONS, true);
	}
	
	
	// GET & SET
	
	public static boolean isRkadl() {
		return rkadl;
	}

	/**
	 * Throws NullPointerException if initPreferences has not run, since sharedPreferences is still
	 * null; Billing calls this from its purchase and inventory listeners.
	 */
	public static void setRkadl(boolean rkadl) {
		Preferences.rkadl = rkadl;
		sharedPreferences.edit().putBoolean(RKADL, rkadl).commit();
	}

	public static boolean isAnimado() {
		return animado;
	}

	public static void setAnimado(boolean animado) {
		Preferences.animado = animado;
		sharedPreferences.edit().putBoolean(ANIMADO_PREF, animado).commit();
	}
	
	public static boolean isRepeat() {
		return repeat;
	}

	public static void setRepeat(boolean repeat) {
		Preferences.repeat = repeat;
		sharedPreferences.edit().putBoolean(REPEAT_PREF, repeat).commit();
	}
	
	public static boolean isVibrate() {
		return vibrate;
	}

	public static void setVibrate(boolean vibrate) {
		Preferences.vibrate = vibrate;
		sharedPreferences.edit().putBoolean(VIBRATE_PREF, vibrate).commit();
	}

	public static int getKey() {
		return key;
	}

	/**
	 * No range check; any int is stored and returned as is.
	 */
	public static void setKey(int key) {
		Preferences.key = key;
		sharedPreferences.edit().putInt(KEY_PREF, key).commit();
	}
	
	public static int getChord1() {
		return chord1;
	}

	/**
	 * The seven chord slots are separate keys; setting one leaves the others unchanged, and the
	 * same value may sit in several slots.
	 */
	public static void setChord1(int chord1) {
		Preferences.chord1 = chord1;
		sharedPreferences.edit().putInt(CHORD_1_PREF, chord1).commit();
	}
	
	public static int getChord2() {
		return chord2;
	}

	public static void setChord2(int chord2) {
		Preferences.chord2 = chord2;
		sharedPreferences.edit().putInt(CHORD_2_PREF, chord2).commit();
	}
	
	public static int getChord3() {
		return chord3;
	}

	public static void setChord3(int chord3) {
		Preferences.chord3 = chord3;
		sharedPreferences.edit().putInt(CHORD_3_PREF, chord3).commit();
	}
	
	public static int getChord4() {
		return chord4;
	}

	public static void setChord4(int chord4) {
		Preferences.chord4 = chord4;
		sharedPreferences.edit().putInt(CHORD_4_PREF, chord4).commit();
	}
	
	public static int getChord5() {
		return chord5;
	}

	public static void setChord5(int chord5) {
		Preferences.chord5 = chord5;
		sharedPreferences.edit().putInt(CHORD_5_PREF, chord5).commit();
	}
	
	public static int getChord6() {
		return chord6;
	}

	public static void setChord6(int chord6) {
		Preferences.chord6 = chord6;
		sharedPreferences.edit().putInt(CHORD_6_PREF, chord6).commit();
	}
	
	public static int getChord7() {
		return chord7;
	}

	public static void setChord7(int chord7) {
		Preferences.chord7 = chord7;
		sharedPreferences.edit().putInt(CHORD_7_PREF, chord7).commit();
	}
	
	public static int getVolume() {
		return volume;
	}

	/**
	 * Volume is kept as a plain int with no range enforced here, so callers must keep it within
	 * the scale they use.
	 */
	public static void setVolume(int volume) {
		Preferences.volume = volume;
		sharedPreferences.edit().putInt(VOLUME_PREF, volume).commit();
	}

	public static boolean isImmersiveMode() {
		return immersiveMode;
	}

	/**
	 * If commit returns false, the field still holds the new value for this run, but the stored
	 * value keeps the old one.
	 */
	public static void setImmersiveMode(boolean immersiveMode) {
		Preferences.immersiveMode = immersiveMode;
		sharedPreferences.edit().putBoolean(IMMERSIVE_MODE_PREF, immersiveMode).commit();
	}
	
	public static boolean isNotifications() {
		return notifications;
	}

	/**
	 * Writes under the public NOTIFICATIONS key, the same name other code may use directly.
	 */
	public static void setNotifications(boolean notifications) {
		Preferences.notifications = notifications;
		sharedPreferences.edit().putBoolean(NOTIFICATIONS, notifications).commit();
	}
}
