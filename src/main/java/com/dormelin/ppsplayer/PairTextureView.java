/*
 * Applies pan, pinch-zoom and tap gestures to a rendering surface in full mode, plus a long press
 * that fires after two seconds through a main-thread Handler. In any other mode, touches go to the
 * parent class. Per-gesture fields are set on ACTION_DOWN, used across MOVE and pointer events,
 * and cleared on ACTION_UP. A second finger, or a move beyond 20 px, drops the pending long press
 * and rules out the tap. setMode picks the mode and corner radius, and setInitScale restores scale
 * 1 with a centred pivot.
 */
package com.dormelin.ppsplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 配对模式下Surface
 */
public class PairTextureView extends PPSGLSurfaceView {
    /**
     * Only FULL_MODE gets this class's touch handling; all other values pass touches to the
     * parent.
     */
    public static final int DEFAULT_MODE = 0;
    public static final int FULL_MODE = 1;
    public static final int SMALL_MODE = 2;
    public static final float SCALE_MAX = 5;
    private static final float SCALE_MIN = 1;

    private int mode = 0;
    /**
     * Fingers down in full mode: 1 on DOWN, raised on POINTER_DOWN, lowered on POINTER_UP, 0 on
     * UP; zooming runs only while it is exactly 2.
     */
    private int pointNum = 0;
    /**
     * oldDist is the finger spacing at the previous zoom step, so each MOVE applies only the
     * change since the last event.
     */
    private double oldDist = 0, moveDist = 0;
    public boolean isCanTouch = true;
    private double downX = 0, downY = 0;        //记录手指按下的时候的坐标
    private double lastX = 0, lastY = 0;
    private boolean isInterceptMove = false;
    public long timeDown, timeUp;
    private OnSurfaceViewClickListener clickListener;

    /**
     * Bound to the main looper, so the long-press callback runs on the UI thread, the same thread
     * as onTouchEvent.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    //是否有ACTION_POINTER_DOWN事件
    private boolean isActionPointerDown;
    //是否移动超出了点击范围
    private boolean isMoveOutOfEdge;

    public PairTextureView(Context context) {
        super(context);
    }

    public PairTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PairTextureView(Context context, int initRenderMode, int initRenderRotate) {
        super(context, initRenderMode, initRenderRotate);
    }

    public interface OnSurfaceViewClickListener {

        void onFullClick();

        void onLongClick(double downX, double downY);
    }

    public void setOnSurfaceViewClickListener(OnSurfaceViewClickListener listener) {
        clickListener = listener;
    }

    /**
     * 设置自身的轴心点坐标
     *
     * @param offsetX X轴移动的距离
     * @param offsetY Y轴移动的距离
     */
    private void setSelfPivot(float offsetX, float offsetY) {
        // Adds the drag offset to the pivot and clamps it to 0..width and 0..height. Example:
        // pivot (100, 50) with offset (-150, -80) gives (-50, -30), which becomes (0, 0).
        float pivotX, pivotY;    //X轴和Y轴的坐标
        pivotX = getPivotX();
        pivotX += offsetX;
        pivotY = getPivotY();
        pivotY += offsetY;
        //防止飞出屏幕
        if (pivotX < 0 && pivotY < 0) {
            pivotX = 0;
            pivotY = 0;
        } else if (pivotX > 0 && pivotY < 0) {
            //上边界
            if (pivotX > this.getWidth()) {
                pivotX = this.getWidth();
            }
            pivotY = 0;
        } else if (pivotX < 0 && pivotY > 0) {
            if (pivotY > this.getHeight()) {
                pivotY = this.getHeight();
            }
            pivotX = 0;
        } else {
            if (pivotX > this.getWidth()) {
                pivotX = this.getWidth();
            }
            if (pivotY > this.getHeight()) {
                pivotY = this.getHeight();
            }
        }
        setPivot(pivotX, pivotY);
    }

