/*
 * Offers the single navigation action from sign-up to the dashboard as argument-free
 * NavDirections; the class cannot be instantiated.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dranotix.deadbeat.R

class SignUpFragmentDirections private constructor() {
  companion object {
    public fun actionSignUpFragmentToDashboardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpFragment_to_dashboardFragment)
  }
}
