package app.proto

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws text as a QR code (ZXing core), black on white. Level 25 shows one; the generate screen's
 * BarcodeEncoder.encodeBitmap does the same job.
 */
object QrCodeGenerator {
    private const val SIZE = 512

    /** Throws (IllegalArgumentException, WriterException) when the text can't be encoded, e.g. when it is empty. */
    fun generate(text: String, hints: Map<EncodeHintType, *>): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints)
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
