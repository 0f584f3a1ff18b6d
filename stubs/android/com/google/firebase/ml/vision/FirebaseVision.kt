// Stand-in for Firebase ML Kit's vision entry point (firebase-ml-vision), which no registry serves:
// only the member the scanner calls.
package com.google.firebase.ml.vision

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector

class FirebaseVision private constructor() {
    val visionBarcodeDetector = FirebaseVisionBarcodeDetector()

    companion object {
        private val instance = FirebaseVision()

        @JvmStatic
        fun getInstance() = instance
    }
}
