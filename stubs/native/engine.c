/*
 * Stand-in for the game's native engine (libsharkdashfree.so), which can't be had here.
 * Each native method that the Java side calls writes one line to the Android log (tag "Engine")
 * through android.util.Log, so the log shows what reached the engine. No game logic.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define FN(cls, name) Java_com_solsatra_android_ANMP_GloftFDHM_##cls##_##name

static void engine_log(JNIEnv *env, const char *format, ...)
{
	char line[1024];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);

	jclass log = (*env)->FindClass(env, "android/util/Log");
	if (log == NULL)
		return;
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring tag = (*env)->NewStringUTF(env, "Engine");
	jstring text = (*env)->NewStringUTF(env, line);
	(*env)->CallStaticIntMethod(env, log, info, tag, text);
	(*env)->DeleteLocalRef(env, text);
	(*env)->DeleteLocalRef(env, tag);
	(*env)->DeleteLocalRef(env, log);
}

static void engine_log_string(JNIEnv *env, const char *name, jstring value)
{
	if (value == NULL) {
		engine_log(env, "%s(null)", name);
		return;
	}
	const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
	engine_log(env, "%s(%s)", name, chars);
	(*env)->ReleaseStringUTFChars(env, value, chars);
}

/* Game */
JNIEXPORT jint JNICALL FN(Game, nativeCanInterrupt)(JNIEnv *env, jclass cls)
{
	engine_log(env, "nativeCanInterrupt()");
	return 1;
}

JNIEXPORT void JNICALL FN(Game, nativeSplashScreenFunc)(JNIEnv *env, jclass cls, jstring name)
{
	engine_log_string(env, "nativeSplashScreenFunc", name);
}

JNIEXPORT void JNICALL FN(Game, nativeRewardUserOnPoints)(JNIEnv *env, jclass cls, jint amount)
{
	engine_log(env, "nativeRewardUserOnPoints(%d)", amount);
}

JNIEXPORT void JNICALL FN(Game, nativeInit)(JNIEnv *env, jclass cls)
{
	engine_log(env, "nativeInit()");
}

JNIEXPORT void JNICALL FN(Game, nativeContextRecreated)(JNIEnv *env, jclass cls)
{
	engine_log(env, "nativeContextRecreated()");
}

JNIEXPORT void JNICALL FN(Game, nativeOnKeyDown)(JNIEnv *env, jclass cls, jint key)
{
	engine_log(env, "nativeOnKeyDown(%d)", key);
}

JNIEXPORT void JNICALL FN(Game, nativeOnKeyUp)(JNIEnv *env, jclass cls, jint key)
{
	engine_log(env, "nativeOnKeyUp(%d)", key);
}

JNIEXPORT void JNICALL FN(Game, nativeOnEditorEnd)(JNIEnv *env, jclass cls, jstring text)
{
	engine_log_string(env, "nativeOnEditorEnd", text);
}

/* GameGLSurfaceView */
JNIEXPORT void JNICALL FN(GameGLSurfaceView, nativePause)(JNIEnv *env, jclass cls)
{
	engine_log(env, "nativePause()");
}

/* GameRenderer */
JNIEXPORT void JNICALL FN(GameRenderer, nativeResize)(JNIEnv *env, jclass cls, jint width, jint height)
{
	engine_log(env, "nativeResize(%d, %d)", width, height);
}

JNIEXPORT void JNICALL FN(GameRenderer, nativeRender)(JNIEnv *env, jclass cls)
{
	engine_log(env, "nativeRender()");
}

/* GameSensorMgr */
JNIEXPORT void JNICALL FN(GameSensorMgr, nativeSetAccelerometerAvailable)(JNIEnv *env, jclass cls, jboolean present)
{
	engine_log(env, "nativeSetAccelerometerAvailable(%s)", present ? "true" : "false");
}

JNIEXPORT void JNICALL FN(GameSensorMgr, nativeAccelerator)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat z)
{
	engine_log(env, "nativeAccelerator(%g, %g, %g)", x, y, z);
}

JNIEXPORT void JNICALL FN(GameSensorMgr, nativeOrientation)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat z)
{
	engine_log(env, "nativeOrientation(%g, %g, %g)", x, y, z);
}

JNIEXPORT void JNICALL FN(GameSensorMgr, nativeGyroscope)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat z)
{
	engine_log(env, "nativeGyroscope(%g, %g, %g)", x, y, z);
}
