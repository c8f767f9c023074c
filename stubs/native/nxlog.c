/*
 * Stand-in for libnxlog, the native log core under libhhxlog (not to be had): a file logger.
 * One file per module, <dir>/<module>.log, rolled to <module>.<n>.log past the size limit;
 * files older than the keep-alive time and the oldest past the total limit are removed; the
 * masks (built-in patterns by option bit, and registered regular expressions) are applied to
 * each message before it is written. hhxlog.c includes this file for its JNI functions.
 */
#include <dirent.h>
#include <pthread.h>
#include <regex.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>

#define NX_MAX_MODULES 32
#define NX_MAX_WORDS 64

typedef struct { char name[128]; FILE *fp; long size; int rolls; } nx_module;

static pthread_mutex_t nx_lock = PTHREAD_MUTEX_INITIALIZER;
static char nx_dir[1024];
static long nx_single_max = 10L * 1024 * 1024, nx_total_max = 100L * 1024 * 1024;
static long nx_keep_seconds = 7L * 24 * 3600;
static int nx_level, nx_option;
static nx_module nx_modules[NX_MAX_MODULES];
static regex_t nx_words[NX_MAX_WORDS];
static int nx_word_count;

/* option bit -> pattern, as HHXLogConfig.Filter names them */
static const struct { int bit; const char *re; } nx_builtin[] = {
    {0x02, "https?://[^ ]+"},
    {0x04, "[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]+"},
    {0x08, "[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}"},
    {0x10, "[0-9]{16,19}"},
    {0x20, "\\+?[0-9]{11,13}"},
};

int nx_init(const char *dir, int level, long single_max, long total_max, long keep_seconds, int option) {
    struct stat st;
    if (dir == NULL || stat(dir, &st) != 0 || !S_ISDIR(st.st_mode)) {
        return -1;
    }
    pthread_mutex_lock(&nx_lock);
    snprintf(nx_dir, sizeof nx_dir, "%s", dir);
    nx_level = level;
    nx_single_max = single_max > 0 ? single_max : nx_single_max;
    nx_total_max = total_max > 0 ? total_max : nx_total_max;
    nx_keep_seconds = keep_seconds > 0 ? keep_seconds : nx_keep_seconds;
    nx_option = option;
    pthread_mutex_unlock(&nx_lock);
    return 0;
}

void nx_set_option(int option) {
    nx_option = option;
}

int nx_add_word(const char *re) {
    int rc = -1;
    pthread_mutex_lock(&nx_lock);
    if (nx_word_count < NX_MAX_WORDS && regcomp(&nx_words[nx_word_count], re, REG_EXTENDED) == 0) {
        nx_word_count++;
        rc = 0;
    }
    pthread_mutex_unlock(&nx_lock);
    return rc;
}

/* Replaces every match of re in *text with "***"; *text is reallocated. */
static void nx_mask(char **text, const regex_t *re) {
    regmatch_t m;
    size_t pos = 0;
    while (pos <= strlen(*text) && regexec(re, *text + pos, 1, &m, pos ? REG_NOTBOL : 0) == 0 && m.rm_eo > m.rm_so) {
        size_t len = strlen(*text);
        char *out = malloc(len + 4);
        memcpy(out, *text, pos + m.rm_so);
        memcpy(out + pos + m.rm_so, "***", 3);
        strcpy(out + pos + m.rm_so + 3, *text + pos + m.rm_eo);
        free(*text);
        *text = out;
        pos += m.rm_so + 3;
    }
}

/* Drops files older than the keep-alive time, then the oldest while the total is too big. */
static void nx_prune(void) {
    DIR *d = opendir(nx_dir);
    struct dirent *e;
    long total = 0;
    char oldest[1300] = "";
    time_t oldest_time = 0, now = time(NULL);
    if (d == NULL) {
        return;
    }
    while ((e = readdir(d)) != NULL) {
        char path[1300];
        struct stat st;
        if (strstr(e->d_name, ".log") == NULL) {
            continue;
        }
        snprintf(path, sizeof path, "%s/%s", nx_dir, e->d_name);
        if (stat(path, &st) != 0) {
            continue;
        }
        if (now - st.st_mtime > nx_keep_seconds) {
            remove(path);
            continue;
        }
        total += st.st_size;
        if (strchr(e->d_name, '.') != strrchr(e->d_name, '.') && (oldest[0] == 0 || st.st_mtime < oldest_time)) {
            snprintf(oldest, sizeof oldest, "%s", path);
            oldest_time = st.st_mtime;
        }
    }
    closedir(d);
    if (total > nx_total_max && oldest[0]) {
        remove(oldest);
    }
}

static nx_module *nx_find(const char *module, int create) {
    int i, free_slot = -1;
    for (i = 0; i < NX_MAX_MODULES; i++) {
        if (nx_modules[i].name[0] && strcmp(nx_modules[i].name, module) == 0) {
            return &nx_modules[i];
        }
        if (!nx_modules[i].name[0] && free_slot < 0) {
            free_slot = i;
        }
    }
    if (!create || free_slot < 0) {
        return NULL;
    }
    snprintf(nx_modules[free_slot].name, sizeof nx_modules[free_slot].name, "%s", module);
    return &nx_modules[free_slot];
}

int nx_write(const char *module, const char *msg) {
    nx_module *m;
    char *text;
    size_t i;
    int rc = -1;
    if (module == NULL || msg == NULL) {
        return -1;
    }
    pthread_mutex_lock(&nx_lock);
    if (nx_dir[0] == 0 || (m = nx_find(module, 1)) == NULL) {
        pthread_mutex_unlock(&nx_lock);
        return -1;
    }
    text = strdup(msg);
    for (i = 0; i < sizeof nx_builtin / sizeof nx_builtin[0]; i++) {
        if (nx_option & nx_builtin[i].bit) {
            regex_t re;
            if (regcomp(&re, nx_builtin[i].re, REG_EXTENDED) == 0) {
                nx_mask(&text, &re);
                regfree(&re);
            }
        }
    }
    for (i = 0; i < (size_t) nx_word_count; i++) {
        nx_mask(&text, &nx_words[i]);
    }
    if (m->fp != NULL && m->size + (long) strlen(text) > nx_single_max) {
        char from[1300], to[1300];
        fclose(m->fp);
        m->fp = NULL;
        snprintf(from, sizeof from, "%s/%s.log", nx_dir, m->name);
        snprintf(to, sizeof to, "%s/%s.%d.log", nx_dir, m->name, ++m->rolls);
        rename(from, to);
        nx_prune();
    }
    if (m->fp == NULL) {
        char path[1300];
        snprintf(path, sizeof path, "%s/%s.log", nx_dir, m->name);
        m->fp = fopen(path, "a");
        m->size = m->fp ? ftell(m->fp) : 0;
    }
    if (m->fp != NULL && fputs(text, m->fp) >= 0) {
        fflush(m->fp);
        m->size += (long) strlen(text);
        rc = 0;
    }
    free(text);
    pthread_mutex_unlock(&nx_lock);
    return rc;
}

int nx_close(const char *module) {
    nx_module *m;
    pthread_mutex_lock(&nx_lock);
    m = module ? nx_find(module, 0) : NULL;
    if (m != NULL) {
        if (m->fp) {
            fclose(m->fp);
        }
        memset(m, 0, sizeof *m);
    }
    pthread_mutex_unlock(&nx_lock);
    return m ? 0 : -1;
}

const char *nx_directory(void) {
    return nx_dir;
}
