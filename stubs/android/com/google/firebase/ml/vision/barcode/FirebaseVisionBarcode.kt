// Stand-in for firebase-ml-vision's barcode detection, which no registry serves: the detector hands
// the decoding to ZXing and answers with a Play services Task, whose listeners run on the main thread.
package com.google.firebase.ml.vision.barcode

import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader

class FirebaseVisionBarcode(val rawValue: String?, val boundingBox: Rect?)

class FirebaseVisionBarcodeDetector {
    private val reader = GenericMultipleBarcodeReader(MultiFormatReader())

    /** The barcodes in the image, their boxes in the image's upright coordinates. */
    fun detectInImage(image: FirebaseVisionImage): Task<List<FirebaseVisionBarcode>> {
        // Decodes at once on the calling thread and returns an already completed Task, unlike ML
        // Kit, which runs detection in the background.
        val source = PlanarYUVLuminanceSource(image.luminance, image.width, image.height, 0, 0, image.width, image.height, false)
        val results = try {
            reader.decodeMultiple(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: NotFoundException) {
            emptyArray()
        }
        return Tasks.forResult(results.map { result ->
            val xs = result.resultPoints.map { it.x.toInt() }
            val ys = result.resultPoints.map { it.y.toInt() }
            FirebaseVisionBarcode(result.text, Rect(xs.minOrNull() ?: 0, ys.minOrNull() ?: 0, xs.maxOrNull() ?: 0, ys.maxOrNull() ?: 0))
        })
    }
}
