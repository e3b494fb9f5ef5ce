/*
 * Gathers the running app's name, package name, version name and build number from PackageManager
 * into a string map. Any field it cannot read becomes "Unknown". If the package itself cannot be
 * found, all four fields, package name included, are "Unknown".
 */
package app.packageinfo

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

class PackageInfoCollector(
    private val activity: Activity,
    private val stream: EventStreamHandler,
) {

    fun collectAppInfo(): Map<String, String> {
        val packageManager = activity.packageManager
        val packageName = activity.packageName
        val info = try {
            // Flags 0 requests only the basic package info.
            packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return mapOf(
                "appName" to "Unknown",
                "packageName" to "Unknown",
                "versionName" to "Unknown",
                "buildNumber" to "Unknown",
            )
        }
        val appName =
            info.applicationInfo?.let { packageManager.getApplicationLabel(it).toString() } ?: "Unknown"
        val versionName = info.versionName ?: "Unknown"
        var buildNumber = "Unknown"
        try {
            // Uses versionCode below API 28 and longVersionCode, which API 28 added, from it. Any
            // exception thrown here leaves "Unknown".
            buildNumber = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                info.versionCode.toString()
            } else {
                info.longVersionCode.toString()
            }
        } catch (e: Exception) {
            // build number stays "Unknown"
        }

        // Keys match those of the not-found branch, so callers see the same four keys either way.
        return mapOf(
            "appName" to appName,
            "packageName" to packageName,
            "versionName" to versionName,
            "buildNumber" to buildNumber,
        )
    }
}
