/*
 * Error body with a nullable message and a non-null error that defaults to empty.
 */
package com.dranotix.deadbeat.model

data class ErrorResponse(
    val message: String? = null,
    val error: String = ""
)
