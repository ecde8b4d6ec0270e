/*
 * Builds NavDirections for the two dashboard actions, each with only an action id and no
 * arguments; the private constructor leaves the companion functions as the sole entry point.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dranotix.deadbeat.R

class DashboardFragmentDirections private constructor() {
  companion object {
    fun actionDashboardFragmentToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_searchFragment)

    fun actionDashboardFragmentToCreateProfile(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dashboardFragment_to_createProfile)
  }
}
