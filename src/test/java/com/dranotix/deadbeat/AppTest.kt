package com.dranotix.deadbeat

import android.content.pm.Signature
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.dranotix.deadbeat.model.AuthenticationModel
import com.dranotix.deadbeat.network.SessionManager
import com.dranotix.deadbeat.ui.activity.MainActivity
import com.google.gson.Gson
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.fail
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.ApiServer
import stubs.VenueServer

/**
 * Runs the app as its host does: BaseApp and MainActivity from the manifest, real Hilt, the real
 * repository and network code, against the stand-in servers of stubs/ on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
abstract class AppTest {
    lateinit var controller: ActivityController<MainActivity>
    lateinit var activity: MainActivity

    companion object {
        const val PASSWORD = "Secret#123"
        private var count = 0

        init {
            // Retrofit hands enqueue() callbacks to the main looper only on Android (it reads java.vm.name).
            System.setProperty("java.vm.name", "Dalvik")
            // One pair of servers for the whole run; the app reads their addresses from these settings.
            if (System.getProperty("deadbeat.api.url") == null) {
                System.setProperty("deadbeat.api.url", ApiServer.start().url())
                System.setProperty("deadbeat.venue.url", VenueServer.start().url())
            }
        }

        /** An email no earlier test has used. */
        fun newEmail() = "user${System.nanoTime()}-${count++}@example.com"
    }

    /** Starts the app and lets the splash run; a saved user goes straight to the dashboard. */
    fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // A device's package is signed; the splash logs the signature's hash.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("00"))
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        repeat(8) { idle(Duration.ofMillis(500)) }
        return activity
    }

    /** Signs up a new account on the server and saves it as the app's signed-in user. */
    fun signIn(name: String = "Jane Doe", email: String = newEmail()): AuthenticationModel {
        val user = post("api/signup", mapOf("name" to name, "email" to email, "password" to PASSWORD,
            "device_token" to "device-1", "device_type" to "android"))
        SessionManager(RuntimeEnvironment.getApplication()).apply {
            saveAuthorizedUser(user); setLogin(true); setDeviceToken("device-1")
        }
        return user
    }

    fun post(path: String, body: Map<String, String>, token: String? = null): AuthenticationModel {
        val request = Request.Builder().url(System.getProperty("deadbeat.api.url") + path)
            .post(Gson().toJson(body).toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        OkHttpClient().newCall(request.build()).execute().use {
            return Gson().fromJson(it.body!!.string(), AuthenticationModel::class.java)
        }
    }

    fun idle(time: Duration = Duration.ZERO) {
        shadowOf(Looper.getMainLooper()).idleFor(time)
    }

    /** Runs the main looper until the condition holds, while the servers answer on their threads. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    val navController get() = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /** The label of the current destination: the screen's class name. */
    val screen get() = navController.currentDestination!!.label.toString()

    val fragment: Fragment get() =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!

    fun waitForScreen(name: String) = waitFor("screen $name, on $screen") { screen == name && fragment.isResumed }

    /** The view model the current screen got from `by viewModels()`. */
    inline fun <reified T : ViewModel> viewModel(): T = ViewModelProvider(fragment)[T::class.java]

    /** Runs block with the device offline: the app's requests fail with "No internet connection". */
    fun offline(block: () -> Unit) {
        val manager = activity.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(null)
        try { block() } finally { shadowOf(manager).setActiveNetworkInfo(network) }
    }

    fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    /** Opens the side menu and taps its item at position (0 Home, 1 My Feeds, 2 My Profile, 3 Settings, 4 Logout). */
    fun menu(position: Int) {
        activity.binding.toolbarApp.ivSideMenu.performClick()
        idle()
        activity.binding.layoutDrawer.rvSideNav.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    val toast: String? get() = ShadowToast.getTextOfLatestToast()?.toString()
}
