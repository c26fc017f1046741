/*
 * Lists the five selectable languages, each serialized by Jackson as its number 0 to 4 and rebuilt
 * from that number by fromNumber; stringResource holds the label shown to the user.
 */
package sk.callevia.common.data.model.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import sk.callevia.common.R

enum class Language(
    @get:JsonValue override val number: Int,
    override val stringResource: Int
) : Option {
    SLOVAK(0, R.string.option_language_slovak),
    CZECH(1, R.string.option_language_czech),
    HUNGARIAN(2, R.string.option_language_hungarian),
    ENGLISH(3, R.string.option_language_english),
    GERMAN(4, R.string.option_language_german);

    companion object {

        @JvmStatic
        @JsonCreator
        fun fromNumber(number: Int): Language? {
            // The first match wins, so numbers must stay unique; 5 or -1 returns null.
            for (language in values()) {
                if (language.number == number) {
                    return language
                }
            }
            return null
        }
    }
}
