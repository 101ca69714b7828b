/*
 * The surface is moved by its translationX between zero and minus the first child's width, so only
 * a leftward drag opens it in this stub, unlike AndroidSwipeLayout, which lets a drag edge be set
 * for each side.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidSwipeLayout (com.daimajia.swipe:library, not served here): the first child is the bottom view
 * (the actions), the last child the surface; dragging the surface to the left (or open()) shows
 * the bottom view, close() hides it; listeners hear each step.
 */
public class SwipeLayout extends FrameLayout {

    public enum Status {
        Middle, Open, Close
    }

    /** Hears the swipe steps; override what is needed. */
    public interface SwipeListener {
        default void onStartOpen(SwipeLayout layout) {
        }

        default void onOpen(SwipeLayout layout) {
        }

        default void onStartClose(SwipeLayout layout) {
        }

        default void onClose(SwipeLayout layout) {
        }

        default void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        }

        default void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        }
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private float startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public View getCurrentBottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View surface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private int openOffset() {
        View bottom = getCurrentBottomView();
        return bottom == null ? 0 : -bottom.getWidth();
    }

    public Status getOpenStatus() {
        View surface = surface();
        if (surface == null || surface.getTranslationX() == 0) {
            return Status.Close;
        }
        return surface.getTranslationX() == openOffset() ? Status.Open : Status.Middle;
    }

    public void open() {
        open(true);
    }

    /**
     * The smooth flag is ignored and the surface jumps at once, unlike the library, which animates
     * the slide when it is true.
     */
    public void open(boolean smooth) {
        View surface = surface();
        if (surface == null || getOpenStatus() == Status.Open) {
            return;
        }
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onStartOpen(this);
        }
        moveTo(openOffset());
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onOpen(this);
        }
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        View surface = surface();
        if (surface == null || getOpenStatus() == Status.Close) {
            return;
        }
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onStartClose(this);
        }
        moveTo(0);
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onClose(this);
        }
    }

    private void moveTo(float x) {
        surface().setTranslationX(x);
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onUpdate(this, (int) x, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = surface() == null ? 0 : surface().getTranslationX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                dragging = Math.abs(ev.getX() - downX) > touchSlop;
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View surface = surface();
        if (surface == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = surface.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = Math.max(openOffset(), Math.min(0, startTranslation + ev.getX() - downX));
                // A finger drag here calls no listener, unlike the library, which calls
                // onStartOpen or onStartClose and onUpdate as the surface moves.
                surface.setTranslationX(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                for (SwipeListener l : new ArrayList<>(listeners)) {
                    // Both velocities are always 0 in this stub, unlike the library, which passes
                    // the measured fling speed.
                    l.onHandRelease(this, 0, 0);
                }
                float t = surface.getTranslationX();
                surface.setTranslationX(startTranslation);
                if (t < openOffset() / 2f) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            default:
                return false;
        }
    }
}
