package gameservice

import android.app.Activity
import android.content.Intent
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The game service calls of `flutter_general` for [activity]. No method is named for it yet, so
 * it takes no call and consumes no activity result.
 */
class GameServiceMessageHandler(@Suppress("UNUSED_PARAMETER") activity: Activity) {

    /** Always false: the call is not this handler's, and result is left untouched. */
    fun handleMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean = false

    /** Always false: the result is not consumed. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
