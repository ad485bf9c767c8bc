/*
 * Saves a bitmap to the shared Pictures collection and returns its Uri. Below Android Q it writes
 * a JPEG file under Pictures/saved_images and asks the media scanner to index it. From Q on it
 * inserts a pending MediaStore entry, writes a PNG through the content resolver, and then clears
 * the pending flag.
 */
package fenberix.andrey.phrasebook.units

import android.content.Context
import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.FileOutputStream

fun Context.saveImageInQ(bitmap: Bitmap): Uri {
    // A millisecond timestamp in the name makes clashes between saves unlikely.
    val filename = "screen_" + System.currentTimeMillis() + ".png"

    // The entry stays pending until the image data is written
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        put(MediaStore.MediaColumns.IS_PENDING, 1)
    }

    val imageUri =
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
    contentResolver.openOutputStream(imageUri!!)?.use { outputStream ->
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, outputStream)
    }

    // The update sends only IS_PENDING, so the name, type and path set at insert stay as they are.
    contentValues.clear()
    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)

    contentResolver.update(imageUri, contentValues, null, null)

    return imageUri
}

fun Context.saveImageInLegacy(bitmap: Bitmap): Uri {
    val filePath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
    ).toString() + "/saved_images"
    val dir = File(filePath)
    dir.mkdirs()
    val filename = "screen_" + System.currentTimeMillis() + ".jpg"
    val file = File(dir, filename)
    file.apply {
        if (exists()) {
            delete()
        }
    }
    // A write failure is only logged, so the scan still runs and the file's Uri is still returned.
    try {
        FileOutputStream(file).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            fos.flush()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // The scan runs asynchronously, and its callback only logs the indexed path and content uri.
    MediaScannerConnection.scanFile(this, arrayOf(file.toString()), null) { path, uri ->
        Log.i("saveImage", "Scanned $path:")
        Log.i("saveImage", "-> uri=$uri")
    }
    return Uri.fromFile(file)
}

fun Context.saveImage(bitmap: Bitmap): Uri {
    val localURI: Uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        saveImageInLegacy(bitmap)
    } else {
        saveImageInQ(bitmap)
    }
    Log.d("saveImage", localURI.toString())
    return localURI
}
