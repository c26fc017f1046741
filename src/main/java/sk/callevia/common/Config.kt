/*
 * Holds the base URLs the HTTP clients use. Each host can be overridden by a JVM system property
 * and otherwise falls back to a built-in default.
 */
package sk.callevia.common

class Config {

    object API {
        val API_HOST: String = System.getProperty("callevia.api.host") ?: "https://api.travelapp.example/v1/"
        const val HOST_PARAM = "travelapp.example"
    }

    object StaticContent {
        val STATIC_HOST: String = System.getProperty("callevia.static.host") ?: "https://travelapp.example/"
        /**
         * This is built from STATIC_HOST when the object initialises, so it follows any property
         * override, and the host needs a trailing slash for the path to join.
         */
        val STATIC_CONTENT_IMAGES = "${STATIC_HOST}assets/media/images/"
    }

    object Google {
        val GOOGLE_API_HOST: String = System.getProperty("callevia.google.host") ?: "https://www.googleapis.com/"
        const val REDIRECT_URI = "https://travelapp.example/sk/uzivatel/google"
    }

}
