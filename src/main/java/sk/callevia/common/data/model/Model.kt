package sk.callevia.common.data.model

import java.io.Serializable

/**
 * Model identified by a primary key
 */
interface Model<PK> : Serializable {
    /**
     * Nullable so an unsaved instance can exist before the primary key is assigned.
     */
    val id: PK?
}
