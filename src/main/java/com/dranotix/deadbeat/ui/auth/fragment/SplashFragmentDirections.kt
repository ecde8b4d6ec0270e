/*
 * Builds argument-free NavDirections for the two actions that leave the splash screen. The private
 * constructor leaves the companion functions as the only entry points.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dranotix.deadbeat.R

class SplashFragmentDirections private constructor() {
  companion object {
    fun actionSplashFragmentToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_loginFragment)

    fun actionSplashFragmentToDashboardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_splashFragment_to_dashboardFragment)
  }
}
