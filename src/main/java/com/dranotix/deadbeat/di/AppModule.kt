/*
 * Hilt module in singleton scope that supplies Preferences, the connection interceptor, the base
 * URL and the Retrofit APIService. providesApiService builds one OkHttpClient with the
 * interceptor, a disk cache and logging, and stores it in okHttpClient. cancelCall then stops
 * every queued and running call on that client.
 */
package com.dranotix.deadbeat.di

import android.app.Application
import com.dranotix.deadbeat.network.APIService
import com.dranotix.deadbeat.network.NetworkConnectionInterceptor
import com.dranotix.deadbeat.utils.Log
import com.dranotix.deadbeat.utils.Preferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * Set only inside providesApiService, so calling cancelCall before an APIService exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var okHttpClient: OkHttpClient
    @Provides
    @Singleton
    fun providePreferences(app: Application): Preferences = Preferences(app)
    @Provides
    @Singleton
    fun providesApiService(
        url: String,
        networkConnectionInterceptor: NetworkConnectionInterceptor
    ): APIService {
        // 5 * 1024 * 1024 = 5,242,880 bytes of HTTP cache, kept in the app's cache directory.
        val cacheSize = 5 * 1024 * 1024
        val cache = Cache(networkConnectionInterceptor.applicationContext.cacheDir, cacheSize.toLong())

        // The logging level is read once here, so later changes to Log.isLogEnabled do not affect
        // a client that is already built.
        okHttpClient = OkHttpClient.Builder()
            .cache(cache)
            .addInterceptor(networkConnectionInterceptor)
            // Bodies carry passwords and tokens: logged only while the app's logging is on.
            .addInterceptor(HttpLoggingInterceptor().setLevel(if (Log.isLogEnabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE))
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(APIService::class.java)
    }

    @Provides
    @Singleton
    fun
            provideNetworkInterceptors(app: Application): NetworkConnectionInterceptor = NetworkConnectionInterceptor(app)

    fun cancelCall() {
        okHttpClient.dispatcher.cancelAll()
    }

    @Provides
    fun providesUrl(): String {
        // A JVM system property overrides the fallback URL. Retrofit requires the base URL to end
        // in a slash.
        return System.getProperty("deadbeat.api.url", "http://203.0.113.10/deadbeat/")
    }

}
