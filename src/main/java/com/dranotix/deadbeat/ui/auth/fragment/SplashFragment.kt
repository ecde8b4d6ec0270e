/*
 * Acts as the launch screen: it paints the status bar white with dark icons, waits three seconds,
 * then goes to the dashboard when the session reports a login and to the login screen otherwise.
 * The wait runs in a lifecycle-bound coroutine, so navigation happens only while the fragment is
 * started. It also logs a Base64 SHA digest of each signing certificate of the app package.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.dranotix.deadbeat.R
import com.dranotix.deadbeat.base.BaseFragment
import com.dranotix.deadbeat.databinding.FragmentSplashBinding
import com.dranotix.deadbeat.utils.CommonUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.delay

class SplashFragment:BaseFragment<FragmentSplashBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonUtils.setSystemBarLight(requireActivity(), R.color.white)
        initView()
        getHashKey()
    }

    private fun initView() {
        // launchWhenStarted suspends this block while the fragment is below STARTED and cancels it
        // on destroy, so a backgrounded splash resumes its wait instead of navigating while
        // hidden.
        lifecycleScope.launchWhenStarted {
            delay(3000)
            openNextScreen()
        }
    }

    private fun openNextScreen() {
        try {
            if (!requireActivity().isFinishing) {
                if (!session.isLogin()) {
                    // Skips the jump to login when the current label already contains one of the
                    // auth screen names. A null destination or label throws here, the catch below
                    // swallows it, and nothing navigates.
                    if (!navController.currentDestination!!.label!!.contains("LoginFragment") && !navController.currentDestination!!.label!!.contains(
                            "SignUpFragment"
                        ) && !navController.currentDestination!!.label!!.contains("ForgetPasswordFragment")
                    ) {
                        navController.navigate(R.id.action_splashFragment_to_loginFragment)
                    }
                } else {
                    navController.navigate(R.id.action_splashFragment_to_dashboardFragment)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun getHashKey() {
        try {
            val info = requireActivity().packageManager.getPackageInfo(
                "com.dranotix.deadbeat",
                PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures) {
                // A fresh digest for each signature keeps each hash separate. Under the DEFAULT
                // flag the Base64 text ends with a newline.
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {

        } catch (e: NoSuchAlgorithmException) {

        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplashBinding =
        FragmentSplashBinding::inflate

    override val layoutId: Int = R.layout.fragment_splash

}
