/*
 * Read-only queries on the categories table: all rows, one row by id, or the rows of one group
 * sorted by position.
 */
package fenberix.andrey.phrasebook.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface CategoriesDao {
    @Query("SELECT * FROM categories")
    fun getAllList(): List<Categories>

    @Query("SELECT * FROM categories WHERE id = :id")
    fun getById(id: Int): Categories

    @Query("SELECT * FROM categories WHERE group_id = :groupId ORDER BY position")
    fun getListByGroupId(groupId: Int): List<Categories>
}
