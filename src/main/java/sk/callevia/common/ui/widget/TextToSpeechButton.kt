/*
 * A play/pause button that reads a stored text aloud through the platform TextToSpeech engine.
 * initTextToSpeech must be called before clicks do anything, because the click handler installed
 * in init does nothing while the engine is null. setText supplies what to read, and shutdown
 * releases the engine. The engine's init callback sets the language and installs a progress
 * listener that switches the icon to pause while an utterance plays and back to play once it ends
 * or fails.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import java.util.Locale
import sk.callevia.common.R
import sk.callevia.common.databinding.WidgetTextToSpeechButtonBinding

class TextToSpeechButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflating with attachToRoot true makes the layout a child of this FrameLayout itself.
     */
    private val binding =
            WidgetTextToSpeechButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private var text: CharSequence? = null
    private var tts: TextToSpeech? = null

    init {
        setImageResource(IMAGE_PLAY)

        // Installs the toggling handler at construction, so clicks work even if no caller sets a
        // listener; a later setOnClickListener call installs a new toggling handler that also
        // forwards to its argument.
        setOnClickListener(null)
        contentDescription = context.getString(R.string.content_description_read_perex)

        binding.root.clipToOutline = true
    }

    fun initTextToSpeech(listener: TextToSpeech.OnInitListener?) {
        tts = TextToSpeech(context.applicationContext) { status ->
            if (status != TextToSpeech.SUCCESS) {
                Log.d(TAG, "Text to speech failed to initialize with code: $status")
                return@TextToSpeech
            }

            // The callback reads the field again because it runs after the constructor has
            // returned and the engine has been assigned.
            val tts = tts ?: return@TextToSpeech

            val locale = TEXT_TO_SPEECH_LANGUAGE
            val languageAvailable = tts.isLanguageAvailable(locale)
            // When this check fails, the engine stays non-null but no language or progress
            // listener is set, and the caller's listener is never told.
            if (languageAvailable == TextToSpeech.LANG_MISSING_DATA ||
                    languageAvailable == TextToSpeech.LANG_NOT_SUPPORTED) {
                // TODO What about TextToSpeech.LANG_AVAILABLE, TextToSpeech.LANG_COUNTRY_AVAILABLE,
                // TODO TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE?
                Log.d(TAG, "Text to speech is not available for specified locale")
                return@TextToSpeech
            }

            tts.language = locale
            // Progress callbacks may arrive off the UI thread, so each icon change is posted to
            // the view's queue.
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String) {
                    post { setImageResource(IMAGE_PAUSE) }
                }
                override fun onDone(utteranceId: String) {
                    post { setImageResource(IMAGE_PLAY) }
                }
                override fun onError(utteranceId: String) {
                    post { setImageResource(IMAGE_PLAY) }
                }
            })

            // Reached only when init succeeded and the language was usable; both failure paths
            // return before this call.
            listener?.onInit(status)
        }
    }

    fun setText(text: CharSequence?) {
        this.text = text
    }

    /**
     * The field keeps its reference after shutdown, so clicks still reach the released engine.
     */
    fun shutdown() {
        tts?.setOnUtteranceProgressListener(null)
        tts?.shutdown()
    }

    /**
     * Resets the icon at once, without waiting for a progress callback; does nothing when the
     * engine is null or idle.
     */
    fun stop() {
        tts?.apply {
            if (isSpeaking) {
                stop()
                setImageResource(IMAGE_PLAY)
            }
        }
    }

    @VisibleForTesting
    internal fun setImageResource(@DrawableRes resId: Int) {
        binding.widgetTextToSpeechButtonImage.setImageResource(resId)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener { view ->
            tts?.let {
                if (it.isSpeaking) {
                    // It is speaking, stop it
                    it.stop()
                    setImageResource(IMAGE_PLAY)
                } else {
                    // It is not speaking, start it
                    text?.let { text ->
                        if (text.isNotEmpty()) {
                            // QUEUE_FLUSH drops anything already queued, so a second start
                            // replaces speech rather than appending to it.
                            it.speak(this.text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID)
                        }
                    }
                }
            }
            // Runs on every click, even when the engine is missing or the text is null or empty.
            listener?.onClick(view)
        }
    }

    companion object {
        private const val TAG = "TextToSpeech"
        private const val UTTERANCE_ID = "TextToSpeech_utterance"

        @VisibleForTesting internal val IMAGE_PLAY = R.drawable.ic_baseline_play_arrow_24
        @VisibleForTesting internal val IMAGE_PAUSE = R.drawable.ic_baseline_pause_24

        /**
         * Computed once, when the companion loads. A Slovak, Czech or English device locale is
         * kept along with its country; any other language falls back to Slovak, so cs_CZ stays
         * cs_CZ while de_DE becomes sk.
         */
        private val TEXT_TO_SPEECH_LANGUAGE =
                if (listOf(
                                Locale("sk").language,
                                Locale("cs").language,
                                Locale("en").language
                        ).contains(Locale.getDefault().language)
                ) {
                    Locale.getDefault()
                } else {
                    Locale("sk")
                }
    }
}
