package playback

import java.io.IOException

/**
 * A player holding one loaded sound; the id is -1 while none is loaded.
 */
interface AudioPlayer {

    /** Loads the file at [path]. */
    @Throws(IOException::class)
    fun loadFromFile(path: String, looping: Boolean, stream: Boolean)

    /** Loads the app's asset [fileName]. */
    @Throws(IOException::class)
    fun loadFromAssets(fileName: String, looping: Boolean, stream: Boolean)

    fun getId(): Int
}
