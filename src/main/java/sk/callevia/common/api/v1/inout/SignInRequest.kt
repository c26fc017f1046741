/*
 * Holds the email and password needed to sign in; both are required, while unknown JSON fields are
 * ignored.
 */
package sk.callevia.common.api.v1.inout

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

/**
 * Sign in request
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SignInRequest(
    val email: String,
    val password: String
) : Serializable {

    companion object {

        private const val serialVersionUID = 5520937206439161305L
    }
}
