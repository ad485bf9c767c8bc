/*
 * Wraps a private SharedPreferences file named "prefs" with typed get and put overloads chosen by
 * the type of the default or value. Writes use apply, so the in-memory value changes at once and
 * the disk write happens in the background. Locales are stored as language tags in the string
 * slot. Reading a key with a type other than the one stored throws ClassCastException.
 */
package fenberix.andrey.phrasebook.units

import android.content.Context
import java.util.Locale

class Preferences(context: Context) {
    private val preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    fun get(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)
    fun get(key: String, defaultValue: Float) = preferences.getFloat(key, defaultValue)
    fun get(key: String, defaultValue: Int) = preferences.getInt(key, defaultValue)
    fun get(key: String, defaultValue: Long) = preferences.getLong(key, defaultValue)
    /**
     * The elvis fallback also covers a key explicitly stored as null.
     */
    fun get(key: String, defaultValue: String) = preferences.getString(key, defaultValue) ?: defaultValue
    /**
     * Returns null when the key is absent.
     */
    fun get(key: String) = preferences.getString(key, null)
    fun get(key: String, defaultValue: Set<String>) = preferences.getStringSet(key, defaultValue) ?: defaultValue


    fun put(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    fun put(key: String, value: Float) = preferences.edit().putFloat(key, value).apply()
    fun put(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
    fun put(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
    fun put(key: String, value: String) = preferences.edit().putString(key, value).apply()
    fun put(key: String, value: Set<String>) = preferences.edit().putStringSet(key, value).apply()

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * A stored "ru-RU" yields Locale ru_RU; when absent, the default round-trips through its own
     * tag.
     */
    fun get(key: String, defaultValue: Locale) = Locale.forLanguageTag(get(key) ?: defaultValue.toLanguageTag())
    fun put(key: String, value: Locale) = put(key, value.toLanguageTag())
}
