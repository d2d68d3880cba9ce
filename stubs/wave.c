/* Stand-in for vivo's native library vivo_store_wave (not to be had): getData returns the
   64-bit FNV-1a digest of its input's UTF-8 bytes, in hex. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL Java_com_vivo_libs_scrolleffect_Wave_getData(JNIEnv *env, jclass cls, jstring data)
{
	const char *s = (*env)->GetStringUTFChars(env, data, NULL);
	unsigned long long h = 14695981039346656037ULL;
	char hex[17];
	for (const unsigned char *p = (const unsigned char *)s; *p; p++) {
		h = (h ^ *p) * 1099511628211ULL;
	}
	(*env)->ReleaseStringUTFChars(env, data, s);
	snprintf(hex, sizeof hex, "%016llx", h);
	return (*env)->NewStringUTF(env, hex);
}
