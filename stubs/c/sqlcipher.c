/*
 * Stand-in for SQLCipher's native library (libsqlcipher.so). It exists so that
 * System.loadLibrary("sqlcipher") finds a library; it has no code of its own. The Java
 * stand-in net.sqlcipher.database.SQLiteDatabase hands its work on to Android's SQLite.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    return JNI_VERSION_1_6;
}
