/*
 * Reads a point-of-interest number, an optional mini number and an optional hash from a scanned
 * string, then checks the hash against a SHA-1 digest built from the numbers. Parsing runs in the
 * constructor. The full link form is tried first and a short path form second, and the short form
 * yields only poi. When nothing matches or a number fails to parse, poi and miniPoi stay -1 and
 * hash stays null, and isHashValid then returns false.
 */
package sk.callevia.common.util

import android.util.Log
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

class PoiParser(val raw: String) {
    var hash: String? = null
        private set
    private var poi = -1
    private var miniPoi = -1

    fun getPoi(): Int {
        return poi
    }

    fun getMiniPoi(): Int {
        return miniPoi
    }

    init {
        parsePoi()
    }

    fun parsePoi() {
        val matcher = Pattern.compile(QR_CODE_PATTERN).matcher(raw)
        // Group 1 holds the poi digits, group 3 the optional mini digits and group 5 the text
        // after "?hash=", so a link ending "/poi/12/3?hash=ab" gives poi 12, miniPoi 3 and hash
        // "ab".
        if (matcher.matches()) {
            val parsedPoi: Int
            try {
                // Digit strings too large for Int throw NumberFormatException, and the early
                // return leaves every field unset.
                parsedPoi = matcher.group(1)!!.toInt()
            } catch (e: NumberFormatException) {
                Log.e(TAG, "Error parsing poi number", e)
                return
            }
            val parsedMiniPoi: Int
            try {
                parsedMiniPoi = if (matcher.group(3) != null) matcher.group(3).toInt() else -1
            } catch (e: NumberFormatException) {
                Log.e(TAG, "Error parsing mini poi number", e)
                return
            }
            // Fields are assigned only after both numbers parse, so a failed mini number never
            // leaves poi set from the same attempt.
            poi = parsedPoi
            miniPoi = parsedMiniPoi
            hash = matcher.group(5)
            return
        }
        val shortMatcher = Pattern.compile(SHORT_QR_CODE_PATTERN).matcher(raw)
        // A path such as "/sk/poi/42?x=1" sets poi to 42 and leaves hash null.
        if (shortMatcher.matches()) {
            try {
                poi = shortMatcher.group(1)!!.toInt()
            } catch (e: NumberFormatException) {
                Log.e(TAG, "Error parsing poi number", e)
            }
        }
    }

    fun isHashValid(): Boolean {
        if (hash == null || poi == -1) {
            return false
        }
        val digest: MessageDigest
        digest = try {
            MessageDigest.getInstance("SHA-1")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return false
        }
        // The mini-poi template is used whenever miniPoi was parsed; otherwise only poi is filled
        // into the plain template.
        val real = if (miniPoi != -1) {
            MINI_POI_HASHING_PATTERN.replace("{poi}", poi.toString())
                .replace("{miniPoi}", miniPoi.toString())
        } else {
            POI_HASHING_PATTERN.replace("{poi}", poi.toString())
        }
        val hashString = digest.digest(real.toByteArray())
        val sb = StringBuilder()
        for (b in hashString) {
            // Each digest byte becomes two lowercase hex digits.
            sb.append(String.format("%02x", b))
        }

        // the hash must equal the first 10 hex characters of the SHA-1 digest
        return sb.substring(0, 10) == hash
    }

    companion object {
        private const val POI_HASHING_PATTERN = "qr{poi}travelportal"
        private const val MINI_POI_HASHING_PATTERN = "qr{poi}-{miniPoi}travelportal"
        private const val QR_CODE_PATTERN = "^http[s]?://travelportal.example.*/poi/([0-9]+)(/([0-9]+))?(\\?hash=(.*))?$"
        private const val SHORT_QR_CODE_PATTERN = "^/sk/poi/([0-9]+)(\\?.*)?$"

        private const val TAG = "PoiParser"
    }
}
