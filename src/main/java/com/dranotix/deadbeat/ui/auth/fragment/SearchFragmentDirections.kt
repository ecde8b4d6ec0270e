/*
 * Provides a type-safe NavDirections for the only action from the search screen to profile
 * creation, which carries no arguments.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dranotix.deadbeat.R

class SearchFragmentDirections private constructor() {
  companion object {
    fun actionSearchFragmentToCreateProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_searchFragment_to_createProfile)
  }
}
