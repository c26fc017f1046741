/*
 * Supplies Retrofit with Jackson-based converters that all share one mapper, so request bodies,
 * response bodies and Date string values use the same date format. Retrofit asks the factory for a
 * converter per parameter or return type: body types always get one, while string values get one
 * only when their type is Date or Any.
 */
package sk.callevia.common.api

import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.util.StdDateFormat
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.lang.reflect.Type
import java.util.Date
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * JSON bodies through a Jackson mapper with the Kotlin module. Dates are written and read as
 * ISO-8601 text, e.g. 2026-12-14T10:00:00.000+00:00, and Date query values are sent in the same
 * form.
 */
class JacksonConverterFactory : Converter.Factory() {

    /**
     * Dates are written as text instead of epoch numbers, and withColonInTimeZone writes the
     * offset as +00:00 rather than +0000.
     */
    private val mapper = jacksonObjectMapper()
        .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
        .setDateFormat(StdDateFormat().withColonInTimeZone(true))

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> = JacksonRequestBodyConverter<Any>(mapper.writerFor(mapper.constructType(type)))

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = JacksonResponseBodyConverter<Any>(mapper.readerFor(mapper.constructType(type)))

    /**
     * Query values typed Date, and Date values of a query map, take the mapper's date text;
     * everything else keeps Retrofit's toString.
     */
    override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? =
        if (type == Date::class.java || type == Any::class.java) {
            // writeValueAsString yields a quoted JSON string, so the quotes are trimmed. Any
            // covers map values whose static type is not Date, and the runtime check picks the
            // format for each value.
            Converter<Any, String> { if (it is Date) mapper.writeValueAsString(it).trim('"') else it.toString() }
        } else {
            null
        }
}
