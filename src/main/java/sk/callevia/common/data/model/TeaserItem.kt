/*
 * Contract for objects shown as teasers. Implementers must supply teaserId, the title, the rating
 * and the votes. Subtitles, badges, sign, number, icon and image all have defaults that yield
 * nothing or fixed values.
 */
package sk.callevia.common.data.model

import android.content.Context

import java.io.Serializable
import java.net.URI

import sk.callevia.common.ui.util.PoiSign
import sk.callevia.common.ui.widget.Badge

interface TeaserItem : Serializable {
    val teaserId: Int
    fun getTeaserTitle(context: Context): String?
    fun getTeaserSubtitleStart1(context: Context): String? = null
    fun getTeaserSubtitleStart2(context: Context): String? = null
    fun getTeaserSubtitleEnd(context: Context): String? = null
    /**
     * Badge lists default to empty rather than null, so callers can iterate over them without
     * checks.
     */
    fun getTeaserBadgesStart(context: Context): List<Badge.Content> = emptyList()
    fun getTeaserBadgesBottom(context: Context): List<Badge.Content> = emptyList()
    fun getTeaserBadgesEnd(context: Context): List<Badge.Content> = emptyList()
    val teaserPoiSign: PoiSign get() = PoiSign.ORANGE
    val teaserPoiNumber: Int get() = 0
    val teaserCategoryIcon: String? get() = null
    val teaserImageUri: URI? get() = null
    val teaserRating: Int
    /**
     * Default scale is five stars, and an implementer can override it.
     */
    val teaserStarCount: Int get() = 5
    val teaserVotes: Int
}
