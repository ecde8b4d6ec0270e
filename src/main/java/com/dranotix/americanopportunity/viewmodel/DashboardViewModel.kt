/*
 * Sends a logout request and exposes its outcome as APIState values through logoutObservable.
 * callLogout launches in viewModelScope, posts Loading, and maps the repository flow. Emissions
 * become Success, an HttpException goes through CommonUtils.manageErrorMessage, and any other
 * upstream error becomes Error with its message.
 */
package com.dranotix.americanopportunity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.deadbeat.model.CommonModel
import com.dranotix.deadbeat.repository.MainRepository
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.CommonUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val repository: MainRepository
) : ViewModel() {

    private val logoutData = MutableLiveData<APIState<CommonModel>>()
    val logoutObservable: LiveData<APIState<CommonModel>> get() = logoutData

    /**
     * Returns the launched Job so the caller can wait for or cancel the logout. The coroutine is
     * also cancelled when the ViewModel is cleared.
     */
    fun callLogout(token: String, device_token: String): Job =
        viewModelScope.launch {
            try {
                logoutData.value = APIState.Loading
                repository.callLogout(token, device_token)
                    .catch { e ->
                        when (e) {
                            is HttpException -> {
                                logoutData.value = CommonUtils.manageErrorMessage(e)
                            }
                            else -> {
                                e.printStackTrace()
                                // Falls back to toString when the exception has no message, so
                                // Error always receives a non-null string.
                                logoutData.value = APIState.Error(e.message ?: e.toString())
                            }
                        }
                    }
                    .collect { data ->
                        logoutData.value = APIState.Success(data)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

}
