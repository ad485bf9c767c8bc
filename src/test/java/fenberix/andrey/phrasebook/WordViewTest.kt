/*
 * Drives one phrase card in the greetings category under a Russian interface: opening it by
 * tapping, speaking it, starring it, its copy and share menu, and its low-volume prompt. The setup
 * starts the app, clicks the category whose texts include "Приветствия" and keeps that category's
 * first WordView. Each test then clicks views on the card and checks the spoken text, the stored
 * favorites, the clipboard, the started intent or the latest dialog. idle() follows clicks that
 * post work, so that the work runs before the assertions.
 */
package fenberix.andrey.phrasebook

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.widget.ImageButton
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import fenberix.andrey.phrasebook.activities.SettingsActivity
import fenberix.andrey.phrasebook.units.FavoriteManager
import fenberix.andrey.phrasebook.units.LanguageManager
import fenberix.andrey.phrasebook.views.CategoryView
import fenberix.andrey.phrasebook.views.FavoriteView
import fenberix.andrey.phrasebook.views.WordView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

class WordViewTest : HostedApp() {
    /**
     * The first card in the category, which the star test shows has id 1.
     */
    private lateinit var card: WordView

    @Before
    fun openGreetingsInRussian() {
        // Russian interface, so each card shows its phrase in Russian and its English translation.
        LanguageManager.currentLocalTag = "ru"
        val main = startApp().get()
        // The category is found by its Russian name because the interface tag was set to "ru" just
        // before the app started.
        main.content().find<CategoryView>().first { "Приветствия" in it.texts() }.performClick()
        idle()
        card = main.content().find<WordView>().first()
    }

    /**
     * Each tap toggles the card between closed and open.
     */
    private fun tap() {
        card.performClick()
        idle()
    }

    /**
     * The cast fails if the most recent dialog is not an AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun tappedCardOpensWithItsTranslationAndSpeaksIt() {
        assertEquals(listOf("Здравствуйте"), card.texts())
        tap()
        // An open card shows the phrase and then its translation first, and other texts may
        // follow, hence take(2); with autoplay on, the translation is spoken.
        assertEquals(listOf("Здравствуйте", "Hello"), card.texts().take(2))
        assertEquals("Hello", speech.lastSpokenText)
        tap()
        assertEquals(listOf("Здравствуйте"), card.texts())
    }

    @Test
    fun withoutAutoplayOnlyTheSpeakerButtonSpeaks() {
        // autoplay is a static setting, so switching it off makes a tap silent.
        SettingsActivity.autoplay = false
        tap()
        assertNull(speech.lastSpokenText)
        // The speaker is the image button that is not the star.
        card.find<ImageButton>().first { it !is FavoriteView }.performClick()
        assertEquals("Hello", speech.lastSpokenText)
    }

    @Test
    fun starTogglesTheFavorite() {
        val star = card.find<FavoriteView>().single()
        star.performClick()
        assertTrue(FavoriteManager.contains(1))
        // Starring id 1 on an empty list stores exactly "1".
        assertEquals("1", App.preferences.get("favorites", ""))
        star.performClick()
        assertFalse(FavoriteManager.contains(1))
    }

    @Test
    fun menuCopiesThePhraseOrSharesItsTranslation() {
        tap()
        // The menu button is the card's last image button, which is reached once the card is open.
        card.find<ImageButton>().last().performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(listOf("Copy", "Share"), (0..1).map { menu.menu.getItem(it).title.toString() })

        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        // Copy asks which text to copy; item 0 is the Russian phrase.
        latestDialog().listView.performItemClick(null, 0, 0)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Здравствуйте", clipboard.primaryClip!!.getItemAt(0).text)

        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(1))
        // Share asks in the same way; item 1 is the English translation, sent as the text of an
        // intent wrapped in a chooser.
        latestDialog().listView.performItemClick(null, 1, 1)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Hello", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun lowVolumeAsksForMoreInsteadOfSpeaking() {
        SettingsActivity.checkStreamVolume = true
        // A volume of 2 is below the minimum of 5, so a tap shows a prompt instead of speaking.
        SettingsActivity.minStreamVolume = 5
        val audio = card.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0)
        tap()
        assertNull(speech.lastSpokenText)
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)

        // Accepting the prompt raises the music stream to the minimum of 5 and then speaks the
        // translation.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals("Hello", speech.lastSpokenText)
    }
}
