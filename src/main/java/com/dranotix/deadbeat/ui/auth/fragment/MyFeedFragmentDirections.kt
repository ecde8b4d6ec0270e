/*
 * Gives a typed NavDirections for the argument-free action from the feed screen to the
 * create-profile screen.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.dranotix.deadbeat.R

class MyFeedFragmentDirections private constructor() {
  companion object {
    fun actionMyFeedFragmentToCreateProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_myFeedFragment_to_createProfile)
  }
}
