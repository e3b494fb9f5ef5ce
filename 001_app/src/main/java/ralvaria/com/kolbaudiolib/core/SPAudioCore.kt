/*
 * Loads the native audio-core library and initializes it with the fixed parameters from getParams,
 * plus a flag that turns on volume compression for one device model. startCore first tries loading
 * through c_2.a and falls back to System.loadLibrary. Either way, prepareCore then calls the
 * external initAudioCore, which needs the library already loaded.
 */
package ralvaria.com.kolbaudiolib.core

import android.app.Activity
import android.content.ContextWrapper
import android.os.Build
import android.util.Log
import d6.c_2
import ralvaria.com.kolbaudiolib.player.SPPlayer
import ralvaria.com.kolbaudiolib.recorder.core.SPRecorder
import playback.AudioPlayer
import java.lang.ref.WeakReference
import java.util.Locale

class SPAudioCore(activity: Activity) : BaseAudioCore(WeakReference(activity)) {

    private val recorder: Lazy<SPRecorder> = lazy { SPRecorder() }

    override fun createPlayer(context: ContextWrapper): AudioPlayer = SPPlayer(context)

    override fun startCore(appName: String, option: Int) {
        // prepareCore sits inside the try, so an UnsatisfiedLinkError from initAudioCore also
        // triggers the fallback load and a second prepareCore call.
        try {
            c_2.a(getActivity().get(), "audio-core")
            prepareCore(appName, option)
        } catch (e: UnsatisfiedLinkError) {
            // Fall back to the system loader
            System.loadLibrary("audio-core")
            prepareCore(appName, option)
        }
    }

    private fun prepareCore(appName: String, option: Int) {
        Log.d("demo_audio_lib", "Using SPAudioCore")

        // True only when both the lowercased manufacturer and device strings match the two
        // literals; every other device gets normal volume.
        val shouldCompressVolume =
            Build.MANUFACTURER.lowercase(Locale.getDefault()) == "samsung" &&
                    Build.DEVICE.lowercase(Locale.getDefault()) == "gts4llte"

        val params = getParams()

        Log.d(
            "demo_audio_lib",
            if (shouldCompressVolume)
                "O volume será comprimido"
            else
                "Volume normal"
        )

        initAudioCore(
            appName,
            params.first,
            params.second,
            option,
            shouldCompressVolume
        )
    }

    private external fun initAudioCore(
        appName: String,
        fs: Int,
        bufferSize: Int,
        option: Int,
        compress: Boolean
    )
}
