/*
 * Checks that search, opened from main-menu item 0, matches phrases regardless of letter case.
 * Clearing the field must remove every result and bring back the typing hint.
 */
package fenberix.andrey.phrasebook

import android.widget.EditText
import fenberix.andrey.phrasebook.activities.SearchActivity
import fenberix.andrey.phrasebook.views.WordView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SearchActivityTest : HostedApp() {
    @Test
    fun listsThePhrasesContainingTheTypedTextInAnyCase() {
        val main = startApp().get()
        shadowOf(main).clickMenuItem(0)
        val search = startNext<SearchActivity>(main).get()
        val hint = "Start typing something"
        assertTrue(hint in search.content().texts())

        val field = search.content().find<EditText>().single()
        field.setText("tURN")
        // Results are read only after idle(), so filtering may run as posted work after the text
        // changes.
        idle()
        // Sorted so the check does not depend on the order of the results.
        assertEquals(listOf("Turn left", "Turn right"), search.content().find<WordView>().map { it.texts().first() }.sorted())
        assertFalse(hint in search.content().texts())

        field.setText("")
        idle()
        assertEquals(emptyList<WordView>(), search.content().find<WordView>())
        assertTrue(hint in search.content().texts())
    }
}
