/*
 * Groups one immutable data class per request payload. Each holds only non-null String fields, and
 * Kotlin gives each value equality and copy.
 */
package com.dranotix.deadbeat.model

object RequestBodies {
    data class LoginBody(
        val email: String,
        val password: String,
        val device_token: String,
        val device_type: String,
    )

    data class ForgotPasswordBody(
        val email: String,
    )
    data class SignUpBody(
        val name: String,
        val email: String,
        val password: String,
        val device_token: String,
        val device_type: String
    )

    /**
     * Carries confirm_password beside new_password, but nothing here checks that the two match.
     */
    data class ChangePasswordBody(
        val old_password: String,
        val new_password: String,
        val confirm_password: String,
    )

    /**
     * Names its device field device, not device_type as LoginBody and SignUpBody do.
     */
    data class SocialLoginBody(
        val name: String,
        val provider: String,
        val social_token: String,
        val device_token: String,
        val device: String
    )

}
