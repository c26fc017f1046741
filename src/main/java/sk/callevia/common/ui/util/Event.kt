/*
 * Hands a stored value out once; reads and writes synchronize on the instance.
 */
package sk.callevia.common.ui.util

import java.io.Serializable

/**
 * Wraps a value which can be obtained only once.
 */
open class Event<T>(value: T?) : Serializable {
	private var consumed = false

	var value: T? = value
	@Synchronized get
	/**
	 * Setting resets consumed, so the next once read returns the new value.
	 */
	@Synchronized set(value) {
		field = value
		consumed = false
	}

	val once: T?
		@Synchronized get() {
			if (consumed) return null

			consumed = true
			return value
		}

	companion object {
		private const val serialVersionUID = 1476959984909212403L
	}
}
