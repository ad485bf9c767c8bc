/*
 * Renders one phrasebook category as a square tile: an icon above a two-line name, drawn over a
 * filled rectangle in the category's colour and inset from the edges. The init block builds the
 * children and the paint once, and setData must then be called to fill in the text, icon and fill
 * colour. onMeasure keeps the tile square, onSizeChanged recomputes the inset rectangle from the
 * final size, and onDraw paints that rectangle beneath the children.
 */
package fenberix.andrey.phrasebook.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.dao.Categories
import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.dp
import fenberix.andrey.phrasebook.units.dpF
import fenberix.andrey.phrasebook.units.imageView
import fenberix.andrey.phrasebook.units.textColor
import fenberix.andrey.phrasebook.units.textView

@SuppressLint("ViewConstructor")
class CategoryView(context: Context) : CustomVerticalLayout(context) {
    private val offset: Float
    private val paint: Paint
    private lateinit var iconView: ImageView

    private lateinit var nameView: TextView

    private var rectF: RectF

    init {
        // Layouts skip onDraw by default, so without this the coloured rectangle would never be
        // painted.
        setWillNotDraw(false)
        gravity = Gravity.CENTER

        imageView {
            iconView = this
            setColorFilter(Color.BLACK)
        }.lparams(36.dp, 36.dp)

        textView {
            nameView = this
            textSize = 14f
            textColor = Color.BLACK
            setLines(2)
            gravity = Gravity.CENTER
        }.lparams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) {
            setMargins(12.dp, 3.dp, 12.dp, 0)
        }

        // Inset kept on every side of the background rectangle, so neighbouring tiles in a grid
        // show a gap between their colours.
        offset = 6.dpF
        rectF = RectF()

        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    }

    /**
     * Binds one category to the tile; the fill colour is read by onDraw the next time the view
     * draws.
     */
    fun setData(category: Categories) {
        nameView.text = category.name
        iconView.setImageResource(getIcon(category.id))
        paint.color = category.colorInt
    }

    // Height follows the width, so the view is always square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rectangle is rebuilt whenever the size changes; with a 300×300 px tile and an offset
        // of 18 px it spans 18..282 on both axes.
        rectF = RectF(offset, offset, w - offset, h - offset)
    }

    override fun onDraw(canvas: Canvas) {
        // Drawing the rectangle before super puts it behind the icon and name.
        canvas.drawRect(rectF, paint)
        super.onDraw(canvas)
    }

    /**
     * Maps category ids 1 to 30 to their icons; any other id, including 0 or a negative one, falls
     * back to the star drawable.
     */
    private fun getIcon(id: Int): Int {
        return when(id) {
            1 -> R.drawable.ic_numbers
            2 -> R.drawable.ic_datetime
            3 -> R.drawable.ic_dialogs
            4 -> R.drawable.ic_greeting
            5 -> R.drawable.ic_navigation
            6 -> R.drawable.ic_help
            7 -> R.drawable.ic_direction
            8 -> R.drawable.ic_purchases
            9 -> R.drawable.ic_accommodation
            10 -> R.drawable.ic_nutrition
            11 -> R.drawable.ic_excursion
            12 -> R.drawable.ic_food
            13 -> R.drawable.ic_fruits
            14 -> R.drawable.ic_vegetables
            15 -> R.drawable.ic_questions
            16 -> R.drawable.ic_colors
            17 -> R.drawable.ic_places
            18 -> R.drawable.ic_health
            19 -> R.drawable.ic_body
            20 -> R.drawable.ic_family
            21 -> R.drawable.ic_feelings
            22 -> R.drawable.ic_romance
            23 -> R.drawable.ic_phone
            24 -> R.drawable.ic_post
            25 -> R.drawable.ic_bank
            26 -> R.drawable.ic_affairs
            27 -> R.drawable.ic_hobbies
            28 -> R.drawable.ic_animals
            29 -> R.drawable.ic_countris
            30 -> R.drawable.ic_professions
            else -> R.drawable.star_on
        }

    }
}
