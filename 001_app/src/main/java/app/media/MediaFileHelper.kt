/*
 * Media file helpers. One opens a file read-only and reads the raw integer descriptor out of its
 * FileDescriptor by reflection, then returns it with the length and a zero offset beside the
 * ParcelFileDescriptor. The other checks a stream's leading bytes against two fixed signatures.
 */
package app.media

import android.annotation.SuppressLint
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

object MediaFileHelper {

    @SuppressLint("DiscouragedPrivateApi")
    @Throws(FileNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
    fun openFileDescriptor(
        file: File,
    ): Pair<Triple<Int, Int, Int>, ParcelFileDescriptor> {
        val pfd =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // Reads the private "descriptor" field by reflection; NoSuchFieldException or
        // IllegalAccessException propagate to the caller as declared.
        val field = pfd.fileDescriptor.javaClass.getDeclaredField("descriptor")
        field.isAccessible = true
        val offset = 0
        val fd = field.getInt(pfd.fileDescriptor)
        val length = file.length().toInt()

        // Triple order is descriptor, length, offset; the raw number stays valid only while pfd is
        // open.
        return Pair(Triple(fd, length, offset), pfd)
    }

    fun isMp3(stream: InputStream): Boolean {
        try {
            val requiredLength = 3
            val bytes = ByteArray(requiredLength)
            // Reads the whole stream, then copies its first three bytes; a shorter stream throws
            // here, so the method returns false.
            System.arraycopy(stream.readBytes(), 0, bytes, 0, requiredLength)
            val mp3 = arrayOf(
                byteArrayOf(0x49, 0x44, 0x33),
                byteArrayOf(0xFF.toByte(), 0xFB.toByte()),
            )
            for (magic in mp3) {
                var matches = true
                // The two-byte signature compares only bytes 0 and 1.
                for (i in magic.indices) {
                    matches = matches && magic[i] == bytes[i]
                }
                if (matches) {
                    return true
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return false
    }
}
