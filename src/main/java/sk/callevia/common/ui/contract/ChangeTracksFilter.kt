/*
 * Extends the generic filter-change contract for TracksFilterActivity by adding a sort toggle to
 * the request. createIntent lets the base contract build the intent first and then appends the
 * flag as an extra, so the launched screen gets both the inherited filter data and enableSort.
 */
package sk.callevia.common.ui.contract

import android.content.Context
import android.content.Intent

import java.io.Serializable

import sk.callevia.common.ui.TracksFilterActivity
import sk.callevia.common.ui.filter.TracksFilter

class ChangeTracksFilter : ChangeFilter<TracksFilterActivity, ChangeTracksFilter.Request, TracksFilter>(
    TracksFilterActivity::class.java) {

    override fun createIntent(context: Context, input: Request): Intent {
        return super.createIntent(context, input)
            .putExtra("sk.callevia.common.ExtraEnableSort", input.enableSort)
    }

    class Request(
        defaultFilter: TracksFilter? = null,
        filter: TracksFilter? = null,
        val enableSort: Boolean = true
    ) : ChangeFilter.Request<TracksFilter>(defaultFilter, filter), Serializable {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (javaClass != other?.javaClass) {
                return false
            }
            // Defers to the base request's equality for the filter fields before comparing the
            // sort flag.
            if (!super.equals(other)) {
                return false
            }
            other as Request
            return enableSort == other.enableSort
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            // Mixes the sort flag in with the usual 31 multiplier, so hashCode stays consistent
            // with equals, which also compares enableSort.
            result = 31 * result + enableSort.hashCode()
            return result
        }

        companion object {
            private const val serialVersionUID: Long = 7926807164936282554
        }
    }
}
