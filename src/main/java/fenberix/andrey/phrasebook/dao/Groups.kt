/*
 * Entity for the group table whose name and categories are not stored in the row but queried again
 * on every access.
 */
package fenberix.andrey.phrasebook.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

import fenberix.andrey.phrasebook.App
import fenberix.andrey.phrasebook.units.LanguageManager

@Entity(tableName = "group")
class Groups {
    @PrimaryKey
    var id: Int = 0
    var position: Int = 0

    val name: String
        get() {
            // Looks up the translate row with term "group", this id and
            // LanguageManager.currentLocalTag; if there is no such row, the name is empty.
            val result = App.database.translateDao().getObject("group", id, LanguageManager.currentLocalTag)
            return result?.text ?: ""
        }

    val categories: List<Categories>
        get() {
            val result = App.database.categoriesDao().getListByGroupId(id)
            return result ?: listOf()
        }
}
