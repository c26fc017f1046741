/*
 * Launches the tag picker activity with the already selected ids and the ids to exclude, each sent
 * as an int array, and turns its reply back into a set of ids. Request and reply share the
 * selected-ids key, so the picker reads and returns the selection under one name.
 */
package sk.callevia.common.ui.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import java.io.Serializable
import sk.callevia.common.ui.TagPickActivity

class PickTags: ActivityResultContract<PickTags.Request, Set<Int>?>() {

    override fun createIntent(context: Context, input: Request): Intent {
        return Intent(context, TagPickActivity::class.java)
            .putExtra(
                "sk.callevia.common.ExtraSelectedIds",
                input.selectedIds.toIntArray()
            )
            .putExtra(
                "sk.callevia.common.ExtraExcludeIds",
                input.excludeIds.toIntArray()
            )
    }

    /**
     * A cancel and an OK reply without the array both give null, so callers cannot tell them
     * apart, while an empty array gives an empty set.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Set<Int>? {
        return if (resultCode == Activity.RESULT_OK) {
            intent?.getIntArrayExtra("sk.callevia.common.ExtraSelectedIds")?.toSet()
        } else {
            null
        }
    }

    data class Request(
        val selectedIds: Set<Int> = emptySet(),
        val excludeIds: Set<Int> = emptySet()
    ): Serializable {

        companion object {
            private const val serialVersionUID = 3719464800198416622L
        }

    }

}
