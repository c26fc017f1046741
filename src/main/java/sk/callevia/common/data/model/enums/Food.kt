/*
 * Holds the one food option, written to JSON as its number and read back through fromNumber, plus
 * a string resource for display.
 */
package sk.callevia.common.data.model.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import sk.callevia.common.R

enum class Food(
    @get:JsonValue override val number: Int,
    override val stringResource: Int
) : Option {
    IN_OBJECT(0, R.string.option_food_in_object);

    companion object {

        @JvmStatic
        @JsonCreator
        fun fromNumber(number: Int): Food? {
            // Any number other than 0 finds no constant and yields null.
            for (food in values()) {
                if (food.number == number) {
                    return food
                }
            }
            return null
        }
    }
}
