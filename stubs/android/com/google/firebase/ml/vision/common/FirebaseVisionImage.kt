// Stand-in for firebase-ml-vision's image and its metadata, which no registry serves: the
// luminance (Y) bytes of a camera frame, turned upright by the rotation that the metadata gives.
package com.google.firebase.ml.vision.common

class FirebaseVisionImageMetadata private constructor(val width: Int, val height: Int, val rotation: Int) {

    class Builder {
        private var width = 0
        private var height = 0
        private var rotation = 0
        fun setWidth(width: Int) = apply { this.width = width }
        fun setHeight(height: Int) = apply { this.height = height }
        /** Quarter turns clockwise that make the image upright. */
        fun setRotation(rotation: Int) = apply { this.rotation = rotation }
        fun build() = FirebaseVisionImageMetadata(width, height, rotation)
    }
}

class FirebaseVisionImage private constructor(val luminance: ByteArray, val width: Int, val height: Int) {

    /** The image turned a quarter clockwise. */
    private fun turned(): FirebaseVisionImage {
        val bytes = ByteArray(luminance.size)
        for (y in 0 until width) for (x in 0 until height) bytes[y * height + x] = luminance[(height - 1 - x) * width + y]
        return FirebaseVisionImage(bytes, height, width)
    }

    companion object {
        @JvmStatic
        fun fromByteArray(bytes: ByteArray, metadata: FirebaseVisionImageMetadata): FirebaseVisionImage {
            // Only the luminance bytes are read and no image format is set or checked, unlike ML
            // Kit, whose metadata needs an NV21 or YV12 format.
            var image = FirebaseVisionImage(bytes, metadata.width, metadata.height)
            repeat(metadata.rotation) { image = image.turned() }
            return image
        }
    }
}
