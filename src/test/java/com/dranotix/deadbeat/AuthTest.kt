/*
 * Drives the login, sign-up and forgot-password screens of the running app, for email and both
 * social providers. It checks the order of validation messages, the server's replies and where
 * navigation ends. LoginManager.signInAs and GoogleSignIn.signInAs set the account each provider
 * returns, and signOutSocial clears them after every test so that none carries into the next.
 * Results are read from the user SessionManager stored and, where it matters, confirmed by asking
 * the server again through post.
 */
package com.dranotix.deadbeat

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.widget.CheckBox
import com.dranotix.americanopportunity.viewmodel.SignupViewModel
import com.dranotix.deadbeat.network.SessionManager
import com.dranotix.deadbeat.viewmodel.ForgotPasswordViewModel
import com.dranotix.deadbeat.viewmodel.LoginViewModel
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Jobs 2-6: log in with email, Facebook and Google, sign up, forgot password. */
class AuthTest : AppTest() {

    @After
    fun signOutSocial() {
        LoginManager.signInAs(null, null)
        GoogleSignIn.signInAs(null, null)
    }

    /**
     * The data part of the stored AuthenticationModel; this throws if no user is saved.
     */
    private val user get() = SessionManager(RuntimeEnvironment.getApplication()).authorizedUser.data

    /**
     * Creates the account on the server only; nothing is saved in the app, so launch still shows
     * login.
     */
    private fun account(email: String = newEmail()) = post("api/signup", mapOf("name" to "Jane Doe",
        "email" to email, "password" to PASSWORD, "device_token" to "device-1", "device_type" to "android"))

    private fun loginScreen() = launch().also { waitForScreen("LoginFragment") }

    /**
     * Clicks, then waits until the latest toast equals text; on timeout the failure names the
     * toast actually seen.
     */
    private fun expect(text: String, click: Int) {
        click(click)
        waitFor("toast \"$text\", got \"$toast\"") { toast == text }
    }

    private fun s(id: Int) = activity.getString(id)

    @Test
    fun emailLoginReachesDashboard() {
        val email = newEmail()
        account(email)
        loginScreen()
        type(R.id.edtFlUserEmail, email)
        type(R.id.edtUserPassword, PASSWORD)
        // Fetched before the click, while LoginFragment is still the current screen.
        val login = viewModel<LoginViewModel>().logInObservable
        click(R.id.btnLogin)
        waitForScreen("DashboardFragment")
        assertEquals(email, user.email)
        // The screen left behind stops observing, and no request body reaches the device log.
        assertFalse(login.hasObservers())
        assertFalse(ShadowLog.getLogs().any { PASSWORD in it.msg })
    }

    @Test
    fun emailLoginChecksInOrderThenServerMessage() {
        val email = newEmail()
        account(email)
        loginScreen()
        // Each field is fixed in turn so the next check shows: empty email, malformed email, empty
        // password, then a password failing the local rule, before the server refuses a
        // well-formed wrong one.
        expect(s(R.string.enter_your_email), R.id.btnLogin)
        type(R.id.edtFlUserEmail, "jane@")
        expect(s(R.string.error_valid_email), R.id.btnLogin)
        type(R.id.edtFlUserEmail, email)
        expect(s(R.string.enter_your_pass), R.id.btnLogin)
        type(R.id.edtUserPassword, "secret123")
        expect(s(R.string.inCorrectEmailAddressOrPass), R.id.btnLogin)
        type(R.id.edtUserPassword, "Wrong#123")
        expect("These credentials do not match our records.", R.id.btnLogin)
        assertEquals("LoginFragment", screen)
    }

    @Test
    fun facebookLoginReachesDashboardAndServerKeepsAccount() {
        // A unique token, so the server creates a new account on each run.
        val token = "fb-" + System.nanoTime()
        LoginManager.signInAs("Fay Book", token)
        loginScreen()
        click(R.id.imgFacebook)
        waitForScreen("DashboardFragment")
        assertEquals("Fay Book", user.name)
        assertEquals(token, user.facebook_id)
        val again = post("api/social-login", mapOf("name" to "Fay Book", "provider" to "facebook", "social_token" to token))
        // Logging in again with the same token returns the same user id, so the server kept the
        // account.
        assertEquals("Logged in successfully." to user.id, again.message to again.data.id)
    }

