/*
 * Launches CreatePhotostoryActivity with a user id and a host passed as intent extras, and reports
 * the outcome as a boolean.
 */
package sk.callevia.common.ui.contract

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import java.io.Serializable

import sk.callevia.common.ui.CreatePhotostoryActivity

class CreatePhotostory : ActivityResultContract<CreatePhotostory.Request, Boolean>() {

    override fun createIntent(context: Context, input: Request): Intent {
        return Intent(context, CreatePhotostoryActivity::class.java)
            .putExtra("sk.callevia.common.ExtraUserId", input.userId)
            .putExtra("sk.callevia.common.ExtraHost", input.host)
    }

    /**
     * Only RESULT_OK yields true. A cancelled or failed screen yields false, and any data in the
     * returned intent is ignored.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        resultCode == Activity.RESULT_OK

    data class Request(
        val userId: Int,
        val host: String
    ) : Serializable {
        /**
         * A fixed serialVersionUID keeps serialized requests readable after compatible changes to
         * the class.
         */
        companion object {
            private const val serialVersionUID: Long = -7749133633162468586
        }
    }
}
