/*
 * Routes Flutter method calls on one channel through a chain of native handlers and also sets up
 * two event channels. Engine attach creates the channel, the audio and security handlers, and the
 * IAP and package-info stream handlers. Activity attach then creates the game-service, IAP and
 * package-info handlers with a fresh main-thread coroutine scope, and registers for activity
 * results. Activity detach, including for config changes, cancels that scope and unregisters;
 * reattach builds everything activity-bound again.
 */
package flutter.plugin

import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import app.packageinfo.PackageInfoMessageHandler
import audio.KolbAudioHost
import audio.KolbAudioMessageHandler
import gameservice.GameServiceMessageHandler
import iap.EventStreamHandler
import iap.IAPMessageHandler
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import security.SecurityMessageHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** GeneralPlugin */
class GeneralPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, PluginRegistry.ActivityResultListener {

  /**
   * Created anew in onAttachedToActivity and cancelled in onDetachedFromActivity; SupervisorJob
   * keeps one failed child from cancelling the others.
   */
  private lateinit var scope : CoroutineScope

  private lateinit var channel : MethodChannel
  /**
   * Built once at engine attach and handed to each new IAP and package-info handler, so events
   * keep using the same EventChannel across activity changes.
   */
  private lateinit var iapStreamHandler: EventStreamHandler
  private lateinit var packageInfoStreamHandler: app.packageinfo.EventStreamHandler
  private lateinit var assetManager: AssetManager
  private lateinit var applicationContext: Context
  private lateinit var kolbAudioMessageHandler: KolbAudioMessageHandler
  private lateinit var securityMessageHandler: SecurityMessageHandler
  private lateinit var gameServiceMessageHandler: GameServiceMessageHandler
  private lateinit var iapMessageHandler: IAPMessageHandler
  private lateinit var packageInfoMessageHandler: PackageInfoMessageHandler
  /**
   * Kept so that onDetachedFromActivity unregisters from the same binding it registered with; null
   * while no activity is attached.
   */
  private var activityBinding: ActivityPluginBinding? = null

  /**
   * Every activity result goes to the game-service handler, and its boolean tells Flutter whether
   * the result was consumed.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    return gameServiceMessageHandler.handleActivityResult(requestCode, resultCode, data)
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    this.activityBinding = binding
    this.assetManager = binding.activity.assets
    this.gameServiceMessageHandler = GameServiceMessageHandler(binding.activity)
    // A new scope is needed on each attach, because detach cancels the previous one and a
    // cancelled scope starts no new coroutines.
    this.scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    // Uses the stream handlers built in onAttachedToEngine, so engine attach must come first.
    this.iapMessageHandler = IAPMessageHandler(binding.activity, scope, iapStreamHandler)
    this.packageInfoMessageHandler = PackageInfoMessageHandler(binding.activity, scope, packageInfoStreamHandler)

    binding.addActivityResultListener(this)
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The Dart side must open its MethodChannel under this same name.
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_general")
    channel.setMethodCallHandler(this)
    this.applicationContext = flutterPluginBinding.applicationContext
    // The cast requires the application Context to implement KolbAudioHost; otherwise a
    // ClassCastException is thrown here.
    this.kolbAudioMessageHandler = KolbAudioMessageHandler(
      appContext = this.applicationContext,
      kolbAudioHost = this.applicationContext as KolbAudioHost,
      binaryMessenger = flutterPluginBinding.binaryMessenger,
    )
    this.securityMessageHandler = SecurityMessageHandler()
    this.iapStreamHandler = EventStreamHandler(
      channel = EventChannel(flutterPluginBinding.binaryMessenger, "iap"),
    )

    this.packageInfoStreamHandler = app.packageinfo.EventStreamHandler(
      channel = EventChannel(flutterPluginBinding.binaryMessenger, "packageInfo"),
    )
  }

  override fun onDetachedFromActivity() {
    // Cancels any coroutines the IAP and package-info handlers launched in this scope.
    this.scope.cancel()
    this.activityBinding?.removeActivityResultListener(this)
    this.activityBinding = null
  }

  override fun onDetachedFromActivityForConfigChanges() {
    this.onDetachedFromActivity()
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    // Handlers are tried in order with short-circuit ||, so the first one to return true owns the
    // call and later handlers never see it. The last three handlers are set only in
    // onAttachedToActivity.
    val isHandled = kolbAudioMessageHandler.handleMethodCall(call, result) ||
        securityMessageHandler.handleMethodCall(call, result) ||
        gameServiceMessageHandler.handleMethodCall(call, result) ||
        iapMessageHandler.handle(call, result) ||
        packageInfoMessageHandler.handle(call, result)

    if (!isHandled) {
        result.notImplemented()
    }
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    // Rebuilds the scope and the activity-bound handlers, because the config-change detach
    // cancelled the old scope.
    this.onAttachedToActivity(binding)
  }

}
