/*
 * Holds the photo story list's search text, sort order and season choice as an immutable,
 * serializable value. Each sort and season entry pairs the value sent in the request with a string
 * resource for its label, and the companion fixes the serialization id.
 */
package sk.callevia.common.ui.filter

import java.io.Serializable

import androidx.annotation.StringRes

import sk.callevia.common.R

data class PhotostoriesFilter(
    val search: String = "",
    val sort: Sort = Sort.DATE,
    val season: Season = Season.ALL
) : Serializable {

    companion object {
        private const val serialVersionUID = 127557254095326321L
    }

    enum class Sort(override val value: String, @StringRes override val label: Int) : Choice<String> {
        DATE("-created_at", R.string.label_date),
        NAME("name", R.string.label_name),
        VOTES("-votes", R.string.label_number_of_votes),
    }

    /**
     * ALL and CURRENT both carry a null value, so code that maps a season must tell them apart by
     * the entry itself and not by its value.
     */
    enum class Season(override val value: String?, @StringRes override val label: Int) : Choice<String?> {
        ALL(null, R.string.label_all),
        CURRENT(null, R.string.label_current),
        SPRING("spring", R.string.label_spring),
        SUMMER("summer", R.string.label_summer),
        AUTUMN("autumn", R.string.label_autumn),
        WINTER("winter", R.string.label_winter),
    }
}
