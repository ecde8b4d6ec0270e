// Stand-in for the Facebook SDK's LoginManager: logs in as the account a run or test sets with
// LoginManager.signInAs(name, token); with none set the login reports onCancel, as when the user backs out.
package com.facebook.login

import androidx.fragment.app.Fragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.Profile

class LoginResult(val accessToken: AccessToken)

class LoginManager private constructor() {
    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        callbackManager?.callback = callback
    }

    fun logInWithReadPermissions(fragment: Fragment, callbackManager: CallbackManager, permissions: Collection<String>) {
        val callback = callbackManager.callback ?: return
        val (name, token) = account ?: return callback.onCancel()
        AccessToken.current = AccessToken(token)
        Profile.current = Profile(name)
        callback.onSuccess(LoginResult(AccessToken.current!!))
    }

    fun logOut() {
        AccessToken.current = null
        Profile.current = null
    }

    companion object {
        private val instance = LoginManager()
        private var account: Pair<String, String>? = null

        fun getInstance() = instance

        /** Sets the Facebook account later logins sign in as; a null name or token sets none. */
        @JvmStatic
        fun signInAs(name: String?, token: String?) {
            account = if (name != null && token != null) name to token else null
        }
    }
}
