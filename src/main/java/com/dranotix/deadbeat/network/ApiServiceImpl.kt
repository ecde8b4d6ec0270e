/*
 * Wraps APIService for injection, forwarding each call with its arguments in the same order and
 * returning the parsed model unchanged. The only work done here is for the multipart endpoints:
 * plain String fields are turned into request bodies before the call, so callers need no OkHttp
 * types except the optional picture part. No exceptions are caught, so HTTP and network failures
 * from Retrofit reach the caller.
 */
package com.dranotix.deadbeat.network

import com.dranotix.deadbeat.model.AuthenticationModel
import com.dranotix.deadbeat.model.CommonModel
import com.dranotix.deadbeat.model.DeadbeatFeedsModel
import com.dranotix.deadbeat.model.RequestBodies
import javax.inject.Inject
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The APIService is supplied by the injector; this class does not pick its base URL or HTTP
 * client.
 */
class ApiServiceImpl @Inject constructor(private val apiService: APIService) {

    suspend fun loginAPI(loginAPIBody: RequestBodies.LoginBody) : AuthenticationModel {
        return apiService.loginAPI(loginAPIBody) }

    suspend fun socialLoginAPI(loginAPIBody: RequestBodies.SocialLoginBody) : AuthenticationModel {
        return apiService.socialLoginAPI(loginAPIBody) }

    suspend fun signupAPI(signUpBody: RequestBodies.SignUpBody) : AuthenticationModel {
        return apiService.signupAPI(signUpBody) }

    suspend fun forgotPasswordAPI(forgotPasswordBody: RequestBodies.ForgotPasswordBody) : CommonModel {
        return  apiService.forgotPasswordAPI(forgotPasswordBody) }

    /**
     * token is forwarded as the Authorization value exactly as given, as in every method below
     * that takes one.
     */
    suspend fun changePasswordAPI(token: String, changePassBody: RequestBodies.ChangePasswordBody) : CommonModel {
        return apiService.changePasswordAPI(token, changePassBody) }

    /**
     * device_token goes out as a url-encoded form field, not a header.
     */
    suspend fun callLogout(token: String, device_token: String) : CommonModel {
        return apiService.callLogout(token, device_token)
    }

    suspend fun deleteUser(token: String) : CommonModel {
        return apiService.deleteUser(token)
    }

    suspend fun getMyProfile(token: String) : AuthenticationModel {
        return apiService.getMyProfile(token)
    }

    /**
     * Wrapper over searchDeadbeat under another name; no parsing or range check happens here, so
     * for example min 5 and max 1 are sent as given.
     */
    suspend fun getSearch(token: String,
                          search: String,
                          latitude: String,
                          longitude: String,
                          min: String,
                          max: String) : DeadbeatFeedsModel {
        return apiService.searchDeadbeat(
                token,
                search,
                latitude,
                longitude,
                min,
                max)
    }

    /**
     * name becomes a part through toRequestBody, which encodes it as UTF-8 because
     * MultipartBody.FORM names no charset; an empty name still yields a zero-length part rather
     * than being left out.
     */
    suspend fun updateProfile(token: String,
                              profile_pic: MultipartBody.Part?,
                              name: String) : AuthenticationModel {
        return apiService.updateProfile(
                token,
                profile_pic,
                name.toRequestBody(MultipartBody.FORM))
    }

    suspend fun getDeadbeatFeed(token: String) : DeadbeatFeedsModel {
        return apiService.getDeadbeatFeeds(token)
    }

    suspend fun getMyFeed(token: String) : DeadbeatFeedsModel {
        return apiService.getMyFeeds(token)
    }

    suspend fun deleteDeadbeatProfile(token: String, id: String) : CommonModel {
        return apiService.deleteDeadbeatProfile(token, id)
    }

    /**
     * Each text field is wrapped as in updateProfile and passed in the interface's parameter
     * order, picture fourth; only profile_pic may be null, which drops that part from the request.
     */
    suspend fun createDeadbeatProfile(token: String,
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
                                      twitter_url: String) : AuthenticationModel {
        return apiService.createDeadbeatProfile(
                token,
                name.toRequestBody(MultipartBody.FORM),
                age.toRequestBody(MultipartBody.FORM),
                profile_pic,
                address.toRequestBody(MultipartBody.FORM),
                latitude.toRequestBody(MultipartBody.FORM),
                longitude.toRequestBody(MultipartBody.FORM),
                message.toRequestBody(MultipartBody.FORM),
                facebook_url.toRequestBody(MultipartBody.FORM),
                linkedin_url.toRequestBody(MultipartBody.FORM),
                instagram_url.toRequestBody(MultipartBody.FORM),
                twitter_url.toRequestBody(MultipartBody.FORM)
        )
    }

    /**
     * Same conversion as createDeadbeatProfile for the ten text fields, while id is passed through
     * as a String and left to the Retrofit converter.
     */
    suspend fun editDeadbeatProfile(token: String,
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
                                      twitter_url: String) : AuthenticationModel {
        return apiService.editDeadbeatProfile(
                token,
                id,
                name.toRequestBody(MultipartBody.FORM),
                age.toRequestBody(MultipartBody.FORM),
                profile_pic,
                address.toRequestBody(MultipartBody.FORM),
                latitude.toRequestBody(MultipartBody.FORM),
                longitude.toRequestBody(MultipartBody.FORM),
                message.toRequestBody(MultipartBody.FORM),
                facebook_url.toRequestBody(MultipartBody.FORM),
                linkedin_url.toRequestBody(MultipartBody.FORM),
                instagram_url.toRequestBody(MultipartBody.FORM),
                twitter_url.toRequestBody(MultipartBody.FORM)
        )
    }

}
