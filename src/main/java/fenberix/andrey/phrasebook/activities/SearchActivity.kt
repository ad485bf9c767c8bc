/*
 * Builds a search screen that filters words in the current locale by typed text. Creation loads
 * every "word" translation for the current locale tag once, then builds a search field, a divider,
 * and a frame that stacks a result list under an empty-state message. Each edit clears the shared
 * list, refills it with the words whose translations contain the input, notifies the adapter and
 * shows or hides the empty message. The adapter is given the same list object that the watcher
 * changes, so results must be changed in place.
 */
package fenberix.andrey.phrasebook.activities

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import fenberix.andrey.phrasebook.App
import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.adapters.WordAdapter
import fenberix.andrey.phrasebook.dao.Words
import fenberix.andrey.phrasebook.units.LanguageManager
import fenberix.andrey.phrasebook.units.dp
import fenberix.andrey.phrasebook.units.editText
import fenberix.andrey.phrasebook.units.frameLayout
import fenberix.andrey.phrasebook.units.imageView
import fenberix.andrey.phrasebook.units.recyclerView
import fenberix.andrey.phrasebook.units.hintResources
import fenberix.andrey.phrasebook.units.textResources
import fenberix.andrey.phrasebook.units.titleResources
import fenberix.andrey.phrasebook.units.textColor
import fenberix.andrey.phrasebook.units.textView
import fenberix.andrey.phrasebook.units.verticalLayout
import fenberix.andrey.phrasebook.units.view

class SearchActivity : BaseActivity() {

    /**
     * Assigned inside the layout builder and read by the text watcher, so it must be set before
     * the first text change.
     */
    lateinit var emptyMessage: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleResources = R.string.search
        setDisplayHomeAsUpEnabled(true)

        // Loaded once, so typing filters this list in memory instead of querying translations
        // again; a null result becomes an empty list, which matches nothing.
        val allWords = App.database.translateDao().getByTermAndLocal("word", LanguageManager.currentLocale.toLanguageTag()) ?: emptyList()
        val localList = mutableListOf<Words>()
        val adapter = WordAdapter(localList)

        verticalLayout {
            frameLayout {
                setBackgroundColor(Color.LTGRAY)
                editText {
                    setPadding(12.dp, 12.dp, 18.dp, 12.dp)
                    setBackgroundResource(R.drawable.edit_field_background)
                    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.search)?.apply {
                        setTint(Color.DKGRAY)
                    }, null, null, null)
                    compoundDrawablePadding = 12.dp
                    hintResources = R.string.search
                    addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(p0: Editable?) {
                            // Cleared first so the list holds only matches for the current text;
                            // when the input is emptied it stays empty.
                            localList.clear()
                            // Look up the words whose translation contains the typed text, ignoring case
                            if (!p0.isNullOrEmpty()) {
                                // Example: with translations "Apple" and "grape", typing "AP"
                                // matches both case-insensitively, and their term ids are passed
                                // to getListByIds to fetch the words shown.
                                localList.addAll(App.database.wordsDao().getListByIds(allWords.filter { word ->
                                    word.text.contains(p0.toString(), true)
                                }.map { it.termId }) ?: emptyList())
                            }
                            // A full refresh is used because any entry, or all of them, may have
                            // changed.
                            adapter.notifyDataSetChanged()
                            // The message shows whenever nothing matches, including empty input.
                            emptyMessage.visibility = if (localList.isNotEmpty()) View.GONE else View.VISIBLE
                        }

                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                    })
                }.lparams(MATCH_PARENT, WRAP_CONTENT) {
                    setMargins(18.dp, 12.dp, 18.dp, 12.dp)
                }
            }.lparams(MATCH_PARENT, WRAP_CONTENT)
            // A 1dp black line separates the search bar from the results.
            view { setBackgroundColor(Color.BLACK) }.lparams(MATCH_PARENT, 1.dp)
            // Given weight 1 in the vertical layout so it takes the height left below the search
            // bar and divider.
            frameLayout {
                recyclerView {
                    layoutManager = LinearLayoutManager(context)
                    this.adapter = adapter
                }.lparams(MATCH_PARENT, MATCH_PARENT)
                // Drawn over the list in the same frame and visible by default, so the prompt
                // shows until the first match hides it.
                verticalLayout {
                    emptyMessage = this
                    gravity = Gravity.CENTER
                    setPadding(36.dp, 36.dp, 36.dp, 36.dp)
                    imageView {
                        setImageResource(R.drawable.search)
                        setColorFilter(Color.DKGRAY)
                    }.lparams(48.dp, 48.dp)
                    textView {
                        gravity = Gravity.CENTER
                        textResources = R.string.start_typing_something
                        textSize = 18f
                        textColor = Color.DKGRAY
                    }.lparams(WRAP_CONTENT, WRAP_CONTENT) {
                        setMargins(0, 18.dp, 0, 12.dp)
                    }
                }.lparams(MATCH_PARENT, MATCH_PARENT)
            }.lparams(MATCH_PARENT, MATCH_PARENT, 1f)
        }
    }
}
