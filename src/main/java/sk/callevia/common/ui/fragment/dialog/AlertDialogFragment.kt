package sk.callevia.common.ui.fragment.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment

/**
 * A dialog fragment that displays [DialogInterface.BUTTON_POSITIVE], [DialogInterface.BUTTON_NEGATIVE], and
 * [DialogInterface.BUTTON_NEUTRAL] buttons.
 */
class AlertDialogFragment : AppCompatDialogFragment() {

    /**
     * Zero is the default both here and in newInstance, so dialogs created without an id cannot be
     * told apart by listeners.
     */
    private var dialogId = 0
    private var title: String? = null
    private var message: String? = null
    private var positiveButton: String? = null
    private var negativeButton: String? = null
    private var neutralButton: String? = null
    private var positiveButtonBundle: Bundle? = null
    private var negativeButtonBundle: Bundle? = null
    private var neutralButtonBundle: Bundle? = null


    /**
     * Arguments are read before saved state, so any value present in both ends up as the saved
     * one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read constructor arguments
        arguments?.let { readBundle(it) }

        // Read saved state
        savedInstanceState?.let { readBundle(it) }
    }

    /**
     * Method reading properties from [Bundle]. This method processes either:
     *  - single [Bundle] passed as constructor argument, or
     *  - saved state [Bundle] saved in [onSaveInstanceState] method call.
     */
    private fun readBundle(bundle: Bundle) {
        bundle.apply {
            // Each getter falls back to the field's current value, so a key absent from the second
            // bundle keeps the value read from the first instead of resetting it.
            dialogId = getInt(EXTRA_DIALOG_ID, dialogId)
            title = getString(EXTRA_TITLE, title)
            message = getString(EXTRA_MESSAGE, message)
            positiveButton = getString(EXTRA_POSITIVE_BUTTON, positiveButton)
            negativeButton = getString(EXTRA_NEGATIVE_BUTTON, negativeButton)
            neutralButton = getString(EXTRA_NEUTRAL_BUTTON, neutralButton)

            // Button bundles are assigned only when present, so a saved state without them leaves
            // the bundles taken from the arguments in place.
            getBundle(EXTRA_POSITIVE_BUTTON_BUNDLE)?.let { positiveButtonBundle = it }
            getBundle(EXTRA_NEGATIVE_BUTTON_BUNDLE)?.let { negativeButtonBundle = it }
            getBundle(EXTRA_NEUTRAL_BUTTON_BUNDLE)?.let { neutralButtonBundle = it }
        }
    }

