/*
 * Stand-in for the wall-pad panel's native device libraries (libwpd_v40interface-jni,
 * libwpd_v40interface2-jni and libgle), which can't be had off the panel. One plain C file
 * implements every native method of V40IOInterface, V40IOInterface2 and jni; the build compiles it
 * once under each library name. The device is simulated in memory: an interface that must be
 * opened before control requests, an LCD that counts its wake-ups, and LED, mute and DTMF states.
 */
#include <jni.h>
#include <stdio.h>

static int v40_open = 0;
static int lcd_wakeups = 0;
static int gle_open = 0;

#define V40_METHODS(CLS) \
JNIEXPORT jint JNICALL Java_kr_co_evnoto_v40ioctl_##CLS##_WpdInterfaceOpen(JNIEnv *e, jobject o) { v40_open = 1; return 0; } \
JNIEXPORT jint JNICALL Java_kr_co_evnoto_v40ioctl_##CLS##_WpdInterfaceClose(JNIEnv *e, jobject o) { v40_open = 0; return 0; } \
JNIEXPORT jint JNICALL Java_kr_co_evnoto_v40ioctl_##CLS##_WpdInterfaceControl(JNIEnv *e, jobject o, jint cmd, jint arg) { return v40_open ? arg : -1; } \
JNIEXPORT jint JNICALL Java_kr_co_evnoto_v40ioctl_##CLS##_LcdWakeUp(JNIEnv *e, jobject o) { fprintf(stderr, "[device stand-in] LcdWakeUp\n"); return ++lcd_wakeups; } \
JNIEXPORT jint JNICALL Java_kr_co_evnoto_v40ioctl_##CLS##_sensorread(JNIEnv *e, jobject o) { return 0; } \
JNIEXPORT void JNICALL Java_kr_co_evnoto_v40ioctl_##CLS##_SetMacAddr(JNIEnv *e, jobject o, jstring s) {} \
JNIEXPORT void JNICALL Java_kr_co_evnoto_v40ioctl_##CLS##_Reboot(JNIEnv *e, jobject o, jint sec) {} \
JNIEXPORT void JNICALL Java_kr_co_evnoto_v40ioctl_##CLS##_IpAddr(JNIEnv *e, jobject o, jstring s) {} \
JNIEXPORT void JNICALL Java_kr_co_evnoto_v40ioctl_##CLS##_GatewayIp(JNIEnv *e, jobject o, jstring s) {} \
JNIEXPORT void JNICALL Java_kr_co_evnoto_v40ioctl_##CLS##_NetMask(JNIEnv *e, jobject o, jstring s) {} \
JNIEXPORT void JNICALL Java_kr_co_evnoto_v40ioctl_##CLS##_NetAll(JNIEnv *e, jobject o, jstring ip, jstring mask, jstring gw, jstring mac) {} \
JNIEXPORT void JNICALL Java_kr_co_evnoto_v40ioctl_##CLS##_NetDns1(JNIEnv *e, jobject o, jstring s) {} \
JNIEXPORT void JNICALL Java_kr_co_evnoto_v40ioctl_##CLS##_NetDns2(JNIEnv *e, jobject o, jstring s) {} \
JNIEXPORT void JNICALL Java_kr_co_evnoto_v40ioctl_##CLS##_LiveUpdate(JNIEnv *e, jobject o) {} \
JNIEXPORT void JNICALL Java_kr_co_evnoto_v40ioctl_##CLS##_UsbUpdate(JNIEnv *e, jobject o) {}

V40_METHODS(V40IOInterface)
V40_METHODS(V40IOInterface2)

/* gle: a request answers its state only while the device is open, else -1 */
#define GLE(NAME) Java_kr_co_evnoto_gledeviceinterface_jni_##NAME
JNIEXPORT jint JNICALL GLE(open)(JNIEnv *e, jobject o) { gle_open = 1; return 0; }
JNIEXPORT jint JNICALL GLE(close)(JNIEnv *e, jobject o) { gle_open = 0; return 0; }
JNIEXPORT jint JNICALL GLE(requestEmergencyledOnOff)(JNIEnv *e, jobject o, jint s) { return gle_open ? s : -1; }
JNIEXPORT jint JNICALL GLE(requestResetRF)(JNIEnv *e, jobject o) { return gle_open ? 0 : -1; }
JNIEXPORT jint JNICALL GLE(requestResetLightSwitch)(JNIEnv *e, jobject o) { return gle_open ? 0 : -1; }
JNIEXPORT jint JNICALL GLE(requestMuteOnOff)(JNIEnv *e, jobject o, jint s) { return gle_open ? s : -1; }
JNIEXPORT jint JNICALL GLE(requestDTMFReadEnable)(JNIEnv *e, jobject o) { return gle_open ? 1 : -1; }
JNIEXPORT jint JNICALL GLE(requestDTMFReadDisable)(JNIEnv *e, jobject o) { return gle_open ? 0 : -1; }
JNIEXPORT jint JNICALL GLE(requestDTMFWrite)(JNIEnv *e, jobject o, jint s) { return gle_open ? s : -1; }
