/*
 * Defines the fields shared by content blocks, with T fixing their params type.
 */
package sk.callevia.common.data.model

import java.util.Date

interface Block<T : BlockParam> : Model<Int> {
    val name: String?
    val params: List<T>?
    val resourceType: String?
    val sortOrder: Int?
    val source: Source?
    val sourceDate: Date?
    val sourceId: Int?
    val isPublished: Boolean?
}
