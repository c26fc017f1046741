/*
 * Acts as a Lazy that builds a TeaserAdapter for the given item class on the first read of value,
 * then hands back that same cached instance.
 */
package sk.callevia.common.ui.adapter

import sk.callevia.common.data.model.TeaserItem

class TeaserAdapterLazy<T : TeaserItem>(private val clazz: Class<T>) : Lazy<TeaserAdapter<T>> {
    private var cached: TeaserAdapter<T>? = null
    override val value: TeaserAdapter<T>
        get() {
            var v = cached
            if (v == null) {
                v = TeaserAdapter(clazz)
                cached = v
            }
            return v
        }
    override fun isInitialized(): Boolean = cached != null
}
