/*
 * Robolectric tests of the create form, the address dialog, publishing and the my-profile screen,
 * run against the API at deadbeat.api.url. The device position is faked through a shadow
 * LocationManager near New York. A picture is supplied by writing a red PNG to the cache and
 * handing its Uri back as the picker's activity result. After each save, the stored profile is
 * read back over HTTP to check its fields and the uploaded picture's shape. Several tests capture
 * a view model's LiveData before leaving a screen and then check that no observers remain.
 */
package com.dranotix.deadbeat

import android.Manifest
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.deadbeat.model.AuthenticationModel
import com.dranotix.deadbeat.model.DeadbeatFeedsModel
import com.dranotix.deadbeat.viewmodel.DeadbeatProfileViewModel
import com.dranotix.deadbeat.viewmodel.ProfileViewModel
import com.google.gson.Gson
import java.io.File
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 9, 10 and 12: create a profile, publish it (create, and update after edit), my profile. */
class ProfileTest : AppTest() {
    /**
     * The address that the nearest park result fills in. The create form, the publish screen and
     * the stored profile must all show it unchanged.
     */
    private val bryantPark = "6th Ave (btwn 40th & 42nd St), New York, NY 10018, United States"

    /**
     * Returns the response body unread. The Authorization header is added only when a token is
     * given, so picture URLs are fetched without one.
     */
    private fun get(url: String, token: String? = null) = OkHttpClient().newCall(Request.Builder().url(url)
        .apply { token?.let { header("Authorization", "Bearer $it") } }.build()).execute().body!!

    private fun api(path: String, token: String) = get(System.getProperty("deadbeat.api.url") + path, token).string()

    /**
     * Parses the whole myfeeds response into the app's own model and returns its data list.
     */
    private fun myFeeds(token: String) = Gson().fromJson(api("api/profile/myfeeds", token), DeadbeatFeedsModel::class.java).data

    /**
     * Decodes the served picture and compares its sides. The picked picture is 300×200, so a
     * square result means its shape changed on the way to the server.
     */
    private fun isSquarePicture(url: String) = get(url).use { BitmapFactory.decodeStream(it.byteStream()) }.let { it.width == it.height }

    /** Whether the image view shows the picked (red) picture rather than its placeholder. */
    private fun showsPicked(image: ImageView) = (image.drawable as? BitmapDrawable)?.bitmap
        ?.let { it.getPixel(it.width / 2, it.height / 2) }?.let { Color.red(it) > 200 && Color.green(it) < 50 } == true

    /**
     * The concatenation turns the view's CharSequence into a String for equality checks.
     */
    private fun shows(id: Int) = "" + view<TextView>(id).text

    /** For the social links and the message: text views that take input. */
    private fun write(id: Int, text: String) = view<TextView>(id).setText(text)

    /** Picks a red 300×200 picture through the image picker. */
    private fun pickPicture() {
        val file = File(activity.cacheDir, "picked.png")
        // The whole bitmap is red, so its centre pixel stays red after any cropping or scaling,
        // which is what showsPicked tests.
        val picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Tapping the edit icon starts the picker, and the result is fed back to that very intent,
        // as if the user had chosen the file.
        click(R.id.ivEdit)
        val shadow = shadowOf(activity)
        // When the picker is the ImagePicker in stubs, this result reaches its launcher. The
        // launcher re-encodes the file as a JPEG in the cache before calling the fragment's
        // onActivityResult.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /**
     * A getter, so each use looks up the service through the current activity, including the new
     * one after recreate().
     */
    private val locations get() = shadowOf(activity.getSystemService(LocationManager::class.java))

    /** Lets the app read the position: near New York, or no fix yet. */
    private fun locate(nearNewYork: Boolean = true) {
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // takeIf turns the New York fix into null when nearNewYork is false, which clears the
        // last-known GPS position.
        locations.setLastKnownLocation(GPS_PROVIDER, Location(GPS_PROVIDER).apply { latitude = 40.75; longitude = -73.98 }.takeIf { nearNewYork })
    }

    /** Taps the address field while the device is near New York; returns the address dialog's list. */
    private fun openAddressDialog(): RecyclerView {
        locate()
        click(R.id.tvAddress)
        // Waits for a showing dialog that contains the address list, so other dialogs don't count.
        waitFor("address dialog") { ShadowDialog.getLatestDialog()?.run { isShowing && findViewById<View>(R.id.recyclerViewAddress) != null } == true }
        return ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewAddress)
    }

