/*
 * Builds one multipart form part from a file, with its content type picked from the lower-cased
 * file extension.
 */
package android.dreame.module.net

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

object MultipartUtil {

    /** The form part [name] carrying [file], typed by its extension. */
    @JvmStatic
    fun createFilePart(name: String, file: File): MultipartBody.Part {
        // An extension the platform map does not know falls back to the generic binary type.
        val type = android.webkit.MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.lowercase()) ?: "application/octet-stream"
        return MultipartBody.Part.createFormData(name, file.name, file.asRequestBody(type.toMediaTypeOrNull()))
    }
}
