package android.dreame.module.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import android.dreame.module.R;

/**
 * The title bar of the pairing screens: a back icon on the left and a centred title (or the layout's
 * {@code app:ctv_title}). A tap on the
 * back icon goes to the listener's {@link SimpleButtonClickListener#onLeftIconClick()}.
 */
public class CommonTitleView extends FrameLayout {

    private final ImageView leftIcon;
    private final TextView titleText;
    private SimpleButtonClickListener listener;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 48 dp in pixels, used for both the back icon's square and the bar's minimum height.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        leftIcon = new ImageView(context);
        leftIcon.setScaleType(ImageView.ScaleType.CENTER);
        leftIcon.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // The listener is looked up at tap time, so it can be set after construction.
        leftIcon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftIconClick();
            }
        });
        // Gravity START keeps the icon on the leading side in right-to-left layouts too.
        addView(leftIcon, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setGravity(Gravity.CENTER);
        // Centred in the whole bar, not in the space beside the icon.
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(titleText, titleParams);
        setMinimumHeight(size);
        // A screen whose code sets no title gives it in its layout (ctv_title).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
        // With the attribute unset getText gives null, and the title stays empty until setTitle.
        titleText.setText(a.getText(R.styleable.CommonTitleView_ctv_title));
        a.recycle();
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setOnButtonClickListener(SimpleButtonClickListener listener) {
        this.listener = listener;
    }

    /** Receives the taps on the title bar's buttons. */
    public abstract static class SimpleButtonClickListener {

        /**
         * Empty by default, so a listener overrides only the taps it handles.
         */
        public void onLeftIconClick() {
        }
    }
}
