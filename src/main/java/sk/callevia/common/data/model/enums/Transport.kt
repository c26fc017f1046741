/*
 * Enumerates eight means of transport, each written to JSON as its number 0 to 7 through the
 * JsonValue getter and restored by the JsonCreator fromNumber, with a string resource for display.
 */
package sk.callevia.common.data.model.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import sk.callevia.common.R

enum class Transport(
    @get:JsonValue override val number: Int,
    override val stringResource: Int
) : Option {
    WALK(0, R.string.option_transport_walk),
    BICYCLE(1, R.string.option_transport_bicycle),
    CAR(2, R.string.option_transport_car),
    TRAIN(3, R.string.option_transport_train),
    BUS(4, R.string.option_transport_bus),
    BOAT(5, R.string.option_transport_boat),
    PLANE(6, R.string.option_transport_plane),
    CARAVAN(7, R.string.option_transport_caravan);

    companion object {

        @JvmStatic
        @JsonCreator
        fun fromNumber(number: Int): Transport? {
            // Lookup is by number, not ordinal, so constants may be reordered without changing
            // JSON; 8 yields null.
            for (transport in values()) {
                if (transport.number == number) {
                    return transport
                }
            }
            return null
        }
    }
}
