package sk.callevia.common.ui.util

import android.graphics.Bitmap
import sk.callevia.common.data.model.PhotostoryPhoto

/**
 * One photo of a photostory being edited: a picked [bitmap] not yet uploaded, or a stored [photo];
 * the adapters write [description] and [sortOrder] as the user edits and reorders.
 */
data class PhotostoryPhotoBitmap(
    val bitmap: Bitmap? = null,
    val photo: PhotostoryPhoto? = null,
    var description: String? = null,
    var sortOrder: Int? = null
)
