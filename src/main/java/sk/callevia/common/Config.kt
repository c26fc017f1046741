package sk.callevia.common

class Config {

    object API {
        const val API_HOST = "https://api.travelapp.example/v1/"
        const val HOST_PARAM = "travelapp.example"
    }

    object StaticContent {
        const val STATIC_HOST = "https://travelapp.example/"
        /**
         * Derived from STATIC_HOST, so image URLs move with it; the trailing slash on STATIC_HOST
         * is required for this concatenation.
         */
        const val STATIC_CONTENT_IMAGES = "${STATIC_HOST}assets/media/images/"
    }

    object Google {
        const val GOOGLE_API_HOST = "https://www.googleapis.com/"
        const val REDIRECT_URI = "https://travelapp.example/sk/uzivatel/google"
    }

}
