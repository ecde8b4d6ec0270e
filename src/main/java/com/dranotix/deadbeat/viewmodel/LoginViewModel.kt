/*
 * Turns email and social sign-in requests into a stream of APIState values on one LiveData. Both
 * public calls wrap their arguments in a request body, get a Flow from the repository and hand it
 * to call. That function sets Loading, then Success for each emitted model, or Error if the flow
 * fails. The screen observes logInObservable and resets logInData to null once it has handled a
 * result.
 */
package com.dranotix.deadbeat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.deadbeat.model.AuthenticationModel
import com.dranotix.deadbeat.model.RequestBodies
import com.dranotix.deadbeat.repository.MainRepository
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.CommonUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val repository: MainRepository
) : ViewModel() {

    /**
     * Public so the screen can reset it to null once a result is handled.
     */
    val logInData = MutableLiveData<APIState<AuthenticationModel>?>()
    /**
     * A read-only view of logInData, so observers cannot post to it.
     */
    val logInObservable: LiveData<APIState<AuthenticationModel>?> get() = logInData
    /**
     * Nothing in this class reads or writes it.
     */
    val firebaseToken = MutableLiveData<String>()

    fun callLogin(email: String, password: String, deviceToken: String, deviceType: String) =
        call(repository.loginAPI(RequestBodies.LoginBody(email, password, deviceToken, deviceType)))

    fun socialLoginAPI(name: String, provider: String, socialToken: String, deviceToken: String, deviceType: String) =
        call(repository.socialLoginAPI(RequestBodies.SocialLoginBody(name, provider, socialToken, deviceToken, deviceType)))

    private fun call(request: Flow<AuthenticationModel>) {
        viewModelScope.launch {
            try {
                // Set before collecting, so Loading is published even when the flow fails at once.
                logInData.value = APIState.Loading
                request
                    .catch { e ->
                        when (e) {
                            is HttpException -> {
                                // HTTP failures take their text from the error body, so a 422 with
                                // {"message":"Failed 422"} becomes Error("Failed 422").
                                logInData.value = CommonUtils.manageErrorMessage(e)
                            }
                            else -> {
                                e.printStackTrace()
                                // Any other failure, such as an IOException with "No internet
                                // connection", becomes Error with its message, or its toString
                                // when the message is null.
                                logInData.value = APIState.Error(e.message ?: e.toString())
                            }
                        }
                    }
                    .collect { result ->
                        logInData.value = APIState.Success(result)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
