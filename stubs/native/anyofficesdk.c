/*
 * JNI stand-in for libanyofficesdk (the MDM and document side of the security SDK):
 *  - SDKMdm.nativeCheck: the device check. A test-keys build or an su binary in a system folder
 *    is a root violation (check 0, policy "warn"); violations go back through
 *    SDKMdm.addCheckResult and SDKMdm.onReceivedViolation.
 *  - Tracker: keeps each tracker type's basic info and upload switch, and appends the events it
 *    is sent, as JSON lines, to tracker_<type>.log in the SDK's sandbox folder.
 *  - RarUtil: reads RAR 4 archives: the entry list, entry sizes and the bytes of stored
 *    (uncompressed, unencrypted) entries. Compressed or encrypted entries and RAR 5 archives are
 *    not readable here (null / -1).
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>

/* ---------------- SDKMdm ---------------- */

JNIEXPORT void JNICALL Java_com_huawei_anyoffice_sdk_mdm_SDKMdm_nativeCheck(JNIEnv *env, jclass cls) {
    static const char *su_paths[] = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
                                     "/vendor/bin/su", "/su/bin/su", NULL};
    int rooted = 0;
    jclass build = (*env)->FindClass(env, "android/os/Build");
    if (build != NULL) {
        jfieldID tags_id = (*env)->GetStaticFieldID(env, build, "TAGS", "Ljava/lang/String;");
        jstring tags = tags_id == NULL ? NULL : (jstring) (*env)->GetStaticObjectField(env, build, tags_id);
        if (tags != NULL) {
            const char *t = (*env)->GetStringUTFChars(env, tags, NULL);
            rooted = strstr(t, "test-keys") != NULL;
            (*env)->ReleaseStringUTFChars(env, tags, t);
        }
    }
    (*env)->ExceptionClear(env);
    struct stat st;
    for (int i = 0; !rooted && su_paths[i] != NULL; i++) {
        rooted = stat(su_paths[i], &st) == 0;
    }
    if (!rooted) return;
    jmethodID add = (*env)->GetStaticMethodID(env, cls, "addCheckResult", "(II)V");
    jmethodID notify = (*env)->GetStaticMethodID(env, cls, "onReceivedViolation", "()V");
    (*env)->CallStaticVoidMethod(env, cls, add, 0, 1);
    (*env)->CallStaticVoidMethod(env, cls, notify);
}

/* ---------------- Tracker ---------------- */

#define TRACKER_TYPES 8
static char *g_basic[TRACKER_TYPES];
static int g_upload_disabled[TRACKER_TYPES];

static char *dup_string(JNIEnv *env, jstring s) {
    if (s == NULL) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *d = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return d;
}

JNIEXPORT void JNICALL Java_com_huawei_anyoffice_sdk_tracker_Tracker_nativeSetBasicInfo(JNIEnv *env, jobject obj, jstring info, jint type) {
    if (type < 0 || type >= TRACKER_TYPES) return;
    free(g_basic[type]);
    g_basic[type] = dup_string(env, info);
}

JNIEXPORT void JNICALL Java_com_huawei_anyoffice_sdk_tracker_Tracker_nativeSetUploadDisable(JNIEnv *env, jobject obj, jint disable, jint type) {
    if (type < 0 || type >= TRACKER_TYPES) return;
    g_upload_disabled[type] = disable != 0;
}

JNIEXPORT void JNICALL Java_com_huawei_anyoffice_sdk_tracker_Tracker_nativeSend(JNIEnv *env, jobject obj, jstring time, jstring basic, jstring event, jint type) {
    if (type < 0 || type >= TRACKER_TYPES || g_upload_disabled[type]) return;
    jclass ctx_cls = (*env)->FindClass(env, "com/huawei/anyoffice/sdk/SDKContext");
    if (ctx_cls == NULL) { (*env)->ExceptionClear(env); return; }
    jmethodID get = (*env)->GetStaticMethodID(env, ctx_cls, "getInstance", "()Lcom/huawei/anyoffice/sdk/SDKContext;");
    jmethodID path_m = (*env)->GetMethodID(env, ctx_cls, "getTrueSandBoxPath", "()Ljava/lang/String;");
    jobject ctx = (*env)->CallStaticObjectMethod(env, ctx_cls, get);
    jstring dir = (jstring) (*env)->CallObjectMethod(env, ctx, path_m);
    if ((*env)->ExceptionCheck(env) || dir == NULL) { (*env)->ExceptionClear(env); return; }
    char *d = dup_string(env, dir), *t = dup_string(env, time), *b = dup_string(env, basic), *e = dup_string(env, event);
    char file[4096];
    snprintf(file, sizeof file, "%s/tracker_%d.log", d, (int) type);
    FILE *fp = fopen(file, "a");
    if (fp != NULL) {
        fprintf(fp, "{\"time\":\"%s\",\"basic\":%s,\"event\":%s}\n", t ? t : "",
                b ? b : (g_basic[type] ? g_basic[type] : "{}"), e ? e : "{}");
        fclose(fp);
    }
    free(d); free(t); free(b); free(e);
}

