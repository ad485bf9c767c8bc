/*
 * Room entity for the categories table with group, position and colour columns. The name is not a
 * column: it is read from the translation DAO on each access, for the current locale tag.
 */
package fenberix.andrey.phrasebook.dao

import android.graphics.Color
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import fenberix.andrey.phrasebook.App
import fenberix.andrey.phrasebook.units.LanguageManager

@Entity(tableName = "categories")
class Categories {
    @PrimaryKey
    var id: Int = 0
    @ColumnInfo(name = "group_id")
    var groupId: Int = 0
    var position: Int = 0
    /**
     * A colour string such as "#FFB74D"; colorInt gives it as an ARGB int.
     */
    var color: String = ""

    val colorInt: Int
        get() = Color.parseColor(color)

    val name: String
        get() {
            val result = App.database.translateDao().getObject("category", id, LanguageManager.currentLocalTag)
            // A missing translation gives an empty name.
            return result?.text ?: ""
        }
}
