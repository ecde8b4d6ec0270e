/*
 * Lets the user request a password reset by email. A click on the send button validates the email
 * field and hands it to the view model. The view model's observable state then drives the progress
 * indicator, a success message followed by leaving the screen, or error handling.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranotix.deadbeat.R
import com.dranotix.deadbeat.base.BaseFragment
import com.dranotix.deadbeat.databinding.FragmentForgetPasswordBinding
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.checkExceptionError
import com.dranotix.deadbeat.utils.showErrorMessage
import com.dranotix.deadbeat.utils.showSuccessMessage
import com.dranotix.deadbeat.viewmodel.ForgotPasswordViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class ForgetPasswordFragment : Hilt_ForgetPasswordFragment<FragmentForgetPasswordBinding>(), View.OnClickListener {
    /**
     * Scoped to this fragment, so the request state survives configuration changes but not leaving
     * the screen.
     */
    private val viewModel: ForgotPasswordViewModel by viewModels()
    override val layoutId: Int
        get() = R.layout.fragment_forget_password
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentForgetPasswordBinding
        get() = FragmentForgetPasswordBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        observeViewModel()
    }

    private fun init() {
        binding.btnSend.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)
    }

    private fun observeViewModel() {
        // The observer is tied to the view lifecycle owner, so updates stop when the view is
        // destroyed; launchWhenStarted delays registering it until the fragment is started.
        lifecycleScope.launchWhenStarted {
            viewModel.forgetObservable.observe(viewLifecycleOwner) {
                when (it) {
                    is APIState.Loading -> {
                        showProgress()
                    }
                    is APIState.Success -> {
                        hideProgress()
                        showSuccessMessage(requireActivity(), it.data.message)
                        // After a successful request, the activity's back navigation closes this
                        // screen and returns to where the user came from.
                        requireActivity().onBackPressed()

                    }
                    is APIState.Error -> {
                        hideProgress()
                        // Failures go to the activity-level exception handler rather than being
                        // shown directly here.
                        requireActivity().checkExceptionError(it.exception)
                    }

                }
            }

        }
    }

    /**
     * Both views share this listener and are told apart by view id; a null view or any other id
     * does nothing.
     */
    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.imgBack -> {
                onBackPressed()
            }
            R.id.btnSend -> {
                // No request is sent unless validation passes, so the view model only receives
                // input that is non-blank and accepted by isValidEmail.
                if (validation()) {
                    viewModel.callForgotPassword(
                        binding.edtUserEmail.text.toString()
                    )
                }

            }
        }

    }

    private fun validation(): Boolean {
        return when {
            // The checks run in order and stop at the first failure: "   " trims to empty and gets
            // the missing-email message, while "abc" passes this check and is judged by
            // isValidEmail.
            TextUtils.isEmpty(binding.edtUserEmail.text.toString().trim()) -> {
                requireActivity().showErrorMessage(getString(R.string.error_email))
                // Focus moves back to the field so the user can correct it at once.
                binding.edtUserEmail.requestFocus()
                false
            }
            !isValidEmail(binding.edtUserEmail.text.toString().trim()) -> {
                requireActivity().showErrorMessage(getString(R.string.error_valid_email))
                binding.edtUserEmail.requestFocus()
                false
            }
            else -> {
                true
            }
        }

    }
}
