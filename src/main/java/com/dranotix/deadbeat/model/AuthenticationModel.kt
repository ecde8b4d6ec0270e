/*
 * Login reply holding user data, status code, token, and a message that defaults to empty.
 */
package com.dranotix.deadbeat.model

data class AuthenticationModel(
    var data: Data,
    val status_code: Int,
    val token: String,
    val message: String = "",
)
