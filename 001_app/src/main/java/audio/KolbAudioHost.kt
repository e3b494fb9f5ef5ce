package audio

import ralvaria.com.kolbaudiolib.core.BaseAudioCore

/**
 * Implemented by the app's Application: GeneralPlugin casts the application context to it.
 */
interface KolbAudioHost {

    /** The audio core of the activity in front, or null while there is none. */
    fun audioCore(): BaseAudioCore?
}
