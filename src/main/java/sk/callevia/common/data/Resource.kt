/*
 * Wraps a repository call's outcome as either Success with its data or Error with a status code,
 * message, per-field errors and cause. Error.from turns any thrown exception into an Error and
 * reads a JSON error body from HTTP failures when one is present.
 */
package sk.callevia.common.data

import android.util.Log
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.io.Serializable
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import sk.callevia.common.data.model.ErrorResponse

sealed class Resource<out T> {

    data class Success<out T>(
        val data: T
    ) : Resource<T>(), Serializable {
        companion object {
            private const val serialVersionUID = 4628489926671979906L
        }
    }

    /**
     * Every field has a default, so Error() alone gives code 500 and the message "Unknown error.".
     */
    data class Error<out T>(
        val data: T? = null,
        val errors: Map<String, String> = emptyMap(),
        val code: Int = INTERNAL_ERROR_CODE,
        val message: String = "Unknown error.",
        val cause: Throwable? = null
    ) : Resource<T>(), Serializable {

        companion object {
            private const val serialVersionUID = 6845917733990062291L
            private const val INTERNAL_ERROR_CODE = 500
            private const val TAG = "ErrorResource"

            /**
             * Maps any failure to an Error; only an HttpException keeps its status code, the rest
             * default to 500. An Error carries no data, so Error<Nothing> stands for an Error of
             * any type (Resource is covariant).
             */
            fun from(t: Throwable): Error<Nothing> =
                if (t is HttpException) {
                    // Reads the raw error body of the Retrofit response; a missing response or
                    // body gives null, which takes the blank branch.
                    val errorBodyFromResponse = t.response()?.errorBody()?.string()
                    if (errorBodyFromResponse.isNullOrBlank()) {
                        // For example, a 404 with an empty body gives Error(code = 404) with the
                        // exception's own message and no field errors.
                        Error(code = t.code(), message = t.message(), cause = t)
                    } else {
                        try {
                            val errBody = jacksonObjectMapper().readValue(errorBodyFromResponse, ErrorResponse::class.java)
                            // Null fields become an empty map and a null message becomes "Unknown
                            // response error.", while the code still comes from the HTTP status.
                            Error(
                                errors = errBody.fields?.toMap() ?: emptyMap(),
                                code = t.code(),
                                message = errBody.message ?: "Unknown response error.",
                                cause = t
                            )
                        } catch (e: Throwable) {
                            // Unparseable JSON falls back to the HTTP status code and exception
                            // message.
                            Log.e(TAG, "Error parsing json from http exception", t)
                            Error(code = t.code(), message = t.message(), cause = t)
                        }
                    }
                } else if (t is CancellationException) {
                    // Coroutine cancellation uses this exception type, so it lands here and is
                    // returned without logging, with code 500.
                    Error(cause = t)
                } else {
                    Log.e(TAG, "An unknown internal error while retrieving data", t)
                    Error(cause = t)
                }
        }
    }
}
