package sk.callevia.common.data

import sk.callevia.common.data.model.GoogleApiToken

/**
 * Extends Repository rather than CalleViaRepository, so no CalleVia API handle is required.
 */
interface GoogleRepository : Repository {

    suspend fun getToken(authCode: String): Resource<GoogleApiToken>
}
