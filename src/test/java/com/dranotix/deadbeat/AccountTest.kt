/*
 * Drives the running app through changing the password, deleting the account, using the side menu
 * and logging out, and sign-outs caused by token errors. Each test signs up a fresh email,
 * launches MainActivity and waits for screens by their label. It then asks the server directly,
 * through post, whether a password or token still works.
 */
package com.dranotix.deadbeat

import android.widget.TextView
import com.dranotix.americanopportunity.viewmodel.ChangePasswordViewModel
import com.dranotix.americanopportunity.viewmodel.SettingsViewModel
import com.dranotix.deadbeat.network.SessionManager
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.CommonUtils
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import retrofit2.HttpException
import retrofit2.Response

/** Jobs 13 to 16: change password, delete the account, the side menu and log out, token errors. */
class AccountTest : AppTest() {

    /**
     * Taps a button in the latest dialog (txt_positive confirms, txt_negative cancels), then
     * drains the main looper so the click's effects run.
     */
    private fun confirm(button: Int) {
        ShadowDialog.getLatestDialog().findViewById<TextView>(button).performClick()
        idle()
    }

    /** Signs in as a new account with this email and opens Settings from the side menu. */
    private fun settingsOf(email: String) {
        signIn(email = email)
        launch()
        waitForScreen("DashboardFragment")
        // Position 3 in the side menu is Settings.
        menu(3)
        waitForScreen("SettingsFragment")
    }

    /**
     * Logs in straight against the server; the token is null when the email and password are
     * refused.
     */
    private fun loginStatus(email: String, password: String) =
        post("api/login", mapOf("email" to email, "password" to password, "device_token" to "d", "device_type" to "android")).token

    @Test
    fun changePasswordChecksInOrderThenUpdates() {
        val email = newEmail()
        settingsOf(email)
        val settings = viewModel<SettingsViewModel>().getDeleteAccountObserver
        click(R.id.tvChangePassword)
        waitForScreen("ChangePasswordFragment")
        // The screen left behind stops observing.
        assertFalse(settings.hasObservers())
        val changePassword = viewModel<ChangePasswordViewModel>().changePassInObservable
        val steps = listOf(
            Triple(R.id.edtCpCurrentPass, "", R.string.enter_your_current_password),
            Triple(R.id.edtCpCurrentPass, "Wrong#123", R.string.enter_your_new_pass),
            Triple(R.id.edtCpNewPass, "weak", R.string.error_valid_password),
            Triple(R.id.edtCpNewPass, "Newer#456", R.string.re_enter_password),
            Triple(R.id.edtCpReEnterPassword, "Other#456", R.string.error_password_match))
        // Each step fixes one field and resubmits, so the toast shows the next check in order:
        // empty current, missing new, weak new, missing confirmation, mismatch.
        for ((field, text, message) in steps) {
            type(field, text)
            click(R.id.btnCpSubmit)
            assertEquals(activity.getString(message), toast)
        }
        type(R.id.edtCpReEnterPassword, "Newer#456")
        click(R.id.btnCpSubmit)
        // All local checks now pass, so the request reaches the server, which rejects the wrong
        // current password.
        waitFor("wrong current password") { toast == "Entered current password is incorrect" }
        type(R.id.edtCpCurrentPass, PASSWORD)
        click(R.id.btnCpSubmit)
        waitFor("password changed") { toast == activity.getString(R.string.passwordUpdatedSuccefully) }
        waitForScreen("SettingsFragment")
        assertFalse(changePassword.hasObservers())
        // The old password no longer logs in; the new one does.
        assertNull(loginStatus(email, PASSWORD))
        assertNotNull(loginStatus(email, "Newer#456"))
    }

    @Test
    fun deleteAccountAfterConfirm() {
        val email = newEmail()
        settingsOf(email)
        click(R.id.tvDeleteAccount)
        // Confirming deletes the account; the app returns to login with the stored user cleared.
        confirm(R.id.txt_positive)
        waitForScreen("LoginFragment")
        assertNull(SessionManager(activity).authorizedUser)
        assertNull(loginStatus(email, PASSWORD))
    }

    @Test
    fun sideMenuOpensEachScreenAndLogsOutAfterConfirm() {
        val user = signIn()
        launch()
        waitForScreen("DashboardFragment")
        // Visits each menu entry and ends on Home, so the logout checks start from the dashboard.
        for ((position, name) in listOf(1 to "MyFeedFragment", 2 to "ProfileFragment", 3 to "SettingsFragment", 0 to "DashboardFragment")) {
            menu(position)
            waitForScreen(name)
        }
        menu(4)
        confirm(R.id.txt_negative)
        assertEquals("DashboardFragment", screen)
        // With no network the logout request fails in the interceptor; its message is shown as a
        // toast and the screen stays put.
        offline {
            menu(4)
            confirm(R.id.txt_positive)
            waitFor("logout failure shown") { toast == "No internet connection" }
        }
        assertEquals("DashboardFragment", screen)
        menu(4)
        confirm(R.id.txt_positive)
        waitForScreen("LoginFragment")
        assertNull(SessionManager(activity).authorizedUser)
        // The server ended the token too.
        assertEquals("Token is Invalid.", post("api/change-password", mapOf("old_password" to PASSWORD,
            "new_password" to PASSWORD, "confirm_password" to PASSWORD), user.token).message)
    }

    @Test
    fun tokenErrorFromServerLogsOut() {
        val user = signIn()
        // Swaps in a token the server rejects, so the app's request after launch gets "Token is
        // Invalid.", which counts as a token error and logs the user out.
        SessionManager(RuntimeEnvironment.getApplication()).saveAuthorizedUser(user.copy(token = "expired"))
        launch()
        waitForScreen("LoginFragment")
        assertEquals("Token is Invalid.", toast)
        assertNull(SessionManager(activity).authorizedUser)
    }

    @Test
    fun errorMessagesComeFromTheBodyWhateverTheStatus() {
        // The body's message wins for any status, e.g. 404 with {"message":"Failed 404"} gives
        // "Failed 404".
        for (code in listOf(401, 422, 500, 404)) {
            val error = HttpException(Response.error<Any>(code, """{"message":"Failed $code"}""".toResponseBody()))
            assertEquals("Failed $code", (CommonUtils.manageErrorMessage(error) as APIState.Error).exception)
        }
        // A body that is not JSON, or has no message, gives the status line's text.
        for (body in listOf("<html>Bad Gateway</html>", "{}")) {
            // The expected text is the HttpException's own message, built from the status.
            val error = HttpException(Response.error<Any>(502, body.toResponseBody()))
            assertEquals(error.message(), (CommonUtils.manageErrorMessage(error) as APIState.Error).exception)
        }
    }
}
