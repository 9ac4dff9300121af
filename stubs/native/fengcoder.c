/*
 * Stand-in for the app's native library "fengcoder" (com.garvifen.mobile.common.FengCoder), whose
 * binary is not part of the project. Built for this machine by
 * build/build.sh so that the JVM under Robolectric can load it.
 * encode: the UTF-8 bytes, padded to whole 16-byte blocks (each pad byte holds the pad's length, 1 to 16, as a
 * block cipher's output would be whole blocks: callers such as SecurePrefs take a stored value of fewer than 32 hex
 * characters for unset), XOR the bytes of the context's package name, written as hex.
 * decode: the reverse. validation: refuses (SecurityException) a context of another package.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define APP_PACKAGE "com.garvifen.mobile"

static char *package_name(JNIEnv *env, jobject context) {
    jclass cls = (*env)->GetObjectClass(env, context);
    jmethodID mid = (*env)->GetMethodID(env, cls, "getPackageName", "()Ljava/lang/String;");
    jstring name = (jstring) (*env)->CallObjectMethod(env, context, mid);
    if (name == NULL) return strdup("");
    const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
    char *copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, name, chars);
    return copy;
}

static jstring code(JNIEnv *env, jobject context, jstring str, int encode) {
    if (str == NULL) return NULL;
    char *key = package_name(env, context);
    size_t klen = strlen(key);
    const char *in = (*env)->GetStringUTFChars(env, str, NULL);
    size_t len = strlen(in);
    size_t pad = 16 - len % 16;
    char *out = malloc((len + pad) * 2 + 1);
    size_t n = 0;
    static const char hex[] = "0123456789abcdef";
    if (encode) {
        for (size_t i = 0; i < len + pad; i++) {
            unsigned char plain = i < len ? (unsigned char) in[i] : (unsigned char) pad;
            unsigned char b = plain ^ (klen ? (unsigned char) key[i % klen] : 0);
            out[n++] = hex[b >> 4];
            out[n++] = hex[b & 15];
        }
    } else {
        for (size_t i = 0; i + 1 < len; i += 2) {
            char pair[3] = {in[i], in[i + 1], 0};
            unsigned char b = (unsigned char) strtol(pair, NULL, 16);
            out[n] = (char) (b ^ (klen ? (unsigned char) key[n % klen] : 0));
            n++;
        }
        if (n > 0 && (unsigned char) out[n - 1] >= 1 && (unsigned char) out[n - 1] <= 16 && (unsigned char) out[n - 1] <= n) {
            n -= (unsigned char) out[n - 1];
        }
    }
    out[n] = 0;
    (*env)->ReleaseStringUTFChars(env, str, in);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    free(key);
    return result;
}

static void validation(JNIEnv *env, jobject context) {
    char *name = package_name(env, context);
    if (strcmp(name, APP_PACKAGE) != 0) {
        jclass ex = (*env)->FindClass(env, "java/lang/SecurityException");
        (*env)->ThrowNew(env, ex, "fengcoder: not the app's package");
    }
    free(name);
}

JNIEXPORT jstring JNICALL Java_com_garvifen_mobile_common_FengCoder_encode(JNIEnv *env, jobject self, jobject context, jstring str) {
    return code(env, context, str, 1);
}

JNIEXPORT jstring JNICALL Java_com_garvifen_mobile_common_FengCoder_decode(JNIEnv *env, jobject self, jobject context, jstring str) {
    return code(env, context, str, 0);
}

JNIEXPORT void JNICALL Java_com_garvifen_mobile_common_FengCoder_validation(JNIEnv *env, jobject self, jobject context) {
    validation(env, context);
}
