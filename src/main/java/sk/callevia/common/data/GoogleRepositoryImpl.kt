/*
 * Exchanges a Google authorization code for a GoogleApiToken on the IO dispatcher, sending the
 * client id and secret from GoogleApi, a fixed redirect address and the authorization_code grant
 * type.
 */
package sk.callevia.common.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sk.callevia.common.api.GoogleApi
import sk.callevia.common.data.model.GoogleApiToken

class GoogleRepositoryImpl(private val api: GoogleApi) : GoogleRepository {

    override suspend fun getToken(authCode: String): Resource<GoogleApiToken> =
        withContext(Dispatchers.IO) {
            try {
                Resource.Success(
                    api.google.getToken(
                        api.clientId,
                        api.clientSecret,
                        authCode,
                        "https://travel-app.example/sk/uzivatel/google",
                        "authorization_code"
                    )
                )
            } catch (e: Throwable) {
                // Any thrown failure becomes a Resource.Error instead of propagating to the
                // caller.
                Resource.Error.from(e)
            }
        }
}
