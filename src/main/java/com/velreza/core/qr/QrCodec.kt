/*
 * Renders text into an Android bitmap through ZXing's QR writer.
 */
package com.velreza.core.qr

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

object QrCodec {
    /** Encodes [text] as a size x size QR code, black on white. */
    fun encode(text: String, size: Int): Bitmap {
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // Index it is column it % size and row it / size; with size 3, index 5 is (2, 1).
        val px = IntArray(size * size) { if (m[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(px, size, size, Bitmap.Config.ARGB_8888)
    }
}
