/*
 * Word queries by id, by id list, or by category sorted by position, plus an update that Room
 * matches to the row by its id.
 */
package fenberix.andrey.phrasebook.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update

@Dao
interface WordsDao {
    @Query("SELECT * FROM word")
    fun getAllList(): List<Words>

    @Query("SELECT * FROM word WHERE id = :id")
    fun getById(id: Int): Words

    /**
     * Room expands the list into the IN clause; an empty list matches no rows.
     */
    @Query("SELECT * FROM word WHERE id in (:ids)")
    fun getListByIds(ids: List<Int>): List<Words>

    @Query("SELECT * FROM word WHERE categoryId = :categoryId ORDER BY position")
    fun getListByCategoryId(categoryId: Int): List<Words>

    @Update
    fun update(word: Words)
}
