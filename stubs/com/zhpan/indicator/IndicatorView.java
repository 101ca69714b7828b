// Stand-in for the zhpan ViewPagerIndicator's IndicatorView (io.github.zhpanvip:viewpagerindicator,
// not served here): a plain view; the code only binds it.
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** It draws no dots here, so wrap_content measures to its padding, not to the whole space. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }
}
