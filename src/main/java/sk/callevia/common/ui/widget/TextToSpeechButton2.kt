/*
 * A play/pause button that reads a stored text aloud, with the TextToSpeech engine's lifetime tied
 * to the view's window attachment. Attaching creates the engine. If it starts and the language is
 * usable, its callback sets the language and installs a progress listener that posts icon changes,
 * then shows the button. Otherwise the button is hidden. Detaching stops any speech, releases the
 * engine and clears the field, so clicks, which toggle between stop and speak, do nothing until
 * the next attach.
 */
package sk.callevia.common.ui.widget

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import java.util.Locale
import sk.callevia.common.R
import sk.callevia.common.databinding.WidgetTextToSpeechButtonBinding

/**
 * Text-to-speech button for reading perex text.
 */
class TextToSpeechButton2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding =
        WidgetTextToSpeechButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private var text: CharSequence? = null
    private var tts: TextToSpeech? = null

    init {
        setImageResource(IMAGE_PLAY)

        setOnClickListener(null)
        contentDescription = context.getString(R.string.content_description_read_perex)

        binding.root.clipToOutline = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new engine is built on every attach; the one from the previous attach was shut down
        // and nulled on detach.
        tts = TextToSpeech(context.applicationContext) { status ->
            if (status != TextToSpeech.SUCCESS) {
                Log.d(TAG, "Text to speech failed to initialize with code: $status")
                // Hides the button when the engine fails to start, so the user never sees a
                // control that cannot speak.
                visibility = View.GONE
                return@TextToSpeech
            }

            // If the view was detached before this callback fired, the field is already null and
            // setup is skipped.
            val tts = tts ?: return@TextToSpeech

            val locale = TEXT_TO_SPEECH_LANGUAGE
            val languageAvailable = tts.isLanguageAvailable(locale)
            if (languageAvailable == TextToSpeech.LANG_MISSING_DATA ||
                    languageAvailable == TextToSpeech.LANG_NOT_SUPPORTED) {
                // TODO What about TextToSpeech.LANG_AVAILABLE, TextToSpeech.LANG_COUNTRY_AVAILABLE,
                // TODO TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE?
                Log.d(TAG, "Text to speech is not available for specified locale")
                // The engine stays assigned but unconfigured, so speech remains reachable only
                // through a programmatic click while the button is hidden.
                visibility = View.GONE
                return@TextToSpeech
            }

            tts.language = locale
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

            // Sets visible explicitly, so a button hidden by a failed earlier attach reappears
            // after a later successful one.
            visibility = View.VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        tts?.let {
            if (it.isSpeaking) {
                it.stop()
                setImageResource(IMAGE_PLAY)
            }
            // Removing the listener first keeps a late progress callback from posting an icon
            // change after the engine is gone.
            it.setOnUtteranceProgressListener(null)
            it.shutdown()
        }
        // Nulling the field makes clicks no-ops and lets a pending init callback skip setup.
        tts = null
    }

    fun setText(text: CharSequence?) {
        // Only stored; it is read at click time, so changing it does not alter an utterance
        // already playing.
        this.text = text
    }

    @VisibleForTesting
    internal fun setImageResource(@DrawableRes resId: Int) {
        binding.widgetTextToSpeechButtonImage.setImageResource(resId)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Stops when speaking, otherwise starts reading non-empty text; the engine is null before
        // attach and after detach.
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
                            // QUEUE_FLUSH drops anything queued, and the fixed utterance ID is
                            // what the progress callbacks receive.
                            it.speak(this.text, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID)
                        }
                    }
                }
            }
            // The wrapped listener runs on every click, including when no engine exists or the
            // text is empty.
            listener?.onClick(view)
        }
    }

    companion object {
        private const val TAG = "TextToSpeech"
        private const val UTTERANCE_ID = "TextToSpeech_utterance"

        @VisibleForTesting internal val IMAGE_PLAY = R.drawable.ic_baseline_play_arrow_24
        @VisibleForTesting internal val IMAGE_PAUSE = R.drawable.ic_baseline_pause_24

        /**
         * Evaluated once, when the companion loads. A Slovak, Czech or English default locale is
         * kept with its country; any other language falls back to Slovak, so en_GB stays en_GB and
         * fr_FR becomes sk.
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
