/*
 * Provides the navigation action from the create screen to the publish screen as NavDirections
 * with no arguments; the private constructor leaves only the companion function.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dranotix.deadbeat.R

class CreateDeadbeatFragmentDirections private constructor() {
  companion object {
    fun actionCreateDeadbeatFragmentToPublishDeadbeatFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_createDeadbeatFragment_to_publishDeadbeatFragment)
  }
}
