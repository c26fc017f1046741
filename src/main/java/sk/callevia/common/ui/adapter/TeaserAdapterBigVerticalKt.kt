/*
 * Returns a Lazy for TeaserAdapterBigVertical, passing the reified item class into
 * TeaserAdaptersBigVerticalLazy.
 */
@file:JvmName("TeaserAdapterBigVerticalKt")

package sk.callevia.common.ui.adapter

import kotlin.Lazy
import sk.callevia.common.data.model.TeaserItem

inline fun <reified T : TeaserItem> teaserAdaptersBigVertical(): Lazy<TeaserAdapterBigVertical<T>> =
    TeaserAdaptersBigVerticalLazy(T::class.java)
