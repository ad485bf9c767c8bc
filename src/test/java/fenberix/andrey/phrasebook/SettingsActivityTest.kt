/*
 * Tests the settings screen, opened from main-menu item 1 over a started app. It covers the order
 * of the rows, the engine row that is left out when that engine is installed, the speed slider,
 * the two check boxes, the rows that start store, share, mail and web intents, and the
 * interface-language sheet.
 */
package fenberix.andrey.phrasebook

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.material.slider.Slider
import fenberix.andrey.phrasebook.activities.SettingsActivity
import fenberix.andrey.phrasebook.dialogs.LocaleBottomDialog
import fenberix.andrey.phrasebook.units.LanguageManager
import fenberix.andrey.phrasebook.units.SpeechManager
import fenberix.andrey.phrasebook.views.LanguageDialogView
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class SettingsActivityTest : HostedApp() {
    private lateinit var screen: ActivityController<SettingsActivity>
    private val settings get() = screen.get()

    /**
     * spoken sets the locales that the speech engine reports as available before the app starts.
     */
    private fun openSettings(vararg spoken: Locale = arrayOf(britishEnglish)) = startApp(*spoken).also {
        shadowOf(it.get()).clickMenuItem(1)
        screen = startNext(it.get())
    }

    private fun tapRow(title: String) {
        val label = settings.content().find<TextView>().first { it.text == title }
        // Walks up from the label through its parents to the first view with a click listener,
        // since the listener may sit on an enclosing row layout.
        generateSequence<View>(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    @Test
    fun showsItsRowsInOrder() {
        openSettings()
        assertEquals(listOf("Install the speech synthesizer and restart the app", "com.google.android.tts",
            "Interface language", "English", "Speech speed", "Auto playback", "Check the volume level",
            "Rate the application", "Do you like the application?", "Recommend", "Comments and suggestions",
            "Privacy policy", "Application version 6.230727085922"), settings.content().texts())
        assertEquals(1, settings.content().find<Slider>().size)
    }

    @Test
    fun engineRowIsLeftOutWhenTheFavouriteEngineIsInstalled() {
        // Registering a service with the TTS service intent filter under the engine's package
        // makes the package manager report that engine as installed.
        val engine = ComponentName(SpeechManager.ttsEngine, "${SpeechManager.ttsEngine}.Service")
        shadowOf(app.packageManager).apply {
            addServiceIfNotPresent(engine)
            addIntentFilterForService(engine, IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        openSettings()
        assertEquals("Interface language", settings.content().texts().first())
    }

    @Test
    fun speedSliderStoresTheRateOnReleaseAndSpeaksTheCheckPhrase() {
        // The interface locale ru differs from the British voice, so speaking the check phrase
        // must switch the language and then restore it.
        LanguageManager.currentLocalTag = "ru"
        openSettings(britishEnglish, Locale("ru", "", "POSIX"))
        val slider = settings.content().find<Slider>().single()
        // A point three quarters along the track, expected to give a value other than 0.7.
        val x = slider.width * 0.75f
        val y = slider.height / 2f
        val time = SystemClock.uptimeMillis()
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
        assertNotEquals(0.7f, slider.value)
        assertEquals(slider.value, SpeechManager.getSpeechRate())
        assertEquals("This is how fast the phrases are spoken", speech.lastSpokenText)
        // The voice is back on the British locale because SpeedChangeAction restores the locale it
        // read before speaking.
        assertEquals(Locale.forLanguageTag("en-GB"), SpeechManager.getLocale())
    }

    @Test
    fun checkBoxesStoreTheirFlagsAndTheVolumeCheckShowsTheMinimumSlider() {
        openSettings()
        settings.content().find<CheckBox>().first { it.text == "Auto playback" }.performClick()
        // Autoplay starts enabled here, so one click turns it off.
        assertFalse(SettingsActivity.autoplay)

        val volumeCheck = settings.content().find<CheckBox>().first { it.text == "Check the volume level" }
        volumeCheck.performClick()
        assertTrue(SettingsActivity.checkStreamVolume)
        // The minimum-volume slider block is shown only while this check is on, through the shared
        // view ref.
        assertTrue("Minimum volume level" in settings.content().texts())
        volumeCheck.performClick()
        assertFalse(SettingsActivity.checkStreamVolume)
        assertFalse("Minimum volume level" in settings.content().texts())
    }

    @Test
    fun storeAndFeedbackRowsStartTheirIntents() {
        openSettings()
        val started = mutableListOf<Intent>()
        for (title in listOf("com.google.android.tts", "Rate the application", "Recommend", "Comments and suggestions", "Privacy policy")) {
            tapRow(title)
            // Read after each tap; nextStartedActivity removes the intent it returns, so each
            // entry pairs with its row.
            started += shadowOf(settings).nextStartedActivity
        }
        // The engine row and the rate row both open store pages, for the engine's package and the
        // app's package.
        assertEquals(listOf("market://details?id=com.google.android.tts", "market://details?id=fenberix.andrey.phrasebook"),
            started.take(2).map { it.dataString })
        // Recommend wraps a share intent in a chooser, and the link travels as EXTRA_TEXT of the
        // inner intent.
        assertEquals("https://play.google.com/store/apps/details?id=fenberix.andrey.phrasebook",
            started[2].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(Intent.ACTION_SENDTO, started[3].action)
        assertEquals("Comments and suggestions", started[3].getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("http://policy.example/privacy_policy.php", started[4].dataString)

        shadowOf(app).checkActivities(true)
        tapRow("Comments and suggestions")
        assertEquals("No email app is installed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pickedInterfaceLanguageRecreatesTheOpenScreensInIt() {
        val main = openSettings()
        tapRow("Interface language")
        val sheet = ShadowDialog.getLatestDialog() as LocaleBottomDialog
        // The sheet's rows live in the dialog's window, not in the activity's content view.
        val rows = sheet.window!!.decorView.find<LanguageDialogView>()
        // Each row shows a language's own name and then its English name, and the current language
        // is not listed.
        assertEquals(listOf(listOf("Deutsch", "German"), listOf("Русский", "Russian")), rows.map { it.texts() })

        rows[0].performClick()
        idle()
        assertEquals("de", LanguageManager.currentLocalTag)
        // The main screen, still open under settings, now shows its group names in German, so the
        // open screens were rebuilt in the new language.
        assertEquals(listOf("Grundlagen", "Reisen"), main.get().content().texts().filter { it == "Grundlagen" || it == "Reisen" })
        assertTrue("Deutsch" in settings.content().texts())
    }
}
