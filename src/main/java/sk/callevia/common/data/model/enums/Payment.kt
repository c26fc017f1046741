/*
 * Enumerates the cash, card and online payment options, which Jackson maps to and from the numbers
 * 0 to 2 via the number getter and fromNumber.
 */
package sk.callevia.common.data.model.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import sk.callevia.common.R

enum class Payment(
    @get:JsonValue override val number: Int,
    override val stringResource: Int
) : Option {
    CASH(0, R.string.option_payment_cash),
    CARD(1, R.string.option_payment_card),
    ONLINE(2, R.string.option_payment_online);

    companion object {

        @JvmStatic
        @JsonCreator
        fun fromNumber(number: Int): Payment? {
            // values() builds a new array on each call; unmatched numbers return null.
            for (payment in values()) {
                if (payment.number == number) {
                    return payment
                }
            }
            return null
        }
    }
}
