/*
 * Immutable, serializable article filter holding search text, tag and category id sets, and a sort
 * choice that defaults to DATE.
 */
package sk.callevia.common.ui.filter

import androidx.annotation.StringRes
import java.io.Serializable
import sk.callevia.common.R

data class ArticlesFilter(
		val search: String = "",
		val tags: Set<Int> = emptySet(),
		val excludeTags: Set<Int> = emptySet(),
		val defaultCategories: Set<Int> = emptySet(),
		val categories: Set<Int> = emptySet(),
		val sort: Sort = Sort.DATE
) : Serializable {

	/**
	 * Each sort option exposes its key string as the Choice value and a string resource as its
	 * label.
	 */
	enum class Sort(override val value: String, @StringRes override val label: Int) : Choice<String> {
		DATE("-created_at", R.string.label_date),
		NAME("name", R.string.label_name),
		AUTHOR("user.full_name", R.string.label_author),
		RATING("-rating", R.string.label_rating),
		MODIFIED_AT("-modified_at", R.string.label_last_modification)
	}

	companion object {
		/**
		 * A fixed serialVersionUID keeps previously serialized filters readable while it stays
		 * unchanged.
		 */
		private const val serialVersionUID = -50767802514783395L
	}

}
