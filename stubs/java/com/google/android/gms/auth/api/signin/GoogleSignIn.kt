// Stand-in for Google Sign-In: the sign-in result is the account a run or test sets with
// GoogleSignIn.signInAs(name, email); with none set (or no result data) it fails as cancelled.
package com.google.android.gms.auth.api.signin

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    private var account: GoogleSignInAccount? = null

    /** Sets the Google account later sign-ins return; a null email sets none. */
    @JvmStatic
    fun signInAs(name: String?, email: String?) {
        account = email?.let { GoogleSignInAccount(name, it) }
    }

    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(activity)

    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val signedIn = account
        return if (data != null && signedIn != null) Tasks.forResult(signedIn)
        else Tasks.forException(ApiException(Status.RESULT_CANCELED))
    }
}

class GoogleSignInAccount(val displayName: String?, email: String) {
    val account: Account? = Account(email, "com.google")
}

/** Options are accepted as the real API takes them; the stand-in needs none of them. */
class GoogleSignInOptions {
    class Builder(options: GoogleSignInOptions) {
        fun requestIdToken(serverClientId: String) = this
        fun requestEmail() = this
        fun build() = GoogleSignInOptions()
    }

    companion object {
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}

class GoogleSignInClient(private val context: Context) {
    /** The sign-in screen's intent; its result data goes to GoogleSignIn.getSignedInAccountFromIntent. */
    val signInIntent: Intent
        get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.packageName)

    fun signOut(): Task<Void?> = Tasks.forResult(null)
}
