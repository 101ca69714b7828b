package com.mivaro.smartlife.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.mivaro.smartlife.R;

/**
 * The app's title bar: a back (left) icon, a centred title and an optional right icon (set in code,
 * or in the layout with {@code app:ctv_rightIcon}; {@code app:ctv_title} likewise). Taps go to
 * the {@link OnButtonClickListener}: the left icon to onBackClick/onLeftClick/onButtonClick, the
 * right icon to onRightClick/onNextClick/onFirstButtonClick, the title to
 * onTitleClick/onCenterClick; a screen overrides the ones it needs.
 */
public class CommonTitleView extends FrameLayout {

    private final ImageView leftIcon;
    private final TextView titleText;
    private final ImageView rightIcon;
    private OnButtonClickListener listener;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 48 dp is the icons' square size and the bar's minimum height. At density 3 it comes to
        // 144 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        leftIcon = new ImageView(context);
        leftIcon.setScaleType(ImageView.ScaleType.CENTER);
        leftIcon.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // One tap calls all three in this order, so a listener overriding more than one runs each
        // of them.
        leftIcon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
                listener.onLeftClick();
                listener.onButtonClick();
            }
        });
        addView(leftIcon, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setGravity(Gravity.CENTER);
        // Both title callbacks fire, in this order.
        titleText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleClick();
                listener.onCenterClick();
            }
        });
        // Centred across the whole bar, not between the icons, so a long title can run under them.
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightIcon = new ImageView(context);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER);
        // Hidden until setRightIcon gives it an image.
        rightIcon.setVisibility(View.GONE);
        rightIcon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick();
                listener.onNextClick();
                listener.onFirstButtonClick();
            }
        });
        addView(rightIcon, new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        setMinimumHeight(size);
        // A screen that listens on the right icon names it in its layout (ctv_rightIcon); a screen
        // whose code sets no title gives it there (ctv_title).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
        // 0 means the layout names no right icon, and the icon stays hidden.
        int right = a.getResourceId(R.styleable.CommonTitleView_ctv_rightIcon, 0);
        // Without ctv_title the text is null and the title stays empty until code sets one.
        titleText.setText(a.getText(R.styleable.CommonTitleView_ctv_title));
        a.recycle();
        if (right != 0) {
            setRightIcon(right);
        }
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitle(@StringRes int title) {
        titleText.setText(title);
    }

    public void setTitleTextSize(float sp) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setLeftIcon(@DrawableRes int icon) {
        leftIcon.setImageResource(icon);
    }

    /**
     * Setting an icon always shows it. Nothing in this view hides it again.
     */
    public void setRightIcon(@DrawableRes int icon) {
        rightIcon.setImageResource(icon);
        rightIcon.setVisibility(View.VISIBLE);
    }

    /**
     * One listener at a time. A new one replaces the old, and null makes taps do nothing.
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /** The taps on the title bar; each screen overrides the ones it handles. */
    public interface OnButtonClickListener {

        default void onBackClick() {
        }

        default void onLeftClick() {
        }

        default void onButtonClick() {
        }

        default void onRightClick() {
        }

        default void onNextClick() {
        }

        default void onFirstButtonClick() {
        }

        default void onSecondButtonClick() {
        }

        default void onTitleClick() {
        }

        default void onCenterClick() {
        }

        default void onExtraClick() {
        }
    }

    /** The same taps under the listener name some screens use. */
    public interface ButtonClickListener extends OnButtonClickListener {
    }

    /** A listener to subclass, overriding only what is needed. */
    public abstract static class SimpleButtonClickListener implements OnButtonClickListener {
    }
}
