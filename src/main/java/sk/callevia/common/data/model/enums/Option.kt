package sk.callevia.common.data.model.enums

/**
 * Common interface for all options. Option is a enum class which has assigned unique number used for JSON
 * serialization and separate string resource for displaying in the given language.
 */
interface Option {
    /**
     * Must be unique within one enum, since fromNumber returns the first match.
     */
    val number: Int
    /**
     * Android string resource id shown to the user.
     */
    val stringResource: Int
}
