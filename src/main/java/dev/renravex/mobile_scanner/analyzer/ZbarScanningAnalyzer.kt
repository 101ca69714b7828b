package dev.renravex.mobile_scanner.analyzer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.camera.core.ImageProxy

import dev.renravex.mobile_scanner.convertType
import dev.renravex.mobile_scanner.toCorners
import dev.renravex.mobile_scanner.objects.BarcodeType
import dev.renravex.mobile_scanner.utils.YuvBitmapUtils

import net.sourceforge.zbar.Image
import net.sourceforge.zbar.ImageScanner

/**
 * ZbarScanningAnalyzer is an implementation of the IScanningAnalyzer interface
 * that utilizes the ZBar library to decode barcodes from images.
 * This class processes image data from a camera or an image file and extracts
 * barcode information such as type, format, and corner coordinates.
 */
class ZbarScanningAnalyzer(private val mobileScannerCallback: (barcodes: List<Map<String, Any?>>,  image: ByteArray?, width: Int?, height:Int?) -> Unit, private val context: Context? = null): IScanningAnalyzer {
    /**
     * A lazily initialized instance of the ZBar ImageScanner
     * with a fixed symbology and density configuration.
     */
    val zbarDecoder: ImageScanner by lazy {
        // Every symbology is switched off first, so only the types re-enabled below are reported;
        // any new format has to be enabled after this line.
        val scanner = ImageScanner()
        scanner.setConfig(0, 0, 0)
        scanner.setConfig(128, 0, 1)
        scanner.setConfig(0, 256, 3)
        scanner.setConfig(0, 257, 3)
        scanner
    }

