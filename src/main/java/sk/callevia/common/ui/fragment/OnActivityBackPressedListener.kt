package sk.callevia.common.ui.fragment

/**
 * Implementations must return quickly; the activity decides further handling.
 */
interface OnActivityBackPressedListener
	{
		/**
		 * Called by the activity when back is pressed.
		 *
		 * @return true if the listener consumed the event, otherwise false
		 */
		fun onActivityBackPressed(): Boolean
	}
