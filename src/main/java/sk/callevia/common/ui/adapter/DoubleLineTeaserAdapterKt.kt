/*
 * Lets callers get a lazily created adapter, with its Class taken from the reified type.
 */
@file:JvmName("DoubleLineTeaserAdapterKt")

package sk.callevia.common.ui.adapter

import sk.callevia.common.data.model.TeaserItem

inline fun <reified T: TeaserItem> doubleLineTeaserAdapters(): Lazy<DoubleLineTeaserAdapter<T>> = DoubleLineTeaserAdapterLazy(T::class.java)
