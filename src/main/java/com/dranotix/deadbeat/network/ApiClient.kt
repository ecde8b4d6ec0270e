/*
 * Builds a Retrofit APIService aimed at the venue search base URL, on a new OkHttp client with
 * 80-second timeouts, a pass-through interceptor and a body logger. Each call makes a fresh client
 * and Retrofit instance; nothing is cached between calls.
 */
package com.dranotix.deadbeat.network

import android.content.Context
import com.dranotix.deadbeat.utils.Log
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * Holds the application context from the latest call; each call overwrites it.
     */
    private var mcontext: Context? = null

    fun getFourSquareClient(context: Context): APIService {
        // The application context: an activity passed in is not kept past its life.
        mcontext = context.applicationContext

        // Logged only while the app's logging is on, as for the API client.
        val httpLoggingInterceptor = HttpLoggingInterceptor().apply { level = if (Log.isLogEnabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE }
        val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(80, TimeUnit.SECONDS)
                .writeTimeout(80, TimeUnit.SECONDS)
                .readTimeout(80, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                            .build()
                    // Forwards the request unchanged; being added first, it runs before the
                    // logger.
                    return@addInterceptor chain.proceed(request)
                }
                .addInterceptor(httpLoggingInterceptor)
                .build()

        val retrofit = Retrofit.Builder()
                .baseUrl(WebService.fourSquareApiURL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()

        return retrofit.create(APIService::class.java)
    }


     interface WebService {
         companion object {
             /**
              * A deadbeat.venue.url system property overrides the default. Retrofit rejects a base
              * URL not ending in a slash, and since this var is read at each build, a change
              * reaches only clients built afterwards.
              */
             var fourSquareApiURL: String = System.getProperty("deadbeat.venue.url", "https://api.foursquare.com/v2/venues/")
         }
     }



}