    @Test
    fun googleLoginReachesDashboard() {
        GoogleSignIn.signInAs("Gus Gle", newEmail())
        loginScreen()
        click(R.id.imgGoogle)
        // Google sign-in starts an activity for result; feeding back RESULT_OK completes it.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, RESULT_OK, Intent())
        waitForScreen("DashboardFragment")
        assertEquals("Gus Gle", user.name)
        // The stored google_id is checked only by its "ya29." prefix.
        assertEquals(true, user.google_id!!.startsWith("ya29."))
    }

    private fun signUpScreen() {
        loginScreen()
        click(R.id.tvSignup)
        waitForScreen("SignUpFragment")
    }

    @Test
    fun signUpReachesDashboard() {
        val email = newEmail()
        signUpScreen()
        type(R.id.edtUserName, "Sam Newman")
        type(R.id.edtUserEmail, email)
        type(R.id.edtUserPassword, PASSWORD)
        type(R.id.edtConfPassword, PASSWORD)
        view<CheckBox>(R.id.chTerms).isChecked = true
        val signUp = viewModel<SignupViewModel>().signUpObservable
        click(R.id.btnSignUp)
        waitForScreen("DashboardFragment")
        assertEquals(email, user.email)
        assertFalse(signUp.hasObservers())
        // Logging in directly confirms that the server stored the typed name.
        val login = post("api/login", mapOf("email" to email, "password" to PASSWORD))
        assertEquals("Sam Newman", login.data.name)
    }

    @Test
    fun signUpChecksInOrderTermsLinkAndTakenEmail() {
        val taken = newEmail()
        account(taken)
        signUpScreen()
        click(R.id.tvCheckEnable)
        // The terms link opens an ACTION_VIEW intent rather than a screen.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        expect(s(R.string.error_name), R.id.btnSignUp)
        type(R.id.edtUserName, "Sam Newman")
        expect(s(R.string.error_email), R.id.btnSignUp)
        type(R.id.edtUserEmail, "sam.example.com")
        expect(s(R.string.error_valid_email), R.id.btnSignUp)
        type(R.id.edtUserEmail, taken)
        expect(s(R.string.error_password), R.id.btnSignUp)
        type(R.id.edtUserPassword, "password1")
        expect(s(R.string.error_valid_password), R.id.btnSignUp)
        type(R.id.edtUserPassword, PASSWORD)
        expect(s(R.string.enter_your_conf_pass), R.id.btnSignUp)
        type(R.id.edtConfPassword, "Secret#124")
        expect(s(R.string.error_password_match), R.id.btnSignUp)
        type(R.id.edtConfPassword, PASSWORD)
        expect(s(R.string.error_accept_tnc), R.id.btnSignUp)
        view<CheckBox>(R.id.chTerms).isChecked = true
        // Every local check passes, so the server answers, refusing the already registered email.
        expect("The email has already been taken.", R.id.btnSignUp)
        assertEquals("SignUpFragment", screen)
    }

    private fun forgotScreen() {
        loginScreen()
        click(R.id.tvForgotPassword)
        waitForScreen("ForgetPasswordFragment")
    }

    @Test
    fun forgotPasswordSendsLinkAndReturnsToLogin() {
        val email = newEmail()
        account(email)
        forgotScreen()
        type(R.id.edtUserEmail, email)
        val forgot = viewModel<ForgotPasswordViewModel>().forgetObservable
        // The success text comes from the server and names the email.
        expect("We have emailed your password reset link to $email.", R.id.btnSend)
        waitForScreen("LoginFragment")
        assertFalse(forgot.hasObservers())
    }

    @Test
    fun forgotPasswordChecksThenServerMessage() {
        forgotScreen()
        expect(s(R.string.error_email), R.id.btnSend)
        type(R.id.edtUserEmail, "nobody@")
        expect(s(R.string.error_valid_email), R.id.btnSend)
        type(R.id.edtUserEmail, newEmail())
        // An unknown but well-formed email passes the local checks; the server's refusal is shown
        // and the screen stays.
        expect("We can't find a user with that email address.", R.id.btnSend)
        assertEquals("ForgetPasswordFragment", screen)
    }
}
