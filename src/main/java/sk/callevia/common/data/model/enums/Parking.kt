/*
 * Enumerates three parking options, serialized as numbers 0 to 2 and parsed back by fromNumber,
 * each with a display string resource.
 */
package sk.callevia.common.data.model.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import sk.callevia.common.R

enum class Parking(
    @get:JsonValue override val number: Int,
    override val stringResource: Int
) : Option {
    IN_OBJECT(0, R.string.option_parking_in_object),
    NEARBY_FREE(1, R.string.option_parking_nearby_free),
    NEARBY_PAID(2, R.string.option_parking_nearby_paid);

    companion object {

        @JvmStatic
        @JsonCreator
        fun fromNumber(number: Int): Parking? {
            // Walks values() in declaration order; for example 2 returns NEARBY_PAID, while 3
            // finds nothing and returns null.
            for (parking in values()) {
                if (parking.number == number) {
                    return parking
                }
            }
            return null
        }
    }
}
