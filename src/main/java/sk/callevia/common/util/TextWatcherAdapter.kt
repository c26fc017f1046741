/*
 * Lets a text listener be written as a subclass that overrides a single callback, since
 * TextWatcher itself requires all three.
 */
package sk.callevia.common.util

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher whose callbacks do nothing; subclasses override only the ones they need.
 */
open class TextWatcherAdapter : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
