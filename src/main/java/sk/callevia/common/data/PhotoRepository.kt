/*
 * Declares one suspending upload of raw photo bytes that reports its outcome only as a
 * Resource<Unit>.
 */
package sk.callevia.common.data

interface PhotoRepository : CalleViaRepository {

    suspend fun uploadForPhotostory(
        bytes: ByteArray,
        photostoryId: Int,
        userId: Int,
        sortOrder: Int,
        description: String,
    ): Resource<Unit>
}
