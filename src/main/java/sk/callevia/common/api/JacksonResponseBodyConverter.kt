/*
 * Reads each Retrofit response body into T with the given Jackson ObjectReader, decoding through
 * the body's character stream.
 */
package sk.callevia.common.api

import com.fasterxml.jackson.databind.ObjectReader
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter

internal class JacksonResponseBodyConverter<T> internal constructor(private val reader: ObjectReader) : Converter<ResponseBody, T> {
    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        // use closes the body even when reading throws.
        value.use { return reader.readValue<T>(it.charStream()) }
    }
}
