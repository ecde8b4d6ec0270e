/*
 * Robolectric tests that drive the dashboard, search and my-feeds screens against a live API whose
 * base URL comes from the deadbeat.api.url system property. Profiles are seeded over HTTP with
 * OkHttp, using the same multipart form the app posts. A nanoTime tag in the names lets these rows
 * be told apart from what other tests left on the shared server. Each test launches the app, waits
 * for a fragment by name, reads list rows through rows() and names(), and clicks through tap(),
 * which idles afterwards. Where a UI action should change the server, call() reads the server
 * state back.
 */
package com.dranotix.deadbeat

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.location.LocationManager.GPS_PROVIDER
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.deadbeat.interface_.OnItemMenuClickListener
import com.dranotix.deadbeat.model.FeedData
import com.dranotix.deadbeat.ui.adapter.DeadbeatFeedAdapter
import com.dranotix.deadbeat.ui.adapter.SearchAdapter
import com.dranotix.deadbeat.viewmodel.MyFeedViewModel
import com.dranotix.deadbeat.viewmodel.SearchViewModel
import com.google.gson.JsonObject
import com.google.gson.Gson
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.ApiServer

/** Jobs 7, 8 and 11: the dashboard feed, search, and my feeds. */
class FeedTest : AppTest() {

    /**
     * Sends one request to the base URL plus path with the given bearer token and parses the body
     * as a JSON object. The build block adds builder steps such as post(); without it the request
     * is a GET. use closes the response once the body is read.
     */
    private fun call(path: String, token: String, build: Request.Builder.() -> Unit = {}): JsonObject {
        val request = Request.Builder().url(System.getProperty("deadbeat.api.url") + path)
            .header("Authorization", "Bearer $token").apply(build).build()
        OkHttpClient().newCall(request).execute().use { return Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
    }

    /** Saves a profile as the app's create screen does: a multipart POST. */
    private fun profile(token: String, name: String, at: Pair<Double, Double> = 40.75 to -73.98, links: Map<String, String> = mapOf()) =
        call("api/profile/profilesave", token) {
            // Age, address and message are fixed, so every seeded row reads "40 years, New York"
            // and carries the message "Pay up". Each links entry becomes a form part named by its
            // key, e.g. facebook_url. The default position 40.75, -73.98 is the point the search
            // test sets as the device location.
            post(MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("name", name)
                .addFormDataPart("age", "40").addFormDataPart("address", "New York").addFormDataPart("message", "Pay up")
                .addFormDataPart("latitude", "${at.first}").addFormDataPart("longitude", "${at.second}")
                .apply { links.forEach { addFormDataPart(it.key, it.value) } }.build())
        }

    /**
     * Returns the names the server holds for this token's own profiles, in the order of the data
     * array. It shows whether a dialog choice reached the server or not.
     */
    private fun serverMyFeeds(token: String) = call("api/profile/myfeeds", token)["data"].asJsonArray.map { it.asJsonObject["name"].asString }

    /**
     * Keeps only positions that currently have a bound view holder, so rows outside the laid-out
     * area drop out silently. A list with no adapter gives an empty list. Assertions on names()
     * therefore see only the visible rows.
     */
    private fun rows(list: Int): List<View> = view<RecyclerView>(list).let { rv ->
        (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
    }

    private fun names(list: Int) = rows(list).map { it.findViewById<TextView>(R.id.tvDeadbeatName).text.toString() }

    /**
     * Idling after the click lets work the click posted, such as a navigation or a started intent,
     * happen before the caller checks for it.
     */
    private fun View.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Always acts on the first row of R.id.rv: it opens that row's delete dialog and presses the
     * given button. Each call removes, or keeps, whatever row is first at that moment.
     */
    private fun delete(button: Int) {
        rows(R.id.rv)[0].tap(R.id.rlDelete)
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        idle()
    }

    /**
     * The share goes out wrapped in a chooser, so the text is read from the inner intent under
     * EXTRA_INTENT. Either !! fails the test if no such share was started.
     */
    private fun sharedText() = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        .getStringExtra(Intent.EXTRA_TEXT)!!

    /** Drags a thumb of the range bar from one value to another (the bar spans 0..50). */
    private fun drag(from: Int, to: Int) {
        val bar = view<View>(R.id.double_range_seekbar)
        val radius = 10 * activity.resources.displayMetrics.density
        // Maps a value to a touch x, with the thumbs travelling between one radius from each end.
        // For a 1000 px bar at density 1, radius is 10, and value 10 gives 10 + 980 * 10 / 50 =
        // 206.
        fun x(value: Int) = radius + (bar.width - 2 * radius) * value / 50
        // Sends only a press at from and a release at to, both at half the bar's height, with no
        // move events in between.
        for ((action, value) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_UP to to))
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x(value), bar.height / 2f, 0))
        idle()
    }

    @Test
    fun dashboardListsEveryonesProfilesSharesOpensLinksAddsAndFilters() {
        val tag = "${System.nanoTime()}"
        // Each signIn() gives a separate user, as the my-feeds test relies on, so both profiles
        // must show on everyone's dashboard.
        profile(signIn().token!!, "Other $tag", links = mapOf("facebook_url" to "https://facebook.com/other"))
        profile(signIn().token!!, "Mine $tag", links = mapOf("facebook_url" to "https://facebook.com/mine", "instagram_url" to "https://instagram.com/mine"))
        launch()
        waitForScreen("DashboardFragment")
        // Mine was saved after Other, so newest first puts it on top. take(2) ignores older rows
        // from earlier runs.
        waitFor("the feed") { names(R.id.rvFeeds).take(2) == listOf("Mine $tag", "Other $tag") }
        val (mine, other) = rows(R.id.rvFeeds)
        assertEquals("40 years, New York", other.findViewById<TextView>(R.id.tvDeadbeatDetails).text.toString())
        // Facebook shows only as the sole link.
        assertEquals(View.GONE, mine.findViewById<View>(R.id.imgFacebook).visibility)
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.imgInstagram).visibility)
        // Tapping a link must start an ACTION_VIEW intent with the profile's URL as its data.
        other.tap(R.id.imgFacebook)
        shadowOf(activity).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://facebook.com/other", it.dataString)
        }
        other.tap(R.id.imgShare)
        // The expected text holds the name, the message and the Facebook link with the exact
        // spacing and line breaks the app writes. Any change to that template must change this
        // string too.
        assertEquals("Other $tag is a Deadbeat Dad. You can check his profile here: \n\nmessage: Pay up" +
            "\n\n Facebook Profile : https://facebook.com/other", sharedText())
        // The LiveData is taken before navigating, so the check below looks at the instance the
        // dashboard observed.
        val feeds = viewModel<MyFeedViewModel>().deadbeatFeedDataObservable
        click(R.id.fbtnAddProfile)
        waitForScreen("CreateDeadbeatFragment")
        // The screen left behind stops observing.
        assertFalse(feeds.hasObservers())
        activity.onBackPressed()
        waitForScreen("DashboardFragment")
        activity.binding.toolbarApp.ivFilter.performClick()
        waitForScreen("SearchFragment")
    }

    @Test
    fun dashboardWithoutProfilesShowsTheEmptyState() {
        // The shared server holds other tests' profiles, so this test points the property at a
        // server of its own. The finally block restores the property and stops that server even
        // when an assertion fails.
        val shared = System.getProperty("deadbeat.api.url")
        val empty = ApiServer.start()
        System.setProperty("deadbeat.api.url", empty.url())
        try {
            signIn()
            launch()
            waitForScreen("DashboardFragment")
            waitFor("no feeds") { view<View>(R.id.tvNoFeeds).visibility == View.VISIBLE }
            assertEquals(View.GONE, view<View>(R.id.rvFeeds).visibility)
        } finally {
            System.setProperty("deadbeat.api.url", shared)
            empty.stop()
        }
    }

    @Test
    fun searchMatchesTextWithinTheRangeFromThePositionThenSharesAndAdds() {
        val tag = "${System.nanoTime()}"
        val token = signIn().token!!
        // Miles from the position: about 0.7, 15, 24 and 710.
        listOf("Near" to (40.76 to -73.98), "Mid" to (40.97 to -73.98), "Far" to (41.10 to -73.98), "Chicago" to (41.88 to -87.63))
            .forEach { (name, at) -> profile(token, "$name $tag", at) }
        // Grants fine location and sets the GPS last-known position to 40.75, -73.98 before
        // launch. From there Near is about 0.7 miles away, and Chicago is far past the bar's
        // 50-mile top.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java))
            .setLastKnownLocation(GPS_PROVIDER, Location(GPS_PROVIDER).apply { latitude = 40.75; longitude = -73.98 })
        launch()
        waitForScreen("DashboardFragment")
        activity.binding.toolbarApp.ivFilter.performClick()
        waitForScreen("SearchFragment")
        type(R.id.edtSearch, tag)
        // With the full 0 to 50 range, the tag matches three rows; Chicago, at about 710 miles, is
        // out of range.
        waitFor("text search") { names(R.id.recyclerView) == listOf("Near $tag", "Mid $tag", "Far $tag") }
        // Moving the lower thumb from 0 to 10 drops Near, at 0.7 miles.
        drag(0, 10)
        waitFor("at least 10 miles") { names(R.id.recyclerView) == listOf("Mid $tag", "Far $tag") }
        // Moving the upper thumb from 50 to 20 drops Far, at 24 miles, and leaves Mid, at 15.
        drag(50, 20)
        waitFor("10 to 20 miles") { names(R.id.recyclerView) == listOf("Mid $tag") }
        // Moving the lower thumb back to 0 brings Near back, still ahead of Mid.
        drag(10, 0)
        waitFor("0 to 20 miles") { names(R.id.recyclerView) == listOf("Near $tag", "Mid $tag") }
        // Row 1 is Mid in the current list of Near and Mid.
        rows(R.id.recyclerView)[1].tap(R.id.imgShare)
        assertTrue(sharedText().startsWith("Mid $tag is a Deadbeat Dad."))
        val search = viewModel<SearchViewModel>().getSearchObserver
        click(R.id.fbtnAddProfile)
        waitForScreen("CreateDeadbeatFragment")
        assertFalse(search.hasObservers())
    }

    @Test
    fun myFeedsListsOnlyOwnProfilesEditsAndDeletesAfterConfirm() {
        // A profile by another user, which my feeds must leave out.
        profile(signIn().token!!, "Not mine")
        val token = signIn().token!!
        profile(token, "First")
        profile(token, "Second")
        launch()
        waitForScreen("DashboardFragment")
        menu(1)
        waitForScreen("MyFeedFragment")
        // Newest first, so Second comes before First.
        waitFor("my feeds") { names(R.id.rv) == listOf("Second", "First") }
        val mine = viewModel<MyFeedViewModel>().feedDataObservable
        // Index 1 is First. Its form must come back filled with the stored name and with the age
        // that profile() sent.
        rows(R.id.rv)[1].tap(R.id.imgEdit)
        waitForScreen("CreateDeadbeatFragment")
        assertFalse(mine.hasObservers())
        assertEquals("First", view<EditText>(R.id.edtName).text.toString())
        assertEquals("40", view<EditText>(R.id.edtAge).text.toString())
        activity.onBackPressed()
        waitForScreen("MyFeedFragment")
        waitFor("my feeds again") { names(R.id.rv) == listOf("Second", "First") }
        // Cancelling the dialog must leave both profiles on the server.
        delete(R.id.txt_negative)
        assertEquals(listOf("Second", "First"), serverMyFeeds(token))
        // Confirming deletes the first row, Second.
        delete(R.id.txt_positive)
        waitFor("deleted") { names(R.id.rv) == listOf("First") }
        assertEquals(activity.getString(R.string.delete_feed_sucess_msg), toast)
        assertEquals(listOf("First"), serverMyFeeds(token))
        // The toast count before the last delete, so that exactly one new toast can be checked.
        val toasts = ShadowToast.shownToastCount()
        delete(R.id.txt_positive)
        waitFor("empty state") { view<View>(R.id.tvNoFeeds).visibility == View.VISIBLE }
        assertEquals(View.GONE, view<View>(R.id.rv).visibility)
        // The second delete is told once, only after it is done.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
    }

    /** A feed row as the server sends it: id, name and age, then the given fields. */
    private fun row(fields: String) = Gson().fromJson("{\"id\":1,\"user_id\":1,\"name\":\"Roe\",\"age\":\"40\"$fields}", FeedData::class.java)

    @Test
    fun reusedRowsShowTheirOwnMessageAndPictures() {
        launch()
        // Holders are created and bound by hand on a bare parent, so one holder can be bound to
        // two rows, as a recycling list would do.
        val parent = FrameLayout(activity)
        val listener = object : OnItemMenuClickListener { override fun onItemViewClick(view: View, position: Int, id: String) {} }
        // An earlier row's picture, still on the reused views.
        val earlier = ColorDrawable(Color.RED)
        // Neither row gives a picture URL; row 0 also has no message.
        val noMessage = row(",\"getuserdetails\":{}")
        val noPictures = row(",\"message\":\"Pay up\",\"getuserdetails\":{}")
        val search = SearchAdapter(activity, arrayListOf(noMessage, noPictures), listener)
        with(search.onCreateViewHolder(parent, 0)) {
            search.onBindViewHolder(this, 0)
            // Puts a stale picture on both image views, then binds row 1 into the same holder.
            binding.ivDeadbeatProfile.setImageDrawable(earlier)
            binding.ivProfile.setImageDrawable(earlier)
            search.onBindViewHolder(this, 1)
            // Row 1 has a message, so the message view and the user picture view must be visible
            // again after row 0's bind.
            assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(binding.tvMesasge.visibility, binding.ivProfile.visibility))
            // The bind must replace the planted drawable even when there is no URL to load.
            assertNotSame(earlier, binding.ivDeadbeatProfile.drawable)
            assertNotSame(earlier, binding.ivProfile.drawable)
        }
        val feed = DeadbeatFeedAdapter(activity, arrayListOf(row(",\"message\":\"Pay up\"")), listener)
        with(feed.onCreateViewHolder(parent, 0)) {
            // Here the stale picture is set before the only bind, which checks that the feed
            // adapter clears it too.
            binding.ivUserProfile.setImageDrawable(earlier)
            feed.onBindViewHolder(this, 0)
            assertNotSame(earlier, binding.ivUserProfile.drawable)
        }
    }
}
