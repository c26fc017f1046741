/*
 * Pairs a value with an Int label; in Sort the label holds a string resource id.
 */
package sk.callevia.common.ui.filter

interface Choice<T> {
    val value: T
    val label: Int
}
