/*
 * Stand-in for libhhxlog (not to be had): the JNI side of com.huawei.hh.hhxlog.HHXLogNative,
 * over the file logger of nxlog.c. init takes HHXLogConfig's settings, write appends to the
 * module's file, getLogFiles lists the log files by module, compressFiles packs files into one
 * zip archive (stored entries).
 */
#include <jni.h>
#include <stdint.h>
#include "nxlog.c"

static const char *str_of(JNIEnv *env, jstring s) {
    return s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
}

static void str_done(JNIEnv *env, jstring s, const char *c) {
    if (s && c) {
        (*env)->ReleaseStringUTFChars(env, s, c);
    }
}

static jint call_int(JNIEnv *env, jobject o, const char *name) {
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), name, "()I");
    return (*env)->CallIntMethod(env, o, m);
}

JNIEXPORT jint JNICALL Java_com_huawei_hh_hhxlog_HHXLogNative_init(JNIEnv *env, jclass cls, jobject config) {
    jmethodID getDir;
    jstring dir;
    const char *d;
    jint rc;
    if (config == NULL) {
        return -1;
    }
    getDir = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, config), "getLogDir", "()Ljava/lang/String;");
    dir = (jstring) (*env)->CallObjectMethod(env, config, getDir);
    d = str_of(env, dir);
    rc = nx_init(d, call_int(env, config, "getLogLevel"), call_int(env, config, "getSingleMaxBytes"),
            call_int(env, config, "getTotalMaxBytes"), call_int(env, config, "getKeepAliveSeconds"),
            call_int(env, config, "getFilterOption"));
    str_done(env, dir, d);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_huawei_hh_hhxlog_HHXLogNative_write(JNIEnv *env, jclass cls, jstring module, jstring msg) {
    const char *m = str_of(env, module), *t = str_of(env, msg);
    jint rc = nx_write(m, t);
    str_done(env, module, m);
    str_done(env, msg, t);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_huawei_hh_hhxlog_HHXLogNative_write2(JNIEnv *env, jclass cls, jstring module,
        jstring level, jstring msg) {
    const char *m = str_of(env, module), *l = str_of(env, level), *t = str_of(env, msg);
    jint rc = -1;
    if (l && t) {
        char *line = malloc(strlen(l) + strlen(t) + 4);
        sprintf(line, "[%s]%s", l, t);
        rc = nx_write(m, line);
        free(line);
    }
    str_done(env, module, m);
    str_done(env, level, l);
    str_done(env, msg, t);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_huawei_hh_hhxlog_HHXLogNative_close(JNIEnv *env, jclass cls, jstring module) {
    const char *m = str_of(env, module);
    jint rc = nx_close(m);
    str_done(env, module, m);
    return rc;
}

JNIEXPORT jint JNICALL Java_com_huawei_hh_hhxlog_HHXLogNative_setFilterOption(JNIEnv *env, jclass cls, jint option) {
    nx_set_option(option);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_hh_hhxlog_HHXLogNative_registerFilterWords(JNIEnv *env, jclass cls, jobject words) {
    jclass list = (*env)->FindClass(env, "java/util/List");
    jmethodID size = (*env)->GetMethodID(env, list, "size", "()I");
    jmethodID get = (*env)->GetMethodID(env, list, "get", "(I)Ljava/lang/Object;");
    jint i, n, rc = 0;
    if (words == NULL) {
        return -1;
    }
    n = (*env)->CallIntMethod(env, words, size);
    for (i = 0; i < n; i++) {
        jstring w = (jstring) (*env)->CallObjectMethod(env, words, get, i);
        const char *c = str_of(env, w);
        if (c == NULL || nx_add_word(c) != 0) {
            rc = -1;
        }
        str_done(env, w, c);
    }
    return rc;
}

JNIEXPORT jint JNICALL Java_com_huawei_hh_hhxlog_HHXLogNative_getLogFiles(JNIEnv *env, jclass cls, jobject callback) {
    jclass mapCls = (*env)->FindClass(env, "java/util/HashMap");
    jclass listCls = (*env)->FindClass(env, "java/util/ArrayList");
    jclass pairCls = (*env)->FindClass(env, "android/util/Pair");
    jclass intCls = (*env)->FindClass(env, "java/lang/Integer");
    jobject map = (*env)->NewObject(env, mapCls, (*env)->GetMethodID(env, mapCls, "<init>", "()V"));
    jmethodID mget = (*env)->GetMethodID(env, mapCls, "get", "(Ljava/lang/Object;)Ljava/lang/Object;");
    jmethodID mput = (*env)->GetMethodID(env, mapCls, "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    jmethodID ladd = (*env)->GetMethodID(env, listCls, "add", "(Ljava/lang/Object;)Z");
    jmethodID pnew = (*env)->GetMethodID(env, pairCls, "<init>", "(Ljava/lang/Object;Ljava/lang/Object;)V");
    jmethodID ivalue = (*env)->GetStaticMethodID(env, intCls, "valueOf", "(I)Ljava/lang/Integer;");
    DIR *d = opendir(nx_directory());
    struct dirent *e;
    jint count = 0;
    if (d == NULL || callback == NULL) {
        if (d) {
            closedir(d);
        }
        return -1;
    }
    while ((e = readdir(d)) != NULL) {
        char path[1300], module[256];
        struct stat st;
        jstring key;
        jobject list;
        if (strstr(e->d_name, ".log") == NULL) {
            continue;
        }
        snprintf(path, sizeof path, "%s/%s", nx_directory(), e->d_name);
        if (stat(path, &st) != 0) {
            continue;
        }
        snprintf(module, sizeof module, "%s", e->d_name);
        *strchr(module, '.') = 0;
        key = (*env)->NewStringUTF(env, module);
        list = (*env)->CallObjectMethod(env, map, mget, key);
        if (list == NULL) {
            list = (*env)->NewObject(env, listCls, (*env)->GetMethodID(env, listCls, "<init>", "()V"));
            (*env)->CallObjectMethod(env, map, mput, key, list);
        }
        (*env)->CallBooleanMethod(env, list, ladd, (*env)->NewObject(env, pairCls, pnew,
                (*env)->NewStringUTF(env, path), (*env)->CallStaticObjectMethod(env, intCls, ivalue, (jint) st.st_size)));
        count++;
    }
    closedir(d);
    (*env)->CallVoidMethod(env, callback, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, callback),
            "getLogFiles", "(Ljava/util/Map;)V"), map);
    return count;
}

static uint32_t zip_crc(const unsigned char *p, size_t n) {
    uint32_t c = 0xFFFFFFFFu;
    size_t i;
    int k;
    for (i = 0; i < n; i++) {
        c ^= p[i];
        for (k = 0; k < 8; k++) {
            c = (c >> 1) ^ (0xEDB88320u & (0u - (c & 1u)));
        }
    }
    return ~c;
}

static void put16(FILE *f, unsigned v) { fputc(v & 0xFF, f); fputc((v >> 8) & 0xFF, f); }
static void put32(FILE *f, uint32_t v) { put16(f, v & 0xFFFF); put16(f, v >> 16); }

JNIEXPORT jint JNICALL Java_com_huawei_hh_hhxlog_HHXLogNative_compressFiles(JNIEnv *env, jclass cls, jobject inputs,
        jstring output, jobject callback) {
    jclass listCls = (*env)->FindClass(env, "java/util/List");
    jmethodID size = (*env)->GetMethodID(env, listCls, "size", "()I");
    jmethodID get = (*env)->GetMethodID(env, listCls, "get", "(I)Ljava/lang/Object;");
    const char *out = str_of(env, output);
    FILE *zip = out ? fopen(out, "wb") : NULL;
    jint i, n = inputs ? (*env)->CallIntMethod(env, inputs, size) : 0;
    long *offsets = calloc(n > 0 ? n : 1, sizeof(long));
    uint32_t *crcs = calloc(n > 0 ? n : 1, sizeof(uint32_t)), *lens = calloc(n > 0 ? n : 1, sizeof(uint32_t));
    char **names = calloc(n > 0 ? n : 1, sizeof(char *));
    long central, end;
    jint done = 0;
    if (zip == NULL) {
        str_done(env, output, out);
        free(offsets); free(crcs); free(lens); free(names);
        return -1;
    }
    for (i = 0; i < n; i++) {
        jstring js = (jstring) (*env)->CallObjectMethod(env, inputs, get, i);
        const char *path = str_of(env, js);
        FILE *in = path ? fopen(path, "rb") : NULL;
        unsigned char *data;
        long len;
        const char *base;
        if (in == NULL) {
            str_done(env, js, path);
            continue;
        }
        fseek(in, 0, SEEK_END);
        len = ftell(in);
        fseek(in, 0, SEEK_SET);
        data = malloc(len > 0 ? len : 1);
        len = (long) fread(data, 1, len, in);
        fclose(in);
        base = strrchr(path, '/') ? strrchr(path, '/') + 1 : path;
        names[done] = strdup(base);
        crcs[done] = zip_crc(data, len);
        lens[done] = (uint32_t) len;
        offsets[done] = ftell(zip);
        put32(zip, 0x04034b50); put16(zip, 10); put16(zip, 0); put16(zip, 0); put16(zip, 0); put16(zip, 0);
        put32(zip, crcs[done]); put32(zip, lens[done]); put32(zip, lens[done]);
        put16(zip, strlen(base)); put16(zip, 0);
        fwrite(base, 1, strlen(base), zip);
        fwrite(data, 1, len, zip);
        free(data);
        str_done(env, js, path);
        done++;
    }
    central = ftell(zip);
    for (i = 0; i < done; i++) {
        put32(zip, 0x02014b50); put16(zip, 20); put16(zip, 10); put16(zip, 0); put16(zip, 0); put16(zip, 0); put16(zip, 0);
        put32(zip, crcs[i]); put32(zip, lens[i]); put32(zip, lens[i]);
        put16(zip, strlen(names[i])); put16(zip, 0); put16(zip, 0); put16(zip, 0); put16(zip, 0); put32(zip, 0);
        put32(zip, (uint32_t) offsets[i]);
        fwrite(names[i], 1, strlen(names[i]), zip);
        free(names[i]);
    }
    end = ftell(zip);
    put32(zip, 0x06054b50); put16(zip, 0); put16(zip, 0); put16(zip, done); put16(zip, done);
    put32(zip, (uint32_t) (end - central)); put32(zip, (uint32_t) central); put16(zip, 0);
    fclose(zip);
    free(offsets); free(crcs); free(lens); free(names);
    if (callback != NULL) {
        jclass alCls = (*env)->FindClass(env, "java/util/ArrayList");
        jobject list = (*env)->NewObject(env, alCls, (*env)->GetMethodID(env, alCls, "<init>", "()V"));
        (*env)->CallBooleanMethod(env, list, (*env)->GetMethodID(env, alCls, "add", "(Ljava/lang/Object;)Z"), output);
        (*env)->CallVoidMethod(env, callback, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, callback),
                "onCompressComplete", "(Ljava/util/List;)V"), list);
    }
    str_done(env, output, out);
    return done == n ? 0 : -1;
}
