/*
 * Gathers helpers used across screens: a blocking loading dialog, status bar styling, writing
 * bitmaps into the shared image store, turning UTC timestamps into local dates, opening and
 * sharing profile links, and turning HTTP errors into an APIState.Error. The object has no fields,
 * so calls share no state and may run in any order. Each date helper builds its own
 * SimpleDateFormat on every call, and the error helper builds its own Gson, so no formatter is
 * shared between threads.
 */
package com.dranotix.deadbeat.utils

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.dranotix.deadbeat.R
import com.dranotix.deadbeat.model.ErrorResponse
import com.dranotix.deadbeat.model.FeedData
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt
import retrofit2.HttpException

object CommonUtils {

    /**
     * Returns the dialog unshown, so the caller must call show() and later dismiss(). Neither the
     * back key nor a touch outside closes it, and the transparent window lets the layout's own
     * shape show.
     */
    fun showLoadingDialog(context: Context): Dialog {
        val dialog = Dialog(context)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.loading_dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
    /**
     * colorId is a color resource id, resolved against the activity. Unlike the one-argument
     * overload below, this runs with no API level check.
     */
    fun setSystemBarLight(activity: Activity, colorId: Int) {
        val window = activity.window
        // The OR keeps flags that are already set. The light flag draws status bar icons dark.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(activity, colorId)
    }

    private fun selectUserBgColor(employeeTvClr: Int, employerTvClr: Int, tvWorker: TextView, tvCompany: TextView) {
        tvWorker.background = ContextCompat.getDrawable(tvWorker.context, employeeTvClr)
        tvCompany.background = ContextCompat.getDrawable(tvCompany.context, employerTvClr)
    }

    private fun selectUserTvColor(
        employeeTvClr: Int,
        employerTvClr: Int,
        tvWorker: TextView,
        tvCompany: TextView
    ) {
        tvWorker.setTextColor(ContextCompat.getColor(tvWorker.context, employeeTvClr))
        tvCompany.setTextColor(ContextCompat.getColor(tvCompany.context, employerTvClr))
    }


    /**
     * Inserts a DCIM JPEG record, writes the bitmap into it at quality 95, then issues an update
     * with emptied values. It relies on the RELATIVE_PATH column, which exists only from API 29.
     * On any IOException the half-made record is deleted and the error is rethrown, so callers get
     * either a full image Uri or an exception.
     */
    @Throws(IOException::class)
    fun saveImageInQ(context: Context, bitmap: Bitmap, displayName: String): Uri {

        val imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        }
        var uri: Uri? = null
        try {
            return imageCollection.run {
                uri = context.contentResolver.insert(this, contentValues)
                uri ?: throw IOException("Failed to create new MediaStore record.")
            }
                .also {
                    context.contentResolver.openOutputStream(it)?.use { stream ->
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream))
                            throw IOException("Failed to save bitmap.")
                    } ?: throw IOException("Failed to open output stream.")
                    contentValues.clear()
                    context.contentResolver.update(it, contentValues, null, null)
                }
        } catch (e: IOException) {
            uri?.let { orphanUri -> context.contentResolver.delete(orphanUri, null, null) }
            throw e
        }
    }



    fun getImageUri(applicationContext: Context?, cameraImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        cameraImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        // insertImage returns the new entry's path string, or null on failure, and that result is
        // parsed into a Uri as it is.
        val path = MediaStore.Images.Media.insertImage(applicationContext?.contentResolver, cameraImage, "Title", null)
        return Uri.parse(path)
    }




    /**
     * Picks a decode sample size. It starts from the smaller of the rounded height and width
     * ratios, then raises it until the sampled pixel count is at most twice the requested area.
     * Example: 4000x3000 into 1000x1000 gives ratios 3 and 4, so 3; 12,000,000 / 9 is about
     * 1,333,333, which is under the 2,000,000 cap, so 3 is returned.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height: Int = options.outHeight
        val width: Int = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val heightRatio = (height.toFloat() / reqHeight.toFloat()).roundToInt()
            val widthRatio = (width.toFloat() / reqWidth.toFloat()).roundToInt()

            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        val totalPixels: Float = (width * height).toFloat()
        val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }
        return inSampleSize
    }

    /**
     * Parses a UTC timestamp with milliseconds and a literal Z, formats it as a day in the device
     * time zone, and parses that back. The result is local midnight of the local day, so an
     * instant late in the UTC day lands on the next day in zones east of UTC. Input in any other
     * pattern throws ParseException.
     */
    @Throws(ParseException::class)
    fun getLocalDateFromString(date: String): Date {
        val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        input.timeZone = TimeZone.getTimeZone("UTC")
        val simpleDateFormat = SimpleDateFormat("MM-dd-yyyy", Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getDefault()
        return simpleDateFormat.parse(simpleDateFormat.format(input.parse(date)!!.time))!!
    }

    /**
     * The light status bar flag needs API 23, so older devices keep their bar unchanged. This
     * overload always uses white.
     */
    fun setSystemBarLight(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.window.decorView.systemUiVisibility = activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            activity.window.statusBarColor = Color.WHITE
        }
    }

    /**
     * Makes the same round trip as getLocalDateFromString but keeps hours and minutes, so seconds
     * and milliseconds are dropped. A local 10:15:42.500 comes back as the epoch millis of
     * 10:15:00.000 local.
     */
    @Throws(ParseException::class)
    fun getLongTime(date: String): Long {
        val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        input.timeZone = TimeZone.getTimeZone("UTC")
        val simpleDateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.getDefault())
        simpleDateFormat.timeZone = TimeZone.getDefault()
        return simpleDateFormat.parse(simpleDateFormat.format(input.parse(date)!!.time))!!.time
    }
    fun openSocialProfile(
        context: Context,
        url: String
    ) {
        // Hands the URL to any app that handles ACTION_VIEW. With no handler, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
        )
    }
    fun shareProfile(context: Context, data: FeedData) {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        // Each link is added only when it is non-null, in a fixed Facebook, Instagram, LinkedIn,
        // Twitter order. An empty string still adds its label.
        var shareBody =
            "${data.name} is a Deadbeat Dad. You can check his profile here: \n\nmessage: ${data.message}"
        if(data.facebook_url != null){
            shareBody+="\n\n Facebook Profile : "+data.facebook_url
        }
        if(data.instagram_url != null){
            shareBody+="\n\n Instagram Profile : "+data.instagram_url
        }
        if(data.linkedin_url != null){
            shareBody+="\n\n Linkedin Profile : "+data.linkedin_url
        }
        if(data.twitter_url != null){
            shareBody+="\n\n Twitter Profile : "+data.twitter_url
        }
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Deadbeat Profile")
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
        context.startActivity(Intent.createChooser(sharingIntent, "Share via"))
    }

    /**
     * Every status code parses the error body as ErrorResponse. The body can be read only once.
     * A body that is not JSON, or has no message, gives the status line's text instead.
     */
    fun manageErrorMessage(e: HttpException): APIState.Error {
        // Each branch runs the same parse, so the status code does not change the result. An empty
        // body makes Gson return null, which also falls back to the status text. A missing
        // response or body makes !! throw NullPointerException, which is not caught.
        val errorResponse = try {
            if (e.code() == 422) {
                Gson().fromJson(e.response()!!.errorBody()!!.string(), ErrorResponse::class.java)
            } else if (e.code() == 400) {
                Gson().fromJson(e.response()!!.errorBody()!!.string(), ErrorResponse::class.java)
            } else if (e.code() == 405) {
                Gson().fromJson(e.response()!!.errorBody()!!.string(), ErrorResponse::class.java)
            } else if (e.code() == 500) {
                Gson().fromJson(e.response()!!.errorBody()!!.string(), ErrorResponse::class.java)
            } else if (e.code() == 401) {
                Gson().fromJson(e.response()!!.errorBody()!!.string(), ErrorResponse::class.java)
            } else {
                Gson().fromJson(e.response()!!.errorBody()!!.string(), ErrorResponse::class.java)
            }
        } catch (parseError: JsonParseException) {
            null
        }
        return APIState.Error(errorResponse?.message ?: e.message())
    }
}
