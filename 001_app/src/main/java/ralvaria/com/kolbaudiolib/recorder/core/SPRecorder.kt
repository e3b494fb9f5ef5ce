package ralvaria.com.kolbaudiolib.recorder.core

/**
 * The audio core's recorder. SPAudioCore only makes one, lazily; it records nothing yet.
 */
class SPRecorder
