/*
 * Upload picture pipeline: decodeAsBitmap reads a content Uri at reduced resolution,
 * normalizeRotation applies the EXIF orientation, downscaleBitmap caps the size, and
 * compressToBytes yields JPEG bytes. Each transform returns its receiver when nothing changes, so
 * the result may be the same object as the input.
 */
package sk.callevia.common.ui.util

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import kotlin.math.min
import kotlin.math.roundToInt

private const val JPEG_QUALITY = 90

/**
 * Decodes the picture at [uri], subsampled by a power of two as long as it stays at least
 * [reqWidth] wide and [reqHeight] high (0 leaves that side free). Null when it cannot be read.
 */
fun ContentResolver.decodeAsBitmap(uri: Uri, reqWidth: Float, reqHeight: Float): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // Decoding bounds only gives no bitmap, just the sizes in the options.
    openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    // A stream that cannot be opened, or data that cannot be decoded, leaves the sizes
    // non-positive, so null comes back before a second read.
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null

    var sampleSize = 1
    // Doubles the sample while the halved image would still meet both targets. For example, a 4000
    // px width against 1920 gives a sample of 2 (2000 px), because 4 would drop it to 1000.
    while (bounds.outWidth / (sampleSize * 2) >= reqWidth && bounds.outHeight / (sampleSize * 2) >= reqHeight) {
        sampleSize *= 2
    }

    val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
    // Needs a fresh stream, since the bounds pass consumed the first one.
    return openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
}

/**
 * Turns and mirrors the bitmap as its EXIF orientation says, so it shows upright.
 */
fun Bitmap.normalizeRotation(exif: ExifInterface): Bitmap {
    val matrix = Matrix()
    when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f)
        // Rotates, then mirrors; postScale applies after the rotation.
        ExifInterface.ORIENTATION_TRANSPOSE -> matrix.apply { setRotate(90f); postScale(-1f, 1f) }
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
        ExifInterface.ORIENTATION_TRANSVERSE -> matrix.apply { setRotate(-90f); postScale(-1f, 1f) }
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
        else -> return this
    }
    // A 90° or 270° turn swaps width and height in the new bitmap.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/**
 * Scales the bitmap down, keeping its aspect ratio, to fit within [maxWidth] × [maxHeight]; a
 * bitmap that already fits is returned as it is.
 */
fun Bitmap.downscaleBitmap(maxWidth: Int, maxHeight: Int): Bitmap {
    if (width <= maxWidth && height <= maxHeight) return this

    // The smaller ratio keeps both sides within bounds: 3000×1000 into 1920×1920 scales by 0.64 to
    // 1920×640.
    val scale = min(maxWidth.toFloat() / width, maxHeight.toFloat() / height)
    return Bitmap.createScaledBitmap(
        this,
        (width * scale).roundToInt().coerceAtLeast(1),
        (height * scale).roundToInt().coerceAtLeast(1),
        true
    )
}

/**
 * JPEG bytes of the bitmap, or null when it cannot be compressed.
 */
fun Bitmap.compressToBytes(): ByteArray? {
    val stream = ByteArrayOutputStream()
    return if (compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)) stream.toByteArray() else null
}
