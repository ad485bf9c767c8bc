/*
 * Entity for a word whose text and translation are read from the translate table on each access,
 * the text under LanguageManager.currentLocalTag and the translation under
 * TranslateManager.currentLocalTag.
 */
package fenberix.andrey.phrasebook.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

import fenberix.andrey.phrasebook.App
import fenberix.andrey.phrasebook.units.FavoriteManager
import fenberix.andrey.phrasebook.units.LanguageManager
import fenberix.andrey.phrasebook.units.TranslateManager

@Entity(tableName = "word")
class Words {
    @PrimaryKey
    var id: Int = 0
    var categoryId: Int = 0
    var position: Int = 0

    val text: String
        get() {
            val result = App.database.translateDao().getObject("word", id, LanguageManager.currentLocalTag)
            return result?.text ?: ""
        }

    val translate: String
        get() {
            val result = App.database.translateDao().getObject("word", id, TranslateManager.currentLocalTag)
            return result?.text ?: ""
        }

    var isFavorite: Boolean
        get() = FavoriteManager.contains(id)
        set(value) {
            if (value) FavoriteManager.add(id)
            else FavoriteManager.remove(id)
            App.database.wordsDao().update(this)
        }
}
