/*
 * Exposes each remote call of ApiServiceImpl as a Kotlin cold flow, so callers collect results
 * instead of calling the network layer directly. Each method builds a flow that makes exactly one
 * ApiServiceImpl call and emits its result as the single value. Nothing runs until a collector
 * starts, and each new collection repeats the call. The calls share no state beyond the injected
 * ApiServiceImpl.
 */
package com.dranotix.deadbeat.repository

import com.dranotix.deadbeat.model.AuthenticationModel
import com.dranotix.deadbeat.model.DeadbeatFeedsModel
import com.dranotix.deadbeat.model.RequestBodies
import com.dranotix.deadbeat.network.ApiServiceImpl
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody

/**
 * ApiServiceImpl is supplied through constructor injection, and every method below forwards its
 * arguments to it unchanged.
 */
class MainRepository @Inject constructor(private val apiServiceImpl: ApiServiceImpl) {
    /**
     * flowOn(Dispatchers.IO) runs the call on the IO dispatcher while the collector keeps its own
     * context; if the call throws, the exception ends the flow at the collector.
     */
    fun loginAPI(loginBody: RequestBodies.LoginBody) = flow {
        emit(apiServiceImpl.loginAPI(loginBody))
    }.flowOn(Dispatchers.IO)

    fun socialLoginAPI(loginBody: RequestBodies.SocialLoginBody) = flow {
        emit(apiServiceImpl.socialLoginAPI(loginBody))
    }.flowOn(Dispatchers.IO)

    fun forgotPasswordAPI(forgotPasswordBody: RequestBodies.ForgotPasswordBody) = flow {
        emit(apiServiceImpl.forgotPasswordAPI(forgotPasswordBody))
    }.flowOn(Dispatchers.IO)

    fun signupAPI(signUpBody: RequestBodies.SignUpBody) = flow {
        emit(apiServiceImpl.signupAPI(signUpBody))
    }.flowOn(Dispatchers.IO)

    /**
     * The token is passed through as given, so any header formatting it needs must be done by the
     * caller or by ApiServiceImpl.
     */
    fun changePassAPI(token: String, changePassBody: RequestBodies.ChangePasswordBody) = flow {
        emit(apiServiceImpl.changePasswordAPI(token, changePassBody))
    }.flowOn(Dispatchers.IO)

    fun callLogout(token: String, device_token: String) = flow {
        emit(apiServiceImpl.callLogout(token, device_token))
    }.flowOn(Dispatchers.IO)

    fun deleteUser(token: String) = flow {
        emit(apiServiceImpl.deleteUser(token))
    }

    /**
     * The explicit type argument fixes the emitted type to AuthenticationModel, so getMyProfile
     * must return that type for this to compile.
     */
    fun getProfile(token: String) = flow<AuthenticationModel> {
        emit(apiServiceImpl.getMyProfile(token))
    }.flowOn(Dispatchers.IO)

    /**
     * All search filters, including the coordinates and the min and max bounds, are Strings and
     * are forwarded in the same order without parsing or checks.
     */
    fun getSearch(
        token: String,
        search: String,
        latitude: String,
        longitude: String,
        min: String,
        max: String
    ) = flow<DeadbeatFeedsModel> {
        emit(apiServiceImpl.getSearch(token, search, latitude, longitude, min, max))
    }.flowOn(Dispatchers.IO)

    /**
     * profile_pic is nullable and forwarded as is, so whether a null picture is accepted is
     * decided by ApiServiceImpl.
     */
    fun updateProfile(token: String, profile_pic: MultipartBody.Part?, name: String) = flow {
        emit(
            apiServiceImpl.updateProfile(
                token,
                profile_pic,
                name
            )
        )
    }.flowOn(Dispatchers.IO)

    fun getDeadbeatFeed(token: String) = flow<DeadbeatFeedsModel> {
        emit(apiServiceImpl.getDeadbeatFeed(token))
    }.flowOn(Dispatchers.IO)

    fun getMyFeed(token: String) = flow<DeadbeatFeedsModel> {
        emit(apiServiceImpl.getMyFeed(token))
    }.flowOn(Dispatchers.IO)


    fun deleteDeadbeatProfile(token: String, id: String) = flow {
        emit(
            apiServiceImpl.deleteDeadbeatProfile(
                token,
                id
            )
        )
    }.flowOn(Dispatchers.IO)


    /**
     * The arguments are forwarded by position, so reordering parameters here or in ApiServiceImpl
     * can silently swap same-typed String fields.
     */
    fun createDeadbeatProfile(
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
    ) = flow {
        emit(
            apiServiceImpl.createDeadbeatProfile(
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
        )
    }.flowOn(Dispatchers.IO)


    /**
     * Same forwarding as createDeadbeatProfile, with id inserted second to select the profile
     * being edited.
     */
    fun editDeadbeatProfile(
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
    ) = flow {
        emit(
            apiServiceImpl.editDeadbeatProfile(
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
        )
    }.flowOn(Dispatchers.IO)


}
