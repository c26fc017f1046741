/*
 * Opens the place selection activity for a given place id and wraps its reply in a Result that
 * carries both the chosen place and the raw result code.
 */
package sk.callevia.common.ui.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import java.io.Serializable
import sk.callevia.common.data.model.Place
import sk.callevia.common.ui.SelectPlaceActivity

class SelectPlace: ActivityResultContract<SelectPlace.Request, SelectPlace.Result>() {

    override fun createIntent(context: Context, input: Request): Intent {
        return Intent(context, SelectPlaceActivity::class.java)
            .putExtra("sk.callevia.common.ExtraPlaceId", input.placeId)
    }

    /**
     * The result code is not checked here, so a cancelled activity still yields a Result. Callers
     * must test resultCode themselves, and place is null when the extra is absent or is not a
     * Place.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        return Result(
            place = intent?.getSerializableExtra("sk.callevia.common.ExtraPlace").let {
                if (it is Place) {
                    it
                } else {
                    null
                }
            },
            resultCode = resultCode
        )
    }

    data class Request(val placeId: Int = 0): Serializable {

        companion object {
            private const val serialVersionUID = 1238920165979564860L
        }

    }

    data class Result(
        val place: Place? = null,
        val resultCode: Int
    ): Serializable {

        companion object {
            private const val serialVersionUID = -3863720115539990397L
        }

    }

}
