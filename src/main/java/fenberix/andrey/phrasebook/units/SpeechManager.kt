/*
 * Holds one process-wide TextToSpeech engine. init creates it, and the engine's asynchronous init
 * callback applies en-GB, the pitch and rate saved in App.preferences, and a progress listener.
 * That listener reads the three callback fields at each event, so callbacks set through onStart,
 * onDone or onError take effect whether they are set before or after init. Every other method uses
 * safe calls, so it does nothing while the engine is null.
 */
package fenberix.andrey.phrasebook.units

import android.annotation.SuppressLint
import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import java.util.Locale
import fenberix.andrey.phrasebook.App

@SuppressLint("StaticFieldLeak")
object SpeechManager {
    /**
     * Null before init, after an ERROR init status, or after setLanguage finds no usable locale.
     */
    private var TTS: TextToSpeech? = null
    /**
     * No-op defaults until replaced by onStart, onDone and onError; each receives the utterance
     * id.
     */
    private var onStartListener = { str: String -> }
    private var onDoneListener = { str: String -> }
    private var onErrorListener = { str: String -> }
    const val ttsEngine = "com.google.android.tts"

    fun onStart(update: (String) -> Unit){
        onStartListener = update
    }

    fun onDone(update: (String) -> Unit){
        onDoneListener = update
    }

    fun onError(update: (String) -> Unit){
        onErrorListener = update
    }

    fun init(context: Context) {
        TTS = TextToSpeech(context, TextToSpeech.OnInitListener { status ->
            if (status == TextToSpeech.SUCCESS) {
                this.TTS?.availableLanguages?.sortedBy { it.language }?.forEach {
                    Log.d("LOCALE", "${it.displayName} (${it.toLanguageTag()})")
                }
                setLanguage(Locale.forLanguageTag("en-GB"))
                TTS?.setPitch(getPitch())
                TTS?.setSpeechRate(getSpeechRate())
                TTS?.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String) = onStartListener(utteranceId)

                    override fun onDone(utteranceId: String) = onDoneListener(utteranceId)

                    // Calls this listener's own onDone, so a stopped or interrupted utterance
                    // reaches the done callback.
                    override fun onStop(utteranceId: String, interrupted: Boolean) = onDone(utteranceId)

                    @Deprecated("Deprecated in Java")
                    override fun onError(utteranceId: String) = onErrorListener(utteranceId)
                })
            } else if (status == TextToSpeech.ERROR) {
                this.TTS = null
            }
        }, ttsEngine)

        Log.d("isFavoriteEngin", TTS?.Engine().toString())
        Log.d("isFavoriteEngin", "_______")
        this.TTS?.engines?.forEach{
            Log.d("isFavoriteEngin", it.label + " " + it.name)
        }
    }

    /**
     * True only when correctLocale finds a locale with country-level support. For example, if
     * en-AU is not country-available, the first available locale with language en is tried, and it
     * is returned only if it also reports LANG_COUNTRY_AVAILABLE; otherwise the result is null.
     */
    fun isLanguageAvailable(locale: Locale) =
        correctLocale(locale) != null

    // Falls back to an available locale with the same language.
    fun correctLocale(locale: Locale) =
        if (TTS?.isLanguageAvailable(locale) == TextToSpeech.LANG_COUNTRY_AVAILABLE) locale
         else TTS?.availableLanguages?.firstOrNull { it.language == locale.language }
            ?.let{ if (TTS?.isLanguageAvailable(it) == TextToSpeech.LANG_COUNTRY_AVAILABLE) it else null }

    /**
     * With no usable locale the engine is shut down and dropped, so later calls do nothing until
     * init runs again.
     */
    fun setLanguage(locale: Locale) {
        correctLocale(locale)?.let{
            TTS?.setLanguage(it)
        }?: run { TTS?.shutdown(); TTS = null }
    }

    fun getLocale() = TTS?.voice?.locale

    /**
     * Saves the value first so the next init reapplies it, then applies it to a live engine.
     */
    fun setPitch(value: Float) {
        App.preferences.put("tts pitch", value)
        TTS?.setPitch(value)
    }

    fun getPitch(): Float =
        App.preferences.get("tts pitch", 1.3f)

    fun getSpeechRate(): Float =
        App.preferences.get("tts speech rate", 0.7f)

    fun setSpeechRate(value: Float) {
        App.preferences.put("tts speech rate", value)
        TTS?.setSpeechRate(value)
    }

    fun shutdown() {
        TTS?.shutdown()
    }

    fun speech(text: String) {
        // QUEUE_FLUSH drops any queued or playing text. The utterance id is this object's hash
        // code, so every call uses the same id.
        TTS?.speak(text, TextToSpeech.QUEUE_FLUSH, null, hashCode().toString())
    }

    fun stop() {
        TTS?.stop()
    }

    /**
     * True when the engine asked for at init is installed, so it is the one speaking.
     */
    fun isFavoriteEngin() =
        TTS?.engines?.any { it.name == ttsEngine } == true
}
