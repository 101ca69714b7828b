package com.mivaro.tools.step.qrcodecore.ui.cameraX.overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.mivaro.smartlife.sdk.qrcodecore_camerax.R
import com.mivaro.tools.step.qrcodecore.ui.cameraX.utils.ToolUtils

import com.google.common.primitives.Ints.constrainToRange

import kotlin.math.abs

/**
 * A view which renders a series of custom graphics to be overlaid on top of an associated preview
 * (i.e., the camera preview). The creator can add graphics objects, update the objects, and remove
 * them, triggering the appropriate drawing and invalidation within the view.
 *
 *
 * Supports scaling and mirroring of the graphics relative the camera's preview properties. The
 * idea is that detection items are expressed in terms of an image size, but need to be scaled up
 * to the full view size, and also mirrored in the case of the front-facing camera.
 *
 *
 * Associated [Graphic] items should use the following methods to convert to view
 * coordinates for the graphics that are drawn:
 *
 *
 *  1. [Graphic.scale] adjusts the size of the supplied
 * value from the image scale to the view scale.
 *  1. [Graphic.translateX] and [Graphic.translateY] adjusts the coordinate
 * from the image's coordinate system to the view coordinate system.
 *
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    abstract class Graphic(private val overlay: GraphicOverlay, val content: String) {
        abstract fun draw(canvas: Canvas)
        /**
         * 判断坐标是否落在可点击区域内
         */
        open fun isAvaliableClickRect(x: Float, y: Float): Boolean {
            return false
        }

        /**
         * Adjusts a horizontal value of the supplied value from the preview scale to the view scale.
         */
        fun scale(imagePixel: Float): Float {
            return imagePixel * overlay.scaleFactor
        }

        /** Returns the application context of the app.  */
        val applicationContext: Context
            get() = overlay.context.applicationContext

        /**
         * Adjusts the x coordinate from the image's coordinate system to the view coordinate system.
         */
        fun translateX(x: Float): Float {
            return if (overlay.isImageFlipped) {
                // A flipped image is mirrored in view coordinates, after scaling and offsetting.
                overlay.width - (scale(x) - overlay.mPostScaleWidthOffset)
            } else {
                scale(x) - overlay.mPostScaleWidthOffset
            }
        }

        /**
         * Adjusts the y coordinate from the image's coordinate system to the view coordinate system.
         */
        fun translateY(y: Float): Float {
            return scale(y) - overlay.mPostScaleHeightOffset
        }

        /**
         * Returns a [Matrix] for transforming from image coordinates to overlay view coordinates.
         */
        val transformationMatrix: Matrix
            get() = overlay.transformationMatrix

        fun postInvalidate() {
            overlay.postInvalidate()
        }
        val isImageFlipped: Boolean
            get() = overlay.isImageFlipped
        /** Draws a text at the provided coordinates, using the provided Paint.  */
        fun drawText(canvas: Canvas, text: String?, x: Float, y: Float, paint: Paint?) {
            canvas.drawText(text!!, x, y, paint!!)
        }
        /**
         * Draws a rectangle using the provided Canvas and Paint.
         */
        fun drawRect(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, paint: Paint?) {
            canvas.drawRect(left, top, right, bottom, paint!!)
        }

        /**
         * Manipulates the amount of a paint color to apply based on the provided z-axis (depth), which
         * gives the impression that occlusion shadows exist in the camera preview (since a detected item
         * which is closer to the camera has a higher depth value than an item further away).
         */
        fun updatePaintColorByZValue(
            paint: Paint,
            canvas: Canvas,
            visualizeZ: Boolean,
            depthAvailable: Boolean,
            zInImagePixels: Float,
            zMin: Float,
            zMax: Float
        ) {
            if (!visualizeZ) {
                return
            }

            val colorRatio: Float
            val floor: Float
            val ceil: Float
            // If both min and max are known, clip z based on those values.
            if (depthAvailable) {
                // floor is at most -0.001 and ceil at least 0.001. This keeps the divisions below
                // from dividing by zero and keeps the ratio non-negative.
                floor = Math.min(-0.001f, scale(zMin))
                ceil = Math.max(0.001f, scale(zMax))

                // If neither min nor max are known, base z on the canvas width and a fixed scalar.
            } else {
                floor = -1 * canvas.width.toFloat()
                ceil = 1 * canvas.width.toFloat()
            }
            val zInCanvasPixels = scale(zInImagePixels)
            if (zInCanvasPixels < 0) {
                // A negative z divided by a negative floor gives a positive ratio. Example: z =
                // floor / 2 gives ratio 0.5, 127 after scaling, and a white portion of 128, so the
                // color is light red.
                colorRatio = zInCanvasPixels / floor
                // Closer to the camera, so color it red.
                val whitePortion = 255 - constrainToRange((colorRatio * 255).toInt(), 0, 255)
                paint.setARGB(255, 255, whitePortion, whitePortion)
            } else {
                colorRatio = zInCanvasPixels / ceil
                // Farther from the camera, so color it blue.
                val whitePortion = 255 - constrainToRange((colorRatio * 255).toInt(), 0, 255)
                paint.setARGB(255, whitePortion, whitePortion, 255)
            }
        }
    }

    private var mPostScaleWidthOffset = 0f
    private var mPostScaleHeightOffset = 0f
    // 闪光灯
    private var mFlashLightOpen = false
    private var mWidth = 0
    private var mHeight = 0

    // 扫描框边距left
    private var marginHorizontal = ToolUtils.dp2px(context, 30)

    // 扫描框距顶距离
    private var topOffset = ToolUtils.dp2px(context, 120)

    // 扫描框距离底部距离，用以判断扫描框是否超出屏幕
    private var bottomOffset = ToolUtils.dp2px(context, 200)

    // 扫描线移动速率
    private var scanLineMovePerStep = ToolUtils.dp2px(context, 2)

    // 扫描框边角线宽度
    private var borderSize = ToolUtils.dp2px(context, 1)

    // 扫描时间，扫描线需要在这段时间内随扫描框高度移动完成，单位ms
    private var mAnimTime = 2000

    // 扫描框的实际宽度
    private var rectWidth = 0

    // 扫描框遮罩颜色
    private var mMaskColor = Color.parseColor("#99000000")

    // 边角颜色
    private var borderColor = Color.parseColor("#D8D8D8")
    private var mFramingRect: RectF? = null
    private val mScanLineBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(context.resources, R.drawable.scan_icon_scanline)
    }
    private var mScanLineRect: RectF? = null
    private lateinit var mFlashLightBitmap: Bitmap
    private var mFlashLightRect: RectF? = null
    private var isScanLineMove = false
    private var mAnimDelayTime = 0

    // 矩形圆角半径
    private val roundRadius: Int = ToolUtils.dp2px(context, 20)

    var touchX = 0f
    var touchY = 0f

    var overlayClickCallback: OverlayClickCallback? = null

    private fun init(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.GraphicOverlay)
        rectWidth = ta.getDimensionPixelSize(R.styleable.GraphicOverlay_qrcv_rectWidth, rectWidth)
        marginHorizontal = ta.getDimensionPixelSize(
            R.styleable.GraphicOverlay_qrcv_marginHorizontal,
            marginHorizontal
        )
        topOffset =
            ta.getDimensionPixelSize(R.styleable.GraphicOverlay_qrcv_rectTopOffset, topOffset)
        bottomOffset =
            ta.getDimensionPixelSize(R.styleable.GraphicOverlay_qrcv_rectBottomOffset, bottomOffset)
        borderSize = ta.getDimensionPixelSize(R.styleable.GraphicOverlay_qrcv_borderSize, borderSize)
        borderColor = ta.getColor(R.styleable.GraphicOverlay_qrcv_borderColor, borderColor)
        mMaskColor = ta.getColor(R.styleable.GraphicOverlay_qrcv_marskColor, mMaskColor)
        mAnimTime = ta.getInteger(R.styleable.GraphicOverlay_qrcv_animTime, mAnimTime)
        customScanLineDrawable =
            ta.getDrawable(R.styleable.GraphicOverlay_qrcv_customScanLineDrawable)
        ta.recycle()

        // 使用软件绘制层
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * 更新扫描框中的扫描线位置
     */
    private fun moveScanLine() {
        if (isScanLineMove) {
            val rectF = getFrameRectOrDefault()
            // The first call only places the line at the frame top. Movement starts on the next
            // frame.
            if (mScanLineRect == null) {
                getScanLineRectOrDefault()
            } else {
                //移动扫描线位置
                val mRectF = getScanLineRectOrDefault()
                mRectF.top += scanLineMovePerStep
                mRectF.bottom = mRectF.top + mScanLineBitmap.height
                // When the line reaches the frame bottom it wraps back to the frame top. Its
                // height always stays equal to the bitmap height.
                if (mRectF.bottom >= rectF.bottom) {
                    mRectF.top = rectF.top
                    mRectF.bottom = mRectF.top + mScanLineBitmap.height
                }
            }
            // onDraw calls moveScanLine again, so this repaints only the frame area and keeps the
            // animation going while isScanLineMove is true. Setting it to false ends the loop.
            postInvalidateDelayed(
                mAnimDelayTime.toLong(),
                rectF.left.toInt(),
                rectF.top.toInt(),
                rectF.right.toInt(),
                rectF.bottom.toInt()
            )
        }
    }


    private var customScanLineDrawable: Drawable? = null

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below customScanLineDrawable; otherwise that field's null initializer would run later and
     * overwrite the value read from XML.
     */
    init {
        // 默认值设置完成后再读取xml属性
        init(context, attrs)
    }

    private fun getFrameRectOrDefault(reset: Boolean = false): RectF {
        // The frame is a rectWidth square, centered horizontally, topOffset below the top. reset
        // forces a rebuild after a size change. Before the first size change mWidth is 0, so left
        // comes out negative.
        if (mFramingRect == null || reset) {
            val framingRect = RectF()
            val l: Float = mWidth / 2f - rectWidth / 2f
            val t = topOffset
            framingRect.left = l
            framingRect.top = t.toFloat()
            framingRect.right = l + rectWidth
            framingRect.bottom = t + rectWidth.toFloat()
            mFramingRect = framingRect
        }
        return mFramingRect!!
    }

    /**
     * 获取扫描线矩形
     */
    private fun getScanLineRectOrDefault(reset: Boolean = false): RectF {
        if (mScanLineRect == null || reset) {
            val rectF = getFrameRectOrDefault()
            val scanLineRect = RectF()
            scanLineRect.left = rectF.left
            scanLineRect.top = rectF.top
            scanLineRect.right = rectF.right
            scanLineRect.bottom = scanLineRect.top + mScanLineBitmap.height
            mScanLineRect = scanLineRect
        }
        return mScanLineRect!!
    }

    private fun getFlashLightRectOrDefault(reset: Boolean = false): RectF {
        if (mFlashLightRect == null || reset) {
            val rectF = getFrameRectOrDefault()
            val flashLightRect = RectF()
            mFlashLightBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.qr_ic_flight_off)
            // The icon is centered in the frame, with its bottom 30 dp above the frame bottom. Its
            // height is taken from the bitmap width, so the rect is square.
            flashLightRect.left = rectF.left + (rectF.width() - mFlashLightBitmap.width) / 2
            flashLightRect.right = flashLightRect.left + mFlashLightBitmap.width
            flashLightRect.bottom = rectF.bottom - ToolUtils.dp2px(context, 30).toFloat()
            flashLightRect.top = flashLightRect.bottom - mFlashLightBitmap.width
            mFlashLightRect = flashLightRect
            // The delay per step makes one full sweep take mAnimTime. Example: 2000 ms, 6 px steps
            // and a 900 px frame give 2000 * 6 / 900 = 13 ms. This value is only set here, so it
            // depends on the flashlight rect being built.
            mAnimDelayTime = (mAnimTime * 1f * scanLineMovePerStep / rectF.height()).toInt()
        }
        return mFlashLightRect!!
    }

    private val mPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    /**
     * 绘制扫描框圆角边框
     */
    private fun drewBorderRect(canvas: Canvas) {
        val rectF = getFrameRectOrDefault()
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = borderSize.toFloat()
        mPaint.color = borderColor
        canvas.drawRoundRect(
            rectF.left, rectF.top, rectF.right, rectF.bottom,
            roundRadius.toFloat(), roundRadius.toFloat(), mPaint
        )
    }

    private fun drawMask(canvas: Canvas) {
        val frame = getFrameRectOrDefault()
        mPaint.style = Paint.Style.FILL
        mPaint.color = mMaskColor
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), mPaint)
        // 镂空扫描框区域
        mPaint.color = Color.TRANSPARENT
        // SRC_IN with a transparent source leaves zero alpha wherever the rounded rect is drawn,
        // which punches the frame hole in the mask. The xfermode is cleared right after so the
        // border and bitmaps draw normally.
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawRoundRect(frame.left, frame.top, frame.right, frame.bottom, roundRadius.toFloat(), roundRadius.toFloat(), mPaint)
        mPaint.xfermode = null
        drewBorderRect(canvas)
    }

    private fun drawScanLine(canvas: Canvas) {
        if (isScanLineMove) {
            val mRectF = getScanLineRectOrDefault()
            canvas.drawBitmap(mScanLineBitmap, null, mRectF, mPaint)
        }
    }

    private fun drawFlashLight(canvas: Canvas) {
        val mRectF = getFlashLightRectOrDefault()
        canvas.drawBitmap(mFlashLightBitmap, null, mRectF, mPaint)
    }

    fun getShowFrameRect(imageWidth: Int, imageHeight: Int, rotation: Int): RectF {
        var mImageWidth = imageWidth
        var mImageHeight = imageHeight
        if (rotation % 180 != 0 && rotation % 90 == 0) {
            // Swap width and height when the rotation is an odd multiple of 90,
            // because the image will be rotated and its actual size will be the reverse.
            mImageWidth = imageHeight
            mImageHeight = imageWidth
        }
        val viewAspectRatio = width.toFloat() / height
        val imageAspectRatio = mImageWidth.toFloat() / mImageHeight
        val offsetX: Float
        val offsetY: Float
        val scaleFactor: Float
        if (viewAspectRatio > imageAspectRatio) {
            offsetX = 0f

            // The image needs to be vertically cropped to be displayed in this view.
            scaleFactor = width.toFloat() / mImageWidth
            offsetY = ((width / imageAspectRatio - height) / 2).toFloat()
        } else {
            offsetY = 0f

            // The image needs to be horizontally cropped to be displayed in this view.
            scaleFactor = height.toFloat() / mImageHeight
            // Example: a 1080x2160 view (0.5) and a 720x1280 image (0.5625) give scale 2160/1280 =
            // 1.6875 and offsetX (1215 - 1080) / 2 = 67.5.
            offsetX = ((height * imageAspectRatio - width) / 2).toFloat()
        }
        val rectF = RectF()
        val frameRect = getFrameRectOrDefault()
        // This converts the view frame into image coordinates, widened by 30 on the left and top.
        // The bottom uses the frame width because the frame is square.
        rectF.left = (frameRect.left + offsetX) * 1f / scaleFactor - 30
        rectF.top = (frameRect.top + offsetY) * 1f / scaleFactor - 30
        rectF.right = rectF.left + frameRect.width() * 1f / scaleFactor + 30
        rectF.bottom = rectF.top + frameRect.width() * 1f / scaleFactor + 30
        return rectF
    }

    private val lock = Any()

    var imageHeight = 0
        private set

    private val graphics: MutableList<Graphic> = ArrayList()

    private val bgGraphics: MutableList<Graphic> = ArrayList()

    var imageWidth = 0
        private set
    private val transformationMatrix = Matrix()
    private var scaleFactor = 1.0f
    private var isImageFlipped = false
    private var needUpdateTransformation = true

    /**
     * A new layout changes width and height, so the matrix and offsets have to be recomputed on
     * the next draw.
     */
    init {
        // 布局变化后需重新计算变换矩阵
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> needUpdateTransformation = true }
    }


    /**
     * Removes all graphics from the overlay.
     */
    fun clear() {
        synchronized(lock) { graphics.clear() }
        synchronized(lock) { bgGraphics.clear() }
        postInvalidate()
    }
    /**
     * Adds a graphic to the overlay.
     */
    fun add(graphic: Graphic) {
        synchronized(lock) { graphics.add(graphic) }
    }

    fun addBgGraphic(graphic: CameraImageGraphic) {
        synchronized(lock) { bgGraphics.add(graphic) }
    }
    /**
     * Removes a graphic from the overlay.
     */
    fun remove(graphic: Graphic) {
        synchronized(lock) { graphics.remove(graphic) }
        synchronized(lock) { bgGraphics.remove(graphic) }
        postInvalidate()
    }
    /**
     * Sets the camera attributes for size and facing direction, which informs how to transform image
     * coordinates later.
     */
    fun setImageSourceInfo(imageWidth: Int, imageHeight: Int, isImageFlipped: Boolean) {
        // Size and flip are updated together under the lock, so a draw never reads a mixed set.
        synchronized(lock) {
            this.imageWidth = imageWidth
            this.imageHeight = imageHeight
            this.isImageFlipped = isImageFlipped
            needUpdateTransformation = true
        }
        postInvalidate()
    }

    fun setTopOffset(topOffset: Int) {
        this.topOffset = topOffset
        // Rebuilds rectWidth and all rects with the new topOffset, using the last known width.
        onSizeChanged(mWidth, height, 0, 0)
        postInvalidate()
    }

    /** Draws the overlay with its associated graphic objects.  */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The order matters: background, then the layer, mask, scan line and flashlight, with
        // detection graphics last so they sit on top of the mask.
        drawBgGraphics(canvas)
        // 绘制一个蒙层，以及圆角和镂空
        drawMask(canvas)

        // 扫描线
        drawScanLine(canvas)

        drawFlashLight(canvas)

        // 扫描线移动
        moveScanLine()

        drawGraphics(canvas)
    }


    private fun drawBgGraphics(canvas: Canvas) {
        if (bgGraphics.isNotEmpty()) {
            synchronized(lock) {
                updateTransformationIfNeeded()
                for (graphic in bgGraphics) {
                    graphic.draw(canvas)
                }
            }
            // The background graphics stay below this offscreen layer. The mask's transparent
            // SRC_IN cut-out then clears only the layer, which reveals the background image
            // instead of erasing it.
            canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        }
    }
    private fun drawGraphics(canvas: Canvas) {
        if (graphics.isNotEmpty()) {
            synchronized(lock) {
                updateTransformationIfNeeded()
                for (graphic in graphics) {
                    graphic.draw(canvas)
                }
            }
        }
    }

    private fun updateTransformationIfNeeded() {
        // Until the image size is known the matrix is left as it is and scaleFactor stays 1.
        if (!needUpdateTransformation || imageWidth <= 0 || imageHeight <= 0) {
            return
        }
        val viewAspectRatio = width.toFloat() / height
        val imageAspectRatio = imageWidth.toFloat() / imageHeight
        mPostScaleWidthOffset = 0f
        mPostScaleHeightOffset = 0f
        if (viewAspectRatio > imageAspectRatio) {
            // The image needs to be vertically cropped to be displayed in this view.
            scaleFactor = width.toFloat() / imageWidth
            mPostScaleHeightOffset = ((width / imageAspectRatio - height) / 2).toFloat()
        } else {
            // The image needs to be horizontally cropped to be displayed in this view.
            scaleFactor = height.toFloat() / imageHeight
            mPostScaleWidthOffset = ((height * imageAspectRatio - width) / 2).toFloat()
        }
        transformationMatrix.reset()
        transformationMatrix.setScale(scaleFactor, scaleFactor)
        // The translation is applied after the scale, so the offsets are in view pixels. Mirroring
        // is done around the view center.
        transformationMatrix.postTranslate(-mPostScaleWidthOffset, -mPostScaleHeightOffset)
        if (isImageFlipped) {
            transformationMatrix.postScale(-1f, 1f, width / 2f, height / 2f)
        }
        needUpdateTransformation = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = width
        mHeight = height
        // This replaces any rectWidth read from XML. Example: width 1080 with a 90 px margin gives
        // 900.
        rectWidth = mWidth - marginHorizontal * 2
        // 如果扫描框超出屏幕，则自动缩小
        if (height < topOffset + rectWidth + bottomOffset) {
            rectWidth = height - topOffset - bottomOffset
            // The sweep time grows with the shrink ratio, so the scan line's pixel speed stays the
            // same. Example: width 1080 and margin 90 give 900; if the frame shrinks to 600, 2000
            // ms becomes 2000 * 900 / 600 = 3000 ms. This integer division needs rectWidth to be
            // positive.
            mAnimTime = mAnimTime * (mWidth - 2 * marginHorizontal) / rectWidth
        }
        // 更新扫描框矩形
        mFramingRect = getFrameRectOrDefault(true)
        // 更新扫描线矩形
        mScanLineRect = getScanLineRectOrDefault(true)

        mFlashLightRect = getFlashLightRectOrDefault(true)
    }

    fun scanLineMove(isScanLineMove: Boolean) {
        // Making sure the line rect exists means the first animation frame starts at the frame
        // top.
        getScanLineRectOrDefault()
        this.isScanLineMove = isScanLineMove
        postInvalidate()
    }

    private fun setFlashLight(open: Boolean) {
        this.mFlashLightOpen = open
        if (open) {
            // Only the bitmap changes here. The rect keeps the size measured from the off icon.
            mFlashLightBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.qr_ic_flight_on)
        } else {
            mFlashLightBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.qr_ic_flight_off)
        }
        invalidate()
    }

    fun onTouchEventHandle(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchX = x
                touchY = y
            }

            MotionEvent.ACTION_UP -> {
                // A press and release within 20 px on both axes counts as a tap. Graphics are
                // checked in list order and the first hit wins, before the flashlight is checked.
                if (abs(x - touchX) < 20 && abs(y - touchY) < 20) {
                    // 算作点击事件
                    synchronized(lock) {
                        for (graphic in graphics) {
                            if (graphic.isAvaliableClickRect(x, y)) {
                                touchX = 0f
                                touchY = 0f
                                overlayClickCallback?.onOverlayClick(graphic.content)
                                return true
                            }
                        }
                    }
                    // mFlashLightRect is only set once a size change or draw has happened, so taps
                    // must come after layout.
                    if (x >= mFlashLightRect!!.left && x <= mFlashLightRect!!.right && y >= mFlashLightRect!!.top && y <= mFlashLightRect!!.bottom) {
                        // 触摸闪光灯
                        Log.d("devtester", "ACTION_UP ------ 1 ------  " + abs(x - touchX) + " " + abs(y - touchY))
                        setFlashLight(!mFlashLightOpen)
                        overlayClickCallback?.onFlashLightClick(mFlashLightOpen)
                        return true
                    }
                }
            }
        }
        return false
    }
}
