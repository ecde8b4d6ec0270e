package com.dranotix.deadbeat.base

import android.app.Dialog
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.dranotix.deadbeat.network.SessionManager
import com.dranotix.deadbeat.utils.CommonUtils
import com.dranotix.deadbeat.viewmodel.PermissionViewModel

/**
 * Base of the app's screens: inflates the binding, owns the progress dialog and routes the system
 * back press to [onBackPressed].
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
    abstract val layoutId: Int

    lateinit var binding: VB
        private set

    val session by lazy { SessionManager(requireContext()) }

    val navController: NavController
        get() = NavHostFragment.findNavController(this)

    private var progressDialog: Dialog? = null

    /**
     * The same instance the screen gets from its own `by viewModels()`, so the screen observes
     * the answers handed on here.
     */
    private val permissionViewModel: PermissionViewModel by viewModels()
    private var reportPermission = false
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (reportPermission) {
                permissionViewModel.allowPermission(result.isNotEmpty() && result.values.all { it })
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = CommonUtils.showLoadingDialog(requireActivity())
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressed()
        })
    }

    /**
     * Back press on this screen; by default goes back one destination, or leaves the app from the
     * first one.
     */
    open fun onBackPressed() {
        if (!navController.popBackStack()) requireActivity().finish()
    }

    fun showProgress() {
        if (progressDialog?.isShowing == false) progressDialog?.show()
    }

    fun hideProgress() {
        if (progressDialog?.isShowing == true) progressDialog?.dismiss()
    }

    /**
     * Asks for the permissions; when flag is set, whether all were granted goes to the screen's
     * PermissionViewModel.allowPermission.
     */
    fun commonRuntimePermissions(permissions: Array<String>, flag: Boolean) {
        reportPermission = flag
        permissionLauncher.launch(permissions)
    }

    fun isValidEmail(email: String) = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * The password rule: at least 8 characters with an upper-case letter, a lower-case letter, a
     * digit and a special character.
     */
    fun isValidPassword(password: String) = PASSWORD_PATTERN.matches(password)

    companion object {
        private val PASSWORD_PATTERN = Regex("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[^A-Za-z0-9]).{8,}$")
    }
}
