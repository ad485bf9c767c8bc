/*
 * Saves the chosen translation language as a tag in App.preferences and exposes it as a tag, a
 * Locale, and the matching Languages row from the database. currentLocale converts through
 * toLanguageTag and forLanguageTag.
 */
package fenberix.andrey.phrasebook.units

import java.util.Locale
import fenberix.andrey.phrasebook.App
import fenberix.andrey.phrasebook.dao.Languages

object TranslateManager {
    private const val translatePrefKey = "translatePrefKey"

    val isSelectedLanguage: Boolean
     get() = currentLocalTag.isNotEmpty()

    var currentLocalTag: String
        get() =
            "en".ifEmpty { App.preferences.get(translatePrefKey, "") }
        set(value) { App.preferences.put(translatePrefKey, value) }

    var currentLocale: Locale
        get() = Locale.forLanguageTag(currentLocalTag)
        set(value) { currentLocalTag = value.toLanguageTag() }

    val currentLanguages: Languages?
        get() = App.database.languagesDao().getByTag(currentLocalTag)
}