/* ---------------- RarUtil (RAR 4) ---------------- */

typedef struct {
    char name[1024];
    uint64_t pack_size, unp_size, data_offset;
    uint32_t ftime;
    int method, encrypted, dir, index;
} rar_entry;

static uint16_t u16(const unsigned char *p) { return p[0] | p[1] << 8; }
static uint32_t u32(const unsigned char *p) { return p[0] | p[1] << 8 | p[2] << 16 | (uint32_t) p[3] << 24; }

/* Walks the archive; calls fn for each file entry until it returns nonzero. Returns -1 when the
 * file is not a readable RAR 4 archive, 1 when its headers are encrypted, else 0. */
static int rar_walk(const char *path, int (*fn)(rar_entry *, void *), void *arg) {
    FILE *fp = fopen(path, "rb");
    if (fp == NULL) return -1;
    unsigned char sig[7], h[7];
    if (fread(sig, 1, 7, fp) != 7 || memcmp(sig, "Rar!\x1a\x07\x00", 7) != 0) { fclose(fp); return -1; }
    int index = 0, result = 0;
    while (fread(h, 1, 7, fp) == 7) {
        int type = h[2];
        uint16_t flags = u16(h + 3), size = u16(h + 5);
        long start = ftell(fp) - 7;
        if (size < 7) { result = -1; break; }
        unsigned char *body = malloc(size);
        memcpy(body, h, 7);
        if (fread(body + 7, 1, size - 7, fp) != (size_t) (size - 7)) { free(body); result = -1; break; }
        uint64_t add = 0;
        if (type == 0x73 && (flags & 0x80)) { free(body); result = 1; break; }
        if (type == 0x74 && size >= 32) {
            rar_entry e;
            memset(&e, 0, sizeof e);
            e.pack_size = u32(body + 7);
            e.unp_size = u32(body + 11);
            e.ftime = u32(body + 20);
            e.method = body[25];
            int name_size = u16(body + 26), off = 32;
            if (flags & 0x100) {
                e.pack_size |= (uint64_t) u32(body + 32) << 32;
                e.unp_size |= (uint64_t) u32(body + 36) << 32;
                off = 40;
            }
            if (name_size > (int) sizeof e.name - 2) name_size = sizeof e.name - 2;
            if (off + name_size <= size) memcpy(e.name, body + off, name_size);
            e.name[strnlen(e.name, name_size)] = 0;
            for (char *c = e.name; *c; c++) if (*c == '\\') *c = '/';
            e.encrypted = (flags & 0x04) != 0;
            e.dir = (flags & 0xE0) == 0xE0;
            if (e.dir) strcat(e.name, "/");
            e.data_offset = (uint64_t) start + size;
            e.index = index++;
            add = e.pack_size;
            if (fn(&e, arg)) { free(body); break; }
        } else if (flags & 0x8000) {
            add = u32(body + 7);
        }
        free(body);
        if (type == 0x7B) break;
        fseek(fp, start + size + (long) add, SEEK_SET);
    }
    fclose(fp);
    return result;
}

typedef struct {
    JNIEnv *env;
    jobject list;
    jclass cls;
    jmethodID ctor, add, set_name, set_size, set_year, set_month, set_day, set_index, set_encrypt;
} list_ctx;

static int add_entry(rar_entry *e, void *arg) {
    list_ctx *c = arg;
    JNIEnv *env = c->env;
    jobject o = (*env)->NewObject(env, c->cls, c->ctor);
    jstring name = (*env)->NewStringUTF(env, e->name);
    (*env)->CallVoidMethod(env, o, c->set_name, name);
    (*env)->CallVoidMethod(env, o, c->set_size, (jlong) e->unp_size);
    (*env)->CallVoidMethod(env, o, c->set_year, (jint) (((e->ftime >> 25) & 0x7f) + 1980));
    (*env)->CallVoidMethod(env, o, c->set_month, (jint) ((e->ftime >> 21) & 0xf));
    (*env)->CallVoidMethod(env, o, c->set_day, (jint) ((e->ftime >> 16) & 0x1f));
    (*env)->CallVoidMethod(env, o, c->set_index, (jint) e->index);
    (*env)->CallVoidMethod(env, o, c->set_encrypt, (jboolean) e->encrypted);
    (*env)->CallBooleanMethod(env, c->list, c->add, o);
    (*env)->DeleteLocalRef(env, name);
    (*env)->DeleteLocalRef(env, o);
    return 0;
}

