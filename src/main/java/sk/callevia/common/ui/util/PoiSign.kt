package sk.callevia.common.ui.util

import sk.callevia.common.data.model.Poi

/**
 * Maps each point-of-interest colour to the sign of the same name; a missing colour falls back to
 * the orange sign.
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
        null -> PoiSign.ORANGE
    }
}
