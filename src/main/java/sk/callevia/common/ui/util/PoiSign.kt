/*
 * Maps each point-of-interest colour to a sign style: a colour resource for the number and sign
 * images in the 64 and 256 sizes. The `from` extension turns a nullable `Poi.Color` into one of
 * these constants, and ORANGE stands in when no colour is set.
 */
package sk.callevia.common.ui.util

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import sk.callevia.common.R
import sk.callevia.common.data.model.Poi

/**
 * Sign of a point of interest: the colour of its number and its sign image in the 64 and 256
 * sizes.
 */
enum class PoiSign(@ColorRes val color: Int, @DrawableRes val drawable64: Int, @DrawableRes val drawable256: Int) {
    BLUE(R.color.blue, R.drawable.poi_sign_blue_64, R.drawable.poi_sign_blue_256),
    BROWN(R.color.brown, R.drawable.poi_sign_brown_64, R.drawable.poi_sign_brown_256),
    DARK_YELLOW(R.color.dark_yellow, R.drawable.poi_sign_dark_yellow_64, R.drawable.poi_sign_dark_yellow_256),
    DARK_GREEN(R.color.dark_green, R.drawable.poi_sign_dark_green_64, R.drawable.poi_sign_dark_green_256),
    GREY(R.color.grey, R.drawable.poi_sign_grey_64, R.drawable.poi_sign_grey_256),
    LIGHT_BLUE(R.color.light_blue, R.drawable.poi_sign_light_blue_64, R.drawable.poi_sign_light_blue_256),
    LIGHT_GREEN(R.color.light_green, R.drawable.poi_sign_light_green_64, R.drawable.poi_sign_light_green_256),
    ORANGE(R.color.orange, R.drawable.poi_sign_orange_64, R.drawable.poi_sign_orange_256),
    PINK(R.color.pink, R.drawable.poi_sign_pink_64, R.drawable.poi_sign_pink_256),
    PURPLE(R.color.purple, R.drawable.poi_sign_purple_64, R.drawable.poi_sign_purple_256),
    RED(R.color.red, R.drawable.poi_sign_red_64, R.drawable.poi_sign_red_256);

    /**
     * This empty companion exists so the `from` extension below can be called as
     * `PoiSign.from(...)` on the enum type itself.
     */
    companion object
}

/**
 * Every `Poi.Color` maps to the `PoiSign` constant of the same name. Because the `when` also
 * covers `null`, it is exhaustive and needs no `else` branch.
 */
fun PoiSign.Companion.from(color: Poi.Color?): PoiSign {
    return when (color) {
        Poi.Color.BLUE -> PoiSign.BLUE
        Poi.Color.BROWN -> PoiSign.BROWN
        Poi.Color.DARK_YELLOW -> PoiSign.DARK_YELLOW
        Poi.Color.DARK_GREEN -> PoiSign.DARK_GREEN
        Poi.Color.GREY -> PoiSign.GREY
        Poi.Color.LIGHT_BLUE -> PoiSign.LIGHT_BLUE
        Poi.Color.LIGHT_GREEN -> PoiSign.LIGHT_GREEN
        Poi.Color.ORANGE -> PoiSign.ORANGE
        Poi.Color.PINK -> PoiSign.PINK
        Poi.Color.PURPLE -> PoiSign.PURPLE
        Poi.Color.RED -> PoiSign.RED
        // A point of interest with no colour gets the ORANGE sign, so callers never get null back.
        null -> PoiSign.ORANGE
    }
}
