package fenberix.andrey.phrasebook.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import java.util.Locale
import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.dao.Languages
import fenberix.andrey.phrasebook.units.CustomLinearLayout
import fenberix.andrey.phrasebook.units.dp
import fenberix.andrey.phrasebook.units.imageView
import fenberix.andrey.phrasebook.units.textColor
import fenberix.andrey.phrasebook.units.textView
import fenberix.andrey.phrasebook.units.verticalLayout

class LanguageDialogView(context: Context): CustomLinearLayout(context) {
    init {
        // A ViewGroup skips onDraw by default; without this the separator lines would not be
        // drawn.
        setWillNotDraw(false)
        gravity = Gravity.CENTER_VERTICAL
        setPadding(12.dp, 18.dp, 12.dp, 18.dp)
        verticalLayout {
            textView {
                localeDisplayNameView = this
                inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                textSize = 20f
                textColor = Color.BLACK
                typeface = Typeface.DEFAULT_BOLD
            }.lparams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            textView {
                displayNameView = this
                textSize = 16f
                textColor = Color.DKGRAY
            }.lparams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        }.lparams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f) {
            setMargins(6.dp, 6.dp, 6.dp, 6.dp)
        }
        imageView {
            checkView = this
        }.lparams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMargins(0, 0, 6.dp, 0)
        }
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        strokeWidth = 1.dp.toFloat()
    }

    /**
     * Inset of each separator line from the edge; paint and offset are set only after the init
     * block runs, so they are read later from onDraw.
     */
    private val offset = 6.dp.toFloat()
    internal lateinit var localeDisplayNameView: TextView
    internal lateinit var displayNameView: TextView
    private lateinit var checkView: ImageView

    fun setData(language: Languages) {
        // The locale names itself in its own language, e.g. a French locale yields "français",
        // which the next step turns into "Français".
        val displayName = language.getLocale().getDisplayName(language.getLocale())
        localeDisplayNameView.text = displayName.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
        displayNameView.text = language.name
    }

    var isActive: Boolean = false
        set(value) {
            // Resource id 0 leaves the image empty, so an inactive row shows no check.
            checkView.setImageResource(if (value) R.drawable.check else 0)
            field = value
        }


    override fun onDraw(canvas: Canvas) {
        val w = canvas.width.toFloat()
        val h = canvas.height.toFloat()
        // Separator lines near the top and bottom edges
        canvas.drawLine(0f, offset, w, offset, paint)
        canvas.drawLine(0f, h - offset, w, h - offset, paint)
        super.onDraw(canvas)
    }
}
