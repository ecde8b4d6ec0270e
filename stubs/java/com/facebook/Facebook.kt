// Stand-in for the Facebook SDK's core (access token, profile, callbacks, Graph "me" request):
// it knows only the account com.facebook.login.LoginManager signed in as.
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.facebook.login.LoginResult
import org.json.JSONObject

class AccessToken(val token: String) {
    companion object {
        internal var current: AccessToken? = null
        fun getCurrentAccessToken() = current
    }
}

class Profile(val name: String) {
    companion object {
        internal var current: Profile? = null
        fun getCurrentProfile() = current
    }
}

class CallbackManager {
    internal var callback: FacebookCallback<LoginResult>? = null

    object Factory {
        fun create() = CallbackManager()
    }
}

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

class FacebookException(message: String?) : RuntimeException(message)

class GraphResponse(val jsonObject: JSONObject?)

/** The "me" request answers, on the main thread, with the requested fields of the signed-in profile; null for a token no longer current. */
class GraphRequest private constructor(
    private val accessToken: AccessToken?,
    private val callback: (JSONObject?, GraphResponse) -> Unit
) {
    var parameters = Bundle()

    fun executeAsync() {
        val fields = parameters.getString("fields", "name").split(",")
        val me = Profile.current?.takeIf { accessToken != null && accessToken == AccessToken.current }?.let {
            JSONObject().apply { if ("name" in fields) put("name", it.name) }
        }
        Handler(Looper.getMainLooper()).post { callback(me, GraphResponse(me)) }
    }

    companion object {
        fun newMeRequest(accessToken: AccessToken?, callback: (JSONObject?, GraphResponse) -> Unit) =
            GraphRequest(accessToken, callback)
    }
}
