/*
 * Builds the settings screen in code with a layout DSL and stores three settings in app
 * preferences. onCreate places one vertical container, filled by SettingsLayoutBlock, inside a
 * light gray scroll view. The create* extension helpers build the pieces such content uses: white
 * cards, separators, language rows, sliders, check boxes and buttons. Rows that must reach each
 * other later share a Ref holder. For example, the volume check box finds the slider through a
 * holder that is filled only after the slider exists. The companion properties read or write their
 * preference key on every access and fall back to a default when the key is absent.
 */
package fenberix.andrey.phrasebook.activities

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.StringRes
import kotlin.jvm.internal.Ref
import fenberix.andrey.phrasebook.App
import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.dao.Languages
import fenberix.andrey.phrasebook.units.CustomLinearLayout
import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.dp
import fenberix.andrey.phrasebook.units.imageView
import fenberix.andrey.phrasebook.units.linearLayout
import fenberix.andrey.phrasebook.units.nestedScrollView
import fenberix.andrey.phrasebook.units.onClick
import fenberix.andrey.phrasebook.units.textResources
import fenberix.andrey.phrasebook.units.titleResources
import fenberix.andrey.phrasebook.units.textColor
import fenberix.andrey.phrasebook.units.textView
import fenberix.andrey.phrasebook.units.verticalLayout
import fenberix.andrey.phrasebook.units.view

class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titleResources = R.string.settings
        setDisplayHomeAsUpEnabled(true)
        nestedScrollView {
            // The gray background shows only in the 6dp gaps left below each card built by
            // createBlock, which is what separates the white cards visually.
            setBackgroundColor(Color.LTGRAY)
            verticalLayout(SettingsLayoutBlock(this@SettingsActivity)).lparams(width = MATCH_PARENT, height = WRAP_CONTENT)
        }
    }

    /**
     * Wraps the rows added by update in a white card with 10f elevation, so that it stands out
     * against the gray scroll view. The 6dp bottom margin spaces consecutive cards apart.
     */
    fun CustomVerticalLayout.createBlock(update: CustomVerticalLayout.() -> Unit) {
        verticalLayout {
            elevation = 10f
            setBackgroundColor(Color.WHITE)
            update()
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT) {
            setMargins(0, 0, 0, 6.dp)
        }
    }

    fun CustomLinearLayout.createSeparator() {
        view(SeparatorStyle).lparams(width = MATCH_PARENT, height = 1.dp)
    }

    fun CustomLinearLayout.createLanguageSelector(
        @StringRes titleRes: Int,
        language: Languages,
        list: List<Languages>,
        update: (Languages) -> Unit
    ) {
        // The row keeps the shown name in this ref so that a pick in the dialog can change it.
        linearLayout(LanguageRow(titleRes, Ref.ObjectRef(), language, this@SettingsActivity, list, update))
            .lparams(width = MATCH_PARENT, height = WRAP_CONTENT)
    }

    // Returns the created container so the caller can toggle its visibility
    fun CustomLinearLayout.createSlider(
        @StringRes titleRes: Int,
        valueFrom: Float,
        valueTo: Float,
        value: Float,
        stepSize: Float,
        update: (Float) -> Unit
    ): CustomLinearLayout? {
        // The block puts the container it builds here, so it can be returned after the builder
        // has run.
        val layout = Ref.ObjectRef<CustomLinearLayout?>()
        verticalLayout(SliderBlock(layout, titleRes, valueFrom, valueTo, value, stepSize, update))
            .lparams(width = MATCH_PARENT, height = WRAP_CONTENT)
        // Holds whatever the block stored while it was building, or null if it stored nothing. In
        // that case the caller's safe call skips setting up the container.
        return layout.element
    }

    fun CustomLinearLayout.createCheckBox(
        @StringRes titleRes: Int,
        isChecked: Boolean,
        update: (Boolean) -> Unit
    ) {
        linearLayout(CheckBoxRow(titleRes, isChecked, update)).lparams(width = MATCH_PARENT, height = WRAP_CONTENT)
    }

    fun CustomLinearLayout.createButton(
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int? = null,
        onClick: () -> Unit
    ) {
        linearLayout {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(18.dp, 12.dp, 18.dp, 12.dp)

            // Weight 1 lets the text column take all the width the arrow icon leaves free, which
            // keeps the icon at the right edge.
            verticalLayout {
                textView {
                    textResources = titleRes
                    textSize = 18f
                    typeface = Typeface.DEFAULT_BOLD
                    textColor = Color.BLACK
                }

                // The description line is added only when a resource id is passed. With the
                // default null, the row shows just the bold title.
                if (descriptionRes != null) {
                    textView {
                        textResources = descriptionRes
                        textSize = 16f
                        typeface = Typeface.DEFAULT
                        textColor = Color.DKGRAY
                    }
                }
            }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT, weight = 1f)

            imageView {
                setImageResource(R.drawable.arrow_right)
            }.lparams(width = WRAP_CONTENT, height = WRAP_CONTENT)

            // The handler is attached to the whole row, so a tap on the text or on the arrow both
            // call onClick.
            onClick {
                onClick()
            }
        }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT)
    }

    fun CustomLinearLayout.createVolumeControl() {
        // Starts empty and is handed to the check box toggle before the slider exists. It is
        // filled in the run block below, so the toggle can reach the slider only after this method
        // has built it.
        val layoutVolumeMinimum = Ref.ObjectRef<View?>()

        createCheckBox(R.string.check_the_volume_level, checkStreamVolume, VolumeCheckToggle(layoutVolumeMinimum))

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // The range follows the music stream's own limits. Its minimum is read from the system on
        // API 28 and later, and is 0 before that. For example, a maximum of 15 on an older device
        // gives 0 to 15 in steps of 1.
        createSlider(
            R.string.minimum_volume_level,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC).toFloat()
            else 0f,
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat(),
            minStreamVolume.toFloat(),
            1f,
            MinStreamVolumeChangeAction
        )?.run {
            layoutVolumeMinimum.element = this
            // The initial visibility matches the stored check box state. GONE also removes the
            // slider's space from the card.
            visibility = if (checkStreamVolume) View.VISIBLE else View.GONE
        }
    }

    fun CustomLinearLayout.createButtonMarket(
        @StringRes titleRes: Int,
        engine: String,
        update: () -> Unit
    ) {
        linearLayout(ButtonMarketRow(titleRes, engine, this@SettingsActivity, update))
            .lparams(width = MATCH_PARENT, height = WRAP_CONTENT)
    }

    companion object {
        /**
         * Nothing is cached here: each get reads the stored value again and each set writes it
         * straight away. Autoplay defaults to on.
         */
        var autoplay: Boolean
            get() = App.preferences.get("autoplay", true)
            set(value) = App.preferences.put("autoplay", value)

        var checkStreamVolume: Boolean
            get() = App.preferences.get("checkStreamVolume", false)
            set(value) = App.preferences.put("checkStreamVolume", value)

        /**
         * Kept as an Int, while the slider works in floats, so it is converted with toFloat when
         * the slider is built. The default is 1.
         */
        var minStreamVolume: Int
            get() = App.preferences.get("minStreamVolume", 1)
            set(value) = App.preferences.put("minStreamVolume", value)

    }
}
