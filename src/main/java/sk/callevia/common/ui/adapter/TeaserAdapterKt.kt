/*
 * Returns a Lazy for TeaserAdapter, built from the reified item class.
 */
@file:JvmName("TeaserAdapterKt")

package sk.callevia.common.ui.adapter

import kotlin.Lazy
import sk.callevia.common.data.model.TeaserItem

inline fun <reified T : TeaserItem> teaserAdapters(): Lazy<TeaserAdapter<T>> =
    TeaserAdapterLazy(T::class.java)
