/*
 * Runs a change-password request for the screen and publishes its progress as a single LiveData
 * stream of APIState values. changePassword starts a coroutine in viewModelScope, posts Loading,
 * then collects the repository flow. Each emitted CommonModel becomes Success, and an upstream
 * failure becomes an error state. The UI observes only the read-only changePassInObservable, so
 * all writes stay inside this class.
 */
package com.dranotix.americanopportunity.viewmodel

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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val repository: MainRepository
) : ViewModel() {

    /**
     * Holds the latest state. Every call of changePassword writes here, so overlapping calls
     * overwrite each other's states.
     */
    private val changePassData = MutableLiveData<APIState<CommonModel>>()
    val changePassInObservable: LiveData<APIState<CommonModel>> get() = changePassData

    fun changePassword(token: String, old_password: String, new_password: String, confirm_password: String) {
        viewModelScope.launch {
            try {

                // Set before the request starts so observers see Loading first. viewModelScope
                // runs on the main thread, where assigning value directly is allowed.
                changePassData.value = APIState.Loading
                repository.changePassAPI(token, RequestBodies.ChangePasswordBody(old_password,new_password,confirm_password))
                    .catch { e ->
                        when (e) {
                            is HttpException -> {
                                changePassData.value = CommonUtils.manageErrorMessage(e)
                            }
                            else -> {
                                e.printStackTrace()
                                changePassData.value = APIState.Error(e.message ?: e.printStackTrace().toString())
                            }
                        }
                    }
                    .collect { result ->
                        changePassData.value = APIState.Success(result)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
