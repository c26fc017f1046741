/*
 * Opens the ticket detail screen for a given ticket and turns that screen's result code into a
 * flag telling the caller whether the ticket was invalidated.
 */
package sk.callevia.partner.ui.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import java.io.Serializable
import sk.callevia.common.data.model.Ticket
import sk.callevia.partner.ui.TicketDetailActivity

class ShowTicket : ActivityResultContract<Ticket, ShowTicket.TicketResult>() {

	data class TicketResult(
		val invalidated: Boolean
	) : Serializable {
		companion object {
			private const val serialVersionUID = 5869145399994924242L
		}
	}

	override fun createIntent(context: Context, input: Ticket): Intent {
		return Intent(context, TicketDetailActivity::class.java)
			.putExtra(TicketDetailActivity.EXTRA_TICKET, input)
	}

	override fun parseResult(resultCode: Int, intent: Intent?): TicketResult {
		// Only the result code is read and any returned intent is ignored; any code other than
		// RESULT_OK yields false.
		return TicketResult(invalidated = resultCode == Activity.RESULT_OK)
	}
}
