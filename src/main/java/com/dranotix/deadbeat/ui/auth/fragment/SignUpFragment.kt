/*
 * Collects a name, email and password on a sign-up form, checks them field by field, and sends
 * them with the stored device token to SignupViewModel. Clicks on the sign-up button, the login
 * link and the terms link all go to the one onClick handler, which initView sets up.
 * observeViewModel watches signUpObservable. While loading it shows progress. On success it writes
 * the session and navigates to the dashboard, and on error it reports the exception.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranotix.americanopportunity.viewmodel.SignupViewModel
import com.dranotix.deadbeat.R
import com.dranotix.deadbeat.base.BaseFragment
import com.dranotix.deadbeat.databinding.FragmentSignupBinding
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.CommonUtils
import com.dranotix.deadbeat.utils.Constants
import com.dranotix.deadbeat.utils.checkExceptionError
import com.dranotix.deadbeat.utils.showErrorMessage
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class SignUpFragment : Hilt_SignUpFragment<FragmentSignupBinding>(), View.OnClickListener {

    /**
     * Scoped to this fragment by viewModels(), so the sign-up state lives as long as the fragment,
     * not the activity.
     */
    private val viewModel: SignupViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonUtils.setSystemBarLight(requireActivity(), R.color.white)
        initView()
        observeViewModel()
    }

    private fun initView() {

        // Pan mode moves the window so the focused field stays visible above the keyboard, instead
        // of resizing the layout.
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        binding.btnSignUp.setOnClickListener(this@SignUpFragment)
        binding.tvLogin.setOnClickListener(this@SignUpFragment)
        binding.tvCheckEnable.setOnClickListener(this@SignUpFragment)

        // One end icon on the password layout toggles masking on both password fields. A null
        // transformation shows plain text, and a PasswordTransformationMethod hides it.
        binding.tlPassword.setEndIconOnClickListener {
            if (binding.edtConfPassword.transformationMethod == null) {
                binding.edtConfPassword.transformationMethod = PasswordTransformationMethod()
            } else {
                binding.edtConfPassword.transformationMethod = null
            }

            if (binding.edtUserPassword.transformationMethod == null) {
                binding.edtUserPassword.transformationMethod = PasswordTransformationMethod()
            } else {
                binding.edtUserPassword.transformationMethod = null
            }
            // Swapping the transformation can reset the cursor, so it is put back at the end of
            // the password text.
            binding.edtUserPassword.setSelection(binding.edtUserPassword.text.toString().length)
        }

    }

    //validates the sign-up form fields and the terms checkbox
    private fun checkSignUpValidation(): Boolean {
        // Checks run in a fixed order and stop at the first failure, which shows its message and
        // focuses that field. For example, a valid email with an empty password stops at the
        // password check, so the confirm field and the terms box are never looked at.
        if (TextUtils.isEmpty(binding.edtUserName.text.toString().trim())) {
            requireActivity().showErrorMessage(getString(R.string.error_name))
            binding.edtUserName.requestFocus()
            return false
        } else if (TextUtils.isEmpty(binding.edtUserEmail.text.toString().trim())) {
            requireActivity().showErrorMessage(getString(R.string.error_email))
            binding.edtUserEmail.requestFocus()
            return false
        } else if (!isValidEmail(binding.edtUserEmail.text.toString().trim())) {
            requireActivity().showErrorMessage(getString(R.string.error_valid_email))
            binding.edtUserEmail.requestFocus()
            return false
        } else if (TextUtils.isEmpty(binding.edtUserPassword.text.toString().trim())) {
            requireActivity().showErrorMessage(getString(R.string.error_password))
            binding.edtUserPassword.requestFocus()
            return false
        } else if (!isValidPassword(binding.edtUserPassword.text.toString().trim())) {
            requireActivity().showErrorMessage(getString(R.string.error_valid_password))
            binding.edtUserPassword.requestFocus()
            return false
        } else if (TextUtils.isEmpty(binding.edtConfPassword.text.toString().trim())) {
            requireActivity().showErrorMessage(getString(R.string.enter_your_conf_pass))
            binding.edtConfPassword.requestFocus()
            return false
        } else if (binding.edtUserPassword.text.toString().trim() != binding.edtConfPassword.text.toString().trim()) {
            requireActivity().showErrorMessage(getString(R.string.error_password_match))
            binding.edtConfPassword.requestFocus()
            return false
        } else if (!binding.chTerms.isChecked) {
            requireActivity().showErrorMessage(getString(R.string.error_accept_tnc))
            return false
        }
        return true
    }

    override fun onClick(v: View?) {
        // Each listener set in initView is routed here by view id; an id with no branch does
        // nothing.
        when (v!!.id) {
            R.id.tvLogin -> {
               // Pops this screen off the back stack, returning to whatever destination was below
               // it.
               navController.popBackStack()
            }
            R.id.btnSignUp -> {

                // Nothing is sent unless every check passes. The result comes back through
                // signUpObservable, not as a return value.
                if (checkSignUpValidation()) {
                    // The email and password are sent trimmed, as they were checked; the name as
                    // typed.
                    viewModel.signUp(
                        binding.edtUserName.text.toString(),
                        binding.edtUserEmail.text.toString().trim(),
                        binding.edtUserPassword.text.toString().trim(),
                        session.getDeviceToken().toString(),
                        Constants.DEVICE_TYPE
                    )
                }
            }
            R.id.tvCheckEnable -> {
                // Hands the terms page address to whichever app handles ACTION_VIEW for it,
                // usually a browser.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri
                            .parse("https://www.vendor.example/privacy-policy-service-terms/")
                    )
                )
            }
        }
    }

    private fun observeViewModel(){
        lifecycleScope.launchWhenStarted {

            // The observer is tied to viewLifecycleOwner rather than the fragment, so it is bound
            // to the view's lifetime.
            viewModel.signUpObservable.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is APIState.Loading -> {
                        showProgress()
                    }
                    is APIState.Success -> {
                        // The session is written before navigating away.
                        session.saveAuthorizedUser(state.data)
                        session.setLogin(true)
                        session.setSocialLogin(true)

                        // The dashboard gets the "type" argument "Sign Up" through this bundle.
                        // The action id must lead out of this fragment's destination in the
                        // navigation graph.
                        val bundle = bundleOf()
                        bundle.putString("type", "Sign Up")
                        navController.navigate(R.id.action_signUpFragment_to_dashboardFragment,bundle)
                        // Progress is hidden only after navigate has been called.
                        hideProgress()
                    }
                    is APIState.Error -> {
                        hideProgress()
                        // The form is left as filled in, so the user can correct it and tap sign
                        // up again.
                        requireActivity().checkExceptionError(state.exception)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * These overrides give the base fragment its layout, and bindingInflater creates the binding
     * that every binding access here reads.
     */
    override val layoutId: Int
        get() = R.layout.fragment_signup
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSignupBinding
        get() = FragmentSignupBinding::inflate
}