JNIEXPORT jobject JNICALL Java_com_huawei_anyoffice_sdk_doc_util_RarUtil_nativeGetFileList(JNIEnv *env, jobject obj, jstring file, jstring password, jint convert) {
    list_ctx c;
    c.env = env;
    jclass list_cls = (*env)->FindClass(env, "java/util/ArrayList");
    c.list = (*env)->NewObject(env, list_cls, (*env)->GetMethodID(env, list_cls, "<init>", "()V"));
    c.add = (*env)->GetMethodID(env, list_cls, "add", "(Ljava/lang/Object;)Z");
    c.cls = (*env)->FindClass(env, "com/huawei/anyoffice/sdk/doc/util/CompressObject");
    c.ctor = (*env)->GetMethodID(env, c.cls, "<init>", "()V");
    c.set_name = (*env)->GetMethodID(env, c.cls, "setFileName", "(Ljava/lang/String;)V");
    c.set_size = (*env)->GetMethodID(env, c.cls, "setSize", "(J)V");
    c.set_year = (*env)->GetMethodID(env, c.cls, "setYear", "(I)V");
    c.set_month = (*env)->GetMethodID(env, c.cls, "setMonth", "(I)V");
    c.set_day = (*env)->GetMethodID(env, c.cls, "setDay", "(I)V");
    c.set_index = (*env)->GetMethodID(env, c.cls, "setIndex", "(I)V");
    c.set_encrypt = (*env)->GetMethodID(env, c.cls, "setEncrypt", "(Z)V");
    char *path = dup_string(env, file);
    int r = path == NULL ? -1 : rar_walk(path, add_entry, &c);
    free(path);
    return r < 0 ? NULL : c.list;
}

typedef struct {
    const char *name;
    rar_entry found;
    int hit;
} find_ctx;

static int find_entry(rar_entry *e, void *arg) {
    find_ctx *f = arg;
    if (strcmp(e->name, f->name) == 0) {
        f->found = *e;
        f->hit = 1;
        return 1;
    }
    return 0;
}

static int find(JNIEnv *env, jstring file, jstring entry, find_ctx *f) {
    char *path = dup_string(env, file), *name = dup_string(env, entry);
    memset(f, 0, sizeof *f);
    f->name = name;
    if (path != NULL && name != NULL) rar_walk(path, find_entry, f);
    free(path);
    free(name);
    return f->hit;
}

JNIEXPORT jint JNICALL Java_com_huawei_anyoffice_sdk_doc_util_RarUtil_nativeGetSize(JNIEnv *env, jobject obj, jstring file, jstring entry, jstring password) {
    find_ctx f;
    return find(env, file, entry, &f) ? (jint) f.found.unp_size : -1;
}

JNIEXPORT jbyteArray JNICALL Java_com_huawei_anyoffice_sdk_doc_util_RarUtil_nativeExtract(JNIEnv *env, jobject obj, jstring file, jstring entry, jstring password) {
    find_ctx f;
    if (!find(env, file, entry, &f) || f.found.encrypted || f.found.dir || f.found.method != 0x30
            || f.found.unp_size != f.found.pack_size || f.found.unp_size > 0x7fffffff) {
        return NULL;
    }
    char *path = dup_string(env, file);
    FILE *fp = fopen(path, "rb");
    free(path);
    if (fp == NULL) return NULL;
    unsigned char *buf = malloc(f.found.unp_size + 1);
    fseek(fp, (long) f.found.data_offset, SEEK_SET);
    size_t n = fread(buf, 1, f.found.unp_size, fp);
    fclose(fp);
    jbyteArray out = NULL;
    if (n == f.found.unp_size) {
        out = (*env)->NewByteArray(env, (jsize) n);
        (*env)->SetByteArrayRegion(env, out, 0, (jsize) n, (jbyte *) buf);
    }
    free(buf);
    return out;
}

static int noop(rar_entry *e, void *arg) { return 0; }

JNIEXPORT jboolean JNICALL Java_com_huawei_anyoffice_sdk_doc_util_RarUtil_nativeIsFileListNeedPassword(JNIEnv *env, jobject obj, jstring file) {
    char *path = dup_string(env, file);
    int r = path == NULL ? -1 : rar_walk(path, noop, NULL);
    free(path);
    return r == 1;
}
