/*
 * Queries over translations; getObject narrows to one term, id and locale, and returns null when
 * nothing matches, which the entity getters turn into empty text.
 */
package fenberix.andrey.phrasebook.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface TranslateDao {
    @Query("SELECT * FROM translate")
    fun getAllList(): List<Translate>

    @Query("SELECT * FROM translate WHERE term = :term AND locale = :locale")
    fun getByTermAndLocal(term: String, locale: String): List<Translate>

    @Query("SELECT * FROM translate WHERE term = :term AND termId = :termId AND locale = :locale")
    fun getObject(term: String, termId: Int, locale: String): Translate?
}
