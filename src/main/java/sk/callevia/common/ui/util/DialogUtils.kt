/*
 * Builds the app's reusable AlertDialogFragment confirmations from string resources, with one
 * factory per case. Each passes its own R.id value first, then the title, message and button
 * labels. Every resource is resolved through the given Context when the dialog is built.
 */
package sk.callevia.common.ui.util

import android.content.Context
import androidx.annotation.StringRes
import sk.callevia.common.R
import sk.callevia.common.ui.fragment.dialog.AlertDialogFragment

object DialogUtils {

    fun buildDiscardChangesDialog(context: Context): AlertDialogFragment = AlertDialogFragment.newInstance(
        R.id.dialog_discard,
        context.getString(R.string.title_discard_changes_question),
        context.getString(R.string.message_discard_changes_question),
        context.getString(R.string.button_ok),
        context.getString(R.string.button_cancel)
    )

    /**
     * Passes null in the title position, unlike the builders that have a title resource.
     */
    fun buildLogOutDialog(context: Context): AlertDialogFragment = AlertDialogFragment.newInstance(
        R.id.dialog_log_out,
        null,
        context.getString(R.string.message_log_out_question),
        context.getString(R.string.button_ok),
        context.getString(R.string.button_cancel)
    )

    /**
     * The message defaults to the generic login-required text; callers pass another string
     * resource to say which action needs sign-in.
     */
    fun buildLoginRequiredDialog(context: Context, @StringRes message: Int = R.string.message_login_required_for_action): AlertDialogFragment = AlertDialogFragment.newInstance(
        R.id.dialog_login_required,
        context.getString(R.string.title_login_required),
        context.getString(message),
        context.getString(R.string.button_sign_in),
        context.getString(R.string.button_cancel)
    )

    fun buildMapPositionRationaleDialog(context: Context): AlertDialogFragment = AlertDialogFragment.newInstance(
        R.id.dialog_map_position_rationale,
        context.getString(R.string.title_location_request),
        context.getString(R.string.message_location_request_info_map),
        context.getString(R.string.button_ok),
        context.getString(R.string.button_cancel)
    )

    /**
     * The terms arrive as ready text and are used as the message unchanged, with no title.
     */
    fun buildTicketPurchaseTermsDialog(context: Context, terms: String): AlertDialogFragment = AlertDialogFragment.newInstance(
        R.id.dialog_ticket_purchase_terms,
        null,
        terms,
        context.getString(R.string.button_buy_ticket),
        context.getString(R.string.button_cancel)
    )

    /**
     * Only one button label is passed here, with no cancel text.
     */
    fun buildTooFarForPoiScanningDialog(context: Context): AlertDialogFragment = AlertDialogFragment.newInstance(
        R.id.dialog_too_far_for_poi_scanning,
        context.getString(R.string.title_unable_to_scan_poi),
        context.getString(R.string.message_too_far_for_poi_scanning),
        context.getString(R.string.button_ok)
    )
}
