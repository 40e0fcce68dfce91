/*
 * Stand-in for the head unit's native library systemserviceproxy_jni (its system service,
 * reached through JNI). It is not the device: it keeps, in this library, the system status,
 * the display state, the registered callbacks, the configuration items and the last system
 * time, and calls systemStatusNotify on the callbacks in the caller's thread.
 * Built by the pom with gcc into target/libsystemserviceproxy_jni.so for the tests.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define FN(name) Java_com_vallanix_systemserviceproxy_SystemServiceManager_##name

#define SYS_STATUS_PRESTART  1
#define SYS_STATUS_FAKESHUT  2
#define SYS_STATUS_NORMAL    4
#define SYS_STATUS_POWEROFF  5
#define SYS_STATUS_UPDATA    6
#define RES_START_OK         ((jbyte) 0x80)
#define RES_SHUT_OK          ((jbyte) 0x81)
#define SYS_CONFIG_MODLE     0x0
#define SYS_CONFIG_COUNT     (0x12 + 1)

struct callback {
    jobject object;
    jbyte model;
};

static struct callback *callbacks;
static int callback_count;
static jbyte system_status = SYS_STATUS_NORMAL;
static jboolean display_on = JNI_TRUE;
static char *config[SYS_CONFIG_COUNT];
static jbyte *system_time;
static jsize system_time_length;

static jboolean set_status(JNIEnv *env, jbyte status)
{
    system_status = status;
    for (int i = 0; i < callback_count; i++) {
        jobject object = callbacks[i].object;
        jclass cls = (*env)->GetObjectClass(env, object);
        jmethodID notify = (*env)->GetMethodID(env, cls, "systemStatusNotify", "(B)V");
        (*env)->DeleteLocalRef(env, cls);
        if (notify == NULL)
            return JNI_FALSE;
        (*env)->CallVoidMethod(env, object, notify, status);
        if ((*env)->ExceptionCheck(env))
            return JNI_FALSE;
    }
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(conectsystemService)(JNIEnv *env, jobject thiz)
{
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(registSystemServiceCallback)(JNIEnv *env, jobject thiz, jobject callback, jbyte model)
{
    if (callback == NULL)
        return JNI_FALSE;
    struct callback *grown = realloc(callbacks, (callback_count + 1) * sizeof *callbacks);
    if (grown == NULL)
        return JNI_FALSE;
    callbacks = grown;
    callbacks[callback_count].object = (*env)->NewGlobalRef(env, callback);
    callbacks[callback_count].model = model;
    callback_count++;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(unregistSystemServiceCallback)(JNIEnv *env, jobject thiz, jobject callback, jbyte model)
{
    for (int i = 0; i < callback_count; i++) {
        if (callbacks[i].model == model && (*env)->IsSameObject(env, callbacks[i].object, callback)) {
            (*env)->DeleteGlobalRef(env, callbacks[i].object);
            callbacks[i] = callbacks[--callback_count];
            return JNI_TRUE;
        }
    }
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL FN(requestDisplayOff)(JNIEnv *env, jobject thiz)
{
    display_on = JNI_FALSE;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(requestDisplayOn)(JNIEnv *env, jobject thiz)
{
    display_on = JNI_TRUE;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(getDisplayStatus)(JNIEnv *env, jobject thiz)
{
    return display_on;
}

JNIEXPORT jboolean JNICALL FN(requestShutdown)(JNIEnv *env, jobject thiz)
{
    return set_status(env, SYS_STATUS_POWEROFF);
}

JNIEXPORT jboolean JNICALL FN(requestRestart)(JNIEnv *env, jobject thiz, jbyte reason)
{
    return set_status(env, SYS_STATUS_PRESTART);
}

JNIEXPORT jboolean JNICALL FN(requestUpdata)(JNIEnv *env, jobject thiz)
{
    return set_status(env, SYS_STATUS_UPDATA);
}

JNIEXPORT jboolean JNICALL FN(requestPowerAction)(JNIEnv *env, jobject thiz)
{
    return set_status(env, SYS_STATUS_FAKESHUT);
}

JNIEXPORT jboolean JNICALL FN(setSystemConfigInfo)(JNIEnv *env, jobject thiz, jstring info, jbyte item)
{
    if (info == NULL || item < SYS_CONFIG_MODLE || item >= SYS_CONFIG_COUNT)
        return JNI_FALSE;
    const char *text = (*env)->GetStringUTFChars(env, info, NULL);
    if (text == NULL)
        return JNI_FALSE;
    free(config[item]);
    config[item] = strdup(text);
    (*env)->ReleaseStringUTFChars(env, info, text);
    return config[item] != NULL;
}

JNIEXPORT jstring JNICALL FN(getSystemConfigInfo)(JNIEnv *env, jobject thiz, jbyte item)
{
    if (item < SYS_CONFIG_MODLE || item >= SYS_CONFIG_COUNT || config[item] == NULL)
        return NULL;
    return (*env)->NewStringUTF(env, config[item]);
}

/* The offline items are kept under SYS_CONFIG_MODLE as name=value pairs separated by ';'. */
JNIEXPORT jbyte JNICALL FN(getOffLineConfigInfo)(JNIEnv *env, jobject thiz, jstring inputSrc)
{
    if (inputSrc == NULL || config[SYS_CONFIG_MODLE] == NULL)
        return -1;
    const char *name = (*env)->GetStringUTFChars(env, inputSrc, NULL);
    if (name == NULL)
        return -1;
    size_t name_length = strlen(name);
    jbyte value = -1;
    for (const char *pair = config[SYS_CONFIG_MODLE]; pair != NULL; pair = strchr(pair, ';')) {
        if (*pair == ';')
            pair++;
        if (strncmp(pair, name, name_length) == 0 && pair[name_length] == '=') {
            value = (jbyte) atoi(pair + name_length + 1);
            break;
        }
    }
    (*env)->ReleaseStringUTFChars(env, inputSrc, name);
    return value;
}

JNIEXPORT jbyte JNICALL FN(getSystemStatus)(JNIEnv *env, jobject thiz)
{
    return system_status;
}

JNIEXPORT jboolean JNICALL FN(responsStatus)(JNIEnv *env, jobject thiz, jbyte status, jbyte response)
{
    if (status != system_status || (response != RES_START_OK && response != RES_SHUT_OK))
        return JNI_FALSE;
    if (response == RES_START_OK)
        return set_status(env, SYS_STATUS_NORMAL);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(setSystemTime)(JNIEnv *env, jobject thiz, jbyteArray time)
{
    jsize length = time == NULL ? 0 : (*env)->GetArrayLength(env, time);
    if (length == 0)
        return JNI_FALSE;
    jbyte *kept = realloc(system_time, length);
    if (kept == NULL)
        return JNI_FALSE;
    (*env)->GetByteArrayRegion(env, time, 0, length, kept);
    system_time = kept;
    system_time_length = length;
    return JNI_TRUE;
}
