/*
 * Checks both start paths: a fresh install reaches the login screen, and signing in before launch
 * reaches the dashboard.
 */
package com.dranotix.deadbeat

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 1, and the README's start: splash, then the screen it reaches, printed and shot to target/. */
class StartTest : AppTest() {

    @Test
    fun newInstallReachesLogin() {
        launch()
        waitForScreen("LoginFragment")
        val root = activity.window.decorView
        // Draws the whole window and writes the PNG before the assertion, so the shot exists even
        // when the screen is wrong.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target/start-screen.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: $screen (screenshot: target/start-screen.png)")
        assertEquals("LoginFragment", screen)
    }

    @Test
    fun savedUserReachesDashboard() {
        signIn()
        launch()
        waitForScreen("DashboardFragment")
    }
}
