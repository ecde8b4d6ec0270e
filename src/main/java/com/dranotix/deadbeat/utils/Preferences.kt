/*
 * Reads strings from one private shared-preferences file, opened once per instance under
 * PREFERENCE_FILE_KEY.
 */
package com.dranotix.deadbeat.utils

import android.content.Context
import android.content.SharedPreferences

class Preferences(context: Context) {

	companion object {
		const val PREFERENCE_FILE_KEY: String = "com.dranotix.deadbeat.SHARED_PREFERENCES_KEY"
		const val PREFERENCES_DEFAULT_STRING: String = "preferencesDefaultString"
	}

	private val preferences: SharedPreferences = context.getSharedPreferences(
		PREFERENCE_FILE_KEY,
		Context.MODE_PRIVATE
	)

	/**
	 * A key with no stored value returns PREFERENCES_DEFAULT_STRING instead of null.
	 */
	fun getString(key: String): String = preferences.getString(key, PREFERENCES_DEFAULT_STRING)!!
}
