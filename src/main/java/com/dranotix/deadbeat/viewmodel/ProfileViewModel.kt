/*
 * Loads and updates the user's profile through MainRepository, turning each repository flow into
 * APIState values on LiveData for the screen to observe. Each call first posts Loading, then posts
 * Success for every emitted model, or Error when the flow fails. Fetching and updating use
 * separate LiveData, so their states never overwrite each other.
 */
package com.dranotix.deadbeat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.deadbeat.model.AuthenticationModel
import com.dranotix.deadbeat.repository.MainRepository
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.CommonUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import retrofit2.HttpException

@HiltViewModel
class ProfileViewModel @Inject constructor(private val repository: MainRepository) : ViewModel() {

    private val getProfileData = MutableLiveData<APIState<AuthenticationModel>>()
    val getProfileObserver: LiveData<APIState<AuthenticationModel>> get() = getProfileData

    fun getProfile(token: String) {
        viewModelScope.launch {
            // Loading is posted before the request so observers can show progress. viewModelScope
            // runs on the main thread, which setting value requires.
            getProfileData.value = APIState.Loading

            try {
                // The catch operator only sees failures from the upstream flow. CommonUtils maps
                // HTTP errors, and any other error becomes Error with its message, or with Unit's
                // string form when the message is null.
                repository.getProfile(token).catch { e ->
                    if (e is HttpException) {
                        getProfileData.value = CommonUtils.manageErrorMessage(e)
                    } else {
                        e.printStackTrace()
                        if (e.message != null) {
                            getProfileData.value = APIState.Error(e.message!!)
                        } else {
                            e.printStackTrace()
                            getProfileData.value = APIState.Error(Unit.toString())
                        }
                    }
                }.collect {
                    getProfileData.value = APIState.Success(it)
                }
            } catch (e: Exception) {
                // Exceptions thrown inside collect or inside the catch handler end up here and are
                // only logged, so the LiveData keeps its last state, which may still be Loading.
                e.printStackTrace()
            }
        }
    }

    private val updateProfileData = MutableLiveData<APIState<AuthenticationModel>>()
    val updateProfileObserver: LiveData<APIState<AuthenticationModel>> get() = updateProfileData

    /**
     * The expression body returns the launched Job. profile_pic may be null and is passed to the
     * repository as it is.
     */
    fun callUpdateProfile(
        token: String, profile_pic: MultipartBody.Part?, name: String
    ) = viewModelScope.launch {
        updateProfileData.value = APIState.Loading
        try {
            repository.updateProfile(token, profile_pic, name).catch { e ->
                if (e is HttpException) {
                    updateProfileData.value = CommonUtils.manageErrorMessage(e)
                } else {
                    e.printStackTrace()
                    // When the message is null, this falls back to the exception's own toString.
                    updateProfileData.value = APIState.Error(e.message ?: e.toString())
                }
            }.collect {
                updateProfileData.value = APIState.Success(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
