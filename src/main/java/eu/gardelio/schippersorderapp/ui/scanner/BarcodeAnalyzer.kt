/*
 * Feeds CameraX frames to the Firebase ML barcode detector. analyze copies the frame's luminance
 * rows into a compact array, describes its size and rotation, and starts an asynchronous
 * detection. Results and the frame's closing come later, in the task's listeners.
 */
package eu.gardelio.schippersorderapp.ui.scanner

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata

/**
 * Looks for barcodes in each camera frame and hands each one found, with the size of the upright
 * frame, to [onBarcode] on the main thread; the frame is closed once it is looked at.
 */
class BarcodeAnalyzer(
    private val onBarcode: (barcode: FirebaseVisionBarcode, imageWidth: Int, imageHeight: Int) -> Unit
) : ImageAnalysis.Analyzer {

    /**
     * One detector serves every frame for the analyzer's lifetime.
     */
    private val detector = FirebaseVision.getInstance().visionBarcodeDetector

    override fun analyze(image: ImageProxy) {
        // The luminance plane, row by row without the padding at each row's end.
        val plane = image.planes[0]
        val buffer = plane.buffer
        // Holds one byte per pixel. Rows are copied one at a time because rowStride can exceed
        // width. Example: width 640 and rowStride 704 mean row 1 is read from buffer offset 704
        // and written at index 640.
        val bytes = ByteArray(image.width * image.height)
        for (row in 0 until image.height) {
            buffer.position(row * plane.rowStride)
            buffer.get(bytes, row * image.width, image.width)
        }
        // rotationDegrees is 0, 90, 180 or 270, and dividing by 90 gives the detector's rotation
        // constants 0 to 3.
        val rotation = image.imageInfo.rotationDegrees
        val metadata = FirebaseVisionImageMetadata.Builder()
            .setWidth(image.width)
            .setHeight(image.height)
            .setRotation(rotation / 90)
            .build()
        // For 90 or 270 the sides swap. Example: a 640 by 480 frame rotated 90 is reported as 480
        // wide and 640 high.
        val upright = rotation % 180 == 0
        // analyze returns at once. CameraX hands the analyzer no newer frame until this one is
        // closed in the complete listener, which runs on success and failure alike.
        detector.detectInImage(FirebaseVisionImage.fromByteArray(bytes, metadata))
            .addOnSuccessListener { barcodes ->
                barcodes.forEach {
                    onBarcode(it, if (upright) image.width else image.height, if (upright) image.height else image.width)
                }
            }
            .addOnCompleteListener { image.close() }
    }
}
