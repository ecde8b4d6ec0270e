/*
 * Supplies an argument-free navigation action from the settings screen to the change-password
 * screen through a companion-object factory.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dranotix.deadbeat.R

public class SettingsFragmentDirections private constructor() {
  public companion object {
    public fun actionSettingFragmentToChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingFragment_to_changePasswordFragment)
  }
}
