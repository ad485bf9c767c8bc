/*
 * Entity for a language row whose display name comes from the translate table under term
 * "language", and whose tag builds a Locale.
 */
package fenberix.andrey.phrasebook.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Locale

import fenberix.andrey.phrasebook.App
import fenberix.andrey.phrasebook.units.LanguageManager

@Entity(tableName = "language")
class Languages {
    @PrimaryKey
    var id: Int = 0
    var tag: String = ""
    var locale: String = ""

    /**
     * The parameter is the locale to translate into, not this language's own tag. For example, id
     * 3 with "de" reads term "language", termId 3, locale "de".
     */
    fun getName(tag: String): String {
        val result = App.database.translateDao().getObject("language", id, tag)
        return result?.text ?: ""
    }

    val name: String
        get() {
            val result = App.database.translateDao().getObject("language", id, LanguageManager.currentLocalTag)
            return result?.text ?: ""
        }


    fun getLocale(): Locale {
        return Locale.forLanguageTag(tag)
    }
}
