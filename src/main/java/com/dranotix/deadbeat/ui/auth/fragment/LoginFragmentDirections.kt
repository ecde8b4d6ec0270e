/*
 * Provides argument-free navigation actions out of the login screen; each function wraps one fixed
 * action id, and the private constructor leaves only these companion functions.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dranotix.deadbeat.R

class LoginFragmentDirections private constructor() {
  companion object {
    public fun loginToForgetPass(): NavDirections = ActionOnlyNavDirections(
        R.id.loginToForgetPass)

    public fun loginToSignUp(): NavDirections = ActionOnlyNavDirections(R.id.loginToSignUp)

    public fun loginToDashboard(): NavDirections = ActionOnlyNavDirections(R.id.loginToDashboard)
  }
}
