/*
 * Bottom sheet for picking a language: a bold, centered title above a RecyclerView backed by
 * LanguageDialogAdapter, which gets the current language and the full list. Picking a row passes
 * this dialog and the chosen language to the click callback, then closes the sheet. The layout is
 * built in onCreate, after the base dialog is set up.
 */
package fenberix.andrey.phrasebook.dialogs

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

import androidx.recyclerview.widget.LinearLayoutManager

import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.dao.Languages
import fenberix.andrey.phrasebook.adapters.LanguageDialogAdapter
import fenberix.andrey.phrasebook.units.dp
import fenberix.andrey.phrasebook.units.matchParent
import fenberix.andrey.phrasebook.units.recyclerView
import fenberix.andrey.phrasebook.units.textResources
import fenberix.andrey.phrasebook.units.textColor
import fenberix.andrey.phrasebook.units.textView
import fenberix.andrey.phrasebook.units.verticalLayout
import fenberix.andrey.phrasebook.units.wrapContent

/**
 * current and list go straight to the adapter; click also receives the dialog, so a caller can act
 * on it before it closes.
 */
class LocaleBottomDialog(activity: Activity, val current: Languages, val list: List<Languages>, val click: (BottomSheetDialog, Languages) -> Unit) :
    BottomSheetDialog(activity, R.style.BottomSheetDialogThemeNoFloating) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        verticalLayout {
            textView {
                textResources = R.string.choose_language
                textSize = 18f
                textColor = Color.BLACK
                typeface = Typeface.DEFAULT_BOLD
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams(matchParent, wrapContent) {
                setMargins(0, 12.dp, 0, 6.dp)
            }

            recyclerView {
                this.layoutManager = LinearLayoutManager(this.context)
                setPadding(0, 6.dp, 0, 24.dp)
                // Lets rows scroll through the bottom padding instead of being clipped at its
                // edge.
                clipToPadding = false
                adapter = LanguageDialogAdapter(current, list) {
                    // The callback runs before dismiss, so the sheet is still showing while the
                    // caller handles the choice.
                    click.invoke(this@LocaleBottomDialog, it)
                    dismiss()
                }
            }.lparams(matchParent, matchParent)

        }.apply {
            // The rounded background belongs to the sheet container, not the content layout
            (parent as View).setBackgroundResource(R.drawable.bottom_sheet_background)
        }
    }
}
