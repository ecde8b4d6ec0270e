/*
 * Groups app-wide string values in a companion object, reachable as Constants.NAME without
 * creating an instance.
 */
package com.dranotix.deadbeat.utils

class Constants {
    companion object {
        const val CONSUMER_KEY = "YOUR_CONSUMER_KEY"
        const val CONSUMER_SECRET = "YOUR_CONSUMER_SECRET"

        /**
         * Unlike the const vals above, these are mutable vars, so any code can reassign them at
         * runtime.
         */
        var PREF_DEVICE_TOKEN = "device_token"
        var DEVICE_TYPE = "android"
        var SPLASH_FLAG = "splashFlag"

        var SOCIAL_PROVIDER_FB = "facebook"
        var SOCIAL_PROVIDER_GOOGLE = "google"

        /**
         * Coordinates are held as strings, so callers must parse them before doing arithmetic.
         */
        var LATITUDE = "12.345678901234567"
        var LONGITUDE = "65.43210987654321"
    }
}
