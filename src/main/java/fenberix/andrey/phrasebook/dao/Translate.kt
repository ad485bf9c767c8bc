/*
 * One localized text, keyed by the term kind, the id within that kind, and the locale.
 */
package fenberix.andrey.phrasebook.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "translate")
class Translate {
    @PrimaryKey
    var id: Int = 0
    var termId: Int = 0
    var term: String = ""
    var locale: String = ""
    var text: String = ""
}
