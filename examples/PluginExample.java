/*
 * The plugin is bound to an engine whose messenger fills handlers, then to an activity binding
 * that keeps the result listeners it is given. PlayStore is then reset with two subscriptions.
 * Calls run in an order the later ones depend on: purchase uses the offerToken parsed from
 * fetchProducts, and both loads follow startAudioCore. The run ends with an unknown method.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.PlayStore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import flutter.plugin.GeneralPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the Flutter engine's part for GeneralPlugin: attaches it to an engine and an activity,
 * listens on "iap", calls methods on "flutter_general" and prints the answers.
 * Run: mvn -q test -Dtest=PluginExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    /** The engine's messenger: the channels' handlers, by channel name. */
    private final Map<String, Object> handlers = new HashMap<>();

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Each channel the plugin sets up lands in handlers under its name.
        BinaryMessenger messenger = (channel, handler) -> handlers.put(channel, handler);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The plugin's result listeners are collected here; nothing in this run sends activity
        // results to them.
        List<PluginRegistry.ActivityResultListener> resultListeners = new ArrayList<>();
        ActivityPluginBinding activityBinding = new ActivityPluginBinding() {
            public Activity getActivity() { return activity; }
            public void addActivityResultListener(PluginRegistry.ActivityResultListener l) { resultListeners.add(l); }
            public void removeActivityResultListener(PluginRegistry.ActivityResultListener l) { resultListeners.remove(l); }
        };

        GeneralPlugin plugin = new GeneralPlugin();
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, messenger));
        plugin.onAttachedToActivity(activityBinding);
        ((EventChannel.StreamHandler) handlers.get("iap")).onListen(null, event -> System.out.println("  iap event: " + event));

        // PlayStore is reset after attaching but before any billing call, so only the two
        // subscriptions below exist.
        PlayStore.reset();
        PlayStore.addSubscription("premium_monthly", "Premium", "Every instrument", "$4.99", "USD", "P1M");
        // The second product gives fetchProducts a euro price and a yearly period.
        PlayStore.addSubscription("premium_yearly", "Premium (year)", "Every instrument", "€39.99", "EUR", "P1Y");

        call("fetchPackageInfo", null);
        // Called before and after fetchProducts; GeneralPluginTest expects false and then true.
        call("canMakePayments", null);
        String products = (String) call("fetchProducts", Map.of("productIds", Arrays.asList("premium_monthly", "premium_yearly")));
        call("canMakePayments", null);
        call("hasProduct", Map.of("productId", "premium_monthly"));
        // fetchProducts answers a JSON string. Gson turns it into maps so that the first entry's
        // offerToken can go to purchase.
        List<Map<String, String>> list = new Gson().fromJson(products, new TypeToken<List<Map<String, String>>>() {}.getType());
        call("purchase", Map.of("productId", "premium_monthly", "offerToken", list.get(0).get("offerToken")));
        // An unknown product prints error products_not_found, as GeneralPluginTest expects.
        call("purchase", Map.of("productId", "no_such_product"));

        File sound = File.createTempFile("click", ".wav");
        // The temporary copy is deleted when the JVM exits.
        sound.deleteOnExit();
        try (InputStream in = app.getAssets().open("audio/click.wav")) {
            Files.copy(in, sound.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // startAudioCore comes before the two loads.
        call("startAudioCore", Map.of("appName", "Real Piano", "option", 0));
        call("loadFromFile", Map.of("path", sound.getPath(), "looping", false, "stream", false));
        call("loadFromAssets", Map.of("fileName", "audio/click.wav", "looping", true, "stream", false));
        call("noSuchMethod", null);
    }

    /** Calls the method as Dart would, lets the main thread run, prints and returns the answer. */
    private Object call(String method, Map<String, Object> arguments) {
        // The call line is printed before its answer lines.
        System.out.println(method + (arguments == null ? "" : " " + arguments));
        // answer[0] stays null on error or notImplemented, and also when success carries null, as
        // purchase does.
        Object[] answer = new Object[1];
        MethodChannel.Result result = new MethodChannel.Result() {
            public void success(Object value) {
                answer[0] = value;
                System.out.println("  -> " + value);
            }

            public void error(String code, String message, Object details) {
                // The message is appended only when it is non-null.
                System.out.println("  -> error " + code + (message == null ? "" : ": " + message));
            }

            public void notImplemented() {
                System.out.println("  -> not implemented");
            }
        };
        ((MethodChannel.MethodCallHandler) handlers.get("flutter_general")).onMethodCall(new MethodCall(method, arguments), result);
        // Idling lets answers posted to the main looper print before call returns.
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0];
    }
}
