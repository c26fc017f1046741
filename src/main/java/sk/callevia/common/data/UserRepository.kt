/*
 * Declares the suspending contract for user accounts: registering and signing in with a password,
 * Google or Facebook credentials, loading a user with their POIs and tracks, editing the profile
 * and last location, and recording a user POI. Every call returns its result wrapped in a
 * Resource.
 */
package sk.callevia.common.data

import sk.callevia.common.data.model.Pagination
import sk.callevia.common.data.model.User
import sk.callevia.common.data.model.UserPoi
import sk.callevia.common.data.model.UserTrack
import java.util.Date

interface UserRepository : CalleViaRepository {

    suspend fun create(
        firstName: String,
        nickName: String,
        lastName: String,
        email: String,
        password: String,
        host: String
    ): Resource<User>

    suspend fun createGoogleUser(
        firstName: String,
        lastName: String,
        email: String,
        googleId: String,
        googleToken: String
    ): Resource<User>

    suspend fun createFacebookUser(
        firstName: String,
        lastName: String,
        email: String,
        fbId: String,
        fbToken: String
    ): Resource<User>

    suspend fun signIn(email: String, password: String): Resource<User>
    suspend fun googleSignIn(googleId: String, googleToken: String): Resource<User>
    suspend fun facebookSignIn(fbId: String, fbToken: String): Resource<User>
    suspend fun user(id: Int): Resource<User>
    suspend fun allPois(id: Int): Resource<List<UserPoi>>
    /**
     * This is the paged form of allPois. Called with only an id, it requests page 1 with size 100,
     * so callers who need more must ask for further pages.
     */
    suspend fun pois(id: Int, page: Int = 1, size: Int = 100): Resource<Pagination<UserPoi>>
    suspend fun tracks(id: Int, page: Int = 1, size: Int = 100): Resource<Pagination<UserTrack>>

    /**
     * Takes the current password together with passwordNew and passwordVerify, so any checks
     * between them are left to the implementation.
     */
    suspend fun update(
        id: Int,
        firstName: String,
        nickName: String,
        lastName: String,
        email: String,
        password: String,
        passwordNew: String,
        passwordVerify: String
    ): Resource<User>

    suspend fun updateLastLocation(id: Int, latitude: Double, longitude: Double): Resource<User>

    /**
     * Only the POI and user ids, coordinates, altitude and accuracy are required. trackId,
     * createdAt, isTrackEnd and poiMiniId default to null, so callers may leave them out.
     */
    suspend fun createUserPoi(
        poiId: Int,
        userId: Int,
        latitude: Double,
        longitude: Double,
        altitude: Int,
        accuracy: Int,
        trackId: Int? = null,
        createdAt: Date? = null,
        isTrackEnd: Boolean? = null,
        poiMiniId: Int? = null
    ): Resource<UserPoi>
}
