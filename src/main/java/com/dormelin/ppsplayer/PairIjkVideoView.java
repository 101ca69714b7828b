/*
 * Wraps a video view with touch handling that depends on a display mode. In small and default
 * mode, a press shorter than two seconds fires a click callback. In full mode, one finger pans by
 * moving the view's pivot and two fingers pinch-zoom by changing its scale. onTouchEvent keeps
 * per-gesture state in fields (finger count, down point, last point, previous finger spacing) that
 * ACTION_DOWN sets and ACTION_UP clears. setMode picks the branch and the corner radius, and
 * setInitScale restores scale 1 with a centred pivot.
 */
package com.dormelin.ppsplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dormelin.weeye.widget.media.IjkVideoView;

/**
 * 配对模式下Surface
 */
public class PairIjkVideoView extends IjkVideoView {
    /**
     * Mode values for setMode; any value other than FULL_MODE or SMALL_MODE takes the default
     * branch in onTouchEvent.
     */
    public static final int DEFAULT_MODE = 0;
    public static final int FULL_MODE = 1;
    public static final int SMALL_MODE = 2;
    /**
     * Pinch zoom never applies a scale of SCALE_MAX or more; a step that would reach it leaves the
     * current scale unchanged.
     */
    public static final float SCALE_MAX = 5;
    private static final float SCALE_MIN = 1;

    private int mode = 0;
    /**
     * Number of fingers down in full mode: 1 on ACTION_DOWN, raised on POINTER_DOWN, lowered on
     * POINTER_UP, 0 on ACTION_UP; zooming runs only while it is exactly 2.
     */
    private int pointNum = 0;
    /**
     * oldDist is the finger spacing at the previous zoom step, so each MOVE adds only the change
     * since the last event, not since the second finger went down.
     */
    private double oldDist = 0, moveDist = 0;
    public boolean isCanTouch = true;
    private double downX = 0, downY = 0;        //记录手指按下的时候的坐标
    /**
     * Position of the first pointer at the previous event; the difference to the current event is
     * the pan offset.
     */
    private double lastX = 0, lastY = 0;
    private boolean isInterceptMove = false;
    /**
     * timeDown is the gesture's down time on the uptime clock, the same clock as getEventTime, so
     * the two can be subtracted for the two-second click limit.
     */
    public long timeDown, timeUp;
    private OnSurfaceViewClickListener clickListener;
    //是否有ACTION_POINTER_DOWN事件
    private boolean isActionPointerDown;
    //是否移动超出了点击范围
    private boolean isMoveOutOfEdge;

    public PairIjkVideoView(Context context) {
        this(context, null);
    }

