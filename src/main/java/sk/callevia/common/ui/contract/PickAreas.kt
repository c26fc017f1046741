/*
 * Sends the currently selected area ids to AreaPickActivity as an int array and reads the chosen
 * ids back from the same extra key.
 */
package sk.callevia.common.ui.contract

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import java.io.Serializable

import sk.callevia.common.ui.AreaPickActivity

class PickAreas : ActivityResultContract<PickAreas.Request, Set<Int>>() {

    override fun createIntent(context: Context, input: Request): Intent {
        return Intent(context, AreaPickActivity::class.java)
            .putExtra("sk.callevia.common.ExtraAreaIds", input.selectedIds.toIntArray())
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Set<Int>? {
        if (resultCode != Activity.RESULT_OK) return null
        // Returns null when the intent or its array is missing. Duplicates in the returned array
        // collapse, so [3, 3, 5] becomes {3, 5}.
        return intent?.getIntArrayExtra("sk.callevia.common.ExtraAreaIds")?.toSet()
    }

    data class Request(val selectedIds: Set<Int>) : Serializable {
        companion object {
            private const val serialVersionUID: Long = -2418100688558892927
        }
    }
}
