/*
 * Launches BrandPickActivity with a brand type and the preselected brand ids, then rebuilds a
 * Result from the same two extras. The type travels as a string and the ids as an int array, which
 * is turned back into a set on return.
 */
package sk.callevia.common.ui.contract

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import java.io.Serializable

import sk.callevia.common.ui.BrandPickActivity

class PickBrands : ActivityResultContract<PickBrands.Request, PickBrands.Result>() {

    override fun createIntent(context: Context, input: Request): Intent {
        return Intent(context, BrandPickActivity::class.java)
            .putExtra("sk.callevia.common.ExtraBrandIds", input.brandIds.toIntArray())
            .putExtra("sk.callevia.common.ExtraBrandType", input.brandType)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            // A missing brand type makes the whole result null even with RESULT_OK, because a
            // Result cannot be built without one.
            val brandType = intent.getStringExtra("sk.callevia.common.ExtraBrandType") ?: return null
            // Missing ids, by contrast, fall back to an empty set.
            val brandIds = intent.getIntArrayExtra("sk.callevia.common.ExtraBrandIds")?.toSet() ?: emptySet()

            Result(brandType = brandType, brandIds = brandIds)
        } else {
            null
        }
    }

    data class Request(
        val brandType: String,
        val brandIds: Set<Int> = emptySet()
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = -8327160281353611004
        }
    }

    data class Result(
        val brandType: String,
        val brandIds: Set<Int>
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 305755500469763081
        }
    }
}