    /**
     * Runs after onCreate, so the fields already hold values from arguments and saved state. A
     * null title, message or button label leaves that part out of the dialog entirely.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }

        // The click handler is built here but reads parentFragment and activity only when clicked,
        // so the current host receives it, not the one present when the dialog was built.
        positiveButton?.let {
            builder.setPositiveButton(it) { _, _ ->
                // Notify parent fragment if parent fragment implements our interface. Otherwise
                // notify parent activity if parent activity implements our interface.
                val parent = parentFragment
                // A parent fragment that implements the interface takes priority, and the activity
                // is then never notified. Only one receiver is called per click.
                if (parent is OnPositiveButtonClickListener) {
                    parent.onAlertDialogPositiveClick(this@AlertDialogFragment, dialogId, positiveButtonBundle)
                } else {
                    val activity = activity
                    if (activity is OnPositiveButtonClickListener) {
                        activity.onAlertDialogPositiveClick(this@AlertDialogFragment, dialogId, positiveButtonBundle)
                    }
                }
            }
        }

        // Same lookup order as the positive button: parent fragment first, then activity,
        // otherwise the click is silently ignored.
        negativeButton?.let {
            builder.setNegativeButton(it) { _, _ ->
                // Notify parent fragment if parent fragment implements our interface. Otherwise
                // notify parent activity if parent activity implements our interface.
                val parent = parentFragment
                if (parent is OnNegativeButtonClickListener) {
                    parent.onAlertDialogNegativeClick(this@AlertDialogFragment, dialogId, negativeButtonBundle)
                } else {
                    val activity = activity
                    if (activity is OnNegativeButtonClickListener) {
                        activity.onAlertDialogNegativeClick(this@AlertDialogFragment, dialogId, negativeButtonBundle)
                    }
                }
            }
        }

        // Same lookup order as the other buttons; the neutral bundle is passed through as stored,
        // possibly null.
        neutralButton?.let {
            builder.setNeutralButton(it) { _, _ ->
                // Notify parent fragment if parent fragment implements our interface. Otherwise
                // notify parent activity if parent activity implements our interface.
                val parent = parentFragment
                if (parent is OnNeutralButtonClickListener) {
                    parent.onAlertDialogNeutralClick(this@AlertDialogFragment, dialogId, neutralButtonBundle)
                } else {
                    val activity = activity
                    if (activity is OnNeutralButtonClickListener) {
                        activity.onAlertDialogNeutralClick(this@AlertDialogFragment, dialogId, neutralButtonBundle)
                    }
                }
            }
        }

        return builder.create()
    }

    /**
     * Cancel comes from back press or touching outside, not from the buttons. The superclass is
     * called first, then one listener is notified, with the parent fragment preferred.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Notify parent fragment if parent fragment implements our interface. Otherwise
        // notify parent activity if parent activity implements our interface.
        val parent = parentFragment
        if (parent is OnCancelListener) {
            parent.onAlertDialogCancel(this, dialogId)
        } else {
            val activity = activity
            if (activity is OnCancelListener) {
                activity.onAlertDialogCancel(this, dialogId)
            }
        }
    }

    /**
     * Dismiss also follows a cancel and a button click, so a host implementing several interfaces
     * may receive both a click or cancel callback and this one.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Notify parent fragment if parent fragment implements our interface. Otherwise
        // notify parent activity if parent activity implements our interface.
        val parent = parentFragment
        if (parent is OnDismissListener) {
            parent.onAlertDialogDismiss(this, dialogId)
        } else {
            val activity = activity
            if (activity is OnDismissListener) {
                activity.onAlertDialogDismiss(this, dialogId)
            }
        }
    }

    /**
     * Fields are written before calling the superclass, and are read back by readBundle in
     * onCreate when the fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putString(EXTRA_TITLE, title)
            putString(EXTRA_MESSAGE, message)
            putString(EXTRA_POSITIVE_BUTTON, positiveButton)
            putString(EXTRA_NEGATIVE_BUTTON, negativeButton)
            putString(EXTRA_NEUTRAL_BUTTON, neutralButton)

            putBundle(EXTRA_POSITIVE_BUTTON_BUNDLE, positiveButtonBundle)
            putBundle(EXTRA_NEGATIVE_BUTTON_BUNDLE, negativeButtonBundle)
            putBundle(EXTRA_NEUTRAL_BUTTON_BUNDLE, neutralButtonBundle)
        }
        super.onSaveInstanceState(outState)
    }


    /** Interface that is used to notify when the dialog is canceled. */
    interface OnCancelListener {

        /** Called when the dialog is canceled. */
        fun onAlertDialogCancel(dialog: DialogFragment, id: Int)
    }

    /** Interface that is used to notify when the dialog is dismissed. */
    interface OnDismissListener {

        /** Called when the dialog is dismissed. */
        fun onAlertDialogDismiss(dialog: DialogFragment, id: Int)
    }

    /** Interface that is used to notify when the positive button is clicked. */
    interface OnPositiveButtonClickListener {

        /** Called when the positive button is clicked. The bundle is the one passed to [newInstance]. */
        fun onAlertDialogPositiveClick(dialog: DialogFragment, id: Int, bundle: Bundle?)
    }

