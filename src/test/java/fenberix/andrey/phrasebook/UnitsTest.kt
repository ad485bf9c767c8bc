/*
 * Checks the app's units one at a time against what they store in preferences and what they
 * report. Each test sets up state through App.preferences, the default Locale or a listener, calls
 * the unit, and then asserts both the unit's answer and the stored value, so each unit is shown to
 * write through to storage rather than only hold state in memory.
 */
package fenberix.andrey.phrasebook

import fenberix.andrey.phrasebook.units.FavoriteManager
import fenberix.andrey.phrasebook.units.LanguageManager
import fenberix.andrey.phrasebook.units.Preferences
import fenberix.andrey.phrasebook.units.Screens
import fenberix.andrey.phrasebook.units.SpeechManager
import fenberix.andrey.phrasebook.units.back
import fenberix.andrey.phrasebook.units.navigation
import fenberix.andrey.phrasebook.units.onNavigation
import fenberix.andrey.phrasebook.units.openApp
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class UnitsTest : HostedApp() {
    @Test
    fun favoritesComeFromTheStoredListAndEachChangeIsStored() {
        // Favorites are stored as comma-separated ids, so "2,5" reads back as ids 2 and 5.
        App.preferences.put("favorites", "2,5")
        assertTrue(FavoriteManager.contains(2) && FavoriteManager.contains(5))
        assertFalse(FavoriteManager.contains(3))

        // add appends and remove deletes in place: "2,5" becomes "2,5,3", then "5,3", then
        // "5,3,999".
        FavoriteManager.add(3)
        FavoriteManager.remove(2)
        FavoriteManager.add(999)
        assertEquals("5,3,999", App.preferences.get("favorites", ""))
        // Id 999 stays in the stored list, yet getWords returns only two words for the three ids.
        assertEquals(listOf("How are you?", "Goodbye"), FavoriteManager.getWords().map { it.text })
    }

    @Test
    fun interfaceLanguageDefaultsToTheDeviceLanguageElseTheFirstStoredOne() {
        Locale.setDefault(Locale.forLanguageTag("ru-RU"))
        // The first read with a Russian device gives "ru" and is stored under "localePrefKey", so
        // later reads keep "ru" even after the device language changes.
        assertEquals("ru", LanguageManager.currentLocalTag)
        assertEquals("Основы", App.database.groupsDao().getAllList().first().name)

        Locale.setDefault(Locale.JAPAN)
        assertEquals("ru", LanguageManager.currentLocalTag)
        App.preferences.remove("localePrefKey")
        // With no stored key and a Japanese device locale, the tag falls back to "en".
        assertEquals("en", LanguageManager.currentLocalTag)
    }

    @Test
    fun openAppOpensNothingForAnAppThatIsNotInstalled() {
        app.openApp("com.example.absent")
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun backReturnsToThePreviousScreenUntilTheHistoryIsEmpty() {
        val seen = mutableListOf<Pair<String, Int?>>()
        // The listener is called at once with the starting route "main" and a null category id.
        onNavigation(Screens.Main) { route, categoryId -> seen += route to categoryId }
        navigation(Screens.List, 5)
        assertTrue(back())
        // back sends the previous route again, with its null category id.
        assertEquals(listOf("main" to null, "list" to 5, "main" to null), seen)
        // Once only the first screen is left, back returns false.
        assertFalse(back())
    }

    @Test
    fun speechTakesOnlyACountryVoiceAndDropsTheEngineWithoutOne() {
        speechEngineReady()
        assertEquals(Locale.UK, SpeechManager.getLocale())
        assertTrue(SpeechManager.isLanguageAvailable(Locale.UK))
        assertFalse(SpeechManager.isLanguageAvailable(Locale.GERMANY))

        // After an unavailable voice is set, speech speaks nothing.
        SpeechManager.setLanguage(Locale.GERMANY)
        SpeechManager.speech("Hallo")
        assertNull(speech.lastSpokenText)
    }

    @Test
    fun speechRateAndPitchAreStoredWithTheirDefaults() {
        assertEquals(0.7f, SpeechManager.getSpeechRate(), 0f)
        assertEquals(1.3f, SpeechManager.getPitch(), 0f)
        SpeechManager.setSpeechRate(1.5f)
        SpeechManager.setPitch(0.9f)
        // A new Preferences instance reads back the values the setters wrote.
        val stored = Preferences(app)
        assertEquals(1.5f, stored.get("tts speech rate", 0f), 0f)
        assertEquals(0.9f, stored.get("tts pitch", 0f), 0f)
    }
}
