/*
 * Lets a logged-in user change their password and reports the outcome. Once the view exists,
 * onViewCreated sets the activity header, wires the submit button and the password-visibility
 * toggle, and starts observing the view model's change-password state. A submit click runs
 * changePassValidation and, only when it passes, asks the view model to change the password. The
 * observer then shows progress while loading, shows a success message and goes back on success, or
 * shows an error on failure.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranotix.americanopportunity.viewmodel.ChangePasswordViewModel
import com.dranotix.deadbeat.R
import com.dranotix.deadbeat.base.BaseFragment
import com.dranotix.deadbeat.databinding.FragmentChangePasswordBinding
import com.dranotix.deadbeat.ui.activity.MainActivity
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.checkExceptionError
import com.dranotix.deadbeat.utils.showErrorMessage
import com.dranotix.deadbeat.utils.showSuccessMessage
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class ChangePasswordFragment : Hilt_ChangePasswordFragment<FragmentChangePasswordBinding>(),
    View.OnClickListener {
    private val viewModel: ChangePasswordViewModel by viewModels()

    override val layoutId: Int = R.layout.fragment_change_password

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentChangePasswordBinding
        get() = FragmentChangePasswordBinding::inflate

    /**
     * The three set-up steps work on the fragment's views, so they run once the view has been
     * created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView();
        setListener();
        observeViewModel()
    }

    /**
     * Casts the host to MainActivity, so this screen throws ClassCastException if it is shown in
     * any other activity.
     */
    private fun initView() {
        (requireActivity() as MainActivity).headerControlView(
            getString(R.string.changePassword), true
        )
    }

    private fun setListener() {
        binding.btnCpSubmit.setOnClickListener(this)
        // The end icon toggles visibility of both the new and the re-entered password
        binding.tilCpNewPass.setEndIconOnClickListener {
            // A null transformation method shows the text in plain form; setting a
            // PasswordTransformationMethod masks it again.
            if (binding.edtCpReEnterPassword.transformationMethod == null) {
                binding.edtCpReEnterPassword.transformationMethod =
                    PasswordTransformationMethod()
            } else {
                binding.edtCpReEnterPassword.transformationMethod =
                    null
            }
            // Swapping the transformation method can move the caret, so it is put back at the end
            // of the text; the !! throws if the text is null.
            binding.edtCpReEnterPassword.setSelection(
                binding.edtCpReEnterPassword.text?.length!!
            )
            if (binding.edtCpNewPass.transformationMethod == null) {
                binding.edtCpNewPass.transformationMethod =
                    PasswordTransformationMethod()
            } else {
                binding.edtCpNewPass.transformationMethod =
                    null
            }
            binding.edtCpNewPass.setSelection(
                binding.edtCpNewPass.text?.length!!
            )
        }
    }

    private fun observeViewModel() {
        // The block runs once the lifecycle reaches STARTED and only registers the observer; later
        // updates arrive through LiveData, not through this coroutine.
        lifecycleScope.launchWhenStarted {
            // Tied to this screen's view, so a result that arrives after the screen is left is not
            // handled.
            viewModel.changePassInObservable.observe(viewLifecycleOwner) {
                // Any state other than Loading, Success or Error is ignored.
                if (it is APIState.Loading) {
                    showProgress()
                } else if (it is APIState.Success) {
                    hideProgress()
                    showSuccessMessage(
                        requireActivity(),
                        getString(R.string.passwordUpdatedSuccefully)
                    )
                    // Leaves the screen once the change succeeds, as if the user had pressed back.
                    requireActivity().onBackPressed()
                } else if (it is APIState.Error) {
                    hideProgress()

                    // The comparison ignores case, so a server message of "incorrect old password"
                    // also gets the local text; any other message is passed to
                    // checkExceptionError.
                    if (it.exception.equals("Incorrect old password", true)) {
                        showErrorMessage(
                            requireActivity(),
                            "Entered current password is incorrect"
                        )
                    } else {
                        checkExceptionError(requireActivity(), it.exception)
                    }

                }
            }

        }
    }

    /**
     * A null view gives a null id, which matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCpSubmit -> {
                if (changePassValidation()) {
                    // Requires a logged-in session. The token is sent with a "Bearer " prefix; the
                    // current password goes as typed, the new one trimmed, as it was checked.
                    viewModel.changePassword(
                        "Bearer " + session.authorizedUser!!.token,
                        binding.edtCpCurrentPass.text.toString(),
                        binding.edtCpNewPass.text.toString().trim(),
                        binding.edtCpReEnterPassword.text.toString().trim()
                    )
                }
            }
        }
    }

    /**
     * Runs the checks in order and stops at the first failure, showing its message and focusing
     * the field at fault. For example, with the current password filled in and a new password that
     * isValidPassword rejects, the user sees error_valid_password and the re-entered field is not
     * checked yet.
     */
    private fun changePassValidation(): Boolean {
        // Text made only of spaces counts as empty here.
        if (TextUtils.isEmpty(binding.edtCpCurrentPass.text.toString().trim())) {
            showErrorMessage(requireActivity(), getString(R.string.enter_your_current_password))
            binding.edtCpCurrentPass.requestFocus()
            return false
        }
        if (TextUtils.isEmpty(binding.edtCpNewPass.text.toString().trim())) {
            showErrorMessage(requireActivity(), getString(R.string.enter_your_new_pass))
            binding.edtCpNewPass.requestFocus()
            return false
        }
        if (!isValidPassword(binding.edtCpNewPass.text.toString().trim())) {
            showErrorMessage(requireActivity(), getString(R.string.error_valid_password))
            binding.edtCpNewPass.requestFocus()
            return false
        }
        if (TextUtils.isEmpty(binding.edtCpReEnterPassword.text.toString().trim())) {
            showErrorMessage(requireActivity(), getString(R.string.re_enter_password))
            binding.edtCpReEnterPassword.requestFocus()
            return false
        }
        // Both sides are trimmed, so "secret1 " and "secret1" count as a match, in line with the
        // trimmed values that onClick sends.
        if (binding.edtCpNewPass.text.toString()
                .trim() != binding.edtCpReEnterPassword.text.toString().trim()
        ) {
            showErrorMessage(requireActivity(), getString(R.string.error_password_match))
            binding.edtCpReEnterPassword.requestFocus()
            return false
        }
        return true
    }
}
