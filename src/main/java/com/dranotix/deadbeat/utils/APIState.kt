/*
 * Represents an API call as loaded data, an error message, or loading.
 */
package com.dranotix.deadbeat.utils

sealed class APIState<out E> {
    data class Success<out T>(val data: T) : APIState<T>()
    data class Error(val exception: String) : APIState<Nothing>()
    object Loading : APIState<Nothing>()
}
