/*
 * Runs the login screen: checks and submits email and password, and runs Google and Facebook
 * sign-in, which each fill name, provider and socialToken before calling the social login endpoint
 * through LoginViewModel. Both login paths send the device token that generateFCMToken saves in
 * session, so that token must be stored before a login starts. Results come back through
 * logInObservable. On success the fragment ends the Google and Facebook sessions, clears WebView
 * cookies, stores the user in session and opens the dashboard. The Facebook callback is registered
 * in onCreate, and the Google client is built in onViewCreated.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.dranotix.deadbeat.R
import com.dranotix.deadbeat.base.BaseFragment
import com.dranotix.deadbeat.databinding.FragmentLoginBinding
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.CommonUtils
import com.dranotix.deadbeat.utils.Constants
import com.dranotix.deadbeat.utils.Log
import com.dranotix.deadbeat.utils.checkExceptionError
import com.dranotix.deadbeat.utils.manageBackPress
import com.dranotix.deadbeat.utils.showErrorMessage
import com.dranotix.deadbeat.viewmodel.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class LoginFragment : Hilt_LoginFragment<FragmentLoginBinding>(), View.OnClickListener {
    /**
     * These three fields are shared: the Facebook and Google callbacks write them and
     * callSocialLoginApi reads them, so they keep whatever the last attempt wrote.
     */
    var name: String = ""
    var provider: String = ""
    var socialToken: String = ""
    private val viewModel: LoginViewModel by viewModels()
    /**
     * The same instance must go to both registerCallback and logInWithReadPermissions, or the
     * login result never reaches the registered callback.
     */
    private var callbackManager: CallbackManager? = null
    private var loginManager: LoginManager? = null

    private lateinit var mGoogleSignInOptions: GoogleSignInOptions
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginBinding
        get() = FragmentLoginBinding::inflate

    override val layoutId: Int get() {
        return R.layout.fragment_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is created before facebookLogin runs, because registerCallback receives it.
        callbackManager = CallbackManager.Factory.create()
        facebookLogin()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonUtils.setSystemBarLight(requireActivity(), R.color.white)
        setListener()
        observeViewModel()
        generateFCMToken()
        configureGoogleSignIn()
    }

    private fun setListener() {
        binding.btnLogin.setOnClickListener(this)
        binding.tvSignup.setOnClickListener(this)
        binding.tvForgotPassword.setOnClickListener(this)
        binding.imgGoogle.setOnClickListener(this)
        binding.imgFacebook.setOnClickListener(this)
    }

    private fun facebookLogin() {
        loginManager = LoginManager.getInstance()
        loginManager?.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // After a Facebook login succeeds, a Graph "me" request runs asynchronously.
                    // Only the name is read from its reply, and the Facebook access token string
                    // becomes socialToken.
                    val request: GraphRequest = GraphRequest.newMeRequest(
                        result.accessToken
                    ) { `object`, response ->
                        try {
                            // JSONObject.getString throws if "name" is missing; the catch below
                            // then logs it and the social login API is not called. A null object
                            // gives an empty name.
                            name = `object`?.getString("name") ?: ""
                            provider = Constants.SOCIAL_PROVIDER_FB
                            socialToken = result.accessToken.token
                            callSocialLoginApi()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val params = Bundle()
                    params.putString("fields", "id,name,email,gender")
                    request.parameters = params
                    request.executeAsync()
                }

                override fun onCancel() {
                    Log.v(getString(R.string.loginScreen), getString(R.string.__onCancel))
                }

                override fun onError(error: FacebookException) {
                    // Concatenating with "" turns a null message into the text "null" rather than
                    // passing null.
                    showErrorMessage(requireActivity(), "" + error.message)
                    Log.v(getString(R.string.loginScreen), getString(R.string.__onError__) + error.message)
                }
            })
    }

    private fun callSocialLoginApi() {
        // The `!!` throws a NullPointerException if the FCM token has not been saved yet, for
        // example when the fetch failed or has not finished.
        val firebaseToken=session.deviceToken!!
        viewModel.socialLoginAPI(name, provider, socialToken, firebaseToken,Constants.DEVICE_TYPE)
    }

    /**
     * The checks run in a fixed order: empty email, email format, empty password, password rule.
     * The first one that fails shows its message, focuses its field and returns false, so only one
     * error shows at a time.
     */
    private fun checkLoginValidation(): Boolean {
        if (TextUtils.isEmpty(binding.edtFlUserEmail.getText().toString().trim())) {
            showErrorMessage(
                requireActivity(), getString(R.string.enter_your_email))
            binding.edtFlUserEmail.requestFocus()
            return false
        } else if (!isValidEmail(binding.edtFlUserEmail.getText().toString().trim())){
            showErrorMessage(requireActivity(), getString(R.string.error_valid_email))
            binding.edtFlUserEmail.requestFocus()
            return false
        } else if (TextUtils.isEmpty(binding.edtUserPassword.getText().toString().trim())) {
            showErrorMessage(requireActivity(), getString(R.string.enter_your_pass))
            binding.edtUserPassword.requestFocus()
            return false
        } else if (!isValidPassword(binding.edtUserPassword.getText().toString().trim())) {
            showErrorMessage(requireActivity(), getString(R.string.inCorrectEmailAddressOrPass))
            binding.edtUserPassword.requestFocus()
            return false
        }
        return true
    }


    override fun onClick(v: View?) {
        // View ids not listed here are ignored.
        when(v!!.id){
            R.id.btnLogin -> {
                if (checkLoginValidation()) {
                    val email=binding.edtFlUserEmail.text.toString()
                    val password=binding.edtUserPassword.text.toString()
                    val firebaseToken=session.deviceToken!!
                    viewModel.callLogin(email, password, firebaseToken, Constants.DEVICE_TYPE)
                }
            }
            R.id.tvSignup -> navController.navigate(R.id.loginToSignUp)
            R.id.tvForgotPassword -> navController.navigate(R.id.loginToForgetPass)
            R.id.imgGoogle -> {
                // Signing out first clears the account chosen last time, so the sign-in intent
                // asks for an account again.
                mGoogleSignInClient.signOut()
                signIn()
            }
            R.id.imgFacebook -> startFacebookProcess()
        }
    }

    private fun startFacebookProcess() {
        // Logging out drops any current Facebook token, so a full login flow runs and the callback
        // from onCreate receives a fresh token.
        LoginManager.getInstance().logOut()
        loginManager!!.logInWithReadPermissions(
            this, callbackManager!!, listOf(
                getString(R.string.email_small),
                getString(R.string.public_profile))
            )
        }

    private fun observeViewModel() {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        lifecycleScope.launchWhenStarted {
            viewModel.logInObservable.observe(viewLifecycleOwner) {
                when (it) {
                    is APIState.Loading -> {
                        showProgress()
                    }
                    is APIState.Success -> {
                        // Ending the Google and Facebook sessions here makes the next social
                        // sign-in start fresh. A failure is only printed, so the login still
                        // completes.
                        try {
                            mGoogleSignInClient.signOut()
                            if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile()!=null) {
                                LoginManager.getInstance().logOut()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The null callback means cookie removal is not awaited.
                        CookieManager.getInstance().removeAllCookies(null)
                        // The session is written before navigating, so the dashboard can read the
                        // stored user and login flag.
                        session.saveAuthorizedUser(it.data)
                        session.setLogin(true)
                        session.setSocialLogin((session.authorizedUser?.data?.facebook_id ?: "").isNotEmpty() ||
                            (session.authorizedUser?.data?.facebook_id ?: "").isNotEmpty())
                        hideProgress()
                        navController.navigate(R.id.dashboardFragment)
                        viewModel.logInData.value = null
                    }
                    is APIState.Error -> {
                        hideProgress()
                        viewModel.logInData.value = null
                        checkExceptionError(requireActivity(), it.exception)
                    }
                }
            }
        }
    }

    /**
     * Once the token is fetched, it is saved both in the view model and in session; both login
     * paths read the session copy. If the fetch fails, it is logged and any previously saved token
     * stays.
     */
    private fun generateFCMToken() {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { instanceIdResult ->
                if (!instanceIdResult.isSuccessful) {
                    Log.w(
                        "LoginFragment", getString(R.string.fetchingFCMTokenFailed),
                        instanceIdResult.exception
                    )
                    return@addOnCompleteListener
                }
                // Get new device recognition token
                viewModel.firebaseToken.value = instanceIdResult.result.toString()
                session.setDeviceToken(instanceIdResult.result.toString())
            }
            .addOnFailureListener { e -> Log.e("LoginFragment", getString(R.string.tokenFailed) + e.message) }
    }
    private fun configureGoogleSignIn() {
        // requestIdToken and requestEmail add the ID token and the email address to what the
        // sign-in intent returns.
        mGoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), mGoogleSignInOptions)
    }

    private fun signIn() {
        googleSignInLauncher.launch(mGoogleSignInClient.signInIntent)
    }

    /**
     * registerForActivityResult runs in the property initializer, when the fragment is
     * constructed, so the launcher exists before the fragment is created.
     */
    var googleSignInLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val result = GoogleSignIn.getSignedInAccountFromIntent(it.data)
        handleResult(result)
    }

    private fun handleResult(task: Task<GoogleSignInAccount>) {
        try {
            // getResult throws an ApiException when sign-in fails or is cancelled. The catch logs
            // it, and nothing else happens.
            val account = task.getResult(ApiException::class.java)
            if (account!=null){
                updateUI(account)
            }
        }catch (e:Exception){
            e.printStackTrace()
            android.util.Log.e("Error", e.message.toString())
        }
    }

    private fun updateUI(account: GoogleSignInAccount) {
        // GoogleAuthUtil.getToken blocks, so it runs on a separate thread. join() makes this
        // method wait until socialToken is set before checking it.
        Thread {
            name = account.displayName ?: ""
            provider = Constants.SOCIAL_PROVIDER_GOOGLE
            // If getToken throws, or account.account is null, only the worker thread fails.
            // socialToken then keeps its previous value.
            socialToken = GoogleAuthUtil.getToken(requireContext(), account.account!!, "oauth2:email profile", Bundle())
        }.apply { start(); join() }

        // An empty token launches Google sign-in again instead of calling the API.
        if (socialToken!=""){
            callSocialLoginApi()
        }else{
            signIn()
        }
    }

    override fun onBackPressed() {
        // Back presses are handled by the activity's manageBackPress.
        requireActivity().manageBackPress()
    }
}
