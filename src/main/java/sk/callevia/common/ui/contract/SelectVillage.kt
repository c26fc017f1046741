/*
 * Opens the village selection activity with a preselected village id and a flag for offering the
 * whole of Slovakia. It then wraps the reply in a Result holding the chosen village and the raw
 * result code.
 */
package sk.callevia.common.ui.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import java.io.Serializable
import sk.callevia.common.data.model.Village
import sk.callevia.common.ui.SelectVillageActivity

class SelectVillage: ActivityResultContract<SelectVillage.Request, SelectVillage.Result>() {

    override fun createIntent(context: Context, input: Request): Intent {
        return Intent(context, SelectVillageActivity::class.java)
            .putExtra("sk.callevia.common.ExtraVillageId", input.villageId)
            .putExtra("sk.callevia.common.ExtraIsSlovakiaEnabled", input.isWholeSlovakiaEnabled)
    }

    /**
     * resultCode is passed through unchecked, and village is null when the extra is missing or not
     * a Village, for example on a cancel with a null intent.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): SelectVillage.Result {
        return Result(
            village = intent?.getSerializableExtra("sk.callevia.common.ExtraVillage").let {
                if (it is Village) {
                    it
                } else {
                    null
                }
            },
            resultCode = resultCode
        )
    }

    data class Request(
        val villageId: Int = 0,
        val isWholeSlovakiaEnabled: Boolean = true
    ): Serializable {

        companion object {
            private const val serialVersionUID = 3133917514641332559L
        }

    }

    data class Result(
        val village: Village? = null,
        val resultCode: Int
    ): Serializable {

        companion object {
            private const val serialVersionUID = -5864325601469709783L
        }

    }

}
