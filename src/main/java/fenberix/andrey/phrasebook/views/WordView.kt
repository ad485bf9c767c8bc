/*
 * Builds a list card for one phrasebook entry. A header row shows the source text and a favorite
 * toggle, and a collapsible lower section shows the translation with speaker and menu buttons.
 * setData fills the card and collapses it; isOpen shows or hides the lower section and swaps the
 * background color, while isFull also opens the card and starts speech when the autoplay setting
 * is on. speech compares the music stream volume with a minimum from the settings and offers a
 * volume dialog if it is too low; otherwise it hands the translation to SpeechManager and recolors
 * the speaker icon from its start, error and done callbacks. The menu leads to dialogs that copy
 * or share either string.
 */
package fenberix.andrey.phrasebook.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.media.AudioManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.google.android.material.slider.Slider

import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.activities.SettingsActivity
import fenberix.andrey.phrasebook.dao.Words
import fenberix.andrey.phrasebook.units.CustomVerticalLayout
import fenberix.andrey.phrasebook.units.SpeechManager
import fenberix.andrey.phrasebook.units.copy
import fenberix.andrey.phrasebook.units.dp
import fenberix.andrey.phrasebook.units.getString
import fenberix.andrey.phrasebook.units.imageButton
import fenberix.andrey.phrasebook.units.linearLayout
import fenberix.andrey.phrasebook.units.onClick
import fenberix.andrey.phrasebook.units.onStopTrackingTouch
import fenberix.andrey.phrasebook.units.share
import fenberix.andrey.phrasebook.units.textColor
import fenberix.andrey.phrasebook.units.textView
import fenberix.andrey.phrasebook.units.verticalLayout

/**
 * Speaker tint while speech is playing; NORM_COLOR is the idle tint restored when speech finishes.
 */
private const val SPEAKING_COLOR = R.color.teal_200
private const val NORM_COLOR = R.color.teal_700

class WordView(context: Context) : CustomVerticalLayout(context) {

  private lateinit var bottomLayout: LinearLayout

  private lateinit var speakerView: ImageButton
  private val paintLine = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
  private lateinit var resTextView: TextView
  /**
   * The setter mirrors the value into resTextView, so it may only be assigned after init has
   * created that view; trnString follows the same rule.
   */
  private var resString = ""
    set(value) {
      field = value
      resTextView.text = value
    }

  private lateinit var trnTextView: TextView
  private var trnString = ""
    set(value) {
      field = value
      trnTextView.text = value
    }

  private var cardColor = Color.WHITE
  private lateinit var favoriteView: FavoriteView

  /**
   * onDraw paints the background from cardColor rather than from a view background, so invalidate
   * is needed for a color change to appear.
   */
  var isOpen = false
    set(value) {
      bottomLayout.visibility = if (value) View.VISIBLE else View.GONE
      cardColor = if (value) Color.LTGRAY else Color.WHITE
      invalidate()
      field = value
    }

  /**
   * Assigning true opens the card and may start speech; assigning false closes it, so a card
   * refilled by setData starts collapsed.
   */
  var isFull = false
    set(value) {
      isOpen = value
      if (value && SettingsActivity.autoplay) speech()
      field = value
    }

  init {
    // Layouts skip onDraw by default; without this call the card color and separator lines would
    // never be painted.
    setWillNotDraw(false)

    linearLayout {
      orientation = LinearLayout.HORIZONTAL
      gravity = Gravity.CENTER_VERTICAL
      textView {
        resTextView = this
        setPadding(18.dp, 12.dp, 6.dp, 12.dp)
        textSize = 16F
        textColor = Color.BLACK
      }.lparams(MATCH_PARENT, WRAP_CONTENT, 1F)

      favoriteView = FavoriteView(this.context)
      addView(favoriteView)
      favoriteView.lparams(WRAP_CONTENT, WRAP_CONTENT) {
        setMargins(0, 0, 12.dp, 0)
      }
    }.lparams(MATCH_PARENT, WRAP_CONTENT)

    verticalLayout {
      bottomLayout = this
      // isFull is still false at this point, so the section starts hidden.
      visibility = if (isFull) View.VISIBLE else View.GONE
      textView {
        trnTextView = this
        setPadding(18.dp, 0, 18.dp, 6.dp)
        textSize = 16F
        textColor = Color.DKGRAY
        setTypeface(null, Typeface.ITALIC)
      }.lparams(MATCH_PARENT, WRAP_CONTENT)

      linearLayout {
        linearLayout {
          imageButton {
            speakerView = this
            setImageResource(R.drawable.speeker)
            setColorFilter(ContextCompat.getColor(context, NORM_COLOR))
            setBackgroundColor(Color.TRANSPARENT)
            onClick { speech() }
          }.lparams(WRAP_CONTENT, WRAP_CONTENT)
        }.lparams(MATCH_PARENT, WRAP_CONTENT, 1F)

        linearLayout {
          imageButton {
            setImageResource(R.drawable.dotes)
            setBackgroundColor(Color.TRANSPARENT)
            onClick { createPopupMenu(this).show() }
          }.lparams(WRAP_CONTENT, WRAP_CONTENT)
        }.lparams(WRAP_CONTENT, WRAP_CONTENT)
      }.lparams(MATCH_PARENT, WRAP_CONTENT) {
        setMargins(18.dp, 0, 12.dp, 6.dp)
      }
    }.lparams(MATCH_PARENT, WRAP_CONTENT)
  }