    /** Searches the address dialog for query until its list shows these venues, and no other rows. */
    private fun search(list: RecyclerView, query: String, vararg venues: String) {
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.edtSearch).text = query
        // Advances in 20 ms steps until the laid-out rows' headers equal venues exactly, order
        // included.
        waitFor("venues for $query") {
            idle(Duration.ofMillis(20))
            (0 until list.childCount).map { "" + list.getChildAt(it).findViewById<TextView>(R.id.tvHeader).text } == venues.toList()
        }
    }

    /** Searches "park" in the address dialog: the parks near the position, nearest first; picks the nearest. */
    private fun pickAddress() {
        val list = openAddressDialog()
        search(list, "park", "Bryant Park", "Washington Square Park", "Brooklyn Bridge Park")
        // Row 0 is the nearest, Bryant Park, whose address becomes bryantPark.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cvChooseAdd).performClick()
        idle()
    }

    /** Waits until the screen holds the compressed picture it uploads (compression runs off the main thread). */
    private fun waitForCompressedPicture() = waitFor("compressed picture") {
        // Reads the fragment's private profileFile by reflection. Renaming that field makes this
        // wait throw NoSuchFieldException.
        fragment.javaClass.getDeclaredField("profileFile").apply { isAccessible = true }.get(fragment) != null
    }

    /**
     * Signs in, launches, and goes from the dashboard's add button to an empty create form. It
     * returns the signed-in model for its token.
     */
    private fun openCreateForm(): AuthenticationModel {
        val user = signIn()
        launch()
        waitForScreen("DashboardFragment")
        click(R.id.fbtnAddProfile)
        waitForScreen("CreateDeadbeatFragment")
        return user
    }

    @Test
    fun createFormChecksInOrderWithAddressDialogAndPicture() {
        openCreateForm()
        // Taps save and expects the latest toast to be the given message, so each call tests the
        // first rule still failing.
        fun check(message: Int) {
            click(R.id.btnSave)
            assertEquals(activity.getString(message), toast)
        }
        check(R.string.error_name)
        type(R.id.edtName, "John Roe")
        check(R.string.error_age)
        type(R.id.edtAge, "42")
        check(R.string.error_address)
        // Opening the address dialog and cancelling it must leave the address unset.
        openAddressDialog()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvCancel).performClick()
        check(R.string.error_address)
        pickAddress()
        assertEquals(bryantPark, shows(R.id.tvAddress))
        val links = listOf(Triple(R.id.edtfacebook, "facebook.com", R.string.error_valid_facebook_url),
            Triple(R.id.edtLinkedin, "linkedin.com", R.string.error_valid_linkedin_url),
            Triple(R.id.edtInstagram, "instagram.com", R.string.error_valid_instagram_url),
            Triple(R.id.edtTwitter, "twitter.com", R.string.error_valid_twiter_url))
        // All four links start invalid, so each pass of the loop meets the next link's error. This
        // proves the checks run Facebook, LinkedIn, Instagram, Twitter, in that order.
        links.forEach { write(it.first, "https://example.com/john") }
        for ((field, site, message) in links) {
            check(message)
            write(field, "https://$site/john")
        }
        // The picture is checked only after every link is valid.
        check(R.string.error_profile_pic)
        pickPicture()
        waitFor("picked picture shown") { showsPicked(view(R.id.ivProfile)) }
        click(R.id.btnSave)
        waitForScreen("PublishDeadbeatFragment")
    }

    @Test
    fun addressFieldAsksOnceListsAddressedVenuesAndOpensAgainAfterRecreate() {
        openCreateForm()
        // Declining to turn location on ends the request: it is not asked again.
        locations.setProviderEnabled(GPS_PROVIDER, false)
        click(R.id.tvAddress)
        val asked = shadowOf(activity).lastIntentSenderRequest
        // Answers that request with RESULT_CANCELED through the registry, as a declined system
        // dialog would.
        activity.activityResultRegistry.dispatchResult(asked.requestCode, RESULT_CANCELED, null)
        idle()
        // The same request object means the cancel started no second request.
        assertSame(asked, shadowOf(activity).lastIntentSenderRequest)
        locations.setProviderEnabled(GPS_PROVIDER, true)
        // Two taps before the first fix: one request stays, so the dialog comes once.
        locate(nearNewYork = false)
        click(R.id.tvAddress)
        click(R.id.tvAddress)
        locate()
        // A fix now exists, and 30 seconds are allowed for the dialog to open.
        idle(Duration.ofSeconds(30))
        val cancelled = ShadowDialog.getLatestDialog()
        cancelled.findViewById<View>(R.id.tvCancel).performClick()
        // After the cancel, another minute must not bring a second dialog.
        idle(Duration.ofSeconds(60))
        assertSame(cancelled, ShadowDialog.getLatestDialog())
        // A venue without an address is left out, and the others are listed.
        search(openAddressDialog(), "square", "Washington Square Park")
        // The activity is recreated while the dialog is open: the address field opens a new one.
        val open = ShadowDialog.getLatestDialog()
        // Reassigning activity makes the later helpers act on the recreated instance.
        activity = controller.recreate().get()
        waitForScreen("CreateDeadbeatFragment")
        click(R.id.tvAddress)
        // Reference inequality with the dialog that was open before recreate shows that a fresh
        // dialog was opened.
        waitFor("a new address dialog") { ShadowDialog.getLatestDialog() !== open }
    }

    @Test
    fun publishCreatesProfileThenUpdatesItAfterEdit() {
        val user = openCreateForm()
        type(R.id.edtName, "John Roe")
        type(R.id.edtAge, "42")
        write(R.id.edtfacebook, "https://facebook.com/johnroe")
        pickAddress()
        pickPicture()
        click(R.id.btnSave)
        waitForScreen("PublishDeadbeatFragment")
        // The save on this screen needs the compressed file, so the test waits for it first.
        waitForCompressedPicture()
        assertEquals(listOf("John Roe", "42 years old", bryantPark),
            listOf(shows(R.id.tvDeadbeatName), shows(R.id.tvDeadbeatAge), shows(R.id.tvDeadbeatAddress)))
        write(R.id.edtMessage, "Owes two years of support")
        // An offline attempt comes first; it must fail and leave the screen ready for the real
        // save.
        saveFailsOffline()
        // Captured while still on the publish screen, for the observer check after leaving it.
        val publish = viewModel<DeadbeatProfileViewModel>()
        click(R.id.btnSave)
        waitForScreen("MyFeedFragment")
        // The screen left behind stops observing.
        assertFalse(publish.createProfileObserver.hasObservers() || publish.updateProfileObserver.hasObservers())
        assertEquals(activity.getString(R.string.profile_create_success), toast)
        // single() fails unless this new user has exactly one profile.
        val created = myFeeds(user.token).single()
        // Latitude and longitude come from locate()'s fix as strings, and twitter_url stays null
        // because only Facebook was filled.
        assertEquals(listOf("John Roe", "42", bryantPark, "40.75", "-73.98", "Owes two years of support", "https://facebook.com/johnroe", null),
            with(created) { listOf(name, age, address, latitude, longitude, message, facebook_url, twitter_url) })
        assertTrue(isSquarePicture(created.profile_pic!!))
        // The trailing comma keeps id 12 from matching "id":123 while checking that the new
        // profile is also in the shared feed.
        assertTrue(api("api/profile/feeds", user.token).contains("\"id\":${created.id},"))

        val rows = view<RecyclerView>(R.id.rv)
        waitFor("my feed row") { rows.findViewHolderForAdapterPosition(0) != null }
        // Editing the created row opens the create form filled from it.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgEdit).performClick()
        waitForScreen("CreateDeadbeatFragment")
        type(R.id.edtName, "John Q. Roe")
        type(R.id.edtAge, "43")
        click(R.id.btnSave)
        waitForScreen("PublishDeadbeatFragment")
        // The update path gets the same offline check as the create path.
        saveFailsOffline()
        click(R.id.btnSave)
        waitFor("update") { toast == activity.getString(R.string.profile_update_success) }
        waitForScreen("MyFeedFragment")
        // The rest came back through the edit form and publish screen unchanged.
        assertEquals(created.copy(name = "John Q. Roe", age = "43"), myFeeds(user.token).single())
    }

    /** Save without a network: the failure is shown and the screen stays. */
    private fun saveFailsOffline() {
        // Captured to show that the failed save navigated nowhere.
        val here = screen
        offline {
            click(R.id.btnSave)
            waitFor("save failure shown") { toast == "No internet connection" }
        }
        assertEquals(here, screen)
    }

    @Test
    fun myProfileShowsUserThenSavesNewNameAndPicture() {
        // A new email for each run, so the account shows this test's own name and email.
        val email = newEmail()
        val user = signIn("Jane Doe", email)
        launch()
        waitForScreen("DashboardFragment")
        menu(2)
        waitForScreen("ProfileFragment")
        waitFor("profile shown") { shows(R.id.edtUserName) == "Jane Doe" }
        assertEquals(email, shows(R.id.edtUserEmail))
        // A single space counts as no name.
        type(R.id.edtUserName, " ")
        click(R.id.btnSave)
        assertEquals(activity.getString(R.string.error_name), toast)
        pickPicture()
        waitFor("picked picture shown") { showsPicked(view(R.id.ivUserProfile)) }
        waitForCompressedPicture()
        type(R.id.edtUserName, "Janet Roe")
        saveFailsOffline()
        click(R.id.btnSave)
        waitFor("update") { toast == activity.getString(R.string.profile_update_success) }
        // Reads the saved user back from api/profile to check the name and that the stored picture
        // is square.
        val me = Gson().fromJson(api("api/profile", user.token), AuthenticationModel::class.java).data
        assertEquals("Janet Roe", me.name)
        assertTrue(isSquarePicture(me.profile_pic!!))
        // The side menu's header shows the saved user's new name and the server's picture.
        val header = activity.binding.navigationView.getHeaderView(0)
        assertEquals("Janet Roe", "" + header.findViewById<TextView>(R.id.tvName).text)
        // The header loads the server's picture, so the test waits for its red centre.
        waitFor("header picture") { showsPicked(header.findViewById(R.id.ivProfile)) }
        // Taken before leaving; both LiveData must lose their observers once the dashboard
        // replaces the profile screen.
        val profile = viewModel<ProfileViewModel>()
        menu(0)
        waitForScreen("DashboardFragment")
        assertFalse(profile.getProfileObserver.hasObservers() || profile.updateProfileObserver.hasObservers())
    }
}
