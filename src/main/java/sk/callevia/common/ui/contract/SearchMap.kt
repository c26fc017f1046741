/*
 * Starts the map search activity with no input, so it is launched with null, and reads back the
 * model it picked, if any.
 */
package sk.callevia.common.ui.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import sk.callevia.common.data.model.Model
import sk.callevia.common.ui.SearchMapActivity

class SearchMap: ActivityResultContract<Void?, Model<*>?>() {

    override fun createIntent(context: Context, input: Void?): Intent {
        return Intent(context, SearchMapActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Model<*>? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            // The extra is tested with is rather than cast, so a missing value or one of another
            // type gives null instead of throwing.
            intent.getSerializableExtra("sk.callevia.common.ExtraModel").let {
                if (it is Model<*>) {
                    it
                } else {
                    null
                }
            }
        } else {
            null
        }
    }

}
