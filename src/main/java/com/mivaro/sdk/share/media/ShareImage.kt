/*
 * Holds one image for sharing, from a drawable resource, URL, file, Bitmap or byte array; the
 * constructor used picks the source and records it in fileType. asBitmap and asByteArray switch on
 * that tag and decode the stored source on each call. A URL source is never fetched: both return
 * null for it, and callers read it through isUrlMedia and asUrl. Built with the no-argument
 * constructor, fileType stays 0 and both return null.
 */
package com.mivaro.sdk.share.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.annotation.DrawableRes

import com.mivaro.sdk.share.ShareSdk

import java.io.File

class ShareImage() {
    /**
     * Source tags compared against fileType; they are instance values, not constants.
     */
    val FILE_IMAGE = 1
    val URL_IMAGE = 2
    val RES_IMAGE = 3
    val BITMAP_IMAGE = 4
    val BINARY_IMAGE = 5
    var compressStyle: CompressStyle = CompressStyle.SCALE
    var compressFormat: Bitmap.CompressFormat? = null

    private lateinit var context: Context
    /**
     * 0 matches no tag, so the when branches fall to else.
     */
    private var fileType = 0
    private var thumbResId = 0
    private var bitmap: Bitmap? = null
    private var thumbPath: File? = null
    private var thumbUrl: String? = null
    private var binaryImage: ByteArray? = null

    /**
     * 返回图片的Bitmap
     *
     * @return 返回结果
     */
    fun asBitmap(): Bitmap? {
        // URL_IMAGE and an unset tag both end in else and return null.
        return when (fileType) {
            FILE_IMAGE -> {
                BitmapFactory.decodeFile(thumbPath?.path)
            }
            RES_IMAGE -> {
                BitmapFactory.decodeResource(context.resources, thumbResId)
            }
            BITMAP_IMAGE -> {
                bitmap
            }
            BINARY_IMAGE -> {
                // The length falls back to 0 when binaryImage is null.
                BitmapFactory.decodeByteArray(binaryImage, 0, binaryImage?.size ?: 0)
            }
            else -> null
        }
    }

    /**
     * 返回图片的ByteArray
     *
     * @return 返回结果
     */
    fun asByteArray(): ByteArray? {
        return when (fileType) {
            // File, resource and Bitmap sources are re-encoded as JPEG at quality 85 through
            // toByteArray, and binary input is returned as stored.
            FILE_IMAGE -> BitmapFactory.decodeFile(thumbPath?.path)?.toByteArray()
            // Decodes with ShareSdk.applicationContext, unlike asBitmap, which uses the context
            // given to the constructor.
            RES_IMAGE -> BitmapFactory.decodeResource(ShareSdk.applicationContext.resources, thumbResId)?.toByteArray()
            BITMAP_IMAGE -> bitmap?.toByteArray()
            BINARY_IMAGE -> binaryImage
            else -> null
        }
    }

    /**
     * 通过资源Id创建
     * @param thumbResId 资源Id
     */
    constructor(context: Context, @DrawableRes thumbResId: Int) : this() {
        this.context = context
        // Every constructor sets the same SCALE and JPEG defaults; they differ only in fileType
        // and the one source field they fill.
        compressStyle = CompressStyle.SCALE
        compressFormat = Bitmap.CompressFormat.JPEG
        fileType = RES_IMAGE
        this.thumbResId = thumbResId
    }

    /**
     * 通过URL创建
     * @param thumbUrl url路径
     */
    constructor(context: Context, thumbUrl: String) : this() {
        this.context = context
        compressStyle = CompressStyle.SCALE
        compressFormat = Bitmap.CompressFormat.JPEG
        fileType = URL_IMAGE
        this.thumbUrl = thumbUrl
    }

    /**
     * 通过文件路径创建
     * @param thumbPath 文件路径
     */
    constructor(context: Context, thumbPath: File) : this() {
        this.context = context
        compressStyle = CompressStyle.SCALE
        compressFormat = Bitmap.CompressFormat.JPEG
        fileType = FILE_IMAGE
        this.thumbPath = thumbPath
    }

    /**
     * 通过Bitmap创建
     * @param bitmap bitmap
     */
    constructor(context: Context, bitmap: Bitmap) : this() {
        this.context = context
        compressStyle = CompressStyle.SCALE
        compressFormat = Bitmap.CompressFormat.JPEG
        fileType = BITMAP_IMAGE
        this.bitmap = bitmap
    }

    /**
     * 通过二进制文件创建
     * @param binaryImage 图片二进制文件
     */
    constructor(context: Context, binaryImage: ByteArray) : this() {
        this.context = context
        compressStyle = CompressStyle.SCALE
        compressFormat = Bitmap.CompressFormat.JPEG
        fileType = BINARY_IMAGE
        this.binaryImage = binaryImage
    }

    /**
     * 解析为图片文件
     *
     * @return 返回解析结果
     */
    fun asFileImage(): File? {
        // Non-null only when built from a File.
        return thumbPath
    }

    /**
     * 解析为Url
     *
     * @return 返回解析结果
     */
    fun asUrl(): String {
        // Returns "" for every non-URL source, so use isUrlMedia to tell the cases apart.
        return thumbUrl ?: ""
    }

    /**
     * 是否是图片Url
     *
     * @return 返回是否是图片Url
     */
    fun isUrlMedia(): Boolean {
        return fileType == URL_IMAGE
    }

}
