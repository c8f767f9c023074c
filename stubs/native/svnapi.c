/*
 * JNI stand-in for libsvnapi (the sandbox library of the security SDK): encrypted sandbox files
 * (com.huawei.anyoffice.sdk.sandbox.FileSecurity), data encryption (EncryptTool) and the private
 * clipboard (SDKClipboard).
 *
 * Files of the encrypted folder (the sandbox set by nativeInitEnv, which nativeIsEncFolder names)
 * and blobs are ciphered with a keystream drawn from the steady key: a file keeps its length and
 * byte offsets, so a stream can read or append anywhere. Files outside that folder are read and
 * written as they are. Encrypted blobs carry a 4-byte tag and a 4-byte nonce before the ciphered
 * bytes; a blob without the tag does not decrypt (NULL).
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <dirent.h>
#include <errno.h>
#include <time.h>
#include <unistd.h>
#include <sys/stat.h>
#include <sys/types.h>

static unsigned char g_key[32] = "anyoffice-sandbox-default-key-01";
static char g_work_path[4096] = "";
static char *g_clip = NULL;

static uint64_t mix(uint64_t z) {
    z += 0x9e3779b97f4a7c15ULL;
    z = (z ^ (z >> 30)) * 0xbf58476d1ce4e5b9ULL;
    z = (z ^ (z >> 27)) * 0x94d049bb133111ebULL;
    return z ^ (z >> 31);
}

static uint64_t key_seed(const unsigned char *key, uint32_t salt) {
    uint64_t h = 1469598103934665603ULL ^ salt;
    for (int i = 0; i < 32; i++) {
        h = (h ^ key[i]) * 1099511628211ULL;
    }
    return h;
}

/* XORs buf (found at byte offset off of its stream) with the keystream of seed. */
static void crypt_at(unsigned char *buf, size_t len, uint64_t off, uint64_t seed) {
    for (size_t i = 0; i < len; i++) {
        uint64_t pos = off + i;
        uint64_t block = mix(seed ^ mix(pos >> 3));
        buf[i] ^= (unsigned char) (block >> ((pos & 7) * 8));
    }
}

/* ---------------- FileSecurity ---------------- */

typedef struct {
    FILE *fp;
    uint64_t pos;
    int enc;
} sec_file;

/* Whether the path lies in the encrypted folder: the one rule for ciphering and for nativeIsEncFolder. */
static int in_enc_folder(const char *p) {
    size_t n = strlen(g_work_path);
    return n > 0 && strncmp(p, g_work_path, n) == 0;
}

JNIEXPORT void JNICALL Java_com_huawei_anyoffice_sdk_sandbox_FileSecurity_nativeInitEnv(JNIEnv *env, jclass cls, jstring path) {
    if (path == NULL) return;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    snprintf(g_work_path, sizeof g_work_path, "%s", p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    mkdir(g_work_path, 0700);
}

JNIEXPORT void JNICALL Java_com_huawei_anyoffice_sdk_sandbox_FileSecurity_nativeSetSteadyKey(JNIEnv *env, jclass cls, jstring password, jstring path) {
    if (password == NULL) return;
    const char *p = (*env)->GetStringUTFChars(env, password, NULL);
    uint64_t h = 1469598103934665603ULL;
    for (const char *c = p; *c; c++) h = (h ^ (unsigned char) *c) * 1099511628211ULL;
    for (int i = 0; i < 4; i++) {
        uint64_t v = mix(h + i);
        memcpy(g_key + i * 8, &v, 8);
    }
    (*env)->ReleaseStringUTFChars(env, password, p);
}

JNIEXPORT jlong JNICALL Java_com_huawei_anyoffice_sdk_sandbox_FileSecurity_nativeOpenFile(JNIEnv *env, jobject obj, jstring path, jstring mode) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    const char *m = mode == NULL ? "r" : (*env)->GetStringUTFChars(env, mode, NULL);
    const char *fm = strchr(m, 'a') ? "ab" : (strchr(m, 'w') ? "wb" : (strchr(m, '+') ? "r+b" : "rb"));
    FILE *fp = fopen(p, fm);
    sec_file *f = NULL;
    if (fp != NULL) {
        f = calloc(1, sizeof *f);
        f->fp = fp;
        f->enc = in_enc_folder(p);
        if (fm[0] == 'a') {
            fseek(fp, 0, SEEK_END);
            f->pos = (uint64_t) ftell(fp);
        }
    }
    if (mode != NULL) (*env)->ReleaseStringUTFChars(env, mode, m);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return f == NULL ? -1 : (jlong) (intptr_t) f;
}

