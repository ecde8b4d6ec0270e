// Stand-in for the ImagePicker library: the user picks an image with the system picker; it is
// cropped square (if asked), scaled to at most maxResultSize, saved as a JPEG in the cache dir, and
// its file Uri comes back to the fragment's onActivityResult(requestCode, RESULT_OK, data).
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.io.File
import kotlin.math.min
import kotlin.math.roundToInt

enum class ImageProvider { GALLERY }

class ImagePicker private constructor(private val fragment: Fragment) {
    private var crop = false
    private var maxWidth = Int.MAX_VALUE
    private var maxHeight = Int.MAX_VALUE
    private var interceptor: (ImageProvider) -> Unit = {}

    fun cropSquare() = apply { crop = true }
    fun setImageProviderInterceptor(interceptor: (ImageProvider) -> Unit) = apply { this.interceptor = interceptor }
    fun maxResultSize(width: Int, height: Int) = apply { maxWidth = width; maxHeight = height }

    fun start(requestCode: Int) {
        // The library first lets the user choose camera or gallery; this stub always takes the
        // gallery and calls the interceptor at once.
        interceptor(ImageProvider.GALLERY)
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = fragment.requireActivity().activityResultRegistry
            .register("ImagePicker$requestCode", ActivityResultContracts.StartActivityForResult()) {
                launcher.unregister()
                val picked = it.data?.data
                if (it.resultCode == Activity.RESULT_OK && picked != null)
                    fragment.onActivityResult(requestCode, Activity.RESULT_OK, Intent().setData(save(picked)))
                else fragment.onActivityResult(requestCode, Activity.RESULT_CANCELED, null)
            }
        launcher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
    }

    private fun save(picked: Uri): Uri {
        val context = fragment.requireContext()
        var bitmap = context.contentResolver.openInputStream(picked)!!.use { BitmapFactory.decodeStream(it) }
        if (crop) {
            val side = min(bitmap.width, bitmap.height)
            // The library opens a crop screen; this stub cuts the centred square with no user
            // step.
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        }
        val scale = min(1f, min(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height))
        if (scale < 1f) bitmap = Bitmap.createScaledBitmap(
            bitmap, (bitmap.width * scale).roundToInt().coerceAtLeast(1), (bitmap.height * scale).roundToInt().coerceAtLeast(1), true)
        val file = File(context.cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Uri.fromFile(file)
    }

    companion object {
        fun with(fragment: Fragment) = ImagePicker(fragment)
    }
}
