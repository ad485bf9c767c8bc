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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.slider.Slider
import fenberix.andrey.phrasebook.App
import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.dao.Languages
import fenberix.andrey.phrasebook.units.CustomLinearLayout
import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.checkBox
import fenberix.andrey.phrasebook.units.dp
import fenberix.andrey.phrasebook.units.imageView
import fenberix.andrey.phrasebook.units.linearLayout
import fenberix.andrey.phrasebook.units.nestedScrollView
import fenberix.andrey.phrasebook.units.onClick
import fenberix.andrey.phrasebook.units.setTextResources
import fenberix.andrey.phrasebook.units.setTitleResources
import fenberix.andrey.phrasebook.units.textColor
import fenberix.andrey.phrasebook.units.textView
import fenberix.andrey.phrasebook.units.verticalLayout
import fenberix.andrey.phrasebook.units.view

class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitleResources(R.string.settings)
        setDisplayHomeAsUpEnabled(true)
        nestedScrollView {
            // This grey shows through the 6dp bottom margin of each block and separates the white
            // cards.
            setBackgroundColor(0xFFCCCCCC.toInt())
            verticalLayout {
                createBlock {
                    // Both selectors offer every key of App.LANGUAGE, in that map's key order.
                    createLanguageSelector(R.string.translate_from, App.translateFrom, App.LANGUAGE.keys.toList()) {
                        App.translateFrom = it
                    }
                    createSeparator()
                    createLanguageSelector(R.string.translate_into, App.translateInto, App.LANGUAGE.keys.toList()) {
                        App.translateInto = it
                    }
                }
                createBlock {
                    createCheckBox(R.string.alarm_after_error, App.alarmAfterError) {
                        App.alarmAfterError = it
                    }
                }
                createBlock {
                    createCheckBox(R.string.autoplay, autoplay) {
                        autoplay = it
                    }
                }
                createBlock {
                    createVolumeControl()
                }
            }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT)
        }
    }

    private fun CustomVerticalLayout.createBlock(update: CustomVerticalLayout.() -> Unit) {
        verticalLayout {
            elevation = 10f
            setBackgroundColor(Color.WHITE)
            update()
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT) {
            // Leaves a gap under each block so the grey scroll background shows between blocks.
            setMargins(0, 0, 0, 6.dp)
        }
    }

    private fun CustomLinearLayout.createSeparator() {
        view {
            setBackgroundColor(Color.LTGRAY)
        }.lparams(width = MATCH_PARENT, height = 1.dp)
    }

    private fun CustomLinearLayout.createLanguageSelector(
        @StringRes titleRes: Int,
        language: Languages,
        list: List<Languages>,
        update: (Languages) -> Unit
    ) {
        // Held outside the builder so the dialog callback can change the shown value after a pick.
        var selectedView: AppCompatTextView? = null

        linearLayout {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(18.dp, 12.dp, 18.dp, 12.dp)

            // weight 1f lets the title take the width that the value text does not need, which
            // pushes the value to the right edge.
            textView {
                setTextResources(titleRes)
                textSize = 18f
                typeface = Typeface.DEFAULT_BOLD
                textColor = 0xFF000000.toInt()
            }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT, weight = 1f)

            selectedView = textView {
                text = language.toString()
                textSize = 16f
                typeface = Typeface.DEFAULT
                textColor = ContextCompat.getColor(this@SettingsActivity, R.color.teal_700)
            }

            onClick {
                AlertDialog.Builder(this@SettingsActivity)
                    .setItems(list.map { it.toString() }.toTypedArray()) { _, which ->
                        selectedView?.text = list[which].toString()
                        // The label is changed before update stores the choice.
                        update(list[which])
                    }
                    .show()
            }
        }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT)
    }

    // Returns the created container so the caller can toggle its visibility
    private fun CustomLinearLayout.createSpiders(
        @StringRes titleRes: Int,
        valueFrom: Float,
        valueTo: Float,
        value: Float,
        stepSize: Float,
        update: (Float) -> Unit
    ): CustomLinearLayout? {

        var layout: CustomLinearLayout? = null

        verticalLayout {
            // Captures the container being built so it can be returned after the builder block has
            // run.
            layout = this

            textView {
                setTextResources(titleRes)
            }

            // valueFrom and valueTo are assigned before value, so the range exists when value is
            // checked. Material Slider requires value to lie within valueFrom..valueTo and on a
            // stepSize step from valueFrom.
            addView(Slider(context).apply {
                this.valueFrom = valueFrom
                this.valueTo = valueTo
                this.value = value
                this.stepSize = stepSize
                addOnChangeListener { _, newValue, _ ->
                    update(newValue)
                }
            })
        }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT)

        return layout
    }

    private fun CustomLinearLayout.createCheckBox(
        @StringRes titleRes: Int,
        isChecked: Boolean,
        update: (Boolean) -> Unit
    ) {
        linearLayout {
            checkBox {
                this.isChecked = isChecked
                // The listener is attached after isChecked is set, so the initial state does not
                // call update or rewrite the preference.
                setOnCheckedChangeListener { _, isChecked ->
                    update(isChecked)
                }
            }
            textView {
                setTextResources(titleRes)
            }
        }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT)
    }

    private fun CustomLinearLayout.createButton(
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int? = null,
        update: () -> Unit
    ) {
        linearLayout {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(18.dp, 12.dp, 18.dp, 12.dp)

            // weight 1f gives the text column the spare width, so the arrow stays at the right
            // edge.
            verticalLayout {
                textView {
                    setTextResources(titleRes)
                    textSize = 18f
                    typeface = Typeface.DEFAULT_BOLD
                    textColor = 0xFF000000.toInt()
                }

                // Without descriptionRes the row shows only the bold title.
                if (descriptionRes != null) {
                    textView {
                        setTextResources(descriptionRes)
                        textSize = 16f
                        typeface = Typeface.DEFAULT
                        textColor = 0xFF444444.toInt()
                    }
                }
            }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT, weight = 1f)

            imageView {
                setImageResource(R.drawable.arrow_right)
            }.lparams(width = WRAP_CONTENT, height = WRAP_CONTENT)

            onClick {
                update()
            }
        }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT)
    }

    private fun CustomLinearLayout.createVolumeControl() {
        var layoutVolumeMinimum: CustomLinearLayout? = null

        createCheckBox(R.string.check_the_volume_level, checkStreamVolume) { isChecked ->
            checkStreamVolume = isChecked
            layoutVolumeMinimum?.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // The minimum comes from getStreamMinVolume only on Android P (API 28) and newer, where it
        // exists; older versions use 0. The maximum is the device's own top STREAM_MUSIC index.
        createSpiders(
            R.string.minimum_volume_level,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC).toFloat()
            else 0f,
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat(),
            minStreamVolume.toFloat(),
            1f
        ) {
            // With stepSize 1 the slider yields whole numbers, so toInt() drops only ".0", for
            // example 7.0f becomes 7.
            minStreamVolume = it.toInt()
        }?.run {
            // The checkbox listener above reads layoutVolumeMinimum only when the user toggles it,
            // which happens after this assignment. The initial visibility here follows the stored
            // checkStreamVolume.
            layoutVolumeMinimum = this
            visibility = if (checkStreamVolume) View.VISIBLE else View.GONE
        }
    }

    private fun CustomLinearLayout.createButtonMarket(
        @StringRes titleRes: Int,
        engine: String,
        update: () -> Unit
    ) {
        linearLayout {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(18.dp, 12.dp, 18.dp, 12.dp)

            verticalLayout {
                textView {
                    setTextResources(titleRes)
                    textSize = 18f
                    typeface = Typeface.DEFAULT_BOLD
                    textColor = 0xFF000000.toInt()
                }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT)

                textView {
                    text = engine
                    textSize = 16f
                    typeface = Typeface.DEFAULT
                    textColor = ContextCompat.getColor(this@SettingsActivity, R.color.teal_700)
                }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT)
            }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT)

            imageView {
                setImageResource(R.drawable.arrow_right)
            }.lparams(width = WRAP_CONTENT, height = WRAP_CONTENT)

            onClick {
                update()
            }
        }.lparams(width = MATCH_PARENT, height = WRAP_CONTENT)
    }

    companion object {
        /**
         * Each property reads and writes App.preferences on every access, so a change made here is
         * visible at once to any other code that reads the property.
         */
        var autoplay: Boolean
            get() = App.preferences.get("autoplay", true)
            set(value) = App.preferences.put("autoplay", value)

        var checkStreamVolume: Boolean
            get() = App.preferences.get("checkStreamVolume", false)
            set(value) = App.preferences.put("checkStreamVolume", value)

        var minStreamVolume: Int
            get() = App.preferences.get("minStreamVolume", 1)
            set(value) = App.preferences.put("minStreamVolume", value)

    }
}
