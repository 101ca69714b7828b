package com.dormelin.ppsplayer;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clips a video view to a rectangle with rounded corners of the given radius (px). */
public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public TextureVideoViewOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The outline uses the view's own coordinates, so it starts at 0,0 wherever the view is
        // placed. It follows the view's current width and height.
        Rect rect = new Rect();
        rect.set(0, 0, view.getWidth(), view.getHeight());
        Rect self = new Rect(0, 0, rect.right - rect.left, rect.bottom - rect.top);
        outline.setRoundRect(self, radius);
    }
}
