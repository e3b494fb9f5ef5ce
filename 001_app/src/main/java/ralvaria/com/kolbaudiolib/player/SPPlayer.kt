/*
 * Wraps one native sound handle. Each load first releases any current sound, then records the
 * looping flag and path, checks for MP3 by passing a stream to MediaFileHelper.isMp3, and hands a
 * file name, byte length and byte offset to the external loadSound. soundId holds the returned
 * handle, with -1 meaning nothing is loaded. stop releases the handle and resets it to -1.
 */
package ralvaria.com.kolbaudiolib.player

import android.content.ContextWrapper
import android.os.ParcelFileDescriptor
import android.util.Log
import app.media.MediaFileHelper
import playback.AudioPlayer
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference

class SPPlayer(context: ContextWrapper) : AudioPlayer {

    private val contextRef: WeakReference<ContextWrapper> = WeakReference(context)

    private var soundId: Int = -1
    private var looping: Boolean = false
    private var path: String? = null

    private external fun loadSound(
        name: String,
        length: Int,
        offset: Int,
        looping: Boolean,
        isMp3: Boolean,
        stream: Boolean
    ): Int

    private external fun releaseSound(id: Int)

    @Throws(IOException::class)
    override fun loadFromFile(path: String, looping: Boolean, stream: Boolean) {
        if (getId() != -1) {
            stop()
        }
        setLooping(looping)
        setPath(path)

        val file = File(path)
        // Opened outside the try, so a missing file throws to the caller; inside the try it is
        // used only for statSize.
        val parcel = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

        try {
            val isMp3 = FileInputStream(file).use { MediaFileHelper.isMp3(it) }

            val newId = loadSound(
                name = path,
                length = parcel.statSize.toInt(),
                offset = 0,
                looping = looping,
                isMp3 = isMp3,
                stream = stream
            )

            setId(newId)
        } catch (e: IOException) {
            Log.d("demo_audio_lib", "Problemas com ParcelFileDescriptor")
        } catch (e: UnsatisfiedLinkError) {
            Log.e("demo_audio_lib", "Problemas para carregar o som")
        } finally {
            parcel.close()
        }
    }

    @Throws(IOException::class)
    override fun loadFromAssets(fileName: String, looping: Boolean, stream: Boolean) {
        if (getId() != -1) {
            stop()
        }
        setLooping(looping)
        setPath(fileName)

        val context = contextRef.get()!!
        // openFd also runs before the try, so its IOException reaches the caller instead of being
        // logged.
        val assetFd = context.assets.openFd(fileName)

        try {
            val offset = assetFd.startOffset.toInt()
            val length = assetFd.length.toInt()

            val isMp3 = context.assets.open(fileName).use { MediaFileHelper.isMp3(it) }
            // Assets live inside the package file, so the native side gets that file's path with
            // the asset's offset and length rather than the asset name. For example, an asset
            // stored at byte 4096 with length 10000 spans bytes 4096 to 14095.
            val packagePath = context.packageResourcePath

            val newId = loadSound(
                name = packagePath,
                length = length,
                offset = offset,
                looping = looping,
                isMp3 = isMp3,
                stream = stream
            )

            setId(newId)
        } catch (e: IOException) {
            Log.d("demo_audio_lib", "Problemas com AssetFileDescriptor")
        } catch (e: UnsatisfiedLinkError) {
            Log.e("demo_audio_lib", "Problemas para carregar o som")
        } finally {
            assetFd.close()
        }
    }

    fun stop() {
        releaseSound(getId())
        setId(-1)
    }

    fun setId(id: Int) {
        soundId = id
    }

    fun setLooping(loop: Boolean) {
        looping = loop
    }

    fun setPath(path: String) {
        this.path = path
    }

    override fun getId(): Int = soundId
}
