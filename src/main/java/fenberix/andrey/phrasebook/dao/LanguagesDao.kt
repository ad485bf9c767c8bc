/*
 * Looks up language rows: all of them, or the one whose locale or tag column equals the given
 * string exactly.
 */
package fenberix.andrey.phrasebook.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface LanguagesDao {
    @Query("SELECT * FROM language")
    fun getAllList(): List<Languages>

    @Query("SELECT * FROM language WHERE locale = :locale")
    fun getByLocale(locale: String): Languages

    @Query("SELECT * FROM language WHERE tag = :tag")
    fun getByTag(tag: String): Languages
}
