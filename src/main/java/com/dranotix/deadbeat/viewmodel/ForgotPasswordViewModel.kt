/*
 * Sends a forgot-password request for an email and publishes its progress as LiveData for a screen
 * to observe. The repository's flow is collected, each emitted CommonModel becoming Success, while
 * upstream failures become Error, HTTP ones via CommonUtils.manageErrorMessage.
 */
package com.dranotix.deadbeat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranotix.deadbeat.model.CommonModel
import com.dranotix.deadbeat.model.RequestBodies
import com.dranotix.deadbeat.repository.MainRepository
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.CommonUtils

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

import retrofit2.HttpException

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(private val repository: MainRepository) :
    ViewModel() {

    /**
     * Only this class writes it; observers read it through forgetObservable.
     */
    private val forgetData = MutableLiveData<APIState<CommonModel>>()
    val forgetObservable: LiveData<APIState<CommonModel>>
        get() = forgetData

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared; the returned Job
     * lets a caller cancel or join it.
     */
    fun callForgotPassword(email: String): Job {
        return viewModelScope.launch {
            // Set first so observers see Loading before any result.
            forgetData.value = APIState.Loading
            try {
                repository.forgotPasswordAPI(
                    RequestBodies.ForgotPasswordBody(email)
                )
                    .catch { e ->
                        if (e is HttpException) {
                            forgetData.value = CommonUtils.manageErrorMessage(e)
                        } else {
                            e.printStackTrace()
                            forgetData.value = e.message?.let { APIState.Error(it) } ?: run {
                                e.printStackTrace()
                                APIState.Error(Unit.toString())
                            }
                        }
                    }
                    .collect {
                        forgetData.value = APIState.Success(it)
                    }
            } catch (e: Exception) {
                // Reached for exceptions the flow's catch operator does not handle, such as ones
                // thrown by the collect block.
                e.printStackTrace()
                forgetData.value = APIState.Error(Unit.toString())
            }
        }
    }
}
