/*
 * Defines a named string value that belongs to a block.
 */
package sk.callevia.common.data.model

interface BlockParam : Model<Int> {
    val blockId: Int?
    val name: String?
    val value: String?
}
