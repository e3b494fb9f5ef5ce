package security

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The security calls of `flutter_general`. No method is named for it yet, so it takes none.
 */
class SecurityMessageHandler {

    /** Always false: the call is not this handler's, and result is left untouched. */
    fun handleMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean = false
}