    /** Interface that is used to notify when the negative button is clicked. */
    interface OnNegativeButtonClickListener {

        /** Called when the negative button is clicked. The bundle is the one passed to [newInstance]. */
        fun onAlertDialogNegativeClick(dialog: DialogFragment, id: Int, bundle: Bundle?)
    }

    /** Interface that is used to notify when the neutral button is clicked. */
    interface OnNeutralButtonClickListener {

        /** Called when the neutral button is clicked. The bundle is the one passed to [newInstance]. */
        fun onAlertDialogNeutralClick(dialog: DialogFragment, id: Int, bundle: Bundle?)
    }

    companion object {
        private const val EXTRA_DIALOG_ID = "sk.callevia.common.ExtraDialogId"
        private const val EXTRA_TITLE = "sk.callevia.common.ExtraTitle"
        private const val EXTRA_MESSAGE = "sk.callevia.common.ExtraMessage"
        private const val EXTRA_POSITIVE_BUTTON = "sk.callevia.common.ExtraPositiveButton"
        private const val EXTRA_NEGATIVE_BUTTON = "sk.callevia.common.ExtraNegativeButton"
        private const val EXTRA_NEUTRAL_BUTTON = "sk.callevia.common.ExtraNeutralButton"
        private const val EXTRA_POSITIVE_BUTTON_BUNDLE = "sk.callevia.common.ExtraPositiveButtonBundle"
        private const val EXTRA_NEGATIVE_BUTTON_BUNDLE = "sk.callevia.common.ExtraNegativeButtonBundle"
        private const val EXTRA_NEUTRAL_BUTTON_BUNDLE = "sk.callevia.common.ExtraNeutralButtonBundle"

        /**
         * Static factory method used to construct new fragment instance.
         *
         * @param id Any identifier that will be passed to listeners to distinguish between two dialogs.
         * @param title Title of the dialog
         * @param message Message of the dialog
         * @param positiveButton Text for button `Yes`. If omitted by any means, button
         * will not be shown.
         * @param negativeButton Text for button `No`. If omitted by any means, button
         * will not be shown.
         * @param neutralButton Text for button with any action. If omitted by any means, button
         * will not be shown.
         * @param positiveButtonBundle [Bundle] sent to listeners that handle user clicking `Yes`
         * @param negativeButtonBundle [Bundle] sent to listeners that handle user clicking `No`
         * @param neutralButtonBundle [Bundle] sent to listeners that handle user clicking button with any action
         * @return Instance of [AlertDialogFragment] with provided arguments
         */
        @JvmStatic
        fun newInstance(
            id: Int = 0,
            title: String? = null,
            message: String? = null,
            positiveButton: String? = null,
            negativeButton: String? = null,
            neutralButton: String? = null,
            positiveButtonBundle: Bundle? = null,
            negativeButtonBundle: Bundle? = null,
            neutralButtonBundle: Bundle? = null
        ): AlertDialogFragment = AlertDialogFragment().apply {
            // Keys must match those read in readBundle. Null strings and bundles are stored as
            // null, and readBundle then keeps its null defaults.
            arguments = Bundle().also {
                it.putString(EXTRA_TITLE, title)
                it.putString(EXTRA_MESSAGE, message)
                it.putString(EXTRA_POSITIVE_BUTTON, positiveButton)
                it.putString(EXTRA_NEGATIVE_BUTTON, negativeButton)
                it.putString(EXTRA_NEUTRAL_BUTTON, neutralButton)
                it.putBundle(EXTRA_POSITIVE_BUTTON_BUNDLE, positiveButtonBundle)
                it.putBundle(EXTRA_NEGATIVE_BUTTON_BUNDLE, negativeButtonBundle)
                it.putBundle(EXTRA_NEUTRAL_BUTTON_BUNDLE, neutralButtonBundle)
                it.putInt(EXTRA_DIALOG_ID, id)
            }
        }
    }
}
