/*
 * Launches CategoryPickActivity with the preselected category ids and a
 * CategoryPickActivity.CategoryType, and returns the ids chosen there.
 */
package sk.callevia.common.ui.contract

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import java.io.Serializable

import sk.callevia.common.ui.CategoryPickActivity

class PickCategories : ActivityResultContract<PickCategories.Request, Set<Int>>() {

    override fun createIntent(context: Context, input: Request): Intent {
        return Intent(context, CategoryPickActivity::class.java)
            .putExtra("sk.callevia.common.ExtraCategoryIds", input.categoryIds.toIntArray())
            .putExtra("sk.callevia.common.ExtraCategoryType", input.categoryType)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Set<Int>? {
        // A non-OK result code yields null. With RESULT_OK, a missing intent or array also yields
        // null, while an empty array gives an empty set.
        if (resultCode != Activity.RESULT_OK) return null
        return intent?.getIntArrayExtra("sk.callevia.common.ExtraCategoryIds")?.toSet()
    }

    /**
     * The category type goes only to the picker; parseResult never reads it back.
     */
    data class Request(
        val categoryIds: Set<Int>,
        val categoryType: CategoryPickActivity.CategoryType
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = -2920273444622913542
        }
    }
}
