/*
 * Holds the one accommodation option; Jackson writes it as its number, 0, and reads numbers back
 * through fromNumber.
 */
package sk.callevia.common.data.model.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import sk.callevia.common.R

enum class Accommodation(
    @get:JsonValue override val number: Int,
    override val stringResource: Int
) : Option {
    IN_OBJECT(0, R.string.option_accommodation_in_object);

    companion object {

        @JvmStatic
        @JsonCreator
        fun fromNumber(number: Int): Accommodation? {
            // Scans every constant for a matching number; unmatched input such as 1 returns null.
            for (accommodation in values()) {
                if (accommodation.number == number) {
                    return accommodation
                }
            }
            return null
        }
    }
}
