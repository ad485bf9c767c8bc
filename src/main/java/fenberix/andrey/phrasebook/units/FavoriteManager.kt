/*
 * Keeps the favourite word ids as an in-memory set, loaded lazily from the "favorites" preference
 * as comma-separated text. Each add or remove writes the whole set back, and getWords looks each
 * id up through the words DAO.
 */
package fenberix.andrey.phrasebook.units

import fenberix.andrey.phrasebook.App
import fenberix.andrey.phrasebook.dao.Words

object FavoriteManager {

    private var list: MutableSet<Int>? = null
    private fun getList(): MutableSet<Int> {
        if (list == null) {
            list = mutableSetOf()
            val str = App.preferences.get("favorites", "")
            // An empty string is skipped because split would give one empty piece, and toInt would
            // throw on it.
            if (str.isNotEmpty()) {
                val list = str.split(",")
                if (list.isNotEmpty()) {
                    this.list!!.addAll(list.map { it.toInt() })
                }
            }
        }
        return list!!
    }

    fun add(id: Int) {
        getList().add(id)
        App.preferences.put("favorites", getList().joinToString(","))
    }

    fun remove(id: Int) {
        getList().remove(id)
        App.preferences.put("favorites", getList().joinToString(","))
    }

    fun contains(id:Int): Boolean = getList().contains(id)

    fun getWords(): List<Words> = getList().mapNotNull { App.database.wordsDao().getById(it) }
}
