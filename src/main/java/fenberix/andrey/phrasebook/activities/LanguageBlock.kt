/*
 * Fills a settings block with an interface-language selector and a separator. The selector starts
 * from LanguageManager.currentLanguages and passes the chosen language's locale to
 * activity.changeLanguage. The with(activity) scope lets the block's create calls resolve against
 * SettingsActivity.
 */
package fenberix.andrey.phrasebook.activities

import fenberix.andrey.phrasebook.App
import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.LanguageManager
import fenberix.andrey.phrasebook.units.SpeechManager
import fenberix.andrey.phrasebook.units.TranslateManager

class LanguageBlock(private val activity: SettingsActivity) : (CustomVerticalLayout) -> Unit
{
    override fun invoke(block: CustomVerticalLayout)
    {
        with(activity) {
            // The !! throws if LanguageManager.currentLanguages is null. The choices are the DAO's
            // languages sorted by tag, minus the one matching TranslateManager.currentLocalTag, or
            // an empty list when the DAO returns null.
            block.createLanguageSelector(R.string.interface_language,
                LanguageManager.currentLanguages!!,
                App.database.languagesDao().getAllList()?.sortedBy { it.tag }?.filter { it.tag != TranslateManager.currentLocalTag } ?: listOf()) { activity.changeLanguage(it.getLocale()) }
            block.createSeparator()

            if ("en".isEmpty())
            {
                block.createLanguageSelector(R.string.learning_language,
                    TranslateManager.currentLanguages!!,
                    App.database.languagesDao().getAllList()?.sortedBy { it.tag }?.filter { it.tag != LanguageManager.currentLocalTag && SpeechManager.isLanguageAvailable(it.getLocale()) } ?: listOf()) {
                    TranslateManager.currentLocalTag = it.tag
                    SpeechManager.setLanguage(TranslateManager.currentLocale)
                    activity.updateActivity()
                }
                block.createSeparator()
            }
        }
    }
}
