/*
 * Checks the user repository's sign-in against the StubBackend. It covers the creditor's user and
 * roles, Unauthorized for a wrong password, and a retry with a new device token after the backend
 * expires its tokens. The last test needs no backend and checks how Resource.Error classifies a
 * hand-built 403 whose body is not JSON.
 */
package sk.callevia.common.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import sk.callevia.StandIn
import sk.callevia.common.api.CalleViaApi
import sk.callevia.common.api.CommonPreferences
import sk.callevia.common.api.v1.ApiTokenManager

/**
 * Sign-in through RepositoryManager, as the partner's login runs it, against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @get:Rule
    val standIn = StandIn()

    private val api get() = CalleViaApi.getInstance(ApplicationProvider.getApplicationContext<Context>())

    private fun signIn(email: String, password: String) = runBlocking {
        // Built with a null Google API and a null track cache, since these tests call only
        // user.signIn.
        RepositoryManager.getInstance(api, null, null).user.signIn(email, password)
    }

    @Test
    fun creditorGetsItsUserWithRoles() {
        val result = signIn("creditor@example.com", "creditor123")

        val user = (result as Resource.Success).data
        assertEquals(1, user.id)
        assertEquals("creditor@example.com", user.email)
        assertEquals(listOf("creditor"), user.roles?.map { it.name })
        assertTrue(user.isCreditor)
    }

    @Test
    fun wrongPasswordIsUnauthorized() {
        val result = signIn("creditor@example.com", "wrong-password")

        assertTrue((result as Resource.Error).isUnauthorized)
    }

    @Test
    fun staleDeviceTokenIsRefreshedAndTheCallRetried() {
        // The first sign-in stores a device token, which is read next so it can be compared later.
        assertTrue(signIn("validator@example.com", "validator123") is Resource.Success)
        val staleToken = CommonPreferences.getDeviceToken(api.context)
        // From here on the backend rejects the stored token, so the next call must refresh it.
        standIn.backend.expireTokens()
        // A forced refresh is skipped within 10 s of the last one, which another test of this JVM
        // may have made.
        ApiTokenManager::class.java.getDeclaredField("lastRefresh").apply { isAccessible = true }.set(null, null)

        val result = signIn("validator@example.com", "validator123")

        assertEquals(2, (result as Resource.Success).data.id)
        // A different token is stored after the refresh.
        assertNotEquals(staleToken, CommonPreferences.getDeviceToken(api.context))
    }

    @Test
    fun forbiddenAnswerWithAPlainTextBodyStaysForbidden() {
        // The body is plain text, so no JSON error can be read from it.
        val answer = Response.error<Unit>(403, "Forbidden".toResponseBody("text/plain".toMediaType()))

        assertTrue(Resource.Error.from(HttpException(answer)).isForbidden)
    }
}
