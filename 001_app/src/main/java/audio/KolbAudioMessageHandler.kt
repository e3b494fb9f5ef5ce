package audio

import android.content.Context
import android.content.ContextWrapper
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException

/**
 * Answers the `flutter_general` calls that start the audio core of the activity in front and load
 * sounds into players that core makes:
 * - `startAudioCore` {appName: String, option: Int}: starts the core; answers null.
 * - `loadFromFile` {path: String, looping: Boolean, stream: Boolean}: loads the file into a new
 *   player; answers the player's id.
 * - `loadFromAssets` {fileName: String, looping: Boolean, stream: Boolean}: loads the app's asset
 *   into a new player; answers the player's id.
 *
 * looping and stream default to false. Errors: `no_activity` (no activity in front), `bad_args`
 * (appName, option, path or fileName missing), `audio_core_unavailable` (the native core won't
 * load), `load_failed` (the sound can't be read; a load before `startAudioCore` fails too, the
 * native core not being loaded yet). [binaryMessenger] is not used yet.
 */
class KolbAudioMessageHandler(
    private val appContext: Context,
    private val kolbAudioHost: KolbAudioHost,
    @Suppress("UNUSED_PARAMETER") binaryMessenger: BinaryMessenger,
) {

    /** False for any other method, leaving result untouched. */
    fun handleMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean {
        val fromFile = when (call.method) {
            "startAudioCore" -> null
            "loadFromFile" -> true
            "loadFromAssets" -> false
            else -> return false
        }
        val core = kolbAudioHost.audioCore()
        if (core == null) {
            result.error("no_activity", "No activity in front", null)
            return true
        }
        if (fromFile == null) {
            val appName = call.argument<String>("appName")
            val option = call.argument<Int>("option")
            if (appName == null || option == null) {
                result.error("bad_args", "appName and option are required", null)
                return true
            }
            try {
                core.start(appName, option)
                result.success(null)
            } catch (e: UnsatisfiedLinkError) {
                result.error("audio_core_unavailable", e.message, null)
            }
            return true
        }
        val nameKey = if (fromFile) "path" else "fileName"
        val name = call.argument<String>(nameKey)
        if (name == null) {
            result.error("bad_args", "$nameKey is required", null)
            return true
        }
        val looping = call.argument<Boolean>("looping") ?: false
        val stream = call.argument<Boolean>("stream") ?: false
        val player = core.createPlayer(ContextWrapper(appContext))
        try {
            if (fromFile) player.loadFromFile(name, looping, stream) else player.loadFromAssets(name, looping, stream)
        } catch (e: IOException) {
            result.error("load_failed", e.message, null)
            return true
        }
        // The player leaves its id at -1 when the native core could not read the sound.
        if (player.getId() == -1) {
            result.error("load_failed", "Could not load $name", null)
        } else {
            result.success(player.getId())
        }
        return true
    }
}