JNIEXPORT jlong JNICALL Java_com_huawei_anyoffice_sdk_sandbox_FileSecurity_nativeReadFile(JNIEnv *env, jobject obj, jbyteArray buffer, jlong id) {
    sec_file *f = (sec_file *) (intptr_t) id;
    jsize len = (*env)->GetArrayLength(env, buffer);
    unsigned char *tmp = malloc(len > 0 ? len : 1);
    size_t n = fread(tmp, 1, len, f->fp);
    if (f->enc) crypt_at(tmp, n, f->pos, key_seed(g_key, 0));
    f->pos += n;
    (*env)->SetByteArrayRegion(env, buffer, 0, (jsize) n, (jbyte *) tmp);
    free(tmp);
    return (jlong) n;
}

JNIEXPORT jlong JNICALL Java_com_huawei_anyoffice_sdk_sandbox_FileSecurity_nativeWriteFile(JNIEnv *env, jobject obj, jbyteArray buffer, jlong id) {
    sec_file *f = (sec_file *) (intptr_t) id;
    jsize len = (*env)->GetArrayLength(env, buffer);
    unsigned char *tmp = malloc(len > 0 ? len : 1);
    (*env)->GetByteArrayRegion(env, buffer, 0, len, (jbyte *) tmp);
    if (f->enc) crypt_at(tmp, len, f->pos, key_seed(g_key, 0));
    size_t n = fwrite(tmp, 1, len, f->fp);
    f->pos += n;
    free(tmp);
    return (jlong) n;
}

JNIEXPORT void JNICALL Java_com_huawei_anyoffice_sdk_sandbox_FileSecurity_nativeCloseFile(JNIEnv *env, jobject obj, jlong id) {
    sec_file *f = (sec_file *) (intptr_t) id;
    fclose(f->fp);
    free(f);
}

