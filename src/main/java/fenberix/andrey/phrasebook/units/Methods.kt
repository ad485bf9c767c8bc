/*
 * Small Kotlin extensions shared across the app: listener shortcuts for views, dp-to-pixel
 * conversion, and launching clipboard, share, mail, browser, store and other-app intents from a
 * Context or View. Conversions read display metrics from App.instance rather than the caller's
 * context, so App.instance must be set before any dp call. The View variants only forward to their
 * context's version.
 */
package fenberix.andrey.phrasebook.units

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Toast
import fenberix.andrey.phrasebook.App
import fenberix.andrey.phrasebook.R

fun <T: View> T.onClick(click: (T) -> Unit) {
    setOnClickListener { click(this) }
}

fun CheckBox.onCheckedChange(update: (button: CompoundButton, isChecked: Boolean) -> Unit) {
    setOnCheckedChangeListener { button, isChecked -> update(button, isChecked) }
}

inline fun <reified T: Activity> Context.startActivity() {
    startActivity(Intent(this, T::class.java))
}

/**
 * Integer results truncate: at density 2.75, 10.dp gives 27.5f, which becomes 27 pixels.
 */
val Int.dp get() = dp()
fun Int.dp() = this.dpF().toInt()
val Int.dpF get() = dpF()
fun Int.dpF() = this.toFloat().dpF()

val Float.dp get() = dp()
fun Float.dp() = this.dpF().toInt()
val Float.dpF get() = dpF()
/**
 * COMPLEX_UNIT_DIP multiplies the value by the display density.
 */
fun Float.dpF() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, App.instance.resources.displayMetrics)

/**
 * The label shown for the clip is the app's phrasebook string, not the copied text.
 */
fun Context.copy(text: String) = (
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(
                    ClipData.newPlainText(getString(R.string.phrasebook), text)
            )
)

fun View.copy(text: String) = context.copy(text)

/**
 * Wrapping in a chooser makes the user pick a target app each time.
 */
fun Context.share(text: String) = startActivity(Intent.createChooser(
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.phrasebook))
            putExtra(Intent.EXTRA_TEXT, text)
        },
        getString(R.string.phrasebook)
))

fun View.share(text: String) = context.share(text)

/**
 * ACTION_SENDTO with a bare mailto: URI limits handlers to mail apps; with none installed a short
 * toast is shown instead of crashing.
 */
fun Context.mail(address: String, subject: String, content: String? = null) {
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
        putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        if (content != null)
            putExtra(Intent.EXTRA_TEXT, content)
    }
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, R.string.no_mail_app, Toast.LENGTH_SHORT).show()
    }
}

/**
 * No handler check here, so a URL no app can view throws ActivityNotFoundException to the caller.
 */
fun Context.open(url: String) {
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
    }
    startActivity(intent)
}

fun Context.openMarket(packageName: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        // No store app available, fall back to the web page
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

/**
 * The view must already be laid out, since Bitmap.createBitmap rejects a zero width or height.
 */
fun View.getBitmap(
		defaultColor: Int? = null
): Bitmap {
	val bitmap = Bitmap.createBitmap(
			width,
			height,
			Bitmap.Config.ARGB_8888
	)
	val canvas = Canvas(bitmap)
	// Filling first gives transparent parts of the view this background instead of leaving them
	// clear.
	if (defaultColor != null)
		canvas.drawColor(defaultColor)
	draw(canvas)
	return bitmap
}

/**
 * Safe calls tolerate null entries in the returned list.
 */
fun Context.isAppInstalled(packageName: String) = packageManager
        .getInstalledPackages(PackageManager.GET_ACTIVITIES)
        .asSequence()
        .filter {it?.packageName == packageName}
        .any()

fun Context.openApp(packageName: String) {
    // Null when the app is not installed or has no launcher activity; nothing opens then.
    packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
}
