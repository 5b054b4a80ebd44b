/*
 * The app's own JNI library (libmivibex.so) for com.mivibex.bookreader.ReaderActivity:
 * the id of the book this app carries and the key of its book database.
 */
#include <stdio.h>
#include <jni.h>

#define BOOK_ID 1001

/* public static native int getBookId(); */
JNIEXPORT jint JNICALL
Java_com_mivibex_bookreader_ReaderActivity_getBookId(JNIEnv *env, jclass cls)
{
    return BOOK_ID;
}

/* public static native Object getdb(); the book database key, "book" + the book id. */
JNIEXPORT jobject JNICALL
Java_com_mivibex_bookreader_ReaderActivity_getdb(JNIEnv *env, jclass cls)
{
    char key[32];
    snprintf(key, sizeof(key), "book%d", BOOK_ID);
    return (*env)->NewStringUTF(env, key);
}

/* protected native void init(); nothing needs setting up in this library. */
JNIEXPORT void JNICALL
Java_com_mivibex_bookreader_ReaderActivity_init(JNIEnv *env, jobject self)
{
}
