/*
 * Room database declaring the five entity tables at schema version 1, with no exported schema;
 * each abstract method returns the DAO for one table.
 */
package fenberix.andrey.phrasebook.dao

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Languages::class, Translate::class, Groups::class, Categories::class, Words::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun languagesDao(): LanguagesDao
    abstract fun translateDao(): TranslateDao
    abstract fun groupsDao(): GroupsDao
    abstract fun categoriesDao(): CategoriesDao
    abstract fun wordsDao(): WordsDao
}
