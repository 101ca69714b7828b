/*
 * Rotates NV21 frames, a full-size luma plane followed by an interleaved half-size chroma plane,
 * by quarter turns. The rotate method picks one of three helpers by angle. Each helper fills a new
 * buffer of width*height*3/2 bytes and returns null if any exception occurs, such as a short input
 * array.
 */
package dev.renravex.mobile_scanner.utils

object RotateUtils {
    /**
     * Rotates an NV21 frame by 90, 180 or 270 degrees.
     * Any other angle returns the input unchanged.
     */
    fun rotate(bytes: ByteArray, width: Int, height: Int, rotationDegrees: Int): ByteArray? {
        if (rotationDegrees == 90) {
            return rotate90(bytes, width, height)
        } else if (rotationDegrees == 270) {
            return rotate270(bytes, width, height)
        } else if (rotationDegrees == 180) {
            return rotate180(bytes, width, height)
        }
        // Zero and any unlisted angle, such as -90, return the same array object rather than a
        // copy.
        return bytes
    }

    fun rotate90(nv21Data: ByteArray, width: Int, height: Int): ByteArray? {
        try {
            // For a 4x2 frame, ySize is 8, uvSize is 4 and the buffer holds 12 bytes.
            val ySize = width * height
            val uvSize = width * height / 2
            val frameSize = ySize + uvSize

            val rotated = ByteArray(frameSize)

            // Rotate Y plane
            var i = 0
            // Source column x, read from the bottom row up, becomes output row x. For a 4x2 frame
            // the first two outputs are source bytes 4 and 0.
            for (x in 0 until width) {
                for (y in height - 1 downTo 0) {
                    rotated[i++] = nv21Data[y * width + x]
                }
            }

            // Rotate interleaved UV plane, filling the output from the end
            var uvIndex = ySize + uvSize - 1
            for (x in width - 1 downTo 1 step 2) {
                var srcIndex = ySize + x
                for (y in 0 until height / 2) {
                    // Because writing runs backward, storing this byte before the one at srcIndex
                    // - 1 leaves each pair in its source order when read forward.
                    rotated[uvIndex--] = nv21Data[srcIndex]        // U
                    rotated[uvIndex--] = nv21Data[srcIndex - 1]    // V
                    srcIndex += width
                }
            }

            return rotated
        }catch (_: Exception){
            return null
        }
    }

    fun rotate270(nv21Data: ByteArray, width: Int, height: Int): ByteArray? {
        try {
            val ySize = width * height
            val uvSize = width * height / 2
            val frameSize = ySize + uvSize

            val rotated = ByteArray(frameSize)

            // Y plane: rotate 270 (i.e., 90 to the left)
            var i = 0
            // The rightmost source column, read top to bottom, becomes output row 0, and yIndex
            // moves down one row per step by adding width.
            for (x in width - 1 downTo 0) {
                var yIndex = x
                for (y in 0 until height) {
                    rotated[i++] = nv21Data[yIndex]
                    yIndex += width
                }
            }

            // UV plane: rotate as interleaved VU
            var uvIndex = ySize
            for (x in width - 1 downTo 1 step 2) {
                var srcIndex = ySize + x - 1
                for (y in 0 until height / 2) {
                    rotated[uvIndex++] = nv21Data[srcIndex]     // V
                    rotated[uvIndex++] = nv21Data[srcIndex + 1] // U
                    srcIndex += width
                }
            }

            return rotated
        }catch (_:Exception){
            return null
        }
    }

    fun rotate180(nv21Data: ByteArray, width: Int, height: Int): ByteArray? {
        try {
            val ySize = width * height
            val uvSize = width * height / 2
            val rotated = ByteArray(ySize + uvSize)

            // Rotate Y
            var i = 0
            // Reversing the whole plane sends row r, column c to row height-1-r, column width-1-c.
            for (j in ySize - 1 downTo 0) {
                rotated[i++] = nv21Data[j]
            }

            // Rotate UV (VU interleaved)
            for (j in ySize + uvSize - 1 downTo ySize step 2) {
                // i continues from ySize. j steps back two bytes at a time, so the pairs come out
                // in reverse order while the two bytes inside each pair keep their order.
                rotated[i++] = nv21Data[j - 1] // V
                rotated[i++] = nv21Data[j]     // U
            }

            return rotated
        }catch (_:Exception){
            return null
        }
    }
}
