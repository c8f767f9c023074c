/*
 * JNI stand-in for libjniapi, the secure-tunnel (SVN) library that VpnApiService loads at init.
 * The Java code in this tree declares no native method of it, so the stand-in only loads.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
