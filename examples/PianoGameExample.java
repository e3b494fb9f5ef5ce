/*
 * Prints the scene's child entities and the title of any dialog still showing once
 * RealPianoActivity has started. The main looper is idled for three seconds before the private
 * "scene" field is read by reflection. Nothing is asserted; the output is for reading only.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import br.com.dalvelio.realpiano.RealPianoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the piano game under Robolectric, its Android host, as the launcher would, lets the engine
 * load and prints what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h400dp-land")
public class PianoGameExample {

	@Test
	public void start() {
		final RealPianoActivity game = Robolectric.buildActivity(RealPianoActivity.class).setup().get();
		// Three seconds of main-looper time let startup work posted to the looper run before the
		// scene is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		// The field type is the engine class named as it stands; getField reads the private member
		// by name.
		final org.anddev.andengine.d.c.b_2 scene = ReflectionHelpers.getField(game, "scene");
		System.out.println("Scene of " + game.getClass().getSimpleName() + ":");
		for (final Object entity : scene.getChildren()) {
			System.out.println("  " + entity);
		}
		// Only a dialog that is still showing is reported.
		if (ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()) {
			System.out.println("Dialog shown: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		}
	}
}
