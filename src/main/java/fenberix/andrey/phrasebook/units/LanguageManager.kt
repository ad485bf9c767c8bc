/*
 * Stores the chosen language tag in preferences and applies it both as the default Locale and as
 * the locale of a derived configuration context. On first use the tag getter picks a database
 * language that matches the device locale. If none matches it takes the first listed language,
 * then "en", and it saves that choice. changeLocale saves the new locale before updateResources
 * builds the context.
 */
package fenberix.andrey.phrasebook.units

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale
import fenberix.andrey.phrasebook.App
import fenberix.andrey.phrasebook.dao.Languages

object LanguageManager {

    private const val localePrefKey = "localePrefKey"

    var currentLocalTag:String
        get() {
            var result:String = App.preferences.get(localePrefKey, "")
            if (result.isEmpty()) {
                val allList = App.database.languagesDao().getAllList()
                // For a device locale of pt-BR, a stored tag of either "pt" or "pt-BR" matches.
                result = allList
                        ?.firstOrNull { it.tag == Locale.getDefault().language || it.tag == Locale.getDefault().toLanguageTag() }?.tag
                        ?: allList?.firstOrNull()?.tag
                        ?: "en"
                App.preferences.put(localePrefKey, result)
            }
            return result
        }
        set(value) { App.preferences.put(localePrefKey, value) }

    var currentLocale:Locale
        get() = Locale.forLanguageTag(currentLocalTag)
        set(value) { currentLocalTag = value.toLanguageTag() }

    val currentLanguages: Languages?
        get() = App.database.languagesDao().getByTag(currentLocalTag)

    fun changeLocale(context: Context, locale: Locale): Context {
        currentLocale = locale
        return updateResources(context)
    }

    private var resources: Resources? = null
    fun updateResources(context: Context): Context {
        var context = context
        // This changes the default locale for the whole process, not only for the returned
        // context.
        Locale.setDefault(currentLocale)
        val res = context.resources
        val config = Configuration(res.configuration)
        config.setLocale(currentLocale)
        context = context.createConfigurationContext(config)
        resources = context.resources
        return context
    }
}
