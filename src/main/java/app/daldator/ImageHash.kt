/*
 * Compares two bitmaps by an average hash. Both images are scaled to the same square side, drawn
 * in grayscale, and reduced to one character per pixel. similarity is the percentage of positions
 * where the two strings agree. All of this runs once in the constructor. When goodArt is null,
 * similarity is 0 and hash stays null.
 */
package app.daldator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import kotlin.math.roundToInt

class ImageHash(
    thumbnail: Bitmap,
    goodArt: Bitmap?,
    inputSize: Int? = null,
) {
    val similarity: Int
    var hash: String? = null

    init {
        // An explicit inputSize is used without clamping. Otherwise the side is the smallest
        // dimension of both images, capped at 8 without goodArt, then clamped to 8..128. Example:
        // thumbnail 300x200 with goodArt 64x96 gives 64; with goodArt 500x500 it gives 200,
        // clamped to 128.
        val smallerSize = if (inputSize != null) inputSize else {
            var smallerSize: Int = thumbnail.width
            if (smallerSize > thumbnail.height) {
                smallerSize = thumbnail.height
            }
            if (goodArt != null) {
                if (smallerSize > goodArt.width) {
                    smallerSize = goodArt.width
                }
                if (smallerSize > goodArt.height) {
                    smallerSize = goodArt.height
                }
            } else {
                if (smallerSize > DEFAULT_SIZE) {
                    smallerSize = DEFAULT_SIZE
                }
            }
            if (smallerSize > MAX_SIZE) {
                smallerSize = MAX_SIZE
            }
            if (smallerSize < MIN_SIZE) {
                smallerSize = MIN_SIZE
            }
            smallerSize
        }


        val resizedBitmap1: Bitmap? =
            Bitmap.createScaledBitmap(thumbnail, smallerSize, smallerSize, true)
        // A null goodArt leaves this null, which takes the else branch below.
        val resizedGoodArt: Bitmap? = goodArt?.let {
            Bitmap.createScaledBitmap(goodArt, smallerSize, smallerSize, true)
        }
        var failure = 0
        similarity = if (resizedBitmap1 != null && resizedGoodArt != null) {
            val grayScaleImg = resizedBitmap1.toGrayscale()
            val goodArtHashS = resizedGoodArt.toGrayscale()

            hash = grayScaleImg.toBitString(smallerSize)
            val hessOther = goodArtHashS.toBitString(smallerSize)

            // Both strings come from bitmaps of the same side, so a length mismatch gives
            // similarity 0 instead of a bit count.
            if (hash!!.length != hessOther.length) {
                failure = -1
            } else {
                val length = hash!!.length
                for (index in 0 until length) {
                    val value1 = hash!![index]
                    val value2 = hessOther[index]
                    if (value1 != value2) failure += 1
                }
            }
            // Example: side 8 gives 64 characters; 6 differing gives 6*100/64 = 9.375, rounded to
            // 9, so similarity is 91.
            if (failure == -1) 0 else 100 - ((failure.toFloat() * 100) / hash!!.length).roundToInt()
        } else {
            0
        }
    }

    companion object {
        private const val DEFAULT_SIZE = 8
        private const val MAX_SIZE = 128
        private const val MIN_SIZE = 8

        /**
         * Drawing through a zero-saturation matrix makes red, green and blue equal, so toBitString
         * can read the red channel alone.
         */
        fun Bitmap.toGrayscale(): Bitmap {
            val grayscaleImg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(grayscaleImg)
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val filter = ColorMatrixColorFilter(matrix)
            val paint = Paint()
            paint.colorFilter = filter
            canvas.drawBitmap(this, 0f, 0f, paint)
            return grayscaleImg
        }

        // One character per pixel: "1" where the red channel reaches the average, else "0"
        fun Bitmap.toBitString(hessSize: Int): String {
            var sum = 0
            for (j in 0 until width) {
                for (u in 0 until height) {
                    val red = getPixel(j, u) and 0x000000FF
                    sum += red
                }
            }
            // Dividing by hessSize twice gives the mean red value when the bitmap is hessSize
            // square. Example: an 8x8 sum of 6400 gives 100. Both images are walked column by
            // column in the same order, so characters compare by position.
            val threshold = sum / hessSize / hessSize
            val resultImg = StringBuilder()
            for (j in 0 until width) {
                for (u in 0 until height) {
                    resultImg.append(if ((getPixel(j, u) and 0x000000FF) >= threshold) "1" else "0")
                }
            }
            return resultImg.toString()
        }
    }
}
