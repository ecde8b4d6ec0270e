/*
 * A singleton holding only a constant tag string, with no functions.
 */
package com.dranotix.deadbeat.utils

object FilePathUtil {
    const val TAG = "FilePathUtil"
}
