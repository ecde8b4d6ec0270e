/*
 * Runs the sign-up call and publishes its progress as LiveData states for a screen to observe.
 * signUp launches a coroutine in viewModelScope, sets Loading, then collects the repository's
 * flow. Each emitted result becomes Success, an HttpException becomes whatever
 * CommonUtils.manageErrorMessage returns, and any other failure becomes Error.
 */
package com.dranotix.americanopportunity.viewmodel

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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class SignupViewModel @Inject constructor(
    private val repository: MainRepository
) : ViewModel() {

    /**
     * Written only in this class; screens read it through signUpObservable, which hides the
     * mutable type.
     */
    private val signUpData = MutableLiveData<APIState<AuthenticationModel>>()
    val signUpObservable: LiveData<APIState<AuthenticationModel>> get() = signUpData

    fun signUp(name: String, email: String, password: String, deviceToken: String, deviceType: String) {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main thread, so setting value directly is allowed
                // here.
                signUpData.value = APIState.Loading
                repository.signupAPI(RequestBodies.SignUpBody(name, email, password, deviceToken, deviceType))
                    .catch { e ->
                        when (e) {
                            is HttpException -> {
                                signUpData.value = CommonUtils.manageErrorMessage(e)
                            }
                            else -> {
                                e.printStackTrace()
                                // Uses toString when the exception has no message, so Error never
                                // holds null.
                                signUpData.value = APIState.Error(e.message ?: e.toString())
                            }
                        }
                    }
                    .collect { result ->
                        signUpData.value = APIState.Success(result)
                    }
            } catch (e: Exception) {
                // Catches what escapes the flow's catch operator, such as an exception thrown
                // inside collect; it is only printed and no new state is set.
                e.printStackTrace()
            }
        }
    }
}
