/*
 * Sends create and edit requests for a deadbeat profile through MainRepository and publishes each
 * request's progress as APIState values on LiveData. Each call launches a coroutine in
 * viewModelScope, posts Loading, then collects the repository Flow: each emitted
 * AuthenticationModel becomes Success, while a failure becomes Error. An HttpException is turned
 * into a state by CommonUtils.manageErrorMessage. Create and update keep separate LiveData, so
 * their results never overwrite each other.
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import retrofit2.HttpException

/**This class will be responsible for Creating/Editing Deadbeat Profile*/
@HiltViewModel
class DeadbeatProfileViewModel @Inject constructor(private val repository: MainRepository) : ViewModel() {

    /**
     * Only callCreateDeadbeatProfile writes this; the UI sees it read-only through
     * createProfileObserver.
     */
    private val createProfileData = MutableLiveData<APIState<AuthenticationModel>>()
    val createProfileObserver: LiveData<APIState<AuthenticationModel>> = createProfileData
    /**
     * Returns the launched Job so a caller can cancel or join it; profile_pic may be null and is
     * handed on unchanged.
     */
    fun callCreateDeadbeatProfile(
        token: String,
        name: String,
        age: String,
        profile_pic: MultipartBody.Part?,
        address: String,
        latitude: String,
        longitude: String,
        message: String,
        facebook_url: String,
        linkedin_url: String,
        instagram_url: String,
        twitter_url: String
    ): Job =
        viewModelScope.launch {
            // Posted before the request, so an observer sees Loading first, then a Success for
            // each emitted value or an Error.
            createProfileData.value = APIState.Loading

            // The catch operator only handles failures from the Flow upstream, so an exception
            // thrown while building the Flow or inside collect lands here instead.
            try {
                repository.createDeadbeatProfile(
                    token,
                    name,
                    age,
                    profile_pic,
                    address,
                    latitude,
                    longitude,
                    message,
                    facebook_url,
                    linkedin_url,
                    instagram_url,
                    twitter_url
                )
                    .catch { e ->
                        if (e is HttpException) {
                            // An HttpException gives the server's message; any other failure, such
                            // as no network, gives its own message.
                            createProfileData.value = CommonUtils.manageErrorMessage(e)

                        } else {
                            e.printStackTrace()
                            // A Throwable with a null message falls back to toString, so an
                            // IOException without a message shows as "java.io.IOException".
                            createProfileData.value = APIState.Error(e.message ?: e.toString())
                        }
                    }.collect {data->
                        createProfileData.value = APIState.Success(data)
                    }
            } catch (e: Exception) {
                // Exceptions that reach this point are only printed and are not posted to
                // createProfileData.
                e.printStackTrace()
            }
        }

    /**
     * Only callUpdateProfile writes this; observers read it through updateProfileObserver.
     */
    private val updateProfileData = MutableLiveData<APIState<AuthenticationModel>>()
    val updateProfileObserver: LiveData<APIState<AuthenticationModel>> = updateProfileData
    /**
     * Works like callCreateDeadbeatProfile but also sends id to editDeadbeatProfile to name the
     * profile being edited.
     */
    fun callUpdateProfile(
        token: String,
        id: String,
        name: String,
        age: String,
        profile_pic: MultipartBody.Part?,
        address: String,
        latitude: String,
        longitude: String,
        message: String,
        facebook_url: String,
        linkedin_url: String,
        instagram_url: String,
        twitter_url: String
    ): Job =
        viewModelScope.launch {
            updateProfileData.value = APIState.Loading

            try {
                repository.editDeadbeatProfile(
                    token,
                    id,
                    name,
                    age,
                    profile_pic,
                    address,
                    latitude,
                    longitude,
                    message,
                    facebook_url,
                    linkedin_url,
                    instagram_url,
                    twitter_url
                )
                    .catch { e ->
                        if (e is HttpException) {
                            // As in the create path, the server's error becomes the state through
                            // manageErrorMessage.
                            updateProfileData.value = CommonUtils.manageErrorMessage(e)

                        } else {
                            e.printStackTrace()
                            updateProfileData.value = APIState.Error(e.message ?: e.toString())
                        }
                    }.collect {data->
                        updateProfileData.value = APIState.Success(data)
                    }
            } catch (e: Exception) {
                // Exceptions that reach this point are only printed and are not posted to
                // updateProfileData.
                e.printStackTrace()
            }
        }
}
