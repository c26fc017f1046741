/*
 * Turns raw coordinate rows into a validated list of positions and counts the rows it drops. All
 * checks run once in the constructor through assignData, which fills data, invalidCount,
 * initialSize and containsAltitude. invalidRatio and length are then derived from that state each
 * time they are read. Equality and hashing depend only on the accepted positions.
 */
package sk.callevia.common.data.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import java.io.Serializable

/**
 * Utility class that handles track data. Also handles data validation
 */
class TrackData(c: List<List<Double?>?>) : Serializable {

    lateinit var data: List<Position>
        private set

    /**
     * Counts every raw row, the rejected ones included, so it is the divisor for invalidRatio.
     */
    private var initialSize: Int = 0

    var invalidCount: Int = 0
        private set

    var containsAltitude: Boolean = false
        private set

    /**
     * The hex literal is a Long because it exceeds Int.MAX_VALUE, so toInt keeps its low 32 bits
     * as a packed ARGB int.
     */
    var color : Int = 0xFFCE3232.toInt()

    init {
        assignData(c)
    }

    /**
     * For example, 10 rows with 2 rejected give 0.2; empty input gives 0/0, which is NaN.
     */
    val invalidRatio : Float
        get() = invalidCount.toFloat()/ initialSize.toFloat()
    /**
     * Geodesic length in meters across consecutive points; altitude is ignored, and fewer than two
     * points give 0.
     */
    val length : Double
        get() { val pointList = mutableListOf<LatLng>().apply {
            data.forEach {
                add(LatLng(it.lat, it.lng))
            }
        }
            return SphericalUtil.computeLength(pointList)
        }

    private fun assignData(rawData: List<List<Double?>?>) {
        // Rows are matched as the text of Double.toString, so latitudes must lie within ±90 and
        // longitudes within ±180, and values printed in exponent form such as 1.0E-5 fail and are
        // counted invalid.
        val latRegex: Regex = Regex("[-+]?([1-8]?\\d(\\.\\d+)?|90(\\.0+)?)")
        val lngRegex: Regex = Regex("[-+]?(180(\\.0+)?|((1[0-7]\\d)|([1-9]?\\d))(\\.\\d+)?)")

        initialSize = rawData.size

        val dataList: MutableList<Position> = mutableListOf()
        var lineWidth : Int = 0

        rawData.forEach { line ->
            if (line == null) {
                invalidCount++
                return@forEach
            }

            if (line.size < 2) {
                invalidCount++
                return@forEach
            }

            // The first row with at least two entries fixes the expected width; for example, after
            // [lat, lng, alt], a later [lat, lng] row is rejected.
            if (lineWidth == 0) {
                lineWidth = line.size
            } else if (line.size != lineWidth) {
                invalidCount++
                return@forEach
            }

            val latStr = line[0]
            val lngStr = line[1]

            if (latStr == null || lngStr == null) {
                invalidCount++
                return@forEach
            }

            if (!latRegex.matches(latStr.toString()) || !lngRegex.matches(lngStr.toString())) {
                invalidCount++
                return@forEach
            }

            if (line.size == 3 && line[2] == null) {
                invalidCount++
                return@forEach
            }

            // Rows wider than three entries are accepted, but their altitude is stored as 0.0.
            val altitude = if (line.size == 3) line[2] ?: 0.0 else 0.0

            dataList.add(
                Position(
                    latStr.toDouble(),
                    lngStr.toDouble(),
                    altitude
                )
            )
        }

        data = dataList.toList()

        // Altitude is reported only when the fixed width is exactly three.
        if (lineWidth == 3) {
            containsAltitude = true
        }
    }

    override fun toString(): String {
        return "TrackData(data=$data)"
    }


    data class Position(
        val lat: Double,
        val lng: Double,
        val altitude: Double
    ) : Serializable {

        companion object {
            private const val serialVersionUID: Long = -8574421691576163698
        }
    }

    /**
     * The color and the counters are not compared, so two tracks with the same positions are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TrackData

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    companion object {
        private const val serialVersionUID: Long = -2857649789673071807
    }
}
