/*
 * Picks the language to learn, or skips straight to MainActivity when TranslateManager already
 * reports one. Otherwise it builds its views in code: a title over a scrolling vertical list that
 * first shows a progress bar. A TextToSpeech instance on SpeechManager.ttsEngine is created, and
 * its init callback swaps the progress bar for a button per stored language, or for an error text.
 * The engine is then shut down. Tapping a button stores that language's tag in TranslateManager
 * and starts MainActivity.
 */
package fenberix.andrey.phrasebook.activities

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import fenberix.andrey.phrasebook.App
import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.dao.Languages
import fenberix.andrey.phrasebook.units.LanguageManager
import fenberix.andrey.phrasebook.units.SpeechManager
import fenberix.andrey.phrasebook.units.TranslateManager
import fenberix.andrey.phrasebook.units.getString
import fenberix.andrey.phrasebook.units.textResources

/**
 * Lets the user choose the language to learn. Only languages that the Google text-to-speech
 * engine can speak are offered; if a language is already selected, the main screen is opened.
 */
class LocaleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() runs only in this branch, so Back from MainActivity does not return to this
        // screen.
        if (TranslateManager.isSelectedLanguage) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            renderProgressBar()
        }
    }

    /**
     * Shows a progress bar until text-to-speech is initialised, then replaces it with
     * the speakable languages sorted by their localized name.
     */
    private fun renderProgressBar() {
        val rootLayout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }

        val title = TextView(rootLayout.context)
        title.text = title.getString(R.string.choose_language_to_learn)
        rootLayout.addView(title,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        val scroll = ScrollView(rootLayout.context)

        val layout = LinearLayout(scroll.context)
        layout.orientation = LinearLayout.VERTICAL

        layout.addView(ProgressBar(layout.context),
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Declared before assignment so the init listener can reach the very instance it belongs
        // to; the lambda reads the captured var when it runs.
        var ttsRef: TextToSpeech? = null
        ttsRef = TextToSpeech(layout.context, TextToSpeech.OnInitListener {
            when (it) {
                TextToSpeech.SUCCESS -> {
                    // Clears the progress bar before any buttons are added.
                    layout.removeAllViews()
                    // If getAllList returns null, nothing is added, and the cleared list stays
                    // empty.
                    App.database.languagesDao().getAllList()?.let {
                        setJustSpeakableLanguages(it, ttsRef)
                            .sortedBy { it.getName(LanguageManager.currentLocalTag) }
                            .forEach { addLanguageView(it, layout) }
                    }
                }
                TextToSpeech.ERROR -> {
                    TextView(layout.context).apply { textResources = R.string.language_load_error }.let {
                        layout.addView(it)
                    }
                }
            }
            // The instance is only needed for availability checks, so it is shut down after
            // success, error or any other status.
            ttsRef?.shutdown()
        }, SpeechManager.ttsEngine)

        scroll.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))

        // Weight 1 makes the scroll view take all height left under the title.
        rootLayout.addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, 1f))

        setContentView(rootLayout)
    }

    private fun setJustSpeakableLanguages(list: List<Languages>, tts: TextToSpeech?): List<Languages> {
        val filtered = mutableListOf<Languages>()
        list.forEach {
            // Only an exact LANG_AVAILABLE counts. A result such as LANG_COUNTRY_AVAILABLE, which
            // isLanguageAvailable returns when the locale's country is also supported, drops the
            // language.
            if (tts != null && tts.isLanguageAvailable(it.getLocale()) == TextToSpeech.LANG_AVAILABLE) {
                filtered.add(it)
            }
        }
        return filtered
    }

    private fun addLanguageView(languages: Languages, layout: LinearLayout) =
        Button(layout.context).apply {
            text = languages.getName(LanguageManager.currentLocalTag)
            setOnClickListener {
                // The tag is stored before MainActivity starts. This activity is not finished
                // here, so it stays on the back stack.
                TranslateManager.currentLocalTag = languages.tag
                startActivity(Intent(this@LocaleActivity, MainActivity::class.java))
            }
        }.let { view ->
            layout.addView(view,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
}
