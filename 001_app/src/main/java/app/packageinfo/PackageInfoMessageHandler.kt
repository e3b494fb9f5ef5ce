/*
 * Answers the "fetchPackageInfo" method call by launching a coroutine in the given scope that
 * replies with the collected app info map. handle returns true when it took the call, and false
 * for any other method without touching result.
 */
package app.packageinfo

import android.app.Activity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PackageInfoMessageHandler(
    activity: Activity,
    private val scope: CoroutineScope,
    stream: EventStreamHandler,
) {

    private val infoCollector = PackageInfoCollector(activity, stream)

    fun handle(call: MethodCall, result: MethodChannel.Result): Boolean {
        if (call.method == "fetchPackageInfo") {
            scope.launch {
                result.success(infoCollector.collectAppInfo())
            }
            return true
        }
        return false
    }
}
