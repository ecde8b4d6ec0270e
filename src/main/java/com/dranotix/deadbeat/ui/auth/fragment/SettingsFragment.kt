/*
 * Shows a settings screen with change-password and delete-account entries. onViewCreated sets the
 * activity header, makes this fragment the click listener for both entries, then observes the view
 * model's delete-account state. Tapping delete opens a confirmation dialog, and its positive
 * button calls deleteUser. The resulting Loading, Success and Error states then show progress, log
 * the user out, or pass the exception to checkExceptionError.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranotix.americanopportunity.viewmodel.SettingsViewModel
import com.dranotix.deadbeat.R
import com.dranotix.deadbeat.base.BaseFragment
import com.dranotix.deadbeat.databinding.FragmentSettingsBinding
import com.dranotix.deadbeat.ui.activity.MainActivity
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.checkExceptionError
import com.dranotix.deadbeat.utils.manageBackPress
import com.dranotix.deadbeat.utils.showDialogMessages
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class SettingsFragment : Hilt_SettingsFragment<FragmentSettingsBinding>(), View.OnClickListener {

    // sets the layout for the fragment
    override val layoutId: Int get() {
        return R.layout.fragment_settings
    }

    // ViewModel initialization for settingViewModel
    private val viewModel: SettingsViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsBinding get() {
        return FragmentSettingsBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setListener()
        observeViewModel()
    }

    /**
     * Casting to MainActivity means this fragment must be hosted by MainActivity; any other host
     * throws ClassCastException here and in the success branch.
     */
    private fun initView() {
        (requireActivity() as MainActivity).headerControlView(getString(R.string.settings), false)
    }

    private fun setListener() {
        binding.tvChangePassword.setOnClickListener(this)
        binding.tvDeleteAccount.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // Observation is registered only once the fragment reaches STARTED.
        lifecycleScope.launchWhenStarted {
            // The observer is bound to the fragment's view, not the activity's lifecycle.
            viewModel.getDeleteAccountObserver.observe(viewLifecycleOwner){ it ->
                when (it) {
                    is APIState.Loading -> {

                        showProgress()
                    }
                    is APIState.Success -> {
                        // Progress is hidden before logout so the spinner does not outlive the
                        // request.
                        hideProgress()
                        (requireActivity() as MainActivity).logoutUser()
                    }
                    is APIState.Error -> {
                        hideProgress()
                        checkExceptionError(requireActivity(), it.exception)

                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.tvChangePassword -> {
                navController.navigate(R.id.action_settingFragment_to_changePasswordFragment)
            }
            R.id.tvDeleteAccount -> {
                requireActivity().showDialogMessages(
                    getString(R.string.delete_account),
                    getString(R.string.app_name),
                    getString(R.string.yes),
                    getString(R.string.no),
                    { view ->
                        when (view.id) {
                            // Only the positive button starts deletion; for token abc the header
                            // becomes "Bearer abc". The !! throws if the session has no authorized
                            // user.
                            R.id.txt_positive ->
                                viewModel.deleteUser("Bearer " + session.authorizedUser!!.token)

                        }
                    },
                    true,
                    false,
                    false,
                    true
                )
            }
        }
    }

    /**
     * Back handling is delegated to the activity-level helper rather than the nav controller.
     */
    override fun onBackPressed() {
        requireActivity().manageBackPress()
    }
}