    /**
     * 计算两点之间的距离
     *
     * @param event 滑动事件
     * @return 两点之间的距离
     */
    private double spacing(MotionEvent event) {
        // Euclidean distance between pointers 0 and 1, or 0 for any other pointer count. Example:
        // (0, 0) and (30, 40) give 50.
        if (event.getPointerCount() == 2) {
            //当有两个手指按在屏幕上时，计算两指之间的距离
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == PairTextureView.FULL_MODE) {
            // Masking the action lets secondary pointers' DOWN and UP reach the cases below.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    isActionPointerDown = false;
                    pointNum = 1;
                    downX = event.getX();
                    downY = event.getY();
                    lastX = downX;
                    lastY = downY;
                    timeDown = event.getDownTime();
                    // The lambda reads downX/downY when it runs two seconds later, not when it is
                    // posted.
                    mHandler.postDelayed(() -> {
                        if (clickListener != null) {
                            clickListener.onLongClick(downX, downY);
                        }
                    }, 2000);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Passing null removes everything queued on this private handler, which here
                    // is only the long-press task.
                    mHandler.removeCallbacksAndMessages(null);
                    oldDist = spacing(event);
                    pointNum++;
                    isActionPointerDown = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    //计算位移的位置，判断其滑动距离
                    //判断是否移出边界
                    if (Math.sqrt((event.getX() - downX) * (event.getX() - downX)
                            + (event.getY() - downY) * (event.getY() - downY)) > 20) {
                        isMoveOutOfEdge = true;
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    //移动
                    float offsetX, offsetY;    //区别X轴和Y轴的移动距离
                    offsetX = (float) (lastX - event.getX());
                    offsetY = (float) (lastY - event.getY());
                    lastX = event.getX();
                    lastY = event.getY();

                    // A MOVE event has no pointer index, so getActionIndex gives 0. Panning
                    // happens only while the pointer at index 0 still has id 0, that is, while the
                    // first finger is down.
                    int moveId = event.getPointerId(event.getActionIndex());
                    //如果是手指点放在屏幕上的id为0的话，就开始移动（限制移动一个手指）
                    if (moveId == 0) {
                        setSelfPivot(offsetX, offsetY);
                    }
                    if (pointNum == 2) {
                        //缩放
                        moveDist = spacing(event);
                        // Zoom step: the spacing change divided by the width is added to the
                        // scale. Example: width 1000 with spacing going from 300 to 400 turns 1.5
                        // into 1.6.
                        double dist = moveDist - oldDist;
                        oldDist = moveDist;
                        double distlv = dist / this.getWidth();
                        float scale = (float) (this.getScaleX() + distlv);
                        // Results below 1 snap to 1; results exactly 1, or SCALE_MAX and above,
                        // leave the scale unchanged.
                        if (scale > SCALE_MIN && scale < SCALE_MAX) {
                            setScale(scale);
                        } else if (scale < SCALE_MIN) {
                            setScale(SCALE_MIN);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    pointNum--;
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap needs no second finger, no move beyond 20 px and a press under two
                    // seconds.
                    if (!isActionPointerDown && !isMoveOutOfEdge) {   //如果没有触发ActionPointerDown，则表示当前触发的是单击事件，
                        //但是只有Up事件触发时，getEventTime()与getDownTime()的差值不到两秒才能够触发点击
                        long etime = event.getEventTime();
                        if (etime - timeDown < 2000 && clickListener != null) {
                            clickListener.onFullClick();
                        }
                        // The callback is removed only on the tap path, so after a drag or pinch
                        // it has usually been cleared already in MOVE or POINTER_DOWN.
                        // clickListener is null-checked here.
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    // A scale below 1 left after the gesture is undone, and the pivot is
                    // recentred.
                    if (this.getScaleX() < 1) {
                        setInitScale();
                    }
                    // Clears per-gesture state; oldDist and lastX/lastY are set again by the next
                    // POINTER_DOWN and DOWN.
                    pointNum = 0;
                    downX = 0;
                    downY = 0;
                    isActionPointerDown = false;
                    isMoveOutOfEdge = false;
                    break;
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * 图像恢复之前的状态，位置恢复到中心，缩放比恢复到1
     */
    public void setInitScale() {
        this.setScaleX(1);
        this.setScaleY(1);
        this.setPivot(this.getWidth() / 2f, this.getHeight() / 2f);

    }

    /**
     * 设置surface 不同模式的样式
     *
     * @param mode 0 默认样式 1 全屏 效果无圆角； 2小窗口 8dp 圆角
     */
    public void setMode(int mode) {
        this.mode = mode;
        // Only SMALL_MODE gets an 8 dp radius; other modes still get a fresh outline with radius
        // 0.
        setSurfaceRadius(mode == SMALL_MODE ? dip2px(this.getContext(), 8) : 0);
    }

    /**
     * 设置surface轴心点位置
     *
     * @param mPivotX X坐标
     * @param mPivotY Y坐标
     */
    public void setPivot(float mPivotX, float mPivotY) {
        this.setPivotX(mPivotX);
        this.setPivotY(mPivotY);

    }

    /**
     * 设置缩放
     */
    public void setScale(float scale) {
        this.setScaleX(scale);
        this.setScaleY(scale);

    }

    /**
     * 设置surface圆角值
     *
     * @param radius 圆角值
     */
    public void setSurfaceRadius(float radius) {
        setOutlineProvider(new TextureVideoViewOutlineProvider(radius));
        setClipToOutline(true);
    }

    private int dip2px(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels rounding to nearest. Example: 8 dp at density 1.33 is 10.64 plus
        // 0.5, which gives 11.
        return (int) (dipValue * m + 0.5f);
    }

    public int getMode() {
        return mode;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }
}
