/*
 * Small helpers: dp to pixels, boolean flags from the settings preferences, QR bitmaps, saving a
 * PNG to the app's external Pictures folder, and showing LoadSir's error page with a message.
 */
package com.tellerel.core.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.*
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.kingja.loadsir.core.LoadService
import com.tellerel.core.ErrorCallback
import java.io.File

object ViewUtils {
    /**
     * Uses the system density and truncates: 3 dp at density 2.75 gives 8.
     */
    fun getDp(dp: Int) = (dp * Resources.getSystem().displayMetrics.density).toInt()
}

// Settings the app keeps
private fun Context.setting(name: String) = getSharedPreferences("settings", 0).getBoolean(name, false)

fun Context.isShangJia() = setting("shangjia")

fun Context.showShare() = setting("share")

fun createQRImage(content: String, size: Int = 400) = runCatching {
    val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
    // Pixel it is column it % size, row it / size; for size 400, pixel 401 is column 1, row 1. Any
    // failure gives null.
    Bitmap.createBitmap(IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }, size, size, Bitmap.Config.ARGB_8888)
}.getOrNull()

fun Context.saveResource(bitmap: Bitmap, name: String, block: () -> Unit) {
    File(getExternalFilesDir("Pictures"), "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    block()
}

fun LoadService<*>.showError(message: String) {
    setCallBack(ErrorCallback::class.java) { (it as TextView).text = "$message\n点击重试" }
    showCallback(ErrorCallback::class.java)
}
