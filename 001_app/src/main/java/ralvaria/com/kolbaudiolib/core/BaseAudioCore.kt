/*
 * Runs the shared startup sequence for an audio engine. start asks for storage and audio
 * permissions, logs low-latency hardware features, then hands off to the subclass's startCore.
 * Subclasses supply startCore and createPlayer, and reach the held activity through getActivity.
 * Every helper dereferences the weak activity reference with !!, so start must run while the
 * activity is still alive, or it throws NullPointerException.
 */
package ralvaria.com.kolbaudiolib.core

import android.Manifest
import android.app.Activity
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import playback.AudioPlayer
import java.lang.ref.WeakReference

abstract class BaseAudioCore(
    private val activityRef: WeakReference<Activity>
) {
    fun getActivity(): WeakReference<Activity> = activityRef

    fun start(appName: String, option: Int) {
        requestStoragePermissions()
        requestAudioPermission()
        logAudioFeatures()
        startCore(appName, option)
    }

    abstract fun startCore(appName: String, option: Int)

    private fun requestStoragePermissions() {
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            "android.permission.READ_MEDIA_AUDIO"
        )

        // Stops at the first missing permission and then requests the whole array in one call, so
        // each start makes at most one storage request.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activityRef.get()!!, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(activityRef.get()!!, permissions, 12345)
                break
            }
        }
    }

    private fun requestAudioPermission() {
        val permissions = arrayOf(Manifest.permission.MODIFY_AUDIO_SETTINGS)

        if (ContextCompat.checkSelfPermission(
                activityRef.get()!!,
                permissions[0]
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(activityRef.get()!!, permissions, 12345)
        }
    }

    /**
     * Permission requests are answered asynchronously, so this check sees only what was already
     * granted when start ran. Without that permission the method logs nothing.
     */
    private fun logAudioFeatures() {
        if (ContextCompat.checkSelfPermission(
                activityRef.get()!!,
                Manifest.permission.MODIFY_AUDIO_SETTINGS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val packageManager = activityRef.get()!!.packageManager
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_PRO)) {
            Log.i("demo_audio_lib", "O celular suporta AUDIO_PRO e roda audio a 20 ms de latência ou menos")
        }

        if (packageManager.hasSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY)) {
            Log.i("demo_audio_lib", "O celular suporta FEATURE_AUDIO_LOW_LATENCY e roda audio a 45 ms de latência ou menos")
        }
    }

    abstract fun createPlayer(context: ContextWrapper): AudioPlayer

    companion object {
        // Sample rate and frames per buffer
        fun getParams(): Pair<Int, Int> {
            // SPAudioCore.prepareCore reads this pair and passes first as fs and second as
            // bufferSize to the native init.
            return Pair(48_000, 512)
        }
    }
}
