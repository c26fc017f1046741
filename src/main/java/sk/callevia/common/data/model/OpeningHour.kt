/*
 * Read-only contract for an opening-hour entry keyed by an Int id, with day and month ranges, two
 * time spans held as strings, a nonstop flag and a description.
 */
package sk.callevia.common.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.util.TimeZone

/**
 * OpeningHour model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
interface OpeningHour : Model<Int> {

    val dayFrom: Int?

    val dayTo: Int?

    val description: String?

    val hour1From: String?

    val hour1To: String?

    val hour2From: String?

    val hour2To: String?

    val monthFrom: Int?

    val monthTo: Int?

    val isNonstop: Boolean?

    companion object {
        val TIMEZONE: TimeZone = TimeZone.getTimeZone("Europe/Bratislava")
    }
}
