/*
 * Builds one DoubleLineTeaserAdapter on the first read of value and returns that same instance
 * afterwards; isInitialized tells whether it exists yet.
 */
package sk.callevia.common.ui.adapter

import sk.callevia.common.data.model.TeaserItem

class DoubleLineTeaserAdapterLazy<T: TeaserItem>(private val clazz: Class<T>): Lazy<DoubleLineTeaserAdapter<T>> {
    private var cached: DoubleLineTeaserAdapter<T>? = null

    override val value: DoubleLineTeaserAdapter<T>
        get() {
            // The field is copied to a local so that the null check smart-casts it.
            var cached = cached

            if (cached == null) {
                cached = DoubleLineTeaserAdapter<T>(clazz = clazz)
                this.cached = cached
            }

            return cached
        }

    override fun isInitialized(): Boolean {
        return cached != null
    }
}
