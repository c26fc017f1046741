/*
 * Opens the ratings activity for one model, passing its id, class, display name and the logged
 * user's id as separate extras. It reports only whether that activity finished with RESULT_OK.
 */
package sk.callevia.common.ui.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import java.io.Serializable
import sk.callevia.common.data.model.Model
import sk.callevia.common.ui.RatingsActivity

class Rate: ActivityResultContract<Rate.Request, Boolean>() {

    override fun createIntent(context: Context, input: Request): Intent {
        return Intent(context, RatingsActivity::class.java)
            .putExtra("sk.callevia.common.ExtraModelId", input.modelId)
            .putExtra("sk.callevia.common.extraModelClass", input.modelClass as Serializable)
            .putExtra("sk.callevia.common.ExtraName", input.name)
            .putExtra("sk.callevia.common.ExtraLoggedUserId", input.loggedUserId)
    }

    /**
     * Any data in the returned intent is ignored, and a cancel or any code other than RESULT_OK
     * yields false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }

    data class Request(
        val modelId: Int,
        val modelClass: Class<Model<*>>,
        val name: String,
        val loggedUserId: Int
    ): Serializable {
        companion object {
            private const val serialVersionUID = -6778156884306153745L
        }
    }

}
