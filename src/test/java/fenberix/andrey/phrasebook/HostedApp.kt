package fenberix.andrey.phrasebook

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fenberix.andrey.phrasebook.activities.MainActivity
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowTextToSpeech

/**
 * Runs the app in Robolectric as a device would: the application from the manifest, activities
 * started from the intents the app sends. Activities started here are closed after each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class HostedApp {
    private val started = mutableListOf<ActivityController<out Activity>>()

    val app get() = RuntimeEnvironment.getApplication()
    val speech: ShadowTextToSpeech get() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

    fun <T : Activity> start(intent: Intent): ActivityController<T> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().visible().also { started += it; idle() }
    }

    /**
     * The host's part: the speech engine speaks these locales (British English at country level by
     * default) and finishes its start.
     */
    fun speechEngineReady(vararg spoken: Locale = arrayOf(britishEnglish)) {
        spoken.forEach { ShadowTextToSpeech.addLanguageAvailability(it) }
        speech.onInitListener.onInit(TextToSpeech.SUCCESS)
    }

    /**
     * With the speech engine ready, starts the launcher activity of the manifest and the activity
     * it starts in turn.
     */
    fun startApp(vararg spoken: Locale = arrayOf(britishEnglish)): ActivityController<MainActivity> {
        speechEngineReady(*spoken)
        val launcher = start<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return startNext(launcher.get())
    }

    fun <T : Activity> startNext(from: Activity): ActivityController<T> = start(shadowOf(from).nextStartedActivity)

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @After
    fun closeActivities() = started.asReversed().forEach { it.pause().stop().destroy() }
}

/**
 * British English, which the host's speech engine reports available at country level.
 */
val britishEnglish = Locale("en", "GB", "POSIX")

/**
 * The views of type T shown in this view's tree, in drawing order.
 */
inline fun <reified T : View> View.find(): List<T> = shownViews().filterIsInstance<T>()

fun View.shownViews(): List<View> =
    if (!isShown) emptyList()
    else listOf(this) + (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).shownViews() } else emptyList())

fun View.texts(): List<String> = find<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

fun Activity.content(): View = findViewById(android.R.id.content)
