/*
 * Enumerates the seven audience groups an item can be suited to, each serialized by Jackson as its
 * number 0 to 6 and parsed back by fromNumber, with a string resource for the shown label.
 */
package sk.callevia.common.data.model.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import sk.callevia.common.R

enum class SuitableFor(
    @get:JsonValue override val number: Int,
    override val stringResource: Int
) : Option {
    KIDS(0, R.string.option_suitable_for_kids),
    FAMILY_WITH_KIDS(1, R.string.option_suitable_for_family_with_kids),
    SENIOR(2, R.string.option_suitable_for_senior),
    HANDICAPPED(3, R.string.option_suitable_for_handicapped),
    CYCLIST(4, R.string.option_suitable_for_cyclist),
    YOUTH(5, R.string.option_suitable_for_youth),
    ADULT(6, R.string.option_suitable_for_adult);

    companion object {

        @JvmStatic
        @JsonCreator
        fun fromNumber(number: Int): SuitableFor? {
            // Lookup compares number, not position, so reordering constants keeps JSON stable; 7
            // returns null.
            for (suitableFor in values()) {
                if (suitableFor.number == number) {
                    return suitableFor
                }
            }
            return null
        }
    }
}
