package sk.callevia.common.api.google

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import sk.callevia.common.data.model.GoogleApiToken

/**
 * Google OAuth endpoints; the path is relative to Config.Google.GOOGLE_API_HOST.
 */
interface GoogleApiService {

    /**
     * Exchanges an authorization code for a token.
     */
    @FormUrlEncoded
    @POST("oauth2/v4/token")
    suspend fun getToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("code") code: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("grant_type") grantType: String
    ): GoogleApiToken
}
