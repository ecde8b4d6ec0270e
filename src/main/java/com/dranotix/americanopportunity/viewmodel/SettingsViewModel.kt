/*
 * Deletes the user's account through the repository and reports the result as APIState values on
 * getDeleteAccountObserver. deleteUser takes only the token, posts Loading, and collects the
 * returned flow. It publishes Success for each emission, or an error state if the flow fails.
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import retrofit2.HttpException

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val repository: MainRepository
) : ViewModel() {

    private val deleteAccountData = MutableLiveData<APIState<CommonModel>>()
    val getDeleteAccountObserver: LiveData<APIState<CommonModel>> get() = deleteAccountData

    fun deleteUser(token: String) {
        viewModelScope.launch {
            try {

                deleteAccountData.value = APIState.Loading
                repository.deleteUser(token)
                    .catch { e ->
                        when (e) {
                            is HttpException -> {
                                // HTTP errors are converted by CommonUtils.manageErrorMessage, and
                                // its result is assigned directly as the new state.
                                deleteAccountData.value = CommonUtils.manageErrorMessage(e)
                            }
                            else -> {
                                e.printStackTrace()
                                deleteAccountData.value = APIState.Error(e.message ?: e.printStackTrace().toString())
                            }
                        }
                    }
                    .collect { result ->
                        deleteAccountData.value = APIState.Success(result)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
