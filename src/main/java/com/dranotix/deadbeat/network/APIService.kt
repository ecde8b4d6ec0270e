/*
 * Declares the Retrofit endpoints the app calls: login, signup and password flows, profile reads
 * and multipart profile saves, feed listing and search, and a place search. Paths are relative, so
 * each resolves against the base URL of whichever Retrofit instance creates this interface. Every
 * suspend method returns the parsed body directly, so a non-2xx reply is thrown as an
 * HttpException and a transport failure as an IOException, not returned. Methods that take auth
 * send that string verbatim as the Authorization value.
 */
package com.dranotix.deadbeat.network

import com.dranotix.deadbeat.model.AuthenticationModel
import com.dranotix.deadbeat.model.CommonModel
import com.dranotix.deadbeat.model.DeadbeatFeedsModel
import com.dranotix.deadbeat.model.FoursquareResponseModel
import com.dranotix.deadbeat.model.RequestBodies
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface APIService {

    /**
     * Retrofit ignores annotation order; the fixed Accept header asks for JSON, which the Gson
     * converter maps to AuthenticationModel.
     */
    @Headers("Accept: application/json")
    @POST("api/login")
    suspend fun loginAPI(@Body login: RequestBodies.LoginBody): AuthenticationModel

    @POST("api/social-login")
    @Headers("Accept: application/json")
    suspend fun socialLoginAPI(@Body login: RequestBodies.SocialLoginBody): AuthenticationModel

    @Headers("Accept: application/json")
    @POST("api/signup")
    suspend fun signupAPI(@Body signup: RequestBodies.SignUpBody): AuthenticationModel

    @POST("api/forgot-password")
    @Headers("Accept: application/json")
    suspend fun forgotPasswordAPI(@Body forgotPassword: RequestBodies.ForgotPasswordBody): CommonModel

    @POST("api/change-password")
    @Headers("Accept: application/json")
    suspend fun changePasswordAPI(@Header("Authorization") auth: String, @Body changePassword: RequestBodies.ChangePasswordBody): CommonModel

    /**
     * FormUrlEncoded is required by the Field parameter, so the device token goes as a url-encoded
     * device_token body field, not as JSON.
     */
    @FormUrlEncoded
    @POST("api/logout")
    @Headers("Accept: application/json")
    suspend fun callLogout(@Header("Authorization") auth: String, @Field("device_token") device_token: String): CommonModel

    @DELETE("api/user")
    @Headers("Accept: application/json")
    suspend fun deleteUser(@Header("Authorization") auth: String): CommonModel

    @GET("api/profile")
    @Headers("Accept: application/json")
    suspend fun getMyProfile(@Header("Authorization") auth: String): AuthenticationModel

    /**
     * Each filter is a String query parameter that Retrofit URL-encodes; an empty string is still
     * sent, as in search= with no value.
     */
    @GET("api/profile/searching")
    @Headers("Accept: application/json")
    suspend fun searchDeadbeat(@Header("Authorization") auth: String,
                         @Query("search") search: String,
                         @Query("latitude") latitude: String,
                         @Query("longitude") longitude: String,
                         @Query("min") min: String,
                         @Query("max") max: String): DeadbeatFeedsModel

    /**
     * A null profile_pic adds no part, so the request then carries only name; the Part annotation
     * has no name because a MultipartBody.Part brings its own headers.
     */
    @Multipart
    @POST("api/update-profile")
    @Headers("Accept: application/json")
    suspend fun updateProfile(@Header("Authorization") auth: String,
                        @Part profile_pic: MultipartBody.Part?,
                        @Part("name") name: RequestBody): AuthenticationModel

    /**
     * Parts are written in parameter order; a null profile_pic drops only the picture, and every
     * other field is always sent.
     */
    @Multipart
    @POST("api/profile/profilesave")
    @Headers("Accept: application/json")
    suspend fun createDeadbeatProfile(@Header("Authorization") auth: String,
                            @Part("name") name: RequestBody,
                            @Part("age") age: RequestBody,
                            @Part profile_pic: MultipartBody.Part?,
                            @Part("address") address: RequestBody,
                            @Part("latitude") latitude: RequestBody,
                            @Part("longitude") longitude: RequestBody,
                            @Part("message") message: RequestBody,
                            @Part("facebook_url") facebook_url: RequestBody,
                            @Part("linkedin_url") linkedin_url: RequestBody,
                            @Part("instagram_url") instagram_url: RequestBody,
                            @Part("twitter_url") twitter_url: RequestBody): AuthenticationModel

    /**
     * Same fields as createDeadbeatProfile plus id, which is a plain String, so the Retrofit
     * instance's converter turns it into a part instead of it being a ready RequestBody.
     */
    @Multipart
    @POST("api/profile")
    @Headers("Accept: application/json")
    suspend fun editDeadbeatProfile(@Header("Authorization") auth: String,
                                    @Part("id") id: String,
                                    @Part("name") name: RequestBody,
                                    @Part("age") age: RequestBody,
                                    @Part profile_pic: MultipartBody.Part?,
                                    @Part("address") address: RequestBody,
                                    @Part("latitude") latitude: RequestBody,
                                    @Part("longitude") longitude: RequestBody,
                                    @Part("message") message: RequestBody,
                                    @Part("facebook_url") facebook_url: RequestBody,
                                    @Part("linkedin_url") linkedin_url: RequestBody,
                                    @Part("instagram_url") instagram_url: RequestBody,
                                    @Part("twitter_url") twitter_url: RequestBody): AuthenticationModel

    @GET("api/profile/feeds")
    @Headers("Accept: application/json")
    suspend fun getDeadbeatFeeds(@Header("Authorization") auth: String): DeadbeatFeedsModel

    @GET("api/profile/myfeeds")
    @Headers("Accept: application/json")
    suspend fun getMyFeeds(@Header("Authorization") auth: String): DeadbeatFeedsModel

    /**
     * Retrofit percent-encodes id into a single path segment, so a value such as a/b becomes a%2Fb
     * and cannot reach another route.
     */
    @DELETE("api/profile/{id}")
    @Headers("Accept: application/json")
    suspend fun deleteDeadbeatProfile(@Header("Authorization") auth: String, @Path("id") id: String): CommonModel

    /**
     * Not suspend: it returns a Call that the caller must execute or enqueue, and failures come
     * back through that Call. The relative path search resolves under the venues base URL that
     * ApiClient sets.
     */
    @GET("search")
    fun getPlaces(
        @Query("client_id") client_id: String,
        @Query("client_secret") client_secret: String,
        @Query("v") v: String,
        @Query("limit") limit: String,
        @Query("ll") ll: String,
        @Query("radius") radius: String,
        @Query("intent") intent: String,
        @Query("query") query: String
    ): retrofit2.Call<FoursquareResponseModel>
}
