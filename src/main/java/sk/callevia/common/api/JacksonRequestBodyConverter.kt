/*
 * Serialises each Retrofit request body to JSON bytes with the given Jackson ObjectWriter and
 * labels it as UTF-8 JSON.
 */
package sk.callevia.common.api

import com.fasterxml.jackson.databind.ObjectWriter
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

internal class JacksonRequestBodyConverter<T> internal constructor(private val writer: ObjectWriter) : Converter<T, RequestBody> {
    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        // Jackson encodes these bytes as UTF-8, which matches the declared charset.
        val bytes = writer.writeValueAsBytes(value)
        return bytes.toRequestBody("application/json; charset=UTF-8".toMediaType())
    }
}
