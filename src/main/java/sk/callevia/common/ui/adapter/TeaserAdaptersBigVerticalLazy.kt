/*
 * Acts as a Lazy that creates a TeaserAdapterBigVertical for the given item class when value is
 * first read, stores it in cached, and returns the stored instance on later reads; isInitialized
 * just checks that field.
 */
package sk.callevia.common.ui.adapter

import sk.callevia.common.data.model.TeaserItem

class TeaserAdaptersBigVerticalLazy<T : TeaserItem>(
    private val clazz: Class<T>
) : Lazy<TeaserAdapterBigVertical<T>> {
    private var cached: TeaserAdapterBigVertical<T>? = null

    override val value: TeaserAdapterBigVertical<T>
        get() {
            val c = cached
            return if (c != null) {
                c
            } else {
                val v = TeaserAdapterBigVertical(clazz)
                cached = v
                v
            }
        }

    override fun isInitialized(): Boolean {
        return cached != null
    }
}
