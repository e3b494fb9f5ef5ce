/*
 * Checks GeneralPlugin's "flutter_general" method channel and "iap" event channel. attach captures
 * each channel handler in a map through the messenger, binds to a Robolectric activity and
 * collects iap events into iapEvents. call folds success, error and notImplemented into one return
 * value. Tests cover package info, re-attaching after a config change, billing with and without
 * product-details support, purchase errors, sound loading and the audio core's need for an
 * activity.
 */
package flutter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.PlayStore;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** GeneralPlugin joined as the engine joins it: to an engine binding, then to an activity. */
@RunWith(RobolectricTestRunner.class)
public class GeneralPluginTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Filled by the messenger lambda passed in attach: channel name to handler.
     */
    private final Map<String, Object> handlers = new HashMap<>();
    private final List<Object> iapEvents = new ArrayList<>();
    private ActivityController<Activity> controller;
    private final GeneralPlugin plugin = new GeneralPlugin();
    /**
     * getActivity follows controller, so after controller.stop().destroy() it returns the
     * destroyed activity. The result-listener methods do nothing.
     */
    private final ActivityPluginBinding binding = new ActivityPluginBinding() {
        public Activity getActivity() { return controller.get(); }
        public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) { }
        public void removeActivityResultListener(PluginRegistry.ActivityResultListener listener) { }
    };

    @Before
    public void attach() {
        // Reset before the activity and plugin are set up; each test registers its own products.
        PlayStore.reset();
        controller = Robolectric.buildActivity(Activity.class).setup();
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), handlers::put));
        plugin.onAttachedToActivity(binding);
        ((EventChannel.StreamHandler) handlers.get("iap")).onListen(null, iapEvents::add);
    }

    /** Calls method on flutter_general and runs the main thread: the value, "error CODE" or "notImplemented". */
    private Object call(String method, Map<String, Object> arguments) {
        // "no answer" stays if none of the three callbacks has run when call returns.
        Object[] answer = {"no answer"};
        ((MethodChannel.MethodCallHandler) handlers.get("flutter_general")).onMethodCall(new MethodCall(method, arguments),
                new MethodChannel.Result() {
                    public void success(Object value) { answer[0] = value; }
                    public void error(String code, String message, Object details) { answer[0] = "error " + code; }
                    public void notImplemented() { answer[0] = "notImplemented"; }
                });
        // Idling lets answers the plugin posts to the main thread arrive before answer[0] is read.
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0];
    }

    private static final Map<String, Object> START = Map.of("appName", "Real Piano", "option", 0);

    @Test
    public void fetchPackageInfoAnswersNamePackageVersionAndBuildNumber() {
        // The values are those of the test app package: name Real Piano, version 1.0, build 1.
        assertEquals(Map.of("appName", "Real Piano", "packageName", "br.com.dalvelio.realpiano", "versionName", "1.0",
                "buildNumber", "1"), call("fetchPackageInfo", null));
    }

    @Test
    public void afterAConfigChangeTheReattachedHandlersStillAnswer() {
        // Detaching and re-attaching for a config change must leave the method handler answering
        // with a Map, not an error string.
        plugin.onDetachedFromActivityForConfigChanges();
        plugin.onReattachedToActivityForConfigChanges(binding);
        Object info = call("fetchPackageInfo", null);
        assertTrue(String.valueOf(info), info instanceof Map);
    }

    @Test
    public void inAppPurchasesGoThroughTheBillingClient() {
        PlayStore.addSubscription("premium", "Premium", "All sounds", "$4.99", "USD", "P1M");
        // canMakePayments answers false before fetchProducts and true after it.
        assertEquals(false, call("canMakePayments", null));
        // With product details, the JSON carries offerToken, billingPeriod and billingCycleCount
        // "0". "$4.99" is split into currencySymbol "$" and rawPrice "4.99".
        assertEquals("[{\"id\":\"premium\",\"offerToken\":\"offer-premium\",\"title\":\"Premium\",\"description\":\"All sounds\","
                + "\"currencySymbol\":\"$\",\"rawPrice\":\"4.99\",\"billingPeriod\":\"P1M\",\"billingCycleCount\":\"0\"}]",
                call("fetchProducts", Map.of("productIds", List.of("premium"))));
        assertEquals(true, call("canMakePayments", null));
        assertEquals(false, call("hasProduct", Map.of("productId", "premium")));
        // purchase succeeds with null and reports its outcome on "iap". With no purchase added,
        // the outcome is failed with error 1, USER_CANCELED.
        assertNull(call("purchase", Map.of("productId", "premium", "offerToken", "offer-premium")));
        assertEquals(List.of("{\"status\":\"failed\",\"error\":\"1\",\"errorDescription\":\"USER_CANCELED\"}"), iapEvents);
    }

    @Test
    public void withoutProductDetailsFetchProductsTakesTheSkuDetailsPath() {
        // With productDetailsSupported false, fetchProducts takes the SKU-details path. The JSON
        // has no offer or period fields, and "R$ 9,90" splits into "R$" and "9,90".
        PlayStore.productDetailsSupported = false;
        PlayStore.addInAppProduct("remove_ads", "Remove ads", "No banners", "R$ 9,90", "BRL");
        assertEquals("[{\"id\":\"remove_ads\",\"title\":\"Remove ads\",\"description\":\"No banners\","
                + "\"currencySymbol\":\"R$\",\"rawPrice\":\"9,90\"}]",
                call("fetchProducts", Map.of("productIds", List.of("remove_ads"))));
    }

    @Test
    public void purchaseFailsForAnUnknownProductAndForASubscriptionWithoutItsOffer() {
        PlayStore.addSubscription("premium", "Premium", "All sounds", "$4.99", "USD", "P1M");
        // An unknown product answers products_not_found. A subscription without offerToken answers
        // error 5. Neither sends an iap event.
        assertEquals("error products_not_found", call("purchase", Map.of("productId", "nothing")));
        assertEquals("error 5", call("purchase", Map.of("productId", "premium")));
        assertTrue(iapEvents.isEmpty());
    }

    @Test
    public void aBoughtProductIsOwnedAndItsPurchaseFlowReportsItPurchased() {
        PlayStore.productDetailsSupported = false;
        PlayStore.addInAppProduct("remove_ads", "Remove ads", "No banners", "$1.99", "USD");
        // With the purchase added, hasProduct is true and purchase sends one purchased event. Only
        // the start of its JSON, with purchaseId GPA.0000-1, is compared.
        PlayStore.addPurchase("remove_ads");
        assertEquals(true, call("hasProduct", Map.of("productId", "remove_ads")));
        assertNull(call("purchase", Map.of("productId", "remove_ads")));
        assertEquals(1, iapEvents.size());
        assertTrue((String) iapEvents.get(0), ((String) iapEvents.get(0))
                .startsWith("{\"status\":\"purchased\",\"purchaseId\":\"GPA.0000-1\",\"productId\":\"remove_ads\""));
    }

    @Test
    public void audioCoreStartsAndLoadsSoundsFromAFileAndTheAssets() throws Exception {
        // Copies the asset to a real file so loadFromFile reads a path outside the assets.
        File sound = tmp.newFile("click.wav");
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("audio/click.wav")) {
            Files.write(sound.toPath(), in.readAllBytes());
        }
        assertNull(call("startAudioCore", START));
        Object fileId = call("loadFromFile", Map.of("path", sound.getPath(), "looping", false, "stream", false));
        Object assetId = call("loadFromAssets", Map.of("fileName", "audio/click.wav", "looping", true, "stream", false));
        // Each load answers a non-negative Integer, and the two IDs differ.
        assertTrue(String.valueOf(fileId), fileId instanceof Integer && (Integer) fileId >= 0);
        assertTrue(String.valueOf(assetId), assetId instanceof Integer && (Integer) assetId >= 0);
        assertNotEquals(fileId, assetId);
    }

    @Test
    public void soundsThatCannotBeReadAnswerLoadFailed() throws Exception {
        call("startAudioCore", START);
        // Empty: the native loadSound answers -1 (MediaFileHelper.isMp3 prints a stack trace for it).
        assertEquals("error load_failed", call("loadFromFile", Map.of("path", tmp.newFile("empty.wav").getPath())));
        // A missing file and a missing asset also answer load_failed.
        assertEquals("error load_failed", call("loadFromFile", Map.of("path", tmp.getRoot() + "/missing.wav")));
        assertEquals("error load_failed", call("loadFromAssets", Map.of("fileName", "audio/missing.wav")));
    }

    @Test
    public void theAudioCoreIsTheFrontActivitysThroughAPauseUntilItIsDestroyed() {
        // A paused activity still serves startAudioCore; after stop and destroy it answers
        // no_activity.
        controller.pause();
        assertNull(call("startAudioCore", START));
        controller.stop().destroy();
        assertEquals("error no_activity", call("startAudioCore", START));
    }

    @Test
    public void anUnknownMethodIsNotImplemented() {
        // A method the plugin does not know reaches notImplemented.
        assertEquals("notImplemented", call("noSuchMethod", null));
    }
}