    /**
     * Loads a Bitmap from a given URI.
     * This method attempts to open an InputStream from the URI
     * and decodes it into a Bitmap. If an error occurs, null is returned.
     *
     * @param uri The URI of the image to load.
     * @return A Bitmap instance or null if an error occurred.
     */
    private fun loadBitmapFromUri(uri: Uri): Bitmap? {
        return try {
            // A null context, resolver or stream falls through to null, which the caller reports
            // as an image that could not be loaded.
            context?.contentResolver?.openInputStream(uri)?.let {
                val bitmap = BitmapFactory.decodeStream(it)
                // The stream is closed only when decoding returns normally; if decodeStream
                // throws, the catch below runs without closing it.
                it.close()
                bitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Decodes barcodes from the provided ImageProxy using the ZBar library.
     *
     * @param imageProxy The ImageProxy containing the image data from the camera.
     * @return A list of maps, each containing information about a detected barcode.
     *         If no barcodes are detected, an empty list is returned.
     */
    private fun zbarCodeDecode(imageProxy: ImageProxy): List<Map<String, Any?>> {
        // The final flag and the NV21 layout come from YuvBitmapUtils; only the leading
        // width*height luma bytes are read by a Y800 image, so the chroma that follows is ignored.
        val nv21bytes = YuvBitmapUtils.yuv420ThreePlanesToNV21(imageProxy.planes, imageProxy.width, imageProxy.height, true)
        // Y800 is 8-bit grayscale, one byte per pixel, so setData needs at least width*height
        // bytes.
        val zbarImage = Image(imageProxy.width, imageProxy.height, "Y800")
        zbarImage.setData(nv21bytes.array())
        // scanImage returns the number of symbols found; zero or a negative value yields an empty
        // list.
        if (zbarDecoder.scanImage(zbarImage) > 0) {
            var rawData = zbarDecoder.results

            return rawData.map {
                mapOf(
                    "rawBytes" to it.dataBytes,
                    "rawValue" to it.data,
                    "displayValue" to it.data,
                    "type" to BarcodeType.text.rawValue,
                    "format" to convertType(it),
                    "corners" to it.toCorners(0, 0)
                )
            }
        } else {
            return listOf<Map<String, Any?>>()
        }
    }

    /**
     * Decodes barcodes from a given Bitmap using the ZBar library.
     *
     * @param bitmap The Bitmap object containing the image to analyze.
     * @return A list of maps, each representing a barcode with various properties:
     *         - "rawBytes": The raw byte data of the barcode.
     *         - "rawValue": The decoded value of the barcode as a string.
     *         - "displayValue": The same as rawValue, for display purposes.
     *         - "type": The type of barcode, represented by BarcodeType.text.
     *         - "format": The format of the barcode.
     *         - "corners": The corner points of the barcode.
     */
    private fun zbarCodeDecodeFromBitmap(bitmap: Bitmap): List<Map<String, Any?>> {
        // The buffer is raw gray data laid out to match the Y800 image built from the same bitmap
        // width and height.
        val nv21bytes =  YuvBitmapUtils.getGrayDataFromBitmap(bitmap)
        val zbarImage = Image(bitmap.width, bitmap.height, "Y800")
        zbarImage.setData(nv21bytes)
        if (zbarDecoder.scanImage(zbarImage) > 0) {
            var rawData = zbarDecoder.results

            return rawData.map {
                mapOf(
                    "rawBytes" to it.dataBytes,
                    "rawValue" to it.data,
                    "displayValue" to it.data,
                    "type" to BarcodeType.text.rawValue,
                    "format" to convertType(it),
                    "corners" to it.toCorners(0, 0)
                )
            }
        } else {
            return listOf<Map<String, Any?>>()
        }
    }

    /**
     * Analyzes the provided ImageProxy for barcodes and retrieves the results.
     * The callback is only invoked when at least one barcode is detected.
     *
     * @param imageProxy The ImageProxy to be analyzed, containing the image data.
     */
    override fun analyze(imageProxy: ImageProxy) {
        val barcodes = zbarCodeDecode(imageProxy)
        // Empty frames are dropped silently, so the callback never receives an empty list from the
        // camera path.
        if (barcodes.isEmpty()) {
            return
        }
        // No image bytes are passed for camera frames; only the frame size is reported.
        mobileScannerCallback(barcodes, null, imageProxy.width, imageProxy.height)
    }

    /**
     * Analyzes an image from a given URI to extract barcode data.
     *
     * @param image The URI of the image to be analyzed.
     * @param analyzerCallback A callback function that receives a list of maps
     *        containing barcode information, or null if the image could not
     *        be loaded or if an error occurs during analysis.
     */
    override fun analyze(image: Uri, analyzerCallback: (List<Map<String, Any?>>?) -> Unit) {
        try {
            val bitmap = loadBitmapFromUri(image)
            if (bitmap == null){
                // Null signals a load failure, which is different from an empty list meaning no
                // barcode was found.
                analyzerCallback(null)
                return
            }
            val result = zbarCodeDecodeFromBitmap(bitmap)
            analyzerCallback(result)
        } catch (e: Exception) {
            e.printStackTrace()
            analyzerCallback(null)
        }
    }

    /**
     * Analyzes an image file specified by the given filename.
     * This method decodes the image into a bitmap and then attempts to
     * extract barcodes from it using the zbarCodeDecodeFromBitmap method.
     *
     * @param analyzeImage The path to the image file to be analyzed.
     * @param analyzerCallback A callback function that receives a list of
     *                         maps containing barcode data or null if
     *                         the image could not be decoded or an error occurs.
     */
    override fun analyze(analyzeImage: String, analyzerCallback: (List<Map<String, Any?>>?) -> Unit) {
        try {
            // decodeFile returns null for a missing or undecodable file rather than throwing.
            val bitmap = BitmapFactory.decodeFile(analyzeImage)
            if (bitmap == null){
                analyzerCallback(null)
                return
            }
            val result = zbarCodeDecodeFromBitmap(bitmap)
            analyzerCallback(result)
        } catch (e: Exception) {
            e.printStackTrace()
            analyzerCallback(null)
        }
    }
}
