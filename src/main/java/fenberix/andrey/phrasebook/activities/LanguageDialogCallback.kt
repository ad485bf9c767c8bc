/*
 * Shows a language picked in the bottom sheet in the row's stored name view at once, and skips
 * that while no view is stored. Picking again before dismissal replaces the dismiss listener, so
 * only the last pick reaches update.
 */
package fenberix.andrey.phrasebook.activities

import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import fenberix.andrey.phrasebook.dao.Languages

class LanguageDialogCallback(
    private val languageView: Ref.ObjectRef<TextView>,
    private val update: (Languages) -> Unit
) :
    (BottomSheetDialog, Languages) -> Unit
{
    override fun invoke(dialog: BottomSheetDialog, item: Languages) {
        languageView.element?.text = item.name
        // The change is applied only once the dialog has closed
        dialog.setOnDismissListener { update(item) }
    }
}
