/*
 * Lists every group row sorted by position; `group` is backquoted because it is an SQL keyword.
 */
package fenberix.andrey.phrasebook.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface GroupsDao {
    @Query("SELECT * FROM `group` ORDER BY position")
    fun getAllList(): List<Groups>
}
