/*
 * Enumerates the four seasons as numbers 0 to 3 for JSON and as string resources for display; the
 * currentSeason extension picks the one for today.
 */
package sk.callevia.common.data.model.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import sk.callevia.common.R

enum class Season(
    @get:JsonValue override val number: Int,
    override val stringResource: Int
) : Option {
    SPRING(0, R.string.option_season_spring),
    SUMMER(1, R.string.option_season_summer),
    AUTUMN(2, R.string.option_season_autumn),
    WINTER(3, R.string.option_season_winter);

    companion object {

        @JvmStatic
        @JsonCreator
        fun fromNumber(number: Int): Season? {
            // A number such as 4 matches no constant and yields null.
            for (season in values()) {
                if (season.number == number) {
                    return season
                }
            }
            return null
        }
    }
}
