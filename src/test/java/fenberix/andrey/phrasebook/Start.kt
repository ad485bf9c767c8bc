package fenberix.andrey.phrasebook

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fenberix.andrey.phrasebook.activities.MainActivity
import java.io.File
import java.util.Locale
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Starts the app in its host, Robolectric: the application from the manifest, then its launcher
 * activity and the activity that one starts. Writes a picture of the main window and prints the
 * texts on it. Run with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        // The host's part: the speech engine speaks British English and finishes its start.
        ShadowTextToSpeech.addLanguageAvailability(Locale("en", "GB", "POSIX"))
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)

        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Robolectric.buildActivity(activityClass(launch), launch).setup().get()
        val next: Intent = shadowOf(launcher).nextStartedActivity
        val main = Robolectric.buildActivity(activityClass(next), next).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/main.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Started ${main.javaClass.simpleName}; picture of its window: $file")
        println("Title: ${main.title}")
        if (main is MainActivity) {
            println("Tabs: " + (0 until main.tabLayout.tabCount).joinToString { main.tabLayout.getTabAt(it)?.text ?: "" })
        }
        println("Texts on screen:")
        printTexts(root)
    }

    private fun activityClass(intent: Intent) = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