  fun setData(word: Words) {
    // The reset runs before the new text is set, and autoplay fires only on true, so nothing is
    // spoken here.
    isFull = false
    resString = word.text
    trnString = word.translate
    favoriteView.setResId(word)
  }

  // Card background with separator lines at the top and bottom edges
  override fun onDraw(canvas: Canvas) {
    canvas.drawColor(cardColor)
    canvas.drawLine(0F, 0F, canvas.width.toFloat(), 0F, paintLine)
    canvas.drawLine(0F, canvas.height.toFloat(), canvas.width.toFloat(), canvas.height.toFloat(), paintLine)
    super.onDraw(canvas)
  }

  /**
   * update runs after the done callback restores the speaker tint, letting a caller chain work
   * after playback. The callbacks are registered again on each call, so they recolor this card's
   * speaker button.
   */
  fun speech(update: (() -> Unit)? = null) {
    if (SettingsActivity.checkStreamVolume) {
      val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
      // Example: with a minimum of 5 and a current volume of 3, the dialog is shown and nothing is
      // spoken until the user presses repeat.
      if (am.getStreamVolume(AudioManager.STREAM_MUSIC) < SettingsActivity.minStreamVolume) {
        createVolumeDialog(am).show()
        return
      }
    }
    SpeechManager.onStart { speakerView.setColorFilter(ContextCompat.getColor(context, SPEAKING_COLOR)) }
    SpeechManager.onError { speakerView.setColorFilter(ContextCompat.getColor(context, R.color.red)) }
    SpeechManager.onDone { speakerView.setColorFilter(ContextCompat.getColor(context, NORM_COLOR))
      update?.invoke()
    }
    SpeechManager.speech(trnString)
  }

  fun createPopupMenu(button: View): PopupMenu {
    val pm = PopupMenu(context, button)
    // Item ids 0 and 1 are matched in the listener below, which returns true to mark the click as
    // handled.
    pm.menu.add(0, 0, 0, getString(R.string.copy))
    pm.menu.add(0, 1, 0, getString(R.string.share))
    pm.setOnMenuItemClickListener { item ->
      when (item.itemId) {
        0 -> createCopyDialog().show()
        1 -> createShareDialog().show()
      }
      true
    }
    return pm
  }

  private fun createCopyDialog(): AlertDialog {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(R.string.copy_string_dialogue)
    val items = arrayOf(
        getString(R.string.copy) + " \"$resString\"",
        getString(R.string.copy) + " \"$trnString\"",
        getString(R.string.cancel))
    // The index follows the order of the items array: 0 for the source text, 1 for the
    // translation, 2 for cancel.
    builder.setItems(items) { dialog, item ->
      when (item) {
        0 -> copy(resString)
        1 -> copy(trnString)
        2 -> dialog.cancel()
      } }
    return builder.create()
  }

  private fun createShareDialog(): AlertDialog {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(R.string.share_string_dialogue)
    val items = arrayOf(
        getString(R.string.share) + " \"$resString\"",
        getString(R.string.share) + " \"$trnString\"",
        getString(R.string.cancel))
    builder.setItems(items) { dialog, item ->
      when (item) {
        0 -> share(resString)
        1 -> share(trnString)
        2 -> dialog.cancel()
      } }
    return builder.create()
  }

  private fun createVolumeDialog(am: AudioManager): AlertDialog {
    val absoluteMax = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    val builder = AlertDialog.Builder(context)
    builder.setTitle(R.string.low_volume)

    // The slider starts at the settings minimum, not at the current volume, and applies a level
    // only when the thumb is released. Repeat reapplies the last released level and calls speech,
    // which checks the volume again. Example: with a minimum of 5 and a maximum of 15, an
    // untouched slider sets the volume to 5, which passes because 5 is not below 5.
    var streamLevel = SettingsActivity.minStreamVolume.toFloat()
    val slider = Slider(builder.context).apply {
      valueFrom = 0F
      valueTo = absoluteMax.toFloat()
      value = streamLevel
      stepSize = 1F
      onStopTrackingTouch {
        streamLevel = it
        am.setStreamVolume(AudioManager.STREAM_MUSIC, it.toInt(), 0)
      }
    }
    builder.setView(slider)
    builder.setPositiveButton(R.string.repeat) { _, _ ->
      am.setStreamVolume(AudioManager.STREAM_MUSIC, streamLevel.toInt(),0)
      speech()
    }
    builder.setNegativeButton(R.string.cancel, null)
    return builder.create()
  }
}