JNIEXPORT jlong JNICALL Java_com_huawei_anyoffice_sdk_sandbox_FileSecurity_nativeOpenDir(JNIEnv *env, jobject obj, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    DIR *d = opendir(p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return d == NULL ? -1 : (jlong) (intptr_t) d;
}

JNIEXPORT jboolean JNICALL Java_com_huawei_anyoffice_sdk_sandbox_FileSecurity_nativeReadDir(JNIEnv *env, jobject obj, jobject info, jlong id) {
    return readdir((DIR *) (intptr_t) id) != NULL;
}

JNIEXPORT void JNICALL Java_com_huawei_anyoffice_sdk_sandbox_FileSecurity_nativeCloseDir(JNIEnv *env, jobject obj, jlong id) {
    closedir((DIR *) (intptr_t) id);
}

JNIEXPORT jstring JNICALL Java_com_huawei_anyoffice_sdk_sandbox_FileSecurity_nativeGetWorkPath(JNIEnv *env, jobject obj) {
    return (*env)->NewStringUTF(env, g_work_path);
}

JNIEXPORT jboolean JNICALL Java_com_huawei_anyoffice_sdk_sandbox_FileSecurity_nativeRemove(JNIEnv *env, jobject obj, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    int r = remove(p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return r == 0;
}

/* Creates the folder with any missing parents (a caller asks for ".../files/tmp/" in one call). */
JNIEXPORT jboolean JNICALL Java_com_huawei_anyoffice_sdk_sandbox_FileSecurity_nativeCreateDir(JNIEnv *env, jobject obj, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    char dir[4096];
    snprintf(dir, sizeof dir, "%s", p);
    (*env)->ReleaseStringUTFChars(env, path, p);
    for (char *c = dir + 1; *c; c++) {
        if (*c == '/') {
            *c = '\0';
            mkdir(dir, 0700);
            *c = '/';
        }
    }
    int r = mkdir(dir, 0700);
    return r == 0 || errno == EEXIST;
}

JNIEXPORT jboolean JNICALL Java_com_huawei_anyoffice_sdk_sandbox_FileSecurity_nativeIsExist(JNIEnv *env, jobject obj, jstring path) {
    struct stat st;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    int r = stat(p, &st);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return r == 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_anyoffice_sdk_sandbox_FileSecurity_nativeGetFileLength(JNIEnv *env, jobject obj, jstring path) {
    struct stat st;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    int r = stat(p, &st);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return r == 0 ? (jint) st.st_size : -1;
}

JNIEXPORT jboolean JNICALL Java_com_huawei_anyoffice_sdk_sandbox_FileSecurity_nativeIsEncFolder(JNIEnv *env, jobject obj, jstring path) {
    if (path == NULL) return JNI_FALSE;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    jboolean r = in_enc_folder(p) ? JNI_TRUE : JNI_FALSE;
    (*env)->ReleaseStringUTFChars(env, path, p);
    return r;
}

/* ---------------- EncryptTool ---------------- */

static const char TAG_PLAIN[4] = {'A', 'O', 'E', '1'};
static const char TAG_SHARE[4] = {'A', 'O', 'W', '1'};
static const unsigned char SHARE_KEY[32] = "anyoffice-share-to-wechat-key-01";

static jbyteArray to_array(JNIEnv *env, const unsigned char *data, size_t len) {
    jbyteArray out = (*env)->NewByteArray(env, (jsize) len);
    (*env)->SetByteArrayRegion(env, out, 0, (jsize) len, (const jbyte *) data);
    return out;
}

static unsigned char *seal(const unsigned char *in, size_t len, const char *tag, const unsigned char *key, size_t *outlen) {
    static uint32_t counter = 0;
    uint32_t nonce = (uint32_t) mix((uint64_t) time(NULL) ^ ((uint64_t) getpid() << 32) ^ ++counter);
    unsigned char *out = malloc(len + 8);
    memcpy(out, tag, 4);
    memcpy(out + 4, &nonce, 4);
    memcpy(out + 8, in, len);
    crypt_at(out + 8, len, 0, key_seed(key, nonce));
    *outlen = len + 8;
    return out;
}

static unsigned char *unseal(const unsigned char *in, size_t len, const char *tag, const unsigned char *key, size_t *outlen) {
    if (len < 8 || memcmp(in, tag, 4) != 0) return NULL;
    uint32_t nonce;
    memcpy(&nonce, in + 4, 4);
    unsigned char *out = malloc(len - 8 + 1);
    memcpy(out, in + 8, len - 8);
    crypt_at(out, len - 8, 0, key_seed(key, nonce));
    *outlen = len - 8;
    return out;
}

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static char *b64_encode(const unsigned char *in, size_t len, size_t *outlen) {
    char *out = malloc((len + 2) / 3 * 4 + 1);
    size_t o = 0;
    for (size_t i = 0; i < len; i += 3) {
        uint32_t v = in[i] << 16 | (i + 1 < len ? in[i + 1] << 8 : 0) | (i + 2 < len ? in[i + 2] : 0);
        out[o++] = B64[v >> 18 & 63];
        out[o++] = B64[v >> 12 & 63];
        out[o++] = i + 1 < len ? B64[v >> 6 & 63] : '=';
        out[o++] = i + 2 < len ? B64[v & 63] : '=';
    }
    *outlen = o;
    return out;
}

static unsigned char *b64_decode(const unsigned char *in, size_t len, size_t *outlen) {
    unsigned char *out = malloc(len / 4 * 3 + 3);
    uint32_t v = 0;
    int bits = 0;
    size_t o = 0;
    for (size_t i = 0; i < len; i++) {
        const char *c = in[i] == '=' ? NULL : strchr(B64, in[i]);
        if (in[i] == '=') break;
        if (c == NULL || in[i] == 0) { free(out); return NULL; }
        v = v << 6 | (uint32_t) (c - B64);
        bits += 6;
        if (bits >= 8) {
            bits -= 8;
            out[o++] = (unsigned char) (v >> bits);
        }
    }
    *outlen = o;
    return out;
}

static jbyteArray seal_array(JNIEnv *env, jbyteArray text, const char *tag, const unsigned char *key, int encode) {
    if (text == NULL) return NULL;
    jsize len = (*env)->GetArrayLength(env, text);
    jbyte *in = (*env)->GetByteArrayElements(env, text, NULL);
    size_t n, m;
    unsigned char *sealed = seal((unsigned char *) in, len, tag, key, &n);
    (*env)->ReleaseByteArrayElements(env, text, in, JNI_ABORT);
    jbyteArray out;
    if (encode) {
        char *enc = b64_encode(sealed, n, &m);
        out = to_array(env, (unsigned char *) enc, m);
        free(enc);
    } else {
        out = to_array(env, sealed, n);
    }
    free(sealed);
    return out;
}

static jbyteArray unseal_array(JNIEnv *env, jbyteArray text, const char *tag, const unsigned char *key, int decode) {
    if (text == NULL) return NULL;
    jsize len = (*env)->GetArrayLength(env, text);
    jbyte *in = (*env)->GetByteArrayElements(env, text, NULL);
    size_t n = len, m;
    unsigned char *raw = (unsigned char *) in;
    unsigned char *decoded = NULL;
    if (decode) {
        decoded = b64_decode((unsigned char *) in, len, &n);
        raw = decoded;
    }
    unsigned char *plain = raw == NULL ? NULL : unseal(raw, n, tag, key, &m);
    (*env)->ReleaseByteArrayElements(env, text, in, JNI_ABORT);
    free(decoded);
    if (plain == NULL) return NULL;
    jbyteArray out = to_array(env, plain, m);
    free(plain);
    return out;
}

JNIEXPORT jlong JNICALL Java_com_huawei_anyoffice_sdk_sandbox_EncryptTool_nativeGetEncryptLen(JNIEnv *env, jclass cls, jlong len) {
    return len < 0 ? -1 : len + 8;
}

JNIEXPORT jbyteArray JNICALL Java_com_huawei_anyoffice_sdk_sandbox_EncryptTool_nativeEncrypt(JNIEnv *env, jclass cls, jbyteArray text) {
    return seal_array(env, text, TAG_PLAIN, g_key, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_huawei_anyoffice_sdk_sandbox_EncryptTool_nativeDecrypt(JNIEnv *env, jclass cls, jbyteArray text) {
    return unseal_array(env, text, TAG_PLAIN, g_key, 0);
}

JNIEXPORT jbyteArray JNICALL Java_com_huawei_anyoffice_sdk_sandbox_EncryptTool_nativeEncryptAndEncode(JNIEnv *env, jclass cls, jbyteArray text) {
    return seal_array(env, text, TAG_PLAIN, g_key, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_huawei_anyoffice_sdk_sandbox_EncryptTool_nativeDecodeAndDecrypt(JNIEnv *env, jclass cls, jbyteArray text) {
    return unseal_array(env, text, TAG_PLAIN, g_key, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_huawei_anyoffice_sdk_sandbox_EncryptTool_nativeEncryptshare2WeChat(JNIEnv *env, jclass cls, jbyteArray text) {
    return seal_array(env, text, TAG_SHARE, SHARE_KEY, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_huawei_anyoffice_sdk_sandbox_EncryptTool_nativeDecryptshare2WeChat(JNIEnv *env, jclass cls, jbyteArray text) {
    return unseal_array(env, text, TAG_SHARE, SHARE_KEY, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_huawei_anyoffice_sdk_sandbox_EncryptTool_nativeGetSteadyKey(JNIEnv *env, jclass cls) {
    return to_array(env, g_key, sizeof g_key);
}

/* ---------------- SDKClipboard ---------------- */

JNIEXPORT void JNICALL Java_com_huawei_anyoffice_sdk_sandbox_SDKClipboard_nativeSetText(JNIEnv *env, jobject obj, jstring text) {
    free(g_clip);
    g_clip = NULL;
    if (text == NULL) return;
    const char *t = (*env)->GetStringUTFChars(env, text, NULL);
    g_clip = strdup(t);
    (*env)->ReleaseStringUTFChars(env, text, t);
}

JNIEXPORT jstring JNICALL Java_com_huawei_anyoffice_sdk_sandbox_SDKClipboard_nativeGetText(JNIEnv *env, jobject obj) {
    return (*env)->NewStringUTF(env, g_clip == NULL ? "" : g_clip);
}

JNIEXPORT jboolean JNICALL Java_com_huawei_anyoffice_sdk_sandbox_SDKClipboard_nativeHasText(JNIEnv *env, jobject obj) {
    return g_clip != NULL && g_clip[0] != 0;
}