    public PairIjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PairIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnSurfaceViewClickListener {
        void onSmallClick();

        void onFullClick();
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
        // Adds the drag offset to the current pivot and clamps the result to 0..width and
        // 0..height before applying it. Example: pivot (100, 50) with offset (-150, -80) gives
        // (-50, -30), which matches the first branch and becomes (0, 0).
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
            // Negative X with positive Y pins X to the left edge and caps Y at the view height.
            if (pivotY > this.getHeight()) {
                pivotY = this.getHeight();
            }
            pivotX = 0;
        } else {
            // In the remaining combinations, only the upper bounds are applied.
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
        // points (0, 0) and (30, 40) give 50.
        if (event.getPointerCount() == 2) {
            //当有两个手指按在屏幕上时，计算两指之间的距离
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }

    /**
     * Always returns true, so this view consumes every touch and the parent never receives it.
     * In SMALL_MODE and the default mode clickListener is called without a null check, so a
     * listener must be set before the user can tap there.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Small and default mode compare the unmasked action, so only the first finger's DOWN and
        // UP match. Full mode masks the action so that secondary pointers' DOWN and UP are also
        // seen.
        switch (mode) {
            case SMALL_MODE:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    timeDown = event.getDownTime();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    long etime = event.getEventTime();
                    // In this mode a tap needs only a press under two seconds; how far the finger
                    // moved is not checked.
                    if (etime - timeDown < 2000) {
                        clickListener.onSmallClick();
                    }
                }
                break;
            case FULL_MODE:
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Reset at each new gesture, because the tap test at ACTION_UP requires
                        // both flags to stay false for the whole gesture.
                        isActionPointerDown = false;
                        pointNum = 1;
                        downX = event.getX();
                        downY = event.getY();
                        lastX = downX;
                        lastY = downY;
                        timeDown = event.getDownTime();
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Starting spacing for the zoom; it is 0 unless exactly two pointers are
                        // down at this event.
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
                        }
                        //移动
                        float offsetX, offsetY;    //区别X轴和Y轴的移动距离
                        // The offset is measured from the previous MOVE, so a finger held still
                        // does not shift the pivot further.
                        offsetX = (float) (lastX - event.getX());
                        offsetY = (float) (lastY - event.getY());
                        lastX = event.getX();
                        lastY = event.getY();

                        // A MOVE event carries no pointer index, so getActionIndex gives 0. This
                        // checks that the pointer at index 0 still has id 0, which holds while the
                        // first finger stays down.
                        int moveId = event.getPointerId(event.getActionIndex());
                        //如果是手指点放在屏幕上的id为0的话，就开始移动（限制移动一个手指）
                        if (moveId == 0) {
                            setSelfPivot(offsetX, offsetY);
                        }
                        if (pointNum == 2) {
                            //缩放
                            moveDist = spacing(event);
                            // Zoom step: the spacing change divided by the view width is added to
                            // the current scale. Example: width 1000 with spacing going from 300
                            // to 400 adds 0.1, so scale 1.5 becomes 1.6.
                            double dist = moveDist - oldDist;
                            oldDist = moveDist;
                            double distlv = dist / this.getWidth();
                            float scale = (float) (this.getScaleX() + distlv);
                            // A result below SCALE_MIN snaps to 1. A result exactly at SCALE_MIN,
                            // or at SCALE_MAX or above, leaves the scale as it was.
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
                        if (!isActionPointerDown && !isMoveOutOfEdge) {   //如果没有触发ActionPointerDown，则表示当前触发的是单击事件，
                            //但是只有Up事件触发时，getEventTime()与getDownTime()的差值不到两秒才能够触发点击
                            long etime = event.getEventTime();
                            if (etime - timeDown < 2000 && clickListener != null) {
                                clickListener.onFullClick();
                            }
                        }
                        // A scale below 1 left at the end of the gesture is undone with
                        // setInitScale, which also recentres the pivot.
                        if (this.getScaleX() < 1) {
                            setInitScale();
                        }
                        // Clears per-gesture state for the next DOWN. oldDist and lastX/lastY are
                        // not cleared here because POINTER_DOWN and DOWN set them again.
                        pointNum = 0;
                        downX = 0;
                        downY = 0;
                        isActionPointerDown = false;
                        isMoveOutOfEdge = false;
                        break;
                }
                break;
            default:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    timeDown = event.getDownTime();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    long etime = event.getEventTime();
                    if (etime - timeDown < 2000) {
                        clickListener.onFullClick();
                    }
                }
                break;
        }
        return true;

    }

    /**
     * 图像恢复之前的状态，位置恢复到中心，缩放比恢复到1
     */
    public void setInitScale() {
        this.setScaleX(1);
        this.setScaleY(1);
        // Recentring the pivot makes a later pinch zoom around the middle of the view; before
        // layout the width and height are 0, so the pivot would be (0, 0).
        this.setPivot(this.getWidth() / 2f, this.getHeight() / 2f);

    }

    /**
     * 设置surface 不同模式的样式
     *
     * @param mode 0 默认样式 1 全屏 效果无圆角； 2小窗口 8dp 圆角
     */
    public void setMode(int mode) {
        this.mode = mode;
        // Only SMALL_MODE gets an 8 dp radius; every other mode gets radius 0, but a new outline
        // and clipping are still installed.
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
        // A new outline provider is set on every call, and clipping the view to it rounds the
        // drawn corners.
        setOutlineProvider(new TextureVideoViewOutlineProvider(radius));
        setClipToOutline(true);
    }

    private int dip2px(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating.
        // Example: 8 dp at density 1.33 is 10.64, plus 0.5 is 11.14, which gives 11.
        return (int) (dipValue * m + 0.5f);
    }

    public int getMode() {
        return mode;
    }
}
