/*
 * Forwards verbose, warning and error messages to android.util.Log only while isLogEnabled is
 * true; otherwise each call does nothing.
 */
package com.dranotix.deadbeat.utils

/**
 * android.util.Log behind a switch; BaseApp turns it off.
 */
object Log {
    var isLogEnabled = true

    fun v(tag: String, msg: String) {
        if (isLogEnabled) android.util.Log.v(tag, msg)
    }

    fun w(tag: String, msg: String, tr: Throwable?) {
        if (isLogEnabled) android.util.Log.w(tag, msg, tr)
    }

    fun e(tag: String, msg: String) {
        if (isLogEnabled) android.util.Log.e(tag, msg)
    }
}
