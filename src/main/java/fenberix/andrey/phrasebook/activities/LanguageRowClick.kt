/*
 * Opens a new LocaleBottomDialog on each tap with the language the row was built with and the list
 * of choices. It hands the dialog a LanguageDialogCallback that updates the row text and calls
 * update on dismissal.
 */
package fenberix.andrey.phrasebook.activities

import android.widget.TextView
import kotlin.jvm.internal.Ref
import fenberix.andrey.phrasebook.dao.Languages
import fenberix.andrey.phrasebook.dialogs.LocaleBottomDialog
import fenberix.andrey.phrasebook.units.CustomLinearLayout

class LanguageRowClick(
    private val activity: SettingsActivity,
    private val language: Languages,
    private val list: List<Languages>,
    private val languageView: Ref.ObjectRef<TextView>,
    private val update: (Languages) -> Unit
) :
    (CustomLinearLayout) -> Unit
{
    override fun invoke(row: CustomLinearLayout) {
        LocaleBottomDialog(
            activity, language, list, LanguageDialogCallback(languageView, update)
        ).show()
    }
}
