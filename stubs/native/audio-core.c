/*
 * Stand-in for the native audio core ("audio-core") that SPAudioCore and SPPlayer load on a
 * device. It plays nothing: initAudioCore keeps its settings, loadSound reads the sound's bytes
 * into memory and answers a new id, releaseSound frees them.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_SOUNDS 256

static struct { int fs, bufferSize, option, compress; char appName[256]; } core;
static unsigned char *sounds[MAX_SOUNDS];

JNIEXPORT void JNICALL Java_ralvaria_com_kolbaudiolib_core_SPAudioCore_initAudioCore(
        JNIEnv *env, jobject self, jstring appName, jint fs, jint bufferSize, jint option, jboolean compress) {
    const char *name = (*env)->GetStringUTFChars(env, appName, NULL);
    snprintf(core.appName, sizeof core.appName, "%s", name);
    (*env)->ReleaseStringUTFChars(env, appName, name);
    core.fs = fs;
    core.bufferSize = bufferSize;
    core.option = option;
    core.compress = compress;
}

JNIEXPORT jint JNICALL Java_ralvaria_com_kolbaudiolib_player_SPPlayer_loadSound(
        JNIEnv *env, jobject self, jstring name, jint length, jint offset, jboolean looping, jboolean isMp3,
        jboolean stream) {
    int id;
    for (id = 0; id < MAX_SOUNDS && sounds[id] != NULL; id++) {}
    if (id == MAX_SOUNDS || length <= 0 || offset < 0) return -1;
    const char *path = (*env)->GetStringUTFChars(env, name, NULL);
    FILE *file = fopen(path, "rb");
    (*env)->ReleaseStringUTFChars(env, name, path);
    if (file == NULL) return -1;
    unsigned char *data = malloc((size_t) length);
    int ok = data != NULL && fseek(file, offset, SEEK_SET) == 0 && fread(data, 1, (size_t) length, file) == (size_t) length;
    fclose(file);
    if (!ok) {
        free(data);
        return -1;
    }
    sounds[id] = data;
    return id;
}

JNIEXPORT void JNICALL Java_ralvaria_com_kolbaudiolib_player_SPPlayer_releaseSound(JNIEnv *env, jobject self, jint id) {
    if (id < 0 || id >= MAX_SOUNDS) return;
    free(sounds[id]);
    sounds[id] = NULL;
}
