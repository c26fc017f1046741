/*
 * Subclasses choose the filter activity and the request and filter types. createIntent puts both
 * filters into extras, and parseResult reads the returned filter from the same ExtraFilter key, so
 * the activity must answer under that key.
 */
package sk.callevia.common.ui.contract

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import java.io.Serializable

import sk.callevia.common.ui.FilterActivity

/**
 * Opens a filter screen with the default and the current filter, and returns the filter it gives
 * back, or null when it is cancelled.
 */
abstract class ChangeFilter<A : FilterActivity<F>, R : ChangeFilter.Request<F>, F : Serializable>(
    private val activityClass: Class<A>
) : ActivityResultContract<R, F?>() {

    override fun createIntent(context: Context, input: R): Intent {
        return Intent(context, activityClass)
            .putExtra("sk.callevia.common.ExtraDefaultFilter", input.defaultFilter)
            .putExtra("sk.callevia.common.ExtraFilter", input.filter)
    }

    @Suppress("UNCHECKED_CAST")
    override fun parseResult(resultCode: Int, intent: Intent?): F? {
        if (resultCode != Activity.RESULT_OK) return null
        // F is erased, so the cast checks nothing here; a value of another type fails only where
        // the caller uses it as F. An OK result without the extra also gives null.
        return intent?.getSerializableExtra("sk.callevia.common.ExtraFilter") as F?
    }

    open class Request<F : Serializable>(
        val defaultFilter: F? = null,
        val filter: F? = null
    ) : Serializable {

        /**
         * The javaClass check keeps a subclass request from equaling a base Request that holds the
         * same filters.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (javaClass != other?.javaClass) {
                return false
            }
            other as Request<*>
            return defaultFilter == other.defaultFilter && filter == other.filter
        }

        override fun hashCode(): Int {
            var result = defaultFilter?.hashCode() ?: 0
            result = 31 * result + (filter?.hashCode() ?: 0)
            return result
        }

        companion object {
            private const val serialVersionUID: Long = 1L
        }
    }
}
